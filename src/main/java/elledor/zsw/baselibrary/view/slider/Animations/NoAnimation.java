package elledor.zsw.baselibrary.view.slider.Animations;

import android.view.View;

/**
 * Slides appear as they are, with no extra animation.
 */
public class NoAnimation implements BaseAnimationInterface {

    @Override
    public void onNextItemAppear(View view) {
    }
}
