/*
 * Hosts the five-tab main screen and, on startup, uploads locally queued training and action
 * records to the server before refreshing the stored action data. initData requests the database,
 * shows the home tab, starts the upload chain, badges unread chat messages and reconnects to a
 * saved Bluetooth address. The chain handles one record at a time. syncPendingData sends the first
 * queued training record, or else the first action record. onSaveSucceeded deletes that record by
 * the id kept in pendingRecordId and calls syncPendingData again. When both queues are empty or a
 * save fails, requestActionAll fetches data that onActionAllLoaded writes to local tables on an IO
 * thread. Tab switching hides and shows fragments found by fixed tags, and EventBus events open
 * the image viewer or close the screen.
 */
package elledor.zsw.smartsport.module.main.ui

import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.UserInfo
import com.dhs.tennis.R
import io.reactivex.schedulers.Schedulers
import app.network.request.ApiRequest
import io.jchat.android.chatting.ChatActivity
import app.databinding.MainBinding
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import elledor.zsw.baselibrary.util.common.PermissionUtil
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.baselibrary.util.system.SignUtil
import elledor.zsw.baselibrary.view.transfer.TransferImage
import elledor.zsw.baselibrary.view.transfer.style.progress.ProgressPieIndicator
import elledor.zsw.smartsport.base.BaseApplication
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.base.MyApplication
import elledor.zsw.smartsport.database.DataDao
import elledor.zsw.smartsport.database.dao.ActionSportDao
import elledor.zsw.smartsport.database.dao.ActionUserDao
import elledor.zsw.smartsport.database.dao.SaveActionDao
import elledor.zsw.smartsport.database.dao.SportDao
import elledor.zsw.smartsport.database.dao.TrainingDao
import elledor.zsw.smartsport.entitys.other.TransfereeDto
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.ActionAllVo
import elledor.zsw.smartsport.module.common.ui.TbsWebActivity
import elledor.zsw.smartsport.module.common.ui.WebActivity2
import elledor.zsw.smartsport.module.personal.ui.LoginActivity
import elledor.zsw.smartsport.module.training.ui.HawkEyeActivity
import elledor.zsw.smartsport.module.dhs.ui.HawkEyeFragment
import elledor.zsw.smartsport.util.blue.BleConnectedEvent
import elledor.zsw.smartsport.util.blue.LeProxy
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil
import elledor.zsw.smartsport.widget.TextIndicator
import io.reactivex.Observable
import app.mvp.contract.TrainingPresenter
import app.mvp.contract.TrainingView
import app.mvp.presenter.TrainingPresenterImpl
import app.home.HomeFragment
import app.home.PersonalFragment

class MainActivity : BaseMVPActivity<TrainingPresenter>(), TrainingView, View.OnClickListener {
    /**
     * Image viewer created in initData and reused by every TransfereeDto event. onBackPressed
     * dismisses it first while it is shown.
     */
    private var transferImage: TransferImage? = null
    private lateinit var mBinding: MainBinding
    /**
     * Tells onSaveSucceeded which table the in-flight record came from: true means TrainingDao,
     * false means SaveActionDao. It is set together with pendingRecordId before each send.
     */
    private var hasPendingTraining = false
    /**
     * Tags under which each tab's fragment is added once and found again by findFragmentByTag, so
     * the five tags must stay distinct.
     */
    private val mainTag = "main"
    private val hawkEyeTag = "hawkEye"
    private val creditsTag = "credits"
    private val mallTag = "mall"
    private val personalTag = "personal"
    /**
     * View id of the current tab, and onClick ignores taps on it. It starts as 1 until selectTab
     * stores the first icon's id. onNewIntent sets it to 0 so that no icon id matches.
     */
    private var selectedTabId = 1
    /**
     * Target of the last startChat call. It is retried when permission request 1 is granted.
     */
    private var pendingChatId = ""
    /**
     * Key of the record being uploaded, either the training id or the action's dataVersion. It is
     * used to delete that row once the save succeeds.
     */
    private var pendingRecordId = ""

