/*
 * Wraps one page of MessageVo entries with nullable page number and size.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class MessageListVo : Serializable {
    var data: List<MessageVo>? = null
    var pageNow: Int? = null
    var pageSize: Int? = null
}
