/*
 * Wraps one page of LikeVo entries with nullable page size and number.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class LikeListVo : Serializable {
    var data: List<LikeVo>? = null

    var pageSize: Int? = null

    var pageNow: Int? = null
}
