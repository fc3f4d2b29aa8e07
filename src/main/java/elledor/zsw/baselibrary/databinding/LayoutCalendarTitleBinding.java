/*
 * Binds the layout_calendar_title layout, whose RelativeLayout root holds two ImageButtons and a
 * TextView, to typed fields. inflate builds the layout and passes the root to bind, which looks up
 * btn_last_month, btn_next_month and tv_title in that order and throws at the first one absent, so
 * a built binding always has all three.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import elledor.zsw.baselibrary.R;

public final class LayoutCalendarTitleBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnLastMonth;

  @NonNull
  public final ImageButton btnNextMonth;

  @NonNull
  public final TextView tvTitle;

  private LayoutCalendarTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnLastMonth, @NonNull ImageButton btnNextMonth,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLastMonth = btnLastMonth;
    this.btnNextMonth = btnNextMonth;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarTitleBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing view's id; for
    // example, if only tv_title is missing, id is R.id.tv_title when the throw below runs.
    missingId: {
      id = R.id.btn_last_month;
      ImageButton btnLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnLastMonth == null) {
        break missingId;
      }

      id = R.id.btn_next_month;
      ImageButton btnNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnNextMonth == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutCalendarTitleBinding((RelativeLayout) rootView, btnLastMonth, btnNextMonth,
          tvTitle);
    }
    // The full resource name, not the number, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCalendarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here; attaching is done below by addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_calendar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
