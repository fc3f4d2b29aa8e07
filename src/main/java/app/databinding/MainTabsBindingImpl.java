/*
 * Binds a layout with a ConstraintLayout root and four named views, fl_page_container, ll_tabs,
 * it_haw_eye and it_mine, and hands them to MainBinding2's constructor. mapBindings places them in
 * a five-slot array as viewIds directs, and the private constructor casts each slot before passing
 * it up. Nothing is bound to data, so the dirty flag is the only rebind state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.IconText;

public class MainTabsBindingImpl extends MainBinding2 {

    @Nullable
    private static final SparseIntArray viewIds;
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.fl_page_container, 1);
        viewIds.put(R.id.ll_tabs, 2);
        viewIds.put(R.id.it_haw_eye, 3);
        viewIds.put(R.id.it_mine, 4);
    }

    public MainTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four IDs at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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

    private MainTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows MainBinding2's constructor, not slot order. Slot 1 (FrameLayout) comes
        // first, then 3 and 4 (both IconText, so swapping them would still compile), then 2
        // (LinearLayout).
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (IconText) bindings[3]
            , (IconText) bindings[4]
            , (LinearLayout) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

}
