/*
 * Holds one page of comments with its page number and size.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

/**
 * 评论列表的VO
 */
class CommentListVo : Serializable {

    var pageNow: Int? = null
    var pageSize: Int? = null
    var data: List<CommentVo>? = null


}
