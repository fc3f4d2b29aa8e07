/*
 * Holds typed references to the nine named children of a photo-picker screen whose root is a
 * RelativeLayout. These are a toolbar, a tab layout, a view pager, a selected-photos container
 * with its list, its empty-state text and its title, an action button container, and viewRoot.
 * Both inflate methods build the tree and call bind, which resolves every child in a fixed order
 * and throws as soon as one is missing. viewRoot is found by id like the other children; it is not
 * taken from the root reference, and getRoot() returns that root reference.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class PickerActivityMainPpBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionBtnContianer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RecyclerView rcSelectedPhotos;

  @NonNull
  public final TextView selectedPhotosEmpty;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSelectedTitle;

  @NonNull
  public final RelativeLayout viewRoot;

  @NonNull
  public final FrameLayout viewSelectedPhotosContainer;

  /**
   * The constructor is private, so every instance comes from bind with all nine children already
   * checked as non-null.
   */
  private PickerActivityMainPpBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionBtnContianer, @NonNull ViewPager pager,
      @NonNull RecyclerView rcSelectedPhotos, @NonNull TextView selectedPhotosEmpty,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvSelectedTitle,
      @NonNull RelativeLayout viewRoot, @NonNull FrameLayout viewSelectedPhotosContainer) {
    this.rootView = rootView;
    this.actionBtnContianer = actionBtnContianer;
    this.pager = pager;
    this.rcSelectedPhotos = rcSelectedPhotos;
    this.selectedPhotosEmpty = selectedPhotosEmpty;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvSelectedTitle = tvSelectedTitle;
    this.viewRoot = viewRoot;
    this.viewSelectedPhotosContainer = viewSelectedPhotosContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerActivityMainPpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerActivityMainPpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; the view is attached solely by the addView below.
    // Calling with attachToParent true and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.picker_activity_main_pp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerActivityMainPpBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in declaration order. For example, if the first six succeed and
    // tv_selected_title is absent, id equals R.id.tv_selected_title at the break, view_root and
    // view_selected_photos_container are never looked up, and the error names tv_selected_title.
    missingId: {
      id = R.id.action_btn_contianer;
      LinearLayout actionBtnContianer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (actionBtnContianer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewFinder.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rc_selected_photos;
      RecyclerView rcSelectedPhotos = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rcSelectedPhotos == null) {
        break missingId;
      }

      id = R.id.selected_photos_empty;
      TextView selectedPhotosEmpty = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (selectedPhotosEmpty == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_selected_title;
      TextView tvSelectedTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvSelectedTitle == null) {
        break missingId;
      }

      id = R.id.view_root;
      // viewRoot comes from the id lookup; this code never falls back to rootView when the lookup
      // returns null.
      RelativeLayout viewRoot = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      id = R.id.view_selected_photos_container;
      FrameLayout viewSelectedPhotosContainer =
          (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (viewSelectedPhotosContainer == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. Two TextViews and two
      // RelativeLayouts share types, so swapping them would still compile but would bind the wrong
      // views. The cast throws ClassCastException if the root is not a RelativeLayout.
      return new PickerActivityMainPpBinding((RelativeLayout) rootView, actionBtnContianer, pager,
          rcSelectedPhotos, selectedPhotosEmpty, tabLayout, toolbar, tvSelectedTitle, viewRoot,
          viewSelectedPhotosContainer);
    }
    // Reached only by a break, so id is the first identifier whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
