/*
 * Turns the picker_tab_view_text layout into a typed holder: both inflate overloads build the view
 * tree and pass its root to bind, which looks up the required tab_icon TextView and stores it with
 * the RelativeLayout root. Nothing is cached, so each call yields a new holder.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class PickerTabViewTextBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tabIcon;

    private PickerTabViewTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabIcon) {
        this.rootView = rootView;
        this.tabIcon = tabIcon;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerTabViewTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerTabViewTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, which bind needs.
        // The view is then added by hand, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.picker_tab_view_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickerTabViewTextBinding bind(@NonNull View rootView) {
        // Breaks out of the block to report the missing view's ID.
        int id;
        missingId: {
            id = R.id.tab_icon;
            TextView tabIcon = (TextView) ViewFinder.findView(rootView, id);
            // On null, id still holds tab_icon, so the message below names that view.
            if (tabIcon == null) {
                break missingId;
            }

            return new PickerTabViewTextBinding((RelativeLayout) rootView, tabIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
