/*
 * Supplies the concrete binding for the haw-eye layout: it maps the frame and the back button out
 * of the inflated hierarchy and passes them to HawEyeBinding. mapBindings fills a three-slot array
 * in which slot 0 is the root ConstraintLayout, fl_page is slot 1 and iv_back is slot 2. The
 * layout carries no variables, so executeBindings does nothing but clear mDirtyFlags. That flag is
 * shared with markDirty and hasPendingBindings under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dhs.tennis.R;

public class HawEyeBindingImpl extends HawEyeBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public HawEyeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HawEyeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 becomes pageContainer and slot 2 becomes backButton, matching the parent's
        // parameter order (FrameLayout, then AppCompatImageView).
        super(component, root, 0, (FrameLayout) bindings[1], (AppCompatImageView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // This runs after setRootTag so that the root already identifies this binding when the
        // requested rebind runs.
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
        (sViewsWithIds = new SparseIntArray()).put(R.id.fl_page, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
    }
}
