/*
 * Declares the typed view fields for the activity_register layout, plus static factories that
 * inflate it. A concrete subclass supplies the views through the protected constructor. inflate
 * delegates to the base class's inflateInternal with no parent and casts the result to this type,
 * so the component in use must produce a subclass of it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.StateButton;
import elledor.zsw.smartsport.widget.TitleBar;

public abstract class RegisterActivityBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final TextView mTvCode;
    @NonNull
    public final StateButton mTvConfirm;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final EditText passEdit;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final ImageView showImage;
    @NonNull
    public final TitleBar titleBar;

    /**
     * Parameter order is codeEdit, passEdit, phoneEdit, showImage, titleBar, mTvCode, mTvConfirm,
     * loginText, unlike the field order. Subclasses must follow it; the compiler cannot catch a
     * swap among the three EditText arguments in a row.
     */
    protected RegisterActivityBinding(Object bindingComponent, View root, int localFieldCount
            , EditText codeEdit
            , EditText passEdit
            , EditText phoneEdit
            , ImageView showImage
            , TitleBar titleBar
            , TextView mTvCode
            , StateButton mTvConfirm
            , TextView loginText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.codeEdit = codeEdit;
        this.mTvCode = mTvCode;
        this.mTvConfirm = mTvConfirm;
        this.loginText = loginText;
        this.passEdit = passEdit;
        this.phoneEdit = phoneEdit;
        this.showImage = showImage;
        this.titleBar = titleBar;
    }

    @Deprecated
    @NonNull
    public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RegisterActivityBinding) inflateInternal(inflater
                , R.layout.activity_register, null, false, component);
    }

    @NonNull
    public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
