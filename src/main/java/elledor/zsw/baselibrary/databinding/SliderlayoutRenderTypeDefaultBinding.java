/*
 * Binds the default slide layout, a RelativeLayout root holding the slide image and a loading bar,
 * to typed fields. inflate loads the layout and hands it to bind. bind looks up each child by id
 * in a fixed order and then either returns a binding holding all of them or throws, naming the
 * first id it could not find.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class SliderlayoutRenderTypeDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView daimajiaSliderImage;

  @NonNull
  public final ProgressBar loadingBar;

  private SliderlayoutRenderTypeDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView daimajiaSliderImage, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.daimajiaSliderImage = daimajiaSliderImage;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderlayoutRenderTypeDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderlayoutRenderTypeDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. The root is added by hand
    // when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.sliderlayout_render_type_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderlayoutRenderTypeDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that failed, so the
    // throw below reports it. For example, with the image present and loading_bar absent, id is
    // R.id.loading_bar when the break happens.
    missingId: {
      id = R.id.daimajia_slider_image;
      ImageView daimajiaSliderImage = (ImageView) ViewFinder.find(rootView, id);
      if (daimajiaSliderImage == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar) ViewFinder.find(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      return new SliderlayoutRenderTypeDefaultBinding((RelativeLayout) rootView, daimajiaSliderImage, loadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
