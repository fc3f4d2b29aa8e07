/*
 * Wraps the sdtp_custom_tab layout, whose LinearLayout root doubles as the customTab field,
 * together with the tabText TextView inside it. inflate builds the tree and hands the root to
 * bind, which requires tabText and otherwise throws with its resource name.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class SdtpCustomTabBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as getRoot(): the layout's root itself plays this role, so no lookup is made for
     * it.
     */
    @NonNull
    public final LinearLayout customTab;

    @NonNull
    public final TextView tabText;

    private SdtpCustomTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout customTab,
            @NonNull TextView tabText) {
        this.rootView = rootView;
        this.customTab = customTab;
        this.tabText = tabText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SdtpCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SdtpCustomTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the tab root. When attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.sdtp_custom_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SdtpCustomTabBinding bind(@NonNull View rootView) {
        // Breaks out of the block to report the missing view's ID.
        int id;
        missingId: {
            // The root is cast before the lookup, so a root of another type throws
            // ClassCastException even when tabText exists.
            LinearLayout customTab = (LinearLayout) rootView;

            id = R.id.tabText;
            TextView tabText = (TextView) ViewFinder.findView(rootView, id);
            if (tabText == null) {
                break missingId;
            }

            return new SdtpCustomTabBinding((LinearLayout) rootView, customTab, tabText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
