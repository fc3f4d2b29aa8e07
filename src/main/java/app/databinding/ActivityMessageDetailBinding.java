/*
 * Holds final references to the four views of the activity_message_detail layout: a title bar and
 * three text views. The protected constructor stores them once, and the static inflate methods
 * create the layout without a parent. The one-argument form uses the default binding component.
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

public abstract class ActivityMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView mTvContent;

  @NonNull
  public final TextView mTvTime;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView mTvTitle;

  /**
   * titleBar comes first, then the three TextViews in the order mTvContent, mTvTime, mTvTitle. A
   * swap among these three TextViews still compiles but binds the wrong view.
   */
  protected ActivityMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar, TextView mTvContent, TextView mTvTime, TextView mTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.mTvContent = mTvContent;
    this.mTvTime = mTvTime;
    this.mTvTitle = mTvTitle;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the caller must attach the returned root
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_detail, null, false, component);
  }
}
