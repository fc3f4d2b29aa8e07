/*
 * Binds two LinearLayout views, item_content_ll and item_menu_ll, found through the
 * layout_custem_swipe layout. inflate adds the layout into the given parent and binds parent
 * itself, so getRoot returns that parent rather than a view made from the layout; bind reports the
 * first missing child by resource name.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import elledor.zsw.baselibrary.R;

public final class LayoutCustemSwipeBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContentLl;

  @NonNull
  public final LinearLayout itemMenuLl;

  private LayoutCustemSwipeBinding(@NonNull View rootView, @NonNull LinearLayout itemContentLl,
      @NonNull LinearLayout itemMenuLl) {
    this.rootView = rootView;
    this.itemContentLl = itemContentLl;
    this.itemMenuLl = itemMenuLl;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustemSwipeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_content_ll;
      LinearLayout itemContentLl = ViewBindings.findChildViewById(rootView, id);
      if (itemContentLl == null) {
        break missingId;
      }

      id = R.id.item_menu_ll;
      LinearLayout itemMenuLl = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuLl == null) {
        break missingId;
      }

      return new LayoutCustemSwipeBinding(rootView, itemContentLl, itemMenuLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCustemSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views go into it and it becomes the root; null is
    // rejected up front with the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent since parent is non-null; its return value is
    // not needed because bind searches parent.
    inflater.inflate(R.layout.layout_custem_swipe, parent);
    return bind(parent);
  }
}
