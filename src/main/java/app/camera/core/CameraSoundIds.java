/*
 * Holds one int id constant; the private constructor blocks instantiation.
 */
package app.camera.core;

public final class CameraSoundIds {

    public static final int camera_scan_beep = 2131820548;

    private CameraSoundIds() {
    }

}
