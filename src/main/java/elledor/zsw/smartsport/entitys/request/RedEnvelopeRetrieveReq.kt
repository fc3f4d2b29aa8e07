/*
 * Request carrying a coin count, plus every field inherited from BaseModel.
 */
package elledor.zsw.smartsport.entitys.request

import com.google.gson.annotations.SerializedName

class RedEnvelopeRetrieveReq(
        /**金币数量*/
        @SerializedName("coinCount")
        var coinCount: Int? = null
) : BaseModel()
