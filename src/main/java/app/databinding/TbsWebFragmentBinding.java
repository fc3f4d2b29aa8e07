/*
 * Declares typed fields for a rich text view, a title bar and a com.tencent.smtt.sdk WebView in
 * the fragment_tbs_web layout, plus factories that inflate it. A concrete subclass passes the
 * views to the protected constructor in the order richText, titleBar, webView. inflate delegates
 * to inflateInternal without a parent and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dhs.tennis.R;
import com.tencent.smtt.sdk.WebView;

import elledor.zsw.baselibrary.widget.text.RichText;
import elledor.zsw.smartsport.widget.TitleBar;

public abstract class TbsWebFragmentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RichText richText;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final WebView webView;

    protected TbsWebFragmentBinding(Object bindingComponent, View root, int localFieldCount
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
    public static TbsWebFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TbsWebFragmentBinding) inflateInternal(inflater
                , R.layout.fragment_tbs_web, null, false, component);
    }

    /**
     * Uses DataBindingUtil's default component and then follows the same path as the deprecated
     * overload.
     */
    @NonNull
    public static TbsWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
