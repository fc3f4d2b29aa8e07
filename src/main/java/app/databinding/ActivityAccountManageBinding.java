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
    public final LinearLayout llItem1;
    @NonNull
    public final LinearLayout llItem2;
    @NonNull
    public final LinearLayout llItem3;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvItem1;
    @NonNull
    public final TextView tvItem2;
    @NonNull
    public final TextView tvItem3;
    @NonNull
    public final TextView tvItem4;

    protected ActivityAccountManageBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout etNick, LinearLayout etPhone, LinearLayout etEmail, TitleBar imageView2, TextView textView2, TextView tvGoRegister, TextView tvForgetPassword, TextView tvPrivacyAgreement) {
        super(bindingComponent, root, localFieldCount);
        this.llItem1 = etNick;
        this.llItem2 = etPhone;
        this.llItem3 = etEmail;
        this.titleBar = imageView2;
        this.tvItem1= textView2;
        this.tvItem2 = tvGoRegister;
        this.tvItem3 = tvForgetPassword;
        this.tvItem4 = tvPrivacyAgreement;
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
