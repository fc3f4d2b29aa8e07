/*
 * Declares two no-argument void methods, dispose and release, for implementers to define.
 */
package app.camera.core;

public interface Releasable {

    void dispose();

    void release();

}
