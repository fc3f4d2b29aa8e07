/*
 * View-binding holder for the activity_hawk_eye layout: it keeps the root ConstraintLayout and
 * each named child view in final fields, so callers reach them without repeated findViewById
 * calls. inflate builds the view tree, optionally attaches it to a parent, and hands the root to
 * bind. bind looks each child up by id in a fixed order and either creates the holder through the
 * private constructor or throws, naming the first id that came back null. Because instances come
 * only from bind, every field is set once and is never null after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dhs.tennis.R;

import binding.ViewFinder;

import elledor.zsw.smartsport.widget.FullNineBoxGridView;
import elledor.zsw.smartsport.widget.NineBoxGridView;
import elledor.zsw.smartsport.widget.TableFloatingLayerView;

public final class HawkEyeBinding {
  /**
   * Private so that callers reach the root only through getRoot(); bind fills it by casting the
   * view it receives, so that view must itself be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Comes from R.id.cl_analysis, the first id bind checks, so a missing analysis layout is
   * reported before any other absent view.
   */
  @NonNull
  public final ConstraintLayout analysisLayout;

  @NonNull
  public final ConstraintLayout personalInfoLayout;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final FrameLayout previewFrame;

  /**
   * Comes from R.id.fnb_half; the layout must place a FullNineBoxGridView (or subclass) there, or
   * bind's cast throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final FullNineBoxGridView halfNineBoxGrid;

  @NonNull
  public final HorizontalScrollView operationsScroll;

  @NonNull
  public final ImageView avatarImage;

  /**
   * backImage, startImage and stopImage are typed AppCompatImageView while the other images are
   * plain ImageView, so iv_back, iv_start and iv_stop must inflate to AppCompat image views.
   */
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final ImageView fixedPointImage;

  @NonNull
  public final ImageView leftTakeBatImage;

  @NonNull
  public final ImageView morePointImage;

  @NonNull
  public final ImageView rightTakeBatImage;

  @NonNull
  public final AppCompatImageView startImage;

  @NonNull
  public final AppCompatImageView stopImage;

  /**
   * Typed as plain View, this is the one field bind stores without a cast, so R.id.line may be
   * carried by any view class.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final LinearLayout challengeModeLayout;

  @NonNull
  public final LinearLayout leftTakeBatLayout;

  @NonNull
  public final LinearLayout multiModeLayout;

  @NonNull
  public final LinearLayout operationsLayout;

  @NonNull
  public final LinearLayout rightTakeBatLayout;

  @NonNull
  public final LinearLayout singleModeLayout;

  /**
   * Looked up from R.id.ll_table_max but typed FrameLayout, unlike the LinearLayout fields whose
   * ids share the ll_ prefix; bind's cast follows the field type, not the id.
   */
  @NonNull
  public final FrameLayout tableMaxLayout;

  @NonNull
  public final LinearLayout tableMiniLayout;

  @NonNull
  public final LinearLayout tutorialLayout;

  /**
   * bind casts nbg_small to NineBoxGridView and fnb_half to FullNineBoxGridView, so each id must
   * carry a view of its own field's type.
   */
  @NonNull
  public final NineBoxGridView smallNineBoxGrid;

  @NonNull
  public final TableFloatingLayerView floatingLayerView;

  @NonNull
  public final TextView analysisText;

  @NonNull
  public final TextView challengeModeText;

  @NonNull
  public final TextView coinsText;

  /**
   * countDownText and wideOr1xText are the only AppCompatTextView fields; tv_count_down and
   * tv_wide_or_1x must therefore inflate as AppCompat text views, while the other tv_ ids only
   * need to be a TextView.
   */
  @NonNull
  public final AppCompatTextView countDownText;

  @NonNull
  public final TextView fixedPointText;

  @NonNull
  public final TextView jumpOneText;

  @NonNull
  public final TextView jumpOneHistoryText;

  @NonNull
  public final TextView jumpTwoText;

  @NonNull
  public final TextView jumpTwoHistoryText;

  @NonNull
  public final TextView leftTakeBatText;

  @NonNull
  public final TextView morePointText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView performanceText;

  @NonNull
  public final TextView rightTakeBatText;

  @NonNull
  public final TextView roundConditionText;

  @NonNull
  public final TextView roundNameText;

  @NonNull
  public final TextView tutorialText;

  @NonNull
  public final TextView userIdText;

  /**
   * Comes from R.id.tv_wide_or_1x, the last id bind checks; reaching it means every earlier lookup
   * already succeeded.
   */
  @NonNull
  public final AppCompatTextView wideOr1xText;

  /**
   * Private, and bind is its only caller, passing views it has already checked against null. The
   * parameters follow the field order exactly, so adding a view means inserting it at the same
   * position in the fields, this list, these assignments and the call in bind.
   */
  private HawkEyeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout analysisLayout, @NonNull ConstraintLayout personalInfoLayout,
      @NonNull ConstraintLayout previewLayout, @NonNull FrameLayout previewFrame,
      @NonNull FullNineBoxGridView halfNineBoxGrid, @NonNull HorizontalScrollView operationsScroll,
      @NonNull ImageView avatarImage, @NonNull AppCompatImageView backImage,
      @NonNull ImageView fixedPointImage, @NonNull ImageView leftTakeBatImage,
      @NonNull ImageView morePointImage, @NonNull ImageView rightTakeBatImage,
      @NonNull AppCompatImageView startImage, @NonNull AppCompatImageView stopImage,
      @NonNull View dividerLine, @NonNull LinearLayout challengeModeLayout,
      @NonNull LinearLayout leftTakeBatLayout, @NonNull LinearLayout multiModeLayout,
      @NonNull LinearLayout operationsLayout, @NonNull LinearLayout rightTakeBatLayout,
      @NonNull LinearLayout singleModeLayout, @NonNull FrameLayout tableMaxLayout,
      @NonNull LinearLayout tableMiniLayout, @NonNull LinearLayout tutorialLayout,
      @NonNull NineBoxGridView smallNineBoxGrid,
      @NonNull TableFloatingLayerView floatingLayerView, @NonNull TextView analysisText,
      @NonNull TextView challengeModeText, @NonNull TextView coinsText,
      @NonNull AppCompatTextView countDownText, @NonNull TextView fixedPointText,
      @NonNull TextView jumpOneText, @NonNull TextView jumpOneHistoryText,
      @NonNull TextView jumpTwoText, @NonNull TextView jumpTwoHistoryText,
      @NonNull TextView leftTakeBatText, @NonNull TextView morePointText,
      @NonNull TextView nicknameText, @NonNull TextView performanceText,
      @NonNull TextView rightTakeBatText, @NonNull TextView roundConditionText,
      @NonNull TextView roundNameText, @NonNull TextView tutorialText,
      @NonNull TextView userIdText, @NonNull AppCompatTextView wideOr1xText) {
    this.rootView = rootView;
    this.analysisLayout = analysisLayout;
    this.personalInfoLayout = personalInfoLayout;
    this.previewLayout = previewLayout;
    this.previewFrame = previewFrame;
    this.halfNineBoxGrid = halfNineBoxGrid;
    this.operationsScroll = operationsScroll;
    this.avatarImage = avatarImage;
    this.backImage = backImage;
    this.fixedPointImage = fixedPointImage;
    this.leftTakeBatImage = leftTakeBatImage;
    this.morePointImage = morePointImage;
    this.rightTakeBatImage = rightTakeBatImage;
    this.startImage = startImage;
    this.stopImage = stopImage;
    this.dividerLine = dividerLine;
    this.challengeModeLayout = challengeModeLayout;
    this.leftTakeBatLayout = leftTakeBatLayout;
    this.multiModeLayout = multiModeLayout;
    this.operationsLayout = operationsLayout;
    this.rightTakeBatLayout = rightTakeBatLayout;
    this.singleModeLayout = singleModeLayout;
    this.tableMaxLayout = tableMaxLayout;
    this.tableMiniLayout = tableMiniLayout;
    this.tutorialLayout = tutorialLayout;
    this.smallNineBoxGrid = smallNineBoxGrid;
    this.floatingLayerView = floatingLayerView;
    this.analysisText = analysisText;
    this.challengeModeText = challengeModeText;
    this.coinsText = coinsText;
    this.countDownText = countDownText;
    this.fixedPointText = fixedPointText;
    this.jumpOneText = jumpOneText;
    this.jumpOneHistoryText = jumpOneHistoryText;
    this.jumpTwoText = jumpTwoText;
    this.jumpTwoHistoryText = jumpTwoHistoryText;
    this.leftTakeBatText = leftTakeBatText;
    this.morePointText = morePointText;
    this.nicknameText = nicknameText;
    this.performanceText = performanceText;
    this.rightTakeBatText = rightTakeBatText;
    this.roundConditionText = roundConditionText;
    this.roundNameText = roundNameText;
    this.tutorialText = tutorialText;
    this.userIdText = userIdText;
    this.wideOr1xText = wideOr1xText;
  }

  /**
   * Returns the view that was given to bind, typed as ConstraintLayout so callers get the narrower
   * type without casting.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HawkEyeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater does not build layout params from the root
    // element's layout_ attributes; whoever attaches the view later must supply params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HawkEyeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which bind needs. A non-null parent still lets LayoutInflater generate matching
    // layout params.
    View root = inflater.inflate(R.layout.activity_hawk_eye, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater. Because parent is used directly,
      // attachToParent true must be paired with a non-null parent.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Checks children in a fixed order and returns a filled holder, or throws NullPointerException
   * for the first lookup that gave null; ids after that one are never examined. Example: if both
   * iv_back and tv_coins are absent, only iv_back is named.
   */
  @NonNull
  public static HawkEyeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A labeled plain block rather than a loop: break missingId skips the return and lands on the
    // error path below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.cl_analysis;
      // The cast is applied before the null check, so a view with the right id but the wrong class
      // throws ClassCastException here instead of the missing-view message.
      ConstraintLayout analysisLayout = (ConstraintLayout) ViewFinder.findRequiredView(rootView, id);
      if (analysisLayout == null) {
        break missingId;
      }

      id = R.id.cl_personal_info;
      ConstraintLayout personalInfoLayout = (ConstraintLayout) ViewFinder.findRequiredView(rootView, id);
      if (personalInfoLayout == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout previewLayout = (ConstraintLayout) ViewFinder.findRequiredView(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.fl_preview;
      FrameLayout previewFrame = (FrameLayout) ViewFinder.findRequiredView(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      id = R.id.fnb_half;
      FullNineBoxGridView halfNineBoxGrid = (FullNineBoxGridView) ViewFinder.findRequiredView(rootView, id);
      if (halfNineBoxGrid == null) {
        break missingId;
      }

      id = R.id.hsv_operations;
      HorizontalScrollView operationsScroll = (HorizontalScrollView) ViewFinder.findRequiredView(rootView, id);
      if (operationsScroll == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView avatarImage = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // Cast to AppCompatImageView, narrower than the ImageView casts around it.
      AppCompatImageView backImage = (AppCompatImageView) ViewFinder.findRequiredView(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_fixed_point;
      ImageView fixedPointImage = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (fixedPointImage == null) {
        break missingId;
      }

      id = R.id.iv_left_take_bat;
      ImageView leftTakeBatImage = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (leftTakeBatImage == null) {
        break missingId;
      }

      id = R.id.iv_more_point;
      ImageView morePointImage = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (morePointImage == null) {
        break missingId;
      }

      id = R.id.iv_right_take_bat;
      ImageView rightTakeBatImage = (ImageView) ViewFinder.findRequiredView(rootView, id);
      if (rightTakeBatImage == null) {
        break missingId;
      }

      id = R.id.iv_start;
      AppCompatImageView startImage = (AppCompatImageView) ViewFinder.findRequiredView(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      AppCompatImageView stopImage = (AppCompatImageView) ViewFinder.findRequiredView(rootView, id);
      if (stopImage == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast, since dividerLine is typed View; only a null result can fail this step.
      View dividerLine = ViewFinder.findRequiredView(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.ll_challenge_mode;
      LinearLayout challengeModeLayout = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (challengeModeLayout == null) {
        break missingId;
      }

      id = R.id.ll_left_take_bat;
      LinearLayout leftTakeBatLayout = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (leftTakeBatLayout == null) {
        break missingId;
      }

      id = R.id.ll_multi_mode;
      LinearLayout multiModeLayout = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (multiModeLayout == null) {
        break missingId;
      }

      id = R.id.ll_operations;
      LinearLayout operationsLayout = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (operationsLayout == null) {
        break missingId;
      }

      id = R.id.ll_right_take_bat;
      LinearLayout rightTakeBatLayout = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (rightTakeBatLayout == null) {
        break missingId;
      }

      id = R.id.ll_single_mode;
      LinearLayout singleModeLayout = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (singleModeLayout == null) {
        break missingId;
      }

      id = R.id.ll_table_max;
      // ll_table_max is cast to FrameLayout, so a LinearLayout under this id would fail the cast
      // even though its neighbours in the ll_ group are LinearLayouts.
      FrameLayout tableMaxLayout = (FrameLayout) ViewFinder.findRequiredView(rootView, id);
      if (tableMaxLayout == null) {
        break missingId;
      }

      id = R.id.ll_table_mini;
      LinearLayout tableMiniLayout = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (tableMiniLayout == null) {
        break missingId;
      }

      id = R.id.ll_tutorial;
      LinearLayout tutorialLayout = (LinearLayout) ViewFinder.findRequiredView(rootView, id);
      if (tutorialLayout == null) {
        break missingId;
      }

      id = R.id.nbg_small;
      // The custom grid and floating-layer views come next; each needs its exact class (or a
      // subclass) at its id.
      NineBoxGridView smallNineBoxGrid = (NineBoxGridView) ViewFinder.findRequiredView(rootView, id);
      if (smallNineBoxGrid == null) {
        break missingId;
      }

      id = R.id.tflv_floating;
      TableFloatingLayerView floatingLayerView = (TableFloatingLayerView) ViewFinder.findRequiredView(rootView, id);
      if (floatingLayerView == null) {
        break missingId;
      }

      id = R.id.tv_analysis;
      TextView analysisText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (analysisText == null) {
        break missingId;
      }

      id = R.id.tv_challenge_mode;
      TextView challengeModeText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (challengeModeText == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView coinsText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      // One of the two AppCompatTextView casts; the neighbouring tv_ lookups accept any TextView.
      AppCompatTextView countDownText = (AppCompatTextView) ViewFinder.findRequiredView(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.tv_fixed_point;
      TextView fixedPointText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (fixedPointText == null) {
        break missingId;
      }

      id = R.id.tv_jump_one;
      TextView jumpOneText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (jumpOneText == null) {
        break missingId;
      }

      id = R.id.tv_jump_one_history;
      TextView jumpOneHistoryText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (jumpOneHistoryText == null) {
        break missingId;
      }

      id = R.id.tv_jump_two;
      TextView jumpTwoText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (jumpTwoText == null) {
        break missingId;
      }

      id = R.id.tv_jump_two_history;
      TextView jumpTwoHistoryText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (jumpTwoHistoryText == null) {
        break missingId;
      }

      id = R.id.tv_left_take_bat;
      TextView leftTakeBatText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (leftTakeBatText == null) {
        break missingId;
      }

      id = R.id.tv_more_point;
      TextView morePointText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (morePointText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_performance;
      TextView performanceText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (performanceText == null) {
        break missingId;
      }

      id = R.id.tv_right_take_bat;
      TextView rightTakeBatText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (rightTakeBatText == null) {
        break missingId;
      }

      id = R.id.tv_round_condition;
      TextView roundConditionText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (roundConditionText == null) {
        break missingId;
      }

      id = R.id.tv_round_name;
      TextView roundNameText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (roundNameText == null) {
        break missingId;
      }

      id = R.id.tv_tutorial;
      TextView tutorialText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (tutorialText == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView userIdText = (TextView) ViewFinder.findRequiredView(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.tv_wide_or_1x;
      // Last lookup; once it passes, the constructor call below cannot see a null view.
      AppCompatTextView wideOr1xText = (AppCompatTextView) ViewFinder.findRequiredView(rootView, id);
      if (wideOr1xText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a root of another type throws
      // ClassCastException even when every child was found.
      return new HawkEyeBinding((ConstraintLayout) rootView, analysisLayout, personalInfoLayout,
          previewLayout, previewFrame, halfNineBoxGrid, operationsScroll, avatarImage, backImage,
          fixedPointImage, leftTakeBatImage, morePointImage, rightTakeBatImage, startImage,
          stopImage, dividerLine, challengeModeLayout, leftTakeBatLayout, multiModeLayout,
          operationsLayout, rightTakeBatLayout, singleModeLayout, tableMaxLayout, tableMiniLayout,
          tutorialLayout, smallNineBoxGrid, floatingLayerView, analysisText, challengeModeText,
          coinsText, countDownText, fixedPointText, jumpOneText, jumpOneHistoryText, jumpTwoText,
          jumpTwoHistoryText, leftTakeBatText, morePointText, nicknameText, performanceText,
          rightTakeBatText, roundConditionText, roundNameText, tutorialText, userIdText,
          wideOr1xText);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so a missing iv_back gives a message ending in :id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind and both inflate overloads declare no throws
    // clause, and callers see the failure at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
