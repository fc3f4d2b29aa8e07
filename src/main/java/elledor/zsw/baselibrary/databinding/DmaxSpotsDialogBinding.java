/*
 * Binds the dmax_spots_dialog layout, a LinearLayout root with one TextView, dmax_spots_title, and
 * exposes both. Inflating and binding a prebuilt view share bind, so either path checks that the
 * title is present.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class DmaxSpotsDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dmaxSpotsTitle;

  private DmaxSpotsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dmaxSpotsTitle) {
    this.rootView = rootView;
    this.dmaxSpotsTitle = dmaxSpotsTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmaxSpotsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmaxSpotsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dmax_spots_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmaxSpotsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup runs here, so a break always reports dmax_spots_title through
    // getResourceName.
    missingId: {
      id = R.id.dmax_spots_title;
      TextView dmaxSpotsTitle = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (dmaxSpotsTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DmaxSpotsDialogBinding((LinearLayout) rootView, dmaxSpotsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
