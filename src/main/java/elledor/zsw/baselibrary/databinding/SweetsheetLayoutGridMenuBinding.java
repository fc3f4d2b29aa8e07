/*
 * Binds the grid menu layout, a FrameLayout root around a single RecyclerView, to typed fields.
 * inflate loads the layout and passes it to bind. bind returns the binding if the RecyclerView is
 * found by id and otherwise throws, naming that id.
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

public final class SweetsheetLayoutGridMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private SweetsheetLayoutGridMenuBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SweetsheetLayoutGridMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SweetsheetLayoutGridMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.sweetsheet_layout_grid_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SweetsheetLayoutGridMenuBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break means rv was absent, so the exception message always names
    // the rv id.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = (RecyclerView) ViewFinder.find(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new SweetsheetLayoutGridMenuBinding((FrameLayout) rootView, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
