/*
 * One sign-in record: account, craeteTime and sign date, all as nullable text.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class SignDataVo : Serializable {
    var accountId: String? = null
    var craeteTime: String? = null
    var signDate: String? = null
}
