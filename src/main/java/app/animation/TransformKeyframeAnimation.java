/*
 * Turns an animatable transform into keyframe animations and composes their current values into
 * one Android Matrix; the transform covers position, anchor, scale, rotation, skew, skew axis and
 * three opacity values. The constructor builds an animation for each property present.
 * addAnimations and addUpdateListeners hook them into a layer, and setProgress advances them
 * together. applyValueCallback can later drive a property from a callback, creating a
 * StaticKeyframeAnimation when the property had none. getMatrix and getMatrixForRepeater both
 * reset and return the same matrix field, so each call overwrites the result of the one before.
 */
package app.animation;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieProperty;

import java.util.Collections;

import model.AnimatableTransform;
import layer.BaseLayer;
import value.Keyframe;
import value.ScaleXY;
import value.ValueCallback;

public class TransformKeyframeAnimation {

    /**
     * The opacity animations are only read through the getters below; they never enter the matrix.
     */
    @Nullable
    private BaseKeyframeAnimation<Integer, Integer> opacity;
    @Nullable
    private BaseKeyframeAnimation<?, Float> startOpacity;
    @Nullable
    private BaseKeyframeAnimation<?, Float> endOpacity;
    @Nullable
    private BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    @Nullable
    private BaseKeyframeAnimation<?, PointF> position;
    @Nullable
    private BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
    @Nullable
    private BaseKeyframeAnimation<Float, Float> rotation;
    @Nullable
    private FloatKeyframeAnimation skew;
    @Nullable
    private FloatKeyframeAnimation skewAxis;

    /**
     * Shared output of getMatrix and getMatrixForRepeater; a caller that needs to keep a result
     * must copy it before the next call.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Scratch matrices for the skew step. They are allocated whenever skew is non-null, either in
     * the constructor or when a skew callback is applied, so getMatrix uses them without null
     * checks.
     */
    private Matrix skewRotationMatrix, skewMatrix, rotationMatrix;
    /**
     * Nine-entry buffer for Matrix.setValues, reused for all three skew matrices.
     */
    private float[] matrixValues;

