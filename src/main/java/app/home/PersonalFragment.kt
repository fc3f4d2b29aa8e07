/*
 * Shows the signed-in user's profile page. initViews inflates the binding, creates the presenter
 * and routes clicks to onClick. initData then requests the profile, and also the reference
 * database when no copy is stored under obj_db. Profile data lands in onPersonalInfoLoaded, which
 * the EventBus subscriber also calls; it fills the name, score, coin and level views and writes
 * the right and across flags into SpUtil from the cached database. The held personalInfo and
 * dataBase fields feed the pages opened from onClick, and the message badge follows the
 * system-message flag and two string events.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dhs.tennis.R
import com.lzy.okgo.cache.CacheMode
import org.greenrobot.eventbus.Subscribe
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.smartsport.base.BaseMvpFragment
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.BaseVo
import elledor.zsw.smartsport.entitys.response.BestVo
import elledor.zsw.smartsport.entitys.response.DataBaseVo
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.module.common.ui.MessageActivity
import elledor.zsw.smartsport.module.common.ui.SettingActivity
import elledor.zsw.smartsport.module.common.ui.WebActivity
import elledor.zsw.smartsport.module.personal.ui.BlacklistActivity
import elledor.zsw.smartsport.module.personal.ui.MyDynamicActivity
import elledor.zsw.smartsport.module.personal.ui.PersonalInfoActivity
import elledor.zsw.smartsport.module.personal.ui.SignActivity
import elledor.zsw.smartsport.module.training.ui.MyTrainingActivity
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil
import elledor.zsw.smartsport.util.image.ImageUtil
import app.databinding.PersonalFragmentBinding2
import app.mvp.contract.PersonalPresenter
import app.mvp.contract.PersonalView
import app.mvp.presenter.PersonalPresenterImpl
import app.network.request.ApiRequest

/**
 * 个人Fragment
 */
class PersonalFragment:BaseMvpFragment<PersonalPresenter>(),PersonalView,View.OnClickListener{
    /**
     * Null until a profile arrives through onPersonalInfoLoaded; the settings, detail and dynamic
     * pages receive it as the data extra.
     */
    private  var personalInfo: PersonalInfoVo?=null
    private  var hasPendingRefresh=false
    /**
     * Taken from the obj_db cache in initData or set by onDatabaseLoaded; only its two URLs are
     * read from this field, so both web pages get a null url while it is unset.
     */
    private  var dataBase:DataBaseVo?=null
    /**
     * Assigned in initViews; every view access in this class depends on initViews having run
     * first.
     */
    private lateinit var mBinding: PersonalFragmentBinding2
    override fun onPrepare(bundle: Bundle?) {
    }

    override fun onPersonalInfoLoaded(data: PersonalInfoVo) {
        this.personalInfo=data
        // 获取头像图片资源
        ImageUtil.loadImageRound(mBinding.photoImage, Constant.getPic(data?.avatar))
        mBinding.nameText.setText(data.nickname)
        mBinding.pointText.setText(data.mixScore.toString())
        mBinding.coinText.setText(data.coin.toString())
        // This local copy is re-read from the obj_db cache and shadows the field, so a database
        // delivered only to onDatabaseLoaded is not used here; with nothing cached, the level view
        // and both flags are left unchanged.
        val dataBase: DataBaseVo? = SpUtil.getObject("obj_db", DataBaseVo::class.java) as DataBaseVo?
        if(dataBase!=null){
            var type1:BaseVo?=null
            if(!StringUtils.isBlank(data.ppType1))
                // type1 must be non-null once a database is cached. A blank ppType1 or an id with
                // no match leaves type1 null, which falls to the else branch: a match whose
                // infoName contains 左 gives setRight(false), any other case gives setRight(true).
                type1=dataBase.type1!!.firstOrNull { it ->it.id==data.ppType1 }
            if(type1?.infoName?.contains("左") == true){
                SpUtil.setRight(false)
            }else{
                SpUtil.setRight(true)
            }
            var type2:BaseVo?=null
            if(!StringUtils.isBlank(data.ppType2))
                type2=dataBase.type2!!.firstOrNull { it ->it.id.equals(data.ppType2) }
            // Same rule for type2 and 直: only a matched name containing it sets across to false,
            // and a blank, unmatched or different name sets it to true.
            if(type2?.infoName?.contains("直") == true){
                SpUtil.setAcross(false)
            }else{
                SpUtil.setAcross(true)
            }

            var level:BaseVo?=null
            if(!StringUtils.isBlank(data.ppLevel))
                level=dataBase.type5!!.firstOrNull { it ->it.id.equals(data.ppLevel) }
            // With a blank or unknown ppLevel the first type5 entry is shown, so type5 must hold
            // at least one item.
            if(level==null) level=dataBase.type5!![0]
            mBinding.levelText.text=level?.infoName
        }

        // Reached whether or not a cached database exists.
        disDialog()
    }

    override fun onDatabaseLoaded(vo: DataBaseVo) {
        this.dataBase=vo
    }


