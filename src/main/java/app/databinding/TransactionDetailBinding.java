/*
 * Holds final references to the seventeen views of one layout: a ConstraintLayout, two DashViews
 * and fourteen text views arranged in two incoming sets and one outgoing set. The protected
 * constructor assigns each field once from its arguments. The class has no inflate or bind method,
 * so a subclass or caller must supply views already mapped from an inflated tree.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import elledor.zsw.smartsport.widget.DashView;

public abstract class TransactionDetailBinding extends ViewDataBinding {
  @NonNull
  public final DashView dvLine;

  @NonNull
  public final DashView dvLine2;

  @NonNull
  public final TextView inAndOutText;

  @NonNull
  public final TextView inLabelText;

  @NonNull
  public final TextView inLabel2Text;

  @NonNull
  public final TextView inTimeText;

  @NonNull
  public final TextView inTime2Text;

  @NonNull
  public final TextView inTypeText;

  @NonNull
  public final TextView inType2Text;

  @NonNull
  public final TextView inValueText;

  @NonNull
  public final TextView inValue2Text;

  @NonNull
  public final TextView outLabelText;

  @NonNull
  public final TextView outTimeText;

  @NonNull
  public final TextView outTypeText;

  @NonNull
  public final TextView outValueText;

  @NonNull
  public final ConstraintLayout detailsLayout;

  /**
   * The last constructor parameter, although the other text fields are passed before it.
   */
  @NonNull
  public final TextView yearMonthText;
  /**
   * detailsLayout is the first parameter even though it is declared near the end. It is followed
   * by the two DashViews, then fourteen TextViews in label, time, type, value order for each
   * incoming set and then the outgoing set, with yearMonthText last.
   */
  protected TransactionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ConstraintLayout detailsLayout,
                                     DashView dvLine, DashView dvLine2, TextView inAndOutText,
                                     TextView inLabelText, TextView inLabel2Text, TextView inTimeText, TextView inTime2Text,
                                     TextView inTypeText, TextView inType2Text, TextView inValueText, TextView inValue2Text,
                                     TextView outLabelText, TextView outTimeText, TextView outTypeText, TextView outValueText,
                                     TextView yearMonthText) {
    // Passes the component, root and local field count up to ViewDataBinding before any view field
    // is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsLayout = detailsLayout;
    this.dvLine = dvLine;
    this.dvLine2 = dvLine2;
    this.inAndOutText = inAndOutText;
    this.inLabelText = inLabelText;
    this.inLabel2Text = inLabel2Text;
    this.inTimeText = inTimeText;
    this.inTime2Text = inTime2Text;
    this.inTypeText = inTypeText;
    this.inType2Text = inType2Text;
    this.inValueText = inValueText;
    this.inValue2Text = inValue2Text;
    this.outLabelText = outLabelText;
    this.outTimeText = outTimeText;
    this.outTypeText = outTypeText;
    this.outValueText = outValueText;
    this.yearMonthText = yearMonthText;
  }
}
