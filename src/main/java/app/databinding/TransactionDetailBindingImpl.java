/*
 * Builds the concrete binding for the transaction detail layout. It maps the view tree into an
 * eighteen-slot array, with slot 0 as the ConstraintLayout root and slots 1 to 17 found by id. It
 * then casts each slot into the parent constructor's order. No expressions are bound, so
 * executeBindings only clears dirtyFlags, which markDirty sets and hasPendingBindings reads under
 * this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.DashView;

public class TransactionDetailBindingImpl extends TransactionDetailBinding {
  @Nullable
  private static final SparseIntArray idMap = new SparseIntArray();

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1 so a binding counts as pending until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  // Position of each view id in the mapped bindings array
  static {
    // The slots follow the id order listed here, from 1 to 17. For example, tv_in_time2 takes slot
    // 11.
    idMap.put(R.id.tv_year_month, 1);
    idMap.put(R.id.tv_in_and_out, 2);
    idMap.put(R.id.cl_details, 3);
    idMap.put(R.id.tv_in_label, 4);
    idMap.put(R.id.tv_in_type, 5);
    idMap.put(R.id.tv_in_time, 6);
    idMap.put(R.id.tv_in_value, 7);
    idMap.put(R.id.dv_line, 8);
    idMap.put(R.id.tv_in_label2, 9);
    idMap.put(R.id.tv_in_type2, 10);
    idMap.put(R.id.tv_in_time2, 11);
    idMap.put(R.id.tv_in_value2, 12);
    idMap.put(R.id.dv_line2, 13);
    idMap.put(R.id.tv_out_label, 14);
    idMap.put(R.id.tv_out_type, 15);
    idMap.put(R.id.tv_out_time, 16);
    idMap.put(R.id.tv_out_value, 17);
  }

  public TransactionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 18 is one more than the highest slot, 17 for tv_out_value.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, idMap));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (dirtyFlags != 0L);
    }
  }

  public void markDirty() {
    synchronized (this) {
      // Setting 1 before requestRebind means hasPendingBindings is already true when the scheduled
      // pass runs.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  private TransactionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent's parameter order, not the slot order. detailsLayout comes from
    // slot 3, the DashViews from slots 8 and 13, and yearMonthText from slot 1 last. For example,
    // inTime2Text receives slot 11, which is tv_in_time2.
    super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (DashView) bindings[8]
            , (DashView) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[1]
    );
    // The root is kept privately here instead of being passed to the parent, and its binding tag
    // is cleared.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Triggers the first binding pass for the new binding.
    this.markDirty();
  }
}
