/*
 * Abstract data-binding class for the login layout, holding final references to its check box, two
 * text fields, five image views, a StateButton and four text views. A subclass supplies the found
 * views through the protected constructor. inflate builds a binding from the layout through
 * ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.StateButton;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbAgree;
    @NonNull
    public final EditText mEtPass;
    @NonNull
    public final EditText mEtPhone;
    @NonNull
    public final ImageView mIvBack;
    @NonNull
    public final ImageView mIvPhoto;
    @NonNull
    public final ImageView mIvQQ;
    @NonNull
    public final ImageView mIvShow;
    @NonNull
    public final ImageView mIvWX;
    @NonNull
    public final StateButton btnLogin;
    @NonNull
    public final TextView mTvForget;
    @NonNull
    public final TextView mTvPrivacy;
    @NonNull
    public final TextView mTvRegister;
    @NonNull
    public final TextView mTvService;

    /**
     * The three leading arguments go to ViewDataBinding; each of the thirteen views after them is
     * stored unchanged in the field of the same name.
     */
    protected ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount, CheckBox cbAgree, EditText mEtPass, EditText mEtPhone, ImageView mIvBack
            , ImageView mIvPhoto, ImageView mIvQQ, ImageView mIvShow, ImageView mIvWX, StateButton btnLogin, TextView mTvForget, TextView mTvPrivacy, TextView mTvRegister, TextView mTvService) {
        super(bindingComponent, root, localFieldCount);
        this.cbAgree = cbAgree;
        this.mEtPass = mEtPass;
        this.mEtPhone = mEtPhone;
        this.mIvBack = mIvBack;
        this.mIvPhoto = mIvPhoto;
        this.mIvQQ = mIvQQ;
        this.mIvShow = mIvShow;
        this.mIvWX = mIvWX;
        this.btnLogin = btnLogin;
        this.mTvForget = mTvForget;
        this.mTvPrivacy = mTvPrivacy;
        this.mTvRegister = mTvRegister;
        this.mTvService = mTvService;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component that DataBindingUtil returns, then defers to
        // inflateWithComponent.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attachToParent, so the returned root is detached and
        // the caller must place it; the cast relies on the layout producing this binding type.
        return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }


}
