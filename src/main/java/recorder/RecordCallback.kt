package recorder

import java.io.File

/**
 * Told how one screen recording of ScreenRecorder ended: onSuccess with the saved video, onFail when
 * it could not be started or finished.
 */
open class RecordCallback {
    open fun onSuccess(file: File) {
    }

    open fun onFail() {
    }
}
