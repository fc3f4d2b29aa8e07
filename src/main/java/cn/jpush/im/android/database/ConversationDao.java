/*
 * Data access for the conversation table: builds per-type key clauses, reads cursors into
 * Conversation2 or ChatRoomConversation objects, and writes rows either synchronously or through
 * Task chains. Single conversations are keyed by type, target id and app key, while group and
 * chatroom keys omit the app key, so buildKeyColumns and buildKeyArgs must stay in step.
 * loadOrCreateConversation is the central path: under a shared lock it consults
 * ConversationManager, builds and titles a new conversation, prepares its storage, then inserts or
 * updates its row. Several operations first ask CallbackHelper.isEnabled and return false, null or
 * an empty task when refused. The helpers that consume a whole cursor close it, even when it is
 * empty.
 */
package cn.jpush.im.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.GlobalContext;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.entity.ChatRoomConversation;
import cn.jpush.im.android.entity.Conversation2;
import cn.jpush.im.android.entity.LocalMessage;
import cn.jpush.im.android.database.async.CacheDbHelper;
import cn.jpush.im.android.database.migration.ConversationMigration;
import cn.jpush.im.android.util.CallbackHelper;
import cn.jpush.im.android.util.FileUtil;
import cn.jpush.im.android.util.LogUtil;
import cn.jpush.im.android.util.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ConversationDao {

    /**
     * Filled by the static initializer. Index 0 is the tag of every log call, index 4 is the table
     * passed to queryCursor, updateRows, insertRow and the async update and delete, and the other
     * entries are column names, SQL pieces and log text.
     */
    private static final String[] strings;
    /**
     * Guards the lookup-and-create block in loadOrCreateConversation. It is the only place in this
     * class that takes this monitor.
     */
    private static final Object lock = new Object();

    /**
     * Selects only the unread-count column (index 12) for rows matching the type's key.
     * readUnreadMsgCount returns the last row's value, or 0 for a null or empty cursor.
     */
    protected static int getUnreadMsgCount(ConversationType type, String targetId, String appKey) {
        String[] sa = strings;
        Cursor cursor = DbOperations.queryCursor(sa[4], new String[]{sa[12]}, buildKeyColumns(type), buildKeyArgs(type, targetId, appKey), null, null);
        return readUnreadMsgCount(cursor);
    }

    /**
     * Concatenates target id and app key and takes Math.abs of the hash. For example, a hash of
     * -42 gives "42". A hash of Integer.MIN_VALUE stays negative under Math.abs, so that one case
     * yields a leading minus sign. A null appKey is appended as the text null.
     */
    public static String buildConversationId(String targetId, String appKey) {
        String[] sa = strings;
        LogUtil.d(sa[0], sa[59] + targetId + sa[60] + appKey);
        int id = Math.abs((targetId + appKey).hashCode());
        LogUtil.d(sa[0], sa[61] + String.valueOf(id));
        return String.valueOf(id);
    }

    /**
     * Puts only the title column into the values and goes through saveConversation, so its gate
     * and null-target check apply. readConversation reads the same column as a chatroom's title.
     */
    protected static Task<Boolean> updateTitle(ConversationType type, String targetId, String appKey, String title) {
        ContentValues values = new ContentValues();
        values.put(strings[50], title);
        return saveConversation(type, targetId, appKey, values);
    }

    /**
     * Returns null for a null type or target id, or when the gate at index 21 refuses. Otherwise
     * it reads the first row of the matching query through readFirstConversation. Here keyArgs
     * holds the column clause and keys the bound values.
     */
    protected static Conversation2 queryConversation(ConversationType type, String targetId, String appKey) {
        if (type == null || targetId == null) {
            String[] sa = strings;
            LogUtil.w(sa[0], sa[22] + type + sa[20] + targetId + sa[19] + appKey);
            return null;
        }
        String keyArgs = buildKeyColumns(type);
        String[] keys = buildKeyArgs(type, targetId, appKey);
        String[] sa = strings;
        if (!CallbackHelper.isEnabled(sa[21])) {
            return null;
        }
        Cursor cursor = DbOperations.queryCursor(sa[4], null, keyArgs, keys, sa[8], null);
        return readFirstConversation(cursor);
    }

    /**
     * Reads column index 3 from every row, with no where clause. toContentValues fills that column
     * from getName and readConversation reads it into setName. An empty table yields an empty
     * list, not null.
     */
    public static List<String> getAllTargetIds() {
        String[] sa = strings;
        Cursor cursor = DbOperations.queryCursor(sa[4], new String[]{sa[3]}, null, null, null, null);
        return readStringColumn(cursor);
    }

    /**
     * Appends one conversation per table row to the caller's list and returns that same list, so
     * earlier contents are kept. The cast to T inside readConversations is unchecked.
     */
    protected static <T extends Conversation> List<T> loadConversations(List<T> list) {
        String[] sa = strings;
        Cursor cursor = DbOperations.queryCursor(sa[4], null, null, null, sa[8], null);
        return readConversations(cursor, list);
    }

    /**
     * Uses CallbackHelper's current time as the last-message date, passes no preferred name, and
     * always asks for the row to be saved.
     */
    protected static Conversation2 getOrCreateConversation(ConversationType type, String targetId, String appKey) {
        long time = CallbackHelper.currentTime();
        return loadOrCreateConversation(type, targetId, appKey, null, time, true);
    }

    /**
     * Synchronous counterpart of saveConversation: same gate style and null-target check, but it
     * blocks on updateRows and returns that boolean. A null type passes the target check and then
     * throws NullPointerException in buildKeyArgs at type.toString().
     */
    protected static boolean updateConversationValues(ConversationType type, String targetId, String appKey, ContentValues values) {
        String[] sa = strings;
        if (!CallbackHelper.isEnabled(sa[16])) {
            return false;
        }
        if (targetId == null) {
            LogUtil.w(sa[0], sa[18] + type + sa[10] + targetId);
            return false;
        }
        LogUtil.d(sa[0], sa[17] + values);
        return DbOperations.updateRows(sa[4], values, buildKeyColumns(type), buildKeyArgs(type, targetId, appKey));
    }

    /**
     * Writes content type, preview text and create time of the latest message. Text messages
     * contribute their text, prompt messages their prompt text, and any other type an empty
     * string. For a null message the type falls back to text with an empty preview, and the
     * timestamp column is not written at all.
     */
    protected static Task<Boolean> updateLatestMessage(ConversationType type, String targetId, String appKey, Message message) {
        ContentValues values = new ContentValues();
        if (message != null) {
            String[] sa = strings;
            values.put(sa[55], message.getContentType().toString());
            String content = "";
            if (ContentType.text == message.getContentType()) {
                content = ((TextContent)message.getContent()).getText();
            } else if (ContentType.prompt == message.getContentType()) {
                content = ((PromptContent)message.getContent()).getPromptText();
            }
            values.put(sa[48], content);
            values.put(sa[49], message.getCreateTime());
        } else {
            String[] sa = strings;
            values.put(sa[55], ContentType.text.toString());
            values.put(sa[48], "");
        }
        return saveConversation(type, targetId, appKey, values);
    }

    /**
     * Column index 58 is the same one toContentValues fills with the avatar file path when that
     * file exists.
     */
    protected static Task<Boolean> updateAvatarPath(ConversationType type, String targetId, String appKey, String path) {
        ContentValues values = new ContentValues();
        values.put(strings[58], path);
        return saveConversation(type, targetId, appKey, values);
    }

    /**
     * Unlike the task-returning setters, this one goes through updateConversationValues, so it
     * writes synchronously and returns its boolean.
     */
    protected static boolean updateExtra(ConversationType type, String targetId, String appKey, String extra) {
        ContentValues values = new ContentValues();
        values.put(strings[25], extra);
        return updateConversationValues(type, targetId, appKey, values);
    }

    /**
     * Resets column index 12, the one getUnreadMsgCount reads, to 0 with the asynchronous update.
     * A conversation without a row is not created.
     */
    protected static Task<Boolean> clearUnreadMsgCount(ConversationType type, String targetId, String appKey) {
        ContentValues values = new ContentValues();
        values.put(strings[12], 0);
        return saveConversation(type, targetId, appKey, values);
    }

    /**
     * Returns the cached conversation, or builds one and saves its row. Returns null when the gate
     * refuses, when type or target id is missing, or when a group or chatroom target id does not
     * parse as a long. With toDB true the existence check and write run as a task chain that the
     * method does not wait for; with false they run synchronously before returning. name is handed
     * to resolveConversationName as the preferred title.
     */
    protected static Conversation2 loadOrCreateConversation(final ConversationType type, final String targetId, String appKey, final String name, final long lastMsgDate, final boolean toDB) {
        Conversation2 conv;
        String[] sa = strings;
        if (!CallbackHelper.isEnabledWithCallback(sa[37], null)) {
            return null;
        }
        if (type == null || TextUtils.isEmpty(targetId)) {
            LogUtil.e(sa[0], sa[27] + type + sa[20] + targetId);
            return null;
        }
        // Group and chatroom ids must parse as long. resolveConversationName later calls
        // Long.parseLong on group ids, so this keeps that call from throwing for conversations
        // built here.
        if (type == ConversationType.group || type == ConversationType.chatroom) {
            try {
                Long.parseLong(targetId);
            } catch (NumberFormatException e) {
                LogUtil.logException(sa[0], sa[26], e);
                return null;
            }
        }
        // A single conversation with an empty app key is looked up, keyed and saved under the
        // app's own key from JCoreInterface.
        if (ConversationType.single == type && TextUtils.isEmpty(appKey)) {
            appKey = JCoreInterface.getAppKey();
        }
        Object object = lock;
        // The cache lookup, the creation and the synchronous writes of the toDB false path all run
        // under the lock. The toDB true path only starts its chain inside it.
        synchronized (object) {
            conv = ConversationManager.getInstance().getConversation(type, targetId, appKey);
            // Only a cache miss leads to building and saving. A hit is returned untouched,
            // ignoring name and lastMsgDate.
            if (conv == null) {
                // Single and group conversations get a name and a cache key, each made of a prefix
                // plus the same buildConversationId string. A SQL statement built around that name
                // runs, and then a migration keyed by the cache key runs in a transaction, before
                // the row is written.
                if (type == ConversationType.single || type == ConversationType.group) {
                    conv = new Conversation2();
                    conv.setType(type);
                    conv.setTargetId(targetId);
                    conv.setLastMsgDate(lastMsgDate);
                    conv.setTargetAppKey(appKey);
                    String tId = buildConversationId(conv.getTargetId(), conv.getTargetAppKey());
                    String cKey = buildConversationId(conv.getTargetId(), conv.getTargetAppKey());
                    conv.setName(sa[35] + tId);
                    conv.setCacheKey(sa[31] + cKey);
                    LogUtil.d(sa[0], sa[38] + conv.getCacheKey());
                    String tName = conv.getName();
                    DbOperations.executeSql(sa[34] + tName + sa[30]);
                    DbOperations.runInTransaction(ConversationMigration.createMigration(conv.getCacheKey()));
                } else if (type == ConversationType.chatroom) {
                    // Chatroom conversations get no app key, name or cache key here; their row is
                    // written with those columns taken from the object as it stands.
                    conv = new ChatRoomConversation();
                    conv.setType(type);
                    conv.setTargetId(targetId);
                    conv.setLastMsgDate(lastMsgDate);
                }
                // Title and avatar path are resolved before toContentValues, so the saved row
                // carries them.
                resolveConversationName(conv, name);
                if (toDB) {
                    ContentValues values = toContentValues(conv);
                    ConversationType type1 = conv.getType();
                    String targetId1 = conv.getTargetId();
                    String appKey1 = conv.getTargetAppKey();
                    Task<Boolean> existTask;
                    // Asynchronous existence check. A refused gate or a missing type or target id
                    // yields a false task directly. Otherwise a raw query runs, and
                    // ConversationDao$4 then ConversationDao$3 reduce its result to a Boolean,
                    // which ConversationDao$1 uses to choose update or insert.
                    if (!CallbackHelper.isEnabled(sa[33])) {
                        existTask = Task.fromResult(false);
                    } else if (type1 != null && targetId1 != null) {
                        String cKeyArgs = buildKeyColumns(type1);
                        String[] cKey = buildKeyArgs(type1, targetId1, appKey1);
                        // The SQL is the base at index 24, with the connector at index 23 and the
                        // key clause appended only when that clause is non-empty;
                        // countConversations builds the same text.
                        existTask = DbOperations.rawQueryAsync(TextUtils.isEmpty(cKeyArgs) ? sa[24] : sa[24] + sa[23] + cKeyArgs, cKey)
                                .continueWith(new ConversationDao$4())
                                .continueWith(new ConversationDao$3());
                    } else {
                        LogUtil.w(sa[0], sa[36] + type1 + sa[20] + targetId1 + sa[19] + appKey1);
                        existTask = Task.fromResult(false);
                    }
                    // The chain returned here is not kept, so the caller receives conv while the
                    // row may still be unwritten.
                    existTask.continueWithTask(new ConversationDao$1(values, conv));
                } else {
                    ContentValues values = toContentValues(conv);
                    ConversationType type1 = conv.getType();
                    String targetId1 = conv.getTargetId();
                    String appKey1 = conv.getTargetAppKey();
                    // Synchronous version of the same decision: count rows matching the key,
                    // update by id when the count is above zero, else insert.
                    boolean exist;
                    String[] sa1 = strings;
                    if (!CallbackHelper.isEnabled(sa1[32])) {
                        exist = false;
                    } else if (type1 == null || targetId1 == null) {
                        LogUtil.w(sa1[0], sa1[28] + type1 + sa1[20] + targetId1 + sa1[19] + appKey1);
                        exist = false;
                    } else {
                        String cKeyArgs = buildKeyColumns(type1);
                        String[] cKey = buildKeyArgs(type1, targetId1, appKey1);
                        exist = true;
                        int count = countConversations(cKeyArgs, cKey);
                        // An empty or null cursor makes countConversations return 0, which also
                        // leads to the insert branch.
                        if (count <= 0) {
                            exist = false;
                        }
                    }
                    if (exist) {
                        // The update matches the id column through the clause at index 29 with
                        // conv.getId(), not the key columns used for the count.
                        DbOperations.updateRows(sa1[4], values, sa1[29], new String[]{conv.getId()});
                    } else {
                        DbOperations.insertRow(sa1[4], values);
                    }
                }
            }
        }
        return conv;
    }

    /**
     * Runs a raw query whose where clause is appended only when keys is non-empty, so args must
     * match the placeholders in keys. readIntColumn turns the result into an int, with 0 for no
     * rows.
     */
    public static int countConversations(String keys, String[] args) {
        String[] sa = strings;
        Cursor cursor = DbOperations.rawQuery(TextUtils.isEmpty(keys) ? sa[24] : sa[24] + sa[23] + keys,
                args);
        return readIntColumn(cursor);
    }

    /**
     * Deletes the matching row through the CacheDbHelper writer. When that delete reports true and
     * tableName is non-null, it also drops that message table and deletes the conversation's
     * files. The gate key is index 13 followed by the table name. The returned task yields true
     * whenever the continuation runs; only a null type or target id yields false up front.
     */
    static Task<Boolean> deleteConversation(final ConversationType type, final String targetId, final String appKey, final String tableName) {
        if (type == null || targetId == null) {
            String[] sa = strings;
            LogUtil.w(sa[0], sa[14] + type + sa[10] + targetId + sa[15] + appKey);
            return Task.fromResult(false);
        }
        String table = strings[4];
        String keyColumns = buildKeyColumns(type);
        String[] keyArgs = buildKeyArgs(type, targetId, appKey);
        String[] sa = strings;
        Task<Boolean> deleteTask = !CallbackHelper.isEnabled(sa[13] + table)
                ? Task.fromResult(false)
                : CacheDbHelper.get(GlobalContext.context).acquire().deleteAsync(Task.fromResult(null), table, keyColumns, keyArgs);
        return deleteTask.continueWith(new Continuation<Boolean, Boolean>() {
                    @Override
                    public Boolean then(Task<Boolean> task) throws Exception {
                        // getResult is unboxed here, so the delete task must carry a non-null
                        // Boolean. A refused gate gives false and skips both cleanup steps.
                        if (task.getResult()) {
                            String s = tableName;
                            if (s != null) {
                                MessageDb.dropTable(s);
                                FileUtil.deleteConversation(type, targetId, appKey);
                            }
                        }
                        return true;
                    }
                });
    }

    /**
     * Builds one conversation from the cursor's current row without moving or closing the cursor;
     * the caller does both. Single and group rows become Conversation2, and chatroom rows become
     * ChatRoomConversation with the stored title kept as the preferred title. Type and content
     * type go through valueOf, so stored text that is not a constant name throws.
     */
    private static Conversation2 readConversation(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String[] sa = strings;
        String targetId = cursor.getString(cursor.getColumnIndex(sa[6]));
        ConversationType type = ConversationType.valueOf(cursor.getString(cursor.getColumnIndex(sa[7])));
        String title = null;
        Conversation2 conv = null;
        ConversationType single = ConversationType.single;
        if (type != single && type != ConversationType.group) {
            if (type == ConversationType.chatroom) {
                conv = new ChatRoomConversation();
                title = cursor.getString(cursor.getColumnIndex(strings[50]));
            }
        } else {
            conv = new Conversation2();
        }
        // The stored id, counts and texts are copied before the app key is settled, because the
        // app-key branch below may rewrite the row.
        conv.setId(cursor.getString(cursor.getColumnIndex(strings[52])));
        conv.setTargetId(targetId);
        conv.setType(type);
        conv.setLatestContentType(ContentType.valueOf(cursor.getString(cursor.getColumnIndex(strings[55]))));
        conv.setLatestText(cursor.getString(cursor.getColumnIndex(strings[48])));
        conv.setLastMsgDate(cursor.getLong(cursor.getColumnIndex(strings[49])));
        conv.setUnReadMsgCnt(cursor.getInt(cursor.getColumnIndex(strings[12])));
        conv.setName(cursor.getString(cursor.getColumnIndex(strings[3])));
        conv.setExtra(cursor.getString(cursor.getColumnIndex(strings[25])));

        // A single row with an empty app key gets the app's own key in memory. When the gate at
        // index 56 allows and the target id is non-null, an asynchronous update also writes that
        // key to the rows of type single with that target id; the task is not awaited.
        String appKey = cursor.getString(cursor.getColumnIndex(strings[5]));
        if (TextUtils.isEmpty(appKey) && type == single) {
            JCoreInterface.getAppKey();
            conv.setTargetAppKey(JCoreInterface.getAppKey());
            if (CallbackHelper.isEnabled(strings[56])) {
                if (targetId != null) {
                    ContentValues values = new ContentValues();
                    values.put(strings[5], JCoreInterface.getAppKey());
                    String[] args = new String[]{single.toString(), targetId};
                    DbOperations.updateAsync(strings[4], values, StringUtils2.joinWithSpaces(new String[]{strings[7], strings[6]}), args);
                } else {
                    LogUtil.w(strings[0], strings[57]);
                    Task.fromResult(false);
                }
            } else {
                Task.fromResult(false);
            }
        } else {
            conv.setTargetAppKey(appKey);
        }

        // Runs after the app key is settled, because the single-user lookup uses it. title is null
        // except for chatrooms, so other types fall back to user or group data.
        resolveConversationName(conv, title);
        // The cache key is rebuilt from target id and app key instead of being read, so it equals
        // what loadOrCreateConversation assigns for the same pair.
        String cacheKey = buildConversationId(conv.getTargetId(), conv.getTargetAppKey());
        conv.setCacheKey(strings[31] + cacheKey);
        conv.setCreateTime(cursor.getLong(cursor.getColumnIndex(strings[51])));
        LogUtil.d(strings[0], strings[54] + conv.getCacheKey());
        LogUtil.d(strings[0], strings[53] + conv);
        return conv;
    }

    /**
     * Asynchronous update of the row matching the type's key. It only updates, so a conversation
     * without a row stays without one. A refused gate at index 9 or a null target id gives a false
     * task.
     */
    protected static Task<Boolean> saveConversation(ConversationType type, String targetId, String appKey, ContentValues values) {
        String[] sa = strings;
        if (!CallbackHelper.isEnabled(sa[9])) {
            return Task.fromResult(false);
        }
        if (targetId == null) {
            LogUtil.w(sa[0], sa[11] + type + sa[10] + targetId);
            return Task.fromResult(false);
        }
        return DbOperations.updateAsync(sa[4], values, buildKeyColumns(type), buildKeyArgs(type, targetId, appKey));
    }

    /**
     * Joins the key column names with StringUtils2.joinWithSpaces into the where clause. Group and
     * chatroom use type and target id; every other type, including null, also adds the app key.
     * The values from buildKeyArgs must follow the same order and count.
     */
    private static String buildKeyColumns(ConversationType type) {
        String keyColumns;
        if (ConversationType.group == type || ConversationType.chatroom == type) {
            String[] sa = strings;
            keyColumns = StringUtils2.joinWithSpaces(new String[]{sa[7], sa[6]});
        } else {
            String[] sa = strings;
            keyColumns = StringUtils2.joinWithSpaces(new String[]{sa[7], sa[6], sa[5]});
        }
        return keyColumns;
    }

    /**
     * Returns three values (type name, target id, app key) for single and any non-group,
     * non-chatroom type, and two for group and chatroom, matching buildKeyColumns. A null type
     * throws at type.toString(), and a null appKey goes into the array unchanged.
     */
    private static String[] buildKeyArgs(ConversationType type, String targetId, String appKey) {
        return ConversationType.group != type && ConversationType.chatroom != type
                ? new String[]{type.toString(), targetId, appKey} : new String[]{type.toString(), targetId};
    }

    /**
     * Returns column index 2 from the last row, or 0 for a null or empty cursor. The loop
     * overwrites ret on each row, so rows holding 3 then 5 give 5. The value is logged with the
     * prefix at index 1 on both paths.
     */
    static int readIntColumn(Cursor cursor) {
        String[] sa = strings;
        int ret = 0;
        // The empty path closes a non-null cursor itself, because the try/finally below is never
        // reached from here.
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            LogUtil.d(sa[0], sa[1] + 0);
            return 0;
        }

        try {
            while (cursor.moveToNext()) {
                ret = cursor.getInt(cursor.getColumnIndex(sa[2]));
            }
            LogUtil.d(sa[0], sa[1] + ret);
            return ret;
        } finally {
            cursor.close();
        }
    }

    /**
     * Collects column index 3 from every row in cursor order. Duplicates are kept, and a NULL
     * column value is added as null.
     */
    private static List<String> readStringColumn(Cursor cursor) {
        String[] sa = strings;
        List<String> result = new ArrayList<String>();
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return result;
        }

        try {
            while (cursor.moveToNext()) {
                String ret = cursor.getString(cursor.getColumnIndex(sa[3]));
                result.add(ret);
            }
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Appends one entry per row, each built by readConversation at the current position. The
     * finally block closes the cursor even if a row throws. The cast to T is unchecked, so a wrong
     * T only fails when elements are read.
     */
    private static <T extends Conversation> List<T> readConversations(Cursor cursor, List<T> list) {
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return list;
        }

        try {
            while (cursor.moveToNext()) {
                Conversation2 info = readConversation(cursor);
                list.add((T) info);
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /**
     * Reads only the first row and ignores the rest. Returns null for a null or empty cursor, or
     * when moveToFirst fails.
     */
    private static Conversation2 readFirstConversation(Cursor cursor) {
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }

        Conversation2 info = null;
        try {
            if (cursor.moveToFirst()) {
                info = readConversation(cursor);
            }
            return info;
        } finally {
            cursor.close();
        }
    }

    /**
     * Same shape as readIntColumn but reads the unread-count column and does not log. With several
     * rows, only the last row's value is returned.
     */
    private static int readUnreadMsgCount(Cursor cursor) {
        String[] sa = strings;
        int ret = 0;
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
            return 0;
        }

        try {
            while (cursor.moveToNext()) {
                ret = cursor.getInt(cursor.getColumnIndex(sa[12]));
            }
            return ret;
        } finally {
            cursor.close();
        }
    }

    /**
     * Flattens a conversation into a full row for insert or update. The latest message is cast to
     * LocalMessage, and only text content yields a preview; any other type, prompt included,
     * stores empty text, whereas updateLatestMessage keeps prompt text. Without a latest message
     * the type is text, the preview is empty and the timestamp is getLastMsgDate.
     */
    private static ContentValues toContentValues(Conversation2 conv) {
        ContentValues values = new ContentValues();
        String[] sa = strings;
        values.put(sa[52], conv.getId());
        values.put(sa[7], conv.getType().toString());
        values.put(sa[6], conv.getTargetId());
        values.put(sa[12], conv.getUnReadMsgCnt());
        values.put(sa[3], conv.getName());
        values.put(sa[50], conv.getTitle());
        values.put(sa[5], conv.getTargetAppKey());
        values.put(sa[51], conv.getCreateTime());
        values.put(sa[25], conv.getExtra());
        File icon = conv.getAvatarFile();
        // The avatar column is left out rather than cleared when the file is missing, so an update
        // keeps any stored path.
        if (icon != null && icon.exists()) {
            values.put(sa[58], icon.getAbsolutePath());
        }
        LocalMessage msg = (LocalMessage)conv.getLatestMessage();
        if (msg != null) {
            values.put(sa[55], msg.getContentType().toString());
            if (msg.getContentType().compareTo(ContentType.text) == 0) {
                TextContent content = (TextContent) msg.getContent();
                values.put(sa[48], content.getText());
            } else {
                values.put(sa[48], "");
            }
            values.put(sa[49], msg.getCreateTime());
        } else {
            values.put(sa[55], ContentType.text.toString());
            values.put(sa[48], "");
            values.put(sa[49], conv.getLastMsgDate());
        }
        return values;
    }

    /**
     * Picks title and avatar path by type. Single with a cached user: explicit title, then note
     * name, then nickname, then target id. Single without a cached user: explicit title or target
     * id, and no avatar. Group: explicit title, then group name, then target id if the group is
     * unknown, else GroupDao.buildGroupTitle. Chatroom: explicit title or target id, never an
     * avatar.
     */
    private static void resolveConversationName(Conversation2 conv, String title) {
        File avatar = null;
        ConversationType type = conv.getType();
        String targetId = conv.getTargetId();
        String appKey = conv.getTargetAppKey();
        if (ConversationType.single == type) {
            UserCache.getInstance();
            UserInfo user = UserCache.getUserByName(targetId, appKey);
            if (user != null) {
                avatar = user.getAvatarFile();
                String[] sa = strings;
                if (!TextUtils.isEmpty(title)) {
                    LogUtil.d(sa[0], sa[43] + title);
                    conv.setTitle(title);
                } else if (!TextUtils.isEmpty(user.getNotename())) {
                    LogUtil.d(sa[0], sa[41] + user.getNotename());
                    conv.setTitle(user.getNotename());
                } else if (!TextUtils.isEmpty(user.getNickname())) {
                    LogUtil.d(sa[0], sa[40] + user.getNickname());
                    conv.setTitle(user.getNickname());
                } else {
                    LogUtil.d(sa[0], sa[47]);
                    conv.setTitle(targetId);
                }
            } else {
                String[] sa = strings;
                if (!TextUtils.isEmpty(title)) {
                    LogUtil.d(sa[0], sa[43] + title);
                    conv.setTitle(title);
                } else {
                    LogUtil.d(sa[0], sa[44]);
                    conv.setTitle(targetId);
                }
            }
        } else if (ConversationType.group == type) {
            // Long.parseLong throws NumberFormatException for a non-numeric id.
            // loadOrCreateConversation checks this first, while readConversation passes stored ids
            // straight in.
            long gId = Long.parseLong(conv.getTargetId());
            GroupInfo group = GroupDao.getGroupInfo(gId);
            if (group != null) {
                avatar = group.getAvatarFile();
            }
            String[] sa = strings;
            if (!TextUtils.isEmpty(title)) {
                LogUtil.d(sa[0], sa[43] + title);
                conv.setTitle(title);
            } else if (group != null && !TextUtils.isEmpty(group.getGroupName())) {
                LogUtil.d(sa[0], sa[46] + group.getGroupName());
                String gName = String.valueOf(group.getGroupName());
                conv.setTitle(gName);
            } else if (group == null) {
                LogUtil.d(sa[0], sa[42]);
                conv.setTitle(targetId);
            } else {
                // Reached only when the group is known but its name is empty. title is empty here
                // as well, so buildGroupTitle receives that empty or null title.
                LogUtil.d(sa[0], sa[45]);
                String groupTitle = GroupDao.buildGroupTitle(gId, title);
                conv.setTitle(groupTitle);
            }
        } else if (ConversationType.chatroom == type) {
            if (TextUtils.isEmpty(title)) {
                conv.setTitle(targetId);
            } else {
                String[] sa = strings;
                LogUtil.d(sa[0], sa[43] + title);
                conv.setTitle(title);
            }
        }

        // The path is recorded only when the chosen file exists, so toContentValues and later
        // reads never see a path for a missing file.
        if (avatar != null && avatar.exists()) {
            String[] sa = strings;
            LogUtil.d(sa[0], sa[39] + avatar.getAbsolutePath());
            conv.setAvatarPath(avatar.getAbsolutePath());
        }
    }

    static {
        // Decodes the XOR-obfuscated string table
        String[] table = new String[62];
        String encoded = "";
        int step = -1;
        int index = 0;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int pending;
            if (length <= 1) {
                pending = 1;
            } else {
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int next = pos;
                    while (true) {
                        char c = chars[pos];
                        int mod = next % 5;
                        // Each character is combined with one of five constants picked by its
                        // position modulo 5, so the same constant repeats every five characters.
                        chars[pos] = (char) (c ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 17 : 112 : 99 : 29 : 122));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = next;
                    pending = 0;
                    continue;
                }
                if (length <= pos) {
                    String value = new String(chars).intern();
                    // step starts at -1, so the default case fills index 0. Cases 0 through 59
                    // then fill indices 1 through 60 in order, and case 60 fills index 61 and
                    // leaves the outer loop, setting all 62 entries before strings is assigned.
                    switch (step) {
                        case 0:
                            table[index] = value;
                            encoded = "";
                            index = 2;
                            step = 1;
                            break;
                        case 1:
                            table[index] = value;
                            encoded = "";
                            index = 3;
                            step = 2;
                            break;
                        case 2:
                            table[index] = value;
                            encoded = "";
                            index = 4;
                            step = 3;
                            break;
                        case 3:
                            table[index] = value;
                            encoded = "";
                            index = 5;
                            step = 4;
                            break;
                        case 4:
                            table[index] = value;
                            encoded = "";
                            index = 6;
                            step = 5;
                            break;
                        case 5:
                            table[index] = value;
                            encoded = "";
                            index = 7;
                            step = 6;
                            break;
                        case 6:
                            table[index] = value;
                            encoded = "";
                            index = 8;
                            step = 7;
                            break;
                        case 7:
                            table[index] = value;
                            encoded = "";
                            index = 9;
                            step = 8;
                            break;
                        case 8:
                            table[index] = value;
                            encoded = "";
                            index = 10;
                            step = 9;
                            break;
                        case 9:
                            table[index] = value;
                            encoded = "";
                            index = 11;
                            step = 10;
                            break;
                        case 10:
                            table[index] = value;
                            encoded = "";
                            index = 12;
                            step = 11;
                            break;
                        case 11:
                            table[index] = value;
                            encoded = "";
                            index = 13;
                            step = 12;
                            break;
                        case 12:
                            table[index] = value;
                            encoded = "";
                            index = 14;
                            step = 13;
                            break;
                        case 13:
                            table[index] = value;
                            encoded = "";
                            index = 15;
                            step = 14;
                            break;
                        case 14:
                            table[index] = value;
                            encoded = "";
                            index = 16;
                            step = 15;
                            break;
                        case 15:
                            table[index] = value;
                            encoded = "";
                            index = 17;
                            step = 16;
                            break;
                        case 16:
                            table[index] = value;
                            encoded = "";
                            index = 18;
                            step = 17;
                            break;
                        case 17:
                            table[index] = value;
                            encoded = "";
                            index = 19;
                            step = 18;
                            break;
                        case 18:
                            table[index] = value;
                            encoded = "";
                            index = 20;
                            step = 19;
                            break;
                        case 19:
                            table[index] = value;
                            encoded = "";
                            index = 21;
                            step = 20;
                            break;
                        case 20:
                            table[index] = value;
                            encoded = "";
                            index = 22;
                            step = 21;
                            break;
                        case 21:
                            table[index] = value;
                            encoded = "";
                            index = 23;
                            step = 22;
                            break;
                        case 22:
                            table[index] = value;
                            encoded = "";
                            index = 24;
                            step = 23;
                            break;
                        case 23:
                            table[index] = value;
                            encoded = "";
                            index = 25;
                            step = 24;
                            break;
                        case 24:
                            table[index] = value;
                            encoded = "";
                            index = 26;
                            step = 25;
                            break;
                        case 25:
                            table[index] = value;
                            encoded = "";
                            index = 27;
                            step = 26;
                            break;
                        case 26:
                            table[index] = value;
                            encoded = "";
                            index = 28;
                            step = 27;
                            break;
                        case 27:
                            table[index] = value;
                            encoded = "";
                            index = 29;
                            step = 28;
                            break;
                        case 28:
                            table[index] = value;
                            encoded = "";
                            index = 30;
                            step = 29;
                            break;
                        case 29:
                            table[index] = value;
                            encoded = "";
                            index = 31;
                            step = 30;
                            break;
                        case 30:
                            table[index] = value;
                            encoded = "";
                            index = 32;
                            step = 31;
                            break;
                        case 31:
                            table[index] = value;
                            encoded = "";
                            index = 33;
                            step = 32;
                            break;
                        case 32:
                            table[index] = value;
                            encoded = "";
                            index = 34;
                            step = 33;
                            break;
                        case 33:
                            table[index] = value;
                            encoded = "";
                            index = 35;
                            step = 34;
                            break;
                        case 34:
                            table[index] = value;
                            encoded = "";
                            index = 36;
                            step = 35;
                            break;
                        case 35:
                            table[index] = value;
                            encoded = "";
                            index = 37;
                            step = 36;
                            break;
                        case 36:
                            table[index] = value;
                            encoded = "";
                            index = 38;
                            step = 37;
                            break;
                        case 37:
                            table[index] = value;
                            encoded = "";
                            index = 39;
                            step = 38;
                            break;
                        case 38:
                            table[index] = value;
                            encoded = "";
                            index = 40;
                            step = 39;
                            break;
                        case 39:
                            table[index] = value;
                            encoded = "";
                            index = 41;
                            step = 40;
                            break;
                        case 40:
                            table[index] = value;
                            encoded = "";
                            index = 42;
                            step = 41;
                            break;
                        case 41:
                            table[index] = value;
                            encoded = "";
                            index = 43;
                            step = 42;
                            break;
                        case 42:
                            table[index] = value;
                            encoded = "";
                            index = 44;
                            step = 43;
                            break;
                        case 43:
                            table[index] = value;
                            encoded = "";
                            index = 45;
                            step = 44;
                            break;
                        case 44:
                            table[index] = value;
                            encoded = "";
                            index = 46;
                            step = 45;
                            break;
                        case 45:
                            table[index] = value;
                            encoded = "";
                            index = 47;
                            step = 46;
                            break;
                        case 46:
                            table[index] = value;
                            encoded = "";
                            index = 48;
                            step = 47;
                            break;
                        case 47:
                            table[index] = value;
                            encoded = "";
                            index = 49;
                            step = 48;
                            break;
                        case 48:
                            table[index] = value;
                            encoded = "";
                            index = 50;
                            step = 49;
                            break;
                        case 49:
                            table[index] = value;
                            encoded = "";
                            index = 51;
                            step = 50;
                            break;
                        case 50:
                            table[index] = value;
                            encoded = "";
                            index = 52;
                            step = 51;
                            break;
                        case 51:
                            table[index] = value;
                            encoded = "";
                            index = 53;
                            step = 52;
                            break;
                        case 52:
                            table[index] = value;
                            encoded = "";
                            index = 54;
                            step = 53;
                            break;
                        case 53:
                            table[index] = value;
                            encoded = "";
                            index = 55;
                            step = 54;
                            break;
                        case 54:
                            table[index] = value;
                            encoded = "";
                            index = 56;
                            step = 55;
                            break;
                        case 55:
                            table[index] = value;
                            encoded = "";
                            index = 57;
                            step = 56;
                            break;
                        case 56:
                            table[index] = value;
                            encoded = "";
                            index = 58;
                            step = 57;
                            break;
                        case 57:
                            table[index] = value;
                            encoded = "";
                            index = 59;
                            step = 58;
                            break;
                        case 58:
                            table[index] = value;
                            encoded = "";
                            index = 60;
                            step = 59;
                            break;
                        case 59:
                            table[index] = value;
                            encoded = "";
                            index = 61;
                            step = 60;
                            break;
                        case 60:
                            table[index] = value;
                            break decode;
                        default:
                            table[index] = value;
                            encoded = "";
                            step = 0;
                            index = 1;
                            break;
                    }
                    // Leaves the inner loop so the outer loop rebuilds the char array from encoded
                    // for the next entry.
                    break;
                }
                pending = 1;
            }
        }
        strings = table;
    }
}
