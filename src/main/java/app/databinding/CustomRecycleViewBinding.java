/*
 * Gives typed access to the views of the custom_recycleview layout without the data binding
 * runtime. inflate builds the view tree from that layout and hands its root to bind, which looks
 * up each required child by id and packs them into one immutable holder. The root must be a
 * FrameLayout, and it is stored twice: as the private root returned by getRoot and as the public
 * contentFrame. The header and footer children are wrapped in their own binding classes from the
 * base library. Any lookup that comes back null stops binding with a NullPointerException naming
 * the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.databinding.LayoutClassicFooterBinding;
import elledor.zsw.baselibrary.databinding.LayoutTwitterHeaderBinding;
import elledor.zsw.baselibrary.view.swipe.load.SwipeToLoadLayout;
import elledor.zsw.smartsport.widget.TitleBar;

import binding.ViewFinder;

public final class CustomRecycleViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LayoutClassicFooterBinding footerBinding;

  @NonNull
  public final LayoutTwitterHeaderBinding headerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  private CustomRecycleViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull TitleBar titleBar,
      @NonNull LayoutClassicFooterBinding footerBinding,
      @NonNull LayoutTwitterHeaderBinding headerBinding, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.titleBar = titleBar;
    this.footerBinding = footerBinding;
    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is always the layout's own root, not
    // the parent. Attaching, when asked, is done by hand right after, so a true attachToParent
    // requires a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.custom_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRecycleViewBinding bind(@NonNull View rootView) {
    // The root view itself serves as the content frame
    FrameLayout contentFrame = (FrameLayout) rootView;
    // Holds the id currently being looked up, so that after a break out of the labelled block it
    // still names the view that was absent. For example, if the title bar is missing, id is
    // R.id.mTitleBar when the exception message is built.
    int id;
    missingId: {
      id = R.id.mSwipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) ViewFinder.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.mTitleBar;
      TitleBar titleBar = (TitleBar) ViewFinder.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View mboundView;
      mboundView = ViewFinder.findChildViewById(rootView, id);
      LayoutClassicFooterBinding mboundView_0;
      if (mboundView == null) {
        break missingId;
      }
      // The footer child is the root of a nested layout, so its own binding class is bound on it
      // instead of storing the raw view.
      mboundView_0 = LayoutClassicFooterBinding.bind(mboundView);

      id = R.id.swipe_refresh_header;
      mboundView = ViewFinder.findChildViewById(rootView, id);
      LayoutTwitterHeaderBinding mboundView_1;
      if (mboundView == null) {
        break missingId;
      }
      // The header is handled the same way as the footer, through its own binding class rather
      // than a cast.
      mboundView_1 = LayoutTwitterHeaderBinding.bind(mboundView);

      id = R.id.swipe_target;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // contentFrame fills both the root and contentFrame parameters, so getRoot() and the
      // contentFrame field return the same object.
      return new CustomRecycleViewBinding(contentFrame, contentFrame, swipeToLoadLayout,
          titleBar, mboundView_0, mboundView_1, recyclerView);
    }
    // Reached only after a break. getResourceName turns the numeric id into its package:type/entry
    // name, so the message shows a readable view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
