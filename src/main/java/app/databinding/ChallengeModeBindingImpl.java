/*
 * Concrete binding for the challenge-mode dialog. mapBindings walks the view tree into a two-slot
 * array: slot 0 holds the ConstraintLayout root and slot 1 holds the RecyclerView found by id. The
 * private constructor hands slot 1 to DialogChallengeModeBinding. With no bound variables, the
 * dirty-flag methods only track whether a rebind pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

public class ChallengeModeBindingImpl extends DialogChallengeModeBinding {
    // Maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Nonzero from the start, so hasPendingBindings reports true before the first executeBindings.
     * invalidateAll sets it to 1 and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        viewIdIndex.put(R.id.rv_mode, 1);
    }

    public ChallengeModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // An array size of 2 covers the root slot plus the single id in viewIdIndex.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, viewIdIndex));
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private ChallengeModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 becomes the public recyclerView field, even though its layout id is rv_mode.
        super(bindingComponent, view, 0, (RecyclerView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
