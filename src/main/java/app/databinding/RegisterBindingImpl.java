/*
 * Binds the login layout into ActivityLoginBinding and adds two ItemTitleBinding objects for the
 * included title layouts. mapBindings fills a seventeen-slot array: slots 0 to 3 come from binding
 * tags and slots 4 to 16 from the id table. The private constructor casts thirteen slots into
 * superclass fields, wraps the includes, tags the root and marks the binding dirty, so the first
 * pass clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.StateButton;

public class RegisterBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Numbering begins at 4 because slots 0 through 3 hold the root, a tagged LinearLayout and
        // the two include roots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mIvBack, 4);
        sViewsWithIds.put(R.id.mIvPhoto, 5);
        sViewsWithIds.put(R.id.mEtPhone, 6);
        sViewsWithIds.put(R.id.mEtPass, 7);
        sViewsWithIds.put(R.id.mIvShow, 8);
        sViewsWithIds.put(R.id.mTvRegister, 9);
        sViewsWithIds.put(R.id.mTvForget, 10);
        sViewsWithIds.put(R.id.mTvConfirm, 11);
        sViewsWithIds.put(R.id.mCheckBox, 12);
        sViewsWithIds.put(R.id.mTvService, 13);
        sViewsWithIds.put(R.id.mTvPrivacy, 14);
        sViewsWithIds.put(R.id.mIvQQ, 15);
        sViewsWithIds.put(R.id.mIvWX, 16);
    }

    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final ItemTitleBinding mboundView01;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final ItemTitleBinding mboundView11;

    public RegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private RegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the superclass parameter order: the CheckBox from slot 12 comes first, then the
        // two EditTexts from slots 7 and 6.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[12]
            , (EditText) bindings[7]
            , (EditText) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[15]
            , (ImageView) bindings[8]
            , (ImageView) bindings[16]
            , (StateButton) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            );
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // Slot 3 becomes mboundView01 and slot 2 becomes mboundView11. Each stays null if its
        // include view was not found.
        View bindingOfBindings3 = (View) bindings[3];
        this.mboundView01 = bindingOfBindings3 != null ? ItemTitleBinding.bind(bindingOfBindings3) : null;
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        View bindingOfBindings2 = (View) bindings[2];
        this.mboundView11 = bindingOfBindings2 != null ? ItemTitleBinding.bind(bindingOfBindings2) : null;
        setRootTag(root);;
        // Called last, so every field is set before a rebind can be scheduled.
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
