/* Stand-in for OpenCV's Android CameraBridgeViewBase (not in the served opencv jar): a view that runs a
   frame source while enabled and hands each frame to its CvCameraViewListener2. The camera is a device
   and is not rebuilt: JavaCameraView reads the frames from image files; nothing is drawn on the view. */
package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.opencv.core.Mat;

public abstract class CameraBridgeViewBase extends SurfaceView {

    protected int mFrameWidth;
    protected int mFrameHeight;
    protected int mCameraIndex = -1;
    private CvCameraViewListener2 mListener;
    private FpsMeter mFpsMeter;
    private boolean mEnabled;
    private volatile boolean mStarted;

    public CameraBridgeViewBase(Context context, int cameraId) {
        super(context);
        mCameraIndex = cameraId;
    }

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface CvCameraViewListener2 {
        void onCameraViewStarted(int width, int height);

        void onCameraViewStopped();

        /** Returns the frame to show; the view does not keep it. */
        Mat onCameraFrame(CvCameraViewFrame inputFrame);
    }

    /** One frame, valid only during onCameraFrame. */
    public interface CvCameraViewFrame {
        Mat rgba();

        Mat gray();
    }

    public void setCameraIndex(int cameraIndex) {
        mCameraIndex = cameraIndex;
    }

    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        mListener = listener;
    }

    /** Logs the frame rate of the delivered frames. */
    public void enableFpsMeter() {
        if (mFpsMeter == null) {
            mFpsMeter = new FpsMeter();
        }
    }

    /** Starts the frame source; the listener hears onCameraViewStarted before the first frame. */
    public synchronized void enableView() {
        if (mEnabled) {
            return;
        }
        mEnabled = connectCamera(getWidth(), getHeight());
        if (mEnabled) {
            if (mListener != null) {
                mListener.onCameraViewStarted(mFrameWidth, mFrameHeight);
            }
            mStarted = true;
        }
    }

    /** Stops the frame source, then tells the listener onCameraViewStopped. */
    public synchronized void disableView() {
        if (!mEnabled) {
            return;
        }
        mStarted = false;
        disconnectCamera();
        mEnabled = false;
        if (mListener != null) {
            mListener.onCameraViewStopped();
        }
    }

    /** Called by the frame source for each frame; frames before the view has started are dropped. */
    protected void deliverAndDrawFrame(CvCameraViewFrame frame) {
        if (!mStarted) {
            return;
        }
        if (mListener != null) {
            mListener.onCameraFrame(frame);
        }
        if (mFpsMeter != null) {
            mFpsMeter.measure();
        }
    }

    /** Opens the frame source and sets mFrameWidth and mFrameHeight; false when it cannot open. */
    protected abstract boolean connectCamera(int width, int height);

    protected abstract void disconnectCamera();
}
