/*
 * Shows and edits a user profile (nickname, signature, gender, birthday, weight, role and five
 * equipment or level choices) and uploads a new avatar. initArgs takes the profile from the
 * launching intent and a cached lookup table; initData binds the views at once or first asks the
 * presenter for the table, and onDataLoaded then binds. Most rows set pickerType and open one
 * shared list dialog, whose item clicks write the matching selection. Saving copies every field
 * into updateModel for the presenter, and onUpdateSuccess writes them back into the profile,
 * stores preferences, posts the profile on EventBus2 and finishes. An avatar goes from the image
 * picker through an OkGo upload, RxJava parsing and a second presenter request to onAvatarUpdated.
 */
package elledor.zsw.smartsport.module.personal.ui

import app.contract.UserInfoContract
import app.contract.UserInfoView
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PersonalAdapter
import app.databinding.PersonalInfoBinding
import app.network.request.ApiRequest
import app.presenter.UserInfoPresenter
import image.ImageLoader
import com.dhs.tennis.R
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import pickerconfig.ImagePickerConfig
import event.EventBus2
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import java.io.File
import java.util.Date
import elledor.zsw.baselibrary.util.common.CalendarUtil
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.baselibrary.util.klog.KLog
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.baselibrary.view.recycler.DividerItemDecoration
import elledor.zsw.baselibrary.view.slide.SlideDateTimeListener
import elledor.zsw.baselibrary.view.slide.SlideDateTimePicker
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.BaseVo
import elledor.zsw.smartsport.entitys.response.DataBaseVo
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil
import elledor.zsw.smartsport.util.image.ImageUtil

/**
 * Handles clicks for all editable rows itself and receives presenter results through UserInfoView.
 */
class PersonalInfoActivity : BaseMVPActivity<UserInfoContract>(), View.OnClickListener, UserInfoView {

    /**
     * Profile passed in the intent; while null, bindPersonalInfo fills nothing and onUpdateSuccess
     * neither copies values into it nor posts it.
     */
    private var personalInfo: PersonalInfoVo? = null
    /**
     * Lookup lists (roles, type1 to type5) read from the "obj_db" preference or fetched through
     * the presenter; bindPersonalInfo needs it non-null.
     */
    private var dataBase: DataBaseVo? = null
    // Which list the picker dialog shows: 1-5 equipment/level types, 9 gender, 10 role
    private var pickerType = 0

    /**
     * Selections stay null until bindPersonalInfo or a picker click sets them; submitUpdate sends
     * their ids, or null for any still unset.
     */
    private var selectedRole: BaseVo? = null
    /**
     * "1" for male and "0" for female, the same ids given to genderList entries.
     */
    private var genderCode: String? = null
    private var selectedType1: BaseVo? = null
    private var selectedType2: BaseVo? = null
    private var selectedType3: BaseVo? = null
    private var selectedType4: BaseVo? = null
    private var selectedLevel: BaseVo? = null

    private lateinit var binding: PersonalInfoBinding

    private var photoBitmap: Bitmap? = null
    /**
     * Server path of the uploaded avatar, set by AvatarUploadConsumer before the update_avatar
     * request and read back when that request succeeds.
     */
    private var avatarUrl: String? = null

    /**
     * Runs after update_avatar succeeds; reloads the round image from avatarUrl and caches the
     * path under "str_avatar".
     */
    override fun onAvatarUpdated() {
        showToast("修改用户头像成功")
        ImageUtil.loadImageRound(binding.photoImage, Constant.getPic(avatarUrl))
        SpUtil.saveString("str_avatar", avatarUrl)
    }

    override fun onUpdateFailed(error: String) {
        showDialog(1, "修改用户信息失败", error)
    }

    /**
     * Binding waits for this callback when no cached table existed, because bindPersonalInfo
     * dereferences dataBase with !!.
     */
    override fun onDataLoaded(data: DataBaseVo) {
        dataBase = data
        this.bindPersonalInfo()
    }

