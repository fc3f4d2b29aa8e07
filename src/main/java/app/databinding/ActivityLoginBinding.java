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
    public final EditText etPhone;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ImageView ivClearPhone;
    @NonNull
    public final ImageView ivClearPassword;
    @NonNull
    public final ImageView ivShowPassword;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final StateButton btnLogin;
    @NonNull
    public final TextView tvRegister;
    @NonNull
    public final TextView tvForgetPassword;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvTitle;

    protected ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount, CheckBox loginTv, EditText photo, EditText top, ImageView etContent
            , ImageView etUrl, ImageView imgDelete, ImageView llImg, ImageView llVideo, StateButton rlLocLayout, TextView rlOpenSet, TextView rlMoreLayout, TextView tvFps, TextView bottom) {
        super(bindingComponent, root, localFieldCount);
        this.cbAgree = loginTv;
        this.etPhone = photo;
        this.etPassword = top;
        this.ivClearPhone = etContent;
        this.ivClearPassword = etUrl;
        this.ivShowPassword = imgDelete;
        this.ivLogo = llImg;
        this.ivBack = llVideo;
        this.btnLogin = rlLocLayout;
        this.tvRegister = rlOpenSet;
        this.tvForgetPassword = rlMoreLayout;
        this.tvAgreement = tvFps;
        this.tvTitle = bottom;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityLoginBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }


}
