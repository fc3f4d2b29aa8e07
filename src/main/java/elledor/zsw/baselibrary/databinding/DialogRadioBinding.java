/*
 * Binds the dialog_radio layout, a RelativeLayout root with a LinearLayout (dialogLayout) and
 * three TextViews (ok, title, titleDivider). bind resolves the four children in a fixed order and
 * builds the binding only once all are present; the first missing one stops the search and is
 * reported by name. Both inflate overloads create the tree and end in bind.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class DialogRadioBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  /**
   * Declared as a TextView, so the layout's title_divider view must be a TextView or the cast in
   * bind fails.
   */
  @NonNull
  public final TextView titleDivider;

  private DialogRadioBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dialogLayout,
      @NonNull TextView ok, @NonNull TextView title, @NonNull TextView titleDivider) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.ok = ok;
    this.title = title;
    this.titleDivider = titleDivider;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadioBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every missing-view case one shared exit, with id holding the last id
    // tried; if title is missing, dialogLayout and ok were already found and the message names
    // title.
    missingId: {
      id = R.id.dialogLayout;
      LinearLayout dialogLayout = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_divider;
      TextView titleDivider = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new DialogRadioBinding((RelativeLayout) rootView, dialogLayout, ok, title,
          titleDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
