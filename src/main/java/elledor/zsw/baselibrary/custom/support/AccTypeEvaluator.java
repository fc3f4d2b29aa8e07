package elledor.zsw.baselibrary.custom.support;

import android.animation.TypeEvaluator;

public class AccTypeEvaluator implements TypeEvaluator<Float> {

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        // Fraction 0.5 from 2 to 6 gives 4.0; null bounds throw.
        return startValue + fraction*(endValue - startValue) ; // 增速度运用
    }
}
