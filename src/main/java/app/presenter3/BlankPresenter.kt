/*
 * Binds a BlankView to BasePresenter2 with an onResponse that ignores every reply and every flag.
 */
package app.presenter3

import app.contract.BlankView
import app.network.request.BasePresenter2
import elledor.zsw.smartsport.entitys.BaseResponse

class BlankPresenter(view: BlankView) : BasePresenter2<BlankView, BaseResponse>(view) {
	
	public override fun onResponse(response: BaseResponse, flag: String) {
	
	}
}
