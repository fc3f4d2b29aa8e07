/*
 * Wraps an Android SQLiteDatabase with synchronous helpers and with Task-returning variants that
 * run each write, and the loading of raw-query cursors, on one shared single-thread executor. Each
 * async method then passes its result on through taskExecutor. Instances come only from open,
 * which sets the database field. endTransaction, inTransaction, close and isOpen check that field
 * for null; the other synchronous helpers use it directly. Each async method takes a Task<Void>
 * and chains its database work after that task with continueWith, so callers can sequence
 * operations by passing the previous task in.
 */
package cn.jpush.im.android.database.async;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.jpush.im.android.tasks.Continuation;
import cn.jpush.im.android.tasks.Task;
import cn.jpush.im.android.tasks.TaskExecutors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public final class AsyncDatabase {
  /**
   * A pool with one thread runs every submitted job one at a time in submission order. All async
   * writes and rawQueryAsync share it, so a query queued after a write runs after that write.
   */
  public static final ExecutorService writeExecutor = Executors.newFixedThreadPool(1);
  /**
   * Runs the final onSuccessTask step of each async chain, which takes that step off the single
   * writer thread.
   */
  public static final ExecutorService taskExecutor = TaskExecutors.background();
  SQLiteDatabase database;
  /**
   * Never assigned after construction, so it stays 0 and open always takes the writable branch.
   */
  private int openFlags = 0;

  private AsyncDatabase() {
  }

  /**
   * openFlags is still 0 here, so the OPEN_READONLY mask test is false and getWritableDatabase is
   * called. The helper's own create and upgrade callbacks run as part of that call.
   */
  static AsyncDatabase open(SQLiteOpenHelper sqLiteOpenHelper) {
    AsyncDatabase asyncDatabase = new AsyncDatabase();
    asyncDatabase.database = (asyncDatabase.openFlags & SQLiteDatabase.OPEN_READONLY) ==
        SQLiteDatabase.OPEN_READONLY ?
        sqLiteOpenHelper.getReadableDatabase() : sqLiteOpenHelper.getWritableDatabase();
    return asyncDatabase;
  }

  /**
   * Drops jobs still waiting in both queues; a job already running is not interrupted. The casts
   * need both executors to be ThreadPoolExecutor instances, which newFixedThreadPool provides for
   * writeExecutor; any other taskExecutor type throws ClassCastException.
   */
  public static void clearQueues() {
    ((ThreadPoolExecutor) taskExecutor).getQueue().clear();
    ((ThreadPoolExecutor) writeExecutor).getQueue().clear();
  }

  /**
   * With CONFLICT_IGNORE a row that violates a constraint is skipped instead of raising, and the
   * call returns -1 in place of a row id.
   */
  public final long insert(String str, ContentValues contentValues) {
    return this.database.insertWithOnConflict(str, null, contentValues,
        SQLiteDatabase.CONFLICT_IGNORE);
  }

  public final void beginTransaction() {
    this.database.beginTransaction();
  }

  public final void setTransactionSuccessful() {
    this.database.setTransactionSuccessful();
  }

  /**
   * Unlike beginTransaction this checks for null, so on an instance with no database it does
   * nothing.
   */
  public final void endTransaction() {
    if (this.database != null) {
      this.database.endTransaction();
    }
  }

  public final boolean inTransaction() {
    return this.database != null && this.database.inTransaction();
  }

  public final void close() {
    if (this.database != null) {
      this.database.close();
    }
  }

  public final Cursor rawQuery(String str, String[] strArr) {
    return this.database.rawQuery(str, strArr);
  }

  /**
   * Arguments map by position to table, columns, selection, selection args, order-by and limit,
   * with group-by and having always null. A null last argument picks the overload that has no
   * limit.
   */
  public final Cursor query(String str, String[] strArr, String str2, String[] strArr2, String str3,
      String str4) {
    return str4 != null ?
        this.database.query(str, strArr, str2, strArr2, null, null, str3, str4) :
        this.database.query(str, strArr, str2, strArr2, null, null, str3);
  }

  /**
   * Runs insert on the writer thread after task, then hands the same Long task back through
   * onSuccessTask on taskExecutor. The returned task yields the new row id, or -1 when the insert
   * was ignored.
   */
  public final Task<Long> insertAsync(Task<Void> task, final String str,
      final ContentValues contentValues) {
    return task.continueWith(new Continuation<Void, Long>() {
      @Override
      public final Long then(Task<Void> task) throws Exception {
        return insert(str, contentValues);
      }
    }, writeExecutor).onSuccessTask(new Continuation<Long, Task<Long>>() {
      @Override
      public final Task<Long> then(Task<Long> task) throws Exception {
        return task;
      }
    }, taskExecutor);
  }

  /**
   * Turns the affected-row count into a boolean: 3 updated rows give true, 0 rows give false.
   */
  public final Task<Boolean> updateAsync(Task<Void> task, final String str,
      final ContentValues contentValues, final String str2, final String[] strArr) {
    return task.continueWith(new Continuation<Void, Integer>() {
      @Override
      public final Integer then(Task<Void> task) throws Exception {
        return database.update(str, contentValues, str2, strArr);
      }
    }, writeExecutor).onSuccessTask(new Continuation<Integer, Task<Boolean>>() {
      @Override
      public final Task<Boolean> then(Task<Integer> task) throws Exception {
        return Task.forResult(Boolean.valueOf(task.getResult().intValue() > 0));
      }
    }, taskExecutor);
  }

  /**
   * Runs on the caller's thread rather than writeExecutor, so it is not ordered against async
   * writes still queued.
   */
  public final boolean update(String str, ContentValues contentValues, String str2,
      String[] strArr) {
    return this.database.update(str, contentValues, str2, strArr) > 0;
  }

  /**
   * Same shape as updateAsync: the delete runs on the writer thread, and a positive deleted-row
   * count becomes true.
   */
  public final Task<Boolean> deleteAsync(Task<Void> task, final String str, final String str2,
      final String[] strArr) {
    return task.continueWith(new Continuation<Void, Integer>() {
      @Override
      public final Integer then(Task<Void> task) throws Exception {
        return Integer.valueOf(database.delete(str, str2, strArr));
      }
    }, writeExecutor).onSuccessTask(new Continuation<Integer, Task<Boolean>>() {
      @Override
      public final Task<Boolean> then(Task<Integer> task) throws Exception {
        return Task.forResult(Boolean.valueOf(task.getResult().intValue() > 0));
      }
    }, taskExecutor);
  }

  public final boolean delete(String str, String str2, String[] strArr) {
    return this.database.delete(str, str2, strArr) > 0;
  }

  /**
   * Three steps. First the query runs on the writer. Then the cursor is wrapped in AsyncCursor
   * bound to that same writer and made to load. Finally it is handed on via taskExecutor. Because
   * loading happens on the single writer thread, the rows are read only after every async write
   * queued before this call has run.
   */
  public final Task<Cursor> rawQueryAsync(Task<Void> task, final String str,
      final String[] strArr) {
    return task.continueWith(new Continuation<Void, Cursor>() {
      @Override
      public final Cursor then(Task<Void> task) throws Exception {
        return database.rawQuery(str, strArr);
      }
    }, writeExecutor).continueWith(new Continuation<Cursor, Cursor>() {
      @Override
      public final Cursor then(Task<Cursor> task) throws Exception {
        Cursor wrap = AsyncCursor.wrap(task.getResult(), writeExecutor);
        // Fill the cursor window on the write executor.
        wrap.getCount();
        return wrap;
      }
    }, writeExecutor).onSuccessTask(new Continuation<Cursor, Task<Cursor>>() {
      @Override
      public final Task<Cursor> then(Task<Cursor> task) throws Exception {
        return task;
      }
    }, taskExecutor);
  }

  public final void execSql(String str) {
    this.database.execSQL(str);
  }

  public final boolean isOpen() {
    return this.database != null && this.database.isOpen();
  }
}
