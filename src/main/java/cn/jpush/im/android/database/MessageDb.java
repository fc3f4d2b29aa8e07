/*
 * Static helpers that store chat messages in per-conversation SQLite tables and rebuild
 * LocalMessage objects from their rows. Public operations first check that the named table exists;
 * the check is true when its query returns any row. When the table is missing they log and return
 * an empty list, 0, FALSE or null. Writes use either a full row from toContentValues or small
 * ContentValues maps matched by local id or server id, run directly through DbOperations or as
 * Task chains that put checkTableExists before updateAsync. Reads send every cursor row through
 * buildMessage, which parses the stored fields and may start background write-backs that repair
 * the row.
 */
package cn.jpush.im.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.AppInfo;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.core.receipt.ReceiptCache;
import cn.jpush.im.android.model.LocalMessage;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.util.CallbackHelper;
import cn.jpush.im.android.util.Dao;
import cn.jpush.im.android.util.JsonUtil2;
import cn.jpush.im.android.util.LogUtil;
import cn.jpush.im.android.util.MessageFactory;

import com.google.gson.jpush.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MessageDb {

    /**
     * Rewrites both the content JSON and the content type of the row with this local id. The type
     * string must match a ContentType constant name, or buildMessage later reads the row as
     * unknown. Returns false when the table is missing.
     */
    public static boolean updateContent(String tableName, int localId, MessageContent content) {
        ContentValues cv = new ContentValues();
        cv.put(STRINGS[24], content.toJson());
        cv.put(STRINGS[32], String.valueOf(content.getContentType()));
        return updateRecord(tableName, localId, cv);
    }

    /**
     * Async form that writes only the content JSON and leaves the stored type column as it is;
     * buildMessage pairs it with a separate type update when it resolves an unknown type. The Task
     * yields FALSE without writing if the table does not exist.
     */
    public static Task<Boolean> updateContentAsync(String tableName, int localId, MessageContent message) {
        final ContentValues values = new ContentValues();
        values.put(STRINGS[24], message.toJson());
        return updateMessageAsync(tableName, localId, values);
    }

    /**
     * Stores the server-assigned id on the row found by local id, so that saveMessage,
     * saveMessages and getLocalIdByServerId can later match this row by server id.
     */
    public static boolean updateServerMessageId(String tableName, int localId, Long serverMessageId) {
        ContentValues cv = new ContentValues();
        cv.put(STRINGS[19], serverMessageId);

        return updateRecord(tableName, localId, cv);
    }

    /**
     * update status by local id
     */
    public static boolean updateStatus(String tableName, int localMsgId, MessageStatus targetStatus) {
        // The status is stored as its toString text. buildMessage reads it back with
        // MessageStatus.valueOf, which accepts only a constant's exact name, so the two must keep
        // agreeing.
        ContentValues cv = new ContentValues();
        cv.put(STRINGS[0], targetStatus.toString());

        return updateRecord(tableName, localMsgId, cv);
    }

    /**
     * Same write as updateStatus, returned as a Task chained after the asynchronous table check;
     * the caller has to continue on the Task to learn whether a row was updated.
     */
    public static Task<Boolean> updateStatusAsync(String tableName, int localMsgId, MessageStatus targetStatus) {
        ContentValues values = new ContentValues();
        values.put(STRINGS[0], targetStatus.toString());
        return updateMessageAsync(tableName, localMsgId, values);
    }

    /**
     * Overwrites the value under STRINGS[13], which getCreateTimes collects and buildMessage
     * passes to setCreateTime.
     */
    public static boolean updateCreateTime(String tableName, int localId, long createTime) {
        ContentValues cv = new ContentValues();
        cv.put(STRINGS[13], createTime);

        return updateRecord(tableName, localId, cv);
    }

    /**
     * Saves a whole batch inside one DbOperations transaction; the returned Task carries no value.
     */
    public static Task<Void> saveMessages(final long ownerId, final Collection<LocalMessage> msgList, final String tbName) {
        return DbOperations.runInTransaction(new DbOperations.TransactionBody() {
            // This anonymous class has its own three-entry table, so STRINGS[0] to STRINGS[2]
            // inside it mean these entries, not the outer MessageDb table.
            private static final String[] STRINGS;

            // string table, decoded on class load
            static {
                // Fills the table one slot at a time. Each pass turns source into a char array,
                // transforms it character by character, interns the result and stores it at slot;
                // state then picks the next slot. Traced from state -1, the slots fill as 0, 1 and
                // 2. The pass that fills slot 2 assigns the array to STRINGS and leaves the
                // labelled loop, so the field is set once during class initialization.
                String[] table = new String[3];
                String source = "";
                int state = -1;
                int slot = 0;
                decoding:
                while (true) {
                    char[] chars = source.toCharArray();
                    int length = chars.length;
                    int pos = 0;
                    int decodeNow;
                    if (length <= 1) {
                        decodeNow = 1;
                    } else {
                        decodeNow = 0;
                    }
                    // One character is transformed per trip. After a transform, decodeNow is
                    // cleared and pos moves on, then the length check runs; if characters remain,
                    // decodeNow is set again for the next one.
                    while (true) {
                        if (decodeNow != 0) {
                            int keyIndex = pos;
                            while (true) {
                                char ch = chars[pos];
                                int keyPos = keyIndex % 5;
                                // The XOR operand depends only on the character's index modulo 5
                                // and cycles through five fixed values.
                                chars[pos] = (char) (ch ^ (keyPos != 0 ? keyPos != 1 ? keyPos != 2 ? keyPos != 3 ? 2 : 46 : 64 : 119 : 80));
                                keyIndex++;
                                if (length != 0) {
                                    break;
                                }
                                pos = length;
                            }
                            pos = keyIndex;
                            decodeNow = 0;
                            continue;
                        }
                        if (length <= pos) {
                            String decoded = new String(chars).intern();
                            if (state != 0) {
                                if (state == 1) {
                                    table[slot] = decoded;
                                    STRINGS = table;
                                    break decoding;
                                }
                                table[slot] = decoded;
                                source = "";
                                state = 0;
                                slot = 1;
                            } else {
                                table[slot] = decoded;
                                source = "";
                                slot = 2;
                                state = 1;
                            }
                            break;
                        }
                        decodeNow = 1;
                    }
                }
            }

            @Override
            public Object execInTransaction() {
                // When the table is missing, only a debug line is written and no message gets an
                // id.
                if (MessageDb.isTableExists(tbName)) {
                    // Rows are written only when ownerId equals the logged-in uid from AppInfo.
                    // Otherwise the whole batch is skipped with a warning, and every message keeps
                    // its current id.
                    if (ownerId != AppInfo.getUid()) {
                        LogUtil.warnLong(STRINGS[1], STRINGS[2]);
                    } else {
                        for (LocalMessage info : msgList) {
                            ContentValues cv = MessageDb.toContentValues(info);
                            // A message whose non-zero server id already has a row reuses that
                            // row's local id, and that row is not rewritten, so saving the same
                            // batch twice adds no duplicates. A server id of 0 always inserts.
                            // Example: server id 9001 already stored under local id 42 leads to
                            // info.setId(42).
                            int existId = 0 != info.getServerMessageId() ? MessageDb.getLocalIdByServerId(info.getServerMessageId(), tbName) : 0;
                            long id = existId != 0 ? existId : DbOperations.insertRow(tbName, cv);
                            // insertRow's long result is narrowed to int for the message id.
                            info.setId((int) id);
                        }
                    }
                } else {
                    LogUtil.debugLong(STRINGS[1], STRINGS[0]);
                }
                return null;
            }
        });
    }

    /**
     * @param lastMsgId 上一页最旧（最早）的那一个消息的 id
     * @param limit     每页条数
     */
    public static <T extends Message> List<T> getMessages(ArrayList<T> msgList, String conversationId, int lastMsgId, int limit, Object targetId, ConversationType conversationType, String dbName) {
        // Runs one raw SQL query built by concatenation. Each single quote in the conversation id
        // is doubled, as an SQL string literal requires; limit and lastMsgId are appended as
        // numbers. Example: O'Neil becomes O''Neil. A null id stays null, and Java string
        // concatenation writes it as the text null. Matching rows are appended to msgList, which
        // is also the return value.
        if (isTableExists(dbName)) {
            String quotedConversationId = conversationId == null ? null : conversationId.replace("'", "''");
            String sql = STRINGS[9] + dbName + STRINGS[5] + quotedConversationId + STRINGS[6] + limit + STRINGS[7] + lastMsgId;
            // A null argument array means every value is already inline in the SQL text.
            Cursor c = DbOperations.rawQuery(sql, (String[]) null);
            return fillMessages(c, msgList, dbName, targetId, conversationType);
        } else {
            LogUtil.debugLong(STRINGS[1], STRINGS[8]);
        }
        // When the table is missing, the caller's list comes back unchanged.
        return msgList;
    }

    public static <T extends Message> List<T> getAllMessages(ArrayList<T> msgList, Object targetId, ConversationType conversationType, String dbName) {
        // Reads every row ordered by STRINGS[36] and appends each one to msgList through
        // fillMessages.
        if (isTableExists(dbName)) {
            Cursor c = DbOperations.queryCursor(dbName, null, null, null, STRINGS[36], null);
            return fillMessages(c, msgList, dbName, targetId, conversationType);
        } else {
            LogUtil.debugLong(STRINGS[1], STRINGS[44]);
        }
        return msgList;
    }

    /**
     * Inserts one message unless its non-zero server id already has a row; in that case the
     * existing local id is reused and the stored row is left as is. The id is written back into
     * message and returned. When the table does not exist, 0 is returned and message is not
     * touched.
     */
    public static Long saveMessage(LocalMessage message, String tableName) {
        ContentValues values = toContentValues(message);
        long id = 0;
        if (isTableExists(tableName)) {
            int existId;
            // Because && short-circuits, the assignment inside the condition runs only for a
            // non-zero server id, and existId is read only on the branch where it was set.
            if (0 != message.getServerMessageId() && 0 != (existId = getLocalIdByServerId(message.getServerMessageId(), tableName))) {
                id = existId;
            } else {
                id = DbOperations.insertRow(tableName, values);
            }
            message.setId((int) id);
        } else {
            LogUtil.debugLong(STRINGS[1], STRINGS[4]);
        }
        return id;
    }

    /**
     * Appends the table name to a fixed SQL prefix and executes it. A second drop only logs,
     * because isTableExists is false by then.
     */
    public static void dropTable(String tbName) {
        if (isTableExists(tbName)) {
            String sql = STRINGS[2] + tbName;
            DbOperations.executeSql(sql);
        } else {
            LogUtil.debugLong(STRINGS[1], STRINGS[3]);
        }
    }

    /**
     * Synchronous table check used before reads and writes here. A null or empty name returns
     * FALSE without touching the database. Otherwise the name is appended to the STRINGS[12]
     * query, and any returned row means the table exists.
     */
    public static Boolean isTableExists(String tbName) {
        String sql;
        if (TextUtils.isEmpty(tbName)) {
            return Boolean.FALSE;
        }
        sql = STRINGS[12] + tbName + "";
        Cursor cursor = DbOperations.rawQuery(sql, (String[]) null);
        // hasRows closes the cursor on every path, so no cursor stays open after the check.
        return hasRows(cursor);
    }

    /**
     * message 更新方同步接口
     */
    private static Boolean updateRecord(String tbName, int pk, ContentValues content) {
        // Shared synchronous update by local id. The where clause comes from STRINGS[30], and its
        // single argument is pk as text. Returns what DbOperations.updateRows reports, or FALSE
        // when the table is missing.
        Boolean result = Boolean.FALSE;
        if (isTableExists(tbName)) {
            // Dao.joinWithSpaces turns the one-element array into the selection string that takes
            // the bound argument.
            result = DbOperations.updateRows(tbName, content, Dao.joinWithSpaces(new String[]{STRINGS[30]}), new String[]{String.valueOf(pk)});
        } else {
            LogUtil.debugLong(STRINGS[1], STRINGS[37]);
        }
        return result;
    }

    /**
     * Works like updateRecord, but the row is selected through STRINGS[19], the column
     * toContentValues fills from getServerMessageId.
     */
    private static Boolean updateRecordByServerId(String tbName, long serverMsgId, ContentValues content) {
        Boolean result = Boolean.FALSE;
        if (isTableExists(tbName)) {
            // Every row that carries this server id receives the same values.
            result = DbOperations.updateRows(tbName, content, Dao.joinWithSpaces(new String[]{STRINGS[19]}), new String[]{String.valueOf(serverMsgId)});
        } else {
            LogUtil.debugLong(STRINGS[1], STRINGS[37]);
        }
        return result;
    }

    /**
     * message 更新方异步接口
     */
    private static Task<Boolean> updateMessageAsync(final String tbName, final int pk, final ContentValues content) {
        // Chains the update after the asynchronous table check. onSuccessTask runs the
        // continuation only if the check finished without error, and a missing table gives FALSE
        // instead of a write.
        return checkTableExists(tbName).onSuccessTask(new Continuation<Boolean, Task<Boolean>>() {
            // This continuation's own three-entry table; STRINGS[2] here is joined into the where
            // clause that pk binds to, and the other two feed the log call.
            private static final String[] STRINGS;

            // string table, decoded on class load
            static {
                // Same slot-by-slot fill as the other initializers, but with its own five XOR
                // operands. Slots fill as 0, 1 and 2, and the last pass assigns STRINGS.
                String[] table = new String[3];
                String source = "";
                int state = -1;
                int slot = 0;
                decoding:
                while (true) {
                    char[] chars = source.toCharArray();
                    int length = chars.length;
                    int pos = 0;
                    int decodeNow;
                    if (length <= 1) {
                        decodeNow = 1;
                    } else {
                        decodeNow = 0;
                    }
                    while (true) {
                        if (decodeNow != 0) {
                            int keyIndex = pos;
                            while (true) {
                                char ch = chars[pos];
                                int keyPos = keyIndex % 5;
                                chars[pos] = (char) (ch ^ (keyPos != 0 ? keyPos != 1 ? keyPos != 2 ? keyPos != 3 ? 108 : 102 : 32 : 78 : 115));
                                keyIndex++;
                                if (length != 0) {
                                    break;
                                }
                                pos = length;
                            }
                            pos = keyIndex;
                            decodeNow = 0;
                            continue;
                        }
                        if (length <= pos) {
                            String decoded = new String(chars).intern();
                            if (state != 0) {
                                if (state == 1) {
                                    table[slot] = decoded;
                                    STRINGS = table;
                                    break decoding;
                                }
                                table[slot] = decoded;
                                source = "";
                                state = 0;
                                slot = 1;
                            } else {
                                table[slot] = decoded;
                                source = "";
                                slot = 2;
                                state = 1;
                            }
                            break;
                        }
                        decodeNow = 1;
                    }
                }
            }

            @Override
            public Task<Boolean> then(Task<Boolean> task) throws Exception {
                // The result is the Boolean from checkTableExists; it is never null, because that
                // method yields TRUE or FALSE on every path.
                if (task.getResult()) {
                    // The returned Task from updateAsync becomes the outcome of the whole chain.
                    return DbOperations.updateAsync(tbName, content, Dao.joinWithSpaces(new String[]{STRINGS[2]}), new String[]{String.valueOf(pk)});
                } else {
                    LogUtil.debugLong(STRINGS[1], STRINGS[0]);
                    return Task.forResult(Boolean.FALSE);
                }
            }
        });
    }

    /**
     * Deletes the row with this local id, with msgId bound to the STRINGS[30] selection. Returns
     * FALSE when the table is missing, otherwise the result of deleteRows.
     */
    public static Boolean deleteMessageById(int msgId, String dbName) {
        Boolean result = Boolean.FALSE;
        if (isTableExists(dbName)) {
            result = DbOperations.deleteRows(dbName, Dao.joinWithSpaces(new String[]{STRINGS[30]}), new String[]{String.valueOf(msgId)});
        } else {
            LogUtil.debugLong(STRINGS[1], STRINGS[38]);
        }
        return result;
    }

    /**
     * 删除表中所有本地消息
     */
    public static Boolean deleteAllMessages(String dbName) {
        Boolean result = Boolean.FALSE;
        if (isTableExists(dbName)) {
            // No where clause and no arguments are passed to deleteRows. Unlike dropTable, this
            // keeps the table itself.
            result = DbOperations.deleteRows(dbName, null, null);
        } else {
            LogUtil.debugLong(STRINGS[1], STRINGS[45]);
        }
        return result;
    }

    /**
     * Collects the STRINGS[13] values of rows matched by a raw query that appends msgId after
     * STRINGS[15]. The list is empty when the table is missing or nothing matches. It is logged
     * with msgId and the table name before returning.
     */
    public static List<Long> getCreateTimes(int msgId, String tbName) {
        List<Long> result = new ArrayList<Long>();
        if (isTableExists(tbName)) {
            Cursor cursor = DbOperations.rawQuery(STRINGS[18] + tbName + STRINGS[15] + msgId, (String[]) null);
            // An empty cursor is closed without reading. The other branch closes the cursor in
            // finally, so it is released even if reading a column throws.
            if (null == cursor || cursor.getCount() <= 0) {
                if (null != cursor) {
                    cursor.close();
                }
            } else {
                try {
                    while (cursor.moveToNext()) {
                        // getColumnIndex is looked up again for each row; the column position does
                        // not change within one cursor.
                        result.add(cursor.getLong(cursor.getColumnIndex(STRINGS[13])));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        LogUtil.debug(STRINGS[1], STRINGS[17] + msgId + STRINGS[16] + tbName + STRINGS[14] + result);
        return result;
    }

    /**
     * Looks up rows whose STRINGS[19] value equals serverMsgId, ordered by STRINGS[36], and builds
     * only the first. Returns null when the table is missing or nothing matches. targetId and
     * conversationType are attached to the result rather than read from the row.
     */
    public static LocalMessage getMessageByServerId(long serverMsgId, Object targetId, ConversationType conversationType, String tbName) {
        String sql;
        Cursor cursor = null;
        if (isTableExists(tbName)) {
            sql = Dao.joinWithSpaces(new String[]{STRINGS[19]});
            cursor = DbOperations.queryCursor(tbName, null, sql, new String[]{String.valueOf(serverMsgId)}, STRINGS[36], null);
        } else {
            LogUtil.debugLong(STRINGS[1], STRINGS[35]);
            return null;
        }
        return readFirstMessage(cursor, tbName, targetId, conversationType);
    }

    /**
     * Same lookup as getMessageByServerId, but matched on the STRINGS[30] column bound to localId.
     */
    public static LocalMessage getMessageByLocalId(int localId, Object targetId, ConversationType conversationType, String tbName) {
        String sql;
        Cursor cursor = null;
        if (isTableExists(tbName)) {
            sql = Dao.joinWithSpaces(new String[]{STRINGS[30]});
            cursor = DbOperations.queryCursor(tbName, null, sql, new String[]{String.valueOf(localId)}, STRINGS[36], null);
        } else {
            LogUtil.debugLong(STRINGS[1], STRINGS[35]);
            return null;
        }
        return readFirstMessage(cursor, tbName, targetId, conversationType);
    }

    public static LocalMessage getLatestMessage(Object targetId, ConversationType conversationType, final String tbName) {
        Cursor cursor = null;
        // Builds the first row of the whole table under the STRINGS[11] ordering; returns null
        // when the table is missing or has no rows.
        if (isTableExists(tbName)) {
            cursor = DbOperations.queryCursor(tbName, null, null, null, STRINGS[11], "");
        } else {
            LogUtil.debugLong(STRINGS[1], STRINGS[10]);
            return null;
        }
        return findFirstMessage(cursor, tbName, targetId, conversationType);
    }

    // fills the map (server message id -> unreceipt count) from the local table
    private static void queryUnreceiptCounts(Map<Long, Integer> localRecordMaps, String dbName) {
        // Updates the caller's map in place. Only keys that have a row get that row's STRINGS[31]
        // count; keys without a row keep their incoming value, which updateReceiptStatus sets to
        // 0. An empty map returns before any query, and a missing table leaves the map unchanged.
        LogUtil.debug(STRINGS[1], STRINGS[39] + dbName + STRINGS[41] + localRecordMaps);
        if (localRecordMaps.isEmpty()) {
            return;
        }
        if (isTableExists(dbName)) {
            // Dao.joinIds builds the selection from STRINGS[19] and the map's server ids, so no
            // selection arguments are passed.
            String sql = Dao.joinIds(STRINGS[19], localRecordMaps.keySet());
            Cursor cursor = DbOperations.queryCursor(dbName, new String[]{STRINGS[19], STRINGS[31]}, sql, null, null, null);
            if (null == cursor || cursor.getCount() <= 0) {
                if (null != cursor) {
                    cursor.close();
                }
            } else {
                try {
                    while (cursor.moveToNext()) {
                        long messageId = cursor.getLong(cursor.getColumnIndex(STRINGS[19]));
                        int unreceiptCnt = cursor.getInt(cursor.getColumnIndex(STRINGS[31]));
                        // Keys are the stored server ids. They come back as the same long values
                        // that were put into the selection, so each put replaces an existing key
                        // instead of adding one.
                        localRecordMaps.put(messageId, unreceiptCnt);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        LogUtil.debug(STRINGS[1], STRINGS[40] + localRecordMaps);
    }

    /**
     * Maps a LocalMessage to the full set of columns written on insert; buildMessage reads the
     * same keys back. Enums are stored by toString, the read flag as 1 or 0, and the @ list as
     * JSON that buildMessage parses as List<Long>.
     */
    private static ContentValues toContentValues(LocalMessage message) {
        ContentValues cv = new ContentValues();
        cv.put(STRINGS[23], message.getFromName());
        cv.put(STRINGS[27], message.getFromID());
        cv.put(STRINGS[22], message.getDirect().toString());
        cv.put(STRINGS[28], JsonUtil2.toJson(message.getAtList()));

        // Custom content is cast to CustomContent so that its own toJson is used. Both branches
        // store the JSON under the same key.
        if (ContentType.custom == message.getContentType()) {
            String customContent = ((CustomContent) message.getContent()).toJson();
            cv.put(STRINGS[24], customContent);
        } else {
            cv.put(STRINGS[24], message.getContent().toJson());
        }

        cv.put(STRINGS[32], message.getContentType().toString());
        cv.put(STRINGS[0], message.getStatus().toString());
        cv.put(STRINGS[13], message.getCreateTime());

        cv.put(STRINGS[33], message.getFromAppKey());
        cv.put(STRINGS[19], message.getServerMessageId());
        cv.put(STRINGS[34], message.targetId);
        // Flags are stored as a plain int and read back with getInt.
        cv.put(STRINGS[26], message.getFlags().intValue());
        // buildMessage reads this back with getInt and passes the 1 or 0 to setHaveRead.
        cv.put(STRINGS[21], message.haveRead() ? 1 : 0);
        cv.put(STRINGS[31], message.getUnreceiptCnt());
        cv.put(STRINGS[29], message.getUnreceiptMtime());

        return cv;
    }

    /**
     * Builds a message from the cursor's first row only and always closes the cursor; an absent or
     * empty cursor gives null. Its steps are the same as readFirstMessage.
     */
    private static LocalMessage findFirstMessage(Cursor cursor, String dbName, Object targetId, ConversationType conversationType) {
        LocalMessage info = null;
        if (cursor == null || cursor.getCount() <= 0) {
            if (null != cursor) {
                cursor.close();
            }
            return info;
        }
        try {
            if (cursor.moveToFirst()) {
                info = buildMessageWithContext(dbName, cursor, targetId, conversationType);
            }
        } finally {
            cursor.close();
        }
        return info;
    }

    /**
     * Used by the id lookups, with the same steps as findFirstMessage: null for an absent or empty
     * cursor, otherwise the first row, with the cursor closed in finally.
     */
    private static LocalMessage readFirstMessage(Cursor cursor, String tbName, Object targetId, ConversationType conversationType) {
        LocalMessage info = null;
        if (cursor == null || cursor.getCount() <= 0) {
            if (null != cursor) {
                cursor.close();
            }
            return info;
        }
        try {
            if (cursor.moveToFirst()) {
                info = buildMessageWithContext(tbName, cursor, targetId, conversationType);
            }
        } finally {
            cursor.close();
        }
        return info;
    }

    /**
     * Returns the STRINGS[30] value of the first row whose STRINGS[19] equals serverMsgId, or 0
     * when none matches. It does not check the table first; its callers here run isTableExists
     * before calling it. saveMessage and saveMessages treat a 0 result as a signal to insert a new
     * row.
     */
    public static int getLocalIdByServerId(long serverMsgId, String tbName) {
        int localId = 0;
        Cursor cursor = DbOperations.queryCursor(tbName, new String[]{STRINGS[30]}, Dao.joinWithSpaces(new String[]{STRINGS[19]}), new String[]{String.valueOf(serverMsgId)}, null, null);
        if (null != cursor && cursor.getCount() > 0) {
            // After the count check, moveToNext on a fresh cursor lands on the first row.
            cursor.moveToNext();
            localId = cursor.getInt(cursor.getColumnIndex(STRINGS[30]));
        }
        if (null != cursor) {
            cursor.close();
        }
        return localId;
    }

    /**
     * Returns true for one or more rows and closes the cursor either way; a null cursor counts as
     * no rows.
     */
    private static boolean hasRows(Cursor cursor) {
        boolean result = false;
        if (null == cursor || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            result = true;
            cursor.close();
        }
        return result;
    }

    /**
     * Newer time wins. The stored count and mtime are replaced only when unreceiptMtime is
     * strictly greater than the stored one. Example: stored 100 with incoming 150 updates;
     * incoming 100 or 90 returns false and changes nothing. A missing table or row reads as 0, so
     * any positive mtime passes, and the result then comes from updateRecordByServerId.
     */
    public static boolean updateUnreceiptInfo(String tbName, long serverMsgId, int unreceiptCnt, long unreceiptMtime) {
        long localMtime = getUnreceiptMtime(serverMsgId, tbName);
        if (unreceiptMtime > localMtime) {
            ContentValues cv = new ContentValues();
            cv.put(STRINGS[31], unreceiptCnt);
            cv.put(STRINGS[29], unreceiptMtime);
            return updateRecordByServerId(tbName, serverMsgId, cv);
        }
        return false;
    }

    /**
     * Reads the STRINGS[29] value of the first row matched by server id. It stays 0 when the table
     * or row is missing, and the value is logged before returning.
     */
    private static long getUnreceiptMtime(long serverMsgId, String tbName) {
        long unreceiptMtime = 0;
        if (isTableExists(tbName)) {
            String sql = Dao.joinWithSpaces(new String[]{STRINGS[19]});
            Cursor cursor = DbOperations.queryCursor(tbName, new String[]{STRINGS[29]}, sql, new String[]{String.valueOf(serverMsgId)}, null, null);
            if (null == cursor || cursor.getCount() <= 0) {
                if (null != cursor) {
                    cursor.close();
                }
            } else {
                try {
                    if (cursor.moveToNext()) {
                        unreceiptMtime = cursor.getLong(cursor.getColumnIndex(STRINGS[29]));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        LogUtil.debug(STRINGS[1], STRINGS[43] + serverMsgId + STRINGS[42] + unreceiptMtime);
        return unreceiptMtime;
    }

    /**
     * Applies a batch of receipt counts in one transaction. Through the Task it returns one meta
     * entry for each receipt that lowered the stored count. Stored counts are loaded once before
     * the loop, so receipts with the same message id are all compared against the value read at
     * the start, not the one just written.
     */
    public static Task<List<MessageReceiptStatusChangeEvent.MessageReceiptMeta>> updateReceiptStatus(final String dbName, final Collection<ReceiptCache.ReceiptInfo> receiptInfos) {
        return DbOperations.runInTransaction(new DbOperations.TransactionBody() {
            // This class's own seven-entry table: STRINGS[3] and STRINGS[5] are the keys written
            // for the count and the time, and the rest feed the debug log.
            private static final String[] STRINGS;

            // string table, decoded on class load
            static {
                // The nested branches look uneven, but traced from state -1 they fill slots 0 to 6
                // in order. nextState supplies the state after slot 2 (2) and after slot 5 (5),
                // and the pass that fills slot 6 assigns STRINGS.
                String[] table = new String[7];
                String source = "";
                int state = -1;
                int slot = 0;
                decoding:
                while (true) {
                    char[] chars = source.toCharArray();
                    int length = chars.length;
                    int nextState = 2;
                    int pos = 0;
                    int decodeNow;
                    if (length <= 1) {
                        decodeNow = 1;
                    } else {
                        decodeNow = 0;
                    }
                    while (true) {
                        if (decodeNow != 0) {
                            int keyIndex = pos;
                            while (true) {
                                char ch = chars[pos];
                                int keyPos = keyIndex % 5;
                                chars[pos] = (char) (ch ^ (keyPos != 0 ? keyPos != 1 ? keyPos != 2 ? keyPos != 3 ? 124 : 23 : 67 : 39 : 12));
                                keyIndex++;
                                if (length != 0) {
                                    break;
                                }
                                pos = length;
                            }
                            pos = keyIndex;
                            decodeNow = 0;
                            continue;
                        }
                        if (length <= pos) {
                            String decoded = new String(chars).intern();
                            if (state != 0) {
                                if (state != 1) {
                                    if (state == 2) {
                                        table[slot] = decoded;
                                        source = "";
                                        state = 3;
                                        slot = 4;
                                        break;
                                    }
                                    nextState = 5;
                                    if (state == 3) {
                                        table[slot] = decoded;
                                        source = "";
                                        slot = 5;
                                        state = 4;
                                        break;
                                    }
                                    if (state != 4) {
                                        if (state != 5) {
                                            table[slot] = decoded;
                                            source = "";
                                            state = 0;
                                            slot = 1;
                                            break;
                                        }
                                        table[slot] = decoded;
                                        STRINGS = table;
                                        break decoding;
                                    }
                                    table[slot] = decoded;
                                    slot = 6;
                                    source = "";
                                } else {
                                    table[slot] = decoded;
                                    source = "";
                                    slot = 3;
                                }
                                state = nextState;
                            } else {
                                table[slot] = decoded;
                                source = "";
                                slot = 2;
                                state = 1;
                            }
                            break;
                        }
                        decodeNow = 1;
                    }
                }
            }

            @Override
            public Object execInTransaction() {
                // Each receipt's message id is seeded with 0, so localRecordMaps.get never returns
                // null in the loop below; ids without a stored row stay at 0.
                Map<Long, Integer> localRecordMaps = new HashMap<Long, Integer>();
                for (ReceiptCache.ReceiptInfo info : receiptInfos) {
                    localRecordMaps.put(Long.valueOf(info.getMessageId()), 0);
                }
                queryUnreceiptCounts(localRecordMaps, dbName);

                List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> result = new ArrayList<MessageReceiptStatusChangeEvent.MessageReceiptMeta>();
                // One ContentValues is reused. Each write puts the same two keys, so each update
                // carries only the current receipt's values.
                ContentValues cv = new ContentValues();
                for (ReceiptCache.ReceiptInfo info : receiptInfos) {
                    LogUtil.debug(STRINGS[4], STRINGS[6] + info.getMessageId()
                            + STRINGS[0] + info.getReceiptMtime() + STRINGS[2]
                            + info.getReceiptCnt() + STRINGS[1] + localRecordMaps.get(info.getMessageId()));
                    // Only a count lower than the stored one is written. Example: stored 5 and
                    // receipt 3 writes 3 and reports it; receipt 5 or 6 is skipped. An id with no
                    // row compares against 0, so any non-negative count is skipped.
                    if (info.getReceiptCnt() < localRecordMaps.get(info.getMessageId())) {
                        cv.put(STRINGS[3], info.getReceiptCnt());
                        cv.put(STRINGS[5], info.getReceiptMtime());
                        // The update's return value is not checked; the meta entry is added
                        // whether or not a row changed.
                        updateRecordByServerId(dbName, info.getMessageId(), cv);
                        result.add(new MessageReceiptStatusChangeEvent.MessageReceiptMeta(
                                info.getMessageId(),
                                info.getReceiptCnt(),
                                info.getReceiptMtime()));
                    }
                }
                return result;
            }
        });
    }

    // Message builder method
    private static <T extends Message> List<T> fillMessages(Cursor c, List<T> msgList, String tbName, Object targetId, ConversationType conversationType) {
        // Appends one message per row to the caller's list and returns that same list. moveToNext
        // on a fresh cursor starts at the first row, and the cursor is closed in every case.
        if (c == null || c.getCount() <= 0) {
            if (null != c) {
                c.close();
            }
            return msgList;
        }
        try {
            while (c.moveToNext()) {
                // The unchecked cast assumes the caller's element type T is one that LocalMessage
                // satisfies.
                T message = (T) buildMessageWithContext(tbName, c, targetId, conversationType);
                msgList.add(message);
            }
        } finally {
            c.close();
        }
        return msgList;
    }

    /**
     * Builds the row, then sets the caller's target and conversation type, which are not read from
     * the row; a null build result is passed through.
     */
    private static LocalMessage buildMessageWithContext(String tbName, Cursor c, Object targetId, ConversationType conversationType) {
        LocalMessage message = buildMessage(tbName, c);
        if (message == null) {
            return null;
        }
        message.setTarget(targetId);
        message.setConversationType(conversationType);

        return message;
    }

    /**
     * Reads the row at the cursor's current position into a LocalMessage. A type name that
     * ContentType does not recognise becomes unknown. Such rows go through
     * MessageFactory.createMessage with only the STRINGS[34] value, direction, create time and
     * server id, instead of parsing the stored content.
     */
    private static LocalMessage buildMessage(String tbName, Cursor c) {
        if (c == null) return null;

        String type = c.getString(c.getColumnIndex(STRINGS[32]));
        long createTime = c.getLong(c.getColumnIndex(STRINGS[13]));
        long serverMessageId = c.getLong(c.getColumnIndex(STRINGS[19]));
        int id = c.getInt(c.getColumnIndex(STRINGS[30]));
        LocalMessage infoNative = null;
        ContentType contentType = null;
        try {
            contentType = ContentType.valueOf(type);
        } catch (IllegalArgumentException e) {
            contentType = ContentType.unknown;
        }

        if (contentType == ContentType.unknown) {
            LogUtil.infoLong(STRINGS[1], STRINGS[20]);
            infoNative = MessageFactory.createMessage(c.getString(c
                            .getColumnIndex(STRINGS[34])), MessageDirect.valueOf(c
                            .getString(c.getColumnIndex(STRINGS[22]))), createTime,
                    serverMessageId, 0, 0L, null, false);
        } else {
            infoNative = new LocalMessage();
            // The stored JSON is parsed by the resolved type, so a row's type and content columns
            // must describe the same content.
            infoNative.setContent(MessageContent.fromJson(c.getString(c.getColumnIndex(STRINGS[24])), contentType));
            infoNative.setContentType(contentType);
            infoNative.setContentTypeName(type);
            infoNative.setCreateTime(createTime);
            infoNative.setServerMessageId(serverMessageId);
        }

        if (infoNative != null) {
            // The common fields are set after reset(), so the row's values for them win over
            // whatever reset() changes.
            infoNative.reset();

            infoNative.setId(id);
            infoNative.setFromName(c.getString(c.getColumnIndex(STRINGS[23])));
            infoNative.setFromId(c.getString(c.getColumnIndex(STRINGS[27])));
            // valueOf requires the exact constant name that toContentValues wrote with toString.
            infoNative.setDirect(MessageDirect.valueOf(c.getString(c.getColumnIndex(STRINGS[22]))));
            infoNative.setStatus(MessageStatus.valueOf(c.getString(c.getColumnIndex(STRINGS[0]))));
            infoNative.setFlags(c.getInt(c.getColumnIndex(STRINGS[26])));
            infoNative.setHaveRead(c.getInt(c.getColumnIndex(STRINGS[21])));
            infoNative.setUnreceiptCnt(c.getInt(c.getColumnIndex(STRINGS[31])));
            infoNative.setUnreceiptMtime(c.getLong(c.getColumnIndex(STRINGS[29])));
            String atListStr = c.getString(c.getColumnIndex(STRINGS[28]));
            // The anonymous TypeToken subclass keeps the List<Long> type at runtime for parsing
            // the stored @ list.
            List<Long> atList = JsonUtil2.fromJsonToken(atListStr, new TypeToken<List<Long>>() {
            });
            infoNative.setAtList(atList);

            String appKey = c.getString(c.getColumnIndex(STRINGS[33]));
            // A row without an app key gets the current JCoreInterface app key in memory. When
            // CallbackHelper.isValid(STRINGS[25]) holds, the same key is also written back in the
            // background, without waiting, so later reads find it stored.
            if (TextUtils.isEmpty(appKey)) {
                infoNative.setAppKey(JCoreInterface.getAppKey());
                int msgId = infoNative.getId();
                if (!CallbackHelper.isValid(STRINGS[25])) {
                    Task.forResult(Boolean.FALSE);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put(STRINGS[33], JCoreInterface.getAppKey());
                    // MessageUpdateCallback runs only after checkTableExists succeeds, and it
                    // updates the row selected by msgId.
                    checkTableExists(tbName).onSuccessTask(new MessageUpdateCallback(tbName, cv, msgId));
                }
            } else {
                infoNative.setAppKey(appKey);
            }

            // If the factory produced a concrete type for a row stored as unknown, the row is
            // repaired in the background: the type column and the content JSON are updated by two
            // separate Tasks that are not awaited.
            if (contentType == ContentType.unknown) {
                if (infoNative.getContentType() != ContentType.unknown) {
                    ContentValues cv = new ContentValues();
                    cv.put(STRINGS[32], infoNative.getContentType().toString());
                    updateMessageAsync(tbName, infoNative.getId(), cv);
                    updateContentAsync(tbName, infoNative.getId(), infoNative.getContent());
                }
            }
        }
        return infoNative;
    }

    /**
     * Asynchronous form of isTableExists. It uses the same query text and gives the same FALSE for
     * a null or empty name, but checks and closes the cursor inside the continuation.
     */
    private static Task<Boolean> checkTableExists(String tbName) {
        if (TextUtils.isEmpty(tbName)) {
            return Task.forResult(Boolean.FALSE);
        }
        String sql = STRINGS[12] + tbName + "";
        return DbOperations.queryAsync(sql, (String[]) null).onSuccess(new Continuation<Cursor, Boolean>() {
            @Override
            public Boolean then(Task<Cursor> task) throws Exception {
                Cursor cursor = task.getResult();
                // The cursor is closed before returning on both branches, so the Task never hands
                // an open cursor onward.
                if (null != cursor && cursor.getCount() > 0) {
                    cursor.close();
                    return Boolean.TRUE;
                } else {
                    if (null != cursor) {
                        cursor.close();
                    }
                    return Boolean.FALSE;
                }
            }
        });
    }

    /**
     * Shared table of column keys, SQL pieces and log texts for MessageDb's own methods, indexed 0
     * to 45 and assigned once when the class initializes.
     */
    private static final String[] STRINGS;

    // string table, decoded on class load
    static {
        // Each pass decodes source into the current slot. State -1 is handled by default and fills
        // slot 0; case k fills slot k + 1; case 44 fills slot 45, assigns the array and leaves the
        // labelled loop.
        String[] table = new String[46];
        String source = "";
        int state = -1;
        int slot = 0;
        decoding:
        while (true) {
            char[] chars = source.toCharArray();
            int length = chars.length;
            int pos = 0;
            int decodeNow;
            if (length <= 1) {
                decodeNow = 1;
            } else {
                decodeNow = 0;
            }
            while (true) {
                if (decodeNow != 0) {
                    int keyIndex = pos;
                    while (true) {
                        char ch = chars[pos];
                        int keyPos = keyIndex % 5;
                        // The operand is picked by the character's index modulo 5, so it repeats
                        // every five characters.
                        chars[pos] = (char) (ch ^ (keyPos != 0 ? keyPos != 1 ? keyPos != 2 ? keyPos != 3 ? 24 : 121 : 40 : 2 : 102));
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyIndex;
                    decodeNow = 0;
                    continue;
                }
                if (length <= pos) {
                    // Interned, so equal entries share one String instance.
                    String decoded = new String(chars).intern();
                    switch (state) {
                        case 0:
                            table[slot] = decoded;
                            source = "";
                            slot = 2;
                            state = 1;
                            break;
                        case 1:
                            table[slot] = decoded;
                            source = "";
                            slot = 3;
                            state = 2;
                            break;
                        case 2:
                            table[slot] = decoded;
                            source = "";
                            state = 3;
                            slot = 4;
                            break;
                        case 3:
                            table[slot] = decoded;
                            source = "";
                            state = 4;
                            slot = 5;
                            break;
                        case 4:
                            table[slot] = decoded;
                            source = "";
                            slot = 6;
                            state = 5;
                            break;
                        case 5:
                            table[slot] = decoded;
                            source = "";
                            slot = 7;
                            state = 6;
                            break;
                        case 6:
                            table[slot] = decoded;
                            source = "";
                            slot = 8;
                            state = 7;
                            break;
                        case 7:
                            table[slot] = decoded;
                            source = "";
                            slot = 9;
                            state = 8;
                            break;
                        case 8:
                            table[slot] = decoded;
                            source = "";
                            slot = 10;
                            state = 9;
                            break;
                        case 9:
                            table[slot] = decoded;
                            source = "";
                            slot = 11;
                            state = 10;
                            break;
                        case 10:
                            table[slot] = decoded;
                            source = "";
                            slot = 12;
                            state = 11;
                            break;
                        case 11:
                            table[slot] = decoded;
                            source = "";
                            slot = 13;
                            state = 12;
                            break;
                        case 12:
                            table[slot] = decoded;
                            source = "";
                            slot = 14;
                            state = 13;
                            break;
                        case 13:
                            table[slot] = decoded;
                            source = "";
                            slot = 15;
                            state = 14;
                            break;
                        case 14:
                            table[slot] = decoded;
                            source = "";
                            slot = 16;
                            state = 15;
                            break;
                        case 15:
                            table[slot] = decoded;
                            source = "";
                            slot = 17;
                            state = 16;
                            break;
                        case 16:
                            table[slot] = decoded;
                            source = "";
                            slot = 18;
                            state = 17;
                            break;
                        case 17:
                            table[slot] = decoded;
                            source = "";
                            slot = 19;
                            state = 18;
                            break;
                        case 18:
                            table[slot] = decoded;
                            slot = 20;
                            source = "";
                            state = 19;
                            break;
                        case 19:
                            table[slot] = decoded;
                            slot = 21;
                            source = "";
                            state = 20;
                            break;
                        case 20:
                            table[slot] = decoded;
                            slot = 22;
                            source = "";
                            state = 21;
                            break;
                        case 21:
                            table[slot] = decoded;
                            slot = 23;
                            source = "";
                            state = 22;
                            break;
                        case 22:
                            table[slot] = decoded;
                            source = "";
                            state = 23;
                            slot = 24;
                            break;
                        case 23:
                            table[slot] = decoded;
                            slot = 25;
                            source = "";
                            state = 24;
                            break;
                        case 24:
                            table[slot] = decoded;
                            slot = 26;
                            source = "";
                            state = 25;
                            break;
                        case 25:
                            table[slot] = decoded;
                            slot = 27;
                            source = "";
                            state = 26;
                            break;
                        case 26:
                            table[slot] = decoded;
                            slot = 28;
                            source = "";
                            state = 27;
                            break;
                        case 27:
                            table[slot] = decoded;
                            slot = 29;
                            source = "";
                            state = 28;
                            break;
                        case 28:
                            table[slot] = decoded;
                            slot = 30;
                            source = "";
                            state = 29;
                            break;
                        case 29:
                            table[slot] = decoded;
                            slot = 31;
                            source = "";
                            state = 30;
                            break;
                        case 30:
                            table[slot] = decoded;
                            slot = 32;
                            source = "";
                            state = 31;
                            break;
                        case 31:
                            table[slot] = decoded;
                            slot = 33;
                            source = "";
                            state = 32;
                            break;
                        case 32:
                            table[slot] = decoded;
                            slot = 34;
                            source = "";
                            state = 33;
                            break;
                        case 33:
                            table[slot] = decoded;
                            slot = 35;
                            source = "";
                            state = 34;
                            break;
                        case 34:
                            table[slot] = decoded;
                            slot = 36;
                            source = "";
                            state = 35;
                            break;
                        case 35:
                            table[slot] = decoded;
                            slot = 37;
                            source = "";
                            state = 36;
                            break;
                        case 36:
                            table[slot] = decoded;
                            slot = 38;
                            source = "";
                            state = 37;
                            break;
                        case 37:
                            table[slot] = decoded;
                            slot = 39;
                            source = "";
                            state = 38;
                            break;
                        case 38:
                            table[slot] = decoded;
                            source = "";
                            state = 39;
                            slot = 40;
                            break;
                        case 39:
                            table[slot] = decoded;
                            slot = 41;
                            source = "";
                            state = 40;
                            break;
                        case 40:
                            table[slot] = decoded;
                            slot = 42;
                            source = "";
                            state = 41;
                            break;
                        case 41:
                            table[slot] = decoded;
                            slot = 43;
                            source = "";
                            state = 42;
                            break;
                        case 42:
                            table[slot] = decoded;
                            slot = 44;
                            source = "";
                            state = 43;
                            break;
                        case 43:
                            table[slot] = decoded;
                            slot = 45;
                            source = "";
                            state = 44;
                            break;
                        case 44:
                            table[slot] = decoded;
                            STRINGS = table;
                            break decoding;
                        default:
                            table[slot] = decoded;
                            source = "";
                            state = 0;
                            slot = 1;
                            break;
                    }
                    // This break leaves only the inner loop; the outer loop then starts again with
                    // the updated source, state and slot.
                    break;
                }
                decodeNow = 1;
            }
        }
    }

}
