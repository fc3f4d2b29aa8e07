/*
 * Binds the layout_google_header layout, whose root is a GoogleRefreshHeaderView, to its one
 * ImageView child ivRefresh. bind looks the child up under the root, reports a missing one by
 * resource name, and casts the root; inflate creates the layout and always hands its root, not
 * parent, to bind.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.swipe.load.header.GoogleRefreshHeaderView;

public final class LayoutGoogleHeaderBinding {
  @NonNull
  private final GoogleRefreshHeaderView rootView;

  @NonNull
  public final ImageView ivRefresh;

  private LayoutGoogleHeaderBinding(@NonNull GoogleRefreshHeaderView rootView,
      @NonNull ImageView ivRefresh) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public GoogleRefreshHeaderView getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutGoogleHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      return new LayoutGoogleHeaderBinding((GoogleRefreshHeaderView) rootView, ivRefresh);
    }
    // getResourceName gives the package:id/name form, here ending in id/ivRefresh, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutGoogleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoogleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_google_header, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
