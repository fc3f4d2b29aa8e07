/*
 * Abstract data binding holder for the report screen's twenty-one views: five image views,
 * thirteen text views, a RelativeLayout, a RadarChartView and a TitleBar, each kept in a public
 * final field. It declares no inflate methods, so instances come only from a subclass constructor
 * that supplies every view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import elledor.zsw.smartsport.widget.RadarChartView;
import elledor.zsw.smartsport.widget.TitleBar;

public abstract class ReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvC3;

  @NonNull
  public final ImageView mIvC4;

  @NonNull
  public final ImageView mIvNext;

  @NonNull
  public final ImageView mIvPP;

  @NonNull
  public final ImageView mIvPre;

  @NonNull
  public final RelativeLayout mRLPP;

  @NonNull
  public final RadarChartView mRadarChartView;

  @NonNull
  public final TitleBar mTitleBar;

  @NonNull
  public final TextView mTvC1;

  @NonNull
  public final TextView mTvC2;

  @NonNull
  public final TextView mTvDetail;

  @NonNull
  public final TextView mTvInfo;

  @NonNull
  public final TextView mTvL1;

  @NonNull
  public final TextView mTvL2;

  @NonNull
  public final TextView mTvL3;

  @NonNull
  public final TextView mTvL4;

  @NonNull
  public final TextView mTvR1;

  @NonNull
  public final TextView mTvR2;

  @NonNull
  public final TextView mTvR3;

  @NonNull
  public final TextView mTvR4;

  @NonNull
  public final TextView mTvSuggest;

  /**
   * Parameters follow the field names in sorted order, not the layout order, so mIvC3 comes first
   * and mTvSuggest last. A subclass must pass views in exactly this order. Thirteen of them are
   * TextView, so a swap among those would compile and run without any cast failing.
   */
  protected ReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mIvC3, ImageView mIvC4, ImageView mIvNext, ImageView mIvPP, ImageView mIvPre,
      RelativeLayout mRLPP, RadarChartView mRadarChartView, TitleBar mTitleBar, TextView mTvC1,
      TextView mTvC2, TextView mTvDetail, TextView mTvInfo, TextView mTvL1, TextView mTvL2,
      TextView mTvL3, TextView mTvL4, TextView mTvR1, TextView mTvR2, TextView mTvR3,
      TextView mTvR4, TextView mTvSuggest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvC3 = mIvC3;
    this.mIvC4 = mIvC4;
    this.mIvNext = mIvNext;
    this.mIvPP = mIvPP;
    this.mIvPre = mIvPre;
    this.mRLPP = mRLPP;
    this.mRadarChartView = mRadarChartView;
    this.mTitleBar = mTitleBar;
    this.mTvC1 = mTvC1;
    this.mTvC2 = mTvC2;
    this.mTvDetail = mTvDetail;
    this.mTvInfo = mTvInfo;
    this.mTvL1 = mTvL1;
    this.mTvL2 = mTvL2;
    this.mTvL3 = mTvL3;
    this.mTvL4 = mTvL4;
    this.mTvR1 = mTvR1;
    this.mTvR2 = mTvR2;
    this.mTvR3 = mTvR3;
    this.mTvR4 = mTvR4;
    this.mTvSuggest = mTvSuggest;
  }
}