    override fun initArgs(intent: Intent?) {
        // A missing extra yields null; an extra of another type throws ClassCastException at this
        // cast.
        personalInfo = intent?.getSerializableExtra("data") as PersonalInfoVo?
        dataBase = SpUtil.getObject("obj_db", DataBaseVo::class.java)
    }

    override fun initData() {
        binding.titleBar.setTitle("我的资料")
        // The title bar's right-hand "保存" button is the only path to submitUpdate.
        binding.titleBar.setRightTV("保存") {
            this.submitUpdate()
        }

        // Gender choices are built locally, not taken from dataBase; their ids match the
        // genderCode values used in bindPersonalInfo.
        val boy = BaseVo()
        boy.id = "1"
        boy.infoName = "男"

        val girl = BaseVo()
        girl.id = "0"
        girl.infoName = "女"

        genderList.add(boy)
        genderList.add(girl)

        // Without a cached table, binding is deferred until the presenter delivers one to
        // onDataLoaded.
        if (dataBase == null) {
            val request = BaseModel()
            request.accountId = SpUtil.getAccountId()
            request.token = SpUtil.getToken()
            mPresenter.sendRequest(ApiRequest(Constant.DATABASE, "database", request))
        } else {
            bindPersonalInfo()
        }
    }

    /**
     * Fills every view from personalInfo, linearly searching each lookup list for the stored id.
     * Fallbacks differ: role, type3, type4 and level take the first entry, type1 and type2 the
     * last. An empty list makes its fallback index throw.
     */
    private fun bindPersonalInfo() {
        if (personalInfo != null) {
            val info = personalInfo!!
            avatarPath = info.avatar
            ImageUtil.loadImageRound(binding.photoImage, Constant.getPic(avatarPath))
            nickname = info.nickname
            binding.nameEdit.setText(nickname)

            // Each selection falls back to a default entry when no stored id matches
            if (!StringUtils.isBlank(info.roleId)) {
                for (vo in dataBase!!.roles!!) {
                    if (vo.id == info.roleId) {
                        selectedRole = vo
                        break
                    }
                }
            }
            // Covers both a blank roleId and an id absent from the roles list.
            if (selectedRole == null) {
                selectedRole = dataBase!!.roles!![0]
            }
            binding.roleText.setText(selectedRole!!.roleName)

            this.signature = info.signature
            binding.infoEdit.setText(signature)
            // Any value other than "0", including null, is treated as male.
            if (info.gender == "0") {
                genderCode = "0"
                binding.sexText.setText("女")
            } else {
                genderCode = "1"
                binding.sexText.setText("男")
            }
            // A blank birthday defaults to "1995-01-01"; otherwise the stored date-time is cut to
            // the date format, because submitUpdate appends the time part again.
            this.birthday = info.birthday
            if (StringUtils.isBlank(birthday)) {
                this.birthday = "1995-01-01"
            } else {
                this.birthday = CalendarUtil.changeFormat(this.birthday, CalendarUtil.STR_FOMATER_DATA_TIME, CalendarUtil.STR_FOMATER_DATA)
            }
            binding.ageText.setText(this.birthday)

            this.weight = info.weight
            binding.weightEdit.setText(weight)

            if (!StringUtils.isBlank(info.ppType1)) {
                for (vo in dataBase!!.type1!!) {
                    if (vo.id == info.ppType1) {
                        selectedType1 = vo
                        break
                    }
                }
            }
            if (selectedType1 == null) {
                // With three type1 entries and no match, this picks index 2, the last one.
                selectedType1 = dataBase!!.type1!![dataBase!!.type1!!.size - 1]
            }
            binding.handText.setText(selectedType1!!.infoName)

            if (!StringUtils.isBlank(info.ppType2)) {
                for (vo in dataBase!!.type2!!) {
                    if (vo.id == info.ppType2) {
                        selectedType2 = vo
                        break
                    }
                }
            }
            if (selectedType2 == null) {
                selectedType2 = dataBase!!.type2!![dataBase!!.type2!!.size - 1]
            }
            binding.holdText.setText(selectedType2!!.infoName)

            if (!StringUtils.isBlank(info.ppType3)) {
                for (vo in dataBase!!.type3!!) {
                    if (vo.id == info.ppType3) {
                        selectedType3 = vo
                        break
                    }
                }
            }
            if (selectedType3 == null) {
                selectedType3 = dataBase!!.type3!![0]
            }
            // Racket model rows show the parent name and item name, e.g. "A - B".
            binding.typeText.setText(selectedType3!!.pname + " - " + selectedType3!!.infoName)

            if (!StringUtils.isBlank(info.ppType4)) {
                for (vo in dataBase!!.type4!!) {
                    if (vo.id == info.ppType4) {
                        selectedType4 = vo
                        break
                    }
                }
            }
            if (selectedType4 == null) {
                selectedType4 = dataBase!!.type4!![0]
            }
            binding.styleText.setText(selectedType4!!.infoName)

            if (!StringUtils.isBlank(info.ppLevel)) {
                // The level id is matched against the type5 list.
                for (vo in dataBase!!.type5!!) {
                    if (vo.id == info.ppLevel) {
                        selectedLevel = vo
                        break
                    }
                }
            }
            if (selectedLevel == null) {
                selectedLevel = dataBase!!.type5!![0]
            }
            binding.levelText.setText(selectedLevel!!.infoName)
        }
    }

