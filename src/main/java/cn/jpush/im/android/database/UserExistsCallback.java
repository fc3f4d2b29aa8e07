/*
 * Turns the cursor from the asynchronous existence query in UserDao.saveUser into a Boolean for
 * the next continuation. The value is true only when UserDao.hasPositiveCount reads a positive
 * value, and that helper also closes the cursor.
 */
package cn.jpush.im.android.database;

import android.database.Cursor;

import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;

final class UserExistsCallback implements Continuation {

   @Override
   public final Object then(Task queryTask) throws Exception {
      Cursor cursor = (Cursor)queryTask.getResult();
      return Boolean.valueOf(UserDao.hasPositiveCount(cursor));
   }
}
