/*
 * Concrete binding for fragment_web. mapBindings collects the ConstraintLayout root into slot 0
 * and, through viewIdIndex, the title bar, WebView and RichText into slots 1 to 3. The private
 * constructor casts them into FragmentWebBinding's fields. With nothing bound, the dirty-flag
 * methods only record whether a rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.RichText;
import elledor.zsw.smartsport.widget.TitleBar;

public class WebFragmentBindingImpl extends FragmentWebBinding {
    // Maps view ids to their index in the bindings array
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings is true before any executeBindings has run.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Layout ids differ from the field names: wv_container becomes webView and rt_text becomes
        // richText.
        viewIdIndex.put(R.id.title_bar, 1);
        viewIdIndex.put(R.id.wv_container, 2);
        viewIdIndex.put(R.id.rt_text, 3);
    }

    public WebFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // A size of 4 is the root slot plus three ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewIdIndex));
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private WebFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 is passed first because the superclass takes the RichText before the title bar
        // and the WebView.
        super(bindingComponent, view, 0, (RichText) bindings[3], (TitleBar) bindings[1], (WebView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
