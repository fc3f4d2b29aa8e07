/*
 * Holds one round that Gson reads as BigDecimal fields. The numeric fields are exposed as Int
 * through the RealValue helpers, and areaDisplayStr joins the converted area values into text.
 */
package elledor.zsw.smartsport.entitys.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ChallengeModeResp(
    @SerializedName("round") var round:BigDecimal? = null,
    @SerializedName("type") var type:BigDecimal? = null,
    @SerializedName("area") var area:List<BigDecimal>? = null,
    @SerializedName("amount") var amount:BigDecimal? = null,
    @SerializedName("hitAmount") var hitAmount:BigDecimal? = null,
    @SerializedName("timeLimited") var timeLimited:BigDecimal? = null,
    @SerializedName("coin") var coin:List<Coin>? = null
){

    /**
     * toInt drops any fraction, so 2.9 becomes 2; a null field gives null.
     */
    fun amountRealValue() = amount?.toInt()

    /**
     * Gives an empty string when area is null, and "1, 2, 3" for area [1, 2, 3].
     */
    fun areaDisplayStr(): String {
        return StringBuilder().apply {
            val list = areaRealValue()
            list ?: return@apply
            for ((index, i) in list.withIndex()) {
                append("$i")
                // The converted list has the same size as area, so this leaves out the separator
                // after the last item only.
                if (index != (area?.size ?: 0) - 1) {
                    append(", ")
                }
            }
        }.toString()
    }
    fun areaRealValue() = area?.map { it.toInt() }

    fun hitAmountRealValue() = hitAmount?.toInt()

    fun roundRealValue() = round?.toInt()

    fun timeLimitedRealValue() = timeLimited?.toInt()

    fun typeRealValue() = type?.toInt()
}
