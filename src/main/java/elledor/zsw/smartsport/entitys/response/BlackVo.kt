/*
 * Holds an account id and nickname as nullable, serializable fields.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class BlackVo : Serializable {
    var blackAccountId: String? = null
    var nickname: String? = null
}
