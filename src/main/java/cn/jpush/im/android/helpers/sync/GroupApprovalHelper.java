/*
 * Turns group-approval sync items into approval and refusal events. collectEvents gathers every
 * sender and recipient uid of a batch into one shared ordered set. syncGroups then fetches user
 * info for that set, and in the fetch callback walks the items. For each new item it builds an
 * event, starts a sender lookup that completes it, and records the event id. It then reports code
 * 0 to the caller. collectEvents has to run before syncGroups, because the prefetch covers only
 * the uids gathered so far.
 */
package cn.jpush.im.android.helpers.sync;

import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.event.GroupApprovalEvent;
import cn.jpush.im.android.api.event.GroupApprovalRefuseEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.protocol.im.MessageProto;
import cn.jpush.im.android.database.MemberSetCache;
import cn.jpush.im.android.util.CallbackHelper;
import cn.jpush.im.android.util.ContactHelper;
import cn.jpush.im.android.util.LogUtil;
import cn.jpush.im.api.BasicCallback;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GroupApprovalHelper extends BaseHelper {
	private static final String TAG = GroupApprovalHelper.class.getSimpleName();
	/**
	 * Shared between collectEvents and the fetch in syncGroups; the LinkedHashSet keeps first-seen
	 * order and stores a uid that appears in several items only once.
	 */
	private final Set<Long> pendingIds = new LinkedHashSet<Long>();
	private static final int[] STRING_KEY = {1, 29, 9, 9, 27};
	private static final int[] RESULT_KEY = {32, 119, 22, 30, 63};
	/**
	 * Decoded once when the class loads; entries serve as log prefixes and as the argument to the
	 * session check.
	 */
	private static final String[] strings = {
			decode("", STRING_KEY),
			decode("", STRING_KEY),
			decode("", STRING_KEY),
			decode("", STRING_KEY),
			decode("", STRING_KEY),
	};

	// XOR each character with a rotating five-value key
	private static String decode(String encoded, int[] key) {
		// The key index wraps with i % 5, so the key needs at least five entries; the sixth
		// character, for example, reuses key[0].
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char) (chars[i] ^ key[i % 5]);
		}
		// Interning lets equal decoded strings share one instance.
		return new String(chars).intern();
	}

	/**
	 * Only 56 and 57 qualify, the same two types that syncGroups turns into events; every other
	 * type is rejected.
	 */
	static boolean isApprovalEventType(int eventType) {
		if (eventType == 56 || eventType == 57) {
			return true;
		}
		return false;
	}

	@Override
	protected final void collectEvents(String s, List<MessageProto.MessageItem> list, int i, boolean b) {
		for (MessageProto.MessageItem item : list) {
			pendingIds.add(item.getFromUid());
			pendingIds.addAll(item.getToUidList());
		}
	}

	@Override
	protected final void syncGroups(final List<MessageProto.MessageItem> items, boolean b, final BasicCallback callback) {
		ContactHelper.fetchUserInfos(pendingIds, new GetUserInfoListCallback(false) {
			private final String resultMessage = decode("", RESULT_KEY);

			@Override
			public void gotResult(int i, String s, List<UserInfo> list) {
				// The items are walked only once the user-info fetch answers, so the later
				// per-item sender lookups can draw on the prefetched users.
				for (MessageProto.MessageItem item : items) {
					// When the session check fails, the item is skipped before it is recorded in
					// the cache, so it is not marked as handled.
					if (!CallbackHelper.isSessionValid(strings[2])) {
						LogUtil.warnLong(TAG, strings[4]);
						continue;
					}
					LogUtil.infoLong(TAG, new StringBuilder(strings[0]).append(item.getEventId()).toString());
				    // An event id already in the cache is skipped, so a redelivered event produces
				    // no second event.
				    if (MemberSetCache.getInstance().containsMember(item.getEventId())) {
					    LogUtil.debugLong(TAG, new StringBuilder(strings[1])
							    .append(item.getEventId()).toString());
					    continue;
				    }

					switch (item.getEventType()) {
						case 56:
							GroupApprovalEvent.Builder builder = new GroupApprovalEvent.Builder();
							builder.setcTime(item.getCtime())
									.setDesc(item.getDescription().toStringUtf8())
									.setEventId(item.getEventId())
									.setEventType(item.getEventType())
									.setExtra(item.getExtra())
									.setGid(item.getGid())
									.setFromUid(item.getFromUid())
									.setToUidList(item.getToUidList())
									.setFromGid(item.getFromGid())
									.setReturnCode(item.getReturnCode());
							// The builder is handed over unbuilt; the callback finishes the event
							// once the sender's info arrives.
							ContactHelper.fetchUserInfo(item.getFromUid(), new GroupApprovalCallback(GroupApprovalHelper.this, builder));
							break;
						case 57:
							GroupApprovalRefuseEvent.Builder builder2 = new GroupApprovalRefuseEvent.Builder();
							builder2.setcTime(item.getCtime())
									.setDesc(item.getDescription().toStringUtf8())
									.setEventId(item.getEventId())
									.setEventType(item.getEventType())
									.setExtra(item.getExtra())
									.setGid(item.getGid())
									.setFromUid(item.getFromUid())
									.setToUidList(item.getToUidList())
									.setFromGid(item.getFromGid())
									.setReturnCode(item.getReturnCode());
							ContactHelper.fetchUserInfo(item.getFromUid(), new GroupApprovalRefuseCallback(GroupApprovalHelper.this, builder2));
							break;
						// Unknown types are only logged, yet they are still recorded below and so
						// are not reconsidered.
						default:
							LogUtil.warnLong(TAG, new StringBuilder(strings[3])
									.append(item.getEventType()).toString());
							break;
					}
					// record the event so it is not handled twice
					MemberSetCache.getInstance().addMember(0L, item.getEventId(), item.getCtime());
				}

				// Code 0 is reported after all items are walked, whatever happened to each item.
				CallbackHelper.callbackResult(callback, 0, resultMessage);
			}
		});
	}
}