    /**
     * Views of the shared picker dialog, found once when showTypeDialog first builds it and reused
     * afterwards.
     */
    private var photoView: ImageView? = null
    private var titleView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var typeAdapter: PersonalAdapter? = null
    private val genderList = mutableListOf<BaseVo>()

    private var avatarPath: String? = ""
    private var nickname: String? = ""
    /**
     * Holds the date-only string shown in ageText; written by bindPersonalInfo and dateListener.
     */
    var birthday: String? = ""
        set

    private var signature: String? = ""
    private var weight: String? = ""
    /**
     * Kept as a field so onUpdateSuccess can copy exactly the submitted values back into
     * personalInfo.
     */
    private var updateModel: BaseModel = BaseModel()

    /**
     * Used both to launch the image picker and to recognise its result in onActivityResult.
     */
    private val saveRequestCode = 10000
    private val pickerRequestCode = 10001

    /**
     * Reads the trimmed text fields, stops with a toast when the nickname is blank, and otherwise
     * sends all fields to the account_update endpoint.
     */
    private fun submitUpdate() {
        nickname = binding.nameEdit.getText().toString().trim()
        signature = binding.infoEdit.getText().toString().trim()
        weight = binding.weightEdit.getText().toString().trim()

        if (StringUtils.isBlank(nickname)) {
            showToast("请输入昵称")
            return
        }
        updateModel.accountId = SpUtil.getAccountId()
        updateModel.token = SpUtil.getToken()
        updateModel.roleId = selectedRole?.id
        updateModel.nickname = nickname
        updateModel.signature = signature
        updateModel.gender = genderCode
        // A birthday of "2000-05-03" is sent as "2000-05-03 00:00:00".
        updateModel.birthday = birthday + " 00:00:00"
        updateModel.weight = weight
        updateModel.ppType1 = selectedType1?.id
        updateModel.ppType2 = selectedType2?.id
        updateModel.ppType3 = selectedType3?.id
        updateModel.ppType4 = selectedType4?.id
        updateModel.ppLevel = selectedLevel?.id
        mPresenter.sendRequest(ApiRequest(Constant.PERSONAL_UPDATE, "account_update", updateModel))
    }

