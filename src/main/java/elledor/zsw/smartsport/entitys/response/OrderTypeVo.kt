/*
 * Holds a key and value string pair, both set by the constructor and nullable.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class OrderTypeVo(//订单状态值
    var key: String?,//订单状态文字
    var value: String?
) : Serializable
