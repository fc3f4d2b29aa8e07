/*
 * Holds final, typed references to the views of the activity_blacklist layout, plus two child
 * bindings that wrap the included header and footer layouts. A subclass maps the inflated view
 * tree and passes each view to the protected constructor, which stores it once. After that, every
 * reference stays fixed for the binding's life. The static inflate methods build the layout
 * without a parent and return the resulting binding. The one-argument form uses the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public abstract class ActivityBlacklistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  /**
   * Wraps the included footer layout, so its inner views are reached through this child binding
   * rather than through separate lookups.
   */
  @NonNull
  public final LayoutClassicFooterBinding footerBinding;

  /**
   * Wraps the included header layout in the same way as footerBinding.
   */
  @NonNull
  public final LayoutTwitterHeaderBinding headerBinding;

  @NonNull
  public final RelativeLayout userInfoLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final TextView removeText;

  @NonNull
  public final SwipeToLoadLayout refreshLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView targetList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView titleImage;

  /**
   * The parameter order differs from the field order. The three ImageViews come first, as
   * closeButton, photoView, titleImage, followed by the layouts, title bar, three TextViews, the
   * two child bindings and the list. Neighbouring parameters of the same type can be swapped
   * without a compile error, so callers must keep this exact order.
   */
  protected ActivityBlacklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView closeButton, ImageView photoView, ImageView titleImage, LinearLayout contentLayout,
                                     RelativeLayout userInfoLayout, SwipeToLoadLayout refreshLayout, TitleBar titleBar,
                                     TextView infoText, TextView nameText, TextView removeText,
                                     LayoutClassicFooterBinding footerBinding, LayoutTwitterHeaderBinding headerBinding,
                                     RecyclerView targetList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.photoView = photoView;
    this.titleImage = titleImage;
    this.contentLayout = contentLayout;
        this.userInfoLayout = userInfoLayout;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.infoText = infoText;
        this.nameText = nameText;
        this.removeText = removeText;
        this.footerBinding = footerBinding;
        this.headerBinding = headerBinding;
        this.targetList = targetList;
    }

  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToParent false, so the root view is not added to any view
    // group and the caller must attach it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_blacklist, null, false, component);
  }
}
