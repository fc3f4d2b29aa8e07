/*
 * Supplies the concrete view lookup for HawEyeFragmentBinding. A static table gives each of 44
 * view ids a slot from 1 to 44; the public constructor has ViewDataBinding.mapBindings fill a
 * 45-slot array from the root, and the private constructor casts each slot and passes it to the
 * parent, keeping slot 0 as the root ConstraintLayout. The layout has no bound variables, so the
 * dirty flag only tracks a pending rebind: markDirty sets it and schedules one, hasPendingBindings
 * reads it, and executeBindings clears it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TableFloatingLayerView;
import elledor.zsw.smartsport.widget.TennisTableView;

public class TableCameraBinding extends HawEyeFragmentBinding {
    /**
     * Slot numbers must be unique and match the indices read in the private constructor; adding a
     * view means an entry here, a cast there and a larger array size passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1 so the binding reports pending work before the constructor's markDirty sets it
     * to 1.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.fl_preview, 1);
        VIEW_IDS.put(R.id.ftl_opera, 2);
        VIEW_IDS.put(R.id.fl_right_info, 3);
        VIEW_IDS.put(R.id.tv_current_hit_count, 4);
        VIEW_IDS.put(R.id.tv_current_hit_area, 5);
        VIEW_IDS.put(R.id.tv_total_on_table, 6);
        VIEW_IDS.put(R.id.cl_bottom, 7);
        VIEW_IDS.put(R.id.bg01, 8);
        VIEW_IDS.put(R.id.bg02, 9);
        VIEW_IDS.put(R.id.iv_hds_logo, 10);
        VIEW_IDS.put(R.id.tv_total, 11);
        VIEW_IDS.put(R.id.tv_total_v, 12);
        VIEW_IDS.put(R.id.tv_rt_analysis, 13);
        VIEW_IDS.put(R.id.ll_speed_one, 14);
        VIEW_IDS.put(R.id.tv_speed_01, 15);
        VIEW_IDS.put(R.id.ll_speed_one_height, 16);
        VIEW_IDS.put(R.id.tv_height_speed01, 17);
        VIEW_IDS.put(R.id.ll_speed_two, 18);
        VIEW_IDS.put(R.id.tv_speed_02, 19);
        VIEW_IDS.put(R.id.ll_speed_two_height, 20);
        VIEW_IDS.put(R.id.tv_heigh_speed02, 21);
        VIEW_IDS.put(R.id.ll_op01, 22);
        VIEW_IDS.put(R.id.cb_1080, 23);
        VIEW_IDS.put(R.id.iv_projection, 24);
        VIEW_IDS.put(R.id.iv_full_screen, 25);
        VIEW_IDS.put(R.id.ll_op02, 26);
        VIEW_IDS.put(R.id.cb_720, 27);
        VIEW_IDS.put(R.id.iv_xxx, 28);
        VIEW_IDS.put(R.id.iv_record, 29);
        VIEW_IDS.put(R.id.ll_op03, 30);
        VIEW_IDS.put(R.id.cb_540, 31);
        VIEW_IDS.put(R.id.iv_refresh, 32);
        VIEW_IDS.put(R.id.iv_start, 33);
        VIEW_IDS.put(R.id.cl_info, 34);
        VIEW_IDS.put(R.id.tv_op_desc, 35);
        VIEW_IDS.put(R.id.tv_logo, 36);
        VIEW_IDS.put(R.id.iv_avatar, 37);
        VIEW_IDS.put(R.id.tv_name, 38);
        VIEW_IDS.put(R.id.vip_level, 39);
        VIEW_IDS.put(R.id.tv_id, 40);
        VIEW_IDS.put(R.id.nbg_table, 41);
        VIEW_IDS.put(R.id.iv_p1, 42);
        VIEW_IDS.put(R.id.iv_p2, 43);
        VIEW_IDS.put(R.id.tv_count_down, 44);
    }

    public TableCameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the highest slot, 44, plus slot 0 for the root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, null, VIEW_IDS));
    }

    public void markDirty() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called after the lock is released, so the lock is never held while the rebind is queued.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view is updated because nothing in this binding holds data.
            dirtyFlags = 0L;
        }
    }

    private TableCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: cb1080, cb540 and cb720
        // come from slots 23, 31 and 27, and speed02HeightText takes slot 21 before
        // speed01HeightText takes 17.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (ImageView) bindings[9], (TextView) bindings[23], (TextView) bindings[31], (TextView) bindings[27], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[34], (FrameLayout) bindings[1], (LinearLayout) bindings[3], (TableFloatingLayerView) bindings[2], (AppCompatImageView) bindings[37], (AppCompatImageView) bindings[25], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[42], (AppCompatImageView) bindings[43], (AppCompatImageView) bindings[24], (AppCompatImageView) bindings[29], (AppCompatImageView) bindings[32], (AppCompatImageView) bindings[33], (AppCompatImageView) bindings[28], (LinearLayout) bindings[22], (LinearLayout) bindings[26], (LinearLayout) bindings[30], (LinearLayout) bindings[14], (LinearLayout) bindings[16], (LinearLayout) bindings[18], (LinearLayout) bindings[20], (TennisTableView) bindings[41], (AppCompatTextView) bindings[44], (TextView) bindings[5], (TextView) bindings[4], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[17], (TextView) bindings[40], (AppCompatTextView) bindings[36], (TextView) bindings[38], (AppCompatTextView) bindings[35], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[11], (TextView) bindings[6], (AppCompatTextView) bindings[12], (TextView) bindings[39]);

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag that located this view during mapping.
        rootLayout.setTag(null);
        // Stores this binding on root so it can be found from the view later.
        setRootTag(root);
        // Sets the flag to 1 and requests the first rebind.
        markDirty();
    }
}
