/*
 * Concrete binding for a web page layout rooted in a LinearLayout. mapBindings fills four slots
 * from VIEW_IDS, and the private constructor casts them into the superclass fields. A dirty flag
 * guarded by the instance lock is set on construction and by markDirty, and cleared by
 * executeBindings, which changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.RichText;
import elledor.zsw.smartsport.widget.TitleBar;

public class WebContentBinding extends WebActivityBinding {

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.mTitleBar, 1);
        VIEW_IDS.put(R.id.mWebView, 2);
        VIEW_IDS.put(R.id.mRichText, 3);
    }

    @NonNull
    private final LinearLayout rootView;
    private long mDirtyFlags = -1;

    public WebContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private WebContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not the slot order: the rich text from slot 3
        // comes first, then the title bar from slot 1 and the WebView from slot 2.
        super(bindingComponent, root, 0
                , (RichText) bindings[3]
                , (TitleBar) bindings[1]
                , (WebView) bindings[2]
        );
        // Slot 0 is the root and must be a LinearLayout for this cast to succeed.
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        markDirty();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
