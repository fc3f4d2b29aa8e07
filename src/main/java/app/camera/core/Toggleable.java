/*
 * Declares a boolean property that implementers set with setEnabled and read with isEnabled.
 */
package app.camera.core;

public interface Toggleable {

    void setEnabled(boolean value);

    boolean isEnabled();

}
