package elledor.zsw.smartsport.entitys.other

import android.net.Uri
import java.io.Serializable

/**
 * Description:图片实体
 */
class PicDto(var uri: Uri?, var url: String = "") : Serializable {
}
