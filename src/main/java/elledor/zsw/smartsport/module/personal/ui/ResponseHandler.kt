package elledor.zsw.smartsport.module.personal.ui

import elledor.zsw.smartsport.entitys.BaseResponse
import io.reactivex.functions.Consumer

/**
 * Applies one upload result to the activity's state on the main thread, then continues the chain.
 */
internal class ResponseHandler(private val activity: UploadActivity) : Consumer<BaseResponse> {

    override fun accept(t: BaseResponse) {
        handleResponse(t)
    }

    fun handleResponse(response: BaseResponse) {
        // Any code other than 200 counts as a failed picture, and the chain moves on past it.
        if (response.code != 200) {
            activity.skipFailedPicture()
        } else {
            // On success, the extra message holds the image URL; the cast throws if it is not a
            // String.
            val message = response.extraMessage as String
            activity.picList[activity.currentIndex].url = message
            activity.uploadNext()
        }
    }
}