    public TransformKeyframeAnimation(AnimatableTransform animatableTransform) {
        anchorPoint = animatableTransform.getAnchorPoint() == null ? null : animatableTransform.getAnchorPoint().createAnimation();
        position = animatableTransform.getPosition() == null ? null : animatableTransform.getPosition().createAnimation();
        scale = animatableTransform.getScale() == null ? null : animatableTransform.getScale().createAnimation();
        rotation = animatableTransform.getRotation() == null ? null : animatableTransform.getRotation().createAnimation();
        // The cast expects the skew value to produce a FloatKeyframeAnimation, since getMatrix
        // reads it through getFloatValue.
        skew = animatableTransform.getSkew() == null ? null : (FloatKeyframeAnimation) animatableTransform.getSkew().createAnimation();
        if (skew != null) {
            rotationMatrix = new Matrix();
            skewMatrix = new Matrix();
            skewRotationMatrix = new Matrix();
            matrixValues = new float[9];
        } else {
            rotationMatrix = null;
            skewMatrix = null;
            skewRotationMatrix = null;
            matrixValues = null;
        }
        skewAxis = animatableTransform.getSkewAxis() == null ? null : (FloatKeyframeAnimation) animatableTransform.getSkewAxis().createAnimation();
        // With no opacity in the source, the field keeps its default null.
        if (animatableTransform.getOpacity() != null) {
            this.opacity = animatableTransform.getOpacity().createAnimation();
        }

        if (animatableTransform.getStartOpacity() != null) {
            startOpacity = animatableTransform.getStartOpacity().createAnimation();
        } else {
            startOpacity = null;
        }

        if (animatableTransform.getEndOpacity() != null) {
            endOpacity = animatableTransform.getEndOpacity().createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Zeroes every entry so values left from the previous matrix, such as translation terms, do
     * not carry into the next matrix built from the same buffer.
     */
    private void clearMatrixValues() {
        for (int i = 0; i < 9; i++) {
            matrixValues[i] = 0f;
        }
    }

    /**
     * Hands each of the nine slots to the layer, whether or not it is null.
     */
    public void addAnimations(BaseLayer layer) {
        layer.addAnimation(opacity);
        layer.addAnimation(startOpacity);
        layer.addAnimation(endOpacity);
        layer.addAnimation(anchorPoint);
        layer.addAnimation(position);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(skew);
        layer.addAnimation(skewAxis);
    }

    /**
     * Attaches the same listener to each animation that exists, so a change in any transform
     * property reaches it.
     */
    public void addUpdateListeners(BaseKeyframeAnimation.AnimationListener listener) {
        if (opacity != null) {
            opacity.addUpdateListener(listener);
        }
        if (startOpacity != null) {
            startOpacity.addUpdateListener(listener);
        }
        if (endOpacity != null) {
            endOpacity.addUpdateListener(listener);
        }
        if (anchorPoint != null) {
            anchorPoint.addUpdateListener(listener);
        }
        if (position != null) {
            position.addUpdateListener(listener);
        }
        if (scale != null) {
            scale.addUpdateListener(listener);
        }
        if (rotation != null) {
            rotation.addUpdateListener(listener);
        }
        if (skew != null) {
            skew.addUpdateListener(listener);
        }
        if (skewAxis != null) {
            skewAxis.addUpdateListener(listener);
        }
    }

    /**
     * Properties are matched by reference, and the return value says whether this transform
     * handles the property. When the target animation is missing, a StaticKeyframeAnimation is
     * created with a neutral start: origin PointF, default ScaleXY, rotation 0 or opacity 100.
     * Otherwise the callback is set on the existing animation.
     */
    public <T> boolean applyValueCallback(T property, @Nullable ValueCallback<T> callback) {
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            if (anchorPoint == null) {
                anchorPoint = new StaticKeyframeAnimation(callback, new PointF());
            } else {
                anchorPoint.setValueCallback((ValueCallback<PointF>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION) {
            if (position == null) {
                position = new StaticKeyframeAnimation(callback, new PointF());
            } else {
                position.setValueCallback((ValueCallback<PointF>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION_X && position instanceof SplitDimensionPathKeyframeAnimation) {
            ((SplitDimensionPathKeyframeAnimation) position).setXValueCallback((ValueCallback) callback);
        } else if (property == LottieProperty.TRANSFORM_POSITION_Y && position instanceof SplitDimensionPathKeyframeAnimation) {
            ((SplitDimensionPathKeyframeAnimation) position).setYValueCallback((ValueCallback) callback);
        } else if (property == LottieProperty.TRANSFORM_SCALE) {
            if (scale == null) {
                scale = new StaticKeyframeAnimation(callback, new ScaleXY());
            } else {
                scale.setValueCallback((ValueCallback<ScaleXY>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_ROTATION) {
            if (rotation == null) {
                rotation = new StaticKeyframeAnimation(callback, 0f);
            } else {
                rotation.setValueCallback((ValueCallback<Float>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_OPACITY) {
            if (opacity == null) {
                opacity = new StaticKeyframeAnimation(callback, 100);
            } else {
                opacity.setValueCallback((ValueCallback<Integer>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_START_OPACITY) {
            if (startOpacity == null) {
                startOpacity = new StaticKeyframeAnimation(callback, 100f);
            } else {
                startOpacity.setValueCallback((ValueCallback<Float>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_END_OPACITY) {
            if (endOpacity == null) {
                endOpacity = new StaticKeyframeAnimation(callback, 100f);
            } else {
                endOpacity.setValueCallback((ValueCallback<Float>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_SKEW) {
            if (skew == null) {
                // A single keyframe at 0 gives skew a FloatKeyframeAnimation to carry the
                // callback. The allocations below keep the rule that skew and its scratch matrices
                // exist together.
                skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
                rotationMatrix = new Matrix();
                skewMatrix = new Matrix();
                skewRotationMatrix = new Matrix();
                matrixValues = new float[9];
            }
            skew.setValueCallback((ValueCallback<Float>) callback);
        } else if (property == LottieProperty.TRANSFORM_SKEW_ANGLE) {
            if (skewAxis == null) {
                // Unlike skew, the axis needs no scratch state, because getMatrix reads it only
                // while skew is present.
                skewAxis = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
            }
            skewAxis.setValueCallback((ValueCallback<Float>) callback);
        } else {
            // Also reached for POSITION_X or POSITION_Y when the position animation is not a
            // SplitDimensionPathKeyframeAnimation.
            return false;
        }
        return true;
    }

    /**
     * Pushes the same progress to every present animation, keeping all transform properties in
     * step.
     */
    public void setProgress(float progress) {
        if (opacity != null) {
            opacity.setProgress(progress);
        }
        if (startOpacity != null) {
            startOpacity.setProgress(progress);
        }
        if (endOpacity != null) {
            endOpacity.setProgress(progress);
        }
        if (anchorPoint != null) {
            anchorPoint.setProgress(progress);
        }
        if (position != null) {
            position.setProgress(progress);
        }
        if (scale != null) {
            scale.setProgress(progress);
        }
        if (rotation != null) {
            rotation.setProgress(progress);
        }
        if (skew != null) {
            skew.setProgress(progress);
        }
        if (skewAxis != null) {
            skewAxis.setProgress(progress);
        }
    }

    @Nullable
    public BaseKeyframeAnimation<?, Float> getEndOpacity() {
        return endOpacity;
    }

    @Nullable
    public BaseKeyframeAnimation<?, Integer> getOpacity() {
        return opacity;
    }

    @Nullable
    public BaseKeyframeAnimation<?, Float> getStartOpacity() {
        return startOpacity;
    }

    /**
     * Get the matrix from the animatable values.
     */
    public Matrix getMatrix() {
        // Components are pre-concatenated as position, rotation, skew, scale, anchor, so a point
        // meets them in reverse. It is shifted so the anchor sits at the origin, then scaled,
        // skewed, rotated in degrees, and finally moved to the position. Example: with anchor (10,
        // 0), scale 2 and position (100, 0), the point (20, 0) becomes (10, 0), then (20, 0), then
        // (120, 0).
        matrix.reset();
        if (position != null) {
            PointF position = this.position.getValue();
            // Zero offsets are skipped, since translating by 0 would leave the matrix unchanged.
            if (position != null && (position.x != 0 || position.y != 0)) {
                matrix.preTranslate(position.x, position.y);
            }
        }
        if (rotation != null) {
            float rotation;
            // A static animation supplies its Float through getValue; a keyframed rotation is
            // expected to be a FloatKeyframeAnimation and is read through getFloatValue.
            if (this.rotation instanceof StaticKeyframeAnimation) {
                rotation = this.rotation.getValue();
            } else {
                rotation = ((FloatKeyframeAnimation) this.rotation).getFloatValue();
            }
            if (rotation != 0f) {
                matrix.preRotate(rotation);
            }
        }
        if (skew != null) {
            // A missing skew axis uses cos 0 and sin 1. An axis of 0 degrees yields the same
            // values, because the angle used is 90 minus the axis.
            float cosAngle = this.skewAxis == null ? 0 : (float) Math.cos(Math.toRadians(-this.skewAxis.getFloatValue() + 90));
            float sinAngle = this.skewAxis == null ? 1f : (float) Math.sin(Math.toRadians(-this.skewAxis.getFloatValue() + 90));
            // With a skew of 0 the tangent is 0 and skewMatrix stays identity. The two rotations
            // then cancel, so this step leaves the matrix unchanged.
            float tanAngle = (float) Math.tan(Math.toRadians(this.skew.getFloatValue()));

            // Rotate onto the skew axis, shear, then rotate back.
            clearMatrixValues();
            matrixValues[Matrix.MSCALE_X] = cosAngle;
            matrixValues[Matrix.MSKEW_X] = sinAngle;
            matrixValues[Matrix.MSKEW_Y] = -sinAngle;
            matrixValues[Matrix.MSCALE_Y] = cosAngle;
            matrixValues[Matrix.MPERSP_2] = 1;
            rotationMatrix.setValues(matrixValues);

            clearMatrixValues();
            matrixValues[Matrix.MSCALE_X] = 1;
            matrixValues[Matrix.MSKEW_X] = 0;
            // MSKEW_Y is the y-from-x term, so y gains tan(skew) times x.
            matrixValues[Matrix.MSKEW_Y] = tanAngle;
            matrixValues[Matrix.MSCALE_Y] = 1;
            matrixValues[Matrix.MPERSP_2] = 1;
            skewMatrix.setValues(matrixValues);

            clearMatrixValues();
            // Transpose of rotationMatrix, which undoes that rotation.
            matrixValues[Matrix.MSCALE_X] = cosAngle;
            matrixValues[Matrix.MSKEW_X] = -sinAngle;
            matrixValues[Matrix.MSKEW_Y] = sinAngle;
            matrixValues[Matrix.MSCALE_Y] = cosAngle;
            matrixValues[Matrix.MPERSP_2] = 1;
            skewRotationMatrix.setValues(matrixValues);

            // skewMatrix becomes shear times rotation, then skewRotationMatrix becomes the reverse
            // rotation times that product.
            skewMatrix.preConcat(rotationMatrix);
            skewRotationMatrix.preConcat(skewMatrix);
            matrix.preConcat(skewRotationMatrix);
        }
        if (scale != null) {
            ScaleXY scale = this.scale.getValue();
            // A scale of exactly 1 on both axes adds nothing, so the call is skipped.
            if (scale.getScaleX() != 1 || scale.getScaleY() != 1) {
                matrix.preScale(scale.getScaleX(), scale.getScaleY());
            }
        }
        if (anchorPoint != null) {
            PointF anchor = anchorPoint.getValue();
            if (anchor != null && (anchor.x != 0 || anchor.y != 0)) {
                matrix.preTranslate(-anchor.x, -anchor.y);
            }
        }
        return matrix;
    }

    /**
     * Builds the transform for the copy that is amount steps along in a repeater. Position and
     * rotation are multiplied by amount, and each scale factor is raised to the power amount. So
     * scale 2 with amount 3 gives 8, and position (10, 0) gives a shift of (30, 0). Rotation turns
     * about the anchor point, or about the origin when there is none; skew is not applied.
     */
    public Matrix getMatrixForRepeater(float amount) {
        PointF position = this.position == null ? null : this.position.getValue();
        ScaleXY scale = this.scale == null ? null : this.scale.getValue();
        matrix.reset();
        if (position != null) {
            matrix.preTranslate(position.x * amount, position.y * amount);
        }
        if (scale != null) {
            double magnitude = Math.pow(scale.getScaleX(), amount);
            double sqrtMagnitude = Math.pow(scale.getScaleY(), amount);
            matrix.preScale((float) magnitude, (float) sqrtMagnitude);
        }
        if (rotation != null) {
            float rotation = this.rotation.getValue();
            PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
            matrix.preRotate(rotation * amount, anchorPoint == null ? 0 : anchorPoint.x,
                    anchorPoint == null ? 0 : anchorPoint.y);
        }
        return matrix;
    }
}
