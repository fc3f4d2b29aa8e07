/*
 * User profile fields, all nullable; gender is numeric, every other field is text, and the class
 * is not Serializable.
 */
package elledor.zsw.smartsport.entitys.response

class UserDetailVo {
    var id:String?=null
    var phone: String?=null
    var nickname: String?=null
    var mixScore: String?=null
    var ppLevel: String?=null
    var signature: String?=null
    var avatar: String?=null
    var gender: Int?=null
}
