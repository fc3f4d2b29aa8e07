/*
 * Concrete binding for a registration layout whose root is a LinearLayout. mapBindings fills nine
 * slots: the root in slot 0 and the eight views whose ids VIEW_IDS lists in slots 1 to 8. The
 * private constructor casts them into the superclass's fields. A dirty flag guarded by the
 * instance lock is set on construction and by markDirty, and cleared by executeBindings, which
 * touches no view.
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
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.StateButton;
import elledor.zsw.smartsport.widget.TitleBar;

public class RegisterFormBinding extends RegisterActivityBinding {

    /**
     * Each id's value is its slot index; for example, mEtPass maps to 5, so bindings[5] becomes
     * passEdit.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.mTitleBar, 1);
        VIEW_IDS.put(R.id.mEtPhone, 2);
        VIEW_IDS.put(R.id.mEtCode, 3);
        VIEW_IDS.put(R.id.mTvCode, 4);
        VIEW_IDS.put(R.id.mEtPass, 5);
        VIEW_IDS.put(R.id.mIvShow, 6);
        VIEW_IDS.put(R.id.mTvConfirm, 7);
        VIEW_IDS.put(R.id.mTvLogin, 8);
    }

    @NonNull
    private final LinearLayout rootView;
    /**
     * Starts at -1 so the binding reads as pending from the start; markDirty sets it to 1 and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;

    public RegisterFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private RegisterFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not the slots: phone is slot 2 but the third
        // argument. mTvCode and mTvConfirm receive the views of those ids; mTvConfirm
        // must be a StateButton for the cast to succeed.
        super(bindingComponent, root, 0
                , (EditText) bindings[3]
                , (EditText) bindings[5]
                , (EditText) bindings[2]
                , (ImageView) bindings[6]
                , (TitleBar) bindings[1]
                , (TextView) bindings[4]
                , (StateButton) bindings[7]
                , (TextView) bindings[8]
        );
        // The root is slot 0 and must be a LinearLayout for this cast. Its tag is cleared, and
        // setRootTag then records this binding on root.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
