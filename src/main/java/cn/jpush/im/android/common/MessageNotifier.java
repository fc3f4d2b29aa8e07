/*
 * Turns incoming message packets and synced chat messages into local messages and delivers them to
 * the app. It raises message events and posts status-bar notifications for them. Image and voice
 * messages are held back until their media download completes. Until start2 runs, or after stop,
 * delivery is parked in a queue of PendingNotification entries. start2 drains that queue on a new
 * thread through dispatchMessage. dispatchMessage fetches missing group or user data, updates the
 * conversation, posts the event and calls showNotification, which applies the mute rules, builds
 * the text and posts one notification per conversation.
 */
package cn.jpush.im.android.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.jpush.im.android.AppInfo;
import cn.jpush.im.android.GlobalContext;
import cn.jpush.im.android.async.Task;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.MessageBaseEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.model.InternalConversation;
import cn.jpush.im.android.model.InternalGroupInfo;
import cn.jpush.im.android.model.InternalUserInfo;
import cn.jpush.im.android.model.LocalMessage;
import cn.jpush.im.android.protocol.im.MessageProto;
import cn.jpush.im.android.protocol.im.PacketProto;
import cn.jpush.im.android.protocol.im.ReceiptProto;
import cn.jpush.im.android.database.ConversationManager;
import cn.jpush.im.android.database.GroupDao;
import cn.jpush.im.android.database.UserCache;
import cn.jpush.im.android.e.download.MediaDownloader;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.android.tasks.AbstractTask;
import cn.jpush.im.android.tasks.GetGroupInfoTask;
import cn.jpush.im.android.tasks.GetGroupMembersTask;
import cn.jpush.im.android.tasks.GetUserInfoTask;
import cn.jpush.im.android.util.CallbackHelper;
import cn.jpush.im.android.util.LogUtil;
import cn.jpush.im.android.util.MessageFactory;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 消息通知中心：维护待处理消息队列，分发消息事件并显示通知栏消息。
 * 提供方法给消息到达的时候进行判断该消息是否需要下载多媒体文件。
 */
public final class MessageNotifier {
    /**
     * Each table is built once, at class load, by decodeStrings with its own five-entry key;
     * members below read entries only by index.
     */
    private static final String[] strings = decodeStrings(new String[]{
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", ""
    }, new int[]{45, 101, 43, 124, 99});

    /** 队列处理线程使用的字符串 */
    private static final String[] queueStrings = decodeStrings(new String[]{"", ""},
            new int[]{106, 123, 37, 58, 70});

    /** 下载完成回调使用的字符串 */
    private static final String[] callbackStrings = decodeStrings(new String[]{"", ""},
            new int[]{81, 49, 3, 124, 29});

    /**
     * Lazily created singleton, guarded by the synchronized getInstance.
     */
    private static MessageNotifier instance;
    /**
     * Set true by start2 and false by stop; enqueueMessage reads it to choose between queueing and
     * immediate dispatch.
     */
    private AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Time in milliseconds of the last notification allowed to ring, vibrate or flash;
     * showNotification uses it for the five-second quiet window.
     */
    private long lastNotifyTime = 0;

    /**
     * Holds deferred dispatches while delivery is not started; stop clears it and start2's worker
     * thread drains it.
     */
    private SyncQueue queue = new SyncQueue();

    /**
     * Read from GlobalContext.context when the singleton is built, so that context must be set
     * before the first getInstance call.
     */
    private NotificationManager notificationManager = (NotificationManager) GlobalContext.context.getSystemService(strings[28]);
    /**
     * Its icon field supplies both the small and the large notification icon.
     */
    private ApplicationInfo appInfo = GlobalContext.context.getApplicationInfo();

    private MessageNotifier() {}