    override fun initArgs(arguments: Intent?) {
        (BaseApplication.context as? MyApplication)?.takeIf { !it.privacyAccepted }?.initAfterPrivacy()
    }

    override fun initView() {
        mBinding = MainBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The presenter must exist before initData, because every request method below sends
        // through mPresenter.
        mPresenter = TrainingPresenterImpl(this)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // All five icons route to onClick, which tells them apart by view id.
        mBinding.iconText1.setOnClickListener(this)
        mBinding.iconText2.setOnClickListener(this)
        mBinding.iconText3.setOnClickListener(this)
        mBinding.iconText4.setOnClickListener(this)
        mBinding.iconText5.setOnClickListener(this)
    }

    override fun initData() {
        transferImage = TransferImage.getDefault(this)
        requestDatabase()
        // false hides, rather than removes, any tab fragments already present while the home tab
        // is shown.
        selectTab(false)
        syncPendingData()

        if(JMessageClient.getAllUnReadMsgCount() > 0){
            mBinding.iconText2.showCirclePointBadge()
        }
        // A blank saved address skips the Bluetooth reconnect.
        if (!StringUtils.isBlank(SpUtil.getAddress())) {
            LeProxy.getInstance().connect(SpUtil.getAddress(), false)
        }
    }

    /**
     * Sends the stored account id and token to Constant.DATABASE with the tag "database". The
     * response is handled by the presenter's callbacks.
     */
    fun requestDatabase() {
        val baseModel = BaseModel().apply {
            accountId = SpUtil.getAccountId()
            token = SpUtil.getToken()
        }
        mPresenter.send(ApiRequest(Constant.DATABASE, "database", baseModel, true))
    }

    /**
     * A failed upload ends the chain. The record stays queued for the next syncPendingData, and
     * the full action data is still fetched.
     */
    override fun onSaveFailed() {
        requestActionAll()
    }

    fun requestActionAll() {
        val baseModel = BaseModel().apply {
            accountId = SpUtil.getAccountId()
            token = SpUtil.getToken()
        }
        mPresenter.send(ApiRequest(Constant.ACTION_ALL, "action_all", baseModel, true))
    }

    /**
     * Sends at most one record per call, and training records go before action records. For
     * example, with two training rows and one action row, successive calls send training,
     * training, then action. Once the last success leaves both tables empty, requestActionAll
     * runs.
     */
    fun syncPendingData() {
        val pendingTraining = TrainingDao.getInstance().one
        if (pendingTraining != null) {
            hasPendingTraining = true
            pendingRecordId = pendingTraining.trainingId
            mPresenter.send(
                ApiRequest(
                    Constant.SAVE_TRAINING,
                    "save_training",
                    Constant.getTrainBody(pendingTraining),
                    true
                )
            )
            // Returning here keeps only one save in flight; the next record is sent from
            // onSaveSucceeded.
            return
        }

        val pendingAction = SaveActionDao.getInstance().one
        if (pendingAction != null) {
            hasPendingTraining = false
            pendingRecordId = pendingAction.dataVersion
            mPresenter.send(
                ApiRequest(
                    Constant.SAVE_ACTION,
                    "save_action",
                    Constant.getActionBody(pendingAction),
                    true
                )
            )
            return
        }

        // Reached only when neither queue returned a record.
        requestActionAll()
    }

    /**
     * Deleting the saved row before calling syncPendingData again means that the next call picks
     * up the following record instead of resending this one.
     */
    override fun onSaveSucceeded() {
        if (hasPendingTraining) {
            TrainingDao.getInstance().delete(pendingRecordId)
        } else {
            SaveActionDao.getInstance().delete(pendingRecordId)
        }
        syncPendingData()
    }

