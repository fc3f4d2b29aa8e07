/* Stand-in for ZXingLite's camera-scan (not buildable here): turns what the scan screen takes in into a result.
 * The stand-in screen takes typed text instead of camera frames. */
package com.king.camera.scan.analyze;

public interface Analyzer<T> {
    /** The result for the text, or null when the text gives none. */
    T analyze(String text);
}
