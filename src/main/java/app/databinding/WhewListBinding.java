/*
 * Supplies the concrete view lookup for ActivityBluetoothBinding: three ids map to slots 1 to 3 of
 * a four-slot array that mapBindings fills, and the private constructor passes them to the parent
 * in its parameter order and keeps slot 0 as the root LinearLayout. With no variables to bind,
 * markDirty and executeBindings only set and clear a pending-rebind flag under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;
import elledor.zsw.smartsport.widget.WhewView;

public class WhewListBinding extends ActivityBluetoothBinding {
    @Nullable
    private static final SparseIntArray jViewsWithIds;

    static {
        // binding index of each view id in the layout
        SparseIntArray viewsWithIds = new SparseIntArray();
        jViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.mTitleBar, 1);
        viewsWithIds.put(R.id.mWhewView, 2);
        viewsWithIds.put(R.id.mRecyclerView, 3);
    }

    /**
     * Stays 0 until the private constructor sets -1 after the parent constructor returns;
     * markDirty then sets it to 1.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public WhewListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, jViewsWithIds));
    }

    private WhewListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 comes first and slot 2 last, following the parent's parameter order.
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (TitleBar) bindings[1], (WhewView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
