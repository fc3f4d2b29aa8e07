/*
 * Wraps the sample_header layout, whose RelativeLayout root is the only view it keeps. inflate
 * builds the tree, and bind checks and casts the root without looking up any children.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import elledor.zsw.baselibrary.R;

public final class SampleHeaderBinding {
    @NonNull
    private final RelativeLayout rootView;

    private SampleHeaderBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SampleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SampleHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sample_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SampleHeaderBinding bind(@NonNull View rootView) {
        // The explicit check makes a null root fail here with the message rootView, before the
        // cast. A root that is not a RelativeLayout throws ClassCastException on the next
        // statement.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SampleHeaderBinding((RelativeLayout) rootView);
    }
}
