/*
 * A serializable request model whose many optional fields serve as parameters for different calls,
 * with subclasses adding their own fields. Callers set only the fields a request needs, then call
 * toJson or toMap. Both pass the object through JsonUtil.getJsonString, and toMap then turns that
 * string into a string map.
 */
package elledor.zsw.smartsport.entitys.request

import java.io.Serializable

import elledor.zsw.baselibrary.util.common.JsonUtil

open class BaseModel : Serializable {
    /**
     * Passes this, so a subclass instance is serialized as its own runtime type rather than as a
     * BaseModel.
     */
    fun toJson(): String = JsonUtil.getJsonString(this)
    /**
     * Goes through the JSON string rather than reading fields directly, so the map's keys and
     * values are whatever JsonUtil.getMapForJson makes of that string.
     */
    fun toMap(): Map<String, String> = JsonUtil.getMapForJson(JsonUtil.getJsonString(this))

    /**
     * Unlike every other field here, it starts at 0 rather than null, so it holds a value even
     * when the caller never assigns it.
     */
    var os: Int? = 0//操作系统

    var sn: String? = null
    var phone: String? = null

    var video: String? = null
    var weight: String? = null
    /**图片*/
    var image: String? = null
    /**评论*/
    var feedback: String? = null
    /**联系方式*/
    var contact: String? = null
    /**内容*/
    var info: String? = null
    /**动作类型1 学习   2想学习*/
    var type: String? = null
    var score: String? = null
    var comment: String? = null
    /**用户id*/
    var accountId: String? = null
    /**列表长度*/
    var size: Int? = null
    /**页码*/
    var page: Int? = null
    var times: Int? = null
    /**验证码*/
    var captcha: String? = null

    var key: String? = null
    var longitude: String? = null
    var latitude: String? = null
    var id: String? = null
    var round: Int? = null
    var username: String? = null
    var password: String? = null
    var openid: String? = null
    var code: String? = null
    var avatar: String? = null
    var signature: String? = null
    var gender: String? = null
    var nickname: String? = null
    /**移动端后台配置版本*/
    var dataVersion: String? = null
    /**
     * 0:未认证 1:实名认证中 2:未通过 3:已认证
     */
    var roleId: String? = null
    var birthday: String? = null
    var hitCount: String? = null

    var trainingData: String? = null
    var trainingScore: String? = null
    var trainingId: String? = null

    var mac: String? = null
    var access_token: String? = null
    var token: String? = null
    var sign: String? = null
    var blackAccountId: String? = null

    var actionType: String? = null
    var ppType1: String? = null
    var ppType2: String? = null
    var ppType3: String? = null
    var ppType4: String? = null
    var ppLevel: String? = null

    /**
     * These string-typed paging fields are a separate pair from the Int size and page fields
     * above.
     */
    var pageSize: String? = null
    var pageNow: String? = null
    var maxDistance: String? = null
    var publishId: String? = null

    var mixScoreSort: String? = null

    var bestStrikePower: String? = null
    var bestStrikeSweet: String? = null
    var bestFrequency: String? = null
    var bestRangeMax: String? = null
    var bestVelocityMax: String? = null
    var bestVelocityStrike: String? = null
    var bestTrajectorySweet: String? = null

    var meanStrikePower: String? = null
    var meanStrikeSweet: String? = null
    var meanFrequency: String? = null
    var meanRangeMax: String? = null
    var meanVelocityMax: String? = null
    var meanVelocityStrike: String? = null
    var meanTrajectorySweet: String? = null

    var frequency: String? = null
    var holdType: String? = null

}
