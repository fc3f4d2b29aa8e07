/*
 * Builds the concrete binding for activity_training_item. It maps the view tree into a twelve-slot
 * array and casts each slot for the parent constructor. The root LinearLayout sits in slot 0 and
 * gets its tag cleared. No expressions are bound, so executeBindings only resets dirtyFlags, and
 * markDirty and hasPendingBindings read and write the same flag under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

/**
 * 练习项
 */
public class ActivityTrainingItemBindingImpl extends ActivityTrainingItemBinding {
  @Nullable
  private static final SparseIntArray idMap = new SparseIntArray();

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  // Position of each view id in the mapped bindings array
  static {
    // Slots 1 to 11 are assigned in this order. The constructor reads them in the parent's
    // parameter order, not in this one.
    idMap.put(R.id.mIvBack, 1);
    idMap.put(R.id.mTvTitle, 2);
    idMap.put(R.id.mIvBluetooth, 3);
    idMap.put(R.id.mTv11, 4);
    idMap.put(R.id.mTv12, 5);
    idMap.put(R.id.mTv13, 6);
    idMap.put(R.id.mTv21, 7);
    idMap.put(R.id.mTv22, 8);
    idMap.put(R.id.mImageView, 9);
    idMap.put(R.id.mTvThis, 10);
    idMap.put(R.id.mTvHistory, 11);
  }

  public ActivityTrainingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The count 12 is one more than the highest slot, 11 for mTvHistory.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, idMap));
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

  private ActivityTrainingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent expects imageView first, so slot 9 (mImageView) leads. Near the end, slot 11
    // (mTvHistory) goes to historyText before slot 10 (mTvThis) goes to thisText, and slot 2
    // (mTvTitle) fills titleText last.
    super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first, empty binding pass.
    this.markDirty();
  }
}
