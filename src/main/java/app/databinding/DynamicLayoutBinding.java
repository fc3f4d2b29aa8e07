/*
 * Concrete binding for a layout whose root is a LinearLayout holding a swipe-to-load container, a
 * title bar, two included layouts and a recycler view. The public constructor gathers six slots
 * with mapBindings. The private one casts them, binds the included header and footer layouts from
 * their root views, and passes everything up in the superclass's parameter order. A locked dirty
 * flag, set by markDirty and cleared by executeBindings, reports pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.databinding.LayoutClassicFooterBinding;
import elledor.zsw.baselibrary.databinding.LayoutTwitterHeaderBinding;
import elledor.zsw.baselibrary.view.swipe.load.SwipeToLoadLayout;
import elledor.zsw.smartsport.widget.TitleBar;

public class DynamicLayoutBinding extends DynamicActivityBinding {

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The header goes to slot 2 and the footer to slot 3. Slot 1, cast to SwipeToLoadLayout
        // below, has no id entry here, and slot 0 is the root.
        VIEW_IDS.put(R.id.swipe_refresh_header, 2);
        VIEW_IDS.put(R.id.swipe_load_more_footer, 3);
        VIEW_IDS.put(R.id.mTitleBar, 4);
        VIEW_IDS.put(R.id.swipe_target, 5);
    }

    @NonNull
    private final LinearLayout rootView;
    private long mDirtyFlags = -1;

    public DynamicLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private DynamicLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // included layouts are bound from their root views
        super(bindingComponent, root, 0
                , (SwipeToLoadLayout) bindings[1]
                , (TitleBar) bindings[4]
                , (bindings[3] != null) ? LayoutClassicFooterBinding.bind((View) bindings[3]) : null
                , (bindings[2] != null) ? LayoutTwitterHeaderBinding.bind((View) bindings[2]) : null
                , (RecyclerView) bindings[5]
        );
        // The swipe layout's tag is cleared just as the root's is below, before setRootTag records
        // this binding on root.
        this.swipeLayout.setTag(null);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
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
