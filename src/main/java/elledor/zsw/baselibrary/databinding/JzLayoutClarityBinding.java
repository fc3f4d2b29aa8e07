/*
 * Holds the jz_layout_clarity view, whose root is a LinearLayout that also serves as
 * videoQualityWrapperArea, so the holder has no child lookups. inflate creates the view and passes
 * it to bind.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import elledor.zsw.baselibrary.R;

public final class JzLayoutClarityBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as getRoot; adding children to it changes the root itself.
   */
  @NonNull
  public final LinearLayout videoQualityWrapperArea;

  private JzLayoutClarityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout videoQualityWrapperArea) {
    this.rootView = rootView;
    this.videoQualityWrapperArea = videoQualityWrapperArea;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JzLayoutClarityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JzLayoutClarityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jz_layout_clarity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JzLayoutClarityBinding bind(@NonNull View rootView) {
    // Needed because the casts below accept null; without it, a holder with null fields could be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout videoQualityWrapperArea = (LinearLayout) rootView;

    return new JzLayoutClarityBinding((LinearLayout) rootView, videoQualityWrapperArea);
  }
}
