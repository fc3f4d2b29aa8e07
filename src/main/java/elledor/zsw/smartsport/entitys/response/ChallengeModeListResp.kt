/*
 * Wraps the rounds list that Gson reads from the "rounds" key.
 */
package elledor.zsw.smartsport.entitys.response

import com.google.gson.annotations.SerializedName

data class ChallengeModeListResp(
    @SerializedName("rounds") var rounds:List<ChallengeModeResp>? = null
)
