/*
 * Gives typed access to three views of the activity_verify layout, a MagicProgressBar and two
 * TextViews, which ActivityVerifyBindingImpl passes in. inflate creates the binding through the
 * default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.view.magic.MagicProgressBar;

public abstract class ActivityVerifyBinding extends ViewDataBinding {

    @NonNull
    public final MagicProgressBar progressBar;

    @NonNull
    public final TextView cellText;

    @NonNull
    public final TextView confirmText;

    /**
     * cellText and confirmText are both TextView, so a subclass passing them in the wrong order
     * compiles but swaps them.
     */
    protected ActivityVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MagicProgressBar progressBar, TextView cellText, TextView confirmText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.cellText = cellText;
        this.confirmText = confirmText;
    }

    @NonNull
    public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach the result; the cast expects an
     * ActivityVerifyBinding.
     */
    @Deprecated
    @NonNull

    public static ActivityVerifyBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivityVerifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_verify, null, false, component);
    }

}
