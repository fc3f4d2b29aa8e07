/*
 * Builds the concrete binding for activity_match_detail. It maps the view tree into a four-slot
 * array, with slot 0 as the root LinearLayout and slots 1 to 3 found by id. It then passes the
 * casts to the parent constructor. No expressions are bound, so executeBindings only resets the
 * dirty flag, which is shared with markDirty and hasPendingBindings under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.RichText;
import elledor.zsw.smartsport.widget.TitleBar;

public class ActivityMatchDetailBindingImpl extends ActivityMatchDetailBinding {
  @Nullable
  private static final SparseIntArray idMap = new SparseIntArray();

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Set to -1 so a binding is reported as pending until executeBindings first clears it to 0.
   */
  private long dirtyFlags = -1L;

  // Position of each view id in the mapped bindings array
  static {
    idMap.put(R.id.mTitleBar, 1);
    idMap.put(R.id.mWebView, 2);
    idMap.put(R.id.mRichText, 3);
  }

  public ActivityMatchDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The count 4 covers slots 0 to 3. Slot 3, mRichText, is the highest.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idMap));
  }

  public void markDirty() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (dirtyFlags != 0L);
    }
  }

    private ActivityMatchDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices follow idMap. mRichText at 3 comes first because the parent expects richText
        // first, then mTitleBar at 1 and mWebView at 2.
        super(bindingComponent, root, 0
                , (RichText) bindings[3]
                , (TitleBar) bindings[1]
                , (WebView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first binding pass, which for this layout only clears the flag.
    this.markDirty();
  }
}
