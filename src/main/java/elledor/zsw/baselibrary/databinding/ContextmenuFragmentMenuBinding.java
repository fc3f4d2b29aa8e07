/*
 * Binds the contextmenu_fragment_menu layout, a ScrollView root holding one RelativeLayout and two
 * LinearLayouts that are looked up by id. inflate builds the view tree and hands it to bind, which
 * resolves each required child in turn. It either returns a binding holding all of them or throws,
 * naming the first id it could not find.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class ContextmenuFragmentMenuBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The RelativeLayout with id root, which is distinct from the ScrollView returned by getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout wrapperButtons;

  @NonNull
  public final LinearLayout wrapperText;

  private ContextmenuFragmentMenuBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout root,
      @NonNull LinearLayout wrapperButtons, @NonNull LinearLayout wrapperText) {
    this.rootView = rootView;
    this.root = root;
    this.wrapperButtons = wrapperButtons;
    this.wrapperText = wrapperText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextmenuFragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextmenuFragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contextmenu_fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextmenuFragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this labeled block leaves id set to the
    // lookup that came back null; for example, if wrapper_buttons is absent, id holds
    // R.id.wrapper_buttons while root was already found.
    missingId: {
      id = R.id.root;
      RelativeLayout root = (RelativeLayout) ViewFinder.findRequiredView(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.wrapper_buttons;
      LinearLayout wrapperButtons = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (wrapperButtons == null) {
        break missingId;
      }

      id = R.id.wrapper_text;
      LinearLayout wrapperText = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (wrapperText == null) {
        break missingId;
      }

      return new ContextmenuFragmentMenuBinding((ScrollView) rootView, root, wrapperButtons,
          wrapperText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
