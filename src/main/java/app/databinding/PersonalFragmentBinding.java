/*
 * Declares the sixteen typed view fields of the fragment_dhs_personal layout: a header block
 * (background, avatar, settings, nickname, id, VIP level), a dashed divider, and counters with a
 * list. A concrete binding looks the views up and passes them through the protected constructor,
 * which stores each one once in a final field. The static inflate methods both end in
 * inflateInternal, which builds the binding registered for the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.DashView;

public abstract class PersonalFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final AppCompatImageView backgroundImage;
    @NonNull
    public final TextView couponConsumeLabel;
    @NonNull
    public final TextView couponCountText;
    @NonNull
    public final AppCompatImageView couponIcon;
    @NonNull
    public final TextView couponLabel;
    @NonNull
    public final RecyclerView couponList;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final TextView idText;
    @NonNull
    public final DashView lineView;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final AppCompatImageView rdIcon;
    @NonNull
    public final TextView rdCountText;
    @NonNull
    public final TextView rdLabelText;
    @NonNull
    public final AppCompatImageView settingsIcon;
    @NonNull
    public final TextView vipLevelText;


    /**
     * Parameters are grouped by widget type (ConstraintLayout, DashView, the five image views,
     * RecyclerView, then the eight text views), not by field order. A caller must follow this
     * sequence, because all eight TextViews share one type and a swap would compile silently.
     */
    protected PersonalFragmentBinding(Object component, View root, int localFieldCount, ConstraintLayout infoLayout, DashView lineView, AppCompatImageView avatarImage, AppCompatImageView backgroundImage, AppCompatImageView couponIcon, AppCompatImageView rdIcon, AppCompatImageView settingsIcon, RecyclerView couponList, TextView couponConsumeLabel, TextView couponCountText, TextView couponLabel, TextView idText, TextView nicknameText, TextView rdCountText, TextView rdLabelText, TextView vipLevelText) {
        super(component, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.backgroundImage = backgroundImage;
        this.couponConsumeLabel = couponConsumeLabel;
        this.couponCountText = couponCountText;
        this.couponIcon = couponIcon;
        this.couponLabel = couponLabel;
        this.couponList = couponList;
        this.infoLayout = infoLayout;
        this.idText = idText;
        this.lineView = lineView;
        this.nicknameText = nicknameText;
        this.rdIcon = rdIcon;
        this.rdCountText = rdCountText;
        this.rdLabelText = rdLabelText;
        this.settingsIcon = settingsIcon;
        this.vipLevelText = vipLevelText;

    }

    /**
     * This uses DataBindingUtil's default component, so any custom DataBindingComponent set on
     * DataBindingUtil is applied to the new binding.
     */
    @NonNull
    public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated without a parent and is not attached, so a fragment using this must
        // attach or return the root itself. The cast holds only when the layout's registered
        // binding extends this class.
        return (PersonalFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dhs_personal, null, false, component);
    }
}
