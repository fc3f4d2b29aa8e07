/*
 * Sign-in summary: the records, today's date, whether today is signed, points and the sign count.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class SignListVo : Serializable {
    var signData: List<SignDataVo>? = null
    var today: String? = null
    var isSignToday: Boolean? = null
    var points: Int? = null
    var signCount: Int? = null
}
