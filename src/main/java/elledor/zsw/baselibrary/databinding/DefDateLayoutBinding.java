/*
 * Binds the def_date_layout view tree, a LinearLayout root with one required TextView,
 * tv_day_of_month. Both inflate overloads route through bind, which is also the entry point for
 * views inflated elsewhere.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class DefDateLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDayOfMonth;

  private DefDateLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDayOfMonth) {
    this.rootView = rootView;
    this.tvDayOfMonth = tvDayOfMonth;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.def_date_layout, parent, false);
    // With attachToParent true the parent must be non-null; the inflater was told not to attach,
    // so the view is added here instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefDateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still naming tv_day_of_month, which the code after the
    // block reports in a NullPointerException.
    missingId: {
      id = R.id.tv_day_of_month;
      TextView tvDayOfMonth = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (tvDayOfMonth == null) {
        break missingId;
      }

      return new DefDateLayoutBinding((LinearLayout) rootView, tvDayOfMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
