/*
 * Shows a web page in a fragment with an optional title bar, loading content with Util.setWebData
 * and giving the web view focus after setup. Arguments come from the ext_title, ext_url,
 * ext_show_title_bar and ext_need_back keys. The companion object has no factory, so callers build
 * that bundle themselves. setUpViews must run before loadWebData or handleBackPressed, since both
 * use the lateinit binding.
 */
package elledor.zsw.smartsport.module.common.ui

import android.os.Bundle
import android.view.View
import app.databinding.FragmentWebBinding
import app.network.request.BasePresenter
import app.network.request.BasePresenterImpl
import app.network.request.BlueVerifyView
import elledor.zsw.baselibrary.util.common.Util
import elledor.zsw.smartsport.base.BaseMvpFragment
import elledor.zsw.smartsport.entitys.BaseResponse

/**
 * 加载网页内容的 WebView Fragment
 */
class WebActivity2 : BaseMvpFragment<BasePresenter>(), BlueVerifyView {
    private var title: String? = null
    private var url: String? = null
    private lateinit var binding: FragmentWebBinding
    private var showTitleBar = false
    private var needBack = false

    /**
     * Consumes the back press by going back one page only when needBack is set and history exists;
     * otherwise it returns false.
     */
    fun handleBackPressed(): Boolean {
        if (needBack && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return false
    }

    companion object;
    override fun readArguments(bundle: Bundle?) {
        title = bundle?.getString("ext_title")
        url = bundle?.getString("ext_url")
        showTitleBar = bundle?.getBoolean("ext_show_title_bar", false) ?: false
        needBack = bundle?.getBoolean("ext_need_back", false) ?: false
    }

    /**
     * The title bar branch relies on showTitleBar, title and needBack already read from the
     * arguments; when the bar is hidden, no back listener is installed.
     */
    override fun setUpViews(bundle: Bundle?) {
        binding = FragmentWebBinding.inflate(layoutInflater)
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

        binding.webView.requestFocus(View.FOCUS_DOWN)
        binding.webView.isEnabled = true
    }

    override fun loadWebData() {
        Util.setWebData(url, binding.webView, binding.richText)
    }

    override fun bindData(response: BaseResponse) {

    }

}
