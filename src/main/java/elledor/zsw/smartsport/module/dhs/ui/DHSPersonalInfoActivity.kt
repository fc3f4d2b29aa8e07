/*
 * Edits the signed-in user's profile. The profile arrives as an intent extra, and the option lists
 * come from a cached object or are fetched through the presenter. bindPersonalInfo resolves each
 * stored id to an option entry and fills the views. One shared option dialog serves every picker,
 * and pickerType records which field a tap on it writes to. Saving sends a BaseModel through the
 * presenter, and onInfoUpdated copies those values back, caches a few of them, posts the profile
 * and finishes. A new avatar goes through a camera permission check, the image selector, an OkGo
 * upload and an update_avatar request. A scanned serial is sent in a bind request.
 */
package elledor.zsw.smartsport.module.dhs.ui

import app.contract.UserInfoContract as IUserInfoPresenter
import app.contract.UserInfoView
import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.presenter.UserInfoPresenter
import com.dhs.tennis.R
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest
import app.network.request.ApiRequest
import java.io.File
import java.util.ArrayList
import java.util.Date
import app.databinding.ActivityDhsPersonalInfoBinding
import elledor.zsw.baselibrary.util.common.CalendarUtil
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.baselibrary.util.klog.KLog
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter
import elledor.zsw.baselibrary.view.recycler.DividerItemDecoration
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.BaseVo
import elledor.zsw.smartsport.entitys.response.DataBaseVo
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.module.common.ui.PermissionDescDialog
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil
import elledor.zsw.smartsport.util.image.ImageUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.adapter.PersonalAdapter

/**
 * Serves as the UserInfoView that receives the presenter's callbacks (onDataLoaded,
 * onAvatarUpdated, onInfoUpdated, onUpdateInfoError) and as the single click listener for every
 * editable row.
 */
class DHSPersonalInfoActivity : BaseMVPActivity<IUserInfoPresenter>(), UserInfoView, View.OnClickListener {

    private lateinit var mBinding: ActivityDhsPersonalInfoBinding
    /**
     * Filled from the "data" extra. When it is null, bindPersonalInfo returns at once. It is
     * updated in place after a confirmed save and then posted on EventBus.
     */
    private var personalInfo: PersonalInfoVo? = null
    /**
     * Holds the option lists (roles and type1 to type5), read from the "obj_db" cache or from the
     * "database" response. bindPersonalInfo assumes each list is non-null and non-empty.
     */
    private var dataBase: DataBaseVo? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Selects the field the shared dialog writes to: 1 to 4 are type1 to type4, 5 is level, 9 is
     * gender and 10 is role. onClick sets it, and onOptionSelected and the adapter's setMode read
     * it.
     */
    private var pickerType = 0
    private var selectedRole: BaseVo? = null
    /**
     * Holds the gender id string ("0" or "1"), matching the ids in genderList, rather than a
     * BaseVo.
     */
    private var selectedGender: String? = null
    private var selectedType1: BaseVo? = null
    private var selectedType2: BaseVo? = null
    private var selectedType3: BaseVo? = null
    private var selectedType4: BaseVo? = null
    private var selectedLevel: BaseVo? = null

    private var avatarBitmap: Bitmap? = null
    /**
     * Set from the upload response, sent in the update_avatar request, then read by
     * onAvatarUpdated to display and cache the new image.
     */
    private var avatarUrl: String? = null

    /**
     * The dialog and the views below are created on the first showOptionDialog call and reused
     * afterwards.
     */
    private var optionDialog: Dialog? = null
    private var uploadDisposable: Disposable? = null
    private var optionAdapter: PersonalAdapter? = null
    private var closeButton: ImageView? = null
    private var titleView: TextView? = null
    private val genderList: MutableList<BaseVo> = ArrayList()
    /**
     * Kept as a field so that onInfoUpdated can copy the exact values that were sent back into
     * personalInfo.
     */
    private var updateModel: BaseModel = BaseModel()

