/*
 * Runs first-time setup, where the user picks a playing hand, a grip and a role, submits them, and
 * then moves on to the main screen. initView builds the binding and presenter, so it must run
 * before initData, which reads both. initData takes the reference lists from the local cache or
 * requests them, and onDatabaseLoaded fills in defaults. Each row opens one shared picker dialog
 * whose item clicks use pickMode to choose the field to update. Confirming sends the chosen ids,
 * and onInitializeSuccess stores the names and flags locally.
 */
package elledor.zsw.smartsport.module.personal.ui

import android.app.Dialog
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PersonalAdapter
import app.databinding.ActivityInitializeBinding
import app.network.request.ApiRequest
import app.presenter.DatabasePresenter
import app.contract.InitializePresenter
import app.contract.InitializeView
import com.dhs.tennis.R
import org.jetbrains.anko.toast
import elledor.zsw.baselibrary.view.recycler.DividerItemDecoration
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.BaseVo
import elledor.zsw.smartsport.entitys.response.DataBaseVo
import elledor.zsw.smartsport.module.dhs.ui.DHSMainActivity
import elledor.zsw.smartsport.module.main.ui.MainActivity
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

/**
 * 基础信息设定
 *
 */
class InitializeActivity : BaseMVPActivity<InitializePresenter>(), InitializeView, View.OnClickListener {

    /**
     * Assigned in initView; because it is lateinit, any read before initView throws.
     */
    private lateinit var mBinding: ActivityInitializeBinding

    /**
     * Holds the reference lists: type1 (hand options), type2 (grip options) and roles. It is read
     * from the cache key "obj_db" or set in onDatabaseLoaded.
     */
    private var databaseInfo: DataBaseVo? = null
    /**
     * 选中的右左手
     */
    private var rightType: BaseVo? = null
    /**
     * 选中的打法
     */
    private var gripType: BaseVo? = null
    /**
     * 选中的角色
     */
    private var roleType: BaseVo? = null
    /**
     * 选择类型，执拍手为1，握拍为2,角色为 10
     */
    private var pickMode = 0

    /**
     * 录入窗口
     */
    private var dialog: Dialog? = null
    /**
     * Views inside the shared picker dialog, looked up once when the dialog is first built.
     */
    private var closeButton: ImageView? = null
    private var titleView: TextView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * One adapter reused for every picker; its data and mode are replaced on each show.
     */
    private var typeAdapter: PersonalAdapter?=null

    override fun initArgs(intent: Intent?) {

    }

    override fun initData() {
        mBinding.titleBar.setTitle("基础信息设定")
        mBinding.titleBar.hideBackButton()
        mBinding.mTvInfo.text = Html.fromHtml("建议第一次登录完成后,在 <font color='#EB8600'>个人 - 我的资料</font> 中填写详细球员信息,以提高评估的精确性。")
        // The cached copy counts as usable only when type1 is non-null; otherwise the reference
        // data is requested again with the stored account id and token.
        databaseInfo = SpUtil.getObject("obj_db", DataBaseVo::class.java)
        if(databaseInfo?.type1!=null){
            onDatabaseLoaded(databaseInfo!!)
        }else{
            val model = BaseModel()
            model.accountId= SpUtil.getAccountId()
            model.token= SpUtil.getToken()
            mPresenter.request(ApiRequest(Constant.DATABASE, "database", model,false))
        }
    }

    override fun initView() {
        mBinding = ActivityInitializeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Created after the binding exists, and before any click can call mPresenter.request.
        mPresenter = DatabasePresenter(this)
        mBinding.mTvRole.setOnClickListener(this)
        mBinding.mLLHand.setOnClickListener(this)
        mBinding.mLLHould.setOnClickListener(this)
        mBinding.actionButton.setOnClickListener(this)
    }

