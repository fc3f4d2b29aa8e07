/*
 * Abstract data binding holder for activity_service that exposes only its title bar. The static
 * inflate methods build the concrete subclass through the data binding runtime, detached from any
 * parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public abstract class ServiceBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  protected ServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static ServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, which is null unless one has been set.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _component) {
    // Passes a null parent and no attach, so the caller must place the returned root itself.
    return (ServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_service, null, false, _component);
  }
}
