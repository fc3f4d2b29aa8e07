package cn.jpush.im.android.database;

import android.content.ContentValues;
import android.database.Cursor;

import cn.jpush.im.android.GlobalContext;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.database.async.AsyncDatabase;
import cn.jpush.im.android.database.async.CacheDbHelper;
import cn.jpush.im.android.util.CallbackHelper;

import java.util.concurrent.Callable;

public final class DbOperations {
    private static final String[] strings={"2n lvnw|9ih:tIov:Df?s:E", "733!u6k5te0", "'\u0012k$", "+=+1\u0018/s>vr", "uy&]65\u007fp|VB?*!,?/&;\u007fp", "%{,&;\u0008yr(\u0001;dvj\u0015)sp!;", "\u0010\u0001b\u0011\u001d\u0016l/\u001e\u0017_\u001aWDL:\u007f', (3\u00079.:\"! db", "-\"5*;#>sf", ""};

    static {
        // strings are stored XOR-masked with a five-character rolling key
        for (int i = 0; i < strings.length; i++) {
            char[] chars = strings[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int k = j % 5;
                chars[j] = (char) (chars[j] ^ (k == 0 ? 115 : k == 1 ? 79 : k == 2 ? 14 : k == 3 ? 7 : 126));
            }
            strings[i] = new String(chars).intern();
        }
    }

    protected static Cursor queryCursor(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String orderBy) {
        if (!CallbackHelper.checkState(strings[8] + table)) {
            return null;
        } else {
            CacheDbHelper helper = CacheDbHelper.getInstance(GlobalContext.context);
            AsyncDatabase database = helper.acquire();
            return database.query(table, columns, selection, selectionArgs, groupBy, orderBy);
        }
    }

    protected static long insertRow(String table, ContentValues values) {
        if (!CallbackHelper.checkState(strings[7] + table)) {
            return 0L;
        } else {
            CacheDbHelper helper = CacheDbHelper.getInstance(GlobalContext.context);
            AsyncDatabase database = helper.acquire();
            return database.insert(table, values);
        }
    }

    public static <T> Task<T> runInTransaction(final TransactionBody<T> body) {
        if (!CallbackHelper.checkState(strings[4])) {
            return Task.forResult(null);
        } else {
            Callable<T> task = new Callable<T>() {
                @Override
                public final T call() throws Exception {
                    CacheDbHelper helper = CacheDbHelper.getInstance(GlobalContext.context);
                    AsyncDatabase db = helper.acquire();
                    db.beginTransaction();

                    T r;
                    try {
                        T result = body.execInTransaction();
                        db.setTransactionSuccessful();
                        r = result;
                    } finally {
                        db.endTransaction();

                    }

                    return r;
                }
            };
            return Task.call(task, AsyncDatabase.taskExecutor);
        }
    }

    protected static Cursor rawQuery(String sql, String[] selectionArgs) {
        if (!CallbackHelper.checkState(strings[0])) {
            return null;
        } else {
            CacheDbHelper helper = CacheDbHelper.getInstance(GlobalContext.context);
            AsyncDatabase database = helper.acquire();
            return database.rawQuery(sql, selectionArgs);
        }
    }

    protected static Task<Long> insertAsync(String table, ContentValues values) {
        if (!CallbackHelper.checkState(strings[2] + table)) {
            return Task.forResult(0L);
        } else {
            CacheDbHelper helper = CacheDbHelper.getInstance(GlobalContext.context);
            AsyncDatabase database = helper.acquire();
            Task<?> task = Task.forResult(null);
            return database.insertAsync(task, table, values);
        }
    }

    protected static boolean deleteRows(String table, String selection, String[] selectionArgs) {
        if (!CallbackHelper.checkState(strings[5] + table)) {
            return false;
        } else {
            CacheDbHelper helper = CacheDbHelper.getInstance(GlobalContext.context);
            AsyncDatabase database = helper.acquire();
            return database.delete(table, selection, selectionArgs);
        }
    }

    public static boolean updateRows(String table, ContentValues values, String selection, String[] selectionArgs) {
        if (!CallbackHelper.checkState(strings[3] + table)) {
            return false;
        } else {
            CacheDbHelper helper = CacheDbHelper.getInstance(GlobalContext.context);
            AsyncDatabase database = helper.acquire();
            return database.update(table, values, selection, selectionArgs);
        }
    }

    protected static Task<Boolean> updateAsync(String table, ContentValues values, String selection, String[] selectionArgs) {
        if (!CallbackHelper.checkState(strings[6] + table)) {
            return Task.forResult(false);
        } else {
            CacheDbHelper helper = CacheDbHelper.getInstance(GlobalContext.context);
            AsyncDatabase database = helper.acquire();
            Task<?> task = Task.forResult(null);
            return database.updateAsync(task, table, values, selection, selectionArgs);
        }
    }

    protected static Task<Cursor> queryAsync(String sql, String[] selectionArgs) {
        if (!CallbackHelper.checkState(strings[0])) {
            return Task.forResult(null);
        } else {
            CacheDbHelper helper = CacheDbHelper.getInstance(GlobalContext.context);
            AsyncDatabase database = helper.acquire();
            Task<?> task = Task.forResult(null);
            return database.rawQueryAsync(task, sql, selectionArgs);
        }
    }

    protected static void executeSql(String sql) {
        if (!CallbackHelper.checkState(strings[1])) {
            return;
        }

        CacheDbHelper helper = CacheDbHelper.getInstance(GlobalContext.context);
        AsyncDatabase database = helper.acquire();
        database.execSql(sql);
    }

    public interface TransactionBody<T> {
        T execInTransaction();
    }
}
