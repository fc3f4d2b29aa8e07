/*
 * Last step of UserSaveCallback's insert path: turns the insert's row id into a Boolean that is
 * true only when the id is above 0, so 0 gives false.
 */
package cn.jpush.im.android.database;

import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;

final class UserSaveResultCheck implements Continuation {

   final UserSaveCallback callback;


   UserSaveResultCheck(UserSaveCallback callback) {
      this.callback = callback;
   }

   @Override
   public final Object then(Task insertTask) throws Exception {
      return Boolean.valueOf(((Long)insertTask.getResult()).longValue() > 0L);
   }
}
