/*
 * Binds the layout_classic_footer layout, whose root is a ClassicLoadMoreFooterView, to its
 * ImageView, ProgressBar and TextView children. bind finds ivSuccess, progressbar and tvLoadMore
 * by id in that order, stops at the first missing one and reports it by resource name; otherwise
 * it casts the root and builds the binding. inflate creates the layout and calls bind on the new
 * root.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.swipe.load.footer.ClassicLoadMoreFooterView;

public final class LayoutClassicFooterBinding {
  @NonNull
  private final ClassicLoadMoreFooterView rootView;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvLoadMore;

  private LayoutClassicFooterBinding(@NonNull ClassicLoadMoreFooterView rootView,
      @NonNull ImageView ivSuccess, @NonNull ProgressBar progressbar, @NonNull TextView tvLoadMore) {
    this.rootView = rootView;
    this.ivSuccess = ivSuccess;
    this.progressbar = progressbar;
    this.tvLoadMore = tvLoadMore;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ClassicLoadMoreFooterView getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutClassicFooterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tvLoadMore;
      TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ClassicLoadMoreFooterView; otherwise
      // ClassCastException, not the missing-view error, is thrown.
      return new LayoutClassicFooterBinding((ClassicLoadMoreFooterView) rootView, ivSuccess,
          progressbar, tvLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutClassicFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClassicFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_classic_footer, parent, false);
    // With attachToParent true, parent must be non-null; addView adds the root at the end of
    // parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
