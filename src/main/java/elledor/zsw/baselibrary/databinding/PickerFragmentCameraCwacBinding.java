/*
 * Binds a camera screen layout rooted in a RelativeLayout and exposes a take-picture button and a
 * shutter view. Both inflate methods inflate the tree and pass it to bind, which can also wrap an
 * existing view. bind checks the two children in order and throws with the name of the first one
 * missing.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class PickerFragmentCameraCwacBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnTakePicture;

  @NonNull
  public final View vShutter;

  private PickerFragmentCameraCwacBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnTakePicture, @NonNull View vShutter) {
    this.rootView = rootView;
    this.btnTakePicture = btnTakePicture;
    this.vShutter = vShutter;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerFragmentCameraCwacBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerFragmentCameraCwacBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means only the addView below attaches the view. Passing attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.picker_fragment_camera_cwac, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerFragmentCameraCwacBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_take_picture is resolved before vShutter. If the button is missing, id still equals
      // R.id.btn_take_picture at the break, and the shutter is never looked up.
      id = R.id.btn_take_picture;
      ImageButton btnTakePicture = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.vShutter;
      // The result is used without a cast, so the layout may place any View type under vShutter.
      View vShutter = ViewFinder.findChildViewById(rootView, id);
      if (vShutter == null) {
        break missingId;
      }

      // Only the root is cast here; a root that is not a RelativeLayout throws ClassCastException.
      return new PickerFragmentCameraCwacBinding((RelativeLayout) rootView, btnTakePicture, vShutter
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
