/*
 * Hosts a web page inside this activity. initView inflates the layout and replaces whatever is in
 * the flWeb container with a fragment from TbsWebActivity.newInstance, tagged "Privacy". initArgs
 * and initData do nothing.
 */
package elledor.zsw.smartsport.module.common.ui

import android.content.Intent
import app.databinding.ActivityPrivacyBinding
import elledor.zsw.smartsport.base.BaseMVPActivity

class PrivacyActivity : BaseMVPActivity<Any>() {
    private lateinit var binding: ActivityPrivacyBinding
    override fun initArgs(intent: Intent?) {}
    override fun initData() {
    }

    override fun initView() {
        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        val fragment = TbsWebActivity.newInstance("隐私政策", "https://www.app-site.example/privacy.html")
        supportFragmentManager.beginTransaction().replace(binding.flWeb.getId(), fragment, "Privacy").commit()
    }
}
