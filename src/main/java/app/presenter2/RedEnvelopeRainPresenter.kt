/*
 * Fetches a red-envelope rain and submits a retrieve request whose coin total comes from redPacks,
 * both signed with the stored account id and token. Results go out through LiveData rather than
 * view callbacks: rainLive gets the parsed rain payload, retrieveLive a success flag with the coin
 * sum. Nothing here adds to redPacks; entries arrive only through the list getRedPacks returns.
 * retrieveRedEnvelopes must therefore run after callers have filled it.
 */
package app.presenter2

import androidx.lifecycle.MutableLiveData
import app.contract.RedEnvelopeView
import app.network.request.ApiRequest
import app.network.request.BasePresenter2
import kotlin.Pair
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.baselibrary.util.system.SignUtil
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.other.RedPackVo
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.request.RedEnvelopeRetrieveReq
import elledor.zsw.smartsport.entitys.response.RedEnvelopeRainVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class RedEnvelopeRainPresenter(view: RedEnvelopeView) :
    BasePresenter2<RedEnvelopeView, BaseResponse>(view) {

  private val rainLive = MutableLiveData<RedEnvelopeRainVo>()
  private val retrieveLive = MutableLiveData<Pair<Boolean, Int>>()
  private val redPacks = ArrayList<RedPackVo>()

  fun getRedPacks(): ArrayList<RedPackVo> = redPacks

  fun getRainLive(): MutableLiveData<RedEnvelopeRainVo> = rainLive

  fun getRetrieveLive(): MutableLiveData<Pair<Boolean, Int>> = retrieveLive

  fun requestRedEnvelopeRain() {
    val model = BaseModel().apply {
      accountId = SpUtil.getAccountId()
      token = SpUtil.getToken()
    }
    val map = model.toMap()
    val sign = SignUtil.generateApiSign(map, model.accountId ?: "")
    if (!sign.isNullOrEmpty()) {
      model.sign = sign
    }
    val request = ApiRequest(
        Constant.RED_ENVELOPE_RAIN,
        "redenvelope",
        model,
        false
    ).apply {
      setType(1048577)
    }
    sendRequest(request)
  }

  override fun onResponse(response: BaseResponse?, url: String) {
    when (url) {
      Constant.RED_ENVELOPE_RAIN -> {
        view?.disDialog()
        // Parses extraMessage whatever the response code and posts with setValue, so responses
        // must be delivered on the main thread.
        JsonUtil.getObjectFromObject(
            response?.extraMessage,
            RedEnvelopeRainVo::class.java
        ).let {
          rainLive.setValue(it)
        }
      }

      Constant.RED_ENVELOPE_RETRIEVE -> {
        view?.disDialog()
        // On a 200 code, reports true with the coin total of redPacks at response time; else shows
        // the server message.
        if (response?.code != 200) {
          view?.showDialog(1, "领取红包失败", response?.message)
          return
        }
        // Sums the coins again at response time, so if redPacks changed after sending, the
        // reported total can differ. Example: packs of 3 and 5 coins report Pair(true, 8).
        var count = 0
        redPacks.forEach { count += it.coin }
        retrieveLive.setValue(Pair(true, count))
      }
    }
  }

  override fun onError(msg: String?, url: String, loadOver: Boolean) {
    super.onError(msg, url, loadOver)
  }

  fun retrieveRedEnvelopes() {
    // With no packs, nothing is sent and neither LiveData fires.
    if (redPacks.isEmpty()) return
    var totalCoin = 0
    redPacks.forEach { totalCoin += it.coin }
    val model: BaseModel = RedEnvelopeRetrieveReq(totalCoin).apply {
      accountId = SpUtil.getAccountId()
      token = SpUtil.getToken()
    }
    // 生成签名
    val map = model.toMap()
    // Falls back to an empty account id; a blank sign leaves model.sign unset, whereas the other
    // signers only skip null or empty ones.
    val sign = SignUtil.generateApiSign(map, model.accountId ?: "")
    if (!sign.isNullOrBlank()) {
      model.sign = sign
    }
    val request = ApiRequest(
        Constant.RED_ENVELOPE_RETRIEVE,
        "redEnvelopeRetrieve",
        model,
        false
    ).apply {
      setType(1048577)
    }
    sendRequest(request)

  }

}
