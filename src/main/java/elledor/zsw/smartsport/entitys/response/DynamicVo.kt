/*
 * Holds one list entry for a post, carrying the author's avatar and nickname flat on the entry.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class DynamicVo : Serializable {
    var id: String? = null//动态主键ID

    var info: String? = null//动态信息

    var shortInfo: String? = null//动态信息(限制字数)

    var date: String? = null//动态日志

    /**
     * Nullable Int, so an unset value stays null rather than 0.
     */
    var ptype: Int? = null//展示图片张数/视频

    var image: String? = null//图片

    var video: String? = null//视频


    var accountId: String? = null//账户id

    var avatar: String? = null

    var nickname: String? = null

}
