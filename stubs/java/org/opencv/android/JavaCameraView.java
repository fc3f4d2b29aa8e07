/* Stand-in for OpenCV's Android JavaCameraView (not in the served opencv jar). The camera is a device
   and is not rebuilt: in its place the PNG and JPG files of the folder named by the system property
   camera.frames (for example -Dcamera.frames=/path/to/frames) are read in name order, over and over, and
   delivered on a background thread at a steady rate (camera.fps, 30 unless set). Every frame is scaled
   to the size of the first file. */
package org.opencv.android;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

import java.io.File;
import java.util.Arrays;

public class JavaCameraView extends CameraBridgeViewBase {
    private static final String TAG = "JavaCameraView";

    private Thread mThread;
    private volatile boolean mStopThread;
    private boolean mTorch;

    public JavaCameraView(Context context, int cameraId) {
        super(context, cameraId);
    }

    public JavaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no lamp to switch: the state is only kept. */
    public void setTorch(boolean on) {
        mTorch = on;
        Log.d(TAG, "torch " + (on ? "on" : "off"));
    }

    @Override
    protected boolean connectCamera(int width, int height) {
        String dir = System.getProperty("camera.frames");
        File[] files = dir == null ? null : new File(dir).listFiles(
                f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(png|jpe?g)"));
        if (files == null || files.length == 0) {
            Log.e(TAG, "No frames: set camera.frames to a folder of PNG or JPG files (now " + dir + ")");
            return false;
        }
        Arrays.sort(files);
        Mat first = Imgcodecs.imread(files[0].getPath());
        if (first.empty()) {
            Log.e(TAG, "Cannot read " + files[0]);
            return false;
        }
        mFrameWidth = first.cols();
        mFrameHeight = first.rows();
        first.release();
        long period = 1000L / Math.max(1, Integer.getInteger("camera.fps", 30));
        mStopThread = false;
        mThread = new Thread(() -> deliverFrames(files, period), "JavaCameraView frames");
        mThread.start();
        return true;
    }

    private void deliverFrames(File[] files, long period) {
        FileFrame frame = new FileFrame(new Size(mFrameWidth, mFrameHeight));
        try {
            long next = System.currentTimeMillis();
            for (int i = 0; !mStopThread; i = (i + 1) % files.length) {
                if (frame.load(files[i])) {
                    deliverAndDrawFrame(frame);
                }
                next += period;
                long wait = next - System.currentTimeMillis();
                if (wait > 0) {
                    Thread.sleep(wait);
                } else {
                    next = System.currentTimeMillis();
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            frame.release();
        }
    }

    @Override
    protected void disconnectCamera() {
        mStopThread = true;
        Thread thread = mThread;
        mThread = null;
        if (thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** One image file as a camera frame; its Mats are reused from frame to frame. */
    private static class FileFrame implements CvCameraViewFrame {
        private final Size mSize;
        private final Mat mRgba = new Mat();
        private final Mat mGray = new Mat();

        FileFrame(Size size) {
            mSize = size;
        }

        boolean load(File file) {
            Mat bgr = Imgcodecs.imread(file.getPath(), Imgcodecs.IMREAD_COLOR);
            if (bgr.empty()) {
                Log.w(TAG, "Skipping unreadable frame " + file);
                return false;
            }
            if (bgr.cols() != (int) mSize.width || bgr.rows() != (int) mSize.height) {
                Imgproc.resize(bgr, bgr, mSize);
            }
            Imgproc.cvtColor(bgr, mRgba, Imgproc.COLOR_BGR2RGBA);
            bgr.release();
            return true;
        }

        @Override
        public Mat rgba() {
            return mRgba;
        }

        @Override
        public Mat gray() {
            Imgproc.cvtColor(mRgba, mGray, Imgproc.COLOR_RGBA2GRAY);
            return mGray;
        }

        void release() {
            mRgba.release();
            mGray.release();
        }
    }
}
