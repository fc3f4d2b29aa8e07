/*
 * Turns an upload reply body into a BaseResponse for an Rx map step: parseResponse logs the raw
 * body through KLog.json, then JsonUtil builds the object, and apply only forwards to it.
 */
package elledor.zsw.smartsport.module.personal.ui

import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.baselibrary.util.klog.KLog
import elledor.zsw.smartsport.entitys.BaseResponse
import io.reactivex.functions.Function

internal object ResponseParser : Function<String, BaseResponse> {

    override fun apply(t: String): BaseResponse {
        return parseResponse(t)
    }

    fun parseResponse(responseBody: String): BaseResponse {
        KLog.json(responseBody)
        return JsonUtil.getObject(responseBody, BaseResponse::class.java)
    }

}
