package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

/**
 * Unlike its siblings, orderNum is held as text rather than Int.
 */
class BaseVo : Serializable {

    var id: String? = null

    var infoName: String? = null

    var orderNum: String? = null

    var pid: String? = null

    var pname: String? = null

    var roleName: String? = null

}
