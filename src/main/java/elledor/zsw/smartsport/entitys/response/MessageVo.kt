/*
 * Holds one message with title, short and full text, creation time and read flag.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class MessageVo : Serializable {
    var id: String? = null

    var title: String? = null

    var shortInfo: String? = null

    var info: String? = null

    var createTime: String? = null

    var isRead: Int? = null
}
