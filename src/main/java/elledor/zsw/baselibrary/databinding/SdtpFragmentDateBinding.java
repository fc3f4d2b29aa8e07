/*
 * Wraps the sdtp_fragment_date layout, whose root view is itself a CustomDatePicker. inflate
 * builds it and bind casts the root, so getRoot() and datePicker return the same object.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.slide.CustomDatePicker;

public final class SdtpFragmentDateBinding {
    @NonNull
    private final CustomDatePicker rootView;

    @NonNull
    public final CustomDatePicker datePicker;

    private SdtpFragmentDateBinding(@NonNull CustomDatePicker rootView,
            @NonNull CustomDatePicker datePicker) {
        this.rootView = rootView;
        this.datePicker = datePicker;
    }

    @NonNull
    public CustomDatePicker getRoot() {
        return rootView;
    }

    @NonNull
    public static SdtpFragmentDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SdtpFragmentDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent for layout params but not attached, so bind gets
        // the picker rather than the parent. A null parent with attachToParent true throws on
        // addView.
        View root = inflater.inflate(R.layout.sdtp_fragment_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SdtpFragmentDateBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is needed because the picker is the root; a root of another type throws
        // ClassCastException here.
        CustomDatePicker datePicker = (CustomDatePicker) rootView;

        return new SdtpFragmentDateBinding((CustomDatePicker) rootView, datePicker);
    }
}
