/*
 * Full-screen host for HawkEyeFragment with a back button that finishes the activity. onCreate
 * requests FEATURE_NO_TITLE before super.onCreate. initView inflates the layout, hides the status
 * and navigation bars, and either shows a fragment already tagged dhs_haw_eye_fragment or puts a
 * new one into pageContainer.
 */
package elledor.zsw.smartsport.module.dhs.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import app.databinding.HawEyeBinding
import app.presenter4.PersonalInfoPresenter
import elledor.zsw.smartsport.base.BaseMVPActivity

class DHSHawEyeActivity : BaseMVPActivity<PersonalInfoPresenter>() {

    private lateinit var mBinding: HawEyeBinding

    override fun initArgs(intent: Intent?) {
    }

    override fun initData() {

    }

    override fun initView() {
        mBinding = HawEyeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        val decorView = window.decorView
        // No immersive flag is set, so these flags clear again as soon as the user touches the
        // screen.
        val uiOptions = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
        decorView.systemUiVisibility = uiOptions

        // After recreation the fragment manager restores the fragment under this tag, so reusing
        // it avoids stacking a second HawkEyeFragment.
        val hawEyeFragment = supportFragmentManager.findFragmentByTag("dhs_haw_eye_fragment")
        if (hawEyeFragment != null) {
            supportFragmentManager.beginTransaction().show(hawEyeFragment).commit()
        } else {
            (supportFragmentManager.beginTransaction().replace(mBinding.pageContainer.id, HawkEyeFragment(), "dhs_haw_eye_fragment")).commit()
        }

        mBinding.backButton.setOnClickListener { onBackClick(it) }
    }

    private fun onBackClick(view : View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before any content is set, so this call comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
    }
}