    override fun onUpdateSuccess() {
        // The run block is skipped entirely when no profile was passed in.
        personalInfo?.run {
            roleId = updateModel.roleId
            nickname = updateModel.nickname
            signature = updateModel.signature
            gender = updateModel.gender
            birthday = updateModel.birthday
            weight = updateModel.weight
            ppType1 = updateModel.ppType1
            ppType2 = updateModel.ppType2
            ppType3 = updateModel.ppType3
            ppType4 = updateModel.ppType4
            ppLevel = updateModel.ppLevel
        }
        SpUtil.saveString("ppType1", selectedType1?.infoName)
        SpUtil.saveString("ppType2", selectedType2?.infoName)
        run {
            // A type2 name containing "直" stores setAcross(false); any other name, or none, stores
            // true.
            if (selectedType2?.infoName != null) {
                if (selectedType2?.infoName!!.contains("直")) {
                    SpUtil.setAcross(false)
                } else {
                    SpUtil.setAcross(true)
                }
            } else {
                SpUtil.setAcross(true)
            }
            // A type1 name containing "左" stores setRight(false); any other name, or none, stores
            // true.
            if (selectedType1?.infoName != null) {
                if (selectedType1?.infoName!!.contains("左")) {
                    SpUtil.setRight(false)
                } else {
                    SpUtil.setRight(true)
                }
            } else {
                SpUtil.setRight(true)
            }
        }
        mApplication.updateNickname(SpUtil.getAccountId(), nickname)
        disDialog()
        showToast("修改用户信息成功")
        SpUtil.saveString("str_nickname", nickname)
        if (personalInfo != null) {
            // Posts the same personalInfo instance just updated above, so subscribers receive the
            // saved values.
            EventBus2.instance().post(personalInfo!!)
        }
        this@PersonalInfoActivity.finish()
    }

    private var pickerDialog: Dialog? = null

