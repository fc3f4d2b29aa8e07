/*
 * Binds the recycler-based sweet sheet layout to typed fields: a FrameLayout root with a
 * FreeGrowUpParentRelativeLayout, a RecyclerView, a CRImageView and a SweetView. It matches the
 * custom sheet binding, except that the RecyclerView takes the place of the RelativeLayout.
 * inflate loads the layout and always ends in bind. bind looks the four children up by id and
 * either returns the binding or throws, naming the first missing id.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.sweet.widget.CRImageView;
import elledor.zsw.baselibrary.view.sweet.widget.FreeGrowUpParentRelativeLayout;
import elledor.zsw.baselibrary.view.sweet.widget.SweetView;

public final class SweetsheetLayoutRvSweetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FreeGrowUpParentRelativeLayout freeGrowUpParentF;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CRImageView sliderIM;

  @NonNull
  public final SweetView sv;

  private SweetsheetLayoutRvSweetBinding(@NonNull FrameLayout rootView,
      @NonNull FreeGrowUpParentRelativeLayout freeGrowUpParentF, @NonNull RecyclerView rv,
      @NonNull CRImageView sliderIM, @NonNull SweetView sv) {
    this.rootView = rootView;
    this.freeGrowUpParentF = freeGrowUpParentF;
    this.rv = rv;
    this.sliderIM = sliderIM;
    this.sv = sv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SweetsheetLayoutRvSweetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SweetsheetLayoutRvSweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only, and the root is added to it by hand afterwards.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.sweetsheet_layout_rv_sweet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SweetsheetLayoutRvSweetBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup. For example, if rv is absent, id is R.id.rv when
    // control reaches the throw, and sliderIM and sv are never looked up.
    missingId: {
      id = R.id.freeGrowUpParentF;
      FreeGrowUpParentRelativeLayout freeGrowUpParentF = (FreeGrowUpParentRelativeLayout) ViewFinder.find(rootView, id);
      if (freeGrowUpParentF == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewFinder.find(rootView, id);
      if (rv == null) {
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

      // The root cast assumes a FrameLayout root; any other type throws ClassCastException instead
      // of the missing-id error.
      return new SweetsheetLayoutRvSweetBinding((FrameLayout) rootView, freeGrowUpParentF, rv,
          sliderIM, sv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
