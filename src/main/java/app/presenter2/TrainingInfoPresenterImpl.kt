package app.presenter2

import app.contract.ResultView
import app.network.request.BasePresenter2
import elledor.zsw.smartsport.entitys.BaseResponse

/**
 * Presenter of the training detail text screen, which shows the text it is given and loads nothing.
 */
class TrainingInfoPresenterImpl(view: ResultView) : BasePresenter2<ResultView, BaseResponse>(view)