    /**
     * These text values mirror personalInfo and are read back from the inputs at save. The
     * birthday is held as a date only, and the time is appended when saving.
     */
    private var avatar: String? = ""
    private var nickname: String? = ""
    private var signature: String? = ""
    private var birthday: String? = ""
    private var weight: String? = ""
    /**
     * Request code for the image selector, matched again in onActivityResult.
     */
    private val imageRequestCode = 10000

    override fun initArgs(intent: Intent?) {
        // A missing extra yields null. If the cache lookup also yields null, initData fetches the
        // lists.
        personalInfo = intent?.getSerializableExtra("data") as PersonalInfoVo?
        dataBase = SpUtil.getObject("obj_db", DataBaseVo::class.java)
    }

    override fun initData() {
        mBinding.titleBar.setTitle("个人信息")
        mBinding.titleBar.setRightTV("保存") { view ->
            onSaveClicked(view)
        }

        // The ids "1" and "0" are the same gender codes that bindPersonalInfo compares against and
        // that the save sends.
        genderList += BaseVo().apply {
            id = "1"
            infoName = "男"
        }
        genderList += BaseVo().apply {
            id = "0"
            infoName = "女"
        }

        // With no cached lists, binding waits for onDataLoaded, so the fields stay empty until
        // that response arrives.
        if (dataBase == null) {
            val model = BaseModel().apply {
                this.accountId = SpUtil.getAccountId()
                this.token = SpUtil.getToken()
            }
            mPresenter.request(ApiRequest(Constant.DATABASE, "database", model))
        } else {
            bindPersonalInfo()
        }
    }

    override fun initView() {
        // The binding and the presenter are created here, and initData uses both, so initData
        // depends on this having run first.
        mBinding = ActivityDhsPersonalInfoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mPresenter = UserInfoPresenter(this)

        mBinding.titleBar.setBackgroundColor(resources.getColor(R.color.dhs_title_bg))
        mBinding.titleBar.setTitleColor(resources.getColor(R.color.black))
        mBinding.titleBar.setBackSrc(R.drawable.title_bar_back)
        mBinding.titleBar.setRightTextColor(resources.getColor(R.color.black))

        mBinding.avatarImage.setOnClickListener(this)
        mBinding.scanImage.setOnClickListener(this)
        mBinding.roleText.setOnClickListener(this)
        mBinding.sexText.setOnClickListener(this)
        mBinding.birthText.setOnClickListener(this)
        mBinding.operaHandText.setOnClickListener(this)
        mBinding.operaMethodText.setOnClickListener(this)
        mBinding.paiModelText.setOnClickListener(this)
        mBinding.playText.setOnClickListener(this)
        mBinding.levelText.setOnClickListener(this)
        // The watcher keeps a "(kg)" suffix in the weight field, and saveProfile strips it again.
        mBinding.weightEdit.addTextChangedListener(WeightTextWatcher(mBinding))
    }

    private fun onSaveClicked(view: View) {
        saveProfile()
    }

