/* Stand-in for OkGo (not served): how far an upload has got. */
package com.lzy.okgo.model;

public class Progress {
    /** Bytes to send; -1 when unknown. */
    public long totalSize;
    public long currentSize;
    /** currentSize / totalSize, 0 to 1. */
    public float fraction;
    /** Bytes per second since the previous report. */
    public long speed;

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + ", totalSize=" + totalSize + ", currentSize=" + currentSize
                + ", speed=" + speed + "}";
    }
}
