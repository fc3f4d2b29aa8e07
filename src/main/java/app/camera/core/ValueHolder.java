/*
 * Bundles a byte array, an offset, a FrameInfo and a value of type T. Only the value has a getter,
 * and no method here changes a field after construction.
 */
package app.camera.core;

import androidx.annotation.NonNull;

public class ValueHolder<T> {
    private byte[] bytes;
    private int offset;
    private FrameInfo info;
    private T value;

    public ValueHolder(@NonNull byte[] bytes, int offset, @NonNull FrameInfo info, @NonNull T value) {
        this.bytes = bytes;
        this.offset = offset;
        this.info = info;
        this.value = value;
    }

    public @NonNull T getValue() {
        return value;
    }
}
