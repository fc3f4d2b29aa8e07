/*
 * Confirms and requests deletion of the signed-in account. The confirm button opens a dialog, and
 * accepting it sends the stored account id and token to the presenter. The presenter reports back
 * through onDeleteResult, which only shows a toast.
 */
package elledor.zsw.smartsport.module.personal.ui

import app.contract.DeleteAccountView
import android.content.Intent
import app.databinding.DeleteAccountBinding
import app.network.request.ApiRequest
import app.presenter.AccountDeletePresenter
import com.dhs.tennis.R
import elledor.zsw.smartsport.base.BaseMVPActivity
import elledor.zsw.smartsport.entitys.request.BaseModel
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.util.common.Constant
import elledor.zsw.smartsport.util.common.SpUtil

class DeleteAccountActivity : BaseMVPActivity<AccountDeletePresenter>(), DeleteAccountView{
    private lateinit var binding: DeleteAccountBinding

    private var personalInfo: PersonalInfoVo? = null

    override fun initArgs(intent: Intent?) {
    }

    override fun initData() {
        // Reads the "data" extra as a PersonalInfoVo, which stays null if the extra is absent.
        personalInfo = getIntent()?.getSerializableExtra("data") as PersonalInfoVo?
    }

    override fun initView() {
        binding = DeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitle(getString(R.string.delete_account))

        mPresenter = AccountDeletePresenter(this)

        binding.confirmButton.setOnClickListener {
            // The confirm handler closes the dialog before sending the request. The cancel handler
            // is null.
            showDialog(3, getString(R.string.notice), getString(R.string.confirm_delete_account), getString(R.string.confirm), getString(R.string.cancel), { dialog ->
                dialog.dismiss()
                var model = BaseModel()
                model.accountId=SpUtil.getAccountId()
                model.token=SpUtil.getToken()
                mPresenter.request(ApiRequest(Constant.DELETE_ACCOUNT,"delete",model));
            },null);
        }
    }

    override fun onDeleteResult(success: Boolean, message: String?) {
        // A success shows a fixed message and a failure shows the server's message. The activity
        // stays open in both cases.
        if (success) {
            showToast("账号删除成功！");
        } else {
            showToast(message);
        }
    }
}
