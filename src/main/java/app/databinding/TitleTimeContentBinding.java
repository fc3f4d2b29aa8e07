/*
 * Supplies the concrete view lookup for ActivityMessageDetailBinding. Four ids in the table fill
 * slots 3 to 6, which go to the parent, while slots 0 to 2 are kept here: two LinearLayouts and an
 * included layout wrapped with EditItemBinding.bind. The dirty flag only marks a pending rebind,
 * set by markDirty and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public class TitleTimeContentBinding extends ActivityMessageDetailBinding {
    private static final SparseIntArray jViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Nullable because slot 2 may come back empty from mapBindings.
     */
    @Nullable
    private final EditItemBinding mboundView2;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        jViewsWithIds.put(R.id.mTitleBar, 3);
        jViewsWithIds.put(R.id.mTvTitle, 4);
        jViewsWithIds.put(R.id.mTvTime, 5);
        jViewsWithIds.put(R.id.mTvContent, 6);
    }

    public TitleTimeContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the highest table slot, 6, plus one; slots 1 and 2 are not in the table, yet the
        // private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, jViewsWithIds));
    }

    private TitleTimeContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is passed before 5 and 4, matching the parent's parameter order rather than slot
        // order.
        super(bindingComponent, root, 0, (TitleBar) bindings[3], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // the included layout is only bound when its view exists
        Object includedView = bindings[2];
        this.mboundView2 = includedView != null ? EditItemBinding.bind((View) includedView) : null;
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
