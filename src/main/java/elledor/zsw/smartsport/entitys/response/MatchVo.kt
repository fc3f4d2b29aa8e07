/*
 * Holds a match's id, texts and image; it does not implement Serializable.
 */
package elledor.zsw.smartsport.entitys.response

class MatchVo {

    var id: String? = null//比赛主键ID

    var shortInfo: String? = null//比赛的简单信息

    var info: String? = null//比赛的详细信息

    var image: String? = null//比赛展示图
}
