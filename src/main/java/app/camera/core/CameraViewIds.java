/*
 * Holds two int id constants; the private constructor blocks instantiation.
 */
package app.camera.core;

public final class CameraViewIds {

    public static final int ivFlashlight = 2131296797;


    public static final int previewView = 2131297316;

    private CameraViewIds() {
    }

}
