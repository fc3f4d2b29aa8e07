/*
 * Concrete binding that fills TbsWebFragmentBinding from an inflated tree whose root is a
 * ConstraintLayout. The public constructor maps the tree into a four-slot array: slot 0 for the
 * root, and slots 1 to 3 for the title bar, the WebView and the RichText found by id. The private
 * constructor passes those three to the base class. No expressions are bound, so the dirty flags
 * only track a pending rebind, set during construction and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dhs.tennis.R;
import com.tencent.smtt.sdk.WebView;

import elledor.zsw.baselibrary.widget.text.RichText;
import elledor.zsw.smartsport.widget.TitleBar;

public class WebDetailBindingImpl extends TbsWebFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.wv_container, 2);
        sViewsWithIds.put(R.id.rt_text, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public WebDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root in slot 0 plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private WebDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the RichText first, then the TitleBar, then the WebView,
        // which are slots 3, 1 and 2 here rather than ascending order.
        super(bindingComponent, root, 0
            , (RichText) bindings[3]
            , (TitleBar) bindings[1]
            , (WebView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's lookup tag after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Nothing to bind, so resetting the flags to 0 is the entire pass.
            mDirtyFlags = 0x0L;
        }
    }

}
