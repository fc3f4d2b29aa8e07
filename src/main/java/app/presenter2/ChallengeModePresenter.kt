/*
 * Builds four account-scoped requests for the challenge screen, each a BaseModel filled with the
 * stored account id and token, and passes them to sendRequest. Replies come back to onResponse,
 * which switches on the same Constant url, dismisses the dialog, converts extraMessage with
 * JsonUtil and calls ChallengeModeView. Only the coin-retrieve request is signed, and it is also
 * the only one using CacheMode.DEFAULT instead of the cache fallback. storeRoundTimes is a
 * separate path that keeps round-to-times pairs a caller passes in, which getRoundTimes reads
 * back.
 */
package app.presenter2

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.contract.ChallengeModeView
import app.network.request.ApiRequest
import app.network.request.BasePresenter2
import com.lzy.okgo.cache.CacheMode
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.baselibrary.util.system.SignUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.other.ChallengeModeVo
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.ChallengeModeListResp
import elledor.zsw.smartsport.entitys.response.ChallengeModeResp
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.entitys.response.RoundDetail
import elledor.zsw.smartsport.entitys.response.RoundDetailsResp
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class ChallengeModePresenter(view: ChallengeModeView) :
        BasePresenter2<ChallengeModeView, BaseResponse>(view) {

    var challengeModeResp: ChallengeModeResp? = null
    private val roundLive = MutableLiveData<Int>()
    private val timesLive = MutableLiveData<Int>()
    private var flagLive = MutableLiveData<Boolean>()
    /**
     * Maps round number to times; this class only adds or overwrites entries, so a later detail
     * for the same round replaces the earlier one.
     */
    private val roundTimes = HashMap<Int, Int>()

    // 请求获取挑战模式列表
    fun requestChallengeModes() {
        // Every request here carries the stored account id and token, and its url constant is the
        // key onResponse matches on.
        val model = BaseModel().apply {
            this.accountId = SpUtil.getAccountId()
            this.token = SpUtil.getToken()
        }
        val request = ApiRequest(
                Constant.GET_CHALLENGE_MODE,
                "list",
                model,
                false
        ).apply {
            // Same type value as requestRoundStatus; the signed coin request uses a different one.
            setType(1048576)
            // Tries the network first and reads cached data only when the request fails, so a
            // previously loaded list can still arrive.
            setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
        }
        sendRequest(request)
    }

    // 请求个人信息
    fun requestPersonalInfo() {
        val model = BaseModel().apply {
            this.accountId = SpUtil.getAccountId()
            this.token = SpUtil.getToken()
        }
        // Unlike the other reads, this one sets no type, and its last constructor argument is
        // true.
        val request = ApiRequest(
                Constant.PERSONAL_INFO,
                "account",
                model,
                true
        ).apply {
            setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
        }
        sendRequest(request)
    }

    // 请求获取round详情
    fun requestRoundStatus() {
        val model = BaseModel().apply {
            this.accountId = SpUtil.getAccountId()
            this.token = SpUtil.getToken()
        }
        val request = ApiRequest(
                Constant.GET_ROUND_STATUS,
                "roundStatus",
                model,
                false
        ).apply {
            setType(1048576)
            setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
        }
        sendRequest(request)
    }

    // 提交游戏币提取请求
    fun requestCoinRetrieve(round: Int?, times: Int?) {
        val model = BaseModel().apply {
            accountId = SpUtil.getAccountId()
            token = SpUtil.getToken()
            // Set before toMap is called, so they can be part of the map that is signed; null
            // values are passed through unchanged.
            this.round = round
            this.times = times
        }
        // 生成签名
        val map = model.toMap()
        // A null account id signs with an empty key, and a null or empty sign leaves model.sign
        // unset rather than sending it empty.
        val sign = SignUtil.generateApiSign(map, model.accountId ?: "")
        if (!sign.isNullOrEmpty()) {
            model.sign = sign
        }
        val request = ApiRequest(
                Constant.SUBMIT_COIN_RETRIEVE,
                "coinRetrieve",
                model,
                false
        ).apply {
            // This write uses CacheMode.DEFAULT, so it does not get the read-cache-on-failure
            // fallback the three reads use.
            setType(1048577)
            setCacheMode(CacheMode.DEFAULT)
        }
        sendRequest(request)
    }

    /**
     * Skips details where round or times is null, so the !! below cannot throw; a null list does
     * nothing. Example: details 1→3, 2→null, 1→5 leave {1=5}.
     */
    fun storeRoundTimes(details: List<RoundDetail>?) {
        details?.let { list ->
            list.filter { it.round != null && it.times != null }
                    .forEach {
                        val round = it.round
                        val times = it.times
                        roundTimes[round!!] = times!!
                    }
        }
    }

    /**
     * Dismisses the dialog for every url first; a null response counts as failure because the
     * null-safe code comparison yields false.
     */
    override fun onResponse(response: BaseResponse?, url: String) {
        view?.disDialog()
        // Urls without a branch, including the coin-retrieve one, get no view call beyond that
        // dismissal.
        when (url) {
            Constant.PERSONAL_INFO -> {
                val isSuccessful = response?.code == 200
                if (isSuccessful) {
                    view?.disDialog()
                    // The cast throws if conversion yields null or another type; this branch has
                    // no surrounding try.
                    JsonUtil.getObjectFromObject(
                            response!!.extraMessage,
                            PersonalInfoVo::class.java
                    ).let {
                        view?.showPersonalInfo(it as PersonalInfoVo)
                    }
                } else {
                    // On failure the server message is shown under a fixed title; it is null when
                    // the response itself was null.
                    view?.showDialog(
                            1,
                            "获取用户信息失败",
                            response?.message
                    )
                }
            }
            Constant.GET_CHALLENGE_MODE -> {
                val isSuccessful = response?.code == 200
                if (isSuccessful) {
                    // extraMessage is turned back into a string and parsed; a blank payload shows
                    // nothing, and any parse or cast exception is printed and swallowed, leaving
                    // the view unchanged.
                    val data = response!!.extraMessage?.toString()
                    try {
                        if (!data.isNullOrBlank()) {
                            val listResp =
                                    JsonUtil.getObject(
                                            data,
                                            ChallengeModeListResp::class.java
                                    ) as ChallengeModeListResp
                            // Each row pairs a group number with its label; the third argument is
                            // 1 for a mode row and 0 for a separator row, which carries no
                            // response.
                            val modeVoList = ArrayList<ChallengeModeVo>()
                            var group = 1
                            // Example: 6 rounds yield modes 1–4 in group 1, a group-1 separator,
                            // then modes 5 and 6 in group 2 with no separator after them. An
                            // element that is not a ChallengeModeResp throws into the catch.
                            listResp.rounds?.forEachIndexed { index, any ->
                                val challengeModeResp = any as ChallengeModeResp
                                modeVoList.add(
                                        ChallengeModeVo(
                                                group,
                                                "第${group}组",
                                                1,
                                                challengeModeResp
                                        )
                                )
                                // every four modes are followed by a group separator
                                if ((index + 1) % 4 == 0) {
                                    modeVoList.add(
                                            ChallengeModeVo(
                                                    group,
                                                    "第${group}组",
                                                    0,
                                                    null
                                            )
                                    )
                                    // Incremented only after a separator, so each separator keeps
                                    // the number of the group it closes.
                                    group++
                                }
                            }
                            view.showChallengeModes(modeVoList)
                        }
                    } catch (t: Exception) {
                        t.printStackTrace()
                    }
                }
            }

            Constant.GET_ROUND_STATUS -> {
                // Logs the raw payload before the code is checked, for failures too.
                Log.d("ZhaoMing", "data = ${response?.extraMessage}")
                val isSuccessful = response?.code == 200
                if (isSuccessful) {
                    val data = response!!.extraMessage?.toString()
                    try {
                        // Unlike the mode list, a blank payload still calls the view, with an
                        // empty list; a null roundDetail from a parsed payload is passed on as is.
                        if (!data.isNullOrBlank()) {
                            val detailsResp =
                                    JsonUtil.getObject(
                                            data,
                                            RoundDetailsResp::class.java
                                    ) as RoundDetailsResp
                            view.showRoundDetails(detailsResp.roundDetail)
                        } else {
                            view.showRoundDetails(emptyList())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            else -> {
            }
        }
    }

    /**
     * Returns the map itself, not a copy, so callers see later storeRoundTimes updates and can
     * modify it.
     */
    fun getRoundTimes() = roundTimes

    /**
     * These getters hand out the MutableLiveData instances themselves, so observers and writers
     * share the same objects.
     */
    fun getTimesLive() = timesLive

    fun getFlagLive() = flagLive

    fun getRoundLive() = roundLive
}
