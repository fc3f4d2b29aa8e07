package cn.jpush.im.android.helpers.sync;

import android.content.ContentValues;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.ImGlobal;
import cn.jpush.im.android.database.GroupDao;
import cn.jpush.im.android.database.MemberSetCache;
import cn.jpush.im.android.database.UserCache;
import cn.jpush.im.android.protocol.pb.SyncProtos.SyncEvent;
import cn.jpush.im.android.util.CallbackHelper;
import cn.jpush.im.android.util.ContactHelper;
import cn.jpush.im.android.util.JsonUtil2;
import cn.jpush.im.android.util.LogUtil;
import cn.jpush.im.android.tasks.GetBlackListTask;
import cn.jpush.im.android.tasks.GetBlockedGroupsTask;
import cn.jpush.im.android.tasks.GetFriendListTask;
import cn.jpush.im.android.tasks.GetGroupInfoListTask;
import cn.jpush.im.android.tasks.GetGroupInfoListTaskMng;
import cn.jpush.im.android.tasks.GetNoDisturbListTask;
import cn.jpush.im.android.tasks.JsonModels;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class RelationListHelper extends BaseHelper {
    private static final String[] MESSAGES;
    private static final String TAG;
    /**
     * Set by processMessages, from sinCream or from each event in turn; read by startSync and
     * updateLocalRelations to choose what to fetch and write.
     */
    private int opType;
    /** 用来缓存 用户关系表中有变化的用户 id */
    private final Set<Long> userIdsToAdd = new LinkedHashSet<Long>();
    private final Set<Long> userIdsToRemove = new LinkedHashSet<Long>();

    /**
     * Contact info by user id, filled by event type 7 and pruned by type 6; written to the user
     * cache only for opType 100.
     */
    private final Map<Long, JsonModels.ContactInfoEntity> contactInfos =
            new HashMap<Long, JsonModels.ContactInfoEntity>();

    private final Set<Long> groupIdsToAdd = new LinkedHashSet<Long>();
    private final Set<Long> groupIdsToRemove = new LinkedHashSet<Long>();

    /**
     * Type 103 marks the ids of event types 1 and 2 as group ids; every other type marks them as
     * user ids.
     */
    private static boolean isNotBlockedGroupType(int type) {
        return 103 != type;
    }

    static boolean isRelationType(int queryMsgType) {
        return queryMsgType >= 100 && queryMsgType <= 103;
    }

    @Override
    protected final void processMessages(String sinCream, List<SyncEvent> msgscream, int lastMessageId, boolean proscream) {
        // In this mode events are not folded in; only the operation type is taken, for a later
        // startSync with includeUserInfo true.
        if (proscream) {
            LogUtil.debug(TAG, MESSAGES[10]);

            if (sinCream != null) {
                try {
                    // A value that fails to parse is logged and opType keeps its previous value.
                    opType = Integer.parseInt(sinCream.split("")[1]);
                } catch (NumberFormatException e) {
                    LogUtil.errorLong(TAG, MESSAGES[4]);
                }
            }

            return;
        }

        // sort the events by their id before processing them
        final TreeMap<Integer, SyncEvent> tmpMap = new TreeMap<Integer, SyncEvent>();
        for (SyncEvent msg : msgscream) {
            // Events sharing an id collapse to the last one put, and values() then iterates in
            // ascending id.
            tmpMap.put(msg.getEventId(), msg);
        }

        Collection<SyncEvent> msgsCollection = tmpMap.values();
        for (SyncEvent msg : msgsCollection) {
            // Events whose sender uid is the current user's are skipped.
            if (JCoreInterface.getUid() == msg.getFromUid()) {
                LogUtil.warn(TAG, MESSAGES[1]);
                continue;
            }

            LogUtil.debug(TAG, MESSAGES[6]
                    + msg.getEventTime()
                    + MESSAGES[14] + msg.getDescription() + MESSAGES[3] + msg.getOperationType() + MESSAGES[15]
                    + msg.getEventType() + MESSAGES[0] + msg.getExtra().toStringUtf8() + MESSAGES[11] + msg.getTargetIds());
            final List<Long> ids = msg.getTargetIds();
            // Overwritten on each processed event, so the last one decides what startSync fetches
            // and what updateLocalRelations writes.
            opType = msg.getOperationType();
            switch (msg.getEventType()) {
                case 1:
                    updateLists(isNotBlockedGroupType(opType), true, ids);
                    break;
                case 2:
                    updateLists(isNotBlockedGroupType(opType), false, ids);
                    break;
                case 5:
                    updateLists(true, true, ids);
                    break;
                case 6:
                    updateLists(true, false, ids);
                    // Dropping cached contact info for the removed ids keeps it from being written
                    // to the user cache later.
                    for (Long id : ids) {
                        contactInfos.remove(id);
                    }
                    break;
                case 7:
                    updateLists(true, true, ids);
                    // Only the first target id receives the contact info parsed from the event's
                    // extra JSON.
                    final long userId = ids.get(0);
                    String extra = msg.getExtra().toStringUtf8();
                    JsonModels.ContactInfoEntity cachedinfo =
                            JsonUtil2.fromExposedJson(extra, JsonModels.ContactInfoEntity.class);
                    final JsonModels.ContactInfoEntity contactInfo1 = contactInfos.get(userId);
                    // A cached entry keeps its fields and only takes the memo name and memo others
                    // that are non-null in the new data; with no cached entry the parsed object is
                    // stored whole.
                    if (contactInfo1 != null) {
                        String memoName = cachedinfo.memo_name;
                        if (memoName != null) {
                            contactInfo1.memo_name = memoName;
                        }
                        String memoOthers = cachedinfo.memo_others;
                        if (memoOthers != null) {
                            contactInfo1.memo_others = memoOthers;
                        }
                    } else {
                        contactInfos.put(userId, cachedinfo);
                    }
                    break;
                // handled the same way as type 5
                case 31:
                    updateLists(true, true, ids);
                    break;
                case 32:
                    updateLists(true, false, ids);
                    break;
                case 33:
                    updateLists(false, true, ids);
                    break;
                case 34:
                    updateLists(false, false, ids);
                    break;
                case 35:
                    // Event types 35 and 36 only set the global relation flag, to 1 and 0, and
                    // touch none of the id sets.
                    ImGlobal.setRelationFlag(1);
                    break;
                case 36:
                    ImGlobal.setRelationFlag(0);
                    break;
                default:
                    break;
            }
        }

        LogUtil.debug(TAG, MESSAGES[12] + lastMessageId + MESSAGES[5] + opType
                + MESSAGES[13] + String.valueOf(userIdsToRemove) + MESSAGES[2]
                + String.valueOf(userIdsToAdd) + MESSAGES[9]
                + String.valueOf(groupIdsToRemove) + MESSAGES[7] + String.valueOf(groupIdsToAdd) + MESSAGES[8]);
    }

    @Override
    protected final void startSync(List<SyncEvent> msgsList, boolean includeUserInfo, final BasicCallback callback) {
        // Full-list mode: one fetch task is started for opType 100 to 103, and the callback gets
        // status 0 straight away without waiting for it; other types start nothing.
        if (includeUserInfo) {
            LogUtil.debug(TAG, MESSAGES[16] + opType);
            switch (opType) {
                case 100:
                    GetFriendListTask task = new GetFriendListTask(null, false);
                    task.execute();
                    break;
                case 101:
                    GetBlackListTask task_1 = new GetBlackListTask(null, false);
                    task_1.execute();
                    break;
                case 102:
                    GetNoDisturbListTask task_2 = new GetNoDisturbListTask(false);
                    task_2.execute();
                    break;
                case 103:
                    GetBlockedGroupsTask task_3 = new GetBlockedGroupsTask(null, false);
                    task_3.execute();
                    break;
                default:
                    break;
            }
            CallbackHelper.doCallback(callback, 0, MESSAGES[17]);
        } else {
            // Ids to remove come first in the fetch list, then ids to add; the fetch is only a
            // step before updateLocalRelations writes the collected sets.
            final List<Long> ids = new ArrayList<Long>(userIdsToRemove);
            ids.addAll(userIdsToAdd);

            final List<Long> gIds = new ArrayList<Long>(groupIdsToRemove);
            gIds.addAll(groupIdsToAdd);

            // With nothing collected the callback gets status 0, and the return also skips the
            // member sync at the end.
            if (ids.isEmpty() && gIds.isEmpty()) {
                CallbackHelper.doCallback(callback, 0, MESSAGES[17]);
                return;
            }

            if (!ids.isEmpty()) {
                // On status 0 the local relations are written before the callback gets the status;
                // on any other status nothing is written.
                ContactHelper.fetchUserInfo(ids, new ContactHelper.ContactCallback() {
                    @Override
                    public final void gotResult(int status, String desc, List<String> list) {
                        if (status == 0) {
                            updateLocalRelations();
                        }
                        CallbackHelper.doCallback(callback, status, desc);
                    }
                });
            }
            // Each fetch reports to the callback on its own, so when both user and group ids exist
            // the callback is called once per fetch and updateLocalRelations may run twice.
            if (!gIds.isEmpty()) {
                Map<Long, GetGroupInfoListTaskMng.GroupEntity> groupsToGet =
                        new LinkedHashMap<Long, GetGroupInfoListTaskMng.GroupEntity>();
                for (long groupId : gIds) {
                    // Each group is requested by id alone, with no entity data attached.
                    GetGroupInfoListTaskMng.GroupEntity groupToGet = new GetGroupInfoListTaskMng.GroupEntity(groupId, null);
                    groupsToGet.put(groupId, groupToGet);
                }

                GetGroupInfoListTask task = new GetGroupInfoListTask(ImGlobal.getRequestId(), groupsToGet,
                        new GetGroupInfoListTask.GetGroupInfoInBatchCallback() {

                            @Override
                            public final void gotResult(int status, String desc,
                                    Map<Long, GetGroupInfoListTaskMng.GroupEntity> warpperList) {
                                if (status == 0) {
                                    updateLocalRelations();
                                }
                                CallbackHelper.doCallback(callback, status, desc);
                            }
                        }, false);
                task.execute();
            }
        }
        // Runs right after the fetches are started and does not wait for their results.
        MemberSetCache.getInstance().syncMembers(0L, msgsList);
    }

    /** Writes the collected relation changes for the current opType to the local stores. */
    private void updateLocalRelations() {
        // One ContentValues is reused; the second put under the same key replaces the 1 with 0, so
        // each pair of group updates writes 1 to the first set and 0 to the second.
        ContentValues values = new ContentValues();
        switch (opType) {
            case 100:
                UserCache.getInstance().syncContactInfo(contactInfos);
                // Users in userIdsToAdd have their notes cleared in one batch, after the cache has
                // been synced with the merged contact info.
                UserCache.getInstance().clearNotesBatch(userIdsToAdd);
                break;
            case 101:
                // The set that updateLists fills for isRemove true gets the flag set to true, and
                // the other set gets it set to false.
                UserCache.getInstance().setBlockedBatch(userIdsToRemove, true);
                UserCache.getInstance().setBlockedBatch(userIdsToAdd, false);
                break;
            case 102:
                UserCache.getInstance().setStarredBatch(userIdsToRemove, true);
                UserCache.getInstance().setStarredBatch(userIdsToAdd, false);
                // Type 102 updates both users and groups, while type 103 updates groups only.
                values.put(MESSAGES[19], 1);
                GroupDao.updateGroups(groupIdsToRemove, values);
                values.put(MESSAGES[19], 0);
                GroupDao.updateGroups(groupIdsToAdd, values);
                break;
            case 103:
                values.put(MESSAGES[18], 1);
                GroupDao.updateGroups(groupIdsToRemove, values);
                values.put(MESSAGES[18], 0);
                GroupDao.updateGroups(groupIdsToAdd, values);
                break;
            default:
                break;
        }
    }

    /**
     * Moves ids between the two sets of a kind so each id sits in at most one of them and the
     * latest event wins. For example, user 5 seen in event type 5 goes to userIdsToRemove; a later
     * type 32 for user 5 moves it to userIdsToAdd.
     */
    private void updateLists(boolean isUser, boolean isRemove, List<Long> ids) {
        if (isUser && isRemove) {
            userIdsToAdd.removeAll(ids);
            userIdsToRemove.addAll(ids);
        } else if (isUser) {
            userIdsToAdd.addAll(ids);
            userIdsToRemove.removeAll(ids);
        } else if (isRemove) {
            groupIdsToAdd.removeAll(ids);
            groupIdsToRemove.addAll(ids);
        } else {
            groupIdsToAdd.addAll(ids);
            groupIdsToRemove.removeAll(ids);
        }
    }

    /** Decodes one entry of the obfuscated string table. */
    private static String decode(String encoded) {
        // Each char is XORed with one of five keys picked by its index modulo 5, and the result is
        // interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 30;
                    break;
                case 1:
                    key = 122;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 25;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // Builds the message table once at class load; later code reads entries 0 to 19 by index.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""
        };
        MESSAGES = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            MESSAGES[i] = decode(encoded[i]);
        }
        TAG = RelationListHelper.class.getSimpleName();
    }
}
