/*
 * Declares the round-rule dialog's views: a close image, a NineBoxGridView and seven TextViews. It
 * attaches a binding to an already inflated dialog_round_rule view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.NineBoxGridView;

public abstract class RoundRuleDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NineBoxGridView nineBoxGrid;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvPlayTarget;

  @NonNull
  public final TextView tvPlayTotal;

  @NonNull
  public final TextView tvRewardsCoin;

  @NonNull
  public final TextView tvRound;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The nine final fields are set once here, in name order, so a subclass must pass the views in
   * that order.
   */
  protected RoundRuleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClose, NineBoxGridView nineBoxGrid, TextView tvGroup, TextView tvPlayTarget,
      TextView tvPlayTotal, TextView tvRewardsCoin, TextView tvRound, TextView tvSubTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.nineBoxGrid = nineBoxGrid;
    this.tvGroup = tvGroup;
    this.tvPlayTarget = tvPlayTarget;
    this.tvPlayTotal = tvPlayTotal;
    this.tvRewardsCoin = tvRewardsCoin;
    this.tvRound = tvRound;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Supplies the default component, so callers only pass the inflated view.
   */
  public static RoundRuleDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoundRuleDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for the view, and the result is cast
    // to this type. A view from another layout does not yield this binding.
    return (RoundRuleDialogBinding)bind(component, view, R.layout.dialog_round_rule);
  }
}