    private fun bindPersonalInfo() {
        // With no profile, nothing is filled in, every selection stays null, and a save would send
        // null ids.
        val info = personalInfo ?: return
        avatar = info.avatar
        ImageUtil.loadImageRound(mBinding.avatarImage, Constant.getPic(avatar))
        val vipFlag = info.isVIP
        mBinding.vipText.visibility = if (vipFlag != null && vipFlag == 1) View.VISIBLE else View.GONE
        nickname = info.nickname
        mBinding.nicknameText.setText(nickname)
        mBinding.idText.setText(info.id)

        // Each picker field is resolved the same way: the stored id is matched against its list,
        // and when it is blank or unmatched a default entry is used. Role, type3, type4 and level
        // fall back to the first entry, while type1 and type2 fall back to the last.
        if (!StringUtils.isBlank(info.roleId)) {
            dataBase?.roles!!.firstOrNull { it.id == info.roleId }?.let {
                selectedRole = it
            }
        }
        if (selectedRole == null) {
            selectedRole = dataBase?.roles!![0]
        }
        mBinding.roleText.setText(selectedRole?.roleName)

        signature = info.signature
        mBinding.signEdit.setText(signature)

        // Any gender value other than "0", including null, is treated as "1".
        if (info.gender == "0") {
            selectedGender = "0"
            mBinding.sexText.setText("女")
        } else {
            selectedGender = "1"
            mBinding.sexText.setText("男")
        }

        birthday = info.birthday
        // A stored date-time is cut to a date-only string, and a blank value defaults to
        // 1995-01-01. saveProfile adds the time back.
        birthday = if (StringUtils.isBlank(birthday)) {
            "1995-01-01"
        } else {
            CalendarUtil.changeFormat(birthday, CalendarUtil.STR_FOMATER_DATA_TIME, CalendarUtil.STR_FOMATER_DATA)
        }
        mBinding.birthText.setText(birthday)

        weight = info.weight
        mBinding.weightEdit.setText(weight)

        if (!StringUtils.isBlank(info.ppType1)) {
            dataBase?.type1!!.firstOrNull { it.id == info.ppType1 }?.let {
                selectedType1 = it
            }
        }
        if (selectedType1 == null) {
            // Fallback example: with a blank ppType1 and a type1 list of 3 entries, the index is 3
            // - 1 = 2, which is the last entry.
            selectedType1 = dataBase?.type1!![dataBase?.type1!!.size - 1]
        }
        mBinding.operaHandText.setText(selectedType1?.infoName)

        if (!StringUtils.isBlank(info.ppType2)) {
            dataBase?.type2!!.firstOrNull { it.id == info.ppType2 }?.let {
                selectedType2 = it
            }
        }
        if (selectedType2 == null) {
            selectedType2 = dataBase?.type2!![dataBase?.type2!!.size - 1]
        }
        mBinding.operaMethodText.setText(selectedType2?.infoName)

        if (!StringUtils.isBlank(info.ppType3)) {
            dataBase?.type3!!.firstOrNull { it.id == info.ppType3 }?.let {
                selectedType3 = it
            }
        }
        if (selectedType3 == null) {
            selectedType3 = dataBase?.type3!![0]
        }
        // Type3 is shown as "pname - infoName", the same format that onOptionSelected uses.
        mBinding.paiModelText.setText(selectedType3?.pname + " - " + selectedType3?.infoName)

        if (!StringUtils.isBlank(info.ppType4)) {
            dataBase?.type4!!.firstOrNull { it.id == info.ppType4 }?.let {
                selectedType4 = it
            }
        }
        if (selectedType4 == null) {
            selectedType4 = dataBase?.type4!![0]
        }
        mBinding.playText.setText(selectedType4?.infoName)

        if (!StringUtils.isBlank(info.ppLevel)) {
            // The level is matched against the type5 list through ppLevel.
            dataBase?.type5!!.firstOrNull { it.id == info.ppLevel }?.let {
                selectedLevel = it
            }
        }
        if (selectedLevel == null) {
            selectedLevel = dataBase?.type5!![0]
        }
        mBinding.levelText.setText(selectedLevel?.infoName)
    }

    private fun onBirthdaySelected(date: Date, view: View) {
        // The picked date is stored in the same date-only form that bindPersonalInfo produces.
        birthday = CalendarUtil.formatYMD(date)
        mBinding.birthText.setText(birthday)
    }

