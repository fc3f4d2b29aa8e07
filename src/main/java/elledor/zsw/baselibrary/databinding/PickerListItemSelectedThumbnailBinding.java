/*
 * Binds a selected-thumbnail item layout rooted in a FrameLayout and holds two image children, a
 * close icon and the selected photo. Both inflate methods build the tree and call bind, which can
 * also wrap an existing view, such as one being reused. bind looks up the children in a fixed
 * order and throws with the name of the first absent one.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class PickerListItemSelectedThumbnailBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView selectedPhoto;

  private PickerListItemSelectedThumbnailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView selectedPhoto) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.selectedPhoto = selectedPhoto;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerListItemSelectedThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerListItemSelectedThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters only. A true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.picker_list_item_selected_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerListItemSelectedThumbnailBinding bind(@NonNull View rootView) {
    int id;
    // iv_close is checked first. If it is found but selected_photo is null, id equals
    // R.id.selected_photo at the break, and the error names that view.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.selected_photo;
      ImageView selectedPhoto = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (selectedPhoto == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, or it throws ClassCastException.
      return new PickerListItemSelectedThumbnailBinding((FrameLayout) rootView, ivClose,
          selectedPhoto);
    }
    // getResourceName turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
