/*
 * Pairs a round number with its times value, both nullable.
 */
package elledor.zsw.smartsport.entitys.response

data class RoundDetail(
    var round: Int? = null,
    var times: Int? = null
)
