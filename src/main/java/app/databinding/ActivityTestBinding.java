/*
 * Abstract data-binding holder for the activity_test layout, holding six buttons and a TitleBar as
 * final fields. The one-argument inflate uses DataBindingUtil's default component and delegates to
 * the two-argument form. That form has ViewDataBinding.inflateInternal inflate the layout and
 * casts the result, so the runtime must produce a subclass of this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final Button buttonThree;

  @NonNull
  public final Button buttonFour;

  @NonNull
  public final Button buttonFive;

  @NonNull
  public final Button buttonSix;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Views arrive already found by the subclass and are stored once; _localFieldCount is forwarded
   * to ViewDataBinding untouched.
   */
  protected ActivityTestBinding(Object _bindingComponent, View _root, int _localFieldCount, Button buttonOne,
      Button buttonTwo, Button buttonThree, Button buttonFour, Button buttonFive, Button buttonSix,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.buttonFive = buttonFive;
    this.buttonSix = buttonSix;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is inflated with no parent and is not attached, so layout params on its root
    // element are not applied until the caller adds it somewhere.
    return (ActivityTestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_test, null, false, component);
  }
}
