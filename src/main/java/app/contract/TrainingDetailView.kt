/*
 * View contract that receives one TrainingDetailVo to display, on top of BaseView.
 */
package app.contract

import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.response.TrainingDetailVo

interface TrainingDetailView : BaseView {
  fun showTrainingDetail(trainingDetailVo: TrainingDetailVo)
}
