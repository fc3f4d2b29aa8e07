/*
 * Main screen with a Mine tab and a hawk-eye entry. initView adds MineFragment into contentFrame
 * and marks the Mine tab as selected. Tapping hawk-eye opens DHSHawEyeActivity only when storage
 * and camera permissions are held. Otherwise a PermissionDescDialog explains the need, its confirm
 * button requests both permissions with code 21, and onRequestPermissionsResult opens the activity
 * once all are granted. initData sends a database request through the DatabasePresenter that
 * initView assigns.
 */
package elledor.zsw.smartsport.module.dhs.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import app.view.LoadingView
import app.view.PlainListener
import app.databinding.MainBinding2
import app.network.request.ApiRequest
import app.presenter4.DatabasePresenter
import elledor.zsw.baselibrary.util.common.PermissionUtil
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.module.common.ui.PermissionDescDialog
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class DHSMainActivity : BaseMVPActivity<PlainListener>(), LoadingView {

    private lateinit var mBinding: MainBinding2

    /**
     * The lookup by tag reuses a MineFragment restored after recreation, so no duplicate is
     * created; a new instance is the fallback.
     */
    private val mineFragment by lazy {
        supportFragmentManager.findFragmentByTag("mine_fragment") as? MineFragment ?: MineFragment()
    }

    override fun initArgs(intent: Intent?) {

    }

    override fun initData() {
        loadDatabase()
    }

    override fun initView() {
        mBinding = MainBinding2.inflate(layoutInflater)
        setContentView(mBinding.root)
        // loadDatabase in initData sends through this presenter, so initView has to run before
        // initData.
        mPresenter = DatabasePresenter(this)

        mBinding.itHawEye.setOnClickListener { onHawEyeClick(it) }
        mBinding.itMine.setOnClickListener { onMineTabClick(it) }

        // 默认选中个人页
        mBinding.itMine.isSelected = true
        mBinding.itHawEye.isSelected = false

        // isAdded keeps a restored fragment from being added a second time into contentFrame.
        if (!mineFragment.isAdded) {
            // commitAllowingStateLoss does not throw if state is already saved, but this add can
            // be lost if the activity is later restored.
            supportFragmentManager.beginTransaction().add(mBinding.contentFrame.id, mineFragment, "mine_fragment").commitAllowingStateLoss()
        }
    }

    private fun onHawEyeClick(view: View) {
        if (PermissionUtil.checkExternalAndCamera(this)) {
            startActivity(Intent(this, DHSHawEyeActivity::class.java))
        } else {
            val dialog = PermissionDescDialog(this, "权限申请说明", "当您使用训练模式时需要用到摄像头权限和存储权限")
            dialog.onConfirmClick = {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA), 21)
            }
            // Touching outside does not close the dialog; only the back key or the dialog's own
            // buttons do.
            com.lxj.xpopup.XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(true).asCustom(dialog).show()
        }
    }

    private fun onMineTabClick(view: View) {
        mBinding.itMine.isSelected = true
        mBinding.itHawEye.isSelected = false
        supportFragmentManager.beginTransaction().show(mineFragment).commitAllowingStateLoss()
    }

    private fun loadDatabase() {
        val baseModel = BaseModel()
        baseModel.accountId = SpUtil.getAccountId()
        baseModel.token = SpUtil.getToken()
        mPresenter.sendRequest(ApiRequest(Constant.DATABASE, "database", baseModel, true))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 21 matches the request sent from the dialog's confirm action in onHawEyeClick.
        if (requestCode == 21) {
            // An empty grantResults means the request was cancelled; that, or any single denial,
            // leaves the user on this screen.
            val isSuccess = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (isSuccess) {
                startActivity(Intent(this, DHSHawEyeActivity::class.java))
            }
        }
    }
}
