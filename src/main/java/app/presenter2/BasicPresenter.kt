/*
 * Binds a BasicView to BasePresenter2 with BaseResponse bodies; its onResponse body is empty, so
 * responses cause no view updates.
 */
package app.presenter2

import app.contract.BasicView
import app.network.request.BasePresenter2
import elledor.zsw.smartsport.entitys.BaseResponse

class BasicPresenter(view: BasicView) :
        BasePresenter2<BasicView, BaseResponse>(view) {

    override fun onResponse(response: BaseResponse, flag: String) {

    }

}
