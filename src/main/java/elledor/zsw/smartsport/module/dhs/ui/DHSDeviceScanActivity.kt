/*
 * Scans a QR code with the camera and returns its text to the calling activity. createAnalyzer
 * limits decoding to QR codes inside a scan area at ratio 0.8 with zero offsets, instead of the
 * whole frame. The first result plays a beep, stops analysis and finishes with RESULT_OK.
 */
package elledor.zsw.smartsport.module.dhs.ui

import android.content.Intent
import com.google.zxing.Result
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeFormatManager

class DHSDeviceScanActivity : BarcodeCameraScanActivity() {

    override fun createAnalyzer(): com.king.camera.scan.analyze.Analyzer<Result>? {
        val config = com.king.zxing.DecodeConfig()
        config.setHints(DecodeFormatManager.QR_CODE_HINTS).setFullAreaScan(false).setAreaRectRatio(.8f).setAreaRectVerticalOffset(0).setAreaRectHorizontalOffset(0)
        return com.king.zxing.analyze.QRCodeAnalyzer(config)
    }

    override fun initCameraScan(cameraScan: com.king.camera.scan.CameraScan<Result>) {
        super.initCameraScan(cameraScan)
        cameraScan.setPlayBeep(true)
    }

    override fun onScanResultCallback(result: com.king.camera.scan.AnalyzeResult<Result>) {
        // Analysis is switched off first, so later frames cannot deliver a second result while the
        // activity is finishing.
        getCameraScan().setAnalyzeImage(false)

        val intent = Intent()
        // The result text is stored under com.king.camera.scan.CameraScan.SCAN_RESULT, so the caller must read it
        // with that key.
        intent.putExtra(com.king.camera.scan.CameraScan.SCAN_RESULT, result.getResult().text)
        setResult(RESULT_OK, intent)
        finish()
    }
}
