/*
 * Concrete binding for a layout whose root view is itself the swipe-to-load container, so there is
 * no separate root field; slot 0 goes straight into the superclass as the swipe layout.
 * mapBindings fills four slots from VIEW_IDS. The header and footer slots become included-layout
 * bindings when present, and the recycler view takes slot 3. A dirty flag under the instance lock
 * marks pending rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.databinding.LayoutClassicFooterBinding;
import elledor.zsw.baselibrary.databinding.LayoutTwitterHeaderBinding;
import elledor.zsw.baselibrary.view.swipe.load.SwipeToLoadLayout;

public class SwipeRefreshBinding extends FragmentMainBinding {

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.swipe_refresh_header, 1);
        VIEW_IDS.put(R.id.swipe_load_more_footer, 2);
        VIEW_IDS.put(R.id.swipe_target, 3);
    }

    private long mDirtyFlags = -1;

    public SwipeRefreshBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private SwipeRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // included layouts are bound from their root views
        super(bindingComponent, root, 0
                , (SwipeToLoadLayout) bindings[0]
                , (bindings[2] != null) ? LayoutClassicFooterBinding.bind((View) bindings[2]) : null
                , (bindings[1] != null) ? LayoutTwitterHeaderBinding.bind((View) bindings[1]) : null
                , (RecyclerView) bindings[3]
        );
        // swipeLayout is the root here, so this clears the root's tag before setRootTag stores the
        // binding on it.
        this.swipeLayout.setTag(null);
        setRootTag(root);
        // Setting the flag to 1 makes hasPendingBindings() report pending work until executeBindings() clears it.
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
