/* Stand-in for small-video-record2's recorder base (not served): only the size of the recorded video, which
 * the player screen reads to keep its aspect ratio. Sizes are of the camera frame (landscape), so the
 * upright video shown in portrait is SMALL_VIDEO_HEIGHT wide and SMALL_VIDEO_WIDTH tall. */
package com.mabeijianxi.smallvideorecord2;

public abstract class MediaRecorderBase {
    /** Long side of the recorded frame, in pixels. */
    public static final int SMALL_VIDEO_WIDTH = 480;
    /** Short side of the recorded frame, in pixels. */
    public static final int SMALL_VIDEO_HEIGHT = 360;
}
