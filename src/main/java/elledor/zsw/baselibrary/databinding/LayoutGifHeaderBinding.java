/*
 * Binds the layout_gif_header layout, whose root is a GifRefreshHeaderView holding a single
 * GifView with id gif. bind looks that child up under the root and throws a NullPointerException
 * naming the id if it is absent; otherwise it casts the root and returns the binding. inflate
 * creates the layout, optionally adds it to parent, then calls bind.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.swipe.load.header.GifRefreshHeaderView;
import elledor.zsw.baselibrary.widget.image.GifView;

public final class LayoutGifHeaderBinding {
  @NonNull
  private final GifRefreshHeaderView rootView;

  @NonNull
  public final GifView gif;

  private LayoutGifHeaderBinding(@NonNull GifRefreshHeaderView rootView, @NonNull GifView gif) {
    this.rootView = rootView;
    this.gif = gif;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public GifRefreshHeaderView getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutGifHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // With only one lookup, id can only be R.id.gif when the block is left early.
    missingId: {
      id = R.id.gif;
      GifView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      return new LayoutGifHeaderBinding((GifRefreshHeaderView) rootView, gif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutGifHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGifHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters fitting parent;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_gif_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
