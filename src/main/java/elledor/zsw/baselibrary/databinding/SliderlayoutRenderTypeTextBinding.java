/*
 * Binds the text slide layout to typed fields: a RelativeLayout root with the slide image, a
 * description text inside its own LinearLayout, and a loading bar. inflate loads the layout and
 * always passes it on to bind. bind resolves all four children by id and builds the binding only
 * when every one is found; otherwise it throws, naming the missing id. Callers that already hold
 * the inflated view can call bind directly.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class SliderlayoutRenderTypeTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView daimajiaSliderImage;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final ProgressBar loadingBar;

  private SliderlayoutRenderTypeTextBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView daimajiaSliderImage, @NonNull TextView description,
      @NonNull LinearLayout descriptionLayout, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.daimajiaSliderImage = daimajiaSliderImage;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderlayoutRenderTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderlayoutRenderTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout params.
    // Attaching it below needs a non-null parent.
    View root = inflater.inflate(R.layout.sliderlayout_render_type_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderlayoutRenderTypeTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, description, description_layout, loading_bar. The first null
    // breaks here with id left at that entry, so only the first missing view is named even when
    // several are absent.
    missingId: {
      id = R.id.daimajia_slider_image;
      ImageView daimajiaSliderImage = (ImageView) ViewFinder.find(rootView, id);
      if (daimajiaSliderImage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewFinder.find(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_layout;
      LinearLayout descriptionLayout = (LinearLayout) ViewFinder.find(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar) ViewFinder.find(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout root. Any other type fails with ClassCastException
      // rather than the missing-id error.
      return new SliderlayoutRenderTypeTextBinding((RelativeLayout) rootView, daimajiaSliderImage, description,
          descriptionLayout, loadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
