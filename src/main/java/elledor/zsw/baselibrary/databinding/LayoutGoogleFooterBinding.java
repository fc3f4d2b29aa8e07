/*
 * Binds the layout_google_footer layout, whose root is a GoogleLoadMoreFooterView, to its one
 * ImageView child ivLoadMore. inflate builds the view tree and passes its root to bind; bind fails
 * with a NullPointerException naming ivLoadMore when that child is absent, and otherwise returns a
 * binding holding the cast root and the child.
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
import elledor.zsw.baselibrary.view.swipe.load.footer.GoogleLoadMoreFooterView;

public final class LayoutGoogleFooterBinding {
  @NonNull
  private final GoogleLoadMoreFooterView rootView;

  /**
   * Found under the root by id, so it is never the root view itself.
   */
  @NonNull
  public final ImageView ivLoadMore;

  private LayoutGoogleFooterBinding(@NonNull GoogleLoadMoreFooterView rootView,
      @NonNull ImageView ivLoadMore) {
    this.rootView = rootView;
    this.ivLoadMore = ivLoadMore;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public GoogleLoadMoreFooterView getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutGoogleFooterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivLoadMore;
      ImageView ivLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadMore == null) {
        break missingId;
      }

      // A root of any other class makes this cast throw ClassCastException even when ivLoadMore
      // was found.
      return new LayoutGoogleFooterBinding((GoogleLoadMoreFooterView) rootView, ivLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutGoogleFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoogleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_google_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
