/*
 * Concrete binding for the permission dialog. It maps four view ids to array slots, finds those
 * views under the ConstraintLayout root and passes them to DialogPermissionDescBinding. No data is
 * bound; the dirty flag is only set and cleared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

public class DialogPermissionDescBindingImpl extends DialogPermissionDescBinding {

    /**
     * Slot 0 is the root, so the four ids take slots 1 to 4.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.tv_title, 1);
        VIEW_ID_MAP.put(R.id.tv_content, 2);
        VIEW_ID_MAP.put(R.id.btn_refuse, 3);
        VIEW_ID_MAP.put(R.id.btn_confirm, 4);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * Starts nonzero, so a binding counts as pending until executeBindings clears the flag.
     */
    private long mDirtyFlags = -1L;

    public DialogPermissionDescBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP  ));
    }

    private DialogPermissionDescBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in reverse order: slot 4, the view with id btn_confirm, becomes
        // btnConfirm, and slot 1, tv_title, becomes tvTitle.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's own tag; setRootTag then tags root with this binding.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

}
