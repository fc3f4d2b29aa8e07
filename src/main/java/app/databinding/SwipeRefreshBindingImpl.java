/*
 * Binds a titled, swipe-to-refresh list screen into the fields that MyTrainingBinding holds.
 * mapBindings fills a six-slot array: slots 0 and 1 hold the root LinearLayout and the
 * SwipeToLoadLayout, and slots 2–5 come from sViewsWithIds. Slots 2 and 3 are included header and
 * footer layouts, wrapped in their own bindings when present. There is no root-layout field here;
 * the constructor clears tags on two inherited fields, then setRootTag and markDirty follow. The
 * dirty flag is handled as in the other bindings: markDirty sets it and executeBindings clears it.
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

import elledor.zsw.baselibrary.databinding.LayoutClassicFooterBinding;
import elledor.zsw.baselibrary.databinding.LayoutTwitterHeaderBinding;
import elledor.zsw.baselibrary.view.swipe.load.SwipeToLoadLayout;
import elledor.zsw.smartsport.widget.TitleBar;

public class SwipeRefreshBindingImpl extends MyTrainingBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public SwipeRefreshBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SwipeRefreshBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The footer (slot 3) is passed before the header (slot 2) to match the parent's order. A
        // missing include gives null instead of a binding, so the parent receives null for it.
        super(component, root, 0, (LinearLayout) bindings[0], (SwipeToLoadLayout) bindings[1], (TitleBar) bindings[4], bindings[3] != null ? LayoutClassicFooterBinding.bind((View) bindings[3]) : null, bindings[2] != null ? LayoutTwitterHeaderBinding.bind((View) bindings[2]) : null, (RecyclerView) bindings[5]);
        this.mDirtyFlags = -1L;
        // These two views are not in the id table, so their binding tags came from the layout;
        // clearing them leaves only the root tag set by setRootTag.
        this.contentLayout.setTag(null);
        this.swipeLayout.setTag(null);
        this.setRootTag(root);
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
        (sViewsWithIds = new SparseIntArray()).put(R.id.swipe_refresh_header, 2);
        sViewsWithIds.put(R.id.swipe_load_more_footer, 3);
        sViewsWithIds.put(R.id.mTitleBar, 4);
        sViewsWithIds.put(R.id.swipe_target, 5);
    }
}
