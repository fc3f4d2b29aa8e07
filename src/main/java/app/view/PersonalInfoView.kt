/*
 * View contract that extends BaseView with one callback taking a non-null PersonalInfoVo.
 */
package app.view

import app.network.request.BaseView

import elledor.zsw.smartsport.entitys.response.PersonalInfoVo

interface PersonalInfoView: BaseView{
    fun showPersonalInfo(info: PersonalInfoVo)
}
