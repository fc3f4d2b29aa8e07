/*
 * Binds the item_sweetsheet_vertical_rv layout, which has the same shape as the horizontal
 * variant: a RelativeLayout root with children itemRl, iv and nameTV, all required. inflate
 * creates the tree, optionally adds it to a parent, and delegates to bind; bind finds each child
 * and fails fast on the first gap.
 */
package elledor.zsw.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.ViewFinder;

import elledor.zsw.baselibrary.R;

public final class ItemSweetsheetVerticalRvBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemRl;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView nameTV;

  private ItemSweetsheetVerticalRvBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemRl, @NonNull ImageView iv, @NonNull TextView nameTV) {
    this.rootView = rootView;
    this.itemRl = itemRl;
    this.iv = iv;
    this.nameTV = nameTV;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSweetsheetVerticalRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSweetsheetVerticalRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does, and a true flag with a null parent fails on
    // that call.
    View root = inflater.inflate(R.layout.item_sweetsheet_vertical_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSweetsheetVerticalRvBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in {@code id}.
    int id;
    missingId: {
      id = R.id.itemRl;
      RelativeLayout itemRl = ViewFinder.findOptionalViewById(rootView, id);
      if (itemRl == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewFinder.findOptionalViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewFinder.findOptionalViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      return new ItemSweetsheetVerticalRvBinding((RelativeLayout) rootView, itemRl, iv, nameTV);
    }
    // getResourceName yields the full package:type/entry name, so when iv is the first absent
    // child the message ends with :id/iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
