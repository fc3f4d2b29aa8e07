/*
 * Shows a text passed in the intent's "data" extra under a fixed title. initArgs stores the text,
 * initView inflates the binding and creates the presenter, and initData puts the text on screen. A
 * missing extra leaves content null, so the view shows no text.
 */
package elledor.zsw.smartsport.module.training.ui

import android.content.Intent
import app.contract.ResultView
import app.databinding.TrainingInfoBinding
import app.presenter2.TrainingInfoPresenterImpl
import elledor.zsw.smartsport.base.BaseMVPActivity

class TrainingInfoActivity : BaseMVPActivity<Any>(), ResultView {
    private var content: String? = null
    private lateinit var mBinding: TrainingInfoBinding
    override fun initArgs(intent: Intent) {
        content = intent.getStringExtra("data")
    }

    override fun initData() {
        mBinding.titleBar.setTitle("详情")
        mBinding.tvInfo.text = content
    }

    override fun initView() {
        mBinding = TrainingInfoBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mPresenter = TrainingInfoPresenterImpl(this)
    }


}
