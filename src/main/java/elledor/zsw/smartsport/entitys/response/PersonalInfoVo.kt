/*
 * Holds a user's full profile: identity, levels, body data, account bindings and counters, all
 * mutable and serializable.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class PersonalInfoVo : Serializable {
    var id: String? = null        // 用户主键ID

    var signature: String? = null    // 个性签名

    var avatar: String? = null    // 用户头像

    var nickname: String? = null    // 用户昵称

    var username: String? = null    // 用户名

    var age: String? = null        // 年龄

    var roleId: String? = null // 角色id(11:超级管理员；16:普通用户；17:俱乐部；18:教练)
    /**
     * 世界级别
     */
    var ppType1: String? = null

    /**
     * 国内级别
     */
    var ppType2: String? = null

    /**
     * 俱乐部级别
     */
    var ppType3: String? = null

    /**
     * 课程级别
     */
    var ppType4: String? = null

    var gender: String? = null    // 性别(man:男性，woman:女性)

    var weight: String? = null    // 体重(默认单位为公斤)

    var birthday: String? = null    // 生日(yyyy-MM-dd)

    /**
     * Bindings use Int flags defaulting to 0 rather than Booleans.
     */
    var isBindPhone: Int = 0  // 是否绑定手机

    var isBindWechat: Int = 0  // 是否绑定微信

    var isBindQQ: Int = 0  // 是否绑定QQ

    var email: String? = null    // 邮箱

    var teacher: String? = null    // 教练信息

    var phone: String? = null    // 手机号

    var signCount: Int = 0   // 个人发布动态签到数


    /**
     * Coin count is kept as a String, while signCount and points are Ints.
     */
    var coin: String? = null // 个人金币数量

    /**
     * Nullable Int starting at 0; it is null only if assigned null explicitly.
     */
    var isVIP: Int? = 0 // 会员状态（0：否，1：是）

    /**
     * Int here, while NearbyVo keeps mixScore as a String.
     */
    var mixScore: Int = 0

    var ppLevel: String? = null

    var points: Int = 0
}
