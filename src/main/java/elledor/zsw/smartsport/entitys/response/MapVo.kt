/*
 * Holds one user's position for a map, with nullable coordinates and an expiry time kept as a
 * string.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class MapVo : Serializable {

    var avatar: String? = null //头像

    var nickname: String? = null //昵称

    var accountId: String? = null //账户ID

    var longitude: Double? = null //经度

    var latitude: Double? = null //纬度

    var expireTime: String? = null //过期时间
}
