/*
 * Concrete binding for the report layout. The public constructor walks the inflated tree into a
 * twenty-two-slot array, with slot 0 for the LinearLayout root and slots 1 to 21 for the ids in
 * the static table. The private constructor casts each slot into the base class fields. No binding
 * expressions exist, so the dirty flags only track whether a rebind is pending: markDirty sets
 * them from the constructor, hasPendingBindings reads them and executeBindings clears them.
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

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.RadarChartView;
import elledor.zsw.smartsport.widget.TitleBar;

public class ReportBindingImpl extends ReportBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the layout order, not ReportBinding's parameter order. For example,
        // mTvL1 is slot 2, while mIvC3, the first constructor argument, is slot 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleBar, 1);
        sViewsWithIds.put(R.id.mTvL1, 2);
        sViewsWithIds.put(R.id.mTvL2, 3);
        sViewsWithIds.put(R.id.mTvL3, 4);
        sViewsWithIds.put(R.id.mTvL4, 5);
        sViewsWithIds.put(R.id.mTvR1, 6);
        sViewsWithIds.put(R.id.mTvR2, 7);
        sViewsWithIds.put(R.id.mTvR3, 8);
        sViewsWithIds.put(R.id.mTvR4, 9);
        sViewsWithIds.put(R.id.mTvC1, 10);
        sViewsWithIds.put(R.id.mTvC2, 11);
        sViewsWithIds.put(R.id.mIvC3, 12);
        sViewsWithIds.put(R.id.mIvC4, 13);
        sViewsWithIds.put(R.id.mIvPre, 14);
        sViewsWithIds.put(R.id.mIvNext, 15);
        sViewsWithIds.put(R.id.mRLPP, 16);
        sViewsWithIds.put(R.id.mIvPP, 17);
        sViewsWithIds.put(R.id.mTvInfo, 18);
        sViewsWithIds.put(R.id.mTvSuggest, 19);
        sViewsWithIds.put(R.id.mTvDetail, 20);
        sViewsWithIds.put(R.id.mRadarChartView, 21);
    }
    /**
     * -1 marks all bits dirty until markDirty sets the value to 1 during construction.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: one root slot plus the twenty-one ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private ReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with the matching parameter of ReportBinding, which are sorted by
        // name. For instance, slot 15 (mIvNext) is the third argument and slot 14 (mIvPre) the
        // fifth. Changing the id table requires updating these indices to match.
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (ImageView) bindings[13]
            , (ImageView) bindings[15]
            , (ImageView) bindings[17]
            , (ImageView) bindings[14]
            , (RelativeLayout) bindings[16]
            , (RadarChartView) bindings[21]
            , (TitleBar) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[20]
            , (TextView) bindings[18]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[19]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the tag that let the root be found during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings. Since that method only clears the flags
        // here, the scheduled pass simply ends the pending state.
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
            mDirtyFlags = 0x0L;
        }
    }

}
