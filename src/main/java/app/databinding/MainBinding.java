/*
 * Declares the main screen's view fields: a FrameLayout, a bottom LinearLayout and five IconText
 * items. Its inflate methods build the binding from R.layout.activity_main without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.IconText;

public abstract class MainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final IconText iconText1;

  @NonNull
  public final IconText iconText2;

  @NonNull
  public final IconText iconText3;

  @NonNull
  public final IconText iconText4;

  @NonNull
  public final IconText iconText5;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * All seven fields are final and set only here, so a subclass must pass every view in this
   * order.
   */
  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, IconText iconText1, IconText iconText2, IconText iconText3,
      IconText iconText4, IconText iconText5, LinearLayout llBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.iconText1 = iconText1;
    this.iconText2 = iconText2;
    this.iconText3 = iconText3;
    this.iconText4 = iconText4;
    this.iconText5 = iconText5;
    this.llBottom = llBottom;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the app-wide default DataBindingComponent, which may be null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and attachToParent false, so the caller must add the returned root view
    // to a container. The type argument fixes the returned binding type.
    return ViewDataBinding.<MainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }
}
