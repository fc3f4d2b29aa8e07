/*
 * Holds typed references to the named views of the activity_dhs_personal_info layout, so callers
 * reach them as fields instead of looking them up by ID. A subclass such as
 * ActivityDhsPersonalInfoBindingImpl gathers the inflated views and passes each one to the
 * protected constructor, which stores it in a final field. inflate and inflateWithComponent build
 * that subclass from the layout resource. No binding variables or expressions are declared, so the
 * fields are the whole contract: section containers, dividers, two images, the title bar, and
 * label/value text pairs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

/**
 * Abstract, so instances come only from a subclass that supplies the views; callers can hold this
 * type.
 */
public abstract class ActivityDhsPersonalInfoBinding extends ViewDataBinding {

    /**
     * Filled from the layout's cl_01 to cl_05 containers. The field names differ from the IDs, so
     * match by the Impl's slot mapping when editing the layout.
     */
    @NonNull
    public final ConstraintLayout clSection01;

    @NonNull
    public final ConstraintLayout clSection02;

    @NonNull
    public final ConstraintLayout clSection03;

    @NonNull
    public final ConstraintLayout clSection04;

    @NonNull
    public final ConstraintLayout clSection05;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final ImageView scanImage;

    /**
     * divider01 to divider06 come from line_01 to line_06 and are typed as plain View, so no
     * widget-specific calls are available on them.
     */
    @NonNull
    public final View divider01;

    @NonNull
    public final View divider02;

    @NonNull
    public final View divider03;

    @NonNull
    public final View divider04;

    @NonNull
    public final View divider05;

    @NonNull
    public final View divider06;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Most rows arrive as a Label/Text pair of TextViews, for example birthLabel from
     * tv_birth_label and birthText from tv_birth.
     */
    @NonNull
    public final TextView birthText;

    @NonNull
    public final TextView birthLabel;

    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView levelLabel;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView operaHandText;

    @NonNull
    public final TextView operaHandLabel;

    @NonNull
    public final TextView operaMethodText;

    @NonNull
    public final TextView operaMethodLabel;

    @NonNull
    public final TextView paiModelText;

    @NonNull
    public final TextView paiModelLabel;

    @NonNull
    public final TextView playText;

    @NonNull
    public final TextView playLabel;

    @NonNull
    public final TextView roleText;

    @NonNull
    public final TextView roleLabel;

    @NonNull
    public final TextView sexText;

    @NonNull
    public final TextView sexLabel;

    /**
     * Its ID tv_sign has the same prefix as the TextViews, but the Impl casts it to EditText, so
     * the layout must declare an editable view there. weightEdit from tv_weight follows the same
     * rule.
     */
    @NonNull
    public final EditText signEdit;

    @NonNull
    public final TextView signLabel;

    @NonNull
    public final TextView vipText;

    @NonNull
    public final EditText weightEdit;

    @NonNull
    public final TextView weightLabel;

    /**
     * Arguments are positional and many share the TextView type, so a subclass that passes them
     * out of order still compiles but binds the wrong views.
     */
    protected ActivityDhsPersonalInfoBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clSection01, ConstraintLayout clSection02,
        ConstraintLayout clSection03, ConstraintLayout clSection04, ConstraintLayout clSection05,
        AppCompatImageView avatarImage, ImageView scanImage, View divider01, View divider02,
        View divider03, View divider04, View divider05, View divider06, TitleBar titleBar,
        TextView birthText, TextView birthLabel, TextView idText, TextView levelText,
        TextView levelLabel, TextView nicknameText, TextView operaHandText,
        TextView operaHandLabel, TextView operaMethodText, TextView operaMethodLabel,
        TextView paiModelText, TextView paiModelLabel, TextView playText, TextView playLabel,
        TextView roleText, TextView roleLabel, TextView sexText, TextView sexLabel,
        EditText signEdit, TextView signLabel, TextView vipText, EditText weightEdit,
        TextView weightLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSection01 = clSection01;
        this.clSection02 = clSection02;
        this.clSection03 = clSection03;
        this.clSection04 = clSection04;
        this.clSection05 = clSection05;
        this.avatarImage = avatarImage;
        this.scanImage = scanImage;
        this.divider01 = divider01;
        this.divider02 = divider02;
        this.divider03 = divider03;
        this.divider04 = divider04;
        this.divider05 = divider05;
        this.divider06 = divider06;
        this.titleBar = titleBar;
        this.birthText = birthText;
        this.birthLabel = birthLabel;
        this.idText = idText;
        this.levelText = levelText;
        this.levelLabel = levelLabel;
        this.nicknameText = nicknameText;
        this.operaHandText = operaHandText;
        this.operaHandLabel = operaHandLabel;
        this.operaMethodText = operaMethodText;
        this.operaMethodLabel = operaMethodLabel;
        this.paiModelText = paiModelText;
        this.paiModelLabel = paiModelLabel;
        this.playText = playText;
        this.playLabel = playLabel;
        this.roleText = roleText;
        this.roleLabel = roleLabel;
        this.sexText = sexText;
        this.sexLabel = sexLabel;
        this.signEdit = signEdit;
        this.signLabel = signLabel;
        this.vipText = vipText;
        this.weightEdit = weightEdit;
        this.weightLabel = weightLabel;
    }

    /**
     * Uses the app-wide default DataBindingComponent, which is null unless one was set, and then
     * delegates to inflateWithComponent.
     */
    @NonNull
    public static ActivityDhsPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToParent false, so the caller must place the returned root
     * in a hierarchy. The cast expects this layout's binding to be an
     * ActivityDhsPersonalInfoBinding; any other type throws ClassCastException.
     */
    @Deprecated
    @NonNull

    public static ActivityDhsPersonalInfoBinding inflateWithComponent(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityDhsPersonalInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_dhs_personal_info, null, false, component);
    }

}
