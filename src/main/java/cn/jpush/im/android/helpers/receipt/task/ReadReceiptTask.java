/*
 * Applies a batch of incoming read receipts to existing conversations. execute parses each
 * message's JSON, ignores the user's own messages, and merges the message ids of all receipts that
 * share a target into one entry in receipts. executeWithCallback then marks those ids as read on
 * the matching single or group conversation. Single chats need an asynchronous user-name lookup
 * first. Unlike read-count updates, no conversation is created here.
 */
package cn.jpush.im.android.helpers.receipt.task;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.models.Conversation2;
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

public class ReadReceiptTask extends BaseReceiptTask {
	private static final String TAG = ReadReceiptTask.class.getSimpleName();

	/**
	 * One merged receipt per target id. It is filled only by execute.
	 */
	private Map<Long, JsonModels.ReadReceiptEntity> receipts = new HashMap<Long, JsonModels.ReadReceiptEntity>();

	public ReadReceiptTask(List<MessageProto.MessageItem> messages) {
		super(messages);
	}

	@Override
	public final void execute() {
		JsonModels.ReadReceiptEntity receiptEntity;
		for (MessageProto.MessageItem content : this.messages) {
			// Receipts sent from this user's own uid are only logged.
			if (JCoreInterface.getUid() == content.getFromUid()) {
				LogUtil.warn(TAG, STRINGS[0]);
			} else {
				receiptEntity = JsonUtil2
						.fromJson(content.getContent().toStringUtf8(), JsonModels.ReadReceiptEntity.class);
				// The ids come from the message item, not from the JSON body.
				receiptEntity.setMsgIds(content.getMsgIdList());
				JsonModels.ReadReceiptEntity cached = this.receipts.get(receiptEntity.target);
				LogUtil.debug(TAG, STRINGS[1] + receiptEntity);
				// The first receipt for a target stays in the map, and later ones only append
				// their ids to it. Example: receipts for target 7 with ids [1,2] and then [3]
				// become one entry with [1,2,3].
				if (cached == null)
					this.receipts.put(receiptEntity.target, receiptEntity);
				else
					cached.addToMsgIdList(receiptEntity.getMsgIds());
			}
		}
		LogUtil.debug(TAG, STRINGS[2] + this.receipts);
	}

	@Override
	public final void executeWithCallback(final BasicCallback callback) {
		// An empty batch still reports code 0.
		if (this.receipts.isEmpty()) {
			finishWithResult(callback, 0, STRINGS[3]);
			return;
		}
		for (final JsonModels.ReadReceiptEntity entity : this.receipts.values()) {
			final Long target = entity.target;
			switch (entity.type) {
				// Types other than 3 and 4 are skipped without calling finishWithResult.
				default:
					break;
				case 3:
					// Type 3 is a single chat: the target id is resolved to a user name before the
					// conversation can be found.
					ContactHelper.getUserNames(entity.target, new ContactHelper.ContactCallback() {
						@Override
						public final void gotResult(int status, String desc, List<String> uids) {
							// Ids are applied only on a successful lookup with at least one name.
							// The callback still gets the lookup's status either way.
							if (status == 0 && !uids.isEmpty()) {
								String targetUserName = uids.get(0);
								String appKey = ContactHelper.getAppKey(target);
								// Only an existing conversation is updated; a missing one is left
								// alone.
								Conversation2 c2 = ConversationManager.getInstance().getSingleConversation(targetUserName,
										appKey);
								if (c2 != null)
									c2.applyReadReceipts(entity.getMsgIds());
							}
							finishWithResult(callback, status, desc);
						}
					});
					break;
				case 4:
					// Type 4 is a group, looked up directly by its numeric id.
					Conversation2 c = ConversationManager.getInstance().getGroupConversation(entity.target);
					if (c != null)
						c.applyReadReceipts(entity.getMsgIds());
					finishWithResult(callback, 0, STRINGS[3]);
					break;
			}
		}
	}

	private static final String[] STRINGS;

	// Decodes the XOR-obfuscated strings used by this task.
	static {
		String str[] = new String[4];
		String encoded[] = { "", "", "", "" };
		for (int j = 0; j < str.length; j++) {
			char ac[] = encoded[j].toCharArray();
			int l = 0;
			do {
				char c1;
				switch (l % 5) {
				case 0:
					c1 = 't';
					break;

				case 1:
					c1 = ')';
					break;

				case 2:
					c1 = 'j';
					break;

				case 3:
					c1 = 'S';
					break;

				default:
					c1 = '\177';
					break;
				}
				ac[l] = (char) (ac[l] ^ c1);
			} while (++l < ac.length);
			str[j] = new String(ac).intern();
		}
		STRINGS = str;
	}
}
