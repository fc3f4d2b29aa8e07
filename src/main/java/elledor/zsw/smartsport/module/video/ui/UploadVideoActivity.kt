/*
 * Lets the user add a caption to a recorded video and publish it together with its screenshot.
 * initArgs reads the video path, screenshot path and profile from the intent, initView inflates
 * the layout and creates the presenter, and initData wires the title bar and shows the screenshot.
 * publish works as a resumable sequence over the image and video fields: it uploads the
 * screenshot, then the video, each success callback storing the returned value and calling publish
 * again, and finally sends the publish request. Both back paths ask for confirmation before
 * closing, and a successful publish posts an event and finishes.
 */
package elledor.zsw.smartsport.module.video.ui

import android.content.Intent
import android.graphics.BitmapFactory
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import app.databinding.UploadVideoBinding
import event.EventBus2
import io.reactivex.android.schedulers.AndroidSchedulers
import app.network.request.ApiRequest
import org.jetbrains.anko.toast
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import elledor.zsw.baselibrary.util.common.JsonUtil
import elledor.zsw.baselibrary.util.klog.KLog
import elledor.zsw.baselibrary.util.string.StringUtils
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.BaseResponse
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil
import util.StringUtil
import videocontract.UploadVideoPresenter
import videocontract.UploadVideoView
import videopresenter.UploadVideoPresenterImpl
import java.io.File

class UploadVideoActivity : BaseMVPActivity<UploadVideoPresenter>(), UploadVideoView {

    private lateinit var mBinding: UploadVideoBinding

    private var personalInfo: PersonalInfoVo? = null
    private var videoUri: String? = null
    private var screenshotPath: String? = null
    /**
     * An empty string means that file is not uploaded yet; publish reads these two fields to pick
     * its next step, and upload failures reset them to empty.
     */
    private var video: String = ""
    private var image: String = ""

    override fun showPublishError(message: String) {
        // Retry calls publish again, which resumes from the first upload whose field is still
        // empty rather than starting over.
        showDialog(1, "发布失败", message, "重试", "取消",
            { _ -> publish() }, finishListener)
    }

    override fun onPublishSuccess() {
        disDialog()
        toast("发布成功")
        EventBus2.getDefault().post("refreshDynamicVideo")
        finish()
    }

    override fun initArgs(intent: Intent) {
        // The cast yields null when no "data" extra is present.
        personalInfo = intent.getSerializableExtra("data") as PersonalInfoVo?
        videoUri = intent.getStringExtra("video_uri")
        screenshotPath = intent.getStringExtra("video_screenshot")
    }

    override fun initData() {
        mBinding.titleBar.setTitle("上传视频")
        mBinding.titleBar.setBackOnclickListener {
            showDiscardDialog()
        }
        mBinding.titleBar.setRightTV("上传") {
            if(!isFastClick()) publish()
        }
        // 展示视频截图
        val bitmap = BitmapFactory.decodeFile(screenshotPath)
        mBinding.photoImage.setImageBitmap(bitmap)
    }

    override fun initView() {
        mBinding = UploadVideoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mPresenter = UploadVideoPresenterImpl(this)
        mBinding.photoImage.setOnClickListener {
            start(Intent(this,VideoPlayerActivity::class.java).putExtra("path", videoUri))
        }
    }

    override fun onBackPressed() {
        showDiscardDialog()
    }

    private fun showDiscardDialog() {
        showDialog(
            3, "是否确认放弃上传视频?", "",
            "确定", "取消", finishListener, null
        )
    }

