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
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivMore;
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
    @NonNull
    public final TextView tvItem5;
    @NonNull
    public final TextView tvItem6;
    @NonNull
    public final TextView tvItem7;
    @NonNull
    public final TextView tvItem8;
    @NonNull
    public final TextView tvItem9;
    @NonNull
    public final TextView tvItem10;
    @NonNull
    public final TextView tvItem11;
    @NonNull
    public final TextView tvItem12;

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
        this.ivHead = etNick;
        this.ivCover= etPhone;
        this.ivMore= etEmail;
        this.titleBar = imageView2;
        this.tvItem1= textView2;
        this.tvItem2 = tvGoRegister;
        this.tvItem3 = tvForgetPassword;
        this.tvItem4 = tvPrivacyAgreement;
        this.tvItem5 = jmui_display_picture_tv;
        this.tvItem6 = jmui_password_et;
        this.tvItem7 = jmui_reason_et;
        this.tvItem8 = jmui_account_et;
        this.tvItem9 = jmui_password_et1;
        this.tvItem10 = jmui_password_et2;
        this.tvItem11 = textView11;
        this.tvItem12 = textView12;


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
