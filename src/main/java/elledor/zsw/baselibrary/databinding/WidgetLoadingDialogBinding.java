/*
 * Wraps the views of the widget_loading_dialog layout. inflate creates the layout and hands its
 * root to bind, which looks up the CircularProgress child and builds the binding, or throws
 * NullPointerException if that child is absent. The root RelativeLayout is held twice: as the
 * private rootView returned by getRoot, and as the public RelativeLayout field.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.widget.progress.CircularProgress;

public final class WidgetLoadingDialogBinding implements ViewBinding {

    @NonNull
    public final CircularProgress mCircularProgress;

    @NonNull
    public final RelativeLayout RelativeLayout;

    @NonNull
    private final RelativeLayout rootView;

    private WidgetLoadingDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout RelativeLayout,
            @NonNull CircularProgress mCircularProgress) {
        this.rootView = rootView;
        // This is the same object as rootView, because bind passes the cast root for both
        // arguments.
        this.RelativeLayout = RelativeLayout;
        this.mCircularProgress = mCircularProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetLoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater give the root layout params
        // from parent without adding it. When attachToParent is true, parent must be non-null, or
        // parent.addView throws NullPointerException.
        View root = inflater.inflate(R.layout.widget_loading_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetLoadingDialogBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a RelativeLayout.
        RelativeLayout RelativeLayout = (RelativeLayout) rootView;

        int id;
        missingId: {
            id = R.id.mCircularProgress;
            CircularProgress mCircularProgress = (CircularProgress) ViewFinder.findChildViewById(rootView, id);
            if (mCircularProgress == null) {
                break missingId;
            }

            return new WidgetLoadingDialogBinding((RelativeLayout) rootView, RelativeLayout,
                    mCircularProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
