/*
 * Holds the coupon layout's two ConstraintLayout halves and six TextViews, each filled once by a
 * subclass constructor after the superclass has set up the root view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CouponBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLeft;

  @NonNull
  public final ConstraintLayout clRight;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvFaceValue;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvValidityLabel;

  /**
   * Parameters arrive in field-name order, and each field is final and assigned only here. The
   * subclass must match every parameter to the right view slot.
   */
  protected CouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLeft, ConstraintLayout clRight, TextView tvCondition, TextView tvFaceValue,
      TextView tvPrice, TextView tvUnit, TextView tvValidity, TextView tvValidityLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLeft = clLeft;
    this.clRight = clRight;
    this.tvCondition = tvCondition;
    this.tvFaceValue = tvFaceValue;
    this.tvPrice = tvPrice;
    this.tvUnit = tvUnit;
    this.tvValidity = tvValidity;
    this.tvValidityLabel = tvValidityLabel;
  }
}