    /**
     * 基础数据初始化失败
     */
    override fun showLoadError() {
        // Retry resends the same database request as initData. Cancel opens DHSMainActivity with
        // CLEAR_TOP and the "back" extra, then finishes this screen without submitting anything.
        showDialog(1, "获取基础数据失败", "是否重试", "重试", "取消", { sweetAlertDialog ->
            val model = BaseModel()
            model.accountId = SpUtil.getAccountId()
            model.token = SpUtil.getToken()
            mPresenter.request(ApiRequest(Constant.DATABASE, "database", model, false))
        }, { sweetAlertDialog ->
            val intent = Intent(this, DHSMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("back", true)
            startActivity(intent)
            finish()
        })
    }

    /**
     * Picks defaults: the first role, the last type1 entry whose name contains "右" and the last
     * type2 entry containing "横". For example, if two hand entries contain "右", the second one
     * wins. A row with no default is hidden. type1, type2 and each infoName must be non-null, or
     * the !! operators throw.
     */
    override fun onDatabaseLoaded(data: DataBaseVo) {
        databaseInfo=data
        if (data.roles!= null ) {
            roleType = data.roles[0] as BaseVo?
            mBinding.mTvRole.text = roleType?.roleName
        } else {
            mBinding.mLLRole.visibility = View.GONE
        }
        for (t in databaseInfo?.type1!!) {
            val name = t.infoName
            if (name!!.contains("右")) {
                rightType = t
            }
        }
        if(rightType!= null ){
            mBinding.mTvHand.text=rightType!!.infoName
        }else{
            mBinding.mLLHand.visibility = View.GONE
        }

        for (t in databaseInfo?.type2!!) {
            val name = t.infoName
            if (name!!.contains("横")) {
                gripType = t
            }
        }
        if(gripType!= null ){
            mBinding.mTvHold.text=gripType!!.infoName
        }else{
            mBinding.mLLHould.visibility = View.GONE
        }
    }

    /**
     * The empty body swallows the back key. The user can leave only by confirming or through the
     * load-error cancel path.
     */
    override fun onBackPressed() {

    }

    override fun onClick(v: View) {
        // A click is ignored when isFastClick reports true.
        if (isFastClick()) {
            return
        }
        when (v.id) {
            R.id.mTvConfirm -> {
                // Sends the selected ids; any selection still unset is sent as a null id.
                val model = BaseModel()
                model.accountId = SpUtil.getAccountId()
                model.token = SpUtil.getToken()
                model.roleId = roleType?.id
                model.ppType1 = rightType?.id
                model.ppType2 = gripType?.id
                mPresenter.request(ApiRequest(Constant.initialize, "initialize", model))
            }
            R.id.mLLHand -> {
                // pickMode must be set before the dialog opens, because the shared item listener
                // reads it when an item is tapped.
                pickMode = 1
                showTypeDialog("执拍手", databaseInfo?.type1)
            }
            R.id.mLLHould -> {
                pickMode = 2
                showTypeDialog("握拍", databaseInfo?.type2)
            }
            R.id.mTvRole -> {
                pickMode = 10
                showTypeDialog("角色", databaseInfo?.roles)
            }

        }
    }

    /**
     * Stores the chosen names, then derives two flags. Across is false only when the grip name
     * contains "直", and right is false only when the hand name contains "左". For example, a null
     * gripType gives across = true.
     */
    override fun onInitializeSuccess() {
        toast("基础数据设置成功")
        //保存数据
        SpUtil.saveString("ppType1", rightType?.infoName)
        SpUtil.saveString("ppType2", gripType?.infoName)
        if (gripType?.infoName?.contains("直")==true) {
            SpUtil.setAcross(false)
        } else {
            SpUtil.setAcross(true)
        }
        if (rightType?.infoName?.contains("左")==true) {
            SpUtil.setRight(false)
        } else {
            SpUtil.setRight(true)
        }

        // Opens MainActivity with CLEAR_TOP and the "back" extra, then finishes this screen.
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("back", true)
        startActivity(intent)
        finish()
    }

    /**
     * 显示类型选择窗口
     */
    private fun showTypeDialog(title: String, data: List<BaseVo?>?) {
        // Copies the entries into a new list; a null list becomes an empty picker.
        val arrayList=ArrayList<BaseVo?>()
        if(data!=null){
            for(t in data){
                arrayList.add(t)
            }
        }
        // The dialog is built only once and then reused. Its listeners are attached here once, so
        // they read pickMode at tap time rather than capturing it.
        if (dialog == null) {
            dialog = Dialog(this, R.style.dialog)
            dialog!!.setContentView(R.layout.dialog_type)
            dialog!!.setCanceledOnTouchOutside(false)

            dialog!!.window?.setGravity(android.view.Gravity.CENTER)
            val display = window.windowManager.defaultDisplay
            val params = dialog?.window!!.attributes
            // The size is taken from the display. For example, a 1080×1920 display gives a dialog
            // of 918×1344.
            params.width = (display.width * 0.85f).toInt()
            params.height = (display.height * 0.7f).toInt()
            dialog?.window!!.attributes = params

            closeButton = dialog!!.findViewById(R.id.dIvClose)
            titleView = dialog!!.findViewById(R.id.dTvTitle)
            recyclerView = dialog!!.findViewById(R.id.dRecyclerView)
            closeButton?.setOnClickListener{v ->
                dialog?.dismiss()
            }
            typeAdapter = PersonalAdapter()
            typeAdapter!!.setOnItemClickListener { adapter, view, position ->
                var  item=adapter.getItem(position) as BaseVo
                when (pickMode) {
                    1 -> {
                        rightType = item
                        mBinding.mTvHand.text=rightType?.infoName
                    }
                    2 -> {
                        gripType = item
                        mBinding.mTvHold.text=gripType?.infoName
                    }
                    10 -> {
                        roleType = item
                        mBinding.mTvRole.text=roleType?.roleName
                    }
                }
                dialog?.dismiss()
            }
            recyclerView?.addItemDecoration(
                DividerItemDecoration(
                    this,
                    LinearLayout.VERTICAL,
                    R.color.window_background,
                    1,
                    true
                )
            )
            recyclerView?.layoutManager=LinearLayoutManager(this)
            recyclerView?.adapter=typeAdapter
        }
        // Title, mode and data are refreshed on every show, so one dialog can serve all three
        // pickers.
        titleView?.text=title
        typeAdapter?.setMode(pickMode)
        typeAdapter?.setData(arrayList)
        dialog?.show()
    }
}
