/*
 * Serializable record of one training session's statistics, giving a best and a mean value for
 * each measure together with ids, raw training data, a frequency array string, the creation time
 * and the account. Numeric fields default to zero, so a value missing from the source cannot be
 * told apart from a real zero, while the string fields stay null when absent.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

/**
 * Speeds, ranges and frequencies are Double; power, sweet-spot and trajectory values are Int.
 */
class TrainingDetailVo : Serializable {

    /**
     * Nullable, unlike the numeric fields below.
     */
    var id: String? = null

    /**
     * 分数
     */
    var score: Int = 0

    /**
     * 控球次数
     */
    var hitCount: Int = 0

    /**
     * 带球最大速度
     */
    var bestVelocityMax: Double = 0.toDouble()

    /**
     * 平均带球最大速度
     */
    var meanVelocityMax: Double = 0.toDouble()

    /**
     * 带球最大范围
     */
    var bestRangeMax: Double = 0.toDouble()

    /**
     * 平均带球最大范围
     */
    var meanRangeMax: Double = 0.toDouble()

    /**
     * 踢球最大速度
     */
    var bestVelocityStrike: Double = 0.toDouble()

    /**
     * 平均踢球最大速度
     */
    var meanVelocityStrike: Double = 0.toDouble()

    /**
     * 击球最大力量
     */
    var bestStrikePower: Int = 0

    /**
     * 平均击球最大力量
     */
    var meanStrikePower: Int = 0

    /**
     * 击球甜点
     */
    var bestStrikeSweet: Int = 0

    /**
     * 平均击球甜点
     */
    var meanStrikeSweet: Int = 0

    /**
     * 甜点轨迹
     */
    var bestTrajectorySweet: Int = 0

    /**
     * 平均甜点轨迹
     */
    var meanTrajectorySweet: Int = 0

    /**
     * 击球频率--Hz
     */
    var bestFrequency: Double = 0.toDouble()

    /**
     * 平均击球频率--Hz
     */
    var meanFrequency: Double = 0.toDouble()

    /**
     * 训练id
     */
    var trainingId: String? = null

    /**
     * 训练数据
     */
    var trainingData: String? = null

    /**
     * 频率数组
     */
    var frequency: String? = null

    /**
     * 创建时间
     */
    var createTime: String? = null

    /**
     * 会员编号
     */
    var accountId: String? = null
}
