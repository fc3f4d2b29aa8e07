package cn.jpush.im.android.database;

import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.core.protocol.MessageProto;
import cn.jpush.im.android.util.CallbackHelper;
import cn.jpush.im.android.util.LogUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MemberSetCache {
    private static MemberSetCache instance = null;
    private static final String[] strings={"%<o9yW.", "v4<\u007fB%}0&s\u000f%` %Q\u0006pRw1Kuphz", "\u000ec_fU)B)E:%_)nArg>mQ7C05A", "'Y8d%YIXS%!\u000f4hYp7gYG", "iy;^zU", " 704-8r$}Gfr<"};

    static {
        // strings are stored XOR-masked with a five-character rolling key
        for (int i = 0; i < strings.length; i++) {
            char[] chars = strings[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int k = j % 5;
                chars[j] = (char) (chars[j] ^ (k == 0 ? 88 : k == 1 ? 93 : k == 2 ? 37 : k == 3 ? 109 : 120));
            }
            strings[i] = new String(chars).intern();
        }
    }

    private Map<Long, Set<Long>> cache = new HashMap();

    private MemberSetCache() {
    }

    private static String buildKey(long groupID) {
        return 0L != groupID ? strings[4] + ConversationDao.buildConversationId(String.valueOf(groupID), "") : strings[5];
    }

    public final Task<Long> addMember(long groupId, long userId, long lastActiveTime) {
        String memberId;
        memberId = buildKey(groupId);
        Set<Long> members = this.getMemberSet(groupId);
        CallbackHelper.verify(members, memberId);
        return members.add(userId) ? MemberSetDao.addMember(userId, lastActiveTime, memberId) : null;
    }

    public final Task<Void> syncMembers(long groupId, Collection<MessageProto.MessageItem> members) {
        if (members != null && !members.isEmpty()) {
            String key = buildKey(groupId);
            Set<Long> existsMembers = this.getMemberSet(groupId);
            CallbackHelper.verify(existsMembers, key);
            return DbOperations.runInTransaction(new MemberSetDao.SyncMembersTransaction(members, key, groupId));
        } else {
            return Task.forResult(null);
        }
    }

    public synchronized static MemberSetCache getInstance() {
        if (instance == null) {
            instance = new MemberSetCache();
        }

        return instance;
    }

    private Set<Long> getMemberSet(long key) {
        Set<Long> memberSet = this.cache.get(key);
        if (memberSet == null) {
            String memberId;
            memberId = buildKey(key);
            memberSet = MemberSetDao.loadMembers(memberId);
            this.cache.put(key, memberSet);
        }

        return memberSet;
    }

    public final Collection<Long> filterNewMembers(long groupId, Collection<Long> targetMembers) {
        if (targetMembers.isEmpty()) {
            LogUtil.debug(strings[0], strings[1]);
            return targetMembers;
        } else {
            Set<Long> existsMembers = this.getMemberSet(groupId);
            LogUtil.debug(strings[0], strings[2] + groupId + strings[3] + existsMembers);
            targetMembers.removeAll(existsMembers);
            return targetMembers;
        }
    }

    public final void clearAll() {
        this.cache.clear();
    }

    final void putMember(long groupId, long uid) {
        Set<Long> members = this.getMemberSet(groupId);
        members.add(uid);
    }

    public final boolean containsMember(long uid) {
        Set<Long> members = this.getMemberSet(0L);
        return members != null && members.contains(uid);
    }
}
