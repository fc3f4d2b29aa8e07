/*
 * View contract for the nullable training list that TrainingListPresenter unpacks from
 * TrainingListVo.
 */
package app.contract

import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.response.TrainingVo

interface TrainingListView : BaseView {
  fun showTrainings(trainings: List<TrainingVo?>?)
}
