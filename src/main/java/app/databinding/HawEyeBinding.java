/*
 * Declares the typed view fields for the activity_dhs_haw_eye layout, a back button and a frame
 * that holds pages, and offers static inflate helpers. Both helpers route through inflateInternal,
 * which creates the binding that data binding has registered for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

public abstract class HawEyeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final FrameLayout pageContainer;


    protected HawEyeBinding(Object component, View root, int localFieldCount, FrameLayout pageContainer, AppCompatImageView backButton) {
        super(component, root, localFieldCount);
        this.pageContainer = pageContainer;
        this.backButton = backButton;

    }

    @NonNull
    public static HawEyeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HawEyeBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // root view itself. The cast holds only if the binding registered for this layout extends
        // HawEyeBinding.
        return (HawEyeBinding) inflateInternal(inflater, R.layout.activity_dhs_haw_eye, null, false, component);
    }
}
