/*
 * Lets the user pick up to nine pictures, uploads them one at a time, and then publishes a text
 * post with the uploaded image URLs. picList mirrors selectedUris index for index, plus an empty
 * PicDto that acts as the add cell while fewer than nine are chosen. uploadNext walks currentIndex
 * through selectedUris: each picture is compressed off the main thread and posted with OkGo, then
 * ResponseParser parses the reply and ResponseHandler either stores the URL and calls uploadNext
 * or calls skipFailedPicture. Once the index passes the end, publish runs, unless failedCount is
 * above zero, in which case a dialog offers a retry or publishing without the failed pictures.
 */
package elledor.zsw.smartsport.module.personal.ui

import app.contract.PublishContract
import app.contract.PublishView
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.UploadBinding
import app.adapter.ImageChooseAdapter
import app.network.request.ApiRequest
import app.presenter.PublishPresenter
import com.dhs.tennis.R
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import io.valuesfeng.picker.Picker
import io.valuesfeng.picker.engine.GlideEngine
import io.valuesfeng.picker.utils.PicturePickerUtils
import java.io.File
import java.util.ArrayList
import org.jetbrains.anko.toast
import elledor.zsw.baselibrary.util.image.BitmapUtil
import elledor.zsw.baselibrary.util.klog.KLog
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter
import elledor.zsw.baselibrary.view.recycler.DividerGridItemDecoration
import elledor.zsw.baselibrary.view.sweet.SweetAlertDialog
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.other.PicDto
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import event.EventBus2
import io.reactivex.functions.Function
import io.reactivex.functions.Consumer

class UploadActivity : BaseMVPActivity<PublishContract>(), PublishView {

    private lateinit var mBinding: UploadBinding

    /**
     * Sets how many pictures are uploaded and published; picList entries at the same indices
     * belong to these URIs.
     */
    private var selectedUris: List<Uri> = ArrayList()
    /**
     * ResponseHandler writes each uploaded URL into the entry at currentIndex, so both must refer
     * to the same picture.
     */
    var picList: MutableList<PicDto> = ArrayList()
        private set
    private var photoAdapter: ImageChooseAdapter? = null
    private val requestCode = 10000
    /**
     * Index of the picture being uploaded; each pass resets it to 0, and the blank-url check in
     * uploadNext moves it past finished pictures.
     */
    var currentIndex = 0
        private set
    var failedCount = 0

    override fun initArgs(intent: Intent?) {
    }

