/*
 * Wraps the sdtp_fragment_time layout, whose root view is itself a CustomTimePicker. inflate
 * builds it and bind casts the root, so getRoot() and timePicker return the same object.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.slide.CustomTimePicker;

public final class SdtpFragmentTimeBinding {
    @NonNull
    private final CustomTimePicker rootView;

    @NonNull
    public final CustomTimePicker timePicker;

    private SdtpFragmentTimeBinding(@NonNull CustomTimePicker rootView,
            @NonNull CustomTimePicker timePicker) {
        this.rootView = rootView;
        this.timePicker = timePicker;
    }

    @NonNull
    public CustomTimePicker getRoot() {
        return rootView;
    }

    @NonNull
    public static SdtpFragmentTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SdtpFragmentTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent for layout params but not attached, so bind gets
        // the picker rather than the parent. A null parent with attachToParent true throws on
        // addView.
        View root = inflater.inflate(R.layout.sdtp_fragment_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SdtpFragmentTimeBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the picker is the root; a root of another type throws
        // ClassCastException here.
        CustomTimePicker timePicker = (CustomTimePicker) rootView;

        return new SdtpFragmentTimeBinding((CustomTimePicker) rootView, timePicker);
    }
}
