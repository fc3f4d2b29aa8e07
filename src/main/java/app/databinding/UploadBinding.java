/*
 * Declares the view fields for the activity_upload layout and inflates it: a concrete subclass
 * passes the three views to the protected constructor, which stores them in final fields, and
 * inflate delegates to inflateWithComponent with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public abstract class UploadBinding extends ViewDataBinding {
    @NonNull
    public final EditText inputText;

    @NonNull
    public final RecyclerView fileList;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Nothing is looked up here; the subclass decides which view fills each field.
     */
    protected UploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            EditText inputText,
                            RecyclerView fileList,
                            TitleBar titleBar
    ) {

        super(_bindingComponent, _root, _localFieldCount);
        this.inputText = inputText;
        this.fileList = fileList;
        this.titleBar = titleBar;
    }

    @NonNull
    public static UploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UploadBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                     @Nullable Object bindingComponent) {
        // Inflated with no parent and not attached; the cast fails if the layout's binding is not
        // an UploadBinding.
        return (UploadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_upload, null, false, bindingComponent);
    }
}
