/*
 * Serializable holder for an image view, an index, a string list and image views; every field
 * starts null.
 */
package elledor.zsw.smartsport.entitys.other

import android.widget.ImageView
import java.io.Serializable

class TransfereeDto : Serializable {
    var view: ImageView? = null
    var index: Int? = null
    var list: List<String>? = null
    var images: List<ImageView>? = null
}
