/*
 * Holds a test list item as mutable, mostly nullable text fields. It is Serializable, so instances
 * can be written with Java serialization.
 */
package elledor.zsw.smartsport.test

import java.io.Serializable

/**
 * 测试
 */

class TestDto : Serializable {
    var count: String? = null
    var title: String? = null
    var repost: String? = null
    var brower: String? = null
    var price: String? = null
    /**
     * type starts at 0 and isFlag at false; all other fields start as null.
     */
    var type: Int = 0
    var image: String? = null
    var isFlag: Boolean = false
    var list: List<String>? = null
    var info: String? = null
    var phone: String? = null
    var images: List<String>? = null
    var state: String? = null
    var content: String? = null
    var date: String? = null

}
