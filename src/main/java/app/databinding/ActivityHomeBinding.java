/*
 * Holds final, typed references to twenty views of one layout: seven images, four linear layouts,
 * two lists, a shade view, five text views and a title bar, plus the relative layout stored as
 * rootLayout. The protected constructor is the only place these fields are set, so each reference
 * is fixed once the binding exists. This class declares no inflate or bind method, so a subclass
 * or caller must supply every view. That caller reads the views from an already mapped view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import elledor.zsw.smartsport.widget.TitleBar;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvLine;

  @NonNull
  public final ImageView mIvPre;

  @NonNull
  public final ImageView mIvPlay;

  @NonNull
  public final ImageView mIvNext;

  @NonNull
  public final ImageView mIvSave;

  @NonNull
  public final ImageView mIvReset;

  @NonNull
  public final ImageView mIvPersonal;

  @NonNull
  public final LinearLayout mLLLine1;

  @NonNull
  public final LinearLayout mLLLine2;

  @NonNull
  public final LinearLayout mLLLine3;

  /**
   * A LinearLayout held apart from the three numbered line layouts, which are assigned in a
   * separate group.
   */
  @NonNull
  public final LinearLayout unityViewLyaout;

  @NonNull
  public final RecyclerView mRvAction;

  @NonNull
  public final RecyclerView mRvName;

  @NonNull
  public final View mViewShade;

  @NonNull
  public final TextView mTvAction;

  @NonNull
  public final TextView mTvPlayWeight;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView mTvLine;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView mTvPersonal;

  /**
   * Parameter order is rootLayout, then the seven images, layouts, lists, title bar, texts,
   * mViewShade, and unityViewLyaout last. The seven images share a type, so a swap among them compiles
   * but binds the wrong view.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ImageView mIvLine,
      ImageView mIvNext, ImageView mIvPersonal, ImageView mIvPlay, ImageView mIvPre,
      ImageView mIvReset, ImageView mIvSave, LinearLayout mLLLine1,
      LinearLayout mLLLine2, LinearLayout mLLLine3, RecyclerView mRvAction,
      RecyclerView mRvName, TitleBar titleBar, TextView mTvAction, TextView mTvLine,
      TextView mTvPersonal, TextView mTvPlayWeight, View mViewShade,
      LinearLayout unityViewLyaout) {
    // Passes the binding component, the root view and the count of observed local fields to
    // ViewDataBinding, which keeps them for its rebind machinery.
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvLine = mIvLine;
    this.mIvPre = mIvPre;
    this.mIvPlay = mIvPlay;
    this.mIvNext = mIvNext;
    this.mIvSave = mIvSave;
    this.mIvReset = mIvReset;
    this.mIvPersonal = mIvPersonal;
    this.mLLLine1 = mLLLine1;
    this.mLLLine2 = mLLLine2;
    this.mLLLine3 = mLLLine3;
    this.mRvAction = mRvAction;
    this.mRvName = mRvName;
    this.mViewShade = mViewShade;
    this.mTvAction = mTvAction;
    this.mTvPlayWeight = mTvPlayWeight;
    // rootLayout is the first parameter but is assigned here. Because every field is final and set
    // only once in this constructor, the assignment order has no effect on the result.
    this.rootLayout = rootLayout;
    this.mTvLine = mTvLine;
    this.titleBar = titleBar;
    this.mTvPersonal = mTvPersonal;
    // unityViewLyaout is the last parameter, even though it is declared among the other layouts.
    this.unityViewLyaout = unityViewLyaout;
  }
}
