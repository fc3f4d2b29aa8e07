package elledor.zsw.smartsport.entitys.response

import java.io.Serializable
import elledor.zsw.smartsport.database.vo.ActionSportDB
import elledor.zsw.smartsport.database.vo.ActionUserDB
import elledor.zsw.smartsport.database.vo.SportDB

/**
 * 我的动态所有的data
 */
class ActionAllVo : Serializable {

    /**
     * 用户数据
     */
    var userData: ArrayList<ActionUserDB>? = null

    /**
     * 体育数据
     */
    var sporterData: ArrayList<ActionSportDB>? = null

    /**
     * 玩体育的项目
     */
    var sporters:ArrayList<SportDB>? = null

}
