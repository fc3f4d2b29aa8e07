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

/**
 * Binding for activity_setting: a title bar, eight text rows and a logout button.
 */
public abstract class SettingBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final StateButton logoutButton;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  /**
   * Parameter order places logoutButton between firstText and secondText. Subclasses must pass
   * views in exactly this order.
   */
  protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, TextView firstText, StateButton logoutButton, TextView secondText,
      TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText,
      TextView seventhText, TextView eighthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.firstText = firstText;
    this.logoutButton = logoutButton;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _component) {
    // Inflated detached, with a null parent and attach set to false.
    return (SettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, null, false, _component);
  }
}
