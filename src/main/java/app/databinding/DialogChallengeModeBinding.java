/*
 * Base binding for dialog_challenge_mode, holding its one RecyclerView, which
 * ChallengeModeBindingImpl fills from its mapped view array.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

public abstract class DialogChallengeModeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The int is ViewDataBinding's count of observed local fields, and the subclass passes 0.
     */
    protected DialogChallengeModeBinding(Object bindingComponent, View view, int i, RecyclerView recyclerView) {
        super(bindingComponent, view, i);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static DialogChallengeModeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChallengeModeBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Inflates detached (null parent, attach false), so the caller must hand the root view to
        // the dialog.
        return (DialogChallengeModeBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_challenge_mode, null, false, bindingComponent);
    }
}