    /**
     * 按字符位置与密钥循环异或，还原字符串
     */
    private static String[] decodeStrings(String[] encoded, int[] key) {
        // The output array keeps the input's order, so decoded[i] comes from encoded[i].
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            // Each character is XORed with the key entry at its position modulo 5, so position 7
            // uses key[2] and position 10 wraps back to key[0].
            do {
                chars[pos] = (char) (chars[pos] ^ key[pos % 5]);
                pos++;
            } while (pos < chars.length);
            // Interned so equal decoded strings share one instance.
            decoded[index] = new String(chars).intern();
        }
        return decoded;
    }

    /**
     * 处理收到的消息包：生成消息，需要时先下载多媒体文件，再交给待处理队列
     */
    public final LocalMessage handleMessage(PacketProto.Packet packet, boolean isOnline, boolean updateConversation, int conversationFrom) {
        // Without the registered callback no message object is built and the caller receives null.
        if (!CallbackHelper.isRegistered(strings[40])) {
            LogUtil.warnLong(strings[0], strings[42]);
            return null;
        }

        String str = packet.getContent().toStringUtf8();
        LogUtil.debug(strings[0], strings[41] + str);

        // conversationFrom is passed straight to the factory; onPacketAsync always passes 0.
        LocalMessage message = (LocalMessage) MessageFactory.createMessage(packet, conversationFrom);

        // downloadMedia returns true only when it started an image or voice download, and then its
        // callback enqueues later; every other type is enqueued at once. The message is returned
        // right away even while its download is pending.
        if (!downloadMedia(message, isOnline, updateConversation, false)) {
            enqueueMessage(message, isOnline, updateConversation);
        }
        return message;
    }

    /**
     * Chatroom messages are wrapped as a one-item list in a ChatRoomMessageEvent. Everything else,
     * including a null message, becomes a MessageEvent, and the event is posted on the default
     * EventBus.
     */
    public static void postMessageEvent(final int err, final String desc, final Message msg) {
        MessageBaseEvent eventMsg;
        if (msg != null && msg.getTargetType() == ConversationType.chatroom) {
            eventMsg = new ChatRoomMessageEvent(err, desc, Collections.singletonList(msg));
        } else {
            eventMsg = new MessageEvent(err, desc, msg);
        }

        EventBus.getDefault().post(eventMsg);
    }

    /**
     * Bypasses dispatchMessage, so it skips the conversation update and the receive-direction
     * check and goes straight to the mute and throttle rules.
     */
    public final void notifyMessage(LocalMessage msg) {
        if (msg != null) {
            showNotification(msg);
        }
    }

    public final void cancelNotification(final String targetID, final String appKey) {
        if (targetID != null && appKey != null) {
            // Uses the same id that showNotification builds from targetID plus appKey, so it
            // removes exactly that conversation's notification.
            notificationManager.cancel((targetID + appKey).hashCode());
        }
    }

    public final void onPacketAsync(final PacketProto.Packet packet) {
        // Runs on the Task executor as an online message that also updates the conversation, with
        // conversationFrom 0.
        Task.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                MessageNotifier.this.handleMessage(packet, true, true, 0);
                return null;
            }
        });
    }

    public final void onMessageAsync(final MessageProto.ChatMessage iMessage, final int conversationFrom) {
        // Always asks for a notification; processSyncMessage also always updates the conversation.
        Task.submit(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                MessageNotifier.this.processSyncMessage(iMessage, true, conversationFrom);
                return null;
            }
        });
    }

    /**
     * Builds a batch of messages for one target and returns the list, or null when the callback is
     * not registered or the factory yields null. unreadAtMsgList must not be null because isEmpty
     * is called on it.
     */
    public final Collection<LocalMessage> handleMessages(final long targetID, final List<MessageProto.ChatMessage> messages,
                                                         final Map<Long, ReceiptProto.ReceiptInfo> receiptInfos,
                                                         final Collection<Long> unreadAtMsgList,
                                                         final Collection<Long> atAllMsgIds) {
        if (!CallbackHelper.isRegistered(strings[45])) {
            LogUtil.warnLong(strings[0], strings[46]);
            return null;
        }

        final List<LocalMessage> list = MessageFactory.createMessages(targetID, messages, receiptInfos, unreadAtMsgList, atAllMsgIds);
        if (list == null) {
            return null;
        }

        Object[] localMessages = list.toArray();
        // A notification is wanted for the batch only when there are unread @ messages.
        boolean showNotification = !unreadAtMsgList.isEmpty();
        int length = localMessages.length;
        LocalMessage msg = null;
        LocalMessage notifyMsg = null;
        boolean last = false;
        //只为最近 20 条消息下载多媒体文件
        for (int i = 0; i < length; i++) {
            msg = (LocalMessage) localMessages[i];
            // Only the last 20 messages get media. With 25 messages, length - 20 is 5, so indices
            // 5 to 24 qualify and 0 to 4 do not.
            boolean download = length <= 20 || length - 20 <= i;
            download = download && (msg.getContentType() == ContentType.image || msg.getContentType() == ContentType.voice);
            // Tracks the latest message whose config allows a notification; it may stay null if
            // none does.
            if (msg.getNotificationConfig().isShowNotification()) {
                notifyMsg = msg;
            }
            // Only the final index can carry the notification request, so at most one notification
            // is raised per batch.
            last = (length - 1 == i);

            //需要下载的消息
            if (download) {
                // batch is true; the callback later enqueues with updateConversation false, and
                // only the last message can ask to notify.
                downloadMedia(msg, showNotification && last, false, true);
            }
            //不需要下载的消息：如果需要通知，而且是最后一条消息，则通知最近一条允许通知的消息
            else if (showNotification && last) {
                // Non-media messages other than this last one are not enqueued at all. Here the
                // remembered notifyMsg, possibly an earlier message, is enqueued without a
                // conversation update; if it is null, dispatchMessage just logs and returns.
                enqueueMessage(notifyMsg, true, false);
            }
        }
        return list;
    }

    /**
     * 未启动时将消息加入待处理队列，否则直接分发
     */
    private void enqueueMessage(LocalMessage msg, boolean showNotification, boolean updateConversation) {
        // While stopped, the call and its flags are stored so start2 can replay them in the same
        // order later.
        if (!started.get()) {
            LogUtil.debug(strings[0], strings[43] + queue.size);
            queue.addItem(new PendingNotification(msg, showNotification, updateConversation));
            return;
        }

        LogUtil.debug(strings[0], strings[44]);
        dispatchMessage(msg, showNotification, updateConversation);
    }

    /**
     * 清除所有通知，停止分发并清空待处理队列
     */
    public final void stop() {
        // Removes every notification posted through this manager, not just this class's ones,
        // before queueing resumes.
        notificationManager.cancelAll();
        started.set(false);
        queue.clear();
    }

    /**
     * 循环读取消息队列，并且处理
     */
    public final void start2() {
        // From here on enqueueMessage dispatches directly, and the thread below drains only what
        // was queued before.
        started.set(true);
        if (started.get()) {
            LogUtil.debug(strings[0], strings[1] + queue.size);
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    // The loop ends as soon as the queue reports no items, so this thread does not
                    // wait for new arrivals.
                    while (queue.hasItems()) {
                        LogUtil.debug(queueStrings[0], queueStrings[1] + queue.size);
                        PendingNotification notification = (PendingNotification) queue.take();
                        dispatchMessage(notification.message, notification.showNotification, notification.updateConversation);
                    }
                }
            }).start();
        }
    }

    /**
     * Same flow as handleMessage for a ChatMessage, but the conversation is always updated; it
     * returns null when the callback is not registered.
     */
    private LocalMessage processSyncMessage(MessageProto.ChatMessage iMessage, boolean showNotification, int conversationFrom) {
        if (!CallbackHelper.isRegistered(strings[34])) {
            LogUtil.warnLong(strings[0], strings[38]);
            return null;
        }

        MessageProto.MessageInfo info = iMessage.getMessageInfo();
        LogUtil.debug(strings[0], strings[37] + info.getBody().toStringUtf8());

        // Logs sender id, app key and platform for tracing.
        LogUtil.debug(strings[0], strings[39] + iMessage.getSender().getUserId() + strings[36]
                + iMessage.getSender().getAppKey() + strings[35] + iMessage.getSender().getPlatform());

        LocalMessage message = (LocalMessage) MessageFactory.createMessage(iMessage, conversationFrom);

        // Immediate enqueue happens only when no media download was started.
        if (!downloadMedia(message, showNotification, true, false)) {
            enqueueMessage(message, showNotification, true);
        }

        return message;
    }

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public static synchronized MessageNotifier getInstance() {
        if (instance == null) {
            instance = new MessageNotifier();
        }
        return instance;
    }

    /**
     * 根据消息的类型判断是否需要下载，如果需要则开始下载，返回 true，否则返回 false
     *
     * @param msg                待判断的消息
     * @param showNotification   是否显示通知栏消息
     * @param updateConversation 是否更新会话信息
     * @param batch              是否是批量消息（离线消息）
     * @return 是则返回 true 否则返回 false
     */
    private boolean downloadMedia(final LocalMessage msg, boolean showNotification, boolean
            updateConversation, boolean batch) {
        // Each call creates a new MediaDownloader; the callback carries the flags needed to
        // enqueue after completion.
        boolean needDown = true;
        MediaDownloader mediaDownloader = new MediaDownloader();
        // Only image and voice trigger a download; file, video and all other types fall through to
        // false.
        switch(msg.getContentType()) {
            case image:
                mediaDownloader.downloadImage(msg, new MediaDownloadCallback(msg,
                        showNotification, updateConversation), batch);
                break;
            case voice:
                mediaDownloader.downloadVoice(msg, new MediaDownloadCallback(msg,
                        showNotification, updateConversation), batch);
                break;
            default:
                needDown = false;
        }
        return needDown;
    }

    /**
     * Ensures group or user data exists locally, then applies the conversation update and
     * notification for one message. A null message or missing conversation stops here.
     */
    private void dispatchMessage(LocalMessage msg, boolean showNotification, boolean
            updateConversation) {
        AbstractTask getUserInfoTask = null;
        // Null arrives from handleMessages when no message in the batch allowed a notification.
        if (msg == null) {
            LogUtil.infoLong(strings[0], strings[33]);
            return;
        }

        ConversationManager conversationManager = ConversationManager.getInstance();
        InternalConversation conversation = conversationManager.getConversation(msg.getTargetType(),
                msg.getTargetID(), msg.getTargetAppKey());
        if (conversation != null) {
            switch (conversation.getType()) {
                case group:
                    long targetID = 0;
                    try {
                        // Group conversations keep a numeric id as a string; if it does not parse,
                        // the message gets no event or notification.
                        targetID = Long.parseLong(conversation.getTargetId());
                    } catch (NumberFormatException e) {
                        LogUtil.errorLong(strings[0], strings[30]);
                        return;
                    }

                    InternalGroupInfo groupInfo = GroupDao.getGroupInfo(targetID);
                    // Missing group info starts a group-info fetch; present info with no members
                    // starts a member fetch instead.
                    if (groupInfo == null) {
                        //本地没有群信息，从服务器获取
                        getUserInfoTask = new GetGroupInfoTask(targetID, null, false, false, false);
                        getUserInfoTask.execute();
                    } else {
                        Set<Long> memberIds = groupInfo.getMemberIds();
                        if (memberIds == null || memberIds.isEmpty()) {
                            //本地没有群成员，从服务器获取
                            getUserInfoTask = new GetGroupMembersTask(targetID, null, false, true);
                            getUserInfoTask.execute();
                        }
                    }
                    break;
                case single:
                    UserInfo targetInfo = UserCache.getInstance().getUserByName(conversation.getTargetId(),
                            conversation.getTargetAppKey());
                    // A single-chat target not found in UserCache triggers one fetch from the
                    // server.
                    if (targetInfo == null) {
                        //用户不存在，从服务器获取一次
                        getUserInfoTask = new GetUserInfoTask(conversation.getTargetId(), conversation.getTargetAppKey(),
                                null, false, false, true);
                        getUserInfoTask.execute();
                    }
                    break;
                default:
            }

            if (updateConversation) {
                //发送者的本地用户信息已过期时，从服务器重新获取
                UserInfo fromUser =msg.getFromUser();
                // The sender is refetched only when the message carries a newer sender
                // modification time than the cached user, for example 1700 against 1500.
                if (fromUser != null &&(msg.getSenderUserInfoMTime()) > fromUser.getmTime()){
                    LogUtil.debug(strings[0],strings[32]);
                    new GetUserInfoTask(fromUser.getUserID(),null,true,false,false).execute();
                }

                // The last-message info is set before the event is posted, so listeners see the
                // updated conversation.
                conversation.updateLastMessageInfo(msg.getServerMessageId(), msg.getCreateTime());
                postMessageEvent(0, strings[31], msg);
            }

            // Only received messages notify; messages sent by this account never do.
            if (showNotification && msg.getDirect() == MessageDirect.receive) {
                showNotification(msg);
            }

        } else {
            // Without a local conversation the message is dropped with only a debug log.
            LogUtil.debug(strings[0], strings[29]);
        }

    }

    /**
     * Decides whether to show a notification and builds it; a message that passes every rule
     * replaces any earlier notification of its conversation.
     */
    private void showNotification(LocalMessage message) {
        ConversationType type = message.getTargetType();
        // Notify mode 1 mutes every conversation.
        boolean globalDisableNotification = 1 == AppInfo.getNotifyMode() ? true : false;
        boolean targetDisableNotification = false;
        String targetId = null;
        // For single chats the key is targetID plus appKey; for other types it is targetID alone.
        // This key is compared with the currently open chat.
        if (ConversationType.single == type) {
            targetId = message.getTargetID() + message.getTargetAppKey();
            UserInfo userInfo = (UserInfo) message.getTargetInfo();
            targetDisableNotification = 1 == userInfo.getNoDisturb();
        } else {
            targetId = message.getTargetID();
            GroupInfo groupInfo = (GroupInfo) message.getTargetInfo();
            targetDisableNotification = 1 == groupInfo.getNoDisturb();
        }

        // A message without a notification config counts as allowing notification.
        boolean configShow = message.getNotificationConfig() != null ? message.getNotificationConfig().isShowNotification() : true;
        final boolean msgFromCurrentConversation = targetId.equals(GlobalContext.currentChatKey);
        // The sign bit of the notify flags suppresses notifications altogether.
        boolean inSideReceived = (AppInfo.getNotifyFlags() & 0x80000000) != 0;
        boolean isCustomNotificationMessageType =  message.getContentType() == ContentType.custom;
        boolean isCustomNotificationEnabled = (message.getNotificationConfig() != null && message.getNotificationConfig().isCustomNotficationEnabled());

        boolean showNotification = true;

        // Any single reason (global mute, target no-disturb, config, currently open chat or sign
        // bit) is enough to show nothing.
        if (globalDisableNotification || targetDisableNotification
                || !configShow
                || msgFromCurrentConversation
                || inSideReceived) {
            showNotification = false;
        }

        // Custom-type messages notify only when their config enables custom notification.
        if (isCustomNotificationMessageType && !isCustomNotificationEnabled) {
            showNotification = false;
        }

        if (showNotification) {
            long now = System.currentTimeMillis();
            int flags = AppInfo.getNotifyFlags();
            // 5 秒内的连续通知不再提醒
            if (Math.abs(now - lastNotifyTime) < 5000) {
                flags = 0;
            } else {
                lastNotifyTime = now;
            }

            InternalConversation conversation = ConversationManager.getInstance().getConversation(message.getTargetType(), message.getTargetID(), message.getTargetAppKey());
            // A conversation is needed for the unread count and title; without one nothing is
            // posted.
            if (conversation == null) {
                LogUtil.warn(strings[0], strings[8]);
                return;
            }

            int msgCount = conversation.getUnReadMsgCnt();
            InternalUserInfo member = (InternalUserInfo) message.getFromUser();

            String senderName = message.getFromName();
            // A nonempty sender name with display type 1 is kept as is. Otherwise a member note
            // name wins. Failing that, an empty name falls back to the member's display name or
            // the sender id.
            if (TextUtils.isEmpty(senderName) || message.getDisplayType().intValue() != 1) {
                if (member != null && !TextUtils.isEmpty(member.getNotename())) {
                    senderName = member.getNotename();
                } else if (TextUtils.isEmpty(senderName)) {
                    senderName = member != null ? member.getDisplayName(false) : message.getFromID();
                }
            }

            // The count suffix appears only when more than one message is unread.
            String countPrompt = msgCount > 1 ? String.format(Locale.CHINA, strings[16], msgCount) : "";
            String title = senderName;
            // Group notifications are titled by group name, then conversation title, then a fixed
            // fallback; other types keep the sender name.
            if (ConversationType.group == conversation.getType()) {
                GroupInfo group = (InternalGroupInfo) conversation.getTargetInfo();
                if (group != null && !TextUtils.isEmpty(group.getGroupName())) {
                    title = group.getGroupName();
                } else if (!TextUtils.isEmpty(conversation.getTitle())) {
                    title = conversation.getTitle();
                } else {
                    title = strings[15];
                }
            }
            // The count suffix is added before the branches below, and the custom branch later
            // replaces the whole title.
            title = title + countPrompt;

            String prompt;
            String ticker;
            // Prompt messages show their own text as both body and ticker, with no sender prefix.
            if (ContentType.prompt == message.getContentType()) {
                PromptContent promptContent = (PromptContent) message.getContent();
                prompt = promptContent.getPromptText();
                ticker = prompt;
            } else if (message.getNotificationConfig() != null && message.getNotificationConfig().isCustomNotficationEnabled()) {
                //自定义通知：只使用 notificationTitle 和 notificationText
                title = message.getNotificationConfig().getNotificationTitle();
                // The @ prefix from the config is added only when the message mentions this user
                // or everyone.
                String atHead = "";
                if (message.isAtMe() || message.isAtAll()) {
                    atHead = atHead + message.getNotificationConfig().getNotificationAtPrefix();
                }
                LogUtil.debug(strings[0],strings[19] + message.isAtMe() + strings[27] + message.isAtAll() + strings[21] + message.getNotificationConfig().getNotificationAtPrefix());

                String text = atHead + message.getNotificationConfig().getNotificationText();
                prompt = text;
                ticker = text;
                LogUtil.debug(strings[0], strings[9] + prompt);
            } else {
                // An @-all marker takes precedence over the @-me marker in the sender prefix.
                String atPrefix = message.isAtMe() ? strings[12] : "";
                String senderPrefix = (message.isAtAll() ? strings[11] : atPrefix) + senderName + "";

                // Each content type pairs the sender prefix with a fixed body text and a separate
                // ticker text; only text messages include their own content.
                switch (message.getContentType()) {
                    case text:
                        TextContent getContent = (TextContent) message.getContent();
                        prompt = senderPrefix + getContent.getText();
                        ticker = prompt;
                        break;
                    case voice:
                        prompt = senderPrefix + strings[5];
                        ticker = senderPrefix + strings[4];
                        break;
                    case location:
                        prompt = senderPrefix + strings[6];
                        ticker = senderPrefix + strings[20];
                        break;
                    case image:
                        prompt = senderPrefix + strings[22];
                        ticker = senderPrefix + strings[3];
                        break;
                    case file:
                        prompt = senderPrefix + strings[14];
                        ticker = senderPrefix + strings[2];
                        break;
                    case video:
                        prompt = senderPrefix + strings[25];
                        ticker = senderPrefix + strings[17];
                        break;
                    default:
                        prompt = senderPrefix + strings[7];
                        ticker = senderPrefix + strings[10];
                }
            }

            // The broadcast is limited to this app's package through the category and carries
            // target id, app key, conversation type and server message id.
            Intent intent = new Intent(strings[13]);
            intent.addCategory(GlobalContext.context.getPackageName());
            intent.putExtra(strings[26], message.getTargetID());
            intent.putExtra(strings[18], message.getTargetAppKey());
            intent.putExtra(strings[23], conversation.getType().toString());
            intent.putExtra(strings[24], message.getServerMessageId());
            // The request code equals the notification id, and FLAG_UPDATE_CURRENT refreshes the
            // extras of an existing intent for the same conversation.
            PendingIntent mPendingIntent = PendingIntent.getBroadcast(GlobalContext.context, (message.getTargetID() + message.getTargetAppKey()).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

            final Notification notification;
            notification = new Notification.Builder(GlobalContext.context)
                    .setContentTitle(title)
                    .setContentText(prompt)
                    .setTicker(ticker)
                    .setSmallIcon(appInfo.icon)
                    .setLargeIcon(BitmapFactory.decodeResource(GlobalContext.context.getResources(), appInfo.icon))
                    .setAutoCancel(true)
                    .setContentIntent(mPendingIntent)
                    .build();

            // Notify flag bits: 1 adds sound, 2 adds vibration and 4 adds lights. With flags 0
            // from the quiet window none are added.
            if ((flags & 1) != 0) {
                notification.defaults = notification.defaults | Notification.DEFAULT_SOUND;
            }

            if ((flags & 2) != 0) {
                notification.defaults = notification.defaults | Notification.DEFAULT_VIBRATE;
            }

            if ((flags & 4) != 0) {
                notification.flags = notification.flags | Notification.FLAG_SHOW_LIGHTS;
                notification.defaults = notification.defaults | Notification.DEFAULT_LIGHTS;
            }

            if (notification != null) {
                // 通知 id 由 targetID + appKey 的 hashCode 生成
                notificationManager.notify((message.getTargetID() + message.getTargetAppKey()).hashCode(), notification);
            }
        }
    }

    /**
     * Records one deferred dispatchMessage call with both of its flags.
     */
    private final class PendingNotification {
        public LocalMessage message;
        boolean showNotification;
        boolean updateConversation;

        public PendingNotification(LocalMessage msg, boolean showNotification, boolean
                updateConversation) {
            this.message = msg;
            this.showNotification = showNotification;
            this.updateConversation = updateConversation;
        }
    }

    /**
     * Delivers a downloaded media message through enqueueMessage with the flags captured when the
     * download began.
     */
    private final class MediaDownloadCallback extends DownloadCompletionCallback {
        private LocalMessage message;
        private boolean showNotification;
        private boolean updateConversation;

        public MediaDownloadCallback(LocalMessage msg, boolean showNotification, boolean
                updateConversation) {
            super(false);
            this.message = msg;
            this.showNotification = showNotification;
            this.updateConversation = updateConversation;
        }

        @Override
        public final void onComplete(int status, String desc, File file) {
            String targetID = message.getTargetID();
            String appKey = message.getTargetAppKey();
            ConversationType type = message.getTargetType();
            ConversationManager conversationManager = ConversationManager.getInstance();
            InternalConversation conversation = conversationManager.getConversation(type, targetID, appKey);
            // If the conversation is gone by completion time, the message is dropped with a
            // warning.
            if (conversation == null) {
                LogUtil.warn(callbackStrings[0], callbackStrings[1]);
                return;
            }

            enqueueMessage(message, showNotification, updateConversation);
        }
    }
}
