/*
 * Serializable envelope of partner, method, time, business content and signature, all nullable
 * strings.
 */
package elledor.zsw.smartsport.entitys.request

import java.io.Serializable

class BaseRequest : Serializable {
    var partner: String? = null
    var method: String? = null
    var transTime: String? = null
    var bizContent: String? = null
    var sign: String? = null
}
