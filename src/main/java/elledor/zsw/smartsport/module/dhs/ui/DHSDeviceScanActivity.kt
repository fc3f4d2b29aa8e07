package elledor.zsw.smartsport.module.dhs.ui

import android.content.Intent
import com.google.zxing.Result
import com.king.zxing.BarcodeCameraScanActivity
import w2.b_2

/**
 * Returns the scanned text to the caller and closes the screen.
 */
class DHSDeviceScanActivity : BarcodeCameraScanActivity() {

    override fun g0(): s2.a_2<Result>? {
        val config = w2.a_2()
        config.p(b_2.c).o(false).m(.8f).n(0).l(0)
        return x2.e_2(config)
    }

    override fun m0(cameraScan: com.king.camera.scan.b_2<Result>) {
        super.m0(cameraScan)
        cameraScan.i(true)
    }

    override fun v(result: r2.a_2<Result>) {
        i0().f(false)

        val intent = Intent()
        // The result text is stored under com.king.camera.scan.b_2.b, so the caller must read it
        // with that key.
        intent.putExtra(com.king.camera.scan.b_2.b, result.a().text)
        setResult(RESULT_OK, intent)
        finish()
    }
}
