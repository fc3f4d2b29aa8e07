package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public abstract class ActivityAccountManageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout mLLPhone;
    @NonNull
    public final LinearLayout mLLQQ;
    @NonNull
    public final LinearLayout mLLWX;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView mTvForget;
    @NonNull
    public final TextView mTvPhone;
    @NonNull
    public final TextView mTvQQ;
    @NonNull
    public final TextView mTvWX;

    protected ActivityAccountManageBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout etNick, LinearLayout etPhone, LinearLayout etEmail, TitleBar imageView2, TextView textView2, TextView tvGoRegister, TextView tvForgetPassword, TextView tvPrivacyAgreement) {
        super(bindingComponent, root, localFieldCount);
        this.mLLPhone = etNick;
        this.mLLQQ = etPhone;
        this.mLLWX = etEmail;
        this.titleBar = imageView2;
        this.mTvForget= textView2;
        this.mTvPhone = tvGoRegister;
        this.mTvQQ = tvForgetPassword;
        this.mTvWX = tvPrivacyAgreement;
    }

    @NonNull
    public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAccountManageBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityAccountManageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_manage, null, false, component);
    }
}
