/*
 * Binds a header layout rooted in a JdRefreshHeaderView that has two image children, ivRefresh and
 * ivSpeed. Both inflate paths end in bind, which is also the entry point for a view that already
 * exists. bind finds each child by id and stops at the first one missing.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.swipe.load.header.JdRefreshHeaderView;

public final class LayoutJdHeaderBinding {
  @NonNull
  private final JdRefreshHeaderView rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSpeed;

  private LayoutJdHeaderBinding(@NonNull JdRefreshHeaderView rootView,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivSpeed) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.ivSpeed = ivSpeed;
  }

  @NonNull
  public JdRefreshHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJdHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJdHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout parameters suited to that container. The false
    // flag leaves attachment to the explicit addView that follows.
    View root = inflater.inflate(R.layout.layout_jd_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJdHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, ivRefresh then ivSpeed. For example, if ivRefresh is found but
    // ivSpeed is null, id still equals R.id.ivSpeed at the break, so the error names ivSpeed.
    missingId: {
      id = R.id.ivRefresh;
      ImageView ivRefresh = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      ImageView ivSpeed = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      return new LayoutJdHeaderBinding((JdRefreshHeaderView) rootView, ivRefresh, ivSpeed);
    }
    // getResourceName turns the integer id into its full "package:type/entry" name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
