/*
 * Abstract data binding holder for activity_feedback. A subclass passes in two edit fields, a
 * title bar and a confirm button, which become public final fields. The static inflate methods
 * create the concrete binding through the data binding runtime, with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.StateButton;
import elledor.zsw.smartsport.widget.TitleBar;

public abstract class FeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText contactEdit;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final StateButton confirmButton;

  /**
   * contactEdit comes before contentEdit in the parameters, and a subclass must keep that order.
   * Both are EditText, so a swap would pass every cast and silently point each field at the
   * other's view.
   */
  protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contactEdit, EditText contentEdit, TitleBar titleBar, StateButton confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactEdit = contactEdit;
    this.contentEdit = contentEdit;
    this.titleBar = titleBar;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedbackBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _component) {
    return (FeedbackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, null, false, _component);
  }
}
