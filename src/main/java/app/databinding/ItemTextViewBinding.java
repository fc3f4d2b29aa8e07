/*
 * Holds a layout whose root is itself a TextView; bind only checks for null and casts, because
 * there are no child views to find.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ItemTextViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTextViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new ItemTextViewBinding((TextView) rootView);
  }
}
