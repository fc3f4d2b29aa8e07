/*
 * Wraps a gallery thumbnail item layout whose root is a LinearLayout, with no child views bound.
 * bind only rejects null and casts the root, and both inflate methods end there.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import elledor.zsw.baselibrary.R;

public final class PickerGridItemGalleryThumbnailBinding {
  @NonNull
  private final LinearLayout rootView;

  private PickerGridItemGalleryThumbnailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerGridItemGalleryThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerGridItemGalleryThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.picker_grid_item_gallery_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerGridItemGalleryThumbnailBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java. Without this check, a null root would be stored and
    // getRoot() would return null despite its @NonNull mark.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child ids to check here; the only possible failure is a ClassCastException if
    // the root is not a LinearLayout.
    return new PickerGridItemGalleryThumbnailBinding((LinearLayout) rootView);
  }
}
