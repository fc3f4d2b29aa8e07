/*
 * Concrete binding for activity_service. The public constructor maps the inflated tree into a
 * two-slot array, with slot 0 the LinearLayout root and slot 1 the title bar found by id. The
 * private constructor hands slot 1 to ServiceBinding. With no expressions to bind, the dirty flag
 * only records whether a rebind is pending between construction and executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public class ServiceBindingImpl extends ServiceBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleBar, 1);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count: the root plus the single id in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TitleBar) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's lookup tag once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, so hasPendingBindings stays true until the
        // scheduled executeBindings resets it to 0.
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

}
