/*
 * Activity whose only state is intType, read lazily from the ext_type extra with a default of 0
 * when it is absent. Its argument, data and view hooks do nothing.
 */
package elledor.zsw.smartsport.module.dhs.ui

import android.content.Intent
import app.mvp.presenter.PersonalPresenterImpl
import elledor.zsw.smartsport.base.BaseMVPActivity

class RDAndCouponDetailActivity : BaseMVPActivity<PersonalPresenterImpl>() {

	private val intType: Int by lazy { intent.getIntExtra(EXT_TYPE, 0) }

	companion object {
		private const val EXT_TYPE = "ext_type"
	}

	override fun initArgs(intent: Intent?) {

	}

	override fun initData() {
	}

	override fun initView() {
	}

}
