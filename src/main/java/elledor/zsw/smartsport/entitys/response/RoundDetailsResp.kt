/*
 * Wraps a nullable, mutable list of RoundDetail entries for one response.
 */
package elledor.zsw.smartsport.entitys.response

data class RoundDetailsResp(
    var roundDetail: MutableList<RoundDetail>? = null
)
