package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public abstract class ActivityTrainingDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView mIvC3;
    @NonNull
    public final ImageView mIvNext;
    @NonNull
    public final ImageView mIvPre;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView mTvC1;
    @NonNull
    public final TextView mTvC2;
    @NonNull
    public final TextView mTvDate;
    @NonNull
    public final TextView mTvInfo;
    @NonNull
    public final TextView mTvL1;
    @NonNull
    public final TextView mTvL2;
    @NonNull
    public final TextView mTvL3;
    @NonNull
    public final TextView mTvL4;
    @NonNull
    public final TextView mTvR1;
    @NonNull
    public final TextView mTvR2;
    @NonNull
    public final TextView mTvR3;
    @NonNull
    public final TextView mTvR4;

    protected ActivityTrainingDetailBinding(
            Object bindingComponent, View root, int localFieldCount,
            ImageView etNick,
            ImageView etPhone,
            ImageView etEmail,
            TitleBar imageView2,
            TextView textView2,
            TextView tvGoRegister,
            TextView tvForgetPassword,
            TextView tvPrivacyAgreement,
            TextView jmui_display_picture_tv,
            TextView jmui_password_et,
            TextView jmui_reason_et,
            TextView jmui_account_et,
            TextView jmui_password_et1,
            TextView jmui_password_et2,
            TextView textView11,
            TextView textView12) {
        super(bindingComponent, root, localFieldCount);
        this.mIvC3 = etNick;
        this.mIvNext= etPhone;
        this.mIvPre= etEmail;
        this.titleBar = imageView2;
        this.mTvC1= textView2;
        this.mTvC2 = tvGoRegister;
        this.mTvDate = tvForgetPassword;
        this.mTvInfo = tvPrivacyAgreement;
        this.mTvL1 = jmui_display_picture_tv;
        this.mTvL2 = jmui_password_et;
        this.mTvL3 = jmui_reason_et;
        this.mTvL4 = jmui_account_et;
        this.mTvR1 = jmui_password_et1;
        this.mTvR2 = jmui_password_et2;
        this.mTvR3 = textView11;
        this.mTvR4 = textView12;


    }

    @NonNull
    public static ActivityTrainingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTrainingDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityTrainingDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_training_detail, null, false, component);
    }
}
