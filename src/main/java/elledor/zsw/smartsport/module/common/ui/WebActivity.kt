/*
 * Shows a page in a web view, with the title and URL taken from the intent extras "title" and
 * "url"; Util.setWebData receives both the web view and a rich-text view. initView must run before
 * initData because initData reads mBinding. Back presses step through the web view's history
 * before closing the screen.
 */
package elledor.zsw.smartsport.module.common.ui

import android.content.Intent
import app.databinding.WebActivityBinding
import app.network.request.BasePresenter
import app.network.request.BasePresenterImpl
import app.network.request.BlueVerifyView
import elledor.zsw.baselibrary.util.common.Util
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.BaseResponse

class WebActivity : BaseMVPActivity<BasePresenter>(), BlueVerifyView {
    private var title: String? = null
    private var url: String? = null
    private lateinit var mBinding: WebActivityBinding
    override fun bindData(response: BaseResponse) {
    }

    override fun initArgs(intent: Intent) {
        title = intent.getStringExtra("title")
        url = intent.getStringExtra("url")
    }

    override fun initData() {
        mBinding.run {
            titleBar.setTitle(title)
            Util.setWebData(url, webView, richText)
        }
    }

    override fun initView() {
        mBinding = WebActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mPresenter = BasePresenterImpl(this)
    }

    override fun onBackPressed() {
        // Leaves the activity only when the web view has no earlier page to return to.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else super.onBackPressed()
    }
}
