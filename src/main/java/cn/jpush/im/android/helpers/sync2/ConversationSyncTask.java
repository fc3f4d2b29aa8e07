/*
 * Synchronizes chat messages from server sync packets into local conversations. The singleton
 * ConversationSyncTask turns each refresh's ChatMsgSync responses into one ConversationLoader per
 * conversation key, sets the task count, and then starts every loader. A loader finds or creates
 * the local single or group conversation and records the server message ids on it. It then either
 * deletes a new conversation that has no messages, finishes at once, or asks GetChatMsgTaskMng to
 * fetch the message content. Each path ends with callback.onTaskFinished, and every stage first
 * checks that the task's userId still equals AppInfo's current uid.
 */
package cn.jpush.im.android.helpers.sync2;

import android.text.TextUtils;

import cn.jpush.im.android.AppInfo;
import cn.jpush.im.android.GlobalContext;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.helpers.SyncStateHelper;
import cn.jpush.im.android.model.InternalConversation;
import cn.jpush.im.android.network.protocol.MessageProto;
import cn.jpush.im.android.c.b.a.task.Packet;
import cn.jpush.im.android.database.ConversationManager;
import cn.jpush.im.android.util.CallbackHelper;
import cn.jpush.im.android.util.ContactHelper;
import cn.jpush.im.android.util.LogUtil;
import cn.jpush.im.android.tasks.GetChatMsgTaskMng;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lazily created singleton that keeps one ConversationLoader per conversation key in entries. The
 * inherited taskManager, responses, pendingCount and latestMsgId fields carry state between
 * refresh and the per-conversation loaders.
 */
public final class ConversationSyncTask extends BaseSyncTask {

    /**
     * Holds the server message lists for one conversation key and resolves that key to a local
     * conversation before syncing it. Refresh can call addMessages and addOtherMessages several
     * times to merge batches before loadConversation runs.
     */
    private final class ConversationLoader extends BaseLoadTask {

        private static final String[] TEXTS;
        /**
         * The conversation's main message list from the server, kept separate from otherMessages
         * because the two lists are passed to the fetch request apart.
         */
        private List<MessageProto.MsgInfo> messages;
        private List<MessageProto.MsgInfo> otherMessages;

