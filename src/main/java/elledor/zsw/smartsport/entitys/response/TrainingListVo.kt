/*
 * One page of training summaries with its page size and current page number.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class TrainingListVo : Serializable {
    var data: List<TrainingVo>? = null
    var pageSize: Int = 0
    var pageNow: Int = 0
}
