/*
 * Concrete binding for activity_dynamic_detail. The public constructor has the data binding
 * runtime walk the inflated tree into an eight-slot array, using the static id table and the
 * views' tags. The private constructor then casts each slot into the fields of
 * DynamicDetailBinding. The layout binds no expressions, so the dirty flags only record whether a
 * rebind is outstanding: construction marks them and requests a rebind, and executeBindings just
 * clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.databinding.LayoutClassicFooterBinding;
import elledor.zsw.baselibrary.databinding.LayoutTwitterHeaderBinding;
import elledor.zsw.baselibrary.view.swipe.load.SwipeToLoadLayout;
import elledor.zsw.smartsport.widget.TitleBar;

public class DynamicDetailBindingImpl extends DynamicDetailBinding {

    /**
     * Maps view ids to array slots 2 to 7. Slot 0 is the root, and slot 1 is not in this table: it
     * is reached through its view's tag, which the constructor later clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_header, 2);
        sViewsWithIds.put(R.id.swipe_load_more_footer, 3);
        sViewsWithIds.put(R.id.mTitleBar, 4);
        sViewsWithIds.put(R.id.swipe_target, 5);
        sViewsWithIds.put(R.id.mEditText, 6);
        sViewsWithIds.put(R.id.mTvConfirm, 7);
    }
    /**
     * -1 has every bit set, so the binding reports pending work from the start until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView1;

    public DynamicDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size, covering indices 0 to 7: the root, the tagged view in slot 1 and
        // the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DynamicDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header and footer slots hold roots of included layouts. Each is wrapped in its own
        // binding when present and passed as null otherwise.
        super(bindingComponent, root, 0
            , (EditText) bindings[6]
            , (SwipeToLoadLayout) bindings[1]
            , (TitleBar) bindings[4]
            , (TextView) bindings[7]
            , bindings[3] != null ? LayoutClassicFooterBinding.bind((View) bindings[3]) : null
            , bindings[2] != null ? LayoutTwitterHeaderBinding.bind((View) bindings[2]) : null
            , (RecyclerView) bindings[5]
            );
        this.mboundView1 = (LinearLayout) bindings[0];
        // Clears the lookup tags on the root's LinearLayout and on the slot 1 view now that every
        // slot has been filled.
        this.mboundView1.setTag(null);
        this.swipeToLoadLayout.setTag(null);
        setRootTag(root);
        // Narrows the flags to the single dirty bit and schedules a rebind, so hasPendingBindings
        // returns true right after construction.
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
            // There are no expressions to evaluate. Resetting the flags to 0 is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0x0L;
        }
    }

}
