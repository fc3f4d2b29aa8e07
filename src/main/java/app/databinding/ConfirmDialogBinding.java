/*
 * Binds a dialog layout to DialogTutorialBinding. The public constructor has mapBindings fill a
 * view array from the root using the static id table, and the private one passes slots 1 to 4 to
 * the parent and keeps slot 0 as the root ConstraintLayout. With no variables to bind, the dirty
 * flag only records a pending rebind: markDirty sets it and schedules one, and executeBindings
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dhs.tennis.R;

public class ConfirmDialogBinding extends DialogTutorialBinding {
    @Nullable
    private static final SparseIntArray jViewsWithIds;
    /**
     * Starting at -1 keeps hasPendingBindings true from creation until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // binding index of each view id in the layout
        SparseIntArray viewsWithIds = new SparseIntArray();
        jViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.tv_content, 2);
        viewsWithIds.put(R.id.line, 3);
        viewsWithIds.put(R.id.btn_confirm, 4);
    }

    public ConfirmDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 is the highest table index, 4, plus slot 0 for the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, jViewsWithIds));
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (View) bindings[3], (AppCompatTextView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        markDirty();
    }
}
