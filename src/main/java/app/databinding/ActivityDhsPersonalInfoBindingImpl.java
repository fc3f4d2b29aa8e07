/*
 * Concrete binding for the personal-info layout. The public constructor asks
 * ViewDataBinding.mapBindings to collect the views into a 38-slot array, using viewIds to pick
 * each ID's slot. The private constructor then casts each slot to its widget type and hands it to
 * ActivityDhsPersonalInfoBinding. With no bound variables, the rebind cycle only tracks a dirty
 * flag: markDirty sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public class ActivityDhsPersonalInfoBindingImpl extends ActivityDhsPersonalInfoBinding {

    /**
     * Maps each view ID to its slot, leaving slot 0 for the root, so the IDs use slots 1 to 37.
     * For example, tv_weight goes to slot 22, which the private constructor casts to EditText and
     * passes as weightEdit.
     */
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * -1L has every bit set, so a fresh binding reports pending bindings until the first
     * executeBindings. The flag is read and written only under the instance lock.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tb_title_bar, 1);
        viewIds.put(R.id.cl_01, 2);
        viewIds.put(R.id.iv_avatar, 3);
        viewIds.put(R.id.tv_nickname, 4);
        viewIds.put(R.id.tv_id, 5);
        viewIds.put(R.id.tv_vip, 6);
        viewIds.put(R.id.iv_scan, 7);
        viewIds.put(R.id.cl_02, 8);
        viewIds.put(R.id.tv_role_label, 9);
        viewIds.put(R.id.tv_role, 10);
        viewIds.put(R.id.line_01, 11);
        viewIds.put(R.id.tv_sign_label, 12);
        viewIds.put(R.id.tv_sign, 13);
        viewIds.put(R.id.cl_03, 14);
        viewIds.put(R.id.tv_sex_label, 15);
        viewIds.put(R.id.tv_sex, 16);
        viewIds.put(R.id.line_02, 17);
        viewIds.put(R.id.tv_birth_label, 18);
        viewIds.put(R.id.tv_birth, 19);
        viewIds.put(R.id.line_03, 20);
        viewIds.put(R.id.tv_weight_label, 21);
        viewIds.put(R.id.tv_weight, 22);
        viewIds.put(R.id.cl_04, 23);
        viewIds.put(R.id.tv_opera_hand_label, 24);
        viewIds.put(R.id.tv_opera_hand, 25);
        viewIds.put(R.id.line_04, 26);
        viewIds.put(R.id.tv_opera_method_label, 27);
        viewIds.put(R.id.tv_opera_method, 28);
        viewIds.put(R.id.cl_05, 29);
        viewIds.put(R.id.tv_pai_model_label, 30);
        viewIds.put(R.id.tv_pai_model, 31);
        viewIds.put(R.id.line_05, 32);
        viewIds.put(R.id.tv_play_label, 33);
        viewIds.put(R.id.tv_play, 34);
        viewIds.put(R.id.line_06, 35);
        viewIds.put(R.id.tv_level_label, 36);
        viewIds.put(R.id.tv_level, 37);
    }

    public ActivityDhsPersonalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is the array size: the root at index 0 plus the 37 mapped IDs. Adding an ID to
        // viewIds means raising this count to cover its slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, null, viewIds));
    }

    /**
     * Any nonzero value counts as pending. requestRebind runs after the lock is released.
     */
    public void markDirty() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * There is nothing to evaluate, so this only clears the flag, and hasPendingBindings returns
     * false until the next markDirty.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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

    private ActivityDhsPersonalInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // bindings[19] (tv_birth) comes before bindings[18] (tv_birth_label) because birthText
        // precedes birthLabel. The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[23]
            , (ConstraintLayout) bindings[29]
            , (AppCompatImageView) bindings[3]
            , (ImageView) bindings[7]
            , (View) bindings[11]
            , (View) bindings[17]
            , (View) bindings[20]
            , (View) bindings[26]
            , (View) bindings[32]
            , (View) bindings[35]
            , (TitleBar) bindings[1]
            , (TextView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[5]
            , (TextView) bindings[37]
            , (TextView) bindings[36]
            , (TextView) bindings[4]
            , (TextView) bindings[25]
            , (TextView) bindings[24]
            , (TextView) bindings[28]
            , (TextView) bindings[27]
            , (TextView) bindings[31]
            , (TextView) bindings[30]
            , (TextView) bindings[34]
            , (TextView) bindings[33]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (EditText) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (EditText) bindings[22]
            , (TextView) bindings[21]
            );
        // Slot 0 holds the root. Its tag is cleared, setRootTag registers this binding on the
        // root, and markDirty schedules the first, empty pass.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

}
