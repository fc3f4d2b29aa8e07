/*
 * Binds a title bar layout whose root is a LinearLayout and exposes its menu image and title text.
 * llTitle is not looked up: it is the root view itself. Callers inflate through either inflate
 * method or pass an existing view to bind, which checks the two children and fails with the name
 * of the first one missing.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class LayoutTitleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clMenu;

  @NonNull
  public final TextView clTitle;

  @NonNull
  public final LinearLayout llTitle;

  private LayoutTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView clMenu,
      @NonNull TextView clTitle, @NonNull LinearLayout llTitle) {
    this.rootView = rootView;
    this.clMenu = clMenu;
    this.clTitle = clTitle;
    this.llTitle = llTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cl_menu is checked before cl_title. Whichever lookup returns null first ends the block,
      // with id naming that view.
      id = R.id.cl_menu;
      ImageView clMenu = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.cl_title;
      TextView clTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // The root layout itself is the title container
      LinearLayout llTitle = (LinearLayout) rootView;

      // rootView is passed twice, so getRoot() and llTitle return the same LinearLayout object,
      // and a change made through either one affects the same view.
      return new LayoutTitleBinding((LinearLayout) rootView, clMenu, clTitle, llTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
