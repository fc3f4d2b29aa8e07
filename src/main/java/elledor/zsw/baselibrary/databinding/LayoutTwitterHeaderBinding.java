/*
 * Binds a refresh header layout rooted in a TwitterRefreshHeaderView and holds typed references to
 * four children: an arrow image, a success image, a progress bar and a text view. Both inflate
 * methods build the tree and pass it to bind, which can also be used on an existing view. bind
 * resolves the children one by one and stops at the first absent id, which it reports by name.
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

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.swipe.load.header.TwitterRefreshHeaderView;

public final class LayoutTwitterHeaderBinding {
  @NonNull
  private final TwitterRefreshHeaderView rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvRefresh;

  /**
   * The constructor is private, so an instance exists only after bind has found all four children.
   */
  private LayoutTwitterHeaderBinding(@NonNull TwitterRefreshHeaderView rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivSuccess, @NonNull ProgressBar progressbar,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivSuccess = ivSuccess;
    this.progressbar = progressbar;
    this.tvRefresh = tvRefresh;
  }

  @NonNull
  public TwitterRefreshHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTwitterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload neither gives the view a parent nor attaches it; the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTwitterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_twitter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTwitterHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in a fixed order: ivArrow, ivSuccess, progressbar, tvRefresh. If
    // ivArrow and ivSuccess are found but progressbar is null, id equals R.id.progressbar when the
    // break happens, and tvRefresh is never looked up.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // The root is cast to TwitterRefreshHeaderView, which throws ClassCastException if the
      // layout root is of another type.
      return new LayoutTwitterHeaderBinding((TwitterRefreshHeaderView) rootView, ivArrow, ivSuccess,
          progressbar, tvRefresh);
    }
    // Control reaches this line only through a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
