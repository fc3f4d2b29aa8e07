/*
 * Shows a web page in a fragment with an optional title bar, loading content through TbsUtil into
 * a web view and a rich text view. newInstance packs the title, address and two flags into the
 * arguments bundle under the keys that readArguments reads back. setUpViews then builds the layout
 * from those fields and creates the binding that loadWebData and handleBackPressed both use.
 */
package elledor.zsw.smartsport.module.common.ui

import android.os.Bundle
import android.view.View
import app.databinding.TbsWebFragmentBinding
import app.network.request.BasePresenter
import app.network.request.BasePresenterImpl
import app.network.request.BlueVerifyView
import elledor.zsw.baselibrary.util.common.TbsUtil
import elledor.zsw.smartsport.base.BaseMvpFragment
import elledor.zsw.smartsport.entitys.BaseResponse

class TbsWebActivity : BaseMvpFragment<BasePresenter>(), BlueVerifyView {
    private var title: String? = null
    private var url: String? = null
    private lateinit var binding: TbsWebFragmentBinding
    private var showTitleBar = false
    private var needBack = false

    /**
     * Returns true only when back navigation is turned on and the web view has history, after
     * stepping back one page; false leaves the press to the caller. The binding is lateinit, so a
     * call before setUpViews throws.
     */
    fun handleBackPressed(): Boolean {
        if (needBack && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return false
    }

    companion object {

        /**
         * A null title or url is left out of the bundle, so readArguments reads null for it. Both
         * flags are always written and default to false.
         */
        fun newInstance(title: String? = null, url: String?, showTitleBar: Boolean = false, needBack: Boolean = false): TbsWebActivity{
            val webFragment = TbsWebActivity()
            val bundle = Bundle()
            if (title != null) {
                bundle.putString("ext_title", title)
            }
            if (url != null) {
                bundle.putString("ext_url", url)
            }
            bundle.putBoolean("ext_show_title_bar", showTitleBar)
            bundle.putBoolean("ext_need_back", needBack)
            webFragment.arguments = bundle
            return webFragment
        }
    }

    /**
     * A null bundle leaves title and url null and both flags false.
     */
    override fun readArguments(bundle: Bundle?) {
        title = bundle?.getString("ext_title")
        url = bundle?.getString("ext_url")
        showTitleBar = bundle?.getBoolean("ext_show_title_bar", false) ?: false
        needBack = bundle?.getBoolean("ext_need_back", false) ?: false
    }

    override fun setUpViews(bundle: Bundle?) {
        binding = TbsWebFragmentBinding.inflate(layoutInflater)
        setRootView(binding.root)
        mPresenter = BasePresenterImpl(this)
        
        // 根据参数显示/隐藏标题栏
        if (showTitleBar) {
            binding.titleBar.setTitle(title)
            binding.titleBar.visibility = View.VISIBLE
            // 根据是否需要返回功能显示/隐藏返回按钮
            if (needBack) {
                binding.titleBar.showBackButton()
            } else {
                binding.titleBar.hideBackButton()
            }
            // 返回按钮：需要返回功能且 WebView 可后退时后退
            binding.titleBar.setBackOnclickListener { v ->
                if (needBack && binding.webView.canGoBack()) {
                    binding.webView.goBack()
                }
            }
        } else {
            binding.titleBar.visibility = View.GONE
        }
    }

    /**
     * setUpViews must have assigned binding first; url is null when no address was passed in.
     */
    override fun loadWebData() {
        TbsUtil.setWebData(url, binding.webView, binding.richText)
    }

    override fun bindData(response: BaseResponse) {

    }
}
