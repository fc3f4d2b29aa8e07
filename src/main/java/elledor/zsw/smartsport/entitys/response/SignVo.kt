/*
 * Result of one sign-in: the points added, kept as text, and its date.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class SignVo : Serializable {
    var addPoints: String? = null
    var date: String? = null
}
