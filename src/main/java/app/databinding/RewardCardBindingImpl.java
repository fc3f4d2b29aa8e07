/*
 * Builds a binding for a layout with a ConstraintLayout root by mapping ten slots and passing nine
 * of the views to the RoundRuleDialogBinding constructor. The root in slot 0 is kept privately and
 * has its tag cleared. No expressions are bound, so executeBindings only clears dirtyFlags, which
 * markDirty sets and hasPendingBindings reads under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.NineBoxGridView;

/**
 * 奖励卡
 */
public class RewardCardBindingImpl extends RoundRuleDialogBinding {
  @Nullable
  private static final SparseIntArray idMap = new SparseIntArray();

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The value -1 keeps hasPendingBindings true until the first executeBindings resets it to 0.
   */
  private long dirtyFlags = -1L;

  // Position of each view id in the mapped bindings array
  static {
    // Slots 1 to 9 are assigned by id here. The constructor reads them in the order of the
    // parent's parameters.
    idMap.put(R.id.tv_title, 1);
    idMap.put(R.id.tv_sub_title, 2);
    idMap.put(R.id.tv_group, 3);
    idMap.put(R.id.tv_round, 4);
    idMap.put(R.id.tv_play_total, 5);
    idMap.put(R.id.tv_play_target, 6);
    idMap.put(R.id.nbg_small, 7);
    idMap.put(R.id.tv_rewards_coin, 8);
    idMap.put(R.id.iv_close, 9);
  }

  public RewardCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 10 covers slots 0 to 9. Slot 9, iv_close, is the highest.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, idMap));
  }

  public void markDirty() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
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

  private RewardCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The image from slot 9 and the grid view from slot 7 go first, then seven TextViews from
    // slots 3, 6, 5, 8, 4, 2 and 1. These TextViews share a type, so a reordering compiles but
    // binds the wrong view.
    super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[9]
            , (NineBoxGridView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Requests the first binding pass, which only clears the dirty flag.
    this.markDirty();
  }
}