    private fun saveProfile() {
        // Text fields are read and trimmed from the views. Gender, role and types come from the
        // selected fields. A blank nickname shows a toast and sends nothing.
        nickname = mBinding.nicknameText.text.toString().trim()
        signature = mBinding.signEdit.text.toString().trim()
        weight = mBinding.weightEdit.text.toString().trim()
        if (StringUtils.isBlank(nickname)) {
            showToast("请输入昵称")
            return
        }
        // The same updateModel object is reused on every save, and each field listed here is
        // overwritten.
        updateModel = updateModel.apply {
            this.accountId = SpUtil.getAccountId()
            this.token = SpUtil.getToken()
            this.roleId = selectedRole?.id
            this.nickname = this@DHSPersonalInfoActivity.nickname
            this.signature = this@DHSPersonalInfoActivity.signature
            this.gender = selectedGender
            // Example: "1995-01-01" is sent as "1995-01-01 00:00:00".
            this.birthday = "${this@DHSPersonalInfoActivity.birthday} 00:00:00"
            // Removes the watcher's suffix, so "70(kg)" is sent as "70".
            this.weight = this@DHSPersonalInfoActivity.weight?.replace("(kg)", "")
            this.ppType1 = selectedType1?.id
            this.ppType2 = selectedType2?.id
            this.ppType3 = selectedType3?.id
            this.ppType4 = selectedType4?.id
            this.ppLevel = selectedLevel?.id
        }
        mPresenter.request(ApiRequest(Constant.PERSONAL_UPDATE, "account_update", updateModel))
    }

    /**
     * Copies the list so that the adapter receives its own list. A null list opens the dialog
     * empty.
     */
    private fun showOptionDialog(title: String, list: List<BaseVo>?) {
        val items = mutableListOf<BaseVo>()
        if (list != null) {
            for (item in list) {
                items.add(item)
            }
        }
        // The dialog is built once. Later calls only change the title, mode and data.
        if (optionDialog == null) {
            optionDialog = Dialog(this, R.style.dialog)
            optionDialog?.setContentView(R.layout.dialog_type)
            optionDialog?.setCanceledOnTouchOutside(false)
            optionDialog?.window?.setGravity(Gravity.CENTER)

            val display = window.windowManager.defaultDisplay
            val lp = optionDialog?.window!!.attributes
            // The dialog is sized to 85% of the display width and 70% of its height, so 1080×1920
            // gives 918×1344.
            lp.width = (display.width * 0.85f).toInt()
            lp.height = (display.height * 0.7f).toInt()
            optionDialog?.window!!.attributes = lp

            closeButton = optionDialog?.findViewById(R.id.dIvClose)
            titleView = optionDialog?.findViewById(R.id.dTvTitle)
            recyclerView = optionDialog?.findViewById(R.id.dRecyclerView)

            closeButton?.setOnClickListener { view -> onOptionDialogClose(view) }
            optionAdapter = PersonalAdapter().apply {
                setOnItemClickListener { adapter, view, position -> onOptionSelected(adapter, view, position) }
            }
            recyclerView?.addItemDecoration(DividerItemDecoration(this, 1, R.color.window_background, 1, true))
            recyclerView?.layoutManager = LinearLayoutManager(this)
            recyclerView?.adapter = optionAdapter
        }

        titleView?.setText(title)
        // The adapter receives the current pickerType as its mode, so it must be set before this
        // call.
        optionAdapter?.setMode(pickerType)
        optionAdapter?.setData(items)
        optionDialog?.show()
    }

