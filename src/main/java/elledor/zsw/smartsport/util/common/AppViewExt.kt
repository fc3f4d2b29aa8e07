package elledor.zsw.smartsport.util.common

import android.view.View

/**
 * Turns one Boolean into VISIBLE or GONE, so a hidden view also gives up its layout space.
 */
fun View.isVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
