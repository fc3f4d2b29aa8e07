/*
 * Holds one int id constant; the private constructor blocks instantiation.
 */
package app.camera.core;

public final class CameraScanIds {

    public static final int camera_scan = 2131492977;

    private CameraScanIds() {
    }

}