    private fun onOptionSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Which field receives the tapped item depends on the pickerType set by the click that
        // opened the dialog. For gender, only the id and label are kept. Any other pickerType only
        // dismisses the dialog.
        val selected = adapter.getItem(position) as BaseVo
        when (pickerType) {
            1 -> {
                selectedType1 = selected
                mBinding.operaHandText.setText(selectedType1?.infoName)
            }
            2 -> {
                selectedType2 = selected
                mBinding.operaMethodText.setText(selectedType2?.infoName)
            }
            3 -> {
                selectedType3 = selected
                mBinding.paiModelText.setText(selectedType3?.pname + " - " + selectedType3?.infoName)
            }
            4 -> {
                selectedType4 = selected
                mBinding.playText.setText(selectedType4?.infoName)
            }
            5 -> {
                selectedLevel = selected
                mBinding.levelText.setText(selectedLevel?.infoName)
            }
            9 -> {
                selectedGender = selected.id
                mBinding.sexText.setText(selected.infoName)
            }
            10 -> {
                selectedRole = selected
                mBinding.roleText.setText(selectedRole?.roleName)
            }
        }
        // The dialog closes after any item tap, so one tap equals one selection.
        optionDialog?.dismiss()
    }

    private fun onOptionDialogClose(view: View) {
        optionDialog?.dismiss()
    }

    private fun checkCameraPermission() {
        // 0 is PackageManager.PERMISSION_GRANTED. Without it, an explanation dialog is shown
        // first. Confirming requests the camera under request code 0, and
        // onRequestPermissionsResult then opens the picker.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != 0) {
            val dialog = PermissionDescDialog(this, "权限申请说明", "当您使用头像功能时需要使用到摄像头权限")
            dialog.onConfirmClick = {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 0)
            }
            com.lxj.xpopup.XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(true).asCustom(dialog).show()
        } else {
            openImagePicker(true)
        }
    }

    private fun openImagePicker(enableCamera: Boolean) {
        // Configures single selection with cropping, and a camera entry when enableCamera is true.
        // The result comes back to onActivityResult under imageRequestCode.
        val config = com.yuyh.library.imgsel.config.ISListConfig.Builder()
            .multiSelect(false)
            .rememberSelected(false)
            .btnBgColor(Color.GRAY)
            .btnTextColor(Color.BLUE)
            .statusBarColor(Color.parseColor("#3F51B5"))
            .title("图片")
            .titleColor(Color.WHITE)
            .titleBgColor(Color.parseColor("#3F51B5"))
            .cropSize(1, 1, 200, 200)
            .needCrop(true)
            .needCamera(enableCamera)
            .maxNum(9)
            .build()
        com.yuyh.library.imgsel.ISNav.getInstance().toListActivity(this, config, imageRequestCode)
    }

    private fun uploadAvatar(file: File) {
        // Shows a progress dialog. The failure paths close it with disDialog.
        showDialog()
        // The request is tagged with this activity and posts the file under the form field name
        // "file".
        val request = OkGo.post<String>(Constant.UPLOAD_IMAGE)
        (request.tag(this) as PostRequest<String>).params("file", file)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // The body is parsed on a computation thread and handled on the main thread.
                    // The disposable is kept so that onDestroy can dispose it.
                    uploadDisposable = Observable.just(response.body())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.computation())
                        .map(ResponseParser)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(UploadResponseHandler(this@DHSPersonalInfoActivity), { _: Throwable ->
                            disDialog()
                            // Parse exceptions from ResponseParser arrive here, so malformed JSON
                            // gives the same failure toast as an HTTP error.
                            showToast("提交头像失败")
                        })
                }

                override fun onError(response: Response<String>) {
                    disDialog()
                    showToast("提交头像失败")
                }

                override fun uploadProgress(progress: Progress?) {
                    KLog.d("progress = " + progress!!)
                }
            })
    }

    /**
     * Logs the raw JSON and maps it to a BaseResponse. It holds no state, so one shared instance
     * serves every upload.
     */
    object ResponseParser : io.reactivex.functions.Function<String, BaseResponse> {
        override fun apply(o: String): BaseResponse {
            return parseResponse(o)
        }

        public fun parseResponse(s: String): BaseResponse {
            KLog.json(s)
            return JsonUtil.getObject<BaseResponse>(s, BaseResponse::class.java)
        }
    }

    /**
     * On code 200, it takes extraMessage as the uploaded image's path and sends it in an
     * update_avatar request, which leads to onAvatarUpdated. Any other code, or a null code,
     * closes the dialog and shows the failure toast.
     */
    class UploadResponseHandler(private val activity: DHSPersonalInfoActivity) : io.reactivex.functions.Consumer<BaseResponse> {
        override fun accept(o: BaseResponse) {
            handleUploadResponse(o)
        }

        public fun handleUploadResponse(response: BaseResponse) {
            val code = response.code
            if (code != null && code == 200) {
                // Casts extraMessage to String, which assumes the success response carries the
                // path there.
                activity.avatarUrl = response.extraMessage as String
                val model = BaseModel().apply {
                    this.accountId = SpUtil.getAccountId()
                    this.token = SpUtil.getToken()
                    this.avatar = activity.avatarUrl
                }
                activity.mPresenter.request(ApiRequest(Constant.UPDATE_AVATAR, "update_avatar", model))
            } else {
                activity.disDialog()
                activity.showToast("提交头像失败")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // -1 is Activity.RESULT_OK, so cancelled results from both the picker and the scanner are
        // ignored.
        if (resultCode == -1) {
            if (requestCode == imageRequestCode) {
                val images = intent?.getStringArrayListExtra("result")
                // Only the first path is used, which matches the picker's single-select setting.
                val path = images?.firstOrNull()
                if (path != null) {
                    avatarBitmap = BitmapFactory.decodeFile(path)
                    uploadAvatar(File(path))
                }
            } else if (requestCode == 7 && intent != null) {
                // result of the device scan screen
                val serial = intent.getStringExtra(com.king.camera.scan.CameraScan.SCAN_RESULT)
                // The scanned text is sent as sn in the BIND_BAT request with the action "scanSN".
                if (serial != null) {
                    val model = BaseModel().apply {
                        this.accountId = SpUtil.getAccountId()
                        this.token = SpUtil.getToken()
                        this.sn = serial
                    }
                    mPresenter.request(ApiRequest(Constant.BIND_BAT, "scanSN", model))
                }
            }
        }
    }

    /**
     * Dispatches by view id. Each picker row sets pickerType before opening the dialog, because
     * the adapter mode and onOptionSelected both read it.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        when {
            id == mBinding.avatarImage.id -> checkCameraPermission()
            id == mBinding.scanImage.id -> {
                // Mirrors the avatar flow but uses 7 both as the permission request code and as
                // the scan activity's result code.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != 0) {
                    val dialog = PermissionDescDialog(this, "权限申请说明", "当您使用扫一扫时需要使用到摄像头权限")
                    dialog.onConfirmClick = {
                        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 7)
                    }
                    com.lxj.xpopup.XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(true).asCustom(dialog).show()
                } else {
                    startActivityForResult(Intent(this, DHSDeviceScanActivity::class.java), 7)
                }
            }
            id == mBinding.roleText.id -> {
                pickerType = 10
                showOptionDialog("角色", dataBase?.roles)
            }
            id == mBinding.sexText.id -> {
                pickerType = 9
                showOptionDialog("性别", genderList)
            }
            id == mBinding.birthText.id -> {
                // Opens a date picker whose callback stores the date through onBirthdaySelected.
                com.bigkoo.pickerview.builder.TimePickerBuilder(this) { date: Date, view: View ->
                    onBirthdaySelected(date, view)
                }.build().show()
            }
            id == mBinding.operaHandText.id -> {
                pickerType = 1
                showOptionDialog("执拍手", dataBase?.type1)
            }
            id == mBinding.operaMethodText.id -> {
                pickerType = 2
                showOptionDialog("握拍", dataBase?.type2)
            }
            id == mBinding.paiModelText.id -> {
                pickerType = 3
                showOptionDialog("球拍型号", dataBase?.type3)
            }
            id == mBinding.playText.id -> {
                pickerType = 4
                showOptionDialog("球风类型", dataBase?.type4)
            }
            id == mBinding.levelText.id -> {
                pickerType = 5
                showOptionDialog("水平等级", dataBase?.type5)
            }
        }
    }

    /**
     * Disposes the upload subscription unless it is already disposed, so a late response does not
     * reach this finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        val disposable = uploadDisposable
        if (!(disposable != null && disposable.isDisposed)) {
            uploadDisposable?.dispose()
        }
    }

    /**
     * After each edit, appends "(kg)" when it is absent. The append fires afterTextChanged again,
     * but the suffix is then present, so it stops. Example: typing "70" into an empty field gives
     * "70(kg)". The setText in bindPersonalInfo goes through this as well.
     */
    class WeightTextWatcher(private val binding: ActivityDhsPersonalInfoBinding) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            val text = binding.weightEdit.text
            if (!text.contains("(kg)")) {
                binding.weightEdit.append("(kg)")
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Code 0 belongs to the avatar flow and code 7 to the scan flow. On a grant the flow
     * continues, otherwise a toast points to settings. Case 0 returns before calling super, while
     * 7 and any other code reach super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            0 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                    openImagePicker(true)
                } else {
                    showToast("您可以在设置中重新打开摄像头权限")
                }
                return
            }
            7 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                    startActivityForResult(Intent(this, DHSDeviceScanActivity::class.java), 7)
                } else {
                    showToast("您可以在设置中重新打开摄像头权限")
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Runs after update_avatar succeeds. It shows the uploaded image and caches its path under
     * "str_avatar".
     */
    override fun onAvatarUpdated() {
        showToast("修改用户头像成功")
        ImageUtil.loadImageRound(mBinding.avatarImage, Constant.getPic(avatarUrl))
        SpUtil.saveString("str_avatar", avatarUrl)
    }

    /**
     * Runs after the server confirms the save. It copies the sent values into personalInfo,
     * including the birthday with its " 00:00:00" part, so that EventBus subscribers see the
     * update.
     */
    override fun onInfoUpdated() {
        personalInfo?.roleId = updateModel.roleId
        personalInfo?.nickname = updateModel.nickname
        personalInfo?.signature = updateModel.signature
        personalInfo?.gender = updateModel.gender
        personalInfo?.birthday = updateModel.birthday
        personalInfo?.weight = updateModel.weight
        personalInfo?.ppType1 = updateModel.ppType1
        personalInfo?.ppType2 = updateModel.ppType2
        personalInfo?.ppType3 = updateModel.ppType3
        personalInfo?.ppType4 = updateModel.ppType4
        personalInfo?.ppLevel = updateModel.ppLevel
        // Caches the names of type1 and type2 and derives two flags from them. A type2 name
        // containing "直" sets across to false, and a type1 name containing "左" sets right to
        // false. Any other name, or a null name, sets the flag to true.
        SpUtil.saveString("ppType1", selectedType1?.infoName)
        SpUtil.saveString("ppType2", selectedType2?.infoName)
        if (selectedType2?.infoName != null) {
            val name = selectedType2?.infoName
            if (name!!.contains("直")) {
                SpUtil.setAcross(false)
            } else {
                SpUtil.setAcross(true)
            }
        } else {
            SpUtil.setAcross(true)
        }
        if (selectedType1?.infoName != null) {
            val name = selectedType1?.infoName
            if (name!!.contains("左")) {
                SpUtil.setRight(false)
            } else {
                SpUtil.setRight(true)
            }
        } else {
            SpUtil.setRight(true)
        }
        // Pushes the saved nickname to the application object and to the "str_nickname" cache.
        mApplication.updateUserInfo(SpUtil.getAccountId(), nickname)
        disDialog()
        showToast("修改用户信息成功")
        SpUtil.saveString("str_nickname", nickname)
        if (personalInfo != null) {
            // The profile is posted only when it exists. The activity then finishes in either
            // case.
            org.greenrobot.eventbus.EventBus.getDefault().post(personalInfo)
        }
        finish()
    }

    /**
     * Shows the error in a dialog and keeps the activity open, so the user can edit and save
     * again.
     */
    override fun onUpdateInfoError(error: String) {
        showDialog(1, "修改用户信息失败", error)
    }

    /**
     * Stores the fetched lists and runs the binding that initData deferred.
     */
    override fun onDataLoaded(data: DataBaseVo) {
        dataBase = data
        bindPersonalInfo()
    }

    companion object
}
