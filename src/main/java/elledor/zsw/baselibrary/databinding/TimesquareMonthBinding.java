/*
 * Binds the month layout, whose root is a MonthView, and exposes its calendar grid and title text
 * view. inflate creates the view and hands it to bind. bind looks up the grid first and then the
 * title, and throws a NullPointerException naming the first one not found, so a layout missing
 * both reports calendar_grid.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.times.CalendarGridView;
import elledor.zsw.baselibrary.view.times.MonthView;

public final class TimesquareMonthBinding {
  @NonNull
  private final MonthView rootView;

  @NonNull
  public final CalendarGridView calendarGrid;

  @NonNull
  public final TextView title;

  private TimesquareMonthBinding(@NonNull MonthView rootView,
      @NonNull CalendarGridView calendarGrid, @NonNull TextView title) {
    this.rootView = rootView;
    this.calendarGrid = calendarGrid;
    this.title = title;
  }

  @NonNull
  public MonthView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimesquareMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimesquareMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root, not the parent, is returned; with attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.timesquare_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimesquareMonthBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.calendar_grid;
      CalendarGridView calendarGrid = (CalendarGridView) ViewFinder.findChildViewById(rootView, id);
      if (calendarGrid == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to MonthView, so bind accepts only a MonthView root that holds both ids;
      // any other root type throws ClassCastException.
      return new TimesquareMonthBinding((MonthView) rootView, calendarGrid, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
