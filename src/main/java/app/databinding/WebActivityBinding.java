/*
 * Declares typed fields for a rich text view, a title bar and a platform android.webkit.WebView in
 * the activity_web layout, plus factories that inflate it. A concrete subclass passes the views to
 * the protected constructor as richText, titleBar, webView. inflate delegates to inflateInternal
 * with no parent and casts the result, so the component must produce a subclass of this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.RichText;
import elledor.zsw.smartsport.widget.TitleBar;

public abstract class WebActivityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RichText richText;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final WebView webView;

    protected WebActivityBinding(Object bindingComponent, View root, int localFieldCount
            , RichText richText
            , TitleBar titleBar
            , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.richText = richText;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    @Deprecated
    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WebActivityBinding) inflateInternal(inflater
                , R.layout.activity_web, null, false, component);
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
