/*
 * Saves a list of group members one at a time, as the body of a database transaction. Every member
 * goes to UserDao.saveUserWithFlags with the same cache-sync and flag choices. The constructor
 * captures the list and four flags. execInTransaction logs a start message, walks the list, logs
 * an end message and returns null. The static initializer fills the strings table through decode
 * before any instance exists, so both log calls can read from it.
 */
package cn.jpush.im.android.database;

import cn.jpush.im.android.entity.GroupMember;
import cn.jpush.im.android.util.LogUtil;

import java.util.List;

final class UserBatchTransaction implements DbOperations.TransactionBody {

   final boolean withBlacklist;
   private static final String[] strings;
   final boolean syncCache;
   /**
    * Treated as a list of GroupMember during iteration; an element of any other type throws
    * ClassCastException partway through the loop.
    */
   final List users;
   final boolean withFriend;
   final boolean withNoDisturb;

   static {
      String[] encoded = new String[]{"", "", ""};
      strings = new String[encoded.length];
      for(int i = 0; i < encoded.length; ++i) {
         strings[i] = decode(encoded[i]);
      }
   }


   UserBatchTransaction(List users, boolean syncCache, boolean withBlacklist, boolean withNoDisturb, boolean withFriend) {
      this.users = users;
      this.syncCache = syncCache;
      this.withBlacklist = withBlacklist;
      this.withNoDisturb = withNoDisturb;
      this.withFriend = withFriend;
   }

   @Override
   public final Object execInTransaction() {
      String tag = strings[1];
      String startMessage = strings[2];
      LogUtil.debug(tag, startMessage);

      // Each save runs in list order; a member that is null is only logged by saveUserWithFlags
      // and does not stop the loop.
      for(GroupMember user : (List<GroupMember>)this.users) {
         UserDao.saveUserWithFlags(user, this.syncCache, this.withBlacklist, this.withNoDisturb, this.withFriend);
      }

      String endTag = strings[1];
      String endMessage = strings[0];
      LogUtil.debug(endTag, endMessage);
      // The transaction body produces no value, so callers always receive null.
      return null;
   }

   // Undoes the XOR encoding of the string table with a repeating five-value key.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int key;
         switch(i % 5) {
         case 0:
            key = 78;
            break;
         case 1:
            key = 109;
            break;
         case 2:
            key = 91;
            break;
         case 3:
            key = 90;
            break;
         default:
            key = 89;
            break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
