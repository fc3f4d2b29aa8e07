/*
 * Serializable holder of six BaseVo lists and two URL strings.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class DataBaseVo : Serializable {
    /**
     * Initialised empty but typed nullable, so callers must still check every list for null.
     */
    val type5: List<BaseVo>? = ArrayList()
    val type4: List<BaseVo>? = ArrayList()
    val type3: List<BaseVo>?  = ArrayList()
    val type2: List<BaseVo>? = ArrayList()
    val type1: List<BaseVo>? = ArrayList()
    val roles: List<BaseVo>? = ArrayList()
    val gmxpurl: String = ""
    val ecanurl: String = ""
}
