/*
 * Holds a times and gain pair from Gson; each helper turns its BigDecimal into an Int, dropping
 * any fraction.
 */
package elledor.zsw.smartsport.entitys.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class Coin(
    @SerializedName("times") var times:BigDecimal? = null,
    @SerializedName("gain") var gain:BigDecimal? = null
){
    fun gainRealValue() = gain?.toInt()
    fun timesRealValue() = times?.toInt()
}
