package elledor.zsw.baselibrary.view.slider.Animations;

import android.view.View;

/**
 * What a {@link elledor.zsw.baselibrary.view.slider.SliderLayout} does with a slide's view once
 * that slide has come into sight.
 */
public interface BaseAnimationInterface {

    void onNextItemAppear(View view);
}
