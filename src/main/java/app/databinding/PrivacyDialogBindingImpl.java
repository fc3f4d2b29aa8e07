/*
 * Maps an inflated privacy dialog into PrivacyDialogBinding. mapBindings fills an eight-slot array
 * using the id table, and the private constructor casts those slots into the inherited fields. The
 * single dirty flag then runs one empty binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.dhs.tennis.R;

public class PrivacyDialogBindingImpl extends PrivacyDialogBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Entries are out of slot order, which does not matter because SparseIntArray is keyed by
        // id. Slots 1 through 7 are all used, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_confirm, 5);
        sViewsWithIds.put(R.id.btn_refuse, 7);
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.nsv_content, 2);
        sViewsWithIds.put(R.id.tv_title, 1);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    public PrivacyDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private PrivacyDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnConfirm takes slot 5 and btnRefuse takes slot 7, following the base constructor's
        // order rather than the table's.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (View) bindings[4]
            , (View) bindings[6]
            , (NestedScrollView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (TextView) bindings[1]
            );
        // The root is cast to ConstraintLayout, so the layout's top element must be one.
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);;
        markDirty();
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
