/*
 * Wraps the view tree of the slider indicator layout so callers reach it through typed fields
 * instead of their own lookups. Callers either inflate the layout through inflate, which always
 * ends in bind, or pass an already inflated view to bind. The root must be a LinearLayout, and
 * that same root also serves as the indicator wrapper, so both fields hold one object.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import elledor.zsw.baselibrary.R;

public final class SliderlayoutIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout daimajiaIndicatorWrapper;

  private SliderlayoutIndicatorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout daimajiaIndicatorWrapper) {
    this.rootView = rootView;
    this.daimajiaIndicatorWrapper = daimajiaIndicatorWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderlayoutIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderlayoutIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sliderlayout_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderlayoutIndicatorLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout daimajiaIndicatorWrapper = (LinearLayout) rootView;

    return new SliderlayoutIndicatorLayoutBinding((LinearLayout) rootView, daimajiaIndicatorWrapper);
  }
}
