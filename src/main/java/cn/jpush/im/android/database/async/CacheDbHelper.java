/*
 * Keeps one SQLite cache database per user behind a static singleton, naming the file from the
 * user id plus a fixed suffix. getInstance builds it lazily from AppInfo's uid, while init sets
 * the uid directly, stores a listener and opens the database once. acquire counts callers and
 * opens the shared AsyncDatabase only on the first. release closes it and clears all static state,
 * and the schema hooks run statements picked by index from the decoded table.
 */
package cn.jpush.im.android.database.async;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.jpush.im.android.AppInfo;
import cn.jpush.im.android.GlobalContext;
import cn.jpush.im.android.database.migration.LegacyTableUpgrader;
import cn.jpush.im.android.database.migration.SchemaUpgrader;
import cn.jpush.im.android.database.migration.UserTableUpgrader;
import cn.jpush.im.android.util.LogUtil;

import java.util.concurrent.atomic.AtomicInteger;

public final class CacheDbHelper extends DbHelperBase {

	/**
	 * The superclass receives the static dbName, so it must be assigned before construction, as
	 * getInstance and init both do.
	 */
	private CacheDbHelper(Context context) {
		super(context, dbName);
	}

	public static interface CloseListener {
		public void onClose();
	}

	/**
	 * Fired at most once, from onOpen, and then cleared; init sets it and release drops it.
	 */
	private static CloseListener closeListener;
	private static CacheDbHelper instance;
	private static String dbName;
	private static long uid;
	/**
	 * Counts acquire calls since the last init or release; nothing decrements it, and both of
	 * those reset it to zero.
	 */
	private static AtomicInteger refCount = new AtomicInteger();
	private static AsyncDatabase session;
	/**
	 * Every log message and SQL statement here is looked up by index, so adding, removing or
	 * reordering entries shifts each use.
	 */
	private static final String[] strings;

	static {
		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", ""
		};
		String[] decoded = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			decoded[i] = decode(encoded[i]);
		}
		strings = decoded;
	}

	// 每个字符按位置与固定掩码异或还原
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int k = i % 5;
			chars[i] = (char) (chars[i] ^ (k == 0 ? 70 : k == 1 ? 38 : k == 2 ? 121 : k == 3 ? 27 : 30));
		}
		return new String(chars).intern();
	}

	// 按当前用户的uid确定数据库名并创建单例
	public synchronized static CacheDbHelper getInstance(Context context) {
		// Only a call that finds no helper reads the uid; later calls return the existing helper
		// even if AppInfo now reports another user.
		if (instance == null) {
			uid = AppInfo.getUid();
			// A uid of 0 takes a fixed name entry instead of the number, while uid 12345 yields
			// "12345" followed by the suffix entry.
			dbName = (uid == 0 ? strings[20] : uid) + strings[12];
			LogUtil.debug(strings[5], strings[21] + dbName);
			instance = new CacheDbHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(strings[16]);
		db.execSQL(strings[19]);
		db.execSQL(strings[18]);
		db.execSQL(strings[17]);
		db.execSQL(strings[13]);
		db.execSQL(strings[15]);
		db.execSQL(strings[14]);
		LegacyTableUpgrader.executeSql(db, strings[4]);
	}

	// 仅在第一次获取时打开数据库，之后返回同一实例
	public AsyncDatabase acquire() {
		synchronized (CacheDbHelper.class) {
			// The counter reaches 1 only on the first acquire after a reset, so three acquires
			// open the database once and all get the same session.
			if (refCount.incrementAndGet() == 1) {
				session = getDatabase();
				return session;
			}
			return session;
		}
	}

	public static synchronized void release() {
		if (session != null && session.isOpen()) {
			if (session.inTransaction()) {
				session.endTransaction();
			}
			session.close();
		}
		// Reset regardless of outstanding acquires, and the next getInstance derives the name from
		// AppInfo again.
		refCount.set(0);
		instance = null;
		session = null;
		uid = 0;
		dbName = null;
		closeListener = null;
	}

	public synchronized static void init(long uid, CloseListener l) {
		closeListener = l;
		CacheDbHelper.uid = uid;
		// Unlike getInstance, this has no case for uid 0: init(0, l) gives "0" plus the suffix.
		dbName = CacheDbHelper.uid + strings[12];
		if (session != null && session.isOpen()) {
			if (session.inTransaction()) {
				session.endTransaction();
			}
			session.close();
		}
		instance = new CacheDbHelper(GlobalContext.context);
		// The database is opened once through getDatabase and closed again; with the count at
		// zero, the next acquire calls getDatabase afresh.
		session = instance.getDatabase();
		refCount.set(0);
		session.close();
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		if (closeListener != null) {
			closeListener.onClose();
			closeListener = null;
		}
	}

	// 降级时删除现有表后重新创建
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.debug(strings[5], strings[3] + dbName + strings[1] + oldVersion + strings[6] + newVersion);
		db.execSQL(strings[11]);
		db.execSQL(strings[7]);
		db.execSQL(strings[9]);
		db.execSQL(strings[2]);
		db.execSQL(strings[8]);
		// This is the table onCreate passes to LegacyTableUpgrader; its name is appended to entry
		// 10 before onCreate rebuilds everything.
		String table = strings[4];
		db.execSQL(strings[10] + table + "");
		onCreate(db);
		LogUtil.debug(strings[5], strings[0]);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.debug(strings[5], strings[24] + dbName + strings[1] + oldVersion + strings[6] + newVersion);
		// Three transactions each commit before the next begins. The third block uses >=, so 11 >=
		// oldVersion matches the same versions as 12 > oldVersion. For oldVersion 4, the first
		// block runs entries 32, 26 and 35, the second runs none, and the third runs all six.
		db.beginTransaction();
		if (2 > oldVersion) {
			db.execSQL(strings[22]);
			db.execSQL(strings[25]);
		}
		if (5 > oldVersion) {
			db.execSQL(strings[32]);
		}
		if (12 > oldVersion) {
			db.execSQL(strings[26]);
			db.execSQL(strings[35]);
		}

		db.setTransactionSuccessful();
		db.endTransaction();
		db.beginTransaction();

		if (2 > oldVersion) {
			db.execSQL(strings[14]);
		}
		if (3 > oldVersion) {
			db.execSQL(strings[29]);
		}
		if (4 > oldVersion) {
			db.execSQL(strings[30]);
		}

		db.setTransactionSuccessful();
		db.endTransaction();
		db.beginTransaction();

		if (4 >= oldVersion) {
			db.execSQL(strings[36]);
		}
		if (5 >= oldVersion) {
			db.execSQL(strings[23]);
		}

		if (7 >= oldVersion) {
			db.execSQL(strings[34]);
		}
		if (8 >= oldVersion) {
			db.execSQL(strings[31]);
		}
		if (9 >= oldVersion) {
			db.execSQL(strings[28]);
		}

		if (11 >= oldVersion) {
			db.execSQL(strings[33]);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		// These steps also take oldVersion and run only after all three transactions have
		// committed.
		UserTableUpgrader.upgrade(db, oldVersion);
		SchemaUpgrader.upgrade(db, oldVersion);
		LogUtil.debug(strings[5], strings[27]);
	}

}
