/*
 * Declares the typed view fields for the activity_personal_info form: a title bar, a photo, three
 * text inputs and ten selectable rows. For each selectable row there is a LinearLayout plus a
 * TextView that shows its value. The protected constructor stores every view once, and the static
 * inflate helpers create the concrete binding through inflateInternal for this layout id. Weight
 * is the exception: it pairs weightLayout with the EditText weightEdit rather than with a
 * TextView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public abstract class PersonalInfoBinding extends ViewDataBinding {

    /**
     * Each xText field shows a value, and the matching xLayout field is the row around it; ageText
     * pairs with ageLayout, coachText with coachLayout, and so on.
     */
    @NonNull
    public final TextView ageText;
    @NonNull
    public final LinearLayout ageLayout;
    @NonNull
    public final TextView coachText;

    @NonNull
    public final LinearLayout coachLayout;
    @NonNull
    public final TextView handText;

    @NonNull
    public final LinearLayout handLayout;
    @NonNull
    public final TextView holdText;

    @NonNull
    public final LinearLayout holdLayout;
    /**
     * infoEdit, nameEdit and weightEdit are the only editable fields; every other row shows its
     * value in a TextView.
     */
    @NonNull
    public final EditText infoEdit;
    @NonNull
    public final TextView levelText;

    @NonNull
    public final LinearLayout levelLayout;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final TextView roleText;

    @NonNull
    public final LinearLayout roleLayout;
    @NonNull
    public final TextView sexText;

    @NonNull
    public final LinearLayout sexLayout;
    @NonNull
    public final TextView styleText;

    @NonNull
    public final LinearLayout styleLayout;
    @NonNull
    public final TextView typeText;

    @NonNull
    public final LinearLayout typeLayout;
    @NonNull
    public final EditText weightEdit;
    @NonNull
    public final LinearLayout weightLayout;
    @NonNull
    public final TitleBar titleBar;


    /**
     * The order is the three EditTexts, the image, the ten layouts, the title bar, then the nine
     * TextViews, each group roughly alphabetical by field name. Callers must match it exactly,
     * because many parameters share a type.
     */
    protected PersonalInfoBinding(Object component, View root, int localFieldCount, EditText infoEdit, EditText nameEdit, EditText weightEdit, ImageView photoImage, LinearLayout ageLayout, LinearLayout coachLayout, LinearLayout handLayout, LinearLayout holdLayout, LinearLayout levelLayout, LinearLayout roleLayout, LinearLayout sexLayout, LinearLayout styleLayout, LinearLayout typeLayout, LinearLayout weightLayout, TitleBar titleBar, TextView ageText, TextView coachText, TextView handText, TextView holdText, TextView levelText, TextView roleText, TextView sexText, TextView styleText, TextView typeText) {
        super(component, root, localFieldCount);
        this.infoEdit = infoEdit;
        this.nameEdit = nameEdit;
        this.weightEdit = weightEdit;
        this.photoImage = photoImage;
        this.ageLayout = ageLayout;
        this.coachLayout = coachLayout;
        this.handLayout = handLayout;
        this.holdLayout = holdLayout;
        this.levelLayout = levelLayout;
        this.roleLayout = roleLayout;
        this.sexLayout = sexLayout;
        this.styleLayout = styleLayout;
        this.typeLayout = typeLayout;
        this.weightLayout = weightLayout;
        this.titleBar = titleBar;
        this.ageText = ageText;
        this.coachText = coachText;
        this.handText = handText;
        this.holdText = holdText;
        this.levelText = levelText;
        this.roleText = roleText;
        this.sexText = sexText;
        this.styleText = styleText;
        this.typeText = typeText;
    }

    @NonNull
    public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalInfoBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This inflates without a parent and does not attach; the cast depends on the binding
        // registered for activity_personal_info.
        return (PersonalInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_personal_info, null, false, component);
    }
}
