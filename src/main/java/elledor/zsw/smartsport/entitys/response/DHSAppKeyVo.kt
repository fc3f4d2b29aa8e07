/*
 * Holds an app key, app secret and public key as nullable strings mapped by Gson from JSON keys of
 * the same names.
 */
package elledor.zsw.smartsport.entitys.response

import com.google.gson.annotations.SerializedName

data class DHSAppKeyVo (
    @SerializedName("appSecret") var appSecret: String? = null,
    @SerializedName("appKey") var appKey: String? = null,
    @SerializedName("publicKey") var publicKey: String? = null
)
