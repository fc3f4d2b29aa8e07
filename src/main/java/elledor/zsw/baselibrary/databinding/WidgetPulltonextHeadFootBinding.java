/*
 * Binds the widget_pulltonext_head_foot layout, whose LinearLayout root must contain a TextView
 * with id promptTV. inflate builds the layout and passes its root to bind, and getRoot returns
 * that root.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class WidgetPulltonextHeadFootBinding implements ViewBinding {

    @NonNull
    public final TextView promptTV;

    @NonNull
    private final LinearLayout rootView;

    private WidgetPulltonextHeadFootBinding(@NonNull LinearLayout rootView, @NonNull TextView promptTV) {
        this.rootView = rootView;
        this.promptTV = promptTV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetPulltonextHeadFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPulltonextHeadFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params. When attachToParent
        // is true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.widget_pulltonext_head_foot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPulltonextHeadFootBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, a failed lookup breaks out with id still naming the missing view,
        // and the code after the block turns that id into the error message.
        missingId: {
            id = R.id.promptTV;
            TextView promptTV = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (promptTV == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new WidgetPulltonextHeadFootBinding((LinearLayout) rootView, promptTV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
