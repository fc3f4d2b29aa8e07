/*
 * Exposes the single named view of the activity_privacy layout, the flWeb FrameLayout, which
 * ActivityPrivacyBindingImpl supplies. inflate builds the binding through the default
 * DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

public abstract class ActivityPrivacyBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flWeb;

    protected ActivityPrivacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flWeb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flWeb = flWeb;
    }

    @NonNull
    public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with a null parent and no attach. The cast throws ClassCastException if
     * the layout's binding is not an ActivityPrivacyBinding.
     */
    @Deprecated
    @NonNull

    public static ActivityPrivacyBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivityPrivacyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy, null, false, component);
    }

}
