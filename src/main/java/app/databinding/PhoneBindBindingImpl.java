/*
 * Builds a PhoneBindBinding from the inflated layout. The static table gives each of the seven ids
 * a slot after the root, and mapBindings fills an eight-slot array. The private constructor casts
 * those slots into the inherited fields, and markDirty schedules a rebind pass that only resets
 * the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.StateButton;
import elledor.zsw.smartsport.widget.TitleBar;

public class PhoneBindBindingImpl extends PhoneBindBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mTitleBar, 1);
        sViewsWithIds.put(R.id.mEtPhone, 2);
        sViewsWithIds.put(R.id.mEtCode, 3);
        sViewsWithIds.put(R.id.mTvCode, 4);
        sViewsWithIds.put(R.id.mEtPass, 5);
        sViewsWithIds.put(R.id.mIvShow, 6);
        sViewsWithIds.put(R.id.mTvConfirm, 7);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public PhoneBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private PhoneBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments match PhoneBindBinding's constructor: etCode gets slot 3 from R.id.mEtCode,
        // etPass gets slot 5 and etPhone gets slot 2. A view of a different type in any slot fails
        // with a ClassCastException here.
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (EditText) bindings[5]
            , (EditText) bindings[2]
            , (ImageView) bindings[6]
            , (TitleBar) bindings[1]
            , (TextView) bindings[4]
            , (StateButton) bindings[7]
            );
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);;
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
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
        // Only clears the flag, since there are no variables or expressions to push into the
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
