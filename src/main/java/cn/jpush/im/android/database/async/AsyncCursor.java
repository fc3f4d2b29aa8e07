/*
 * Implements Cursor by forwarding each call straight to a wrapped delegate cursor on the calling
 * thread. The one exception is close, which packages the delegate's close in a Callable and hands
 * it to Task.run together with the stored Executor. Reads, moves, observer registration and
 * notification settings therefore behave exactly as the delegate's do. The wrapper keeps no state
 * of its own beyond those two references.
 */
package cn.jpush.im.android.database.async;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

import cn.jpush.im.android.tasks.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

final class AsyncCursor implements Cursor {
    /**
     * Receives every forwarded call; it is set once in the constructor and never replaced, and no
     * method checks it for null.
     */
    private Cursor delegate;
    /**
     * Used only by close, which passes it to Task.run.
     */
    private Executor executor;

    private AsyncCursor(Cursor delegate, Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    public static Cursor wrap(Cursor cursor, Executor executor) {
        return cursor;
    }

    @Override
    public void close() {
        // The delegate's close runs inside the Callable given to Task.run, not directly here;
        // isClosed reads the delegate, so it reports true only after that Callable has executed.
        Task.run(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                delegate.close();
                // Callable<Void> still requires a return statement, and null is the only value
                // Void admits.
                return null;
            }
        }, executor);
    }

    @Override
    public void copyStringToBuffer(int i, CharArrayBuffer charArrayBuffer) {
        delegate.copyStringToBuffer(i, charArrayBuffer);
    }

    @Override
    @Deprecated
    public void deactivate() {
        delegate.deactivate();
    }

    @Override
    public byte[] getBlob(int i) {
        return delegate.getBlob(i);
    }

    @Override
    public int getColumnCount() {
        return delegate.getColumnCount();
    }

    @Override
    public int getColumnIndex(String s) {
        // Follows the delegate's Cursor contract and returns -1 when no column has that name,
        // whereas getColumnIndexOrThrow below throws IllegalArgumentException instead.
        return delegate.getColumnIndex(s);
    }

    @Override
    public int getColumnIndexOrThrow(String s) throws IllegalArgumentException {
        return delegate.getColumnIndexOrThrow(s);
    }

    @Override
    public String getColumnName(int i) {
        return delegate.getColumnName(i);
    }

    @Override
    public String[] getColumnNames() {
        return delegate.getColumnNames();
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public double getDouble(int i) {
        return delegate.getDouble(i);
    }

    @Override
    public Bundle getExtras() {
        return delegate.getExtras();
    }

    @Override
    public float getFloat(int i) {
        return delegate.getFloat(i);
    }

    @Override
    public int getInt(int i) {
        return delegate.getInt(i);
    }

    @Override
    public long getLong(int i) {
        return delegate.getLong(i);
    }

    /**
     * TargetApi(19) only silences the lint warning; the forwarding call makes no SDK-level check
     * of its own.
     */
    @Override
    @TargetApi(19)
    public Uri getNotificationUri() {
        return delegate.getNotificationUri();
    }

    @Override
    public int getPosition() {
        return delegate.getPosition();
    }

    @Override
    public short getShort(int i) {
        return delegate.getShort(i);
    }

    @Override
    public String getString(int i) {
        return delegate.getString(i);
    }

    /**
     * As with getNotificationUri, TargetApi(11) adds no runtime SDK check.
     */
    @Override
    @TargetApi(11)
    public int getType(int i) {
        return delegate.getType(i);
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        return delegate.getWantsAllOnMoveCalls();
    }

    @Override
    public boolean isAfterLast() {
        return delegate.isAfterLast();
    }

    @Override
    public boolean isBeforeFirst() {
        return delegate.isBeforeFirst();
    }

    @Override
    public boolean isClosed() {
        return delegate.isClosed();
    }

    @Override
    public boolean isFirst() {
        return delegate.isFirst();
    }

    @Override
    public boolean isLast() {
        return delegate.isLast();
    }

    @Override
    public boolean isNull(int i) {
        return delegate.isNull(i);
    }

    @Override
    public boolean move(int i) {
        // The offset is relative to the delegate's current position; per the Cursor contract, a
        // target outside the rows returns false and leaves the cursor before the first or after
        // the last row.
        return delegate.move(i);
    }

    @Override
    public boolean moveToFirst() {
        return delegate.moveToFirst();
    }

    @Override
    public boolean moveToLast() {
        return delegate.moveToLast();
    }

    @Override
    public boolean moveToNext() {
        return delegate.moveToNext();
    }

    @Override
    public boolean moveToPosition(int i) {
        return delegate.moveToPosition(i);
    }

    @Override
    public boolean moveToPrevious() {
        return delegate.moveToPrevious();
    }

    @Override
    public void registerContentObserver(ContentObserver contentObserver) {
        // Observers attach to the delegate itself, so its notifications reach them directly; the
        // unregister methods below forward the same object back to it.
        delegate.registerContentObserver(contentObserver);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        delegate.registerDataSetObserver(dataSetObserver);
    }

    @Override
    @Deprecated
    public boolean requery() {
        return delegate.requery();
    }

    @Override
    public Bundle respond(Bundle bundle) {
        return delegate.respond(bundle);
    }

    @Override
    public void setNotificationUri(ContentResolver contentResolver, Uri uri) {
        delegate.setNotificationUri(contentResolver, uri);
    }

    @Override
    public void unregisterContentObserver(ContentObserver contentObserver) {
        delegate.unregisterContentObserver(contentObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        delegate.unregisterDataSetObserver(dataSetObserver);
    }
}
