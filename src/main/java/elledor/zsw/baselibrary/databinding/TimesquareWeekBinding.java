/*
 * Wraps the week-row layout, whose root is a CalendarRowView with no child views referenced, so
 * binding is only a null check and a cast.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.times.CalendarRowView;

public final class TimesquareWeekBinding {
  @NonNull
  private final CalendarRowView rootView;

  private TimesquareWeekBinding(@NonNull CalendarRowView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public CalendarRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimesquareWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimesquareWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the row itself; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.timesquare_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimesquareWeekBinding bind(@NonNull View rootView) {
    // No id lookup happens here, so the only failures are a null root, reported with the message
    // "rootView", and a root that is not a CalendarRowView, which fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TimesquareWeekBinding((CalendarRowView) rootView);
  }
}