        // Decodes the string table.
        static {
            String[] decoded = new String[11];
            String encoded = "";
            int state = -1;
            int slot = 0;
            outer: while (true) {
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
                        int cursor = pos;
                        while (true) {
                            char ch = chars[pos];
                            int keyIndex = cursor % 5;
                            chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 32 : 23 : 114 : 1 : 94));
                            cursor++;
                            if (length != 0) {
                                break;
                            }
                            pos = length;
                        }
                        pos = cursor;
                        pending = 0;
                        continue;
                    }
                    if (length <= pos) {
                        String text = new String(chars).intern();
                        // Each completed string is stored in decoded[slot], and the switch moves
                        // to the next slot and state; state 9 fills the last of the 11 slots,
                        // publishes the array as TEXTS and leaves both loops.
                        switch (state) {
                            case 0:
                                decoded[slot] = text;
                                encoded = "";
                                slot = 2;
                                state = 1;
                                break;
                            case 1:
                                decoded[slot] = text;
                                encoded = "";
                                slot = 3;
                                state = 2;
                                break;
                            case 2:
                                decoded[slot] = text;
                                encoded = "";
                                state = 3;
                                slot = 4;
                                break;
                            case 3:
                                decoded[slot] = text;
                                encoded = "";
                                state = 4;
                                slot = 5;
                                break;
                            case 4:
                                decoded[slot] = text;
                                encoded = "";
                                slot = 6;
                                state = 5;
                                break;
                            case 5:
                                decoded[slot] = text;
                                encoded = "";
                                slot = 7;
                                state = 6;
                                break;
                            case 6:
                                decoded[slot] = text;
                                encoded = "";
                                slot = 8;
                                state = 7;
                                break;
                            case 7:
                                decoded[slot] = text;
                                encoded = "";
                                slot = 9;
                                state = 8;
                                break;
                            case 8:
                                decoded[slot] = text;
                                slot = 10;
                                encoded = "";
                                state = 9;
                                break;
                            case 9:
                                decoded[slot] = text;
                                TEXTS = decoded;
                                break outer;
                            default:
                                decoded[slot] = text;
                                encoded = "";
                                state = 0;
                                slot = 1;
                                break;
                        }
                        break;
                    }
                    pending = 1;
                }
            }
        }

        /**
         * Copies both lists into new ArrayLists so that later addAll calls append to the loader's
         * own lists and never change the caller's lists.
         */
        ConversationLoader(String key, List<MessageProto.MsgInfo> messages, List<MessageProto.MsgInfo> otherMessages, Listener listener) {
            super(key, listener);
            this.messages = new ArrayList(messages);
            this.otherMessages = new ArrayList(otherMessages);
        }

        @Override
        protected final void loadConversation() {
            long myUid = AppInfo.getUid();
            // A zero uid or a mismatch with the task's userId ends this loader with code 871300
            // before any lookup or database work.
            if (0 == myUid || userId != myUid) {
                callback.onTaskFinished(871300);
                return;
            }
            // More than one part means a single chat between two users, one part means a group.
            String[] strs = key.split("");
            if (strs.length > 1) {
                Long otherUid = 0L;
                // Keeps the last part that differs from myUid. For example, parts "10" and "20"
                // with myUid 10 give otherUid 20, while "10" and "10" leave it at 0.
                for (String s : strs) {
                    if (Long.parseLong(s) != myUid) {
                        otherUid = Long.parseLong(s);
                    }
                }
                // A key made only of the user's own uid is treated as a chat with oneself.
                if (0 == otherUid) {
                    otherUid = myUid;
                }
                // Effectively final copy of otherUid, so the anonymous callback below can read it
                // when it calls getAppKey.
                final Long targetUid = otherUid;
                ContactHelper.getUserNames(otherUid, new ContactHelper.ContactCallback(false) {
                    @Override
                    public final void gotResult(int responseCode, String errorDes, List<String> contacts) {
                        // A 898002 code, an empty contact list or a blank first name ends the
                        // loader with -100 and creates no conversation.
                        if (898002 == responseCode || contacts.isEmpty() || TextUtils.isEmpty(contacts.get(0))) {
                            callback.onTaskFinished(-100);
                            return;
                        }
                        boolean isExist = false;
                        // Only a zero code with a name goes on to sync. Any other code is passed
                        // straight to onTaskFinished below.
                        if (responseCode == 0 && !contacts.isEmpty()) {
                            String userName = contacts.get(0);
                            String appKey = ContactHelper.getAppKey(targetUid);
                            ConversationManager conversationManager = ConversationManager.getInstance();
                            InternalConversation singleConversation = conversationManager.getSingleConversation(userName, appKey);
                            // isExist records whether the conversation was already stored, which
                            // syncConversation later uses to decide whether an empty result
                            // deletes it.
                            if (singleConversation == null) {
                                singleConversation = conversationManager.createConversation(ConversationType.single, userName, appKey, null, 0L);
                            } else {
                                isExist = true;
                            }
                            syncConversation(key, singleConversation, isExist);
                            return;
                        }
                        callback.onTaskFinished(responseCode);
                    }
                });
            } else if (strs.length == 1) {
                Long groupId = Long.parseLong(strs[0]);
                ConversationManager conversationManager2 = ConversationManager.getInstance();
                // A group is looked up by its numeric id but created with the raw key text as its
                // target and an empty app key.
                InternalConversation groupConversation = conversationManager2.getGroupConversation(groupId);
                boolean isExist2 = false;
                if (groupConversation == null) {
                    groupConversation = conversationManager2.createConversation(ConversationType.group, strs[0], "", null, 0L);
                } else {
                    isExist2 = true;
                }
                syncConversation(key, groupConversation, isExist2);
            }
        }

        /**
         * A null list is ignored, so merging a batch without messages leaves the current list
         * unchanged.
         */
        final void addMessages(List<MessageProto.MsgInfo> list) {
            if (list != null) {
                messages.addAll(list);
            }
        }

        final void addOtherMessages(List<MessageProto.MsgInfo> list) {
            if (list != null) {
                otherMessages.addAll(list);
            }
        }

        /**
         * Collects the server message ids, adds them to the conversation, and then ends the loader
         * in one of three ways. It deletes a newly created conversation that received no ids,
         * finishes with -100 when an existing one got none, and otherwise hands the ids to the
         * task manager, whose callback supplies the final code.
         */
        private void syncConversation(String conversationKey, InternalConversation conversation, boolean isExist) {
            LogUtil.infoLong(TEXTS[0], TEXTS[10] + conversationKey + TEXTS[5] + messages.size() + TEXTS[7] + otherMessages.size());
            // The uid is checked again here because the single-chat path arrives after an
            // asynchronous contact lookup, during which the user may have changed.
            if (userId != AppInfo.getUid()) {
                LogUtil.warnLong(TEXTS[0], TEXTS[3]);
                callback.onTaskFinished(871300);
                return;
            }
            // Despite its name, hashSet is an ArrayList of ids of messages sent by userId, drawn
            // from both lists, and duplicates are kept. For example, main messages 1 (own) and 2
            // plus other message 3 (own) give serverMessageList [1,2], serverOtherMessageList [3]
            // and hashSet [1,3].
            Collection hashSet = new ArrayList();
            List<Long> serverMessageList = new ArrayList();
            List<Long> serverOtherMessageList = new ArrayList();
            if (messages != null) {
                for (MessageProto.MsgInfo message : messages) {
                    long msgId = message.getMsgId();
                    LogUtil.debug(TEXTS[0], TEXTS[2] + msgId + TEXTS[4] + message.getMsgTime());
                    serverMessageList.add(Long.valueOf(msgId));
                    if (userId == message.getFromUid()) {
                        hashSet.add(Long.valueOf(msgId));
                    }
                }
            }
            if (otherMessages != null) {
                for (MessageProto.MsgInfo messageExtend : otherMessages) {
                    long msgId2 = messageExtend.getMsgId();
                    LogUtil.debug(TEXTS[0], TEXTS[6] + msgId2 + TEXTS[9] + messageExtend.getMsgTime());
                    serverOtherMessageList.add(Long.valueOf(msgId2));
                    if (userId == messageExtend.getFromUid()) {
                        hashSet.add(Long.valueOf(msgId2));
                    }
                }
            }
            conversation.addServerMsgIds(serverMessageList);
            conversation.addServerMsgIds(serverOtherMessageList);
            // The conversation was created by this loader and received no messages, so it is
            // deleted again, by target id and app key for single chats or by parsed group id
            // otherwise.
            if (serverMessageList.isEmpty() && serverOtherMessageList.isEmpty() && !isExist) {
                if (conversation.getType() == ConversationType.single) {
                    JMessageClient.deleteSingleConversation(conversation.getTargetId(), conversation.getTargetAppKey());
                } else {
                    JMessageClient.deleteGroupConversation(Long.parseLong(conversation.getTargetId()));
                }
                LogUtil.debug(TEXTS[0], TEXTS[8]);
                callback.onTaskFinished(-100);
            } else if (serverMessageList.isEmpty() && serverOtherMessageList.isEmpty()) {
                LogUtil.debug(TEXTS[0], TEXTS[1]);
                callback.onTaskFinished(-100);
            } else {
                // Passes the key, both id lists and the own-sent ids to the task manager, together
                // with the userId and a fresh value from paramsSupplier.
                taskManager.prepareToRequest(userId, paramsSupplier.get(), conversationKey, new GetChatMsgTaskMng.GetMessageContentCallback() {
                    private static final String[] TEXTS;

                    // Decodes the string table.
                    static {
                        String[] decoded = new String[3];
                        String encoded = "";
                        int state = -1;
                        int slot = 0;
                        outer: while (true) {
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
                                    int cursor = pos;
                                    while (true) {
                                        char ch = chars[pos];
                                        int keyIndex = cursor % 5;
                                        chars[pos] = (char) (ch
                                                ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 91 : 108 : 7 : 70 : 71));
                                        cursor++;
                                        if (length != 0) {
                                            break;
                                        }
                                        pos = length;
                                    }
                                    pos = cursor;
                                    pending = 0;
                                    continue;
                                }
                                if (length <= pos) {
                                    String text = new String(chars).intern();
                                    // Same scheme as the loader's table with three slots: state -1
                                    // fills slot 0, state 0 fills slot 1, and state 1 fills slot 2
                                    // and publishes TEXTS.
                                    if (state != 0) {
                                        if (state == 1) {
                                            decoded[slot] = text;
                                            TEXTS = decoded;
                                            break outer;
                                        }
                                        decoded[slot] = text;
                                        encoded = "";
                                        state = 0;
                                        slot = 1;
                                    } else {
                                        decoded[slot] = text;
                                        encoded = "";
                                        slot = 2;
                                        state = 1;
                                    }
                                    break;
                                }
                                pending = 1;
                            }
                        }
                    }

                    @Override
                    public final void gotResult(int responseCode, String errorDes, GetChatMsgTaskMng.ConvEntity result) {
                        LogUtil.debug(TEXTS[0], TEXTS[1] + responseCode + TEXTS[2] + result);
                        callback.onTaskFinished(responseCode);
                    }
                }, serverMessageList, serverOtherMessageList, hashSet);
            }
        }
    }

    private static ConversationSyncTask instance;
    private static final String[] TEXTS;
    /**
     * A LinkedHashMap, so loaders are started in the order their keys first appear across the
     * responses.
     */
    private Map<String, ConversationLoader> entries = new LinkedHashMap();

    // Decodes the string table.
    static {
        String[] decoded = new String[3];
        String encoded = "";
        int state = -1;
        int slot = 0;
        outer: while (true) {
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
                    int cursor = pos;
                    while (true) {
                        char ch = chars[pos];
                        int keyIndex = cursor % 5;
                        chars[pos] = (char) (ch ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 86 : 111 : 15 : 2 : 84));
                        cursor++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = cursor;
                    pending = 0;
                    continue;
                }
                if (length <= pos) {
                    String text = new String(chars).intern();
                    // State -1 fills slot 0, state 0 fills slot 1, and state 1 fills slot 2, then
                    // assigns TEXTS and exits.
                    if (state != 0) {
                        if (state == 1) {
                            decoded[slot] = text;
                            TEXTS = decoded;
                            break outer;
                        }
                        decoded[slot] = text;
                        encoded = "";
                        state = 0;
                        slot = 1;
                    } else {
                        decoded[slot] = text;
                        encoded = "";
                        slot = 2;
                        state = 1;
                    }
                    break;
                }
                pending = 1;
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized ConversationSyncTask getInstance() {
        if (instance == null) {
            instance = new ConversationSyncTask();
        }
        return instance;
    }

    /**
     * Private constructor that hands the GetChatMsgTaskMng singleton to the base class, and only
     * getInstance calls it.
     */
    private ConversationSyncTask() {
        super(GetChatMsgTaskMng.getInstance());
    }

    @Override
    protected final int getTotalCount(Packet pktRequest) {
        return ((MessageProto.ChatMsgSync) pktRequest.getBody()).getTotalCount();
    }

    /**
     * Returns 0 when the packet carries no chat message list instead of reading an unread count
     * from it.
     */
    @Override
    protected final int getUnreadCount(Packet pktRequest) {
        MessageProto.ChatMsgSync chatMessageList = (MessageProto.ChatMsgSync) pktRequest.getBody();
        if (chatMessageList.getChatMsgs() == null) {
            return 0;
        }
        return chatMessageList.getChatMsgs().getUnreadCount();
    }

    /**
     * A zero latest id in the packet leaves the stored latestMsgId unchanged. For example, a
     * stored 500 and a packet with 0 return 500, while a packet with 620 stores and returns 620.
     */
    @Override
    protected final long getLatestMsgId(Packet pktRequest) {
        MessageProto.ChatMsgSync chatMessageList = (MessageProto.ChatMsgSync) pktRequest.getBody();
        if (0 != chatMessageList.getLatestMsgId()) {
            latestMsgId = chatMessageList.getLatestMsgId();
        }
        return latestMsgId;
    }

    /**
     * Persists the new latest id both in AppInfo under the current uid and through
     * SyncStateHelper. It skips both when the task's userId no longer equals the current uid, so
     * one account's id is not saved under another.
     */
    @Override
    protected final void onLatestIdChanged(long latestMsgId) {
        if (userId != AppInfo.getUid()) {
            LogUtil.warnLong(TEXTS[1], TEXTS[2]);
            return;
        }
        LogUtil.infoLong(TEXTS[1], TEXTS[0] + latestMsgId);
        AppInfo.setLatestMsgId(AppInfo.getUid(), latestMsgId);
        SyncStateHelper.saveLatestMsgId(GlobalContext.appContext, latestMsgId, CallbackHelper.getDefaultCallback());
    }

    /**
     * The cache size is the number of distinct conversation keys waiting to load.
     */
    @Override
    protected final int getCacheSize() {
        return entries.size();
    }

    @Override
    public final void clear() {
        super.clear();
        entries.clear();
    }

    /**
     * Rebuilds all loaders from the collected responses and starts them. It clears the task
     * manager cache, pendingCount and entries first, so that nothing from an earlier sync is
     * counted or loaded again.
     */
    @Override
    protected final void refresh(BasicCallback imCallback) {
        super.refresh(imCallback);
        taskManager.clearCache();
        pendingCount.set(0);
        entries.clear();
        for (Iterator iterator = responses.values().iterator(); iterator.hasNext();) {
            MessageProto.ChatMsgSync value = (MessageProto.ChatMsgSync) iterator.next();
            // After the loop, latestMsgId holds the last non-zero id in the responses' iteration
            // order.
            if (0 != value.getLatestMsgId()) {
                latestMsgId = value.getLatestMsgId();
            }
            for (MessageProto.ConvMsgs recent : value.getChatMsgs().getConvMsgsList()) {
                String convKey = recent.getConvKey().toStringUtf8();
                List<MessageProto.MsgInfo> inMessages = recent.getMsgsList();
                List<MessageProto.MsgInfo> outMessages = recent.getOtherMsgsList();
                ConversationLoader loader = entries.get(convKey);
                // A key seen in an earlier response gets its lists appended to the existing
                // loader, so each key still produces one loader and one finished call.
                if (loader != null) {
                    loader.addMessages(inMessages);
                    loader.addOtherMessages(outMessages);
                } else {
                    loader = new ConversationLoader(convKey, inMessages, outMessages, listener);
                    entries.put(convKey, loader);
                }
            }
        }
        // The total is set before any loader starts because group loaders can call onTaskFinished
        // synchronously inside loadConversation, before later loaders have started.
        setTaskCount(entries.size());
        for (ConversationLoader conversationLoader : entries.values()) {
            conversationLoader.loadConversation();
        }
    }
}
