/*
 * Binds a gallery layout whose root is a FrameLayout and holds its single GridView child. Both
 * inflate methods inflate the tree and pass it to bind, which also accepts an existing view and
 * fails with the child's name if the child is absent.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class PickerFragmentGalleryBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView galleryGrid;

  private PickerFragmentGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull GridView galleryGrid) {
    this.rootView = rootView;
    this.galleryGrid = galleryGrid;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerFragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerFragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attachment happens solely through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.picker_fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerFragmentGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The block has only one lookup, so on a break id is always R.id.gallery_grid.
      id = R.id.gallery_grid;
      GridView galleryGrid = (GridView) ViewFinder.findChildViewById(rootView, id);
      if (galleryGrid == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new PickerFragmentGalleryBinding((FrameLayout) rootView, galleryGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
