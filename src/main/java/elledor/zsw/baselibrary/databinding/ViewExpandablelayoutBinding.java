/*
 * Binds the expandable layout: a RelativeLayout root with three FrameLayout slots for content,
 * footer and header. Both inflate overloads hand the new view to bind. bind looks up the slots in
 * that order and builds the holder only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class ViewExpandablelayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ids mix case: contentLayout and footerLayout use a capital L and headerlayout does not,
   * and each field name follows its id.
   */
  @NonNull
  public final FrameLayout viewExpandableContentLayout;

  @NonNull
  public final FrameLayout viewExpandableFooterLayout;

  @NonNull
  public final FrameLayout viewExpandableHeaderlayout;

  private ViewExpandablelayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout viewExpandableContentLayout,
      @NonNull FrameLayout viewExpandableFooterLayout,
      @NonNull FrameLayout viewExpandableHeaderlayout) {
    this.rootView = rootView;
    this.viewExpandableContentLayout = viewExpandableContentLayout;
    this.viewExpandableFooterLayout = viewExpandableFooterLayout;
    this.viewExpandableHeaderlayout = viewExpandableHeaderlayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandablelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandablelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so the return value is always this layout's root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_expandablelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandablelayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.view_expandable_contentLayout;
      FrameLayout viewExpandableContentLayout =
          (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (viewExpandableContentLayout == null) {
        break missingId;
      }

      id = R.id.view_expandable_footerLayout;
      FrameLayout viewExpandableFooterLayout =
          (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (viewExpandableFooterLayout == null) {
        break missingId;
      }

      // Checked last, so if both header and content are missing, the message names
      // view_expandable_contentLayout, not the header.
      id = R.id.view_expandable_headerlayout;
      FrameLayout viewExpandableHeaderlayout =
          (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (viewExpandableHeaderlayout == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type fails with ClassCastException
      // after all three lookups pass.
      return new ViewExpandablelayoutBinding((RelativeLayout) rootView,
          viewExpandableContentLayout, viewExpandableFooterLayout, viewExpandableHeaderlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
