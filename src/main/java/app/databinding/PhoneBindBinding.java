/*
 * Declares the phone-binding screen's fields: three EditTexts, an ImageView, a TitleBar, a
 * TextView and a StateButton. Its inflate methods build them from R.layout.activity_bind through
 * the library's internal inflater.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.StateButton;
import elledor.zsw.smartsport.widget.TitleBar;

public abstract class PhoneBindBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final StateButton tvConfirm;

  /**
   * Each field is final and set only here, so a subclass must supply all seven views in this
   * order.
   */
  protected PhoneBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, EditText etPass, EditText etPhone, ImageView ivShow, TitleBar titleBar,
      TextView tvCode, StateButton tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.etPass = etPass;
    this.etPhone = etPhone;
    this.ivShow = ivShow;
    this.titleBar = titleBar;
    this.tvCode = tvCode;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static PhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component, so callers need not supply
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent and is not attached, so the caller must place it.
    return ViewDataBinding.<PhoneBindBinding>inflateInternal(inflater, R.layout.activity_bind, null, false, component);
  }
}
