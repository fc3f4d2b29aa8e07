/*
 * Builds the concrete binding for activity_blacklist. It maps the inflated view tree into a
 * fourteen-slot array, casts each slot to its view type and hands the views to the abstract
 * parent's constructor. The layout has no binding expressions, so executeBindings only clears the
 * dirty flag. markDirty, hasPendingBindings and executeBindings share the dirtyFlags field under
 * this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.databinding.LayoutClassicFooterBinding;
import elledor.zsw.baselibrary.databinding.LayoutTwitterHeaderBinding;
import elledor.zsw.baselibrary.view.swipe.load.SwipeToLoadLayout;
import elledor.zsw.smartsport.widget.TitleBar;

public class ActivityBlacklistBindingImpl extends ActivityBlacklistBinding {
  @Nullable
  private static final SparseIntArray idMap = new SparseIntArray();

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starts at -1 (all bits set), so hasPendingBindings reports true before the first
   * executeBindings. A value of 1 means a rebind was requested, and 0 means nothing is pending.
   */
  private long dirtyFlags = -1L;

  // Position of each view id in the mapped bindings array
  static {
    // Slots start at 2 because slot 0 is the root and slot 1 is the refresh layout, which has no
    // id entry and is picked up through its binding tag.
    idMap.put(R.id.swipe_refresh_header, 2);
    idMap.put(R.id.swipe_load_more_footer, 3);
    idMap.put(R.id.mTitleBar, 4);
    idMap.put(R.id.swipe_target, 5);
    idMap.put(R.id.mRLUserInfo, 6);
    idMap.put(R.id.mIvClose, 7);
    idMap.put(R.id.mIvTitle, 8);
    idMap.put(R.id.mLLContent, 9);
    idMap.put(R.id.mIvPhoto, 10);
    idMap.put(R.id.mTvName, 11);
    idMap.put(R.id.mTvInfo, 12);
    idMap.put(R.id.mTvRemove, 13);
  }

  public ActivityBlacklistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 14 is one more than the highest slot, 13 for mTvRemove. Giving a new view a slot
    // past 13 needs this count raised, or the array is too short.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, idMap));
  }

  public void markDirty() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    // The flag is set before the rebind is requested, so hasPendingBindings is already true by the
    // time the scheduled executeBindings runs.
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

  private ActivityBlacklistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast index comes from idMap. For example, R.id.mTvName maps to 11, so bindings[11] is
    // passed in the nameText position. The header and footer slots become null child bindings when
    // their view is absent.
    super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[6]
            , (SwipeToLoadLayout) bindings[1]
            , (TitleBar) bindings[4]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , bindings[3] != null ? LayoutClassicFooterBinding.bind((View) bindings[3]) : null
            , bindings[2] != null ? LayoutTwitterHeaderBinding.bind((View) bindings[2]) : null
            , (RecyclerView) bindings[5]
    );
    // Clears the binding tag that located the refresh layout once its view is captured; the root's
    // tag is cleared the same way below.
    this.refreshLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags the root with this binding, so a later binding lookup from the root view returns this
    // instance.
    setRootTag(root);
    this.markDirty();
  }
}
