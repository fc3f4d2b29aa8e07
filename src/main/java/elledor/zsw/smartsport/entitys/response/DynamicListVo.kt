/*
 * Wraps one page of DynamicVo items with nullable page size and number.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class DynamicListVo : Serializable {
    var data: List<DynamicVo>? = null

    var pageSize: Int? = null

    var pageNow: Int? = null


}
