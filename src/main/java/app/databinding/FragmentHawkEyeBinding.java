/*
 * Binds the fragment_hawk_eye layout without the data-binding base class. inflate or
 * inflateAndAttach build the view tree, and bind looks up falling_layout and falling_view under
 * the given root, throwing if either is absent. The root is kept privately and returned by
 * getRoot, while the two child views are public final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.view.rain.FallingView;
import binding.ViewFinder;

/**
 * 鹰眼页面的视图绑定
 */
public final class FragmentHawkEyeBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout fallingLayout;
    @NonNull
    public final FallingView fallingView;

    private FragmentHawkEyeBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull FrameLayout fallingLayout,
                                   @NonNull FallingView fallingView) {
        this.rootView = rootView;
        this.fallingLayout = fallingLayout;
        this.fallingView = fallingView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHawkEyeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * container is passed to inflate with attach always false, so it only supplies layout
     * parameters; the view is added by hand when asked. container must be non-null if
     * attachToParent is true.
     */
    @NonNull
    public static FragmentHawkEyeBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup container, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_hawk_eye, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHawkEyeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so after a break the exception names
        // the first view not found, for example falling_view when only that one is absent.
        missingId:
        {
            id = R.id.falling_layout;
            FrameLayout fallingLayout = (FrameLayout) ViewFinder.findChildView(rootView, id);
            if (fallingLayout == null) {
                break missingId;
            }

            id = R.id.falling_view;
            FallingView fallingView = (FallingView) ViewFinder.findChildView(rootView, id);
            if (fallingView == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
            return new FragmentHawkEyeBinding((ConstraintLayout) rootView, fallingLayout, fallingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
