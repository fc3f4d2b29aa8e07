/* Stand-in for OpenCV's Android OpenCVLoader (not in the served opencv jar): loads the OpenCV natives
   that org.bytedeco:opencv serves for this platform (its opencv_java preset backs the org.opencv API). */
package org.opencv.android;

import android.content.Context;
import android.util.Log;

import org.bytedeco.javacpp.Loader;
import org.bytedeco.opencv.opencv_java;

public class OpenCVLoader {
    private static final String TAG = "OpenCVLoader";

    /** Loads the natives in this process; true when org.opencv classes can be used. */
    public static synchronized boolean initDebug() {
        try {
            Loader.load(opencv_java.class);
            return true;
        } catch (Throwable t) {
            Log.e(TAG, "OpenCV natives could not be loaded", t);
            return false;
        }
    }

    /** No OpenCV Manager here: loads the natives and reports the result to the callback. */
    public static boolean initAsync(String Version, Context AppContext, LoaderCallbackInterface Callback) {
        Log.d(TAG, "Loading OpenCV natives for requested version " + Version);
        Callback.onManagerConnected(initDebug() ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        return true;
    }
}
