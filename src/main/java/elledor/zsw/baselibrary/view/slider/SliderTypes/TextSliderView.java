/*
 * Builds a text slide: each getView inflates a fresh layout, fills in the description, and hands
 * the root and image to bindEventAndShow for the tap listener and image load.
 */
package elledor.zsw.baselibrary.view.slider.SliderTypes;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import elledor.zsw.baselibrary.databinding.SliderlayoutRenderTypeTextBinding;

/**
 * A slide with its image and a description line at the bottom (hidden when the description is
 * empty).
 */
public class TextSliderView extends BaseSliderView {

    private String description;

    public TextSliderView(Context context) {
        super(context);
    }

    public BaseSliderView description(String description) {
        this.description = description;
        return this;
    }

    @Override
    public View getView() {
        SliderlayoutRenderTypeTextBinding binding =
                SliderlayoutRenderTypeTextBinding.inflate(LayoutInflater.from(mContext));
        binding.description.setText(description);
        // Null or empty text hides the whole description bar, not just the text.
        binding.descriptionLayout.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        bindEventAndShow(binding.getRoot(), binding.daimajiaSliderImage, binding.loadingBar);
        return binding.getRoot();
    }
}