    /**
     * Copies the list so a null list shows as empty. The dialog is built on first use, sized to
     * 85% width and 70% height of the display at that moment, then reused. The item listener reads
     * pickerType at click time, so onClick must set it before calling this.
     */
    private fun showTypeDialog(title: String, list: List<BaseVo>?) {
        val tempList = mutableListOf<BaseVo>()
        list?.let { tempList.addAll(it) }
        if (pickerDialog == null) {
            pickerDialog = Dialog(this, R.style.dialog)
            pickerDialog!!.setContentView(R.layout.dialog_type)
            pickerDialog!!.setCanceledOnTouchOutside(false)
            pickerDialog?.getWindow()?.setGravity(Gravity.CENTER)
            val display = this.getWindow().getWindowManager().getDefaultDisplay()
            val params = pickerDialog!!.getWindow()!!.getAttributes()

            params.width = (display.getWidth() * 0.85f).toInt()
            params.height = (display.getHeight() * 0.70f).toInt()
            pickerDialog!!.getWindow()!!.setAttributes(params)

            this.photoView = pickerDialog!!.findViewById(R.id.dIvClose)
            this.titleView = pickerDialog!!.findViewById(R.id.dTvTitle)
            this.recyclerView = pickerDialog!!.findViewById(R.id.dRecyclerView)
            photoView?.setOnClickListener { pickerDialog?.dismiss() }

            typeAdapter = PersonalAdapter()
            typeAdapter!!.setOnItemClickListener { adapter, view, position ->
                val vo = adapter.getItem(position) as BaseVo
                // E.g. after the role row sets pickerType to 10, a click stores the item in
                // selectedRole and shows its roleName.
                when (pickerType) {
                    1 -> run {
                        selectedType1 = vo
                        binding.handText.setText(selectedType1!!.infoName)
                    }
                    2 -> run {
                        selectedType2 = vo
                        binding.holdText.setText(selectedType2!!.infoName)
                    }
                    3 -> run {
                        selectedType3 = vo
                        binding.typeText.setText(selectedType3!!.pname + " - " + selectedType3!!.infoName)
                    }
                    4 -> run {
                        selectedType4 = vo
                        binding.styleText.setText(selectedType4!!.infoName)
                    }
                    5 -> run {
                        selectedLevel = vo
                        binding.levelText.setText(selectedLevel!!.infoName)
                    }
                    9 -> run {
                        // For gender the item's id becomes genderCode directly, "1" or "0".
                        genderCode = vo.id
                        binding.sexText.setText(vo.infoName)
                    }
                    10 -> run {
                        selectedRole = vo
                        binding.roleText.setText(selectedRole!!.roleName)
                    }
                }
                // Every item click closes the dialog, whatever pickerType is.
                pickerDialog?.dismiss()
            }
            recyclerView?.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.color.window_background, 1, true))
            recyclerView?.setLayoutManager(LinearLayoutManager(this))
            recyclerView?.setAdapter(typeAdapter)
        }
        titleView?.setText(title)
        typeAdapter?.setMode(pickerType)
        typeAdapter?.setData(tempList)
        pickerDialog?.show()
    }

    /**
     * Opens a single-select picker without cropping; showCamera decides whether the camera entry
     * appears. Results come back to onActivityResult under saveRequestCode.
     */
    private fun openImagePicker(showCamera: Boolean) {
        val config = ImagePickerConfig.Builder()
                .setCrop(false)
                .setMultiSelect(false)
                .setStatusBarColor(-0x777778)
                .setNavigationBarColor(-0xffff01)
                .setTitleBarColor(Color.parseColor("#3F51B5"))
                .setTitle("图片")
                .setTitleTextColor(-0x1)
                .setButtonColor(Color.parseColor("#3F51B5"))
                .setCropSize(1, 1, 200, 200)
                .setFreeStyleCrop(true)
                .setShowCamera(showCamera)
                .setMaxCount(9)
                .build()
        ImageLoader.instance().openPicker(this, config, saveRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == saveRequestCode) {
            // Only the first returned path is used; a missing or empty list does nothing.
            val pathList = data?.getStringArrayListExtra("result")
            pathList?.firstOrNull()?.let { path ->
                this@PersonalInfoActivity.photoBitmap = BitmapFactory.decodeFile(path)
                this@PersonalInfoActivity.uploadAvatar(File(path))
            }
        }
    }

    /**
     * Shows the progress dialog and posts the file as the "file" form field. The response body is
     * parsed on the computation scheduler and handled on the main thread; network errors and parse
     * errors both hide the dialog and show a failure toast.
     */
    private fun uploadAvatar(file: File) {
        showDialog()
        val request = OkGo.post<String>(Constant.UPLOAD_IMAGE)
        // Tags the request with this activity, the key OkGo uses for cancelling requests by tag.
        request.tag(this)
        request.params("file", file)
        request.execute(object : StringCallback() {
            override fun onSuccess(response: Response<String>) {
                Observable.just(response.body())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map(ResponseParser)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AvatarUploadConsumer(this@PersonalInfoActivity), Consumer<Throwable> {
                            disDialog()
                            showToast("提交头像失败")
                        })
            }

            override fun uploadProgress(progress: Progress?) {
                KLog.d("progress = ${progress!!}")
            }

            override fun onError(response: Response<String>) {
                disDialog()
                showToast("提交头像失败")
            }
        })
    }

    /**
     * Stateless mapper that logs the raw JSON and turns it into a BaseResponse.
     */
    private object ResponseParser : Function<String, BaseResponse> {
        override fun apply(data: String): BaseResponse {
            KLog.json(data)
            return JsonUtil.getObject(data, BaseResponse::class.java)
        }
    }

    /**
     * A null or non-200 code ends the upload with a toast. Otherwise extraMessage is taken as the
     * avatar path and sent to update_avatar; a non-String extraMessage throws at the cast, which
     * RxJava routes to the upload's error consumer.
     */
    private class AvatarUploadConsumer(private val activity: PersonalInfoActivity) : Consumer<BaseResponse> {
        override fun accept(response: BaseResponse) {
            if (response.code == null || response.code != 200) {
                activity.disDialog()
                activity.showToast("提交头像失败")
            } else {
                activity.avatarUrl = response.extraMessage as String
                val request = BaseModel()
                request.accountId = SpUtil.getAccountId()
                request.token = SpUtil.getToken()
                request.avatar = activity.avatarUrl
                activity.mPresenter.sendRequest(ApiRequest(Constant.UPDATE_AVATAR, "update_avatar", request))
            }
        }
    }

    /**
     * Creates binding and mPresenter, both of which initData and bindPersonalInfo use, and
     * registers this activity for the row clicks.
     */
    override fun initView() {
        binding = PersonalInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPresenter = UserInfoPresenter(this)
        binding.photoImage.setOnClickListener(this)
        binding.roleLayout.setOnClickListener(this)
        binding.sexLayout.setOnClickListener(this)
        binding.ageLayout.setOnClickListener(this)
        binding.weightLayout.setOnClickListener(this)
        binding.handLayout.setOnClickListener(this)
        binding.holdLayout.setOnClickListener(this)
        binding.typeLayout.setOnClickListener(this)
        binding.styleLayout.setOnClickListener(this)
        binding.levelLayout.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Repeated taps inside the fast-click window are dropped, so one tap cannot open two
        // dialogs.
        if (isFastClick) {
            return
        }
        when (v.id) {
            R.id.mIvPhoto -> run {
                // Without camera permission it asks with request code 0;
                // onRequestPermissionsResult then opens the picker with or without the camera.
                if (ContextCompat.checkSelfPermission(this@PersonalInfoActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this@PersonalInfoActivity, arrayOf(Manifest.permission.CAMERA), 0)
                } else {
                    this.openImagePicker(true)
                }
            }
            R.id.mLLRole -> run {
                pickerType = 10
                this.showTypeDialog("角色", dataBase?.roles)
            }
            R.id.mLLSex -> run {
                pickerType = 9
                this.showTypeDialog("性别", genderList)
            }
            R.id.mLLAge -> run {
                // Date-only picker that starts at today and allows no later date; the result goes
                // to dateListener.
                SlideDateTimePicker.Builder(supportFragmentManager)
                        .setListener(dateListener)
                        .setInitialDate(Date())
                        .setMaxDate(Date())
                        .setIs24HourTime(true)
                        .setShowTime(false)
                        .setTheme(2)
                        .build()
                        .show()
            }
            R.id.mLLWeight -> run {
                // The weight row only focuses its edit field with the keyboard; the value is read
                // when saving.
                this.showInputMethod(binding.weightEdit)
            }
            R.id.mLLHand -> run {
                pickerType = 1
                this.showTypeDialog("执拍手", dataBase?.type1)
            }
            R.id.mLLHould -> run {
                pickerType = 2
                this.showTypeDialog("握拍", dataBase?.type2)
            }
            R.id.mLLType -> run {
                pickerType = 3
                this.showTypeDialog("球拍型号", dataBase?.type3)
            }
            R.id.mLLSytle -> run {
                pickerType = 4
                this.showTypeDialog("球风类型", dataBase?.type4)
            }
            R.id.mLLLevel -> run {
                pickerType = 5
                this.showTypeDialog("水平等级", dataBase?.type5)
            }
        }
    }

    /**
     * A chosen date overwrites birthday in date-only format and updates ageText; cancelling keeps
     * the previous value.
     */
    private val dateListener: SlideDateTimeListener = object : SlideDateTimeListener {
        override fun onDateTimeSet(date: Date) {
            birthday = CalendarUtil.getDateString(date, CalendarUtil.STR_FOMATER_DATA)
            binding.ageText.setText(birthday)
        }

        override fun onDateTimeCancel() {
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        if (requestCode == 0) {
            // An empty grantResults array, as when the request is interrupted, counts as denied,
            // so the picker still opens but without the camera.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker(true)
            } else {
                openImagePicker(false)
                showToast("您可以在设置中重新打开摄像头权限")
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
