/*
 * Declares forty-four public view fields for the fragment_dhs_haw_eye layout and a way to inflate
 * it. A concrete subclass looks the views up and passes them to the protected constructor, which
 * stores each in a final field, so callers reach views directly instead of searching the
 * hierarchy. inflate and inflateWithComponent go through ViewDataBinding.inflateInternal with the
 * default binding component and return the result as this abstract type. The local field count the
 * subclass passes tells the parent how many observable fields to track.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TableFloatingLayerView;
import elledor.zsw.smartsport.widget.TennisTableView;

/**
 * Every field is public, final and set once in the constructor, so the set of views is fixed for
 * the life of the binding.
 */
public abstract class HawEyeFragmentBinding extends ViewDataBinding {
    /**
     * The two background images are plain ImageView while the other image fields are
     * AppCompatImageView; a subclass's cast throws ClassCastException if the view found is not of
     * the declared type.
     */
    @NonNull
    public final ImageView bgImageOne;
    @NonNull
    public final ImageView bgImageTwo;
    /**
     * cb1080, cb540 and cb720 share one type, so the compiler cannot catch two of them passed in
     * swapped positions.
     */
    @NonNull
    public final TextView cb1080;
    @NonNull
    public final TextView cb540;
    @NonNull
    public final TextView cb720;
    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final ConstraintLayout clInfo;
    @NonNull
    public final FrameLayout previewLayout;
    @NonNull
    public final LinearLayout rightInfoLayout;
    /**
     * The two custom widget fields sit far apart in the constructor: opearTableView is the tenth
     * view parameter and tennisTable the twenty-eighth.
     */
    @NonNull
    public final TableFloatingLayerView opearTableView;
    /**
     * The ten AppCompatImageView fields, avatarImage through xxxImage, are taken as one run of
     * same-typed parameters in this declared order.
     */
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final AppCompatImageView fullScreenImage;
    @NonNull
    public final AppCompatImageView hdsLogoImage;
    @NonNull
    public final AppCompatImageView player1Image;
    @NonNull
    public final AppCompatImageView player2Image;
    @NonNull
    public final AppCompatImageView projectionImage;
    @NonNull
    public final AppCompatImageView recordImage;
    @NonNull
    public final AppCompatImageView refreshImage;
    @NonNull
    public final AppCompatImageView startImage;
    @NonNull
    public final AppCompatImageView xxxImage;
    /**
     * Seven LinearLayout fields follow, the three op layouts then the four speed layouts; with
     * rightInfoLayout there are eight LinearLayout parameters in all.
     */
    @NonNull
    public final LinearLayout opOneLayout;
    @NonNull
    public final LinearLayout opTwoLayout;
    @NonNull
    public final LinearLayout opThreeLayout;
    @NonNull
    public final LinearLayout speedOneLayout;
    @NonNull
    public final LinearLayout speedOneHeightLayout;
    @NonNull
    public final LinearLayout speedTwoLayout;
    @NonNull
    public final LinearLayout speedTwoHeightLayout;
    @NonNull
    public final TennisTableView tennisTable;
    /**
     * The sixteen text fields mix AppCompatTextView and TextView, and a subclass must cast each
     * slot to the exact type listed, since a TextView cannot be assigned to an AppCompatTextView
     * parameter.
     */
    @NonNull
    public final AppCompatTextView countDownText;
    @NonNull
    public final TextView currentHitAreaText;
    @NonNull
    public final TextView currentHitCountText;
    /**
     * speed02HeightText is declared and taken before speed01HeightText, the reverse of the
     * speed01Text, speed02Text pair further down.
     */
    @NonNull
    public final AppCompatTextView speed02HeightText;
    @NonNull
    public final AppCompatTextView speed01HeightText;
    @NonNull
    public final TextView idText;
    @NonNull
    public final AppCompatTextView logoText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final AppCompatTextView opDescText;
    @NonNull
    public final AppCompatTextView rtAnalysisText;
    @NonNull
    public final AppCompatTextView speed01Text;
    @NonNull
    public final AppCompatTextView speed02Text;
    @NonNull
    public final AppCompatTextView totalText;
    @NonNull
    public final TextView totalOnTableText;
    @NonNull
    public final AppCompatTextView totalValueText;
    @NonNull
    public final TextView vipLevelText;

