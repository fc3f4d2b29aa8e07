/*
 * Wraps the slide_date_time_picker layout: a LinearLayout root holding a SlidingTabLayout, a
 * CustomViewPager, cancel and OK buttons and two divider views. Both inflate overloads build the
 * tree and pass its root to bind, which looks up all six children in a fixed order and builds the
 * holder only when every one is found. The first missing child stops the lookups and its resource
 * name is put into a NullPointerException, so a caller never gets a holder with a null field.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.slide.CustomViewPager;
import elledor.zsw.baselibrary.view.slide.SlidingTabLayout;

public final class SlideDateTimePickerBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Kept as a plain View, so bind applies no cast to it and accepts any view type with this id.
     */
    @NonNull
    public final View buttonHorizontalDivider;

    @NonNull
    public final View buttonVerticalDivider;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button okButton;

    @NonNull
    public final SlidingTabLayout slidingTabLayout;

    @NonNull
    public final CustomViewPager viewPager;

    private SlideDateTimePickerBinding(@NonNull LinearLayout rootView,
            @NonNull View buttonHorizontalDivider, @NonNull View buttonVerticalDivider,
            @NonNull Button cancelButton, @NonNull Button okButton,
            @NonNull SlidingTabLayout slidingTabLayout, @NonNull CustomViewPager viewPager) {
        this.rootView = rootView;
        this.buttonHorizontalDivider = buttonHorizontalDivider;
        this.buttonVerticalDivider = buttonVerticalDivider;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.slidingTabLayout = slidingTabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlideDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlideDateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the picker's own root. The manual addView below
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.slide_date_time_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlideDateTimePickerBinding bind(@NonNull View rootView) {
        // Breaks out of the block to report the first missing view's ID.
        int id;
        missingId: {
            // Lookups run in field order and id is updated before each one, so the exception names
            // the first absent view. For example, if cancelButton and okButton were both missing,
            // id would still hold cancelButton when the break fires.
            id = R.id.buttonHorizontalDivider;
            View buttonHorizontalDivider = ViewFinder.findView(rootView, id);
            if (buttonHorizontalDivider == null) {
                break missingId;
            }

            id = R.id.buttonVerticalDivider;
            View buttonVerticalDivider = ViewFinder.findView(rootView, id);
            if (buttonVerticalDivider == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = (Button) ViewFinder.findView(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.okButton;
            Button okButton = (Button) ViewFinder.findView(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.slidingTabLayout;
            // Each cast assumes the layout declares this id with this type; a mismatch throws
            // ClassCastException instead of the missing-view exception.
            SlidingTabLayout slidingTabLayout = (SlidingTabLayout) ViewFinder.findView(rootView, id);
            if (slidingTabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            CustomViewPager viewPager = (CustomViewPager) ViewFinder.findView(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all six lookups returned views. The two View and two Button
            // arguments share types, so their order must match the constructor's or the fields
            // would be swapped silently.
            return new SlideDateTimePickerBinding((LinearLayout) rootView, buttonHorizontalDivider,
                    buttonVerticalDivider, cancelButton, okButton, slidingTabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
