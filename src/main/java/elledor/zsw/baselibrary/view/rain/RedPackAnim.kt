/*
 * Moves a view along a path on each animation frame, turning it in step with the interpolated
 * time.
 */
package elledor.zsw.baselibrary.view.rain

import android.graphics.Path
import android.graphics.PathMeasure
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

class RedPackAnim(
    val path: Path,
    val rotation: Float,
    val view: View
) : Animation() {
    val pathMeasure: PathMeasure = PathMeasure(path, false)
    val point = FloatArray(8)
    val tan = FloatArray(8)

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {

        pathMeasure.getPosTan(interpolatedTime * pathMeasure.length, point, tan)
        // Subtracting half the measured width centres the view on the path point, while y puts its
        // top edge there.
        view.x = point[0] - view.measuredWidth / 2
        view.y = point[1]
        view.rotation = rotation * interpolatedTime
    }
}
