/*
 * Wraps the slider_layout layout: a RelativeLayout root holding an InfiniteViewPager and six
 * PagerIndicator views, one for each position its id names. inflate builds the tree and passes its
 * root to bind, which looks up all seven children in a fixed order. Every child is required, so a
 * layout that omits any one fails with a NullPointerException naming the first missing id, and a
 * caller never receives a holder with a null field.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.slider.Indicators.PagerIndicator;
import elledor.zsw.baselibrary.view.slider.Tricks.InfiniteViewPager;

public final class SliderLayoutBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from the daimajia_slider_viewpager id and looked up first, so its absence is reported
     * before any indicator's.
     */
    @NonNull
    public final InfiniteViewPager daimajiaSliderViewpager;

    @NonNull
    public final PagerIndicator defaultBottomLeftIndicator;

    @NonNull
    public final PagerIndicator defaultBottomRightIndicator;

    @NonNull
    public final PagerIndicator defaultCenterBottomIndicator;

    @NonNull
    public final PagerIndicator defaultCenterTopIndicator;

    @NonNull
    public final PagerIndicator defaultCenterTopLeftIndicator;

    @NonNull
    public final PagerIndicator defaultCenterTopRightIndicator;

    private SliderLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull InfiniteViewPager daimajiaSliderViewpager,
            @NonNull PagerIndicator defaultBottomLeftIndicator,
            @NonNull PagerIndicator defaultBottomRightIndicator,
            @NonNull PagerIndicator defaultCenterBottomIndicator,
            @NonNull PagerIndicator defaultCenterTopIndicator,
            @NonNull PagerIndicator defaultCenterTopLeftIndicator,
            @NonNull PagerIndicator defaultCenterTopRightIndicator) {
        this.rootView = rootView;
        this.daimajiaSliderViewpager = daimajiaSliderViewpager;
        this.defaultBottomLeftIndicator = defaultBottomLeftIndicator;
        this.defaultBottomRightIndicator = defaultBottomRightIndicator;
        this.defaultCenterBottomIndicator = defaultCenterBottomIndicator;
        this.defaultCenterTopIndicator = defaultCenterTopIndicator;
        this.defaultCenterTopLeftIndicator = defaultCenterTopLeftIndicator;
        this.defaultCenterTopRightIndicator = defaultCenterTopRightIndicator;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the slider root itself. When attachToParent is
        // true the view is added by hand, so parent must not be null.
        View root = inflater.inflate(R.layout.slider_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SliderLayoutBinding bind(@NonNull View rootView) {
        // Breaks out of the block to report the first missing view's ID.
        int id;
        missingId: {
            // id is reassigned before each lookup so that after a break it holds the failing id.
            // With seven lookups, the order below decides which one is reported when several are
            // absent: if both default_center_top_indicator and default_center_top_left_indicator
            // are missing, the message names default_center_top_indicator.
            id = R.id.daimajia_slider_viewpager;
            // The casts assume the layout declares these ids with these view types; a wrong type
            // throws ClassCastException here rather than the missing-view message.
            InfiniteViewPager daimajiaSliderViewpager = (InfiniteViewPager) ViewFinder.findView(rootView, id);
            if (daimajiaSliderViewpager == null) {
                break missingId;
            }

            id = R.id.default_bottom_left_indicator;
            PagerIndicator defaultBottomLeftIndicator = (PagerIndicator) ViewFinder.findView(rootView, id);
            if (defaultBottomLeftIndicator == null) {
                break missingId;
            }

            id = R.id.default_bottom_right_indicator;
            PagerIndicator defaultBottomRightIndicator = (PagerIndicator) ViewFinder.findView(rootView, id);
            if (defaultBottomRightIndicator == null) {
                break missingId;
            }

            id = R.id.default_center_bottom_indicator;
            PagerIndicator defaultCenterBottomIndicator = (PagerIndicator) ViewFinder.findView(rootView, id);
            if (defaultCenterBottomIndicator == null) {
                break missingId;
            }

            id = R.id.default_center_top_indicator;
            PagerIndicator defaultCenterTopIndicator = (PagerIndicator) ViewFinder.findView(rootView, id);
            if (defaultCenterTopIndicator == null) {
                break missingId;
            }

            id = R.id.default_center_top_left_indicator;
            PagerIndicator defaultCenterTopLeftIndicator = (PagerIndicator) ViewFinder.findView(rootView, id);
            if (defaultCenterTopLeftIndicator == null) {
                break missingId;
            }

            id = R.id.default_center_top_right_indicator;
            PagerIndicator defaultCenterTopRightIndicator = (PagerIndicator) ViewFinder.findView(rootView, id);
            if (defaultCenterTopRightIndicator == null) {
                break missingId;
            }

            // Reached only once all seven lookups succeed. The constructor arguments must stay in
            // the same order as the fields, because six of them share the PagerIndicator type and
            // a swap would still compile.
            return new SliderLayoutBinding((RelativeLayout) rootView, daimajiaSliderViewpager,
                    defaultBottomLeftIndicator, defaultBottomRightIndicator,
                    defaultCenterBottomIndicator, defaultCenterTopIndicator,
                    defaultCenterTopLeftIndicator, defaultCenterTopRightIndicator);
        }
        // getResourceName turns the numeric id into package:type/name form for the message. It
        // runs only after a break, never on the success path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
