/*
 * Binds the app-message widget layout, a LinearLayout root with one TextView that uses the
 * platform id android.R.id.message instead of one of this library's ids. bind looks up that single
 * view and throws a NullPointerException naming it when it is absent.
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

public final class WidgetAppmsgBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  private WidgetAppmsgBinding(@NonNull LinearLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAppmsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAppmsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added when asked, so the returned root is always the LinearLayout; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.widget_appmsg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAppmsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      // This is a framework id, so getResourceName below reports it under the android package, as
      // android:id/message.
      id = android.R.id.message;
      TextView message = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new WidgetAppmsgBinding((LinearLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
