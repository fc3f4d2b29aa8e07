/*
 * Abstract data binding holder for the activity_dynamic_detail layout. A concrete subclass finds
 * seven child views and passes them to the constructor, which exposes them as public final fields.
 * The static inflate methods let the data binding runtime create that subclass from the layout:
 * inflate supplies the default binding component, and inflateWithComponent accepts an explicit
 * one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.databinding.LayoutClassicFooterBinding;
import elledor.zsw.baselibrary.databinding.LayoutTwitterHeaderBinding;
import elledor.zsw.baselibrary.view.swipe.load.SwipeToLoadLayout;
import elledor.zsw.smartsport.widget.TitleBar;

public abstract class DynamicDetailBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final LayoutClassicFooterBinding footerBinding;

  @NonNull
  public final LayoutTwitterHeaderBinding headerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The header and footer arrive already wrapped in their own bindings. The plain views arrive in
   * this fixed parameter order, which a subclass must match exactly.
   */
  protected DynamicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, SwipeToLoadLayout swipeToLoadLayout, TitleBar titleBar, TextView confirmText,
      LayoutClassicFooterBinding footerBinding, LayoutTwitterHeaderBinding headerBinding,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.titleBar = titleBar;
    this.confirmText = confirmText;
    this.footerBinding = footerBinding;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the process-wide default binding component, so callers need not supply one.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DynamicDetailBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object _component) {
    // Passes a null parent and false for attaching, so the returned binding's root belongs to no
    // view group and the caller must place it, for example with setContentView.
    return (DynamicDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_dynamic_detail, null, false, _component);
  }
}
