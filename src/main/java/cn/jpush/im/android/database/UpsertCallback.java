/*
 * Continuation for GroupDao.saveGroup: it receives the existence flag and returns the task that
 * performs the write. When the flag is true it delegates to GroupDao.updateGroup with only the
 * optional fields the caller asked for. Otherwise it inserts with every field through
 * DbOperations.insertAsync, and syncs conversation state only when the returned Uri carries a
 * positive id. The continuation's boolean becomes the final result of saveGroup.
 */
package cn.jpush.im.android.database;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import cn.jpush.im.android.entity.GroupInfo2;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.util.LogUtil;

final class UpsertCallback implements Continuation<Boolean, Task<Boolean>> {

    /**
     * Decide whether the update branch also writes the do-not-disturb and blocked columns; the
     * insert branch ignores both.
     */
    final boolean includeNoDisturb;
    final boolean includeBlocked;
    final GroupInfo2 groupInfo;

    UpsertCallback(final GroupInfo2 grpInfo, final boolean updateDnd, final boolean updateBlock) {
        groupInfo = grpInfo;
        includeNoDisturb = updateDnd;
        includeBlocked = updateBlock;
    }

    @Override
    public Task<Boolean> then(Task<Boolean> task) throws Exception {
        boolean exists = task.getResult();
        // 如果已经有了，就更新，如果不存在，就插入
        if (exists) {
            // saveGroup already returns early on a null group, so from that caller this check does
            // not fire; the insert branch has no such check.
            if (null == groupInfo) {
                LogUtil.warnLong(GroupDao.kStrings[10], GroupDao.kStrings[28]);
                return Task.forResult(false);
            }
            Task<Boolean> updateTask;
            ContentValues values = GroupDao.toContentValues(groupInfo, includeNoDisturb, includeBlocked);
            updateTask = GroupDao.updateGroup(groupInfo.getGroupID(), values);
            return updateTask;
        } else {
            final ContentValues values = GroupDao.toContentValues(groupInfo, true, true);
            Task<Uri> insertTask = DbOperations.insertAsync(GroupDao.kStrings[7], values);
            return insertTask.continueWith(new Continuation<Uri, Boolean>() {

                @Override
                public Boolean then(Task<Uri> task) throws Exception {
                    Uri result = task.getResult();
                    // ContentUris.parseId reads the Uri's last path segment as a number; a null
                    // Uri or an id of 0 or below counts as failure, and nothing is synced.
                    if (null != result && ContentUris.parseId(result) > 0) {
                        GroupDao.syncConversation(groupInfo.getGroupID(), values);
                        return true;
                    }
                    return false;
                }
            }).continueWith(new Continuation<Boolean, Boolean>() {

                @Override
                public Boolean then(Task<Boolean> task) throws Exception {
                    // Passes the boolean through unchanged.
                    return task.getResult();
                }
            });
        }
    }
}
