/*
 * Declares the view fields for the delete-account layout and inflates it. A concrete subclass
 * passes the four views into the protected constructor, which stores each once in a final field.
 * inflate reaches ViewDataBinding.inflateInternal through inflateWithComponent with the default
 * binding component, and the result is cast to this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.baselibrary.widget.text.StateButton;
import elledor.zsw.smartsport.widget.TitleBar;

public abstract class DeleteAccountBinding extends ViewDataBinding {
    @NonNull
    public final StateButton confirmButton;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView hintText;

    /**
     * contentText and hintText are both TextView and adjacent, so a subclass that passes them in
     * the wrong order still compiles.
     */
    protected DeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   StateButton confirmButton,
                                   TitleBar titleBar,
                                   TextView contentText,
                                   TextView hintText
    ) {

        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.titleBar = titleBar;
        this.contentText = contentText;
        this.hintText = hintText;
    }

    @NonNull
    public static DeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DeleteAccountBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                            @Nullable Object bindingComponent) {
        // The root comes back unattached, for the caller to add to a container.
        return (DeleteAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_delete_account, null, false, bindingComponent);
    }
}
