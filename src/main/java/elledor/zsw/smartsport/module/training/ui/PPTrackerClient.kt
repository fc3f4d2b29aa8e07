/*
 * Forwards ball-tracking callbacks to the Handler passed in, turning each one into a Message so
 * that the handler's own thread processes it later. Position updates go out with what 1 and a
 * BallTrackData, and bounce results go out with what 2 and a PlacementData. The companion init
 * loads the OpenCV natives before any instance can be created.
 */
package elledor.zsw.smartsport.module.training.ui

import android.os.Handler
import android.os.Message
import android.util.Log
import org.opencv.android.OpenCVLoader
import pingpong.tracking.TrackListener

class PPTrackerClient(private val handler: Handler): TrackListener {
    companion object {
        init {
            // Runs once, when the class is first used and before any instance exists: loads the
            // OpenCV natives that BallTracker needs.
            OpenCVLoader.initDebug()
        }
    }

    /**
     * Carries one position callback as it was given; pos keeps the caller's array reference.
     */
    data class BallTrackData(
        val pos: IntArray? = null,
        val num: Int = 0,
        val width: Int = 0
    ) {
        // Arrays are compared by content
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as BallTrackData
            if (pos != null) {
                if (other.pos == null) return false
                if (!pos.contentEquals(other.pos)) return false
            } else if (other.pos != null) return false
            if (num != other.num) return false
            return width == other.width
        }

        override fun hashCode(): Int {
            // A null pos hashes as 0, which matches equals treating two null arrays as equal.
            var result = pos?.contentHashCode() ?: 0
            result = 31 * result + num
            result = 31 * result + width
            return result
        }
    }

    data class PlacementData(
        val x: Double = 0.0,
        val y: Double = 0.0,
        val velocityStart: Double = 0.0,
        val velocityFinal: Double = 0.0,
        val strikeFlag: Boolean = false
    )

    override fun onPositions(pos: IntArray, num: Int, width: Int): Int {
        val trackBallData = BallTrackData(pos, num, width)
        // 1: ball track message
        val msg: Message = handler.obtainMessage(1)
        msg.obj = trackBallData
        /**
         * sendMessage only queues the message, so this method returns before the handler runs.
         */
        handler.sendMessage(msg)
        return 0
    }

    override fun onBounce(x: Double, y: Double, finalVel: Double, startVel: Double, strikeFlag: Boolean): Int {
        Log.d("PingPangTrackerClient", "updatePingpangPlacement(x=$x, y=$y, finalVel=$finalVel, startVel=$startVel, strikeFlag=$strikeFlag)")
        // The callback passes finalVel before startVel, but PlacementData takes the start velocity
        // first, so the arguments are reordered here to put each value in the field of its name.
        val placementData = PlacementData(x, y, startVel, finalVel, strikeFlag)
        // 2: placement message
        val msg: Message = handler.obtainMessage(2)
        msg.obj = placementData
        handler.sendMessage(msg)
        return 0
    }
}
