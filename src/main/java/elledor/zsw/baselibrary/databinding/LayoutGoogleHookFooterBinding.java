/*
 * Binds the layout_google_hook_footer layout, whose root is a GoogleHookLoadMoreFooterView, to its
 * single GoogleCircleProgressView child googleProgress. inflate creates the layout against an
 * optional parent without attaching, adds it to parent only on request, and calls bind on the new
 * root. bind requires googleProgress under the root and the root to be of the footer class; a
 * missing child raises a NullPointerException naming it.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.swipe.load.drawable.google.GoogleCircleProgressView;
import elledor.zsw.baselibrary.view.swipe.load.footer.GoogleHookLoadMoreFooterView;

public final class LayoutGoogleHookFooterBinding {
  @NonNull
  private final GoogleHookLoadMoreFooterView rootView;

  @NonNull
  public final GoogleCircleProgressView googleProgress;

  private LayoutGoogleHookFooterBinding(@NonNull GoogleHookLoadMoreFooterView rootView,
      @NonNull GoogleCircleProgressView googleProgress) {
    this.rootView = rootView;
    this.googleProgress = googleProgress;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public GoogleHookLoadMoreFooterView getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutGoogleHookFooterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.googleProgress;
      // The found view must be a GoogleCircleProgressView; a view of another class under this id
      // fails with ClassCastException at this assignment.
      GoogleCircleProgressView googleProgress = ViewBindings.findChildViewById(rootView, id);
      if (googleProgress == null) {
        break missingId;
      }

      return new LayoutGoogleHookFooterBinding((GoogleHookLoadMoreFooterView) rootView,
          googleProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutGoogleHookFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither given container layout
    // parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoogleHookFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_google_hook_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
