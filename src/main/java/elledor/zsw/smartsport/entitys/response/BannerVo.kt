/*
 * Holds one banner entry as nullable fields; being Serializable, an instance can be passed whole.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class BannerVo : Serializable {
    var createTime: String? = null
    var dataKey: String? = null
    var dataValue: String? = null
    var id: String? = null
    var image: String? = null
    var orderNum: Int? = null
    var status: Int? = null
    var updateTime: String? = null
}
