/* Stand-in for ZXingLite's camera-scan (its camera stack is not buildable here): the scan session's switches
 * and the extra that carries the scanned text back. */
package com.king.camera.scan;

public class CameraScan<T> {
    /** The Intent extra holding the scanned text. */
    public static String SCAN_RESULT = "SCAN_RESULT";

    private boolean analyzeImage = true;
    private boolean playBeep;

    /** While false, scans are ignored. */
    public CameraScan<T> setAnalyzeImage(boolean analyze) {
        analyzeImage = analyze;
        return this;
    }

    public boolean isAnalyzeImage() {
        return analyzeImage;
    }

    /** Beep on each result. */
    public CameraScan<T> setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public boolean isPlayBeep() {
        return playBeep;
    }
}
