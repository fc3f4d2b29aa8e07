/*
 * Binds the inflated calendar layout to the view fields of ActivityTrainingDetailBinding. A static
 * id table tells mapBindings which array slot each view goes to, and the private constructor casts
 * those slots into the superclass fields. One dirty flag drives the rebind cycle. The constructor
 * ends by marking the binding dirty so a first executeBindings pass runs, and that pass only
 * clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public class CalendarBindingImpl extends ActivityTrainingDetailBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ids use
     * slots 1 through 16 and mapBindings needs 17 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleBar, 1);
        sViewsWithIds.put(R.id.mIvPre, 2);
        sViewsWithIds.put(R.id.mTvDate, 3);
        sViewsWithIds.put(R.id.mIvNext, 4);
        sViewsWithIds.put(R.id.mTvL1, 5);
        sViewsWithIds.put(R.id.mTvL2, 6);
        sViewsWithIds.put(R.id.mTvL3, 7);
        sViewsWithIds.put(R.id.mTvL4, 8);
        sViewsWithIds.put(R.id.mTvR1, 9);
        sViewsWithIds.put(R.id.mTvR2, 10);
        sViewsWithIds.put(R.id.mTvR3, 11);
        sViewsWithIds.put(R.id.mTvR4, 12);
        sViewsWithIds.put(R.id.mTvC1, 13);
        sViewsWithIds.put(R.id.mTvC2, 14);
        sViewsWithIds.put(R.id.mIvC3, 15);
        sViewsWithIds.put(R.id.mTvInfo, 16);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending before markDirty runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public CalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private CalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order. For example, the
        // first field gets slot 15, which holds R.id.mIvC3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[15]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (TitleBar) bindings[1]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that data binding put on the root, so it does not linger after
        // mapping.
        mboundView0.setTag(null);
        setRootTag(root);;
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that markDirty and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
}
