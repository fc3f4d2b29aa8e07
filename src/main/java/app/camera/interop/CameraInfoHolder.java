package app.camera.interop;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.camera.camera2.internal.Camera2CameraInfoImpl;
import androidx.camera.camera2.interop.ExperimentalCamera2Interop;

/**
 * Keeps the given Camera2CameraInfoImpl in a final field with no accessor; the constructor is limited to library
 * use.
 */
@RequiresApi(21)
@ExperimentalCamera2Interop
public final class CameraInfoHolder {

    private final Camera2CameraInfoImpl cameraInfo;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public CameraInfoHolder(@NonNull Camera2CameraInfoImpl cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

}
