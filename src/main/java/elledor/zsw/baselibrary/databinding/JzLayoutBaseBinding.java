/*
 * Binds the jz_layout_base layout: a RelativeLayout root with nine required children, namely a
 * SeekBar, two TextViews, two ImageViews, two LinearLayouts, a ProgressBar and a FrameLayout.
 * inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind resolves
 * the children one by one in a fixed order, from bottom_seek_progress to total. It either returns
 * a holder with every field set or throws, naming the first id it could not find. The holder keeps
 * no other state, and its fields are final.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class JzLayoutBaseBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView total;

  private JzLayoutBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar bottomSeekProgress, @NonNull TextView current,
      @NonNull ImageView fullscreen, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutTop, @NonNull ProgressBar loading, @NonNull ImageView start,
      @NonNull FrameLayout surfaceContainer, @NonNull TextView total) {
    this.rootView = rootView;
    this.bottomSeekProgress = bottomSeekProgress;
    this.current = current;
    this.fullscreen = fullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.total = total;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JzLayoutBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JzLayoutBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; when attachToParent is true, the
    // addView below needs it non-null.
    View root = inflater.inflate(R.layout.jz_layout_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JzLayoutBaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in {@code id}.
    int id;
    missingId: {
      // Lookups run in field order; with both loading and start absent, the block exits at loading
      // and start is never searched.
      id = R.id.bottom_seek_progress;
      SeekBar bottomSeekProgress = ViewFinder.findOptionalViewById(rootView, id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      // current and total share the type TextView, as fullscreen and start share ImageView and
      // layoutBottom and layoutTop share LinearLayout, so only the id keeps each pair from being
      // mixed up.
      id = R.id.current;
      TextView current = ViewFinder.findOptionalViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewFinder.findOptionalViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewFinder.findOptionalViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewFinder.findOptionalViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewFinder.findOptionalViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewFinder.findOptionalViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewFinder.findOptionalViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewFinder.findOptionalViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // All nine children are non-null here; the root cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new JzLayoutBaseBinding((RelativeLayout) rootView, bottomSeekProgress, current,
          fullscreen, layoutBottom, layoutTop, loading, start, surfaceContainer, total);
    }
    // Reached only after a break, so id holds the failing lookup, for example
    // R.id.surface_container when that is the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
