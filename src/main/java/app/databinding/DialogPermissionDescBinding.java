/*
 * Abstract data-binding class holding final references to the title, content, refuse and confirm
 * text views of the permission-description dialog layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

public abstract class DialogPermissionDescBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnConfirm;
    @NonNull
    public final TextView btnRefuse;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    protected DialogPermissionDescBinding(Object bindingComponent, View root, int localFieldCount, TextView btnConfirm, TextView btnRefuse, TextView tvContent, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnConfirm = btnConfirm;
        this.btnRefuse = btnRefuse;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    /**
     * Binds an already inflated view rather than inflating one, using DataBindingUtil's default
     * component.
     */
    public static DialogPermissionDescBinding inflate(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPermissionDescBinding bind(@NonNull View target, @Nullable Object component) {
        // Binds target as the dialog_permission_desc layout through ViewDataBinding and casts the
        // result to this type.
        return (DialogPermissionDescBinding)ViewDataBinding.bind(component, target, R.layout.dialog_permission_desc);
    }
}
