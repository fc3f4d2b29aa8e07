package app.camera.core;

/**
 * Stands for the camera frame that a ValueHolder's bytes come from; ValueHolder only keeps it.
 */
public class FrameInfo {
}
