package elledor.zsw.smartsport.util.extensions

import android.widget.TextView

/**
 * Sets the text colour from a colour value (not a resource id).
 */
fun TextView.setTextColor(color: Int) {
    this.setTextColor(color)
}
