/*
 * Holds final references to the three views of the activity_match_detail layout: a RichText, a
 * title bar and a WebView. A subclass supplies them through the protected constructor. The static
 * inflate methods create the layout without a parent, with the one-argument form using the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.RichText;
import elledor.zsw.smartsport.widget.TitleBar;

public abstract class ActivityMatchDetailBinding extends ViewDataBinding {
  @NonNull
  public final RichText richText;

  @NonNull
  public final TitleBar titleBar;

    @NonNull
    public final WebView webView;

    /**
     * The parameter order is richText, titleBar, webView, and the subclass must pass its mapped
     * views in exactly this order.
     */
    protected ActivityMatchDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RichText richText, TitleBar titleBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.richText = richText;
    this.titleBar = titleBar;
      this.webView = webView;
  }

  @NonNull
  public static ActivityMatchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMatchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back unattached because the parent is null and attachToParent is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_match_detail, null, false, component);
  }
}
