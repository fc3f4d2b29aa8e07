package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

/**
 * Binding for the tutorial dialog. It offers only bind, not inflate, so the view must already be
 * inflated.
 */
public abstract class DialogTutorialBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters come in the order titleText, divider, confirmButton, messageText, which differs
   * from the field order.
   */
  protected DialogTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView titleText, View divider, AppCompatTextView confirmButton, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

  public static DialogTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of the dialog_tutorial layout; the result is cast to this type.
    return (DialogTutorialBinding)ViewDataBinding.bind(component, view, R.layout.dialog_tutorial);
  }
}
