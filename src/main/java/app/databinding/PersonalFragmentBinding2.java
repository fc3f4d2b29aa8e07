/*
 * Gives typed access to the views of the fragment_personal layout without data binding: each view
 * is looked up once by id and held in a final field. inflate creates the layout and passes its
 * root to bind. bind looks up all twenty-one child views in a fixed order and either builds the
 * binding from them or throws when one is absent. The root must be a LinearLayout, since bind
 * casts it without checking. The binding keeps no state beyond these references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dhs.tennis.R;

import binding.ViewFinder;
import elledor.zsw.baselibrary.view.badge.BGABadgeImageView;
import elledor.zsw.smartsport.widget.IconText;

public final class PersonalFragmentBinding2 {

    /**
     * Kept private and returned by getRoot; it is the view bind was given, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout urlLayout;
    @NonNull
    public final IconText infoText;
    @NonNull
    public final IconText signText;
    @NonNull
    public final ImageView bgImage1;
    @NonNull
    public final ImageView bgImage2;
    @NonNull
    public final BGABadgeImageView messageImage;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final ImageView settingImage;
    @NonNull
    public final TextView blacklistText;
    @NonNull
    public final TextView buyText;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final TextView dynamicText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView levelTitleText;
    @NonNull
    public final TextView logText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView pointText;
    @NonNull
    public final TextView storeText;
    @NonNull
    public final TextView trainingText;
    @NonNull
    public final TextView title01Text;
    @NonNull
    public final TextView title02Text;

    /**
     * Private so that instances come only from bind, which returns only after checking that every
     * argument is non-null. The argument order differs from the field order, with urlLayout placed
     * after the three image views.
     */
    private PersonalFragmentBinding2(@NonNull LinearLayout rootView, @NonNull IconText infoText
            , @NonNull IconText signText, @NonNull ImageView bgImage1, @NonNull ImageView bgImage2
            , @NonNull BGABadgeImageView messageImage, @NonNull ImageView photoImage
            , @NonNull ImageView settingImage, @NonNull LinearLayout urlLayout
            , @NonNull TextView blacklistText, @NonNull TextView buyText, @NonNull TextView coinText
            , @NonNull TextView dynamicText, @NonNull TextView levelText
            , @NonNull TextView levelTitleText, @NonNull TextView logText, @NonNull TextView nameText
            , @NonNull TextView pointText, @NonNull TextView storeText, @NonNull TextView trainingText
            , @NonNull TextView title01Text, @NonNull TextView title02Text) {
        this.rootView = rootView;
        this.infoText = infoText;
        this.signText = signText;
        this.bgImage1 = bgImage1;
        this.bgImage2 = bgImage2;
        this.messageImage = messageImage;
        this.photoImage = photoImage;
        this.settingImage = settingImage;
        this.urlLayout = urlLayout;
        this.blacklistText = blacklistText;
        this.buyText = buyText;
        this.coinText = coinText;
        this.dynamicText = dynamicText;
        this.levelText = levelText;
        this.levelTitleText = levelTitleText;
        this.logText = logText;
        this.nameText = nameText;
        this.pointText = pointText;
        this.storeText = storeText;
        this.trainingText = trainingText;
        this.title01Text = title01Text;
        this.title02Text = title02Text;
    }

    /**
     * Returns the view passed to bind, which for inflate is the layout's own root even when it has
     * been added to a parent.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; the caller must add getRoot() to a container
     * itself.
     */
    @NonNull
    public static PersonalFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalFragmentBinding2 inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, because with true the inflater would return
        // parent rather than the layout's root, and bind would search the wrong view. Parent is
        // still passed so that the root's layout params can be built for that container.
        View root = inflater.inflate(R.layout.fragment_personal, parent, false);
        // When attachToParent is true, parent must be non-null; a null parent fails here, before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required view under rootView in a fixed order. The first null result stops the
     * search and the method throws, so on success all twenty-one fields are non-null.
     */
    @NonNull
    public static PersonalFragmentBinding2 bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Breaking out of this labelled block skips the return and falls through to the throw
        // below, with id still naming the view that was not found.
        missingId:
        {
            // id is set before each lookup so that, if the lookup yields null, the break leaves it
            // pointing at that view. For example, a missing mIvPhoto leaves id equal to
            // R.id.mIvPhoto, and the later ids are never tried.
            id = R.id.mITInfo;
            IconText infoText = ViewFinder.findChildView(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.mITSign;
            IconText signText = ViewFinder.findChildView(rootView, id);
            if (signText == null) {
                break missingId;
            }

            id = R.id.mIvBG01;
            ImageView bgImage1 = ViewFinder.findChildView(rootView, id);
            if (bgImage1 == null) {
                break missingId;
            }

            id = R.id.mIvBG02;
            ImageView bgImage2 = ViewFinder.findChildView(rootView, id);
            if (bgImage2 == null) {
                break missingId;
            }

            id = R.id.mIvMessage;
            BGABadgeImageView messageImage = ViewFinder.findChildView(rootView, id);
            if (messageImage == null) {
                break missingId;
            }

            id = R.id.mIvPhoto;
            ImageView photoImage = ViewFinder.findChildView(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = R.id.mIvSetting;
            ImageView settingImage = ViewFinder.findChildView(rootView, id);
            if (settingImage == null) {
                break missingId;
            }

            id = R.id.mLLUrl;
            LinearLayout urlLayout = ViewFinder.findChildView(rootView, id);
            if (urlLayout == null) {
                break missingId;
            }

            id = R.id.mTvBlacklist;
            TextView blacklistText = ViewFinder.findChildView(rootView, id);
            if (blacklistText == null) {
                break missingId;
            }

            id = R.id.mTvBuy;
            TextView buyText = ViewFinder.findChildView(rootView, id);
            if (buyText == null) {
                break missingId;
            }

            id = R.id.mTvCoin;
            TextView coinText = ViewFinder.findChildView(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.mTvDynamic;
            TextView dynamicText = ViewFinder.findChildView(rootView, id);
            if (dynamicText == null) {
                break missingId;
            }

            id = R.id.mTvLevel;
            TextView levelText = ViewFinder.findChildView(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.mTvLevelTitle;
            TextView levelTitleText = ViewFinder.findChildView(rootView, id);
            if (levelTitleText == null) {
                break missingId;
            }

            id = R.id.mTvLog;
            TextView logText = ViewFinder.findChildView(rootView, id);
            if (logText == null) {
                break missingId;
            }

            id = R.id.mTvName;
            TextView nameText = ViewFinder.findChildView(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.mTvPoint;
            TextView pointText = ViewFinder.findChildView(rootView, id);
            if (pointText == null) {
                break missingId;
            }

            id = R.id.mTvStore;
            TextView storeText = ViewFinder.findChildView(rootView, id);
            if (storeText == null) {
                break missingId;
            }

            id = R.id.mTvTraining;
            TextView trainingText = ViewFinder.findChildView(rootView, id);
            if (trainingText == null) {
                break missingId;
            }

            id = R.id.tv_title01;
            TextView title01Text = ViewFinder.findChildView(rootView, id);
            if (title01Text == null) {
                break missingId;
            }

            id = R.id.tv_title02;
            TextView title02Text = ViewFinder.findChildView(rootView, id);
            if (title02Text == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded. The cast assumes the layout root
            // is a LinearLayout; any other root type throws ClassCastException here instead of the
            // missing-view error.
            return new PersonalFragmentBinding2((LinearLayout) rootView, infoText, signText, bgImage1, bgImage2, messageImage, photoImage, settingImage, urlLayout, blacklistText, buyText, coinText, dynamicText, levelText, levelTitleText, logText, nameText, pointText, storeText, trainingText, title01Text, title02Text);
        }
        // getResourceName returns the package:type/entry form, so a missing mTvBuy yields a name
        // ending in id/mTvBuy, preceded by the package. The local may reuse the label's name
        // because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so neither bind nor inflate declares it,
        // and callers meet it only at run time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
