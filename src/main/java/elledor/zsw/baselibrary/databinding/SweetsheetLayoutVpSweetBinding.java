/*
 * Inflates or wraps the sweet-sheet layout and holds typed references to its four required child
 * views under a FrameLayout root. Both inflate overloads pass the new view to bind. bind looks up
 * each child by id in a fixed order and builds the holder only when all four are found; otherwise
 * it throws, naming the first missing id. The fields are final, so one holder belongs to one
 * inflated view for its lifetime.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.sweet.widget.FreeGrowUpParentRelativeLayout;
import elledor.zsw.baselibrary.view.sweet.widget.IndicatorView;
import elledor.zsw.baselibrary.view.sweet.widget.SweetView;

public final class SweetsheetLayoutVpSweetBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FreeGrowUpParentRelativeLayout freeGrowUpParentF;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final SweetView sv;

  @NonNull
  public final ViewPager vp;

  private SweetsheetLayoutVpSweetBinding(@NonNull FrameLayout rootView,
      @NonNull FreeGrowUpParentRelativeLayout freeGrowUpParentF,
      @NonNull IndicatorView indicatorView, @NonNull SweetView sv, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.freeGrowUpParentF = freeGrowUpParentF;
    this.indicatorView = indicatorView;
    this.sv = sv;
    this.vp = vp;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SweetsheetLayoutVpSweetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SweetsheetLayoutVpSweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view itself, so the returned root is always the new
    // layout rather than the parent, which inflate returns when attaching. Passing parent still
    // lets the inflater build the root's layout params. With attachToParent true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.sweetsheet_layout_vp_sweet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SweetsheetLayoutVpSweetBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.freeGrowUpParentF;
      FreeGrowUpParentRelativeLayout freeGrowUpParentF =
          (FreeGrowUpParentRelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (freeGrowUpParentF == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = (IndicatorView) ViewFinder.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.sv;
      SweetView sv = (SweetView) ViewFinder.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = (ViewPager) ViewFinder.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a FrameLayout then fails
      // here with ClassCastException.
      return new SweetsheetLayoutVpSweetBinding((FrameLayout) rootView, freeGrowUpParentF,
          indicatorView, sv, vp);
    }
    // Reached only through a break, so id holds the failed lookup; getResourceName expands it to
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
