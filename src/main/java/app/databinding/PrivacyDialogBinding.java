/*
 * Declares the privacy dialog's views: two button TextViews, two divider Views, a NestedScrollView
 * with its text, and a title. It attaches a binding to an already inflated dialog_privacy view
 * instead of inflating one.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

public abstract class PrivacyDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnRefuse;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  protected PrivacyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, TextView btnRefuse, View line1, View line2, NestedScrollView nsvContent,
      AppCompatTextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnRefuse = btnRefuse;
    this.line1 = line1;
    this.line2 = line2;
    this.nsvContent = nsvContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component. The view must already be inflated from R.layout.dialog_privacy.
   */
  public static PrivacyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PrivacyDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the matching implementation class, and the result is
    // cast to this type.
    return (PrivacyDialogBinding)bind(component, view, R.layout.dialog_privacy);
  }
}
