/*
 * Red packet state with a random UUID id; generateCoin draws coin from 0 until max, so max must be
 * above zero.
 */
package elledor.zsw.smartsport.entitys.other

import java.util.Random
import java.util.UUID

data class RedPackVo(
    var localId: String = UUID.randomUUID().toString(),
    var coin: Int = 0,
    var surprised: Boolean = false,
    var obtained: Boolean = false) {

    fun generateCoin(max:Int){
        coin = Random().nextInt(max)
    }
}
