/*
 * Turns a batch of incoming read-count update messages into the last message time of a
 * conversation. execute must run first: it parses each message's JSON, skips messages sent by the
 * current user, and keeps only the newest update per target in mCntUpdate. executeWithCallback
 * then walks that map. It creates or updates a single conversation after an asynchronous user-name
 * lookup, or a group conversation at once. Each handled entry ends in finishWithResult.
 */
package cn.jpush.im.android.helpers.receipt.task;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.protocol.message.MessageProto;
import cn.jpush.im.android.database.ConversationManager;
import cn.jpush.im.android.util.ContactHelper;
import cn.jpush.im.android.util.JsonUtil2;
import cn.jpush.im.android.util.LogUtil;
import cn.jpush.im.android.tasks.JsonModels;
import cn.jpush.im.api.BasicCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadCntUpdateTask extends BaseReceiptTask {

	private static final String TAG = ReadCntUpdateTask.class.getSimpleName();

	/**
	 * Newest update per target id. It stays empty until execute runs.
	 */
	private Map<Long, JsonModels.ReadCntUpdateEntity> mCntUpdate = new HashMap<>();

	public ReadCntUpdateTask(List<MessageProto.MessageItem> messages) {
		super(messages);
	}

	@Override
	public final void execute() {
		JsonModels.ReadCntUpdateEntity update;
		for (MessageProto.MessageItem content : messages) {
			// Updates that came from this user's own uid are logged and dropped.
			if (JCoreInterface.getUid() == content.getFromUid()) {
				LogUtil.warn(TAG, STRINGS[2]);
				continue;
			}

			update = JsonUtil2.fromJson(content.getContent().toStringUtf8(), JsonModels.ReadCntUpdateEntity.class);
			// The message's own time replaces any time in the JSON body, so the ordering below
			// uses server message times.
			update.mTime = content.getTime();

			JsonModels.ReadCntUpdateEntity cached = mCntUpdate.get(update.target);
			LogUtil.debug(TAG, STRINGS[0] + update);
			// The strict comparison keeps the first update seen when times tie. Example: for
			// target 42 at times 100, 90 and 100, the first 100 is kept.
			if (cached == null || cached.mTime < update.mTime) {
				mCntUpdate.put(update.target,update);
			}
		}
		LogUtil.debug(TAG, STRINGS[1] + mCntUpdate);
	}

	@Override
	public final void executeWithCallback(final BasicCallback callback) {
		// With nothing to apply, the callback still gets code 0.
		if (mCntUpdate.isEmpty()) {
			finishWithResult(callback, 0, STRINGS[3]);
			return;
		}
		for (final JsonModels.ReadCntUpdateEntity entity : mCntUpdate.values()) {
			LogUtil.debug(TAG, STRINGS[4] + entity);
			switch (entity.type) {
			case 3:
				// Type 3 is a single chat. The target id must first be resolved to a user name, so
				// the update finishes inside this asynchronous callback.
				ContactHelper.getUserNames(entity.target, new ContactHelper.ContactCallback(false) {
					@Override
					public final void gotResult(int status, String desc, List<String> uids) {
						// Without a resolved name, nothing is written, but the lookup's status is
						// still passed on.
						if (uids != null && !uids.isEmpty()) {
							String targetUserName = uids.get(0);
							String appKey = ContactHelper.getAppKey(entity.target);

							ConversationType conversationType = ConversationType.single;
							// The conversation is created if needed, and its date is set only when
							// create returns one.
							if (ConversationManager
									.getInstance().createConversation(conversationType, targetUserName, appKey) != null) {
								ConversationManager.getInstance().setLastMsgDate(
										conversationType, targetUserName, appKey, entity.mTime);
							}
						}
						finishWithResult(callback, status, desc);
					}
				});
				break;
			case 4:
				// Type 4 is a group: the numeric target becomes the conversation id, with an empty
				// app key.
				String targetId = String.valueOf(entity.target);

				ConversationType conversationType = ConversationType.group;
				if (ConversationManager
						.getInstance().createConversation(conversationType, targetId, "") != null) {
					ConversationManager.getInstance().setLastMsgDate(conversationType, targetId, "", entity.mTime);
				}
				finishWithResult(callback, 0, STRINGS[3]);
				break;
			// Other types change nothing and do not call finishWithResult.
			default:
				break;
			}
		}
	}

	/**
	 * Log texts and callback descriptions, indexed 0 to 4 above and filled once by the static
	 * block.
	 */
	private static final String[] STRINGS;

	// Decodes the XOR-obfuscated strings used by this task.
	static {
		String str[] = new String[5];
		String encoded[] = { "", "", "", "", "" };
		for (int j = 0; j < str.length; j++) {
			char ac[] = encoded[j].toCharArray();
			int l = 0;
			do {
				char c1;
				switch (l % 5) {
				case 0:
					c1 = '+';
					break;

				case 1:
					c1 = 'o';
					break;

				case 2:
					c1 = '\r';
					break;

				case 3:
					c1 = ',';
					break;

				default:
					c1 = (char) 28;
					break;
				}
				ac[l] = (char) (ac[l] ^ c1);
			} while (++l < ac.length);
			str[j] = new String(ac).intern();
		}
		STRINGS = str;
	}
}
