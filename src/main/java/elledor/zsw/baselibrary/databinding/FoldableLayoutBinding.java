/*
 * Binds foldable_layout, which is inflated straight into a caller-supplied parent rather than as a
 * tree of its own, so the binding's root is that parent. bind then searches the parent for a
 * RelativeLayout content view and two ImageViews, one above and one below. It throws with the name
 * of the first of these it cannot find. There is no detached inflate overload.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class FoldableLayoutBinding {
  /**
   * Typed as plain View because it is whatever parent the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout foldableContentView;

  @NonNull
  public final ImageView foldableLayoutAboveBitmap;

  @NonNull
  public final ImageView foldableLayoutBelowBitmap;

  private FoldableLayoutBinding(@NonNull View rootView, @NonNull RelativeLayout foldableContentView,
      @NonNull ImageView foldableLayoutAboveBitmap,
      @NonNull ImageView foldableLayoutBelowBitmap) {
    this.rootView = rootView;
    this.foldableContentView = foldableContentView;
    this.foldableLayoutAboveBitmap = foldableLayoutAboveBitmap;
    this.foldableLayoutBelowBitmap = foldableLayoutBelowBitmap;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FoldableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always attached to parent, so a null parent is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent; its return value is not kept
    // because bind searches parent itself.
    inflater.inflate(R.layout.foldable_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FoldableLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order content view, above, below; a null result leaves id on that view for
    // the message.
    missingId: {
      id = R.id.foldable_content_view;
      RelativeLayout foldableContentView = (RelativeLayout) ViewFinder.findRequiredView(rootView, id);
      if (foldableContentView == null) {
        break missingId;
      }

      id = R.id.foldable_layout_above_bitmap;
      ImageView foldableLayoutAboveBitmap = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (foldableLayoutAboveBitmap == null) {
        break missingId;
      }

      id = R.id.foldable_layout_below_bitmap;
      ImageView foldableLayoutBelowBitmap = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (foldableLayoutBelowBitmap == null) {
        break missingId;
      }

      return new FoldableLayoutBinding(rootView, foldableContentView, foldableLayoutAboveBitmap,
          foldableLayoutBelowBitmap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
