package elledor.zsw.smartsport.util.blue

import elledor.zsw.smartsport.util.common.Constant
import java.io.Serializable
import java.util.Locale

/**
 * One analysed stroke of a training session, as the server keeps it in a session's trainingData
 * (a JSON array of these). The companion turns the values into a short coaching comment for each
 * of the six metrics of the training item screen.
 *
 * Sweet-zone values (iStrikeSweet, iTrajectorySweet) are rates from 0 to 100, frequencies are
 * strokes per minute.
 */
class TrainData : Serializable {
    /** 轨迹甜区: how steady the swing path was, 0 to 100. */
    var iTrajectorySweet: Int = 0
    /** 球拍甜区: how well the ball met the racket's sweet spot, 0 to 100. */
    var iStrikeSweet: Int = 0
    /** 击球力量 */
    var uStrikePower: Int = 0
    /** 动作幅度: the largest swing range. */
    var fRangeMax: Double = 0.0
    /** Racket speed at the moment of impact. */
    var fVelocityStrike: Double = 0.0
    /** Highest racket speed of the stroke. */
    var fVelocityMax: Double = 0.0
    /** Training load of the stroke. */
    var uPlayLoad: Int = 0
    var iScore: Int = 0
    /** The stroke type; Constant.getActionType names it. */
    var sActionType: String? = null

    companion object {
        /** Sweet-zone rates from here up are good. */
        private const val SWEET_GOOD = 80
        /** Sweet-zone rates below this need work. */
        private const val SWEET_FAIR = 60
        /** Strokes per minute from here up are a fast pace. */
        private const val PACE_FAST = 50.0
        /** Strokes per minute below this are a slow pace. */
        private const val PACE_SLOW = 30.0

        @JvmStatic
        fun trajectoryComment(trajectorySweet: Int, frequency: Double): String {
            val path = when {
                trajectorySweet >= SWEET_GOOD -> "挥拍轨迹稳定，动作一致性好"
                trajectorySweet >= SWEET_FAIR -> "挥拍轨迹基本稳定，个别动作有变形"
                else -> "挥拍轨迹变化较大，动作还不够稳定"
            }
            return if (trajectorySweet < SWEET_FAIR && frequency >= PACE_FAST) {
                "$path，可以适当放慢击球节奏，先把动作做稳。"
            } else {
                "$path。"
            }
        }

        @JvmStatic
        fun sweetComment(strikeSweet: Int): String = when {
            strikeSweet >= SWEET_GOOD -> "击球点稳定落在球拍甜区，击球质量高，继续保持。"
            strikeSweet >= SWEET_FAIR -> "多数击球落在甜区附近，注意击球时机，用球拍中心触球。"
            else -> "击球点偏离球拍甜区较多，建议放慢节奏，先找准触球位置。"
        }

        @JvmStatic
        fun frequencyComment(frequency: Double): String = when {
            frequency <= 0.0 -> "本次训练没有记录到有效的击球频率。"
            frequency >= PACE_FAST -> "击球节奏很快，注意每一拍动作都要完整还原。"
            frequency >= PACE_SLOW -> "击球节奏适中，可以在保持质量的前提下逐步加快。"
            else -> "击球节奏偏慢，可以加强连续击球练习，提高衔接速度。"
        }

        @JvmStatic
        fun powerComment(strikePower: Int, strikeSweet: Int, trajectorySweet: Int): String = when {
            strikePower <= 0 -> "本次训练没有记录到有效的击球力量。"
            strikeSweet < SWEET_FAIR -> "击球点不够集中，力量没有充分传到球上，先提高甜区击球率。"
            trajectorySweet < SWEET_FAIR -> "发力受动作稳定性影响，保持挥拍轨迹一致能让发力更充分。"
            else -> "发力集中，力量与控制兼顾，继续保持。"
        }

        @JvmStatic
        fun rangeComment(actionType: String, rangeMax: Double): String {
            if (rangeMax <= 0.0) {
                return "本次训练没有记录到有效的动作幅度。"
            }
            return "${Constant.getActionType(actionType)}的最大动作幅度为${format(rangeMax)}，" +
                    "幅度过大影响还原速度，过小则发力不足，保持幅度稳定最重要。"
        }

        @JvmStatic
        fun velocityComment(velocityMax: Double, rangeMax: Double, trajectorySweet: Int, frequency: Double): String = when {
            velocityMax <= 0.0 -> "本次训练没有记录到有效的挥拍速度。"
            trajectorySweet < SWEET_FAIR -> "挥拍速度快但轨迹不够稳定，先保证动作稳定再追求速度。"
            rangeMax > 0.0 && frequency >= PACE_FAST -> "快节奏下仍保持了挥拍速度，动作连贯。"
            else -> "挥拍速度与动作稳定性配合良好，可以尝试在更快的节奏中保持速度。"
        }

        private fun format(value: Double): String = String.format(Locale.US, "%.2f", value)
    }
}
