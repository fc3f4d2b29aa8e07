/*
 * Holds the training info screen's title bar and text view, and inflates them from
 * R.layout.activity_training_info without a parent.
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

import elledor.zsw.smartsport.widget.TitleBar;

public abstract class TrainingInfoBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvInfo;

  /**
   * Both fields are final, so they stay fixed for the binding's lifetime once this constructor
   * runs.
   */
  protected TrainingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public static TrainingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrainingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attachToParent is false, the caller must place the returned
    // root in a container.
    return ViewDataBinding.<TrainingInfoBinding>inflateInternal(inflater, R.layout.activity_training_info, null, false, component);
  }
}