    override fun onActionAllLoaded(actionAllVo: ActionAllVo) {
        // The table writes run on an IO thread, and the subscriber does nothing with the result.
        Observable.just(actionAllVo)
            .subscribeOn(Schedulers.io())
            .map {
                // dropActions is called before the inserts. A null or empty list in the response
                // leaves its table without inserts.
                DataDao.dropActions()
                actionAllVo.sporters?.takeIf { it.isNotEmpty() }?.forEach {
                    SportDao.getInstance().add(it)
                }
                actionAllVo.sporterData?.takeIf { it.isNotEmpty() }?.forEach {
                    ActionSportDao.getInstance().add(it)
                }
                actionAllVo.userData?.takeIf { it.isNotEmpty() }?.forEach {
                    ActionUserDao.getInstance().add(it)
                }
                Unit
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }
    }

    /**
     * Forces the home tab whichever tab was active. With clicked true, the other tab fragments are
     * removed, so reopening credits or mall rebuilds its signed URL. With false, they are only
     * hidden and keep their state.
     */
    fun selectTab(clicked: Boolean) {
        clearTabSelection()
        mBinding.iconText1.setSelected(true)
        selectedTabId = mBinding.iconText1.id
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        val mainFragment = fragmentManager.findFragmentByTag(mainTag)
        val hawkEyeFragment = fragmentManager.findFragmentByTag(hawkEyeTag)
        val creditsFragment = fragmentManager.findFragmentByTag(creditsTag)
        val mallFragment = fragmentManager.findFragmentByTag(mallTag)
        val personalFragment = fragmentManager.findFragmentByTag(personalTag)

        // The other tabs are either discarded or only hidden
        if (hawkEyeFragment != null) {
            if (clicked) transaction.remove(hawkEyeFragment) else transaction.hide(hawkEyeFragment)
        }
        if (creditsFragment != null) {
            if (clicked) transaction.remove(creditsFragment) else transaction.hide(creditsFragment)
        }
        if (mallFragment != null) {
            if (clicked) transaction.remove(mallFragment) else transaction.hide(mallFragment)
        }
        if (personalFragment != null) {
            if (clicked) transaction.remove(personalFragment) else transaction.hide(personalFragment)
        }

        // The home fragment is added on first use and only shown afterwards.
        if (mainFragment == null) {
            transaction.add(R.id.mFrameLayout, HomeFragment(), mainTag)
        } else {
            transaction.show(mainFragment)
        }
        transaction.commit()
    }

    /**
     * Back is handled in this order: close the image viewer if it is shown; otherwise let the
     * credits or the mall fragment consume it when its handleBackPressed returns true; otherwise
     * ask before exiting.
     */
    override fun onBackPressed() {
        if (transferImage?.isShown() == true) {
            transferImage?.dismiss()
        } else if ((supportFragmentManager.findFragmentByTag(creditsTag) as? TbsWebActivity)?.handleBackPressed() == true) {
            return
        } else if ((supportFragmentManager.findFragmentByTag(mallTag) as? TbsWebActivity)?.handleBackPressed() == true) {
            return
        } else {
            // The dialog's confirm callback dismisses the dialog, asks the application to exit and
            // finishes this activity.
            showDialog(3, "是否退出程序", "", "确定", "取消",
                {
                    it.dismiss()
                    mApplication?.exitApp()
                    finish()
                }, null)
        }
    }

