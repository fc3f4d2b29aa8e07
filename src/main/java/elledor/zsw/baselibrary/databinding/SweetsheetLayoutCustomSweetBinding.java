/*
 * Binds the custom sweet sheet layout to typed fields, so callers need no lookups of their own.
 * The layout has a FrameLayout root holding a FreeGrowUpParentRelativeLayout, a RelativeLayout, a
 * CRImageView and a SweetView. inflate loads the layout and always ends in bind. bind finds the
 * four children by id in declaration order and returns the binding only if all exist; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.sweet.widget.CRImageView;
import elledor.zsw.baselibrary.view.sweet.widget.FreeGrowUpParentRelativeLayout;
import elledor.zsw.baselibrary.view.sweet.widget.SweetView;

public final class SweetsheetLayoutCustomSweetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FreeGrowUpParentRelativeLayout freeGrowUpParentF;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final CRImageView sliderIM;

  @NonNull
  public final SweetView sv;

  private SweetsheetLayoutCustomSweetBinding(@NonNull FrameLayout rootView,
      @NonNull FreeGrowUpParentRelativeLayout freeGrowUpParentF,
      @NonNull RelativeLayout rl, @NonNull CRImageView sliderIM, @NonNull SweetView sv) {
    this.rootView = rootView;
    this.freeGrowUpParentF = freeGrowUpParentF;
    this.rl = rl;
    this.sliderIM = sliderIM;
    this.sv = sv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SweetsheetLayoutCustomSweetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SweetsheetLayoutCustomSweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it. The
    // manual addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sweetsheet_layout_custom_sweet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SweetsheetLayoutCustomSweetBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error. For example, with both sliderIM and sv absent, the break
    // comes at sliderIM, so the message names sliderIM and sv is never checked.
    missingId: {
      id = R.id.freeGrowUpParentF;
      FreeGrowUpParentRelativeLayout freeGrowUpParentF = (FreeGrowUpParentRelativeLayout) ViewFinder.find(rootView, id);
      if (freeGrowUpParentF == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = (RelativeLayout) ViewFinder.find(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.sliderIM;
      CRImageView sliderIM = (CRImageView) ViewFinder.find(rootView, id);
      if (sliderIM == null) {
        break missingId;
      }

      id = R.id.sv;
      SweetView sv = (SweetView) ViewFinder.find(rootView, id);
      if (sv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new SweetsheetLayoutCustomSweetBinding((FrameLayout) rootView, freeGrowUpParentF, rl,
          sliderIM, sv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
