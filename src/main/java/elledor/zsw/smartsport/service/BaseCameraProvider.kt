package elledor.zsw.smartsport.service

import android.util.Size

/**
 * Base of the camera providers: the output size that the opened camera previews at.
 */
open class BaseCameraProvider {
    protected lateinit var previewSize: Size
}