    private fun publish() {
        val info: String = mBinding.nameEdit.text.toString().trim()
        // The caption is checked on every pass, including the passes triggered by finished
        // uploads.
        if (StringUtils.isBlank(info)) {
            toast("请输入发布信息")
            return
        }
        // Steps run in a fixed order: screenshot, then video, then the publish request, with each
        // upload's success callback calling publish again to move on. For example, with image set
        // and video still empty, this pass uploads the video.
        if (StringUtil.isEmpty(image)) {
            showDialog()
            uploadImage(File(screenshotPath))
        } else if (StringUtil.isEmpty(video)) {
            showDialog()
            uploadVideo(File(videoUri))
        } else {
            val model = BaseModel()
            model.accountId = SpUtil.getAccountId()
            model.token = SpUtil.getToken()
            model.info = info
            model.image = image
            model.video = video
            // The outcome returns through onPublishSuccess or showPublishError.
            mPresenter.sendRequest(ApiRequest(Constant.PUBLISH_VIDEO, "publish_video", model))
            // The dialog is made non-cancelable so it cannot be dismissed while the request is
            // pending.
            mSweetAlertDialog.setCancelable(false)
            mSweetAlertDialog.setCanceledOnTouchOutside(false)
        }
    }

    /**
     * 上传视频
     */
    private fun uploadVideo(file: File) {
        showDialog()
        mSweetAlertDialog.setCancelable(false)
        mSweetAlertDialog.setCanceledOnTouchOutside(false)
        OkGo.post<String>(Constant.UPLOAD_VIDEO)
            .tag(this)
            .params("file", file)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    // The body is parsed on a computation thread and the result handled on the
                    // main thread, where the dialogs and fields are touched.
                    Observable.just(response.body())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map { s: String ->
                            KLog.json(s)
                            JsonUtil.getObject(
                                s,
                                BaseResponse::class.java
                            )
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response: BaseResponse ->
                            if (response.code== null || response.code != 200) {
                                showDialog(1, "上传视频失败",
                                    response.message)
                                setVideo("")
                            } else {
                                // extraMessage is kept as the value later sent as model.video, and
                                // publish is called again to go on to the publish request.
                                setVideo(response.extraMessage as String)
                                publish()
                            }
                        }, { _: Throwable ->
                            showDialog(1, "上传视频失败", "")
                            // Parsing errors land here and reset video, so the next publish
                            // uploads the file again.
                            setVideo("")
                        })
                }

                override fun onError(response: Response<String>) {
                    showDialog(1, "上传视频失败", "")
                    // Transport failures take the same path as a rejected upload.
                    setVideo("")
                }

                override fun uploadProgress(progress: Progress?) {
                    KLog.d("progress = ${progress!!}")
                }
            })
    }

    /**
     * Mirrors uploadVideo for the screenshot, storing the result in image; because publish checks
     * image first, the screenshot is uploaded before the video.
     */
    private fun uploadImage(file: File) {
        showDialog()
        mSweetAlertDialog.setCancelable(false)
        mSweetAlertDialog.setCanceledOnTouchOutside(false)
        OkGo.post<String>(Constant.UPLOAD_IMAGE)
            .tag(this)
            .params("file", file)
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    Observable.just(response.body())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                        .map { s: String ->
                            KLog.json(s)
                            JsonUtil.getObject(
                                s,
                                BaseResponse::class.java
                            )
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response: BaseResponse ->
                            if (response.code == null || response.code != 200) {
                                showDialog(
                                    1, "上传缩略图失败",
                                    response.message
                                )
                                setImage("")
                            } else {
                                // The returned extraMessage becomes model.image, then publish
                                // moves on to the video upload unless video is already set.
                                setImage(response.extraMessage as String)
                                publish()
                            }
                        }, { _: Throwable ->
                            showDialog(1, "上传缩略图失败", "")
                            setImage("")
                        })
                }
                override fun onError(response: Response<String>) {
                    showDialog(1, "上传缩略图失败", "")
                    setImage("")
                }

                override fun uploadProgress(progress: Progress?) {
                    KLog.d("progress = ${progress!!}")
                }
            })
    }

    /**
     * Setters used by the upload callbacks; an empty string marks that step as not done.
     */
    fun setImage(image: String) {
        this.image = image
    }

    fun setVideo(video: String) {
        this.video = video
    }

}
