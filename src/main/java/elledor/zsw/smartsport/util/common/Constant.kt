package elledor.zsw.smartsport.util.common

import com.dhs.tennis.R
import elledor.zsw.smartsport.database.vo.SaveActionDB
import elledor.zsw.smartsport.database.vo.TrainingDB
import elledor.zsw.smartsport.entitys.request.BaseModel
import kotlin.math.roundToInt

/**
 * Addresses of the app's API and web pages, and small helpers around them.
 *
 * The server's base address is one setting: the Java system property api.base
 * (e.g. -Dapi.base=http://127.0.0.1:8089), default http://127.0.0.1:8089/. Every URL below is
 * distinct, because presenters route replies by URL. The stand-in server in stubs/server answers
 * all of them.
 */
object Constant {

    /** Base address of the API server, always ending with "/". */
    val BASE_URL: String = System.getProperty("api.base", "http://127.0.0.1:8089/")!!.let {
        if (it.endsWith("/")) it else "$it/"
    }

    private fun api(path: String) = BASE_URL + "api/" + path

    // ---- account ----
    val LOGIN = api("account/login")
    val LOGIN_QQ = api("account/login_qq")
    val LOGIN_WX = api("account/login_wx")
    val REGISTER = api("account/register")
    val FORGET = api("account/forget")
    val BIND_PHONE = api("account/bind_phone")
    val BIND_QQ = api("account/bind_qq")
    val BIND_WX = api("account/bind_wx")
    val BIND_BAT = api("account/bind_bat")
    val PERSONAL_INFO = api("account/info")
    val PERSONAL_UPDATE = api("account/update")
    val UPDATE_AVATAR = api("account/avatar")
    val initialize = api("account/initialize")
    val DELETE_ACCOUNT = api("account/delete")
    val CAPTCHA = api("captcha/register")
    val CAPTCHA_FORGET = api("captcha/forget")

    // ---- other users ----
    val USER_INFO = api("user/info")
    val LOCATION = api("user/location")
    val BLACK_LIST = api("blacklist/list")
    val BLACK_ADD = api("blacklist/add")
    val BLACK_DELETE = api("blacklist/delete")

    // ---- common ----
    val DATABASE = api("common/database")
    val UPDATE = api("common/update")
    val GET_APP_CONFIG_DATA = api("common/app_config")
    val FEEDBACK = api("common/feedback")
    val UPLOAD_IMAGE = api("upload/image")
    val UPLOAD_VIDEO = api("upload/video")

    // ---- home, messages ----
    val MAIN = api("home/main")
    val MATCH_DETAIL = api("home/match")
    val MESSAGE_LIST = api("message/list")
    val MESSAGE_READ = api("message/read")

    // ---- posts ----
    val MY_DYNAMIC = api("dynamic/mine")
    val DYNAMIC_DETAIL = api("dynamic/detail")
    val DYNAMIC_LIKE = api("dynamic/likes")
    val DYNAMIC_COMMENT = api("dynamic/comments")
    val DYNAMIC_LIKE_IT = api("dynamic/like")
    val DYNAMIC_COMMENT_IT = api("dynamic/comment")
    val PUBLISH = api("dynamic/publish")
    val PUBLISH_VIDEO = api("dynamic/publish_video")

    // ---- check-in ----
    val SIGN = api("sign/do")
    val SIGN_LIST = api("sign/list")

    // ---- training ----
    val TRAINING_LIST = api("training/list")
    val TRAINING_DETAIL = api("training/detail")
    val SAVE_TRAINING = api("training/save")
    val USER_BEST = api("training/best")
    val SAVE_ACTION = api("action/save")
    val ACTION_ALL = api("action/all")

    // ---- challenge, coins, coupons ----
    val GET_CHALLENGE_MODE = api("challenge/rounds")
    val GET_ROUND_STATUS = api("challenge/status")
    val SUBMIT_COIN_RETRIEVE = api("challenge/coin")
    val RED_ENVELOPE_RAIN = api("redenvelope/config")
    val RED_ENVELOPE_RETRIEVE = api("redenvelope/retrieve")
    val SYSTEM_COUPONS = api("coupon/system")
    val USER_COUPONS = api("coupon/mine")

