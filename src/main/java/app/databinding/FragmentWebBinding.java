/*
 * Base binding for fragment_web, exposing a RichText, a title bar and a WebView as typed fields.
 * inflate uses the default binding component, and inflateWithComponent builds the layout detached
 * and casts the result. WebFragmentBindingImpl provides the views from its mapped array.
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

public abstract class FragmentWebBinding extends ViewDataBinding {
    @NonNull
    public final RichText richText;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final WebView webView;

    /**
     * The int goes to ViewDataBinding unchanged, and WebFragmentBindingImpl passes 0.
     */
    protected FragmentWebBinding(Object bindingComponent, View view, int i, RichText richText, TitleBar titleBar, WebView webView) {
        super(bindingComponent, view, i);
        this.richText = richText;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWebBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // The returned root has no parent, so attaching it is up to the caller, for example in
        // onCreateView.
        return (FragmentWebBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_web, null, false, bindingComponent);
    }
}
