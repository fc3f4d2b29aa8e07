/*
 * Holds typed references to the views of the activity_forget layout (three text inputs, an image,
 * a title bar, a text view and a confirm button) so callers reach them without findViewById. The
 * static inflate methods build the view tree through ViewDataBinding and cast the result to this
 * type. ForgetBindingImpl is the concrete subclass that fills these fields from its mapped view
 * array.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.StateButton;
import elledor.zsw.smartsport.widget.TitleBar;

public abstract class ActivityForgetBinding extends ViewDataBinding {
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPass;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final ImageView ivShow;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final StateButton btnConfirm;

    /**
     * The int is handed to ViewDataBinding as its count of observed local fields, and
     * ForgetBindingImpl passes 0. Each view argument is stored as given in the final field of the
     * same role.
     */
    protected ActivityForgetBinding(Object bindingComponent, View view, int i, EditText etCode, EditText etPass, EditText etPhone, ImageView ivShow, TitleBar titleBar, TextView tvCode, StateButton btnConfirm) {
        super(bindingComponent, view, i);
        this.etCode = etCode;
        this.etPass = etPass;
        this.etPhone = etPhone;
        this.ivShow = ivShow;
        this.titleBar = titleBar;
        this.tvCode = tvCode;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    public static ActivityForgetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityForgetBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Parent is null and attachToParent is false, so the returned root is detached and the
        // caller must place it, for example as the activity content. The cast assumes
        // activity_forget is bound to this class or a subclass of it.
        return (ActivityForgetBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_forget, null, false, bindingComponent);
    }
}
