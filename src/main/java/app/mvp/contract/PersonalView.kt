/*
 * Callbacks PersonalPresenterImpl uses to deliver parsed personal info and the database object it
 * also stores.
 */
package app.mvp.contract

import app.network.request.BaseView
import elledor.zsw.smartsport.entitys.response.DataBaseVo
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo

interface PersonalView : BaseView {
    fun onPersonalInfoLoaded(personalInfo: PersonalInfoVo)

    fun onDatabaseLoaded(database: DataBaseVo)
}
