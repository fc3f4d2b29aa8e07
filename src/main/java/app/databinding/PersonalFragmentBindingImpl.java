/*
 * Builds the binding for the personal fragment layout by resolving its sixteen id'd views and
 * feeding them to PersonalFragmentBinding. mapBindings walks the hierarchy into a 17-slot array:
 * slot 0 holds the root ConstraintLayout, and sViewsWithIds assigns slots 1–16. The private
 * constructor casts each slot into the parent's type-grouped parameter list. No expressions are
 * bound, so the dirty-flag methods only track whether executeBindings has run since the last
 * markDirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.DashView;

public class PersonalFragmentBindingImpl extends PersonalFragmentBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public PersonalFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus the 16 id entries registered in the static block, so the
        // largest slot index used is 16 (rv_coupons).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private PersonalFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // For example, iv_bg is registered as slot 1, and slot 1 is passed as the fourth view
        // argument, backgroundImage. Each index here must agree with the static table, or a cast
        // fails or a field receives the wrong view.
        super(component, root, 0, (ConstraintLayout) bindings[3], (DashView) bindings[8], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[2], (RecyclerView) bindings[16], (TextView) bindings[15], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[7]);
        this.mDirtyFlags = -1L;

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag before setRootTag replaces the tag used during mapping with this
        // binding.
        this.rootLayout.setTag(null);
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
        (sViewsWithIds = new SparseIntArray()).put(R.id.iv_bg, 1);
        // The slot numbers follow the views' order in the layout, while the constructor call above
        // reorders them by type.
        sViewsWithIds.put(R.id.iv_settings, 2);
        sViewsWithIds.put(R.id.cl_info, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.tv_nickname, 5);
        sViewsWithIds.put(R.id.tv_id, 6);
        sViewsWithIds.put(R.id.tv_vip_level, 7);
        sViewsWithIds.put(R.id.dv_line, 8);
        sViewsWithIds.put(R.id.iv_rd, 9);
        sViewsWithIds.put(R.id.tv_rd_label, 10);
        sViewsWithIds.put(R.id.tv_rd_count, 11);
        sViewsWithIds.put(R.id.iv_coupon, 12);
        sViewsWithIds.put(R.id.tv_coupon_label, 13);
        sViewsWithIds.put(R.id.tv_coupon_count, 14);
        sViewsWithIds.put(R.id.tv_coupon_consume_label, 15);
        sViewsWithIds.put(R.id.rv_coupons, 16);
    }
}
