/*
 * Gson-mapped response envelope with a status code, message, extra payload and an ApiRequest;
 * every field is nullable.
 */
package elledor.zsw.smartsport.entitys

import app.network.request.ApiRequest
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BaseResponse : Serializable {

    @SerializedName("extraMessage")
    var extraMessage: Any? = null
    @SerializedName("httpDto")
    var httpDto: ApiRequest? = null
    @SerializedName("message")
    var message: String? = null
    @SerializedName("code")
    var code: Int? = 0

}
