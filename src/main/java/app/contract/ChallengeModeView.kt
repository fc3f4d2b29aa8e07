/*
 * Contract that ChallengeModePresenter drives: it receives the flattened mode rows with group
 * separators, the round details (possibly empty or null), and personal info.
 */
package app.contract

import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.other.ChallengeModeVo
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo
import elledor.zsw.smartsport.entitys.response.RoundDetail

interface ChallengeModeView : BaseView {
  fun showChallengeModes(voList: ArrayList<ChallengeModeVo>)
  fun showRoundDetails(list: List<RoundDetail>?)
  fun showPersonalInfo(personalInfoVo: PersonalInfoVo)
}
