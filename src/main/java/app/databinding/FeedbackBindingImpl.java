/*
 * Concrete binding for activity_feedback. The public constructor collects a seven-slot array from
 * the inflated tree: slots 3 to 6 by id, and slots 0 to 2 otherwise. The private constructor
 * routes these into the base fields and three private views, one of them an included layout
 * wrapped in EditItemBinding. No expressions are bound, so a long of dirty bits only tracks
 * whether a rebind is pending: it is set on construction and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.StateButton;
import elledor.zsw.smartsport.widget.TitleBar;

public class FeedbackBindingImpl extends FeedbackBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // mEtContent maps to slot 4 and mEtContact to slot 5, which the casts in the private
        // constructor rely on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleBar, 3);
        sViewsWithIds.put(R.id.mEtContent, 4);
        sViewsWithIds.put(R.id.mEtContact, 5);
        sViewsWithIds.put(R.id.mTvConfirm, 6);
    }
    /**
     * Starts at -1, with every bit set, until the constructor's markDirty narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    // views
    @Nullable
    private final EditItemBinding mboundView01;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout mboundView1;

    public FeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 becomes contactEdit and slot 4 becomes contentEdit, following the base
        // constructor's parameter order rather than ascending slot order.
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (EditText) bindings[4]
            , (TitleBar) bindings[3]
            , (StateButton) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 2 holds the root of an included layout. It is wrapped in EditItemBinding only when
        // present and stored as null otherwise, which is why this field is nullable.
        this.mboundView01 = bindings[2] != null ? EditItemBinding.bind((View) bindings[2]) : null;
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
            // Clearing the bits is the whole binding pass, since this layout has no expressions.
            mDirtyFlags = 0x0L;
        }
    }

}
