/*
 * Binds item_constellation_layout, a LinearLayout root with a single required TextView exposed as
 * text. Callers inflate through either overload, both ending in bind, or pass an existing view to
 * bind directly.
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

public final class ItemConstellationLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private ItemConstellationLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConstellationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConstellationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_constellation_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView; the
    // inflater attaches nothing itself because false is passed to it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConstellationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If the text lookup returns null, the break skips construction and the id is turned into its
    // resource name for the thrown message.
    missingId: {
      id = R.id.text;
      TextView text = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemConstellationLayoutBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
