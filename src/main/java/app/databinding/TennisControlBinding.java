/*
 * Supplies the concrete view lookup for ActivityHomeBinding. A static table maps 19 view ids to
 * slots 1 to 19, mapBindings fills a 20-slot array from the root, and the private constructor
 * casts the slots to the parent's parameter types, with slot 0 passed as the first, RelativeLayout
 * argument. The dirty flag only marks a pending rebind: markDirty sets it, executeBindings clears
 * it, and hasPendingBindings reads it, all under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public class TennisControlBinding extends ActivityHomeBinding {
    @Nullable
    private static final SparseIntArray jViewsWithIds;

    static {
        // binding index of each view id in the layout
        SparseIntArray viewsWithIds = new SparseIntArray();
        jViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.mTitleBar, 1);
        viewsWithIds.put(R.id.unityViewLyaout, 2);
        viewsWithIds.put(R.id.mLLLine1, 3);
        viewsWithIds.put(R.id.mIvPre, 4);
        viewsWithIds.put(R.id.mIvNext, 5);
        viewsWithIds.put(R.id.mIvReset, 6);
        viewsWithIds.put(R.id.mIvPersonal, 7);
        viewsWithIds.put(R.id.mIvSave, 8);
        viewsWithIds.put(R.id.mIvLine, 9);
        viewsWithIds.put(R.id.mTvPlayWeight, 10);
        viewsWithIds.put(R.id.mIvPlay, 11);
        viewsWithIds.put(R.id.mTvLine, 12);
        viewsWithIds.put(R.id.mLLLine2, 13);
        viewsWithIds.put(R.id.mTvPersonal, 14);
        viewsWithIds.put(R.id.mTvAction, 15);
        viewsWithIds.put(R.id.mViewShade, 16);
        viewsWithIds.put(R.id.mLLLine3, 17);
        viewsWithIds.put(R.id.mRvName, 18);
        viewsWithIds.put(R.id.mRvAction, 19);
    }

    /**
     * Has no initializer, so it is 0 while the parent constructor runs; the private constructor
     * sets -1 and markDirty at once replaces it with 1.
     */
    private long mDirtyFlags;

    public TennisControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the highest slot, 19, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, jViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private TennisControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: slot 9 comes second, and slot 2, cast to
        // LinearLayout, comes last.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[9], (ImageView) bindings[5], (ImageView) bindings[7], (ImageView) bindings[11], (ImageView) bindings[4], (ImageView) bindings[6], (ImageView) bindings[8], (LinearLayout) bindings[3], (LinearLayout) bindings[13], (LinearLayout) bindings[17], (RecyclerView) bindings[19], (RecyclerView) bindings[18], (TitleBar) bindings[1], (TextView) bindings[15], (TextView) bindings[12], (TextView) bindings[14], (TextView) bindings[10], (View) bindings[16], (LinearLayout) bindings[2]);
        this.mDirtyFlags = -1L;
        // rootLayout comes from a superclass; its tag is cleared after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }
}
