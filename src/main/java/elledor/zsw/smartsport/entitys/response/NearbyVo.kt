/*
 * Holds one nearby user with position, distance and profile fields.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class NearbyVo : Serializable {
    var avatar: String? = null//用户头像

    var nickname: String? = null//昵称

    var accountId: String? = null//账户ID

    /**
     * Non-null with default 0.0, so an unset value cannot be told from a real zero.
     */
    var longitude: Double = 0.toDouble()//经度

    var latitude: Double = 0.toDouble()//纬度

    var expireTime: String? = null//过期时间

    var distance: Double = 0.toDouble()//距离

    var ppLevel: String? = null

    var gender: Int? = null

    var signature: String? = null//个性签名
    //世界排名
    var ppLevelNum: String? = null

    var mixScore: String? = null
}
