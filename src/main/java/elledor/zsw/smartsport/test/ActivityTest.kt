/*
 * Test screen that inflates its layout through view binding, creates a BasePresenterImpl with this
 * activity as the view, and routes clicks from six buttons to this activity's onClick. The
 * remaining BaseMVPActivity and BlueVerifyView overrides have empty bodies.
 */
package elledor.zsw.smartsport.test

import android.content.Intent
import android.view.View
import app.databinding.ActivityTestBinding
import app.network.request.BasePresenter
import app.network.request.BasePresenterImpl
import app.network.request.BlueVerifyView
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.BaseResponse

/**
 * 测试模块
 */
class ActivityTest : BaseMVPActivity<BasePresenter>(), BlueVerifyView, View.OnClickListener {
    private var adapter: TestAdapter? = null
    private lateinit var mBinding: ActivityTestBinding
    override fun initArgs(intent: Intent) {

    }

    override fun initView() {
        // Inflation must come before setContentView and before any button is wired, because
        // mBinding is lateinit and reading it before this assignment throws.
        mBinding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The presenter receives this activity, which serves as both the BlueVerifyView and the
        // target of bindData.
        mPresenter = BasePresenterImpl(this)
        mBinding.buttonOne.setOnClickListener(this)
        mBinding.buttonTwo.setOnClickListener(this)
        mBinding.buttonThree.setOnClickListener(this)
        mBinding.buttonFour.setOnClickListener(this)
        mBinding.buttonFive.setOnClickListener(this)
        mBinding.buttonSix.setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun bindData(response: BaseResponse) {
    }

    /**
     * All six buttons share this single listener, so the clicked view's id is the only way to tell
     * them apart.
     */
    override fun onClick(v: View) {
        v.id
    }


}
