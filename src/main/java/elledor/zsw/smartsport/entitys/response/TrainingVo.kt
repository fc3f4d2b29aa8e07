/*
 * Short training summary; score is text here, unlike the Int score in TrainingDetailVo.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class TrainingVo : Serializable {
    var score: String? = null
    var id: String? = null
    var createTime: String? = null
    var trainingId: String? = null
}
