/*
 * Holds one comment's text and creation time with its account, avatar, nickname and publish ids,
 * all as nullable strings.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

/**
 * 评论的信息
 */
class CommentVo : Serializable {

    var accountId: String? = null
    var atAccountId: String? = null
    var avatar: String? = null
    var comment: String? = null
    var createTime: String? = null
    var id: String? = null
    var nickname: String? = null
    var publishId: String? = null

}
