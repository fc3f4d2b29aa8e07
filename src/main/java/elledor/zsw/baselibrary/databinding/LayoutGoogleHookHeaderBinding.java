/*
 * Wraps a header layout whose root is a GoogleCircleHookRefreshHeaderView and keeps a typed
 * reference to its googleProgress child. Both inflate methods create the view tree and then hand
 * it to bind, and callers holding an existing view can call bind directly. bind looks up the
 * child, fails with a named error if it is absent, and builds the holder.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.swipe.load.drawable.google.GoogleCircleProgressView;
import elledor.zsw.baselibrary.view.swipe.load.header.GoogleCircleHookRefreshHeaderView;

public final class LayoutGoogleHookHeaderBinding {
  @NonNull
  private final GoogleCircleHookRefreshHeaderView rootView;

  @NonNull
  public final GoogleCircleProgressView googleProgress;

  private LayoutGoogleHookHeaderBinding(@NonNull GoogleCircleHookRefreshHeaderView rootView,
      @NonNull GoogleCircleProgressView googleProgress) {
    this.rootView = rootView;
    this.googleProgress = googleProgress;
  }

  @NonNull
  public GoogleCircleHookRefreshHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoogleHookHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoogleHookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so attaching happens only through
    // addView below. If attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_google_hook_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoogleHookHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last identifier tried, so a failed lookup that breaks out of this block
    // leaves the exception below naming exactly that view.
    missingId: {
      id = R.id.googleProgress;
      GoogleCircleProgressView googleProgress =
          (GoogleCircleProgressView) ViewFinder.findChildViewById(rootView, id);
      if (googleProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root really is a
      // GoogleCircleHookRefreshHeaderView.
      return new LayoutGoogleHookHeaderBinding((GoogleCircleHookRefreshHeaderView) rootView, googleProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
