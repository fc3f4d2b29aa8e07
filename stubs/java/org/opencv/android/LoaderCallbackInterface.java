/* Stand-in for OpenCV's Android loader callback (org.opencv.android, not in the served opencv jar):
   OpenCVLoader reports to it whether the OpenCV natives could be loaded. */
package org.opencv.android;

public interface LoaderCallbackInterface {
    /** The natives are loaded; org.opencv classes can be used. */
    int SUCCESS = 0;
    /** The natives could not be loaded. */
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
