/*
 * Wraps a layout whose root is a single TextView, so the root and the videoItem field are the same
 * view object. inflate builds that view from jz_layout_clarity_item and bind checks and casts it;
 * getRoot and getRootView both return it, typed as View and as TextView.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import elledor.zsw.baselibrary.R;

public final class JzLayoutClarityItemBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView videoItem;

  private JzLayoutClarityItemBinding(@NonNull TextView rootView, @NonNull TextView videoItem) {
    this.rootView = rootView;
    this.videoItem = videoItem;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @NonNull
  public static JzLayoutClarityItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the item view, so no child lookup is done; a root that is not a TextView
    // fails here with ClassCastException.
    TextView videoItem = (TextView) rootView;

    return new JzLayoutClarityItemBinding((TextView) rootView, videoItem);
  }


  @NonNull
  public static JzLayoutClarityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JzLayoutClarityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jz_layout_clarity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
