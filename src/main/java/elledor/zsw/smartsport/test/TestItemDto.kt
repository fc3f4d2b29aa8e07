/*
 * A Serializable test item with a fixed itemType, plus a mutable id, sort letters and title. The
 * companion holds the TEXT and LAYOUT values.
 */
package elledor.zsw.smartsport.test

import java.io.Serializable

/**
 * 测试布局传递dto
 */

class TestItemDto(val itemType: Int) : Serializable {

    var id: Int = 0
    var sortLetters: String? = null // 显示数据拼音的首字母
    var title: String? = null

    companion object {
        val TEXT = 1
        val LAYOUT = 2
    }

}
