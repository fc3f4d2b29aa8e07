/*
 * Declares the typed view fields for the activity_upload_video layout: a text field, an image, a
 * title bar and a LinearLayout. Its static inflate helpers delegate to inflateInternal with this
 * layout's id, and a concrete binding supplies the four views through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import elledor.zsw.smartsport.widget.TitleBar;

public abstract class UploadVideoBinding extends ViewDataBinding {

    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final TitleBar titleBar;
    /**
     * rootLayout is an ordinary view field passed in by a concrete binding; nothing here ties it
     * to the binding's root view.
     */
    @NonNull
    public final LinearLayout rootLayout;


    protected UploadVideoBinding(Object component, View root, int localFieldCount, EditText nameEdit, ImageView photoImage, TitleBar titleBar, LinearLayout rootLayout) {
        super(component, root, localFieldCount);
        this.nameEdit = nameEdit;
        this.photoImage = photoImage;
        this.titleBar = titleBar;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static UploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UploadVideoBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and left unattached, and the cast requires the
        // binding registered for activity_upload_video to extend UploadVideoBinding.
        return (UploadVideoBinding) inflateInternal(inflater, R.layout.activity_upload_video, null, false, component);
    }
}
