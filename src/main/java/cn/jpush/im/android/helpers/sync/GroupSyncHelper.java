/*
 * Applies a batch of group member-change sync items to the locally stored group and posts them as
 * offline notification messages. collectEvents folds the items, in message-id order, into instance
 * sets of added, removed, silenced and unsilenced uids, plus an owner id and two flags. syncGroups
 * fetches user info for all collected uids, then calls syncGroup. syncGroup either reloads the
 * whole group through GetGroupInfoTask or merges the sets into the stored member and silence
 * lists. Both paths sync the member cache and run dispatchOfflineEvents. collectEvents must run
 * first, because everything after it reads the state it fills.
 */
package cn.jpush.im.android.helpers.sync;

import android.content.ContentValues;

import cn.jpush.im.android.AppInfo;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.internal.Conversation2;
import cn.jpush.im.android.internal.GroupEventMessage;
import cn.jpush.im.android.protocol.im.MessageProto;
import cn.jpush.im.android.database.ConversationManager;
import cn.jpush.im.android.database.GroupDao;
import cn.jpush.im.android.database.MemberSetCache;
import cn.jpush.im.android.util.CallbackHelper;
import cn.jpush.im.android.util.ContactHelper;
import cn.jpush.im.android.util.JsonUtil2;
import cn.jpush.im.android.util.LogUtil;
import cn.jpush.im.android.util.StringUtils2;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.tasks.GetGroupInfoTask;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class GroupSyncHelper extends BaseHelper {
    private static final String TAG = GroupSyncHelper.class.getSimpleName();
    /**
     * removedIds and addedIds are kept disjoint by collectEvents: each add or remove event takes
     * its ids out of the opposite set.
     */
    private final Set<Long> removedIds = new LinkedHashSet<Long>();
    private final Set<Long> addedIds = new LinkedHashSet<Long>();
    private final Set<Long> silencedIds = new LinkedHashSet<Long>();
    private final Set<Long> unsilencedIds = new LinkedHashSet<Long>();
    /**
     * Zero means no owner change; syncGroup writes the owner column only when this is non-zero.
     */
    private long newOwnerId = 0;
    private boolean groupInfoUpdated = false;
    /**
     * Set when the current user is among the added ids; it forces the full-refresh path in
     * syncGroup.
     */
    private boolean refreshGroup = false;
    private static final String[] strings = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
    };

    // XOR each character with a rotating five-value key
    private static String decode(String encoded) {
        // Each character is XORed with a fixed key chosen by its position modulo 5, so positions 0
        // and 5 use the same key.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 94;
                    break;
                default:
                    key = 36;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    protected final void collectEvents(String s, List<MessageProto.MessageItem> list, int i, boolean b) {
        long uid = AppInfo.getMyUserId();

        // Keying by message id sorts ascending and lets a later item with the same id replace an
        // earlier one. For example, if uid 7 is added in msg 3 and removed in msg 5, uid 7 ends up
        // in removedIds only.
        TreeMap<Long, MessageProto.MessageItem> items = new TreeMap<>();
        for (MessageProto.MessageItem item : list) {
            // sort by message id, dropping duplicates
            items.put(item.getMsgId(), item);
        }

        for (MessageProto.MessageItem item : items.values()) {
            LogUtil.debug(TAG, new StringBuilder(strings[9])
                    .append(item.getEventId()).append(strings[12])
                    .append(item.getCtime()).append(strings[11])
                    .append(item.getEventType()).append(strings[13])
                    .append(item.getToUidList()).toString());
            List<Long> ids = item.getToUidList();

            int eventType = item.getEventType();
            Set<Long> container = null;
            switch (eventType) {
                // Each exit or removal overwrites newOwnerId with whatever is parsed from its
                // description, so the last such item in id order decides the value.
                case 9: // member exit
                case 11: // member removed
                    removedIds.addAll(ids);
                    addedIds.removeAll(ids);
                    String description = item.getDescription().toStringUtf8();
                    newOwnerId = StringUtils2.parseNewOwnerId(description);
                    break;
                case 10: // member added
                    // The ids leave removedIds here and join addedIds through container after the
                    // switch.
                    removedIds.removeAll(ids);
                    container = addedIds;
                    break;
                case 65: // member silence changed
                    // Extra 1 routes the ids to silencedIds and extra 2 to unsilencedIds; any
                    // other value leaves container null, so the ids are dropped. The two silence
                    // sets are not reconciled here, so a uid can sit in both.
                    if (item.getExtra() == 1) {
                        container = silencedIds;
                    } else if (item.getExtra() == 2) {
                        container = unsilencedIds;
                    }
                    break;
                case 12: // group info updated
                    groupInfoUpdated = true;
                    break;
                default:
                    break;
            }

            if (container != null) {
                container.addAll(ids);
            }
        }
        // The check runs after the loop, so a later removal of the current user in the same batch
        // clears it from addedIds first.
        if (addedIds.contains(uid)) {
            refreshGroup = true;
        }
        // The logged value b || refreshGroup is the same condition syncGroup uses to choose the
        // full refresh.
        LogUtil.debug(TAG, new StringBuilder(strings[7])
                .append(addedIds).append(strings[10])
                .append(removedIds).append(strings[8])
                .append(b || refreshGroup).toString());
    }

    @Override
    protected final void syncGroups(List<MessageProto.MessageItem> list, boolean b, final BasicCallback basicCallback) {
        // The combined list can repeat a uid that sits in more than one set, for example both
        // added and silenced.
        List<Long> uids = new ArrayList<Long>(addedIds);
        uids.addAll(removedIds);
        uids.addAll(silencedIds);
        uids.addAll(unsilencedIds);
        // The group id comes from the first item, so the list must be non-empty (get(0) throws
        // otherwise), and all items are taken to belong to that group.
        final long groupId = list.get(0).getGid();
        if (!uids.isEmpty()) {
            ContactHelper.fetchUserInfos(uids, new ContactHelper.ContactCallback() {
                @Override
                public void gotResult(int i, String s, List<String> strings) {
                    // A failed fetch forwards its code and message and skips syncGroup, so no
                    // local change is made.
                    if (i != 0) {
                        CallbackHelper.callbackResult(basicCallback, i, s);
                    } else {
                        syncGroup(groupId, list, b, basicCallback);
                    }
                }
            });
        } else {
            // With no uids to look up, the sync goes ahead without a fetch.
            syncGroup(groupId, list, b, basicCallback);
        }
    }

    private static void dispatchOfflineEvents(long groupId, List<MessageProto.MessageItem> list) {
        Conversation2 conversation = ConversationManager.getInstance().getGroupConversation(groupId);
        boolean created = false;
        // The int field read from the group row decides both whether a missing conversation may be
        // created and whether any notices are built; only 0 allows either.
        int dissolved = GroupDao.queryIntField(groupId, strings[5]);
        boolean sync = (conversation == null && dissolved == 0);
        if (sync) {
            conversation = ConversationManager.getInstance().createConversationWithAppKey(
                    ConversationType.group, String.valueOf(groupId), "", null, 0);
            created = true;
        }
        // A null conversation here means none existed and the field was non-zero, so nothing is
        // dispatched.
        if (conversation == null) {
            return;
        }
        if (dissolved == 0) {
            List<Message> messages = new ArrayList<Message>();
            // The stored member list goes to every notice except the silence and info-update ones,
            // which pass null.
            List<Long> toUidList = GroupDao.getMemberIdsOrEmpty(groupId);

            GroupEventMessage notice;
            for (MessageProto.MessageItem item : list) {
                // drop ids whose username is not known
                List<Long> idList = new ArrayList<Long>(item.getToUidList());
                List<String> usernames = new ArrayList<String>();
                for (Iterator<Long> iterator = idList.iterator(); iterator.hasNext(); ) {
                    Long uid = iterator.next();
                    if (0 != uid) {
                        if (ContactHelper.getUsername(uid) == null) {
                            iterator.remove();
                        } else {
                            usernames.add(ContactHelper.getUsername(uid));
                        }
                    }
                }

                // Every type except 12 needs at least one remaining id; an item whose ids all had
                // unknown usernames is skipped.
                if (12 != item.getEventType() && idList.isEmpty()) {
                    LogUtil.debug(TAG, new StringBuilder(strings[6])
                            .append(item.getEventType()).toString());
                    continue;
                }
                notice = null;
                switch (item.getEventType()) {
                    case 10:
                        notice = GroupEventMessage.create(groupId, item.getFromUid(),
                                EventNotificationContent.EventNotificationType.group_member_added,
                                idList, usernames, toUidList);
                        break;
                    case 11:
                        notice = GroupEventMessage.create(groupId, item.getFromUid(),
                                EventNotificationContent.EventNotificationType.group_member_removed,
                                idList, usernames, toUidList);
                        break;
                    case 9:
                        notice = GroupEventMessage.create(groupId, item.getFromUid(),
                                EventNotificationContent.EventNotificationType.group_member_exit,
                                idList, usernames, toUidList);
                        break;
                    case 65:
                        EventNotificationContent.EventNotificationType eventType = null;
                        // Extra values other than 1 and 2 leave eventType null, and create still
                        // receives it.
                        int silenceType = item.getExtra();
                        if (silenceType == 1) {
                            eventType = EventNotificationContent.EventNotificationType.group_member_keep_silence;
                        } else if (silenceType == 2) {
                            eventType = EventNotificationContent.EventNotificationType.group_member_keep_silence_cancel;
                        }
                        notice = GroupEventMessage.create(groupId, item.getFromUid(),
                                eventType, idList, usernames, null);
                        break;
                    case 12:
                        notice = new GroupEventMessage(groupId, item.getFromUid(),
                                EventNotificationContent.EventNotificationType.group_info_updated,
                                null, null, false, null);
                        break;
                    default:
                        break;
                }
                // Unhandled types leave notice null and add no message.
                if (notice != null) {
                    // Each message carries the item's message id and event id.
                    messages.add(conversation.buildMessage(notice, "", strings[4], "",
                            item.getMsgId(), item.getEventId(), ""));
                }
            }
            // All notices of the batch go out in a single OfflineMessageEvent. If none were built
            // and the conversation was created above, it is deleted again, so an empty
            // conversation does not remain.
            if (!messages.isEmpty()) {
                //对于离线消息，发布事件
                EventBus.getDefault().post(new OfflineMessageEvent(conversation, messages));
            } else if (created) {
                JMessageClient.deleteGroupConversation(groupId);
            }
        }
    }

    private void syncGroup(final long groupId, final List<MessageProto.MessageItem> list, final boolean b, final BasicCallback basicCallback) {
        // Read once here: the owner id collectEvents gathered is used only on the merge path.
        long ownerId= newOwnerId;
        // On the full-refresh path, the cache sync and the dispatch run only when the task
        // succeeds. The callback always gets the task's own code, and the return skips the merge.
        if (b || refreshGroup) { // direct refresh group
            new GetGroupInfoTask(groupId, new GetGroupInfoCallback(false) {

                @Override
                public void gotResult(int i, String s, GroupInfo groupInfo) {
                    if (i == 0) {
                        MemberSetCache.getInstance().syncMembers(groupId, list);
                        dispatchOfflineEvents(groupId, list);
                    }
                    CallbackHelper.callbackResult(basicCallback, i, s);
                }
            }, true, false, false).execute();
            return;
        }

        // The refresh runs with no callback, and the merge below continues without waiting for it.
        if(groupInfoUpdated) {
            // refresh group info
            new GetGroupInfoTask(groupId, null, false, false).execute();
        }

        Set<Long> newIds = new LinkedHashSet<Long>();
        Set<Long> newSilencedIds = new LinkedHashSet<Long>();
        List<Long> oldIds = GroupDao.getMemberIdsOrEmpty(groupId);
        List<Long> oldSIds = GroupDao.getMemberIds(groupId);
        // The merge runs only when a stored member list exists. Otherwise the method goes straight
        // to the cache sync and the dispatch.
        if (oldIds != null && !oldIds.isEmpty()) {
            // Adding before removing gives, for stored [1,2,3], added {4} and removed {2}, the
            // result [1,3,4].
            newIds.addAll(oldIds);
            // add new member ids first
            newIds.addAll(addedIds);
            // then remove removed ids
            newIds.removeAll(removedIds);

            // oldIds is reused to hold the merged list that is written to the row and passed to
            // the conversation.
            oldIds.clear();
            oldIds.addAll(newIds);

            ContentValues cv = new ContentValues();
            if (0 != ownerId) {
                cv.put(strings[2], ownerId);
            }
            cv.put(strings[1], JsonUtil2.toJson(oldIds));
            // Unsilenced ids are removed last, so a uid in both silence sets ends up unsilenced;
            // for example [5] plus {6} minus {5} gives [6].
            if (oldSIds != null) {
                newSilencedIds.addAll(oldSIds);
                newSilencedIds.addAll(silencedIds);
                newSilencedIds.removeAll(unsilencedIds);
                oldSIds.clear();
                oldSIds.addAll(newSilencedIds);
                cv.put(strings[3], JsonUtil2.toJson(oldSIds));
            }
            // The conversation's member calls run only when the row update reports success.
            if (GroupDao.updateGroupSync(groupId, cv)) {
                ConversationManager.getInstance().addGroupMembersChecked(groupId, oldIds);
                if (oldSIds != null) {
                    ConversationManager.getInstance().deleteGroupMembers(groupId, oldSIds);
                }
            }
        }
        // The merge path always reports code 0, whatever the row update returned.
        MemberSetCache.getInstance().syncMembers(groupId, list);
        dispatchOfflineEvents(groupId, list);
        CallbackHelper.callbackResult(basicCallback, 0, strings[0]);
    }

}
