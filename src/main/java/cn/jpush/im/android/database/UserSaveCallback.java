/*
 * Second step of UserDao.saveUser. Given whether the user row exists, it updates that row through
 * insertOrUpdateUser or inserts a new one through insertUser; for inserts it chains
 * UserSaveResultCheck to turn the row id into a Boolean. The constructor fixes syncCache to true
 * and all three flags to false, so updates from this path leave the blacklist, no-disturb, friend
 * and note columns as stored.
 */
package cn.jpush.im.android.database;

import cn.jpush.im.android.entity.GroupMember;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;

final class UserSaveCallback implements Continuation {

   final boolean withBlacklist;
   final boolean withNoDisturb;
   final boolean withFriend;
   final boolean syncCache;
   final GroupMember groupMember;


   UserSaveCallback(final GroupMember groupMember) {
      this.groupMember = groupMember;
      this.syncCache = true;
      this.withBlacklist = false;
      this.withNoDisturb = false;
      this.withFriend = false;
   }

   @Override
   public final Object then(Task sqTask) throws Exception {
      return ((Boolean)sqTask.getResult()).booleanValue()?UserDao.insertOrUpdateUser(this.groupMember, this.syncCache, this.withBlacklist, this.withNoDisturb, this.withFriend):UserDao.insertUser(this.groupMember).c(new UserSaveResultCheck(this));
   }
}