    /**
     * Ignores rapid repeat taps and taps on the current tab. Otherwise it hides every existing tab
     * fragment and shows or creates only the chosen one, all in one transaction.
     */
    override fun onClick(view: View) {
        if (isFastClick()) return
        if (selectedTabId == view.id) return
        // The second icon opens HawkEyeActivity instead of switching tabs, and only when
        // checkExternalAndCamera returns true. selectedTabId and the highlight stay unchanged.
        if (view.id == R.id.mIconText2) {
            if (PermissionUtil.checkExternalAndCamera(this@MainActivity)) {
                HawkEyeActivity.launch(this)
            }
            return
        }
        // Stored before the transaction, so a second tap on this icon is ignored.
        selectedTabId = view.id
        clearTabSelection()
        view.setSelected(true)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        val mainFragment = fragmentManager.findFragmentByTag(mainTag)
        val hawkEyeFragment = fragmentManager.findFragmentByTag(hawkEyeTag)
        val creditsFragment = fragmentManager.findFragmentByTag(creditsTag)
        val mallFragment = fragmentManager.findFragmentByTag(mallTag)
        val personalFragment = fragmentManager.findFragmentByTag(personalTag)

        mainFragment?.let { transaction.hide(it) }
        hawkEyeFragment?.let { transaction.hide(it) }
        creditsFragment?.let { transaction.hide(it) }
        mallFragment?.let { transaction.hide(it) }
        personalFragment?.let { transaction.hide(it) }

        when (view.id) {
            R.id.mIconText1 -> if (mainFragment == null) {
                transaction.add(R.id.mFrameLayout, HomeFragment(), mainTag)
            } else {
                transaction.show(mainFragment)
            }

            R.id.mIconText2 -> {
                mBinding.iconText2.hiddenBadge()
                if (hawkEyeFragment == null) {
                    transaction.add(R.id.mFrameLayout, HawkEyeFragment(), hawkEyeTag)
                } else {
                    transaction.show(hawkEyeFragment)
                }
            }

            R.id.mIconText3 -> if (creditsFragment == null) {
                // The credits URL carries the token, the account id and a signature over those two
                // values, keyed by the account id. It is built only when the fragment is first
                // created, so later token changes take effect only after selectTab(true) removes
                // the fragment.
                val params = mapOf(
                    "token" to SpUtil.getToken(),
                    "accountId" to SpUtil.getAccountId()
                )
                val sign = SignUtil.generateApiSign(params, SpUtil.getAccountId())
                transaction.add(
                    R.id.mFrameLayout,
                    TbsWebActivity.newInstance(
                        "积分",
                        Constant.CREDITS + "?token=" + SpUtil.getToken() + "&accountId=" + SpUtil.getAccountId() + "&sign=" + sign,
                        true,
                        true
                    ),
                    creditsTag
                )
            } else {
                transaction.show(creditsFragment)
            }

            // Same signed URL scheme as credits, with Constant.MALL as the base.
            R.id.mIconText4 -> if (mallFragment == null) {
                val params = mapOf(
                    "token" to SpUtil.getToken(),
                    "accountId" to SpUtil.getAccountId()
                )
                val sign = SignUtil.generateApiSign(params, SpUtil.getAccountId())
                transaction.add(
                    R.id.mFrameLayout,
                    TbsWebActivity.newInstance(
                        "商城",
                        Constant.MALL + "?token=" + SpUtil.getToken() + "&accountId=" + SpUtil.getAccountId() + "&sign=" + sign,
                        true,
                        true
                    ),
                    mallTag
                )
            } else {
                transaction.show(mallFragment)
            }

            R.id.mIconText5 -> if (personalFragment == null) {
                transaction.add(R.id.mFrameLayout, PersonalFragment(), personalTag)
            } else {
                transaction.show(personalFragment)
            }
        }
        transaction.commit()
    }

    /**
     * Clears all five highlights; each caller then selects the new icon itself.
     */
    fun clearTabSelection() {
        mBinding.iconText1.setSelected(false)
        mBinding.iconText2.setSelected(false)
        mBinding.iconText3.setSelected(false)
        mBinding.iconText4.setSelected(false)
        mBinding.iconText5.setSelected(false)
    }

