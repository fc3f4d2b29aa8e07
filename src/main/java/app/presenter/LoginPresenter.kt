/*
 * Validates login input, sends the login request and handles replies for login, personal info and
 * app configuration. Replies under the LOGIN, LOGIN_QQ and LOGIN_WX flags share one path that
 * saves account fields and two derived booleans through SpUtil before notifying the view. Personal
 * info is published through the LiveData returned by getPersonalInfo. The configuration reply
 * decrypts an app key and secret with the key passed to setPrivateKey, stores them and initializes
 * sharing, so setPrivateKey must run before that reply arrives.
 */
package app.presenter

import androidx.lifecycle.MutableLiveData
import app.network.request.ApiRequest
import app.network.request.BasePresenter2
import app.contract.LoginView
import java.security.KeyPair
import java.util.Base64
import elledor.zsw.baselibrary.util.common.CheckUtil
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.baselibrary.util.key.RSAUtils
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.smartsport.base.BaseApplication
import elledor.zsw.smartsport.base.MyApplication
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.DHSAppKeyVo
import elledor.zsw.smartsport.entitys.response.LoginVo
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class LoginPresenter(view: LoginView) :
    BasePresenter2<LoginView?, BaseResponse>(view) {
    /**
     * Holds null after a failed personal-info reply, so observers must handle null values.
     */
    private val personalInfo: MutableLiveData<PersonalInfoVo>
    private var autoLogin = false
    private var privateKey: String? = null

    /**获得公钥 */
    var publicKey //公钥
            : String? = null
        private set

    private var keyPair: KeyPair? = null

    fun login(body: BaseModel) {
        if (StringUtils.isBlank(body.phone) || !CheckUtil.isMobileNO(body.phone)) {
            view?.showToast("请输入正确的手机号")
        } else if (StringUtils.isBlank(body.password) || 6 > body.password!!.length || body.password!!.length >= 13) {
            view?.showToast("请输入6~12位的密码")
        } else {
            request(ApiRequest(Constant.LOGIN, "login", body))
        }
    }

    fun isAutoLogin(): Boolean {
        return autoLogin
    }

    fun setAutoLogin(autoLogin: Boolean) {
        this.autoLogin = autoLogin
    }

    fun getPersonalInfo(): MutableLiveData<PersonalInfoVo> {
        return personalInfo
    }

    fun setKeyPair(keyPair: KeyPair?) {
        this.keyPair = keyPair
    }

    fun setPrivateKey(privateKey: String?) {
        this.privateKey = privateKey
    }

    override fun handleResponse(response: BaseResponse, flag: String) {
        if (flag == Constant.LOGIN || flag == Constant.LOGIN_QQ || flag == Constant.LOGIN_WX) {
            val code = response.code
            if (null == code || code != 200) {
                view?.showError(response.message)
            } else {
                val vo: LoginVo =
                    JsonUtil.getObjectFromObject(response.extraMessage, LoginVo::class.java)
                // Written before onLoginSuccess, so the view can read the stored token and account
                // id when it is notified.
                SpUtil.saveString("str_accountId", vo.accountId)
                SpUtil.saveString("str_token", vo.token)
                SpUtil.saveString("str_avatar", vo.avatar)
                SpUtil.saveString("str_nickname", vo.nickname)
                SpUtil.saveString("ppType1", vo.ppType1)
                SpUtil.saveString("ppType2", vo.ppType2)
                // A ppType1 containing 直 sets across to false and any other value sets it true;
                // ppType2 below works the same way with 左 and the right flag.
                if (vo.ppType1.contains("直")) {
                    SpUtil.setAcross(false)
                } else {
                    SpUtil.setAcross(true)
                }
                if (vo.ppType2.contains("左")) {
                    SpUtil.setRight(false)
                } else {
                    SpUtil.setRight(true)
                }
                view?.onLoginSuccess(vo, flag)
            }
        } else if (flag == Constant.PERSONAL_INFO) {
            val code = response.code
            if (null == code || code != 200) {
                personalInfo.setValue(null)
            } else {
                view?.disDialog()
                val vo: PersonalInfoVo =
                    JsonUtil.getObjectFromObject(response.extraMessage,
                        PersonalInfoVo::class.java)
                personalInfo.setValue(vo)
            }
        } else if (flag == Constant.GET_APP_CONFIG_DATA) {
            // A missing code ends handling silently, and a non-200 code also does nothing, unlike
            // the other branches.
            val code = response.code ?: return
            if (code == 200) {
                val appKeyVo =
                    JsonUtil.getObjectFromObject(response.extraMessage,
                        DHSAppKeyVo::class.java)
                // The public key is kept even if decryption below fails, because it is assigned
                // before the try block.
                publicKey = appKeyVo.publicKey
                try {
                    // A null private key falls back to an empty string; parse or decrypt failures
                    // are caught below and printed, leaving the stored id and secret untouched.
                    val key = RSAUtils.obtainPrivateKey(privateKey ?: "")
                    val appKey = RSAUtils.decryptRSA(
                        key,
                        Base64.getDecoder().decode((appKeyVo.appKey ?: "").toByteArray(Charsets.UTF_8))
                    )
                    val appSecret = RSAUtils.decryptRSA(
                        key,
                        Base64.getDecoder().decode((appKeyVo.appSecret ?: "").toByteArray(Charsets.UTF_8))
                    )
                    // Both values must decrypt to non-null bytes before either is saved, so a
                    // partial result stores nothing.
                    if (appKey != null && appSecret != null) {
                        SpUtil.saveString("wx_app_id", String(appKey, Charsets.UTF_8))
                        SpUtil.saveString("wx_app_secret", String(appSecret, Charsets.UTF_8))
                        val application = BaseApplication.context
                        // Sharing is initialized only when the application context is a
                        // MyApplication, after the id and secret are saved.
                        if (application is MyApplication) {
                            application.initShareSdk()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    init {
        personalInfo = MutableLiveData()
    }
}