    /**
     * 加载数据
     */
    override fun initData() {
        mBinding.urlLayout.visibility=View.GONE
        dataBase=SpUtil.getObject("obj_db", DataBaseVo::class.java) as DataBaseVo?
        if(dataBase==null){
            val data = BaseModel()
            data.accountId = SpUtil.getAccountId()
            data.token = SpUtil.getToken()
            // The database is fetched only when nothing is cached under obj_db; the profile
            // request below is sent regardless, without waiting for it.
            presenter.request(ApiRequest(Constant.DATABASE, "database", data,true))
        }
        loadPersonalInfo(false)
        // A stored best record with a non-blank createTime puts its totalMeanScore into pointText;
        // onPersonalInfoLoaded writes mixScore into the same view, so whichever write runs last is
        // what shows.
        val bestVo= SpUtil.getObject("obj_best",BestVo::class.java)
        if(bestVo!=null&&!StringUtils.isBlank(bestVo.createTime)){
            mBinding.pointText?.setText(bestVo.totalMeanScore.toString())
        }
        mBinding.logText.visibility=View.GONE
    }
    /**
     * 初始化空间
     * @param savedInstanceState Bundle?
     */
    override fun initViews(savedInstanceState: Bundle?) {
        mBinding= PersonalFragmentBinding2.inflate(layoutInflater)
        setRootView(mBinding.getRoot())
        // The presenter is created here, so initViews must run before initData or any
        // loadPersonalInfo call.
        presenter = PersonalPresenterImpl(this)
        mBinding.messageImage.setOnClickListener(this)
        mBinding.settingImage.setOnClickListener(this)
        mBinding.signText.setOnClickListener(this)
        mBinding.infoText.setOnClickListener(this)
        mBinding.dynamicText.setOnClickListener(this)
        mBinding.trainingText.setOnClickListener(this)
        mBinding.storeText.setOnClickListener(this)
        mBinding.buyText.setOnClickListener(this)
        mBinding.logText.setOnClickListener(this)
        mBinding.blacklistText.setOnClickListener(this)

    }

    /**
     * 加载个人信息
     */
     fun  loadPersonalInfo(refresh:Boolean){
        val data = BaseModel()
        data.accountId = SpUtil.getAccountId()
        data.token = SpUtil.getToken()
        val apiRequest = ApiRequest(Constant.PERSONAL_INFO, "account", data,refresh)
        // OkGo's REQUEST_FAILED_READ_CACHE goes to the network first and falls back to a cached
        // response only if that request fails.
        apiRequest.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
        presenter.request(apiRequest)
        // The badge is only turned on here; it is cleared by tapping the message icon or by the
        // readSysMessage event.
        val sysMessage: Boolean = SpUtil.isSysMessage()
        if (sysMessage) {
            mBinding.messageImage.showCirclePointBadge()
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        if(isFastClick())return
        val i= Intent()
        when(v.id){
            R.id.mIvMessage->{//消息
                mBinding.messageImage.hiddenBadge()
                openPage(MessageActivity::class.java)
            }
            R.id.mIvSetting->{//设置
                // Settings needs the profile: with none loaded, the tap only starts a new load,
                // and the user has to tap again once it arrives.
                if(personalInfo==null){
                    loadPersonalInfo(false);
                    return
                }
                i.putExtra("data", personalInfo)
                i.setClass(requireActivity(), SettingActivity::class.java)
                openPage(i)
            }
            R.id.mITSign->{//签到
                openPage(SignActivity::class.java)
            }
            R.id.mITInfo->{//详细信息
                i.setClass(requireActivity(), PersonalInfoActivity::class.java)
                // Unlike settings, the detail and dynamic pages open before a profile is loaded,
                // in which case the data extra carries null.
                i.putExtra("data", personalInfo)
                openPage(i)
            }
            R.id.mTvDynamic->{//我的动态
                i.setClass(requireActivity(), MyDynamicActivity::class.java)
                i.putExtra("data", personalInfo)
                openPage(i)
            }
            R.id.mTvTraining->{//我的训练
                openPage(MyTrainingActivity::class.java)
            }
            R.id.mTvStore->{//购买小乒
                // Both store entries open WebActivity with the same title and differ only in
                // reading ecanurl versus gmxpurl from dataBase.
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("title", "购买小乒")
                intent.putExtra("url", dataBase?.ecanurl)
                openPage(intent)
            }
            R.id.mTvBuy->{//购买小乒
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("title", "购买小乒")
                intent.putExtra("url", dataBase?.gmxpurl)
                openPage(intent)
            }
            R.id.mTvBlacklist->{//黑名单
                openPage(BlacklistActivity::class.java)
            }
        }
    }
    /**
     * event bus 事件
     */
    @Subscribe
    fun onEvent(event: PersonalInfoVo) {
        this.personalInfo=event
        // A PersonalInfoVo posted on the EventBus takes the same path as a loaded profile,
        // refreshing the views and the SpUtil flags.
        onPersonalInfoLoaded(event)
    }
    @Subscribe
    fun onEvent(event: String) {
        val getSysMessage = "getSysMessage"
        val readSysMessage = "readSysMessage"
        // Any other string is ignored.
        when {
            event==getSysMessage->{
                mBinding.messageImage.showCirclePointBadge()
            }
            event==readSysMessage->{
                mBinding.messageImage.hiddenBadge()
            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }
    override fun onResume() {
        super.onResume()
        // Reloads with refresh set to true only while hasPendingRefresh is true.
        if(hasPendingRefresh){
            loadPersonalInfo(true)
        }
    }

}
