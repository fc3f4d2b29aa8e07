/*
 * Holds final references to the three views of the activity_bluetooth layout: a list, a title bar
 * and a WhewView. The protected constructor stores each view once, and the static inflate methods
 * create the layout without a parent. The one-argument form uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;
import elledor.zsw.smartsport.widget.WhewView;

public abstract class ActivityBluetoothBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final WhewView whewView;

  /**
   * The views arrive in the order recyclerView, titleBar, whewView, and each is stored unchanged.
   */
  protected ActivityBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TitleBar titleBar, WhewView whewView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.whewView = whewView;
  }

  @NonNull
  public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the returned root is not yet in any view group.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bluetooth, null, false, component);
  }
}
