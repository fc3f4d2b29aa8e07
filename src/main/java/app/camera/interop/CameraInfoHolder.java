package app.camera.interop;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.camera.camera2.internal.l0_2;
import androidx.camera.camera2.interop.ExperimentalCamera2Interop;

/**
 * Keeps the given l0_2 in a final field with no accessor; the constructor is limited to library
 * use.
 */
@RequiresApi(21)
@ExperimentalCamera2Interop
public final class CameraInfoHolder {

    private final l0_2 cameraInfo;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public CameraInfoHolder(@NonNull l0_2 cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

}
