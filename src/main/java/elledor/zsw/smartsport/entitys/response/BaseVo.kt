package elledor.zsw.smartsport.entitys.response

/**
 * Unlike its siblings, this is not Serializable, and orderNum is held as text rather than Int.
 */
class BaseVo {

    var id: String? = null

    var infoName: String? = null

    var orderNum: String? = null

    var pid: String? = null

    var pname: String? = null

    var roleName: String? = null

}
