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

/**
 * Exposes the views of dialog_round_rule: a back icon, a NineBoxGridView and seven labels.
 */
public abstract class RoundRuleDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final NineBoxGridView nineBoxGrid;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final TextView tvLabel6;

  @NonNull
  public final TextView tvLabel7;

  protected RoundRuleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, NineBoxGridView nineBoxGrid, TextView tvLabel1, TextView tvLabel2,
      TextView tvLabel3, TextView tvLabel4, TextView tvLabel5, TextView tvLabel6,
      TextView tvLabel7) {
    // Passes the local field count through unchanged. The fields below are final and set only
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.nineBoxGrid = nineBoxGrid;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
    this.tvLabel7 = tvLabel7;
  }

  public static RoundRuleDialogBinding bind(@NonNull View view) {
    // Binds with the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoundRuleDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class built for view. The cast assumes that view belongs to
    // dialog_round_rule.
    return (RoundRuleDialogBinding)bind(component, view, R.layout.dialog_round_rule);
  }
}
