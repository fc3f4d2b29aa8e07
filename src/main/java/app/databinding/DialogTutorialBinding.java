/*
 * Gives typed access to the four views of the dialog_tutorial layout: a title, a content text, a
 * divider and a confirm text. The static bind methods attach a binding to a view tree that is
 * already inflated rather than inflating one. The one-argument form uses the default binding
 * component. The protected constructor stores each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

public abstract class DialogTutorialBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Parameters come in the order btnConfirm, divider, tvContent, tvTitle, which differs
   * from the field order.
   */
  protected DialogTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView btnConfirm, View divider, AppCompatTextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.divider = divider;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public static DialogTutorialBinding bind(@NonNull View view) {
    // Delegates to the two-argument form with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding class for the dialog_tutorial layout id and builds
    // it over the given view. The result is cast to this type.
    return (DialogTutorialBinding)ViewDataBinding.bind(component, view, R.layout.dialog_tutorial);
  }
}