    /**
     * Handles three cases. With no stored account id, it opens LoginActivity. When the target is
     * the user's own account, it only shows a toast. Otherwise it creates a single conversation
     * and opens ChatActivity for the conversation's user name.
     */
    fun startChat(targetUserId: String) {
        if (StringUtils.isBlank(SpUtil.getAccountId())) {
            showToast("请先登录")
            startActivity(Intent(this, LoginActivity::class.java))
        } else if (targetUserId == SpUtil.getAccountId()) {
            showToast("您不能约自己...")
        } else {
            // Saved so that the permission callback for request 1 can retry this same chat.
            pendingChatId = targetUserId
            Conversation.createSingleConversation(targetUserId)?.let {
                Intent().apply {
                    // ChatActivity receives the conversation target's user name and
                    // Constant.IM_KEY; the remaining extras are fixed values.
                    putExtra("targetId", (it.targetInfo as UserInfo).userName)
                    putExtra("targetAppKey", Constant.IM_KEY)
                    putExtra("img", "")
                    putExtra("title", "")
                    putExtra("price", "另议")
                    setClass(this@MainActivity, ChatActivity::class.java)
                }.also { startActivity(it) }
            } ?: run {
                // A null conversation leads to a chat login with the stored account id and
                // nickname. The user has to start the chat again afterwards.
                showToast("登录聊天系统失败,请稍后重试")
                mApplication.login(SpUtil.getAccountId(), SpUtil.getNickname())
            }
        }
    }

    /**
     * Shows the posted original images and URLs in the shared viewer, starting at the given index.
     * The index must be non-null, or the !! throws.
     */
    @Subscribe
    fun onEvent(transferDto: TransfereeDto) {
        TransferImage.Builder(this).setBackgroundColor(Color.BLACK)
            .setIndexIndicator(TextIndicator())
            .setOriginImageList(transferDto.images)
            .setImageUrlList(transferDto.list)
            .setShowIndex(transferDto.index!!)
            .setOffscreenPageLimit(1)
            .setProgressIndicator(ProgressPieIndicator())
            .setAnim(false)
            .setup(transferImage)
            .show()
    }

    /**
     * Only the exact string "closeMain" finishes this activity; any other String event is ignored.
     */
    @Subscribe
    fun onEvent(eventName: String) {
        if (eventName == "closeMain") {
            finish()
        }
    }

    /**
     * Sends the back key through onBackPressed and consumes it, so the default back handling never
     * runs for that key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * An intent with the boolean extra "back" returns to the home tab and removes the other tab
     * fragments. Resetting selectedTabId to 0 keeps it from matching an old tab.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra("back", false)) {
            selectedTabId = 0
            selectTab(true)
        }
    }

    /**
     * Request 1 retries the pending chat when the first result is granted. Request 21 shows a
     * toast when the results are empty or the third result is not granted. Every code still
     * reaches the base class except 1, which returns early.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            1 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PERMISSION_GRANTED) {
                    startChat(pendingChatId)
                } else {
                    Log.d("MainActivity", "PermissionUtil.codeCamera --> $grantResults")
                    showToast("您可以在设置中重新相关权限,否则可能会影响聊天功能!")
                }
                return
            }
            21 -> {
                if (grantResults.isEmpty() || grantResults[2] != PERMISSION_GRANTED) {
                    Log.d("MainActivity", "PermissionUtil.codeExternalAndCamera --> ${grantResults.map { item -> "$item" }}")
                    showToast("您可以在设置中重新相关权限,否则可能会影响聊天功能!")
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * After a state restore, the fragment manager can bring back every tab fragment. Each fragment
     * whose icon is not selected is hidden, with one transaction per tag, so that only the
     * selected tab stays visible.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val binding = mBinding
        // The order must match the icons: index 0 pairs with iconText1, and so on through index 4
        // with iconText5.
        val tags = mutableListOf(mainTag, hawkEyeTag, creditsTag, mallTag, personalTag)
        tags.forEachIndexed { index, tag ->
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            val transaction = supportFragmentManager.beginTransaction()
            fragment?.let {
                if (index == 0 && !binding.iconText1.selected) transaction.hide(it)
                if (index == 1 && !binding.iconText2.selected) transaction.hide(it)
                if (index == 2 && !binding.iconText3.selected) transaction.hide(it)
                if (index == 3 && !binding.iconText4.selected) transaction.hide(it)
                if (index == 4 && !binding.iconText5.selected) transaction.hide(it)
            }
            transaction.commit()
        }
    }

    @Subscribe
    fun onEvent(bleConnectedEvent: BleConnectedEvent) {
        bleConnectedEvent.isConnected
    }

    companion object
}
