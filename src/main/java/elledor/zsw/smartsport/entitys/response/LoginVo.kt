/*
 * Holds a login result: token, account identity and two level strings.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class LoginVo : Serializable {
    var token: String? = null//登陆成功返回的token

    var firstLogin: Boolean = false//是否是首次登陆（true：是，false：否）

    var accountId: String? = null//账户id

    var nickname: String? = null//昵称

    var avatar: String? = null//用户头像

    /**
     * Non-null, so these read as empty strings when never set.
     */
    var ppType1: String = ""//国际
    var ppType2: String = ""//国内

}
