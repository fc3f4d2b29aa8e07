/*
 * Exposes the OpenCV JavaCameraView of the fragment_hawk_eye_camera layout as cameraView, which
 * FragmentHawkEyeCameraBindingImpl supplies. inflate builds the binding through the default
 * DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dhs.tennis.R;

import org.opencv.android.JavaCameraView;

public abstract class FragmentHawkEyeCameraBinding extends ViewDataBinding {

    @NonNull
    public final JavaCameraView cameraView;

    protected FragmentHawkEyeCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
        JavaCameraView cameraView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraView = cameraView;
    }

    @NonNull
    public static FragmentHawkEyeCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with no parent. The cast expects this layout's binding to be a
     * FragmentHawkEyeCameraBinding and throws ClassCastException otherwise.
     */
    @Deprecated
    @NonNull

    public static FragmentHawkEyeCameraBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (FragmentHawkEyeCameraBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_hawk_eye_camera, null, false, component);
    }

}