    /**
     * Parameters follow field declaration order, grouped by view type rather than by position in
     * the layout; _localFieldCount goes straight to ViewDataBinding, and a subclass with nothing
     * to observe passes 0.
     */
    protected HawEyeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView bgImageOne,
                                    ImageView bgImageTwo,
                                    TextView cb1080,
                                    TextView cb540,
                                    TextView cb720,
                                    ConstraintLayout clBottom,
                                    ConstraintLayout clInfo,
                                    FrameLayout previewLayout,
                                    LinearLayout rightInfoLayout,
                                    TableFloatingLayerView opearTableView,
                                    AppCompatImageView avatarImage,
                                    AppCompatImageView fullScreenImage,
                                    AppCompatImageView hdsLogoImage,
                                    AppCompatImageView player1Image,
                                    AppCompatImageView player2Image,
                                    AppCompatImageView projectionImage,
                                    AppCompatImageView recordImage,
                                    AppCompatImageView refreshImage,
                                    AppCompatImageView startImage,
                                    AppCompatImageView xxxImage,

                                    LinearLayout opOneLayout,
                                    LinearLayout opTwoLayout,
                                    LinearLayout opThreeLayout,
                                    LinearLayout speedOneLayout,
                                    LinearLayout speedOneHeightLayout,
                                    LinearLayout speedTwoLayout,
                                    LinearLayout speedTwoHeightLayout,

                                    TennisTableView tennisTable,

                                    AppCompatTextView countDownText,
                                    TextView currentHitAreaText,
                                    TextView currentHitCountText,
                                    AppCompatTextView speed02HeightText,
                                    AppCompatTextView speed01HeightText,
                                    TextView idText,
                                    AppCompatTextView logoText,
                                    TextView nameText,
                                    AppCompatTextView opDescText,
                                    AppCompatTextView rtAnalysisText,
                                    AppCompatTextView speed01Text,
                                    AppCompatTextView speed02Text,
                                    AppCompatTextView totalText,
                                    TextView totalOnTableText,
                                    AppCompatTextView totalValueText,
                                    TextView vipLevelText
    ) {

        // Runs before any field is assigned, so anything the parent constructor calls back into
        // would still see every view field as null.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgImageOne = bgImageOne;
        this.bgImageTwo = bgImageTwo;
        this.cb1080 = cb1080;
        this.cb540 = cb540;
        this.cb720 = cb720;
        this.clBottom = clBottom;
        this.clInfo = clInfo;
        this.previewLayout = previewLayout;
        this.rightInfoLayout = rightInfoLayout;
        this.opearTableView = opearTableView;
        this.avatarImage = avatarImage;
        this.fullScreenImage = fullScreenImage;
        this.hdsLogoImage = hdsLogoImage;
        this.player1Image = player1Image;
        this.player2Image = player2Image;
        this.projectionImage = projectionImage;
        this.recordImage = recordImage;
        this.refreshImage = refreshImage;
        this.startImage = startImage;
        this.xxxImage = xxxImage;

        this.opOneLayout = opOneLayout;
        this.opTwoLayout = opTwoLayout;
        this.opThreeLayout = opThreeLayout;
        this.speedOneLayout = speedOneLayout;
        this.speedOneHeightLayout = speedOneHeightLayout;
        this.speedTwoLayout = speedTwoLayout;
        this.speedTwoHeightLayout = speedTwoHeightLayout;

        this.tennisTable = tennisTable;

        this.countDownText = countDownText;
        this.currentHitAreaText = currentHitAreaText;
        this.currentHitCountText = currentHitCountText;
        this.speed02HeightText = speed02HeightText;
        this.speed01HeightText = speed01HeightText;
        this.idText = idText;
        this.logoText = logoText;
        this.nameText = nameText;
        this.opDescText = opDescText;
        this.rtAnalysisText = rtAnalysisText;
        this.speed01Text = speed01Text;
        this.speed02Text = speed02Text;
        this.totalText = totalText;
        this.totalOnTableText = totalOnTableText;
        this.totalValueText = totalValueText;
        this.vipLevelText = vipLevelText;

    }

    /**
     * Uses the default binding component; the object returned is whatever binding inflateInternal
     * creates for this layout, seen as this type.
     */
    @NonNull
    public static HawEyeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, yet inflate goes through it, so changing it changes both entry points.
     */
    @Deprecated
    @NonNull
    public static HawEyeFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                             @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToParent false, so the root comes back detached for
        // the caller to add; the cast throws if the binding made for this layout is not a
        // HawEyeFragmentBinding.
        return (HawEyeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dhs_haw_eye, null, false, bindingComponent);
    }
}