    override fun initData() {
        mBinding.titleBar.setTitle("发布图文")
        mBinding.titleBar.setRightTV("发布") { onPublishClick() }
        // A PicDto with a null URI is the add cell shown while nothing is chosen.
        picList.add(PicDto(null))
        photoAdapter = ImageChooseAdapter()
        // Any cell, not only the add cell, opens the picker.
        photoAdapter!!.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position)   }
        mBinding.fileList.addItemDecoration(DividerGridItemDecoration(R.color.transparent))
        mBinding.fileList.layoutManager = GridLayoutManager(this, 3)
        mBinding.fileList.adapter = photoAdapter
        photoAdapter?.data = picList
    }

    private fun onPublishClick() {
        showDialog()
        // With no pictures chosen, it goes straight to publish, which also closes the dialog if
        // the text is blank.
        if (selectedUris.isNotEmpty()) {
            currentIndex = 0
            failedCount = 0
            uploadNext()
        } else {
            publish()
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        openPicker()

    }

    override fun initView() {
        mBinding = UploadBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mPresenter = PublishPresenter(this)
    }

    private fun openPicker() {
        // Without camera permission it only asks for it; the picker then opens from
        // onRequestPermissionsResult under request code 0.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CAMERA), 0)
        } else {
            Picker.from(this).count(9).enableCamera(true).setEngine(GlideEngine()).resume(selectedUris).forResult(requestCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // picList is rebuilt from scratch, so any URLs from earlier uploads are dropped and
            // every picture is uploaded again.
            selectedUris = PicturePickerUtils.obtainResult(data)
            picList = ArrayList()
            for (uri in selectedUris) {
                picList.add(PicDto(uri))
            }
            // For example, picking 4 pictures gives 5 entries, while picking 9 gives 9 and no add
            // cell.
            if (picList.size < 9) {
                picList.add(PicDto(null))
            }
            photoAdapter?.data = picList
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            0 -> {
                // A refusal still opens the picker, only with the camera off, and a toast explains
                // how to allow it later.
                if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Picker.from(this)
                        .count(9)
                        .enableCamera(true)
                        .setEngine(GlideEngine())
                        .resume(selectedUris)
                        .forResult(this.requestCode)

                } else {
                    Picker.from(this)
                        .count(9)
                        .enableCamera(false)
                        .setEngine(GlideEngine())
                        .resume(selectedUris)
                        .forResult(this.requestCode)
                    showToast("您可以在设置中重新打开摄像头权限")
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun uploadNext() {
        // On success, ResponseHandler calls this again without moving the index, and the now
        // non-blank url advances it here. On a retry, this skips finished pictures: with 3
        // pictures where the second failed, the urls at indices 0 and 2 are set, so only index 1
        // is sent again.
        if (selectedUris.size > currentIndex) {
            val dto = picList[currentIndex]
            if (StringUtils.isBlank(dto.url)) {
                compressAndUpload(selectedUris[currentIndex])
            } else {
                currentIndex++
                uploadNext()
            }
        } else {
            // A pass with any failure never publishes by itself; the user decides in the dialog.
            if (failedCount > 0) {
                showPartialFailDialog()
            } else {
                publish()
            }

        }
    }

    private fun compressAndUpload(uri: Uri) {
        // Reading and compressing run on background schedulers, and the upload starts from the
        // main thread; a compression error counts as a failed picture.
        Observable.just(uri)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map(object : Function<Uri, File> {
                override fun apply(t: Uri): File {
                    return BitmapUtil.saveFileZIP(t, "file.jpg", this@UploadActivity)
                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<File> {
                override fun accept(t: File) {
                    uploadImage(t)
                }
            }, Consumer<Throwable> { skipFailedPicture() })

    }

    /** 网络请求上传图片 */
    private fun uploadImage(file: File) {
        showDialog()
        OkGo.post<String>(Constant.UPLOAD_IMAGE)
            .tag(this)
            .params("file", file)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // Parsing runs off the main thread and ResponseHandler runs on it; a parse
                    // error counts as a failed picture.
                    Observable.just(response.body())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map(ResponseParser)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ResponseHandler(this@UploadActivity), Consumer<Throwable> { skipFailedPicture() })
                }

                override fun uploadProgress(progress: Progress?) {
                    KLog.d("progress = ${progress!!}")
                }

                // A network or HTTP error is handled like any other failed picture, so the chain
                // still moves on.
                override fun onError(response: Response<String>) {
                    skipFailedPicture()
                }
            })

    }

    /** Counts the current picture as failed and moves the chain on to the next one. */
    fun skipFailedPicture() {
        // The failed picture keeps a blank url, so a later retry sends it again and publish leaves
        // it out.
        failedCount++
        currentIndex++
        uploadNext()
    }

    override fun onPublishSuccess() {
        disDialog()
        toast("发布成功")
        EventBus2.instance().post("refreshDynamic")
        finish()
    }

    /**
     * Retry repeats the whole upload and publish flow, and cancel uses finishListener.
     */
    override fun onPublishFail(message: String) {
        showDialog(
            1,
            "发布失败",
            message,
            "重试",
            "取消",
            { dialog -> onRetryClick(dialog) },
            finishListener
        )
    }

    /**
     * URLs from the last attempt are still set, so only pictures with a blank url are sent again;
     * if there are none, it goes straight on to publish.
     */
    private fun onRetryClick(sweetAlertDialog: SweetAlertDialog) {
        if (selectedUris.isNotEmpty()) {
            currentIndex = 0
            failedCount = 0
            uploadNext()
        } else {
            publish()
        }
    }

    fun showPartialFailDialog() {
        showDialog(
            3,
            "部分图片上传失败",
            "${failedCount}张图片上传失败",
            "重试",
            "取消",
            { dialog -> onPartialRetryClick(dialog) },
            { dialog -> onPartialCancelClick(dialog) }
        )
    }

    /**
     * Only pictures whose url is still blank are uploaded again, because uploadNext skips the
     * others.
     */
    private fun onPartialRetryClick(sweetAlertDialog: SweetAlertDialog) {
        currentIndex = 0
        failedCount = 0
        uploadNext()
    }

    /**
     * Publishes with only the pictures that were uploaded.
     */
    private fun onPartialCancelClick(sweetAlertDialog: SweetAlertDialog) {
        publish()
    }

    fun publish() {
        // A blank text stops here, after uploads may already have run; their URLs stay in picList,
        // so the next attempt does not upload those pictures again.
        val description = mBinding.inputText.getText().toString().trim()
        if (StringUtils.isBlank(description)) {
            toast("请输入发布信息")
            disDialog()
            return
        }
        var images = ""
        // It loops over selectedUris, not picList, so the add cell is never read. For example,
        // urls a, b and a blank one give "a,b,", which is cut to "a,b".
        for (i in selectedUris.indices) {
            if (!StringUtils.isBlank(picList[i].url)) {
                images += picList[i].url + ","
            }
        }
        if (!StringUtils.isBlank(images)) {
            images = images.substring(0, images.length - 1)
        }
        val baseModel = BaseModel()
        baseModel.accountId = SpUtil.getAccountId()
        baseModel.token = SpUtil.getToken()
        baseModel.info = description
        baseModel.image = images
        baseModel.type = "1"
        mPresenter.sendRequest(ApiRequest(Constant.PUBLISH,"publish_add",baseModel))
    }

}
