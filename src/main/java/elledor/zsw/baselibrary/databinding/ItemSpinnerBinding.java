/*
 * Holds the item_spinner view, a layout whose root is a single TextView that is also exposed as
 * tvTintedSpinner. inflate builds the view and passes it to bind, which checks and casts it.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import elledor.zsw.baselibrary.R;

public final class ItemSpinnerBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final TextView tvTintedSpinner;

  private ItemSpinnerBinding(@NonNull TextView rootView, @NonNull TextView tvTintedSpinner) {
    this.rootView = rootView;
    this.tvTintedSpinner = tvTintedSpinner;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; a root that is not a TextView throws ClassCastException here.
    TextView tvTintedSpinner = (TextView) rootView;

    return new ItemSpinnerBinding((TextView) rootView, tvTintedSpinner);
  }
}
