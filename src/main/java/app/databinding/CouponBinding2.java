/*
 * Binds a layout whose root is a ConstraintLayout to its superclass's view fields. The public
 * constructor has mapBindings collect the root and four views into a five-slot array, using
 * VIEW_IDS to place each id-matched view. The private constructor then casts the slots and hands
 * them to the superclass in its parameter order. A single dirty flag, guarded by the instance
 * lock, tracks whether a rebind is pending, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

public class CouponBinding2 extends WebContainerBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root, so the
     * values start at 1.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.ll_tab, 1);
        VIEW_IDS.put(R.id.tv_rd, 2);
        VIEW_IDS.put(R.id.tv_coupon, 3);
        VIEW_IDS.put(R.id.fl_page, 4);
    }

    @NonNull
    private final ConstraintLayout rootView;
    private long mDirtyFlags = -1;

    public CouponBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private CouponBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go up in superclass parameter order, not slot order: slot 4, the FrameLayout,
        // comes first and slot 2 comes last.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Any nonzero flag makes hasPendingBindings() report pending work until executeBindings() resets it to 0.
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
