/*
 * A blocking first-in, first-out queue shared between threads: addItem appends an item and wakes
 * one thread waiting in take, which blocks until the count is positive and then removes the head.
 */
package cn.jpush.im.android.common;

import java.util.Vector;

public final class SyncQueue {
    protected Vector<Object> items = null;
    protected int size = 0;

    public SyncQueue() {
        this.items = new Vector();
    }

    public final synchronized int addItem(Object item) {
        this.items.addElement(item);
        ++this.size;

        try {
            this.notify();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If an equal item is already queued, indexOf reports that earlier position, not the slot
        // just filled.
        return this.items.indexOf(item);
    }

    public final boolean hasItems() {
        synchronized (this) {
            return this.size > 0;
        }
    }

    public final synchronized void clear() {
        this.items.clear();
        this.size = 0;
    }

    public final synchronized Object take() {
        // The count is rechecked after each wake-up; an interrupted wait returns null.
        while (this.size <= 0) {
            try {
                this.wait();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        Object obj = this.items.firstElement();
        this.items.removeElementAt(0);
        if (this.size > 0) {
            --this.size;
        }

        return obj;
    }
}