    // ---- web pages ----
    val CREDITS = BASE_URL + "h5/credits"
    val MALL = BASE_URL + "h5/mall"
    val SHARE = BASE_URL + "h5/share"
    /** Help pages of the six training measures (see TrainingItemActivity). */
    val URL_2 = BASE_URL + "h5/help/2"
    val URL_3 = BASE_URL + "h5/help/3"
    val URL_4 = BASE_URL + "h5/help/4"
    val URL_5 = BASE_URL + "h5/help/5"
    val URL_6 = BASE_URL + "h5/help/6"
    val URL_7 = BASE_URL + "h5/help/7"

    /** App key of the chat service's peer app and the QQ app id: settings, empty when not set. */
    val IM_KEY: String = System.getProperty("im.key", "")!!
    val QQ_ID: String = System.getProperty("qq.id", "")!!

    /**
     * URL of an uploaded file: the server returns a relative path from UPLOAD_IMAGE; a value that
     * is already a URL (third-party avatars, or a path passed through here before) stays as it is.
     */
    fun getPic(path: String?): String {
        if (path.isNullOrBlank()) return ""
        if (path.startsWith("http://") || path.startsWith("https://")) return path
        return BASE_URL + "file/" + path.trimStart('/')
    }

    /** URL of an uploaded video; the same file route as pictures. */
    fun getVideo(path: String?): String = getPic(path)

    /** Body of SAVE_TRAINING for a training kept locally until uploaded. */
    fun getTrainBody(db: TrainingDB): BaseModel = BaseModel().apply {
        accountId = db.accountId
        token = db.token
        trainingId = db.trainingId
        trainingData = db.trainingData
        hitCount = db.hitCount
        score = db.score
        frequency = db.frequency
        bestVelocityMax = db.bestVelocityMax
        bestTrajectorySweet = db.bestTrajectorySweet
        bestVelocityStrike = db.bestVelocityStrike
        bestStrikeSweet = db.bestStrikeSweet
        bestStrikePower = db.bestStrikePower
        bestRangeMax = db.bestRangeMax
        bestFrequency = db.bestFrequency
        meanVelocityMax = db.meanVelocityMax
        meanTrajectorySweet = db.meanTrajectorySweet
        meanVelocityStrike = db.meanVelocityStrike
        meanStrikeSweet = db.meanStrikeSweet
        meanStrikePower = db.meanStrikePower
        meanRangeMax = db.meanRangeMax
        meanFrequency = db.meanFrequency
    }

    /** Body of SAVE_ACTION for a learned action kept locally until uploaded. */
    fun getActionBody(db: SaveActionDB): BaseModel = BaseModel().apply {
        accountId = db.accountId
        token = db.token
        dataVersion = db.dataVersion
        holdType = db.holdType
        actionType = db.actionType
        trainingData = db.trainingData
    }

    private val actionTypes = mapOf(
        "0" to "未识别动作", "1" to "正手攻球", "2" to "反手攻球", "3" to "正手拉球",
        "4" to "反手拉球", "5" to "正手搓球", "6" to "反手搓球"
    )

    /** Name of a stroke type; a value that is not a known code is shown as it is. */
    fun getActionType(type: String?): String =
        if (type.isNullOrBlank()) actionTypes["0"]!! else actionTypes[type.trim()] ?: type

    fun getActionType(type: Int): String = getActionType(type.toString())

    /** Share of strokes whose ball path crossed the sweet zone of the table, in percent. */
    fun getTrajectorySweet(value: Int): String = "$value%"

    fun getTrajectorySweet(value: String?): String = getTrajectorySweet(toPercent(value))

    /** Share of strokes that met the racket's sweet spot, in percent. */
    fun getStrikeSweet(value: Int): String = "$value%"

    fun getStrikeSweet(value: String?): String = getStrikeSweet(toPercent(value))

    private fun toPercent(value: String?): Int = value?.trim()?.toDoubleOrNull()?.roundToInt() ?: 0

    /** Battery icon for a charge level in percent (0..100), in five steps. */
    fun getCellImage(cell: Int): Int = when {
        cell <= 10 -> R.mipmap.ic_cell_0
        cell <= 35 -> R.mipmap.ic_cell_1
        cell <= 60 -> R.mipmap.ic_cell_2
        cell <= 85 -> R.mipmap.ic_cell_3
        else -> R.mipmap.ic_cell_4
    }

    fun getCellImage(cell: Byte): Int = getCellImage(cell.toInt())
}
