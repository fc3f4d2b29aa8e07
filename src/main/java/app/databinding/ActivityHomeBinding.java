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

/**
 * Binding for the home layout: seven images, four LinearLayouts, two lists and four texts. Here
 * the root RelativeLayout is a public field.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ImageView imageSeventh;

  @NonNull
  public final ImageView imageSixth;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  /**
   * The root view is exposed as a field and is the first view passed to the constructor.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView thirdText;

  /**
   * Parameter order is rootLayout, then images first to seventh, layouts, lists, title bar, texts,
   * divider, and bottomLayout last. The seven images share a type, so a swap among them compiles
   * but binds the wrong view.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ImageView imageFirst,
      ImageView imageSecond, ImageView imageThird, ImageView imageFourth, ImageView imageFifth,
      ImageView imageSixth, ImageView imageSeventh, LinearLayout firstLayout,
      LinearLayout secondLayout, LinearLayout thirdLayout, RecyclerView firstList,
      RecyclerView secondList, TitleBar titleBar, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, View divider,
      LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirst = imageFirst;
    this.imageFifth = imageFifth;
    this.imageFourth = imageFourth;
    this.imageSecond = imageSecond;
    this.imageSeventh = imageSeventh;
    this.imageSixth = imageSixth;
    this.imageThird = imageThird;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstList = firstList;
    this.secondList = secondList;
    this.divider = divider;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.rootLayout = rootLayout;
    this.secondText = secondText;
    this.titleBar = titleBar;
    this.thirdText = thirdText;
    // bottomLayout is the last parameter, even though it is declared among the other layouts.
    this.bottomLayout = bottomLayout;
  }
}
