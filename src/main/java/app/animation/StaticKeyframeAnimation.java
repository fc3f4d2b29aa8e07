/*
 * Supplies an animation value that comes entirely from a value callback instead of keyframes. The
 * keyframe list is empty, and every read hands the callback the stored initial value, which may be
 * null, as both start and end value along with the current progress.
 */
package app.animation;

import androidx.annotation.Nullable;

import java.util.Collections;

import value.Keyframe;
import value.ValueCallback;

public class StaticKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    private final A initialValue;

    public StaticKeyframeAnimation(ValueCallback<A> valueCallback) {
        this(valueCallback, null);
    }

    public StaticKeyframeAnimation(ValueCallback<A> valueCallback, @Nullable A initialValue) {
        super(Collections.emptyList());
        setValueCallback(valueCallback);
        this.initialValue = initialValue;
    }

    @Override
    public A getValue() {
        // Passes zero for the two leading arguments and the current progress for all three
        // progress arguments.
        return valueCallback.computeValue(0, 0f, initialValue, initialValue, getProgress(), getProgress(), getProgress());
    }

    @Override
    float getEndProgress() {
        return 1;
    }

    @Override
    A getValueInternal(Keyframe<K> keyframe, float keyframeProgress) {
        return getValue();
    }

    @Override
    public void ensureKeyframes() {
        if (valueCallback != null) {
            super.ensureKeyframes();
        }
    }

    @Override
    public void setProgress(float progress) {
        // Only records the progress; nothing else runs here.
        this.progress = progress;
    }
}
