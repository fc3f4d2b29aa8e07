package elledor.zsw.smartsport.module.common.ui

import android.content.Intent
import app.databinding.ServiceBinding
import app.presenter3.BlankPresenter
import app.contract.BlankView
import elledor.zsw.smartsport.base.BaseMVPActivity

/**
 * Shows a static layout. initView inflates ServiceBinding as the content view and sets a
 * BlankPresenter, while initArgs and initData do nothing, so no request is made.
 */
class ServiceActivity : BaseMVPActivity<Any>(), BlankView {

    private lateinit var binding: ServiceBinding
    override fun initArgs(intent: Intent?) {}
    override fun initData() {}
    override fun initView() {
        binding = ServiceBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        mPresenter = BlankPresenter(this)
    }
}
