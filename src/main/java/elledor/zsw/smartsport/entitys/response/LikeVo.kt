/*
 * Holds one user in a like list; every field is a nullable string.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class LikeVo : Serializable {
    var avatar: String? = null//头像

    var nickname: String? = null//用户昵称

    var accountId: String? = null//用户主键ID

}
