/*
 * Stores group rows through DbOperations and keeps the in-memory conversation state in line with
 * every successful write. Each public query first calls CallbackHelper.isEnabled with a key from
 * the shared string table, and returns 0, false, null or a false task when that check fails. Each
 * read hands its Cursor to a private reader that takes the first row (or every row, for id lists),
 * converts it and closes the cursor in a finally block. Sync and Task-based writes call
 * syncConversation after success, so that titles, avatar extras and ConversationManager's group
 * info follow the stored values. saveGroup chains an existence count into UpsertCallback, which
 * picks update or insert.
 */
package cn.jpush.im.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jpush.im.android.GlobalContext;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.entity.GroupInfo2;
import cn.jpush.im.android.entity.GroupMember;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.util.CallbackHelper;
import cn.jpush.im.android.util.FileUtil;
import cn.jpush.im.android.util.JsonUtil2;
import cn.jpush.im.android.util.LogUtil;
import cn.jpush.im.android.util.StringUtils2;

import com.google.gson.jpush.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class GroupDao {

    /**
     * Shared string table, filled once in the static block; it is package-private so
     * UpsertCallback can read the same keys by index.
     */
    static final String[] kStrings;

    // 字符串以异或方式编码，类加载时解码
    static {
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", ""
        };
        String[] decoded = new String[46];
        // Each character is XORed with a key that repeats every five positions, and the result is
        // interned so equal entries share one instance.
        for (int index = 0; index < decoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int length = chars.length;
            int position = 0;
            do {
                int t = position % 5;
                int xorKey = t != 0 ? (t != 1 ? (t != 2 ? (t != 3 ? 61 : 95) : 15) : 18) : 119;
                chars[position] = (char) (chars[position] ^ xorKey);
                position++;
            } while (position < length);
            decoded[index] = new String(chars).intern();
        }
        kStrings = decoded;
    }

    /**
     * Returns the stored row id for gid, or 0 when the feature check fails or no row matches.
     */
    public static long queryRowId(long gid) {
        if (!CallbackHelper.isEnabled(kStrings[6])) return 0L;

        Cursor cursor = DbOperations.rawQuery(kStrings[40], new String[]{String.valueOf(gid)});
        return readFirstLong(cursor);
    }

    /**
     * 判断群组是否存在
     */
    public static boolean existsGroup(long gid) {
        if (!CallbackHelper.isEnabled(kStrings[41])) return false;

        // The query yields a count column; the group exists only when that count is above zero.
        Cursor cursor = DbOperations.rawQuery(kStrings[13], new String[]{String.valueOf(gid)});
        return hasPositiveCount(cursor);
    }

    /**
     * 更新群组信息
     */
    public static boolean updateGroupSync(long gid, ContentValues values) {
        if (!CallbackHelper.isEnabled(kStrings[8])) return false;

        // A null values set is logged and rejected before the database is touched, so
        // syncConversation never receives null from here.
        if (null == values) {
            LogUtil.warnLong(kStrings[10], kStrings[34]);
            return false;
        }
        boolean success = DbOperations.updateRows(kStrings[7], values, kStrings[33],
                new String[]{String.valueOf(gid)});
        // Conversation state changes only after the row update reports success, so a failed write
        // leaves titles and extras as they were.
        if (success) {
            syncConversation(gid, values);
        }
        return success;
    }

    /**
     * 更新群组信息（异步）
     */
    public static Task<Boolean> updateGroup(final long gid, final ContentValues values) {
        if (!CallbackHelper.isEnabled(kStrings[8])) return Task.forResult(false);

        if (null == values) {
            LogUtil.warnLong(kStrings[10], kStrings[34]);
            return Task.forResult(false);
        }
        // Same update as updateGroupSync but run as a task; the continuation logs the outcome
        // together with the values and syncs conversation state only when the result is true.
        Task<Boolean> task = DbOperations.updateAsync(kStrings[7], values, kStrings[33],
                new String[]{String.valueOf(gid)});
        return task.continueWith(new Continuation<Boolean, Object>() {

            // Separate string table used only for this continuation's log output.
            private static final String[] kStrings;

            // 字符串以异或方式编码，类加载时解码
            static {
                String[] encoded = new String[]{"", "", ""};
                String[] decoded = new String[3];
                for (int index = 0; index < decoded.length; index++) {
                    char[] chars = encoded[index].toCharArray();
                    int length = chars.length;
                    int position = 0;
                    do {
                        int t = position % 5;
                        int xorKey = t != 0 ? (t != 1 ? (t != 2 ? (t != 3 ? 28 : 109) : 37) : 12) : 41;
                        chars[position] = (char) (chars[position] ^ xorKey);
                        position++;
                    } while (position < length);
                    decoded[index] = new String(chars).intern();
                }
                kStrings = decoded;
            }

            @Override
            public Object then(Task<Boolean> task) throws Exception {
                boolean result = task.getResult();
                LogUtil.debug(kStrings[0], kStrings[2] + result + kStrings[1] + values);
                if (result) {
                    syncConversation(gid, values);
                }
                return result;
            }
        });
    }

    /**
     * 清除所有群聊通知标记
     */
    public static Task<Boolean> clearNoDisturb() {
        if (!CallbackHelper.isEnabled(kStrings[16])) return Task.forResult(false);

        // Writes 0 into the do-not-disturb column (the key toContentValues fills from
        // getNoDisturb) for every row the kStrings[14] clause matches, with no selection
        // arguments.
        ContentValues values = new ContentValues();
        values.put(kStrings[15], 0);
        return DbOperations.updateAsync(kStrings[7], values, kStrings[14], null).continueWith(new Continuation<Boolean, Object>(){
            @Override
            public Object then(Task<Boolean> task) throws Exception {
                boolean result = task.getResult();
                if (result) {
                    // On success, unread counts are reset through resetGroupUnreadCountsAll;
                    // syncConversation is not called, so GlobalContext.refreshAll is not triggered
                    // by this path.
                    ConversationManager.getInstance().resetGroupUnreadCountsAll();
                }
                return result;
            }
        });
    }

    /**
     * 清除所有群聊Block标记
     */
    public static Task<Boolean> clearBlockedFlags() {
        if (!CallbackHelper.isEnabled(kStrings[42])) return Task.forResult(false);

        ContentValues values = new ContentValues();
        // Writes 0 into the blocked column (the key toContentValues fills from isGroupBlocked); on
        // success resetGroupUnreadCounts is called, not the All variant that clearNoDisturb uses.
        values.put(kStrings[20], 0);
        return DbOperations.updateAsync(kStrings[7], values, kStrings[43], null).continueWith(new Continuation<Boolean, Object>(){
            @Override
            public Object then(Task<Boolean> task) throws Exception {
                boolean result = task.getResult();
                if (result) {
                    ConversationManager.getInstance().resetGroupUnreadCounts();
                }
                return result;
            }
        });
    }

    /**
     * 更新群组信息
     */
    public static boolean updateGroups(Collection<Long> gids, ContentValues values) {
        // A null or empty id collection returns false before the feature check, which here runs
        // second.
        if (null == gids || gids.isEmpty()) {
            LogUtil.info(kStrings[10], kStrings[9]);
            return false;
        }

        if (!CallbackHelper.isEnabled(kStrings[8])) return false;

        // The where clause is built by StringUtils2.joinIds from the group-id key and the ids, so
        // no selection arguments are passed.
        boolean success = DbOperations.updateRows(kStrings[7], values,
                StringUtils2.joinIds(kStrings[0], gids), null);
        if (success) {
            // Each id is synced with the same values; when the member key is present this costs
            // one group lookup per id.
            for (Long gid : gids) {
                syncConversation(gid, values);
            }
        }
        return success;
    }

    /**
     * 保存群组(同步)
     *
     * @return 是否保存成功
     */
    public static boolean saveGroupSync(GroupInfo2 grpInfo) {
        if (null == grpInfo) {
            LogUtil.warnLong(kStrings[10], kStrings[12]);
            return false;
        }

        // The existence check and the write are separate calls, both through this class.
        boolean exists = existsGroup(grpInfo.getGroupID());
        // 如果已经有了，就更新，如果不存在，就插入
        if (exists) {
            // The update path leaves out the do-not-disturb and blocked fields, so those stored
            // flags keep their values; insertGroup writes both.
            ContentValues values = toContentValues(grpInfo, false, false);
            return updateGroupSync(grpInfo.getGroupID(), values);
        } else {
            long rowid = insertGroup(grpInfo);
            // insertGroup returns the new row id, and any value of 0 or below counts as failure.
            return rowid > 0;
        }
    }

    /**
     * 保存群组(异步)
     *
     * @param updateDnd 是否更新dnd字段
     * @param updateBlock 是否更新block字段
     */
    public static Task<Boolean> saveGroup(final GroupInfo2 grpInfo, final boolean updateDnd, final boolean updateBlock) {
        if (null == grpInfo) {
            LogUtil.warnLong(kStrings[10], kStrings[12]);
            return Task.forResult(false);
        }
        long gid = grpInfo.getGroupID();
        Task<Boolean> task;
        if (!CallbackHelper.isEnabled(kStrings[11])) {
            task = Task.forResult(false);
        } else {
            // The count query runs asynchronously, and hasPositiveCount turns its cursor into the
            // existence flag handed to UpsertCallback.
            task = DbOperations.queryAsync(kStrings[13], new String[]{String.valueOf(gid)}).continueWith(
                new Continuation<Cursor, Boolean>() {

                    @Override
                    public Boolean then(Task<Cursor> task) throws Exception {
                        boolean exists = hasPositiveCount(task.getResult());
                        return exists;
                    }
                }
            );
        }
        // updateDnd and updateBlock only shape the update branch of UpsertCallback; its insert
        // branch always writes both fields.
        return task.continueWithTask(new UpsertCallback(grpInfo, updateDnd, updateBlock));
    }

    /**
     * Always puts id, name, description, level, flag, max member count and avatar; the
     * do-not-disturb and blocked values are added only on request. The member-list key is never
     * put here, so syncConversation's member branch does not run for these values.
     */
    static ContentValues toContentValues(GroupInfo2 groupInfo2, boolean addDndField, boolean addBlockField) {
        ContentValues values = new ContentValues();
        values.put(kStrings[0], groupInfo2.getGroupID());
        values.put(kStrings[22], groupInfo2.getGroupName());
        values.put(kStrings[19], groupInfo2.getGroupDescription());
        values.put(kStrings[18], groupInfo2.getGroupLevel());
        values.put(kStrings[17], groupInfo2.getGroupFlag());
        values.put(kStrings[23], groupInfo2.getMaxMemberCount());
        values.put(kStrings[21], groupInfo2.getAvatar());
        if (addDndField) {
            values.put(kStrings[15], groupInfo2.getNoDisturb());
        }
        if (addBlockField) {
            values.put(kStrings[20], groupInfo2.isGroupBlocked());
        }
        return values;
    }

    /**
     * 更新数据库Conversation相关字段
     */
    static void syncConversation(long groupId, ContentValues values) {
        // The title changes only when the values carry a non-empty name; an empty name leaves the
        // current title.
        if (values.containsKey(kStrings[22]) && !TextUtils.isEmpty(values.getAsString(kStrings[22]))) {
            LogUtil.debug(kStrings[10], kStrings[31]);
            ConversationManager.getInstance().updateConversationTitle(ConversationType.group, String.valueOf(groupId), "", values.getAsString(kStrings[22]));
        }
        // Runs when the values hold the member-list key that readMemberSetOrEmpty parses. For a
        // stored group with no name, the title is rebuilt if it is empty, equals the target id, or
        // the group has five or fewer members. Example: an unnamed group of 3 titled Alice is
        // rebuilt; one of 8 with a custom title is kept.
        if (values.containsKey(kStrings[1])) {
            GroupInfo groupInfo = getGroupInfo(groupId);
            Conversation conv = ConversationManager.getInstance().getGroupConversation(groupId);
            if (null != groupInfo && TextUtils.isEmpty(groupInfo.getGroupName())) {
                if (null != conv && (TextUtils.isEmpty(conv.getTitle())
                        || conv.getTitle().equalsIgnoreCase(conv.getTargetId())// title为gid
                        || groupInfo.getGroupMembers().size() <= 5)
                        ) {
                    LogUtil.debug(kStrings[10], kStrings[32]);
                    ConversationManager.getInstance().updateConversationTitle(
                        ConversationType.group, String.valueOf(groupId), "", buildGroupTitle(groupId, conv.getTitle()));//更新群名为整个群成员昵称的组合
                }
            }
        }
        if (values.containsKey(kStrings[21])) {
            // The avatar value goes through FileUtil.getPrivatePath before it is stored as the
            // conversation extra.
            ConversationManager.getInstance().updateConversationExtra(ConversationType.group, String.valueOf(groupId), "", FileUtil.getPrivatePath(values.getAsString(kStrings[21])));
        }
        if (values.containsKey(kStrings[15])) {
            // Any change to the do-not-disturb field triggers GlobalContext.refreshAll.
            GlobalContext.refreshAll();
        }

        // The full values set is always forwarded, whichever keys it holds.
        ConversationManager.getInstance().updateGroupInfo(groupId, values);
    }

    /*
     * 生成群组标题
     */
    public static String buildGroupTitle(long groupId, String defaultTitle) {
        StringBuilder sb = new StringBuilder();
        // Takes up to the first five member ids from the stored row, and joins those members'
        // display names in list order.
        List<Long> groupUsers = getMemberIdsOrEmpty(groupId);
        if (groupUsers != null && groupUsers.size() > 5) {
            // Example: 8 stored members give a title built from the first 5 names only; subList is
            // a view of the list it came from.
            groupUsers = groupUsers.subList(0, 5);
        }
        List<GroupMember> lstGroupInfoObjs = UserCache.getInstance().getUsers(groupUsers);
        // If any user lookup came back missing, or none came back, the title falls back to
        // defaultTitle, or to the numeric group id when defaultTitle is empty.
        if (null == lstGroupInfoObjs || lstGroupInfoObjs.isEmpty() || lstGroupInfoObjs.contains(null)) {
            if (!TextUtils.isEmpty(defaultTitle)) {
                LogUtil.debug(kStrings[10], kStrings[36]);
                sb.append(defaultTitle);
            } else {
                LogUtil.debug(kStrings[10], kStrings[37]);
                sb.append(groupId);
            }
        } else {
            Iterator<GroupMember> it = lstGroupInfoObjs.iterator();
            while (it.hasNext()) {
                sb.append(it.next().getDisplayName(true));
                // The separator goes between names only, never after the last one.
                if (it.hasNext()) {
                    sb.append("");
                }
            }
        }
        return sb.toString();
    }


    /**
     * 得到群组信息
     */
    public static GroupInfo2 getGroupInfo(long gid) {
        // Returns null when the feature check fails or when no row matches gid.
        if (!CallbackHelper.isEnabled(kStrings[44])) return null;

        GroupInfo2 groupInfo2 = readGroup(DbOperations.rawQuery(kStrings[45], new String[]{String.valueOf(gid)}));

        return groupInfo2;
    }


    /**
     * 得到所有群组的ID
     */
    public static List<Long> getAllGroupIds() {
        if (!CallbackHelper.isEnabled(kStrings[38])) return null;

        // Returns null rather than an empty list when no group rows exist.
        List<Long> ids = readIdList(DbOperations.rawQuery(kStrings[39], null));
        return ids;
    }


    /**
     * 得到群组的成员ID
     */
    public static List<Long> getMemberIds(long gid) {
        if (!CallbackHelper.isEnabled(kStrings[3])) return null;

        // Null when no row matches or the member column does not parse as a JSON set of ids.
        List<Long> idList = readMemberIdList(DbOperations.rawQuery(kStrings[2], new String[]{String.valueOf(gid)}));
        return idList;
    }

    /**
     * 得到群组的成员ID
     */
    public static List<Long> getMemberIdsOrEmpty(long gid) {
        if (!CallbackHelper.isEnabled(kStrings[3])) return null;

        // Uses a different query from getMemberIds, and returns an empty list when the row exists
        // but its member column is empty or unparsable; still null when the feature is off or no
        // row matches.
        List<Long> idList = readMemberIdListOrEmpty(DbOperations.rawQuery(kStrings[35], new String[]{String.valueOf(gid)}));
        return idList;
    }

    public static int queryIntField(long gid, String fieldName) {
        if (!CallbackHelper.isEnabled(kStrings[6])) return 0;

        // fieldName becomes part of the SQL text and is read back by the same name, so it must be
        // an exact column name; gid is bound as an argument.
        String sql = kStrings[4] + fieldName + kStrings[5];
        Cursor cursor = DbOperations.rawQuery(sql, new String[]{String.valueOf(gid)});
        return readIntColumn(cursor, fieldName);
    }

    private static GroupInfo2 readGroup(Cursor cursor) {
        GroupInfo2 groupInfo2 = null;
        try {
            // Only the first row is converted, and a cursor with no rows yields null.
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToNext()) {
                groupInfo2 = new GroupInfo2();
                groupInfo2.setGroupType(
                        cursor.getInt(cursor.getColumnIndex(kStrings[25]))
                );
                groupInfo2.setGroupId(
                        cursor.getLong(cursor.getColumnIndex(kStrings[0]))
                );
                groupInfo2.setAppKey(
                        cursor.getString(cursor.getColumnIndex(kStrings[26]))
                );
                groupInfo2.setGroupName(
                        cursor.getString(cursor.getColumnIndex(kStrings[22]))
                );
                groupInfo2.setGroupDescription(
                        cursor.getString(cursor.getColumnIndex(kStrings[19]))
                );
                groupInfo2.setGroupLevel(
                        cursor.getInt(cursor.getColumnIndex(kStrings[18]))
                );
                groupInfo2.setGroupFlag(
                        cursor.getInt(cursor.getColumnIndex(kStrings[17]))
                );
                groupInfo2.setRowId(cursor.getLong(cursor.getColumnIndex(kStrings[24])));
                groupInfo2.setNoDisturb(
                        cursor.getInt(cursor.getColumnIndex(kStrings[15]))
                );
                groupInfo2.setMaxMemberCount(cursor.getInt(cursor.getColumnIndex(kStrings[23])));
                groupInfo2.setGroupBlocked(cursor.getInt(cursor.getColumnIndex(kStrings[20])));
                // Member ids default to an empty set, while the kStrings[27] set from
                // readMemberSet stays null when it cannot be parsed.
                groupInfo2.setMemberIds(readMemberSetOrEmpty(cursor));
                groupInfo2.setAdminIds(readMemberSet(cursor));
                groupInfo2.setAvatar(cursor.getString(cursor.getColumnIndex(kStrings[21])));
            }
        } finally {
            // The cursor is closed in every outcome, including when a column read throws.
            if (null != cursor) cursor.close();
        }
        return groupInfo2;
    }

    private static int readIntColumn(Cursor cursor, String columnName) {
        int field = 0;
        try {
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex(columnName);
                // Returns 0 when there is no row, so a stored 0 and a missing row look the same.
                field = cursor.getInt(columnIndex);
            }
        } finally {
            if (null != cursor) cursor.close();
        }
        return field;
    }

    private static long readFirstLong(Cursor cursor) {
        long rowId = 0L;
        try {
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToNext()) {
                // Reads the same row-id column that readGroup stores through setRowId.
                rowId = cursor.getLong(cursor.getColumnIndex(kStrings[24]));
            }
        } finally {
            if (null != cursor) cursor.close();
        }
        return rowId;
    }

    private static List<Long> readIdList(Cursor cursor) {
        List<Long> ids = null;
        try {
            if (null != cursor && cursor.getCount() > 0) {
                ids = new ArrayList<Long>();
                // Each row contributes one group id, in cursor order.
                while (cursor.moveToNext()) {
                    ids.add(cursor.getLong(cursor.getColumnIndex(kStrings[0])));
                }
            }
        } finally {
            if (null != cursor) cursor.close();
        }
        return ids;
    }

    private static List<Long> readMemberIdList(Cursor cursor) {
        List<Long> memberIdList = null;
        try {
            if (null != cursor && cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    // Only the first row's JSON set is used, and it is copied into a list in the
                    // set's iteration order.
                    Set<Long> memberIdSet = readMemberSet(cursor);
                    List<Long> idList = null;
                    if (null != memberIdSet) {
                        idList = new ArrayList<Long>();
                        idList.addAll(memberIdSet);
                    }
                    memberIdList = idList;
                }
            }
        } finally {
            if (null != cursor) cursor.close();
        }
        return memberIdList;
    }

    private static List<Long> readMemberIdListOrEmpty(Cursor cursor) {
        List<Long> memberIdList = null;
        try {
            if (null != cursor && cursor.getCount() > 0) {
                // The list is created as soon as the cursor has rows, so a present row always
                // yields a list, possibly empty.
                memberIdList = new ArrayList<Long>();
                if (cursor.moveToNext()) {
                    Set<Long> memberIdSet = readMemberSetOrEmpty(cursor);

                    if (null != memberIdSet) {
                        memberIdList.addAll(memberIdSet);
                    }
                }
            }
        } finally {
            if (null != cursor) cursor.close();
        }
        return memberIdList;
    }

    private static Set<Long> readMemberSet(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String mId = cursor.getString(cursor.getColumnIndex(kStrings[27]));
        Set<Long> mIds = null;
        // The anonymous TypeToken subclass keeps the Set<Long> element type available at runtime
        // for Gson-style parsing.
        TypeToken<Set<Long>> type = new TypeToken<Set<Long>>() {
        };
        mIds = JsonUtil2.fromJsonToken(mId, type);
        return mIds;
    }

    private static Set<Long> readMemberSetOrEmpty(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String mId = cursor.getString(cursor.getColumnIndex(kStrings[1]));
        Set<Long> mIds = null;
        TypeToken<Set<Long>> type = new TypeToken<Set<Long>>() {
        };
        mIds = JsonUtil2.fromJsonToken(mId, type);
        if (null == mIds) {
            // A LinkedHashSet is used so that ids added later keep insertion order.
            mIds = new LinkedHashSet<Long>();
        }
        return mIds;
    }

    public static long insertGroup(GroupInfo2 groupInfo2) {
        // Inserts write every field, including do-not-disturb and blocked, and sync conversation
        // state only when the returned row id is positive.
        ContentValues values = toContentValues(groupInfo2, true, true);
        long rowid = DbOperations.insertRow(kStrings[7], values);
        if (rowid > 0) {
            syncConversation(groupInfo2.getGroupID(), values);
        }
        return rowid;
    }


    static boolean hasPositiveCount(Cursor cursor) {
        int count = 0;
        try {
            if (null != cursor && cursor.getCount() > 0) {
                // The loop keeps the last row's count; for a count query with one row, that is the
                // only value.
                while (cursor.moveToNext()) {
                    count = cursor.getInt(cursor.getColumnIndex(kStrings[30]));
                }
            }
        } finally {
            if (null != cursor) cursor.close();
        }
        LogUtil.info(kStrings[10], kStrings[29] + count);
        return count > 0;
    }
}
