/*
 * Concrete binding for activity_welcome. The public constructor maps the tree into four slots:
 * slot 0 the root, and slots 1 to 3 the bar, the ViewPager's wrapper and the ViewPager, found by
 * id. All four are passed to WelcomeBinding. It keeps no private view fields because the root goes
 * into the base class's public rootLayout. The dirty flag is set, with a rebind requested, on
 * construction, and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.dhs.tennis.R;

public class WelcomeBindingImpl extends WelcomeBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_bar, 1);
        sViewsWithIds.put(R.id.mRLViewPager, 2);
        sViewsWithIds.put(R.id.mViewPager, 3);
    }
    private long mDirtyFlags = -1L;

    public WelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private WelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (ViewPager) bindings[3]
            );
        // rootLayout was set by the base constructor from slot 0, so the root's lookup tag is
        // cleared through the inherited field.
        this.rootLayout.setTag(null);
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
            // Nothing to bind, so clearing the flag ends the pending state that hasPendingBindings
            // reports.
            mDirtyFlags = 0x0L;
        }
    }

}
