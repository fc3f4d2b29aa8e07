/*
 * Binds a number-picker layout: a RelativeLayout root with a value TextView and two TextViews for
 * increment and decrement. bind looks up et_num, tvadd and tvreduce in that order and throws a
 * NullPointerException naming the first missing id, so a holder exists only when all three are
 * present.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class WidgetCustomnumpickBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView even though its id starts with et_; the cast in bind also accepts an
   * EditText, since EditText extends TextView.
   */
  @NonNull
  public final TextView etNum;

  @NonNull
  public final TextView tvadd;

  @NonNull
  public final TextView tvreduce;

  private WidgetCustomnumpickBinding(@NonNull RelativeLayout rootView, @NonNull TextView etNum,
      @NonNull TextView tvadd, @NonNull TextView tvreduce) {
    this.rootView = rootView;
    this.etNum = etNum;
    this.tvadd = tvadd;
    this.tvreduce = tvreduce;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCustomnumpickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCustomnumpickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand, so the returned view is the RelativeLayout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_customnumpick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCustomnumpickBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_num;
      TextView etNum = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.tvadd;
      TextView tvadd = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvadd == null) {
        break missingId;
      }

      id = R.id.tvreduce;
      TextView tvreduce = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvreduce == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // RelativeLayout.
      return new WidgetCustomnumpickBinding((RelativeLayout) rootView, etNum, tvadd, tvreduce);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
