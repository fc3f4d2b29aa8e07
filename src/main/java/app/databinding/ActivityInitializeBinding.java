/*
 * Abstract data-binding holder for the activity_initialize layout, exposing its nine views as
 * final fields that the constructor sets once. Callers get an instance through inflate. The
 * one-argument overload passes DataBindingUtil's default component to the two-argument form, which
 * asks ViewDataBinding.inflateInternal for the layout and casts the result to this abstract type.
 * That cast only succeeds if the binding the data-binding runtime builds for this layout is a
 * subclass of this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.StateButton;
import elledor.zsw.smartsport.widget.TitleBar;

public abstract class ActivityInitializeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mLLHand;

  @NonNull
  public final LinearLayout mLLHould;

  @NonNull
  public final LinearLayout mLLRole;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final StateButton actionButton;

  @NonNull
  public final TextView mTvHand;

  @NonNull
  public final TextView mTvHold;

  @NonNull
  public final TextView mTvInfo;

  @NonNull
  public final TextView mTvRole;

  /**
   * Subclasses pass in views already located in the inflated layout; the component and
   * _localFieldCount go to ViewDataBinding unchanged.
   */
  protected ActivityInitializeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mLLHand, LinearLayout mLLHould, LinearLayout mLLRole,
      TitleBar titleBar, StateButton actionButton, TextView mTvHand, TextView mTvHold,
      TextView mTvInfo, TextView mTvRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLLHand = mLLHand;
    this.mLLHould = mLLHould;
    this.mLLRole = mLLRole;
    this.titleBar = titleBar;
    this.actionButton = actionButton;
    this.mTvHand = mTvHand;
    this.mTvHold = mTvHold;
    this.mTvInfo = mTvInfo;
    this.mTvRole = mTvRole;
  }

  @NonNull
  public static ActivityInitializeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInitializeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToParent false return an unattached tree, so the caller must place
    // getRoot() into a hierarchy itself.
    return (ActivityInitializeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_initialize, null, false, component);
  }
}
