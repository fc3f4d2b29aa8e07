/*
 * Binds the date selection view: a LinearLayout root holding a RelativeLayout container, a date
 * TextView, and cancel and submit buttons. inflate hands the new view to bind. bind looks up
 * bithday_layout, cancel, date and submit in that order and stops at the first absent one,
 * throwing a NullPointerException with its resource name.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class ViewSelectDateBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id is spelled bithday_layout in the layout resources, and bind refers to it by exactly
   * that name.
   */
  @NonNull
  public final RelativeLayout bithdayLayout;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView date;

  @NonNull
  public final Button submit;

  private ViewSelectDateBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bithdayLayout, @NonNull Button cancel, @NonNull TextView date,
      @NonNull Button submit) {
    this.rootView = rootView;
    this.bithdayLayout = bithdayLayout;
    this.cancel = cancel;
    this.date = date;
    this.submit = submit;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand, so the LinearLayout root is returned whether or not
    // it is attached; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectDateBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bithday_layout;
      RelativeLayout bithdayLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (bithdayLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = (Button) ViewFinder.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = (Button) ViewFinder.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Reached only when all four views exist; a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ViewSelectDateBinding((LinearLayout) rootView, bithdayLayout, cancel, date,
          submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
