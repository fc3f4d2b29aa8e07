/*
 * Abstract data binding holder for activity_setting, exposing ten views as public final fields: a
 * title bar, a logout StateButton and eight text views. A subclass finds the views and passes them
 * to the constructor. The static inflate methods have the data binding runtime create that
 * subclass from the layout, with no parent and without attaching it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.StateButton;
import elledor.zsw.smartsport.widget.TitleBar;

public abstract class SettingBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView mTvAbout;

  @NonNull
  public final StateButton logoutButton;

  @NonNull
  public final TextView mTvDeleteAccount;

  @NonNull
  public final TextView mTvFeedback;

  @NonNull
  public final TextView mTvManage;

  @NonNull
  public final TextView mTvShare;

  @NonNull
  public final TextView mTvUpdate;

  @NonNull
  public final TextView tvHawEye;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Parameter order places logoutButton between mTvAbout and mTvDeleteAccount. Subclasses must pass
   * views in exactly this order.
   */
  protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, TextView mTvAbout, StateButton logoutButton, TextView mTvDeleteAccount,
      TextView mTvFeedback, TextView mTvManage, TextView mTvShare, TextView mTvUpdate,
      TextView tvHawEye, TextView tvPrivacy) {
    // Eight of the ten views are TextView, so two of them passed swapped would still type-check
    // and leave each field pointing at the other's view.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.mTvAbout = mTvAbout;
    this.logoutButton = logoutButton;
    this.mTvDeleteAccount = mTvDeleteAccount;
    this.mTvFeedback = mTvFeedback;
    this.mTvManage = mTvManage;
    this.mTvShare = mTvShare;
    this.mTvUpdate = mTvUpdate;
    this.tvHawEye = tvHawEye;
    this.tvPrivacy = tvPrivacy;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component so callers need not supply one.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _component) {
    // A null parent and a false attach flag mean the caller must place the returned root itself,
    // for example with setContentView(binding.getRoot()).
    return (SettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, null, false, _component);
  }
}
