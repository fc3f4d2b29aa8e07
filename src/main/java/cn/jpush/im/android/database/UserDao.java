/*
 * Reads and writes user rows in one SQLite table, keyed either by user id or by the pair of user
 * name and app key, and pushes saved changes into conversation and contact state. The table name,
 * column names, SQL fragments, readiness labels and log texts all come from the strings table that
 * the static initializer fills through decode, so indexes into it must stay aligned. Reads go
 * through cursor queries and small reader helpers that close every non-null cursor they receive.
 * Writes build ContentValues, then update or insert; on success, syncCaches refreshes conversation
 * titles, avatar extras, single-conversation info, no-disturb state and contacts. Saves first
 * check whether the row exists and then update or insert, either asynchronously through Task
 * continuations or synchronously for batch transactions.
 */
package cn.jpush.im.android.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.im.android.GlobalContext;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.entity.GroupMember;
import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.util.CallbackHelper;
import cn.jpush.im.android.util.ContactHelper;
import cn.jpush.im.android.util.LogUtil;
import cn.jpush.im.android.util.StringUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserDao {

   /**
    * Each index is reused wherever the same table, column or text is needed, for example index 10
    * for the user id column and index 6 for the table.
    */
   private static final String[] strings;

   static {
      String[] encoded = new String[]{
         "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "",
         "", "", ""};
      // Sized to the encoded array so that every decoded entry keeps its original index.
      strings = new String[encoded.length];
      for(int i = 0; i < encoded.length; ++i) {
         strings[i] = decode(encoded[i]);
      }
   }

   /**
    * Returns the column's int from the first row, or 0 when the cursor is null or empty. The
    * finally block closes the cursor even if the read throws, so callers must not use it
    * afterwards.
    */
   private static int readInt(Cursor cursor, String column) {
      int result = 0;
      if(cursor != null) {
         if(cursor.getCount() > 0) {
            try {
               if(cursor.moveToNext()) {
                  result = cursor.getInt(cursor.getColumnIndex(column));
               }
            } finally {
               cursor.close();
            }
         } else {
            cursor.close();
         }
      }

      return result;
   }

   /**
    * Inserts a full row: the blacklist, no-disturb and friend flags are always set to true here,
    * so every column is written. No readiness check is made, so callers decide when this may run.
    */
   protected static Task<Long> insertUser(final GroupMember groupMember) {
      final ContentValues values = buildContentValues(groupMember, true, true, true);
      String table = strings[6];
      Task task = DbOperations.insertAsync(table, values).d(new Continuation() {
         @Override
         public final Object then(Task task) throws Exception {
            // Only a positive row id counts as a successful insert, and only then are
            // conversations and contacts updated.
            if(((Long)task.getResult()).longValue() > 0L) {
               syncCaches(groupMember, values);
            }

            return task;
         }
      });
      return task;
   }

   /**
    * Reads the flag column at index 19 for the user id through queryInt, giving 0 when no row
    * matches.
    */
   static int getBlacklistFlag(long userId) {
      String[] names = strings;
      String idColumn = names[10];
      String[] whereArgs = new String[]{String.valueOf(userId)};
      String column = names[19];
      return queryInt(idColumn, whereArgs, column);
   }

   /**
    * Same lookup as getBlacklistFlag, but reads the column at index 13, which buildContentValues
    * writes when withNoDisturb is set.
    */
   static int getNoDisturbFlag(long userId) {
      String[] names = strings;
      String idColumn = names[10];
      String[] whereArgs = new String[]{String.valueOf(userId)};
      String column = names[13];
      return queryInt(idColumn, whereArgs, column);
   }

   /**
    * Reads the column at index 24, stored as 1 or 0 by buildContentValues; 0 also comes back when
    * no row matches.
    */
   static int getFriendFlag(long userId) {
      String[] names = strings;
      String idColumn = names[10];
      String[] whereArgs = new String[]{String.valueOf(userId)};
      String column = names[24];
      return queryInt(idColumn, whereArgs, column);
   }

   /**
    * Reads the id column from the first row; gives 0 for a null or empty cursor and closes the
    * cursor in both cases.
    */
   private static long readLong(Cursor cursor) {
      long result = 0L;
      if(cursor != null) {
         if(cursor.getCount() > 0) {
            try {
               if(cursor.moveToNext()) {
                  String idColumn = strings[10];
                  result = cursor.getLong(cursor.getColumnIndex(idColumn));
               }
            } finally {
               cursor.close();
            }
         } else {
            cursor.close();
         }
      }

      return result;
   }

   /**
    * Returns the column at index 23 for the user id. An empty string means no row matched
    * (readString's default), while null means the row exists with no value stored.
    */
   static String getNoteText(long userId) {
      String[] names = strings;
      String idColumn = names[10];
      String[] whereArgs = new String[]{String.valueOf(userId)};
      String column = names[23];
      return queryString(idColumn, whereArgs, column);
   }

   /**
    * Callers pass only the id column as whereClause; the fragment at index 9 is appended to finish
    * the selection that the single whereArgs value binds into.
    */
   private static int queryInt(String whereClause, String[] whereArgs, String column) {
      String[] names = strings;
      String table = names[6];
      String[] columns = new String[]{column};
      String selection = whereClause + names[9];
      Cursor cursor = DbOperations.queryCursor(table, columns, selection, whereArgs, (String)null, (String)null);
      return readInt(cursor, column);
   }

   /**
    * Despite the name, this only updates the row matched by user name and app key and never
    * inserts. It resolves to false when the database is not ready or groupMember is null, and
    * otherwise to the update's result. It syncs caches only when the update succeeded and
    * syncCache is true.
    */
   protected static Task<Boolean> insertOrUpdateUser(final GroupMember groupMember, final boolean syncCache, boolean withBlacklist, boolean withNoDisturb, boolean withFriend) {
      String[] names = strings;
      if(CallbackHelper.isDbReady(names[8]) && groupMember != null) {
         final ContentValues values = buildContentValues(groupMember, withBlacklist, withNoDisturb, withFriend);
         String table = names[6];
         // whereArgs must list the user name first and the app key second, matching the order of
         // these columns.
         String[] whereColumns = new String[]{names[2], names[5]};
         String whereClause = StringUtils2.joinWithSpaces(whereColumns);
         String[] whereArgs = new String[]{groupMember.getUserName(), groupMember.getAppKey()};
         Task task = DbOperations.updateAsync(table, values, whereClause, whereArgs).c(new Continuation() {
            @Override
            public final Object then(Task task) throws Exception {
               boolean updated = ((Boolean)task.getResult()).booleanValue();
               if(updated && syncCache) {
                  syncCaches(groupMember, values);
               }

               return Boolean.valueOf(updated);
            }
         });
         return task;
      } else {
         return Task.forResult(Boolean.valueOf(false));
      }
   }

   /**
    * Parses every row but keeps only the last one parsed, so a query for one user id returns that
    * user. It gives null for a null or empty cursor.
    */
   private static GroupMember readFirstUser(Cursor cursor) {
      GroupMember result = null;
      if(cursor != null) {
         if(cursor.getCount() > 0) {
            try {
               while(cursor.moveToNext()) {
                  result = parseUser(cursor);
               }
            } finally {
               cursor.close();
            }
         } else {
            cursor.close();
         }
      }

      return result;
   }

   /**
    * Reads the column at index 18 on each row and keeps the last value, returning true only when
    * it is above 0. saveUserWithFlags and UserExistsCallback pass it the cursor of the existence
    * query built from the fragment at index 0.
    */
   static boolean hasPositiveCount(Cursor cursor) {
      int count = 0;
      if(cursor != null) {
         if(cursor.getCount() > 0) {
            try {
               while(cursor.moveToNext()) {
                  count = cursor.getInt(cursor.getColumnIndex(strings[18]));
               }
            } finally {
               cursor.close();
            }
         } else {
            cursor.close();
         }
      }

      return count > 0;
   }

   /**
    * Always returns a two-element array, user name then app key, taken from the first row; both
    * entries stay null when no row matches.
    */
   private static String[] readUserNameAndAppKey(Cursor cursor) {
      String[] result = new String[]{null, null};
      if(cursor != null) {
         if(cursor.getCount() > 0) {
            try {
               if(cursor.moveToNext()) {
                  String[] names = strings;
                  result[0] = cursor.getString(cursor.getColumnIndex(names[2]));
                  result[1] = cursor.getString(cursor.getColumnIndex(names[5]));
               }
            } finally {
               cursor.close();
            }
         } else {
            cursor.close();
         }
      }

      return result;
   }

   /**
    * Returns the column at index 12 for the user id, with an empty string when no row matches;
    * parseUser reads this same column as the note name.
    */
   static String getNoteName(long userId) {
      String[] names = strings;
      String idColumn = names[10];
      String[] whereArgs = new String[]{String.valueOf(userId)};
      String column = names[12];
      return queryString(idColumn, whereArgs, column);
   }

   /**
    * Builds one entry per row in cursor order and never returns null; a null or empty cursor gives
    * an empty list.
    */
   private static List<UserInfo> readUserList(Cursor cursor) {
      List<UserInfo> result = new ArrayList<UserInfo>();
      if(cursor != null) {
         if(cursor.getCount() > 0) {
            try {
               while(cursor.moveToNext()) {
                  result.add(parseUser(cursor));
               }
            } finally {
               cursor.close();
            }
         } else {
            cursor.close();
         }
      }

      return result;
   }

   /**
    * Queries through the caller's SQLiteDatabase instead of DbOperations and matches on user name
    * alone. If the same name exists under two app keys, the first row returned wins. It returns 0
    * when the database is not ready or nothing matches.
    */
   static long queryUserId(SQLiteDatabase db, String userName) {
      String[] names = strings;
      boolean ready = CallbackHelper.isDbReady(names[33]);
      long userId = 0L;
      if(ready) {
         String table = names[6];
         String[] columns = new String[]{names[10]};
         String[] whereColumns = new String[]{names[2]};
         String selection = StringUtils2.joinWithSpaces(whereColumns);
         String[] selectionArgs = new String[]{userName};
         // The cursor is closed in both branches below, including when getLong throws inside the
         // try.
         Cursor cursor = db.query(table, columns, selection, selectionArgs, (String)null, (String)null, (String)null);
         if(cursor != null) {
            if(cursor.getCount() > 0) {
               try {
                  if(cursor.moveToNext()) {
                     String idColumn = strings[10];
                     userId = cursor.getLong(cursor.getColumnIndex(idColumn));
                  }
               } finally {
                  cursor.close();
               }
            } else {
               cursor.close();
            }
         }
      }

      return userId;
   }

   /**
    * Maps one full row into a new GroupMember, so the cursor must include every column read here.
    * A missing column makes getColumnIndex return -1, and the read then fails.
    */
   private static GroupMember parseUser(Cursor cursor) {
      if(cursor == null) {
         return null;
      } else {
         GroupMember user = new GroupMember();
         String[] names = strings;
         long userID = cursor.getLong(cursor.getColumnIndex(names[10]));
         user.setUserID(userID);
         String userName = cursor.getString(cursor.getColumnIndex(names[2]));
         user.setUserName(userName);
         String nickname = cursor.getString(cursor.getColumnIndex(names[20]));
         user.setNickname(nickname);
         String noteName = cursor.getString(cursor.getColumnIndex(names[12]));
         user.setNotename(noteName);
         String noteText = cursor.getString(cursor.getColumnIndex(names[23]));
         user.setNoteText(noteText);
         String signature = cursor.getString(cursor.getColumnIndex(names[25]));
         user.setSignature(signature);
         String avatarPath = cursor.getString(cursor.getColumnIndex(names[27]));
         user.setAvatarPath(avatarPath);
         String region = cursor.getString(cursor.getColumnIndex(names[31]));
         user.setRegion(region);
         String address = cursor.getString(cursor.getColumnIndex(names[26]));
         user.setAddress(address);
         int star = cursor.getInt(cursor.getColumnIndex(names[22]));
         user.setStar(star);
         int blacklist = cursor.getInt(cursor.getColumnIndex(names[19]));
         user.setBlacklist(blacklist);
         int noDisturb = cursor.getInt(cursor.getColumnIndex(names[13]));
         user.setNoDisturb(noDisturb);
         String gender = cursor.getString(cursor.getColumnIndex(names[21]));
         String friendColumn = names[24];
         boolean friend;
         // The friend column holds an int: only exactly 1 becomes true, so 0, 2 or a null stored
         // value all become false.
         if(cursor.getInt(cursor.getColumnIndex(friendColumn)) == 1) {
            friend = true;
         } else {
            friend = false;
         }

         user.setFriend(friend);
         String thumbnailColumn = names[29];
         String thumbNailAvatar = cursor.getString(cursor.getColumnIndex(thumbnailColumn));
         user.setThumbnailAvatar(thumbNailAvatar);
         // The raw gender string must be set before applyGender, which reads it back through
         // getGenderValue.
         user.setGenderValue(gender);
         applyGender(user);
         String avatarColumn = names[28];
         String avatarUrl = cursor.getString(cursor.getColumnIndex(avatarColumn));
         user.setAvatar(avatarUrl);
         String timeColumn = names[30];
         int mTime = cursor.getInt(cursor.getColumnIndex(timeColumn));
         user.setmTime(mTime);
         String appKeyColumn = names[5];
         String appKey = cursor.getString(cursor.getColumnIndex(appKeyColumn));
         if(TextUtils.isEmpty(appKey)) {
            // Rows stored without an app key get the current one, written back asynchronously.
            user.setAppKey(JCoreInterface.getAppKey());
            String storedUserName = user.getUserName();
            // The current app key is written back only when the database is ready and the user
            // name is not null. The update matches on user name alone and its task is not awaited,
            // so the returned user already carries the current app key whatever the write's
            // outcome.
            if(CallbackHelper.isDbReady(names[41])) {
               if(storedUserName != null) {
                  ContentValues contentValues = new ContentValues();
                  String appKeyKey = names[5];
                  String currentAppKey = JCoreInterface.getAppKey();
                  contentValues.put(appKeyKey, currentAppKey);
                  String tableName = names[6];
                  String[] whereColumns = new String[]{names[2]};
                  String whereClause = StringUtils2.joinWithSpaces(whereColumns);
                  String[] whereArgs = new String[]{storedUserName};
                  DbOperations.updateAsync(tableName, contentValues, whereClause, whereArgs);
                  return user;
               }

               // A row without a user name cannot be matched for the write-back, so it is only
               // logged, and the user is still returned with the current app key.
               String tag = names[4];
               String message = names[42];
               LogUtil.warnLong(tag, message);
            }

            Task.forResult(Boolean.valueOf(false));
         } else {
            user.setAppKey(appKey);
         }

         return user;
      }
   }

   /**
    * Maps the stored gender string to the enum. A value that matches none of the branches leaves
    * the gender as it was. getGenderValue must not return null, because equals is called on it.
    */
   private static void applyGender(GroupMember user) {
      String gender = user.getGenderValue();
      UserInfo.Gender value;
      if(gender.equals("")) {
         value = UserInfo.Gender.unknown;
      } else if(gender.equals("")) {
         value = UserInfo.Gender.male;
      } else {
         if(gender.equals("")) {
            user.setGender(UserInfo.Gender.female);
         }

         return;
      }

      user.setGender(value);
   }

   /**
    * Matches on both user name and app key, unlike queryUserId. It returns 0 when the database is
    * not ready or no row matches.
    */
   static long getUserIdByNameAndAppKey(String username, String appKey) {
      String[] names = strings;
      boolean ready = CallbackHelper.isDbReady(names[11]);
      long userId = 0L;
      if(ready) {
         String table = names[6];
         String[] columns = new String[]{names[10]};
         String[] whereColumns = new String[]{names[2], names[5]};
         String whereClause = StringUtils2.joinWithSpaces(whereColumns);
         String[] whereArgs = new String[]{username, appKey};
         Cursor cursor = DbOperations.queryCursor(table, columns, whereClause, whereArgs, (String)null, (String)null);
         userId = readLong(cursor);
      }

      return userId;
   }

   /**
    * Starts from an empty string, so "no row" and "row with empty value" both read as empty, while
    * a stored null comes back as null.
    */
   private static String readString(Cursor cursor, String column) {
      String result = "";
      if(cursor != null) {
         if(cursor.getCount() > 0) {
            try {
               if(cursor.moveToNext()) {
                  result = cursor.getString(cursor.getColumnIndex(column));
               }
            } finally {
               cursor.close();
            }
         } else {
            cursor.close();
         }
      }

      return result;
   }

   /**
    * The identity and profile columns are always filled. The blacklist, no-disturb and friend
    * columns are added only when their flag is true, so an update with a flag set to false leaves
    * that stored column unchanged. The friend flag also controls whether the note name and note
    * text are written.
    */
   private static ContentValues buildContentValues(GroupMember groupMember, boolean withBlacklist, boolean withNoDisturb, boolean withFriend) {
      ContentValues contentValues = new ContentValues();
      String[] names = strings;
      long userId = groupMember.getUserID();
      contentValues.put(names[10], Long.valueOf(userId));
      contentValues.put(names[2], groupMember.getUserName());
      contentValues.put(names[20], groupMember.getNickname());
      contentValues.put(names[25], groupMember.getSignature());
      contentValues.put(names[21], groupMember.getGenderValue());
      contentValues.put(names[27], groupMember.getAvatarPath());
      contentValues.put(names[31], groupMember.getRegion());
      contentValues.put(names[28], groupMember.getAvatar());
      contentValues.put(names[5], groupMember.getAppKey());
      int star = groupMember.getStar();
      contentValues.put(names[22], Integer.valueOf(star));
      contentValues.put(names[26], groupMember.getAddress());
      int mTime = groupMember.getmTime();
      contentValues.put(names[30], Integer.valueOf(mTime));
      String thumbNailAva = groupMember.getThumbnailAvatar();
      contentValues.put(names[29], thumbNailAva);
      if(withBlacklist) {
         int blacklist = groupMember.getBlacklist();
         contentValues.put(names[19], Integer.valueOf(blacklist));
      }

      if(withNoDisturb) {
         int noDisturb = groupMember.getNoDisturb();
         contentValues.put(names[13], Integer.valueOf(noDisturb));
      }

      if(withFriend) {
         // Stored as 1 or 0, the encoding that parseUser reads back with its test for 1.
         int friend = groupMember.isFriend() ? 1 : 0;
         contentValues.put(names[24], Integer.valueOf(friend));
         String noteName = groupMember.getNotename();
         contentValues.put(names[12], noteName);
         String noteText = groupMember.getNoteText();
         contentValues.put(names[23], noteText);
      }

      return contentValues;
   }

   /**
    * Builds the selection the same way as queryInt: the caller's column name plus the fragment at
    * index 9.
    */
   private static String queryString(String whereClause, String[] whereArgs, String column) {
      String[] names = strings;
      String table = names[6];
      String[] columns = new String[]{column};
      String selection = whereClause + names[9];
      Cursor cursor = DbOperations.queryCursor(table, columns, selection, whereArgs, (String)null, (String)null);
      return readString(cursor, column);
   }

   /**
    * Updates the row with this user id using the caller's values. On success it syncs against the
    * user returned by UserCache.getUser; if that returns null, syncCaches does nothing. It
    * resolves to false without querying when the database is not ready.
    */
   static Task<Boolean> updateByUserId(final ContentValues values, final long userId) {
      String[] names = strings;
      if(!CallbackHelper.isDbReady(names[8])) {
         return Task.forResult(Boolean.valueOf(false));
      } else {
         String table = names[6];
         String[] whereColumns = new String[]{names[10]};
         String whereClause = StringUtils2.joinWithSpaces(whereColumns);
         String[] whereArgs = new String[]{String.valueOf(userId)};
         Task task = DbOperations.updateAsync(table, values, whereClause, whereArgs).c(new Continuation() {
            @Override
            public final Object then(Task task) throws Exception {
               boolean updated = ((Boolean)task.getResult()).booleanValue();
               if(updated) {
                  UserCache.getInstance();
                  syncCaches(UserCache.getUser(userId), values);
               }

               return Boolean.valueOf(updated);
            }
         });
         return task;
      }
   }

   /**
    * Runs after a successful write, so the stored note name and nickname it queries already
    * reflect the new row. It reads only the keys present in values, and does nothing for a null
    * user.
    */
   private static void syncCaches(GroupMember groupMember, ContentValues values) {
      if(groupMember != null) {
         String userName = groupMember.getUserName();
         String appKey = groupMember.getAppKey();
         long userId = groupMember.getUserID();
         String[] names = strings;
         boolean needUpdate = true;
         String nickname = values.getAsString(names[20]);
         String noteName = values.getAsString(names[12]);
         String title = null;
         // The conversation title follows the note name, falling back to the nickname.
         if(TextUtils.isEmpty(noteName)) {
            if(!TextUtils.isEmpty(nickname)) {
               String[] idArgs = new String[]{String.valueOf(userId)};
               String storedNoteName = queryString(names[10], idArgs, names[12]);
               if(TextUtils.isEmpty(storedNoteName)) {
                  String tag = names[4];
                  String message = names[38];
                  LogUtil.debug(tag, message);
                  title = nickname;
               } else {
                  needUpdate = false;
               }
            } else {
               // A note name that is present but empty means the note was cleared, so the title
               // falls back to the stored nickname. If the key is absent and the nickname is
               // empty, the title is not changed.
               if(noteName != null) {
                  String[] idArgs = new String[]{String.valueOf(userId)};
                  title = queryString(names[10], idArgs, names[20]);
               }

               if(!TextUtils.isEmpty(title)) {
                  String tag = names[4];
                  String message = names[36];
                  LogUtil.debug(tag, message);
               } else {
                  // With no usable stored nickname, the conversation keeps its current title.
                  needUpdate = false;
               }
            }
         } else {
            String tag = names[4];
            String message = names[34];
            LogUtil.debug(tag, message);
            title = noteName;
         }

         if(needUpdate) {
            String tag = names[4];
            String prefix = names[35];
            String message = prefix + title;
            LogUtil.debug(tag, message);
            ConversationManager.getInstance().updateConversationTitle(ConversationType.single, userName, appKey, title);
         }

         // The avatar file's absolute path becomes the single conversation's extra, which happens
         // only when the member carries a file object.
         if(groupMember.getAvatarFile() != null) {
            String tag = names[4];
            String prefix = names[37];
            String message = prefix + groupMember.getAvatarFile();
            LogUtil.debug(tag, message);
            ConversationManager.getInstance().updateConversationExtra(ConversationType.single, userName, appKey, groupMember.getAvatarFile().getAbsolutePath());
         }

         // Always receives the full values, whichever title branch was taken.
         ConversationManager.getInstance().updateSingleInfo(userName, appKey, values);
         // The no-disturb change is announced only when that column was written, which means
         // withNoDisturb was set or the row was a full insert.
         if(values.containsKey(names[13])) {
            GlobalContext.onNoDisturbChanged();
         }

         ContactHelper.onUserInfoChanged(userName, appKey, userId);
      }
   }

   /**
    * Asynchronous save. It fixes the gender, then, if the database is ready, runs the existence
    * query on user name and app key. UserExistsCallback turns the cursor into a Boolean, and
    * UserSaveCallback then updates an existing row or inserts a new one. A null member resolves to
    * false after an error log.
    */
   public static Task<Boolean> saveUser(GroupMember groupMember) {
      if(groupMember == null) {
         String tag = strings[4];
         String message = strings[3];
         LogUtil.errorLong(tag, message);
         return Task.forResult(Boolean.valueOf(false));
      } else {
         applyGender(groupMember);
         String userName = groupMember.getUserName();
         String appKey = groupMember.getAppKey();
         String[] names = strings;
         boolean ready = CallbackHelper.isDbReady(names[1]);
         // false here stands for "no existing row", so when the database is not ready the chain
         // goes on to the insert path.
         Task task = Task.forResult(Boolean.valueOf(false));
         if(ready) {
            StringBuilder builder = (new StringBuilder()).append(names[0]);
            String[] whereColumns = new String[]{names[2], names[5]};
            String whereClause = StringUtils2.joinWithSpaces(whereColumns);
            StringBuilder sql = builder.append(whereClause);
            String[] whereArgs = new String[]{userName, appKey};
            task = DbOperations.queryAsync(sql.toString(), whereArgs).c(new UserExistsCallback());
         }

         return task.d(new UserSaveCallback(groupMember));
      }
   }

   /**
    * Returns null when the database is not ready; otherwise returns a two-element array whose
    * entries are null when no row has this id.
    */
   static String[] getUserNameAndAppKey(long userId) {
      String[] names = strings;
      if(!CallbackHelper.isDbReady(names[32])) {
         return null;
      } else {
         String table = names[6];
         String[] columns = new String[]{names[2], names[5]};
         String where = StringUtils2.joinWithSpaces(new String[]{names[10]});
         String[] whereArgs = new String[]{String.valueOf(userId)};
         Cursor cursor = DbOperations.queryCursor(table, columns, where, whereArgs, (String)null, (String)null);
         return readUserNameAndAppKey(cursor);
      }
   }

   /**
    * Updates every listed id with one statement whose where clause comes from
    * StringUtils2.joinIds, with no bind arguments. After a successful update, each id's cached
    * user is synced separately with the same values. It resolves to false when the database is not
    * ready or the ids are null or empty.
    */
   static Task<Boolean> updateUsers(final Collection<Long> userIds, final ContentValues values) {
      String[] names = strings;
      if(CallbackHelper.isDbReady(names[8]) && userIds != null && !userIds.isEmpty()) {
         String table = names[6];
         String whereClause = StringUtils2.joinIds(names[10], userIds);
         return DbOperations.updateAsync(table, values, whereClause, (String[])null).c(new Continuation() {
            @Override
            public final Object then(Task task) throws Exception {
               if(((Boolean)task.getResult()).booleanValue()) {
                  for(Long id : userIds) {
                     UserCache.getInstance();
                     syncCaches(UserCache.getUser(id.longValue()), values);
                  }
               }

               return (Boolean)task.getResult();
            }
         });
      } else {
         return Task.forResult(Boolean.valueOf(false));
      }
   }

   /**
    * The selection is built before the readiness check but used only after it. The null projection
    * returns every column, which parseUser needs. The result is null when the database is not
    * ready or no row matches.
    */
   protected static GroupMember getUser(long userId) {
      String[] names = strings;
      String[] whereColumns = new String[]{names[10]};
      String selection = StringUtils2.joinWithSpaces(whereColumns);
      String[] selectionArgs = new String[]{String.valueOf(userId)};
      if(!CallbackHelper.isDbReady(names[1])) {
         return null;
      } else {
         String tableName = names[6];
         Cursor cursor = DbOperations.queryCursor(tableName, (String[])null, selection, selectionArgs, (String)null, (String)null);
         return readFirstUser(cursor);
      }
   }

   /**
    * Returns null when the database is not ready, but an empty list when there are simply no rows,
    * so callers must handle both. The entry at index 40 serves as the selection.
    */
   static List<UserInfo> getAllUsers() {
      String[] names = strings;
      if(!CallbackHelper.isDbReady(names[39])) {
         return null;
      } else {
         String tableName = names[6];
         Cursor cursor = DbOperations.queryCursor(tableName, (String[])null, names[40], (String[])null, (String)null, (String)null);
         return readUserList(cursor);
      }
   }

   /**
    * Parses each row and stores it under its own user id. Entries the query did not return keep
    * whatever value the map already held.
    */
   private static void fillUserMap(Cursor cursor, Map<Long, GroupMember> userMap) {
      if(cursor != null) {
         if(cursor.getCount() > 0) {
            try {
               while(cursor.moveToNext()) {
                  GroupMember user = parseUser(cursor);
                  Long userId = user.getUserID();
                  userMap.put(userId, user);
               }
            } finally {
               cursor.close();
            }
         } else {
            cursor.close();
         }
      }

      userMap.values();
   }

   /**
    * Fills the caller's map in place for the ids among its keys; the map's values are replaced by
    * freshly parsed users.
    */
   static void loadUsers(Map<Long, GroupMember> userMap) {
      String[] names = strings;
      if(!CallbackHelper.isDbReady(names[14])) {
         return;
      }

      Set<Long> ids = userMap.keySet();
      String idColumn = names[10];
      String idList = StringUtils2.joinIds(idColumn, ids);
      String sql;
      // An empty map gives an empty id list, so no query runs and two log lines are written
      // instead.
      if(TextUtils.isEmpty(idList)) {
         String tag = names[4];
         String msg = names[15];
         LogUtil.debug(tag, msg);
         sql = null;
      } else {
         // The SQL is the prefix at index 17 followed by the joined id list, so no bind arguments
         // are passed.
         StringBuilder builder = (new StringBuilder()).append(names[17]);
         sql = builder.append(idList).toString();
      }

      if(sql == null) {
         String tag = names[4];
         String msg = names[16];
         LogUtil.warn(tag, msg);
      } else {
         Cursor cursor = DbOperations.rawQuery(sql, (String[])null);
         fillUserMap(cursor, userMap);
      }
   }

   /**
    * Synchronous counterpart of saveUser, used by UserBatchTransaction. An existing row is updated
    * with the chosen flags and synced only when syncCache is true. A new row is inserted with
    * every flag column and is always synced, whatever syncCache says. It returns true only on a
    * reported update or a positive row id.
    */
   static boolean saveUserWithFlags(GroupMember groupMember, boolean syncCache, boolean withBlacklist, boolean withNoDisturb, boolean withFriend) {
      boolean result = false;
      if(groupMember == null) {
         String tag = strings[4];
         String message = strings[7];
         LogUtil.errorLong(tag, message);
         return false;
      }

      applyGender(groupMember);
      String userName = groupMember.getUserName();
      String appKey = groupMember.getAppKey();
      String[] names = strings;
      boolean exists = false;
      // If the database is not ready for the existence check, exists stays false and an insert is
      // attempted.
      if(CallbackHelper.isDbReady(names[1])) {
         StringBuilder builder = (new StringBuilder()).append(names[0]);
         String[] whereColumns = new String[]{names[2], names[5]};
         String whereClause = StringUtils2.joinWithSpaces(whereColumns);
         String sql = builder.append(whereClause).toString();
         String[] whereArgs = new String[]{userName, appKey};
         Cursor cursor = DbOperations.rawQuery(sql, whereArgs);
         exists = hasPositiveCount(cursor);
      }

      if(exists) {
         // An existing row still needs this second readiness check; if it fails, the method
         // returns false and does no insert.
         if(CallbackHelper.isDbReady(names[8])) {
            ContentValues values = buildContentValues(groupMember, withBlacklist, withNoDisturb, withFriend);
            String table = names[6];
            String[] whereColumns = new String[]{names[2], names[5]};
            String whereClause = StringUtils2.joinWithSpaces(whereColumns);
            String[] whereArgs = new String[]{groupMember.getUserName(), groupMember.getAppKey()};
            result = DbOperations.updateRows(table, values, whereClause, whereArgs);
            if(result && syncCache) {
               syncCaches(groupMember, values);
            }
         }
      } else {
         ContentValues values = buildContentValues(groupMember, true, true, true);
         String table = names[6];
         long rowId = DbOperations.insertRow(table, values);
         if(rowId > 0L) {
            syncCaches(groupMember, values);
            result = true;
         }
      }

      return result;
   }

   // Undoes the XOR encoding of the string table with a repeating five-value key.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 101;
            break;
         case 1:
            key = 109;
            break;
         case 2:
            key = 48;
            break;
         case 3:
            key = 101;
            break;
         default:
            key = 95;
            break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      // Interning lets equal decoded entries share one String instance.
      return new String(chars).intern();
   }
}
