/*
 * Binds the delete-tip layout's views into the fields that DeleteAccountBinding holds, with no
 * variables or expressions to evaluate. The public constructor has mapBindings walk the inflated
 * hierarchy into a five-slot array. sViewsWithIds places the views with ids in slots 1–4, and slot
 * 0 receives the root ConstraintLayout. The private constructor then casts those slots and passes
 * them to the parent constructor. markDirty, executeBindings and hasPendingBindings share
 * mDirtyFlags under this object's lock, so a pending rebind is reported from construction until
 * executeBindings clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.StateButton;
import elledor.zsw.smartsport.widget.TitleBar;

public class DeleteTipBindingImpl extends DeleteAccountBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public DeleteTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DeleteTipBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 4 (btn_delete)
        // goes first as the StateButton, then slots 1, 2 and 3.
        super(component, root, 0, (StateButton) bindings[4], (TitleBar) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's binding tag is cleared, and then setRootTag records this binding on the root
        // view, so looking the binding up from that view returns this object.
        this.rootLayout.setTag(null);
        setRootTag(root);

        this.markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    // View ids mapped to their slot in the bindings array
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.title_bar, 1);
        // Each slot number here must match a cast in the private constructor: tv_tip lands in slot
        // 2, which is passed as the first TextView.
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.tv_tip_info, 3);
        sViewsWithIds.put(R.id.btn_delete, 4);
    }
}
