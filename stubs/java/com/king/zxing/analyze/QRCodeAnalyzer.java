/* Stand-in for ZXingLite (not buildable here): reads a QR code. With no camera frame, the typed text is the
 * code's content; empty text gives no result. */
package com.king.zxing.analyze;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;

public class QRCodeAnalyzer implements Analyzer<Result> {
    private final DecodeConfig config;

    public QRCodeAnalyzer(DecodeConfig config) {
        this.config = config;
    }

    @Override
    public Result analyze(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }
}
