/*
 * Keeps user records in an in-memory map keyed by user id, in front of the UserDao and
 * DbOperations persistence layer. Reads check the map first, fall back to UserDao and cache
 * whatever was found. Writes go to the database first, through ContentValues keyed by column names
 * from the strings table. Only then do they patch the cached GroupMember, if one exists, so memory
 * never shows a change the database lacks. Everything is static except syncContactInfo, which is
 * reached through the lazily created getInstance singleton.
 */
package cn.jpush.im.android.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.model.GroupMember;
import cn.jpush.im.android.tasks.JsonModels;
import cn.jpush.im.android.util.ContactHelper;
import cn.jpush.im.android.util.JsonUtil2;
import cn.jpush.im.android.util.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UserCache {

	/**
	 * Column, table and where-clause names filled in once by the static initializer. The same
	 * index always means the same column across methods: index 8 is written by setBlocked,
	 * setBlockedBatch and clearAllMuteFlags alike.
	 */
	private static final String[] strings;

	/**
	 * Holds only users loaded by getUser, getUserByName or getUsers. The setters never insert
	 * here; they only patch entries already present. ConcurrentHashMap rejects null keys and
	 * values, which is why cacheUser and cacheUsers filter nulls.
	 */
	private static Map<Long, GroupMember> userCache = new ConcurrentHashMap<>();

	private static UserCache instance = null;

	// Decodes the string constants used below
	static {
		// Fills the strings table at class load. Each decoded value is interned and stored at the
		// next index, with state choosing the following slot. The array is published to strings
		// only after the last of its 18 slots is written.
		String[] decoded = new String[18];
		String tmp = "";
		int state = -1;
		int index = 0;
		decode: while (true) {
			char[] chars = tmp.toCharArray();
			int length = chars.length;
			int position = 0;
			boolean isNext = length <= 1;
			while (true) {
				if (isNext) {
					int keyIndex = position;
					while (true) {
						char character = chars[position];
						int keyPos = keyIndex % 5;
						// Each character is XORed with one of five key values, chosen by its
						// position modulo 5, so the key repeats every five characters.
						chars[position] = (char) (character ^ (keyPos != 0 ? keyPos != 1 ? keyPos != 2 ? keyPos != 3 ? 59 : 76 : 56 : 101 : 89));
						keyIndex++;
						if (length != 0) {
							break;
						}
						position = length;
					}
					position = keyIndex;
					isNext = false;
					continue;
				}
				if (length <= position) {
					String value = new String(chars).intern();
					switch (state) {
						case 0:
							decoded[index] = value;
							tmp = "";
							index = 2;
							state = 1;
							break;
						case 1:
							decoded[index] = value;
							tmp = "";
							index = 3;
							state = 2;
							break;
						case 2:
							decoded[index] = value;
							tmp = "";
							state = 3;
							index = 4;
							break;
						case 3:
							decoded[index] = value;
							tmp = "";
							state = 4;
							index = 5;
							break;
						case 4:
							decoded[index] = value;
							tmp = "";
							index = 6;
							state = 5;
							break;
						case 5:
							decoded[index] = value;
							tmp = "";
							index = 7;
							state = 6;
							break;
						case 6:
							decoded[index] = value;
							tmp = "";
							index = 8;
							state = 7;
							break;
						case 7:
							decoded[index] = value;
							tmp = "";
							index = 9;
							state = 8;
							break;
						case 8:
							decoded[index] = value;
							tmp = "";
							index = 10;
							state = 9;
							break;
						case 9:
							decoded[index] = value;
							tmp = "";
							index = 11;
							state = 10;
							break;
						case 10:
							decoded[index] = value;
							tmp = "";
							index = 12;
							state = 11;
							break;
						case 11:
							decoded[index] = value;
							tmp = "";
							index = 13;
							state = 12;
							break;
						case 12:
							decoded[index] = value;
							tmp = "";
							index = 14;
							state = 13;
							break;
						case 13:
							decoded[index] = value;
							tmp = "";
							index = 15;
							state = 14;
							break;
						case 14:
							decoded[index] = value;
							tmp = "";
							index = 16;
							state = 15;
							break;
						case 15:
							decoded[index] = value;
							index = 17;
							tmp = "";
							state = 16;
							break;
						case 16:
							decoded[index] = value;
							// Assigning the finished array here, and not before, means strings is
							// never seen half filled.
							strings = decoded;
							break decode;
						default:
							decoded[index] = value;
							tmp = "";
							state = 0;
							index = 1;
							break;
					}
					break;
				}
				isNext = true;
			}
		}
	}

	/**
	 * Delegates straight to UserDao with the caller's database handle; the cache is neither read
	 * nor updated.
	 */
	public static long queryUserId(SQLiteDatabase db,String str){
		return UserDao.queryUserId(db,str);
	}
	
	/**
	 * Reads the note text from the database through UserDao, bypassing the in-memory cache, so it
	 * reflects the last persisted value.
	 */
	public static String getRawText(long id){
		
		String text = UserDao.getNoteText(id);
		
		return text;
	}
	
	/**
	 * Returns UserDao's friend flag for the given id; the cache is not consulted.
	 */
	public static int getType(long r_type){
		
		int flag = UserDao.getFriendFlag(r_type);
		
		return flag;
	}
	
	public static String[] getDisplayNames(long id) {
		return UserDao.getUserNameAndAppKey(id);
	}
	/**
	 * Writes cover_path to the column strings[13] for this id, then mirrors it into the cached
	 * user if one is loaded. Returns true without checking the update result, and every
	 * single-field setter below follows this same order.
	 */
	public static boolean setCoverPath(long id, String cover_path) {
		ContentValues cv = new ContentValues();
		cv.put(strings[13], cover_path);
		UserDao.updateByUserId(cv, id);

		GroupMember userInfo = getCachedUser(id);
		if (userInfo != null) {
			userInfo.setCoverPath(cover_path);
		}

		return true;
	}
	public static boolean setAvatarPath(long id, String avatar_path) {
		ContentValues cv = new ContentValues();
		cv.put(strings[9], avatar_path);
		UserDao.updateByUserId(cv, id);

		GroupMember userInfo = getCachedUser(id);
		if (userInfo != null) {
			userInfo.setAvatarPath(avatar_path);
		}

		return true;
	}

	/**
	 * The flag is stored as 1 or 0, both in the column strings[8] and in the cached object.
	 */
	public static boolean setBlocked(long id, boolean blocked) {

		ContentValues cv = new ContentValues();
		cv.put(strings[8], blocked ? 1 : 0);
		UserDao.updateByUserId(cv, id);

		GroupMember userInfo = getCachedUser(id);
		if (userInfo != null) {
			userInfo.setBlocked(blocked ? 1 : 0);
		}
		
		return true;
	}
	
	public static boolean setSignature(long id, String signature) {
		
		ContentValues cv = new ContentValues();
		cv.put(strings[5], signature);
		UserDao.updateByUserId(cv, id);

		UserInfo userInfo = getCachedUser(id);
		if (userInfo != null) {
			userInfo.setSignature(signature);
		}
		
		return true;
		
	}
	
	
	public static boolean setNoteText(long id, String noteText) {
		
		ContentValues cv = new ContentValues();
		cv.put(strings[7], noteText);
		UserDao.updateByUserId(cv, id);

		UserInfo userInfo = getCachedUser(id);
		if (userInfo != null) {
			userInfo.setNoteText(noteText);
		}
		
		return true;
		
	}
	
	public static boolean setNickname(long id, String nickname) {
		
		ContentValues cv = new ContentValues();
		cv.put(strings[10], nickname);
		UserDao.updateByUserId(cv, id);

		UserInfo userInfo = getCachedUser(id);
		if (userInfo != null) {
			userInfo.setNickname(nickname);
		}
		
		return true;
		
	}
	
	public static boolean setNoDisturb(long id, boolean doNotDisturb) {
		
		ContentValues cv = new ContentValues();
		cv.put(strings[2], doNotDisturb ? 1 : 0);
		UserDao.updateByUserId(cv, id);

		GroupMember userInfo = getCachedUser(id);
		if (userInfo != null) {
			userInfo.setNoDisturb(doNotDisturb);
		}
		
		return true;
		
	}
	
	/**
	 * Gender is persisted as its ordinal in string form. For example, the third enum constant is
	 * written as "2", so reordering the Gender constants would change what stored rows mean.
	 */
	public static boolean setGender(long id, UserInfo.Gender gender) {
		
		String gen = String.valueOf(gender.ordinal());
		
		ContentValues cv = new ContentValues();
		cv.put(strings[4], gen);
		UserDao.updateByUserId(cv, id);

		UserInfo userInfo = getCachedUser(id);
		if (userInfo != null) {
			userInfo.setGender(gender);
		}
		
		return true;
		
	}
	
	public static boolean setAddress(long id, String addr) {
		
		ContentValues cv = new ContentValues();
		cv.put(strings[0], addr);
		UserDao.updateByUserId(cv, id);

		UserInfo userInfo = getCachedUser(id);
		if (userInfo != null) {
			userInfo.setAddress(addr);
		}
		
		return true;
		
	}
	
	public static boolean setRegion(long id, String region) {
		
		ContentValues cv = new ContentValues();
		cv.put(strings[14], region);
		UserDao.updateByUserId(cv, id);

		UserInfo userInfo = getCachedUser(id);
		if (userInfo != null) {
			userInfo.setRegion(region);
		}
		
		return true;
		
	}
	
	public static boolean setBirthday(long id, String birthday) {
		
		ContentValues cv = new ContentValues();
		cv.put(strings[3], birthday);
		UserDao.updateByUserId(cv, id);

		GroupMember userInfo = getCachedUser(id);
		if (userInfo != null) {
			userInfo.setBirthday(birthday);
		}
		
		return true;
		
	}

	public static boolean setNotename(long id, String notename) {
		
		ContentValues cv = new ContentValues();
		cv.put(strings[1], notename);
		UserDao.updateByUserId(cv, id);

		UserInfo userInfo = getCachedUser(id);
		if (userInfo != null) {
			userInfo.setNotename(notename);
		}
		
		return true;
		
	}
	
	/**
	 * Starred is stored as 1 or 0 in the column strings[16], the same column that
	 * clearAllStarFlags and setStarredBatch write.
	 */
	public static boolean setStarred(long id, boolean starred) {

		ContentValues cv = new ContentValues();
		cv.put(strings[16], starred ? 1 : 0);
		UserDao.updateByUserId(cv, id);

		GroupMember userInfo = getCachedUser(id);
		if (userInfo != null) {
			userInfo.setStarred(starred ? 1 : 0);
		}
		
		return true;
	}
	
	public static boolean setPlatform(long id, int platform) {
		
		ContentValues cv = new ContentValues();
		cv.put(strings[6], platform);
		UserDao.updateByUserId(cv, id);

		GroupMember userInfo = getCachedUser(id);
		if (userInfo != null) {
			userInfo.setPlatform(platform);
		}
		
		return true;
		
	}

	public static int getFlags(long r_type){
		return UserDao.getNoDisturbFlag(r_type);
	}
	public static int getStatus(long r_type){
		return UserDao.getBlacklistFlag(r_type);
	}
	public static String getExtraText(long r_type){
		return UserDao.getNoteName(r_type);
	}
	/**
	 * Empties only the memory map; database rows are untouched, and the next getUser reloads from
	 * UserDao.
	 */
	public static void clearCache() {

		userCache.clear();
	}
	/**
	 * Resolves the id through ContactHelper rather than UserDao, then follows the same cache-first
	 * path as getUser.
	 */
	public static GroupMember getUserByName(String userName, String appKey){
		long userId = ContactHelper.getUserId(userName, appKey);
		GroupMember userInfo = getCachedUser(userId);

		if (userInfo == null) {

			userInfo = UserDao.getUser(userId);

			if (userInfo != null) {
				cacheUser(userInfo);
			}
		}

		return userInfo;
	}
	
	/**
	 * Cache-first lookup. On a miss the user is loaded from UserDao and cached. If the database
	 * has no row, null is returned and nothing is cached, so a later call queries the database
	 * again.
	 */
	public static GroupMember getUser(long userId) {

		GroupMember userInfo = getCachedUser(userId);

		if (userInfo == null) {

			userInfo = UserDao.getUser(userId);

			if (userInfo != null) {
				cacheUser(userInfo);
			}
		}

		return userInfo;
	}
	
	/**
	 * Returns null for a null collection. The LinkedHashMap keeps the callers' order and collapses
	 * duplicate ids, with null values marking cache misses. For ids [5, 7, 5] where only 5 is
	 * cached, the map is {5: cached, 7: null}. Only then is the database consulted, and ids still
	 * without a user are dropped, so the result holds at most two entries.
	 */
	public static List<GroupMember> getUsers(Collection<Long> userIds) {

		if (null == userIds) {
			return null;
		}

		Map<Long, GroupMember> users = new LinkedHashMap<Long, GroupMember>();

		List<GroupMember> res = new ArrayList<GroupMember>();

		for (long userId : userIds) {

			GroupMember userInfo = getCachedUser(userId);

			users.put(userId, userInfo);
		}

		// 有没有存在没有缓存到的
		if (users.containsValue(null)) {
			// The map is handed to UserDao.loadUsers, and afterwards its non-null entries are put
			// into the cache.
			UserDao.loadUsers(users);
			cacheUsers(users);

		}

		res.addAll(users.values());
		// Removes every null, not just the first, so unresolved ids leave no gaps in the list.
		res.removeAll(Collections.singleton(null));

		return res;
	}
	
	public static List<UserInfo> getAllUsers() {

		return UserDao.getAllUsers();
	}
	
	/**
	 * Queries the database directly, unlike getUserByName, which resolves the id through
	 * ContactHelper.
	 */
	public static long getUserIdByName(String userName, String appKey) {

		long userId = UserDao.queryUserIdByName(userName, appKey);

		return userId;
	}
	
	
	/**
	 * Returns false only for a null argument. The row is saved first, then an already cached copy
	 * is refreshed with updateFrom and all three flags false.
	 */
	public static boolean updateUser(GroupMember userInfo) {

		if (userInfo != null) {
			
			UserDao.saveUser(userInfo);

			GroupMember ui = getCachedUser(userInfo.getUserID());
			if (ui != null) {
				ui.updateFrom(userInfo, false, false, false);
			}

			return true;
		}

		return false;
	}
	
	/**
	 * The extras field is serialized to JSON; every other value goes through String.valueOf, so a
	 * null value is stored as the text "null". Only the keys tested below are copied into a cached
	 * user, and other keys are only persisted. The casts require String values, an Integer gender
	 * and a Map for extras, and a different type throws ClassCastException after the database is
	 * already updated.
	 */
	public static void updateUserInfo(long userId, Map<String, Object> fields) {

		ContentValues cv = new ContentValues();
		
		for (Map.Entry<String, Object> entry : fields.entrySet()) {
			if (UserInfo.Field.extras.toString().equals(entry.getKey())) {
				cv.put(entry.getKey(), JsonUtil2.toJson(entry.getValue()));
			} else {
				cv.put(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		
		UserDao.updateByUserId(cv, userId);
		
		GroupMember userInfo = getCachedUser(userId);
		
		if (userInfo != null) {
			if (fields.containsKey(UserInfo.Field.address.toString())) {
				userInfo.setAddress((String) fields.get(UserInfo.Field.address.toString()));
			}
			if (fields.containsKey(UserInfo.Field.birthday.toString())) {
				userInfo.setBirthday((String)fields.get(UserInfo.Field.birthday.toString()));
			}
			if (fields.containsKey(UserInfo.Field.gender.toString())) {
				userInfo.setGender(UserInfo.Gender.get((Integer) fields.get(UserInfo.Field.gender.toString())));
			}
			if (fields.containsKey(UserInfo.Field.region.toString())) {
				userInfo.setRegion((String) fields.get(UserInfo.Field.region.toString()));
			}
			if (fields.containsKey(UserInfo.Field.nickname.toString())) {
				userInfo.setNickname((String) fields.get(UserInfo.Field.nickname.toString()));
			}
			if (fields.containsKey(UserInfo.Field.signature.toString())) {
				userInfo.setSignature((String) fields.get(UserInfo.Field.signature.toString()));
			}
			if (fields.containsKey(UserInfo.Field.extras.toString())) {
				@SuppressWarnings("unchecked")
				Map<String, String> extras = (Map<String, String>) fields.get(UserInfo.Field.extras.toString());
				userInfo.setUserExtras(extras);
			}
		}
	}
	
	/**
	 * Returns false for a null list. All rows are written in one transaction before any cached
	 * user is touched. The avatar, cover and star flags are then passed on to updateFrom.
	 */
	public static boolean updateUsers(List<GroupMember> users, final boolean updateExtras,
			final boolean updateAvatar, final boolean updateCover, final boolean updateStar) {

		if (null == users) {
			return false;
		}

		DbOperations.TransactionBody trans = new UserBatchTransaction(users, updateExtras, updateAvatar, updateCover, updateStar);

		DbOperations.runInTransaction(trans);

		for (GroupMember userInfo : users) {

			GroupMember ui = getCachedUser(userInfo.getUserID());
			if (ui != null) {
				ui.updateFrom(userInfo, updateAvatar, updateCover, updateStar);
			}
		}

		return true;
	}
	
	/**
	 * Sets the column strings[8] to 0 in table strings[12] for rows matching the where clause
	 * strings[11]. Afterwards, every cached user has its blocked value reset to 0.
	 */
	public static boolean clearAllMuteFlags() {
		
		ContentValues values = new ContentValues();
		
		values.put(strings[8], 0);
		
		DbOperations.updateRows(strings[12], values, strings[11], null);

		for (GroupMember userInfo : userCache.values()) {
			if (null != userInfo) {
				userInfo.setBlocked(0);
			}
		}
		
		return true;
	}
	
	/**
	 * Same pattern for the star column strings[16], using the where clause strings[17].
	 */
	public static boolean clearAllStarFlags() {
		
		ContentValues values = new ContentValues();
		
		values.put(strings[16], 0);
		
		DbOperations.updateRows(strings[12], values, strings[17], null);

		for (GroupMember userInfo : userCache.values()) {
			if (null != userInfo) {
				userInfo.setStarred(0);
			}
		}
		
		return true;
	}
	
	/**
	 * Resets the no-disturb flag and empties both note columns in one update, using the where
	 * clause strings[15]. The cache loop mirrors all three values.
	 */
	public static boolean clearAllNotes() {
		
		ContentValues values = new ContentValues();
		
		values.put(strings[2], 0);
		values.put(strings[1], "");
		values.put(strings[7], "");
		DbOperations.updateRows(strings[12], values, strings[15], null);

		for (GroupMember userInfo : userCache.values()) {
			if (null != userInfo) {
				userInfo.setNoDisturb(false);
				userInfo.setNotename("");
				userInfo.setNoteText("");
			}
		}
		
		return true;
	}
	
	/**
	 * Writes one shared ContentValues to all ids through UserDao.updateUsers, then patches each
	 * cached user. A null collection, or a null element that is unboxed to long, throws
	 * NullPointerException by the loop at the latest.
	 */
	public static boolean setBlockedBatch(Collection<Long> userIds, boolean value) {

		ContentValues cv = new ContentValues();
		cv.put(strings[8], value ? 1 : 0);

		UserDao.updateUsers(userIds, cv);

		for (long userId : userIds) {
			GroupMember userInfo = getCachedUser(userId);
			if (null != userInfo) {
				userInfo.setBlocked((value ? 1 : 0));
			}
		}

		return true;
	}
	
	/**
	 * Clears the same three values as clearAllNotes, but only for the given ids.
	 */
	public static boolean clearNotesBatch(final Collection<Long> userIds) {

		ContentValues cv = new ContentValues();
		
		cv.put(strings[2], 0);
		cv.put(strings[1], "");
		cv.put(strings[7], "");

		UserDao.updateUsers(userIds, cv);

		for (long userId : userIds) {
			GroupMember userInfo = getCachedUser(userId);
			if (null != userInfo) {
				userInfo.setNoDisturb(false);
				userInfo.setNotename("");
				userInfo.setNoteText("");
			}
		}

		return true;
	}
	
	public static boolean setStarredBatch(Collection<Long> userIds, boolean value) {

		ContentValues cv = new ContentValues();
		cv.put(strings[16], value ? 1 : 0);

		UserDao.updateUsers(userIds, cv);

		for (long userId : userIds) {
			GroupMember userInfo = getCachedUser(userId);
			if (null != userInfo) {
				userInfo.setStarred((value ? 1 : 0));
			}
		}

		return true;
	}
	
	/**
	 * Synchronized, so concurrent first calls still create a single instance. All other state is
	 * static, and the instance only serves syncContactInfo.
	 */
	public static synchronized UserCache getInstance() {

		if (instance == null) {
			instance = new UserCache();
		}

		return instance;
	}
	
	private static GroupMember getCachedUser(long userId) {

		return userCache.get(userId);
	}
	
	
	/**
	 * Replaces any existing entry for the same id, so the newest loaded object wins.
	 */
	private static boolean cacheUser(GroupMember userInfo) {

		if (null == userInfo) {
			return false;
		}

		userCache.put(userInfo.getUserID(), userInfo);
		return true;
	}
	
	/**
	 * Skips entries whose key or value is null, such as ids that UserDao.loadUsers could not
	 * resolve.
	 */
	private static boolean cacheUsers(Map<Long, GroupMember> users) {

		for (Map.Entry<Long, GroupMember> entry : users.entrySet()) {
			if ((null != entry.getKey()) && (null != entry.getValue())) {
				userCache.put(entry.getKey(), entry.getValue());
			}
		}

		return true;
	}

	/**
	 * Returns false only for a null map. Otherwise it sets the column strings[2] to 1 for every
	 * contact inside one transaction and returns true. That is the same column setNoDisturb
	 * writes, and cached users get setNoDisturb(true) to match.
	 */
	public final boolean syncContactInfo(final Map<Long, JsonModels.ContactInfoEntity> contacts) {
		if (contacts == null) {return false;}
		final ContentValues values = new ContentValues();
		// This strings[2] is the outer class table. Inside the anonymous class below, strings
		// refers to that class's own five-entry array.
		values.put(strings[2], 1);

		DbOperations.runInTransaction(new DbOperations.TransactionBody() {
			// Shadows UserCache.strings within the transaction body, so indexes there refer to
			// this array, not the outer one.
			private static final String[] strings;

			// Decodes the string constants used below
			static {
				// Same decoding scheme as the outer initializer, with a different five-value key
				// and five slots.
				String[] decoded = new String[5];
				String tmp = "";
				int state = -1;
				int index = 0;
				decode: while (true) {
					char[] chars = tmp.toCharArray();
					int length = chars.length;
					int position = 0;
					boolean isNext = length <= 1;
					while (true) {
						if (isNext) {
							int keyIndex = position;
							while (true) {
								char character = chars[position];
								int keyPos = keyIndex % 5;
								chars[position] = (char) (character ^ (keyPos != 0 ? keyPos != 1 ? keyPos != 2 ? keyPos != 3 ? 13 : 68 : 23 : 91 : 109));
								keyIndex++;
								if (length != 0) {
									break;
								}
								position = length;
							}
							position = keyIndex;
							isNext = false;
							continue;
						}
						if (length <= position) {
							String value = new String(chars).intern();
							if (state != 0) {
								if (state != 1) {
									if (state != 2) {
										if (state == 3) {
											decoded[index] = value;
											strings = decoded;
											break decode;
										}
										decoded[index] = value;
										tmp = "";
										state = 0;
										index = 1;
									} else {
										decoded[index] = value;
										index = 4;
										tmp = "";
										state = 3;
									}
								} else {
									decoded[index] = value;
									tmp = "";
									index = 3;
									state = 2;
								}
							} else {
								decoded[index] = value;
								tmp = "";
								index = 2;
								state = 1;
							}
							break;
						}
						isNext = true;
					}
				}
			}

			@Override
			public Object execInTransaction() {
				// A single ContentValues is reused for every contact.
				for (Map.Entry<Long, JsonModels.ContactInfoEntity> contact : contacts.entrySet()) {
					long uid = contact.getKey();
					JsonModels.ContactInfoEntity info = contact.getValue();
					// Removes the two memo keys first so one contact's values never carry over to
					// the next. For example, if contact A has a memo_name and contact B has none,
					// B's row does not receive A's name.
					values.remove(strings[0]);
					values.remove(strings[4]);
					if (info != null && info.memo_name != null) {
						values.put(strings[0], info.memo_name);
					}
					if (info != null && info.memo_others != null) {
						values.put(strings[4], info.memo_others);
					}
					// The database row is updated before the cached user, the same order the
					// static setters keep.
					UserDao.updateByUserId(values, uid);
					GroupMember groupMember = UserCache.getCachedUser(uid);
					if (groupMember != null) {
						groupMember.setNoDisturb(true);
						if (info != null && info.memo_name != null) {
							groupMember.setNotename(info.memo_name);
						}
						if (info != null && info.memo_others != null) {
							groupMember.setNoteText(info.memo_others);
						}
					}
					// Logs the uid and the full ContentValues written for each contact.
					LogUtil.debug(strings[3], new StringBuilder(strings[1]).append(uid).append(strings[2]).append(values).toString());
				}

				return null;
			}
		});
		return true;
	}

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private UserCache() {
	}
}
