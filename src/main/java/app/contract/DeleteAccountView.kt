package app.contract

import app.network.request.BaseView

interface DeleteAccountView : BaseView {
    /**
     * message is the server's reason on failure, null on success.
     */
    fun onDeleteResult(success: Boolean, message: String?)

    fun onDeleteAccountResult(success: Boolean, message: String?) = onDeleteResult(success, message)
}
