/*
 * Holds one post's full detail in mutable serializable fields, with its author kept as a nested
 * account object.
 */
package elledor.zsw.smartsport.entitys.response

import java.io.Serializable

class DynamicDetailVo : Serializable{

     var type: Int = 0
     var info: String? = null
     var image: String? = null
     var video: String? = null
     var updateTime: String? = null
     var createTime: String? = null
     var userAccount: UserAccountEntity? = null
     var id: String? = null
     /**
      * The like flag and the counts are non-null Ints that read 0 when never assigned.
      */
     var isLiked: Int = 0
     var likeCount: Int = 0
     var commentCount: Int = 0


    class UserAccountEntity : Serializable  {
         var nickname: String? = null
         var avatar: String? = null
         var id: String? = null
         var phone: String? = null

    }
}
