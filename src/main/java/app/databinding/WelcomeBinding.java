/*
 * Abstract data binding holder for activity_welcome. It exposes a RelativeLayout, a bar
 * LinearLayout, the RelativeLayout around the ViewPager and the ViewPager itself as public final
 * fields. A subclass finds these views and passes them to the constructor. The static inflate
 * methods create that subclass through the data binding runtime, detached from any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dhs.tennis.R;

public abstract class WelcomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout barLayout;

  @NonNull
  public final RelativeLayout viewPagerLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * rootLayout and viewPagerLayout are both RelativeLayout, so a subclass passing them swapped
   * would not be caught by type.
   */
  protected WelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, LinearLayout barLayout, RelativeLayout viewPagerLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.barLayout = barLayout;
    this.viewPagerLayout = viewPagerLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component so callers need not supply one.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelcomeBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _component) {
    return (WelcomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_welcome, null, false, _component);
  }
}
