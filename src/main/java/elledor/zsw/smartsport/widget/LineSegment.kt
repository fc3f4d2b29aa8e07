/*
 * Mutable endpoint pair that PointUtils uses for its segment intersection tests.
 */
package elledor.zsw.smartsport.widget

import android.graphics.PointF

data class LineSegment(var start: PointF, var end: PointF)
