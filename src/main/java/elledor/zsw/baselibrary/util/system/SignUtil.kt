/*
 * Builds a request signature: non-null parameters are sorted by key and joined as key=value pairs
 * with &, the salt is appended, and the text is hashed with MD5Util.string2MD5 and lowercased.
 */
package elledor.zsw.baselibrary.util.system

import java.util.Locale

import elledor.zsw.baselibrary.util.key.MD5Util

/**
 * 签名生成工具类
 */
object SignUtil {
    /**
     * 生成签名
     */
    fun generateApiSign(params: Map<String, Any?>, salt: String): String? {

        val newParams:MutableMap<String,Any?> = mutableMapOf()
        for ((key,value) in params){
            if (value != null){
                newParams[key] = value
            }
        }

        // For example, {b=2, a=1, c=null} with salt s becomes a=1&b=2s before hashing; an empty or
        // all-null map returns null.
        if (newParams.isEmpty()) {
            return null
        }

        val list: MutableList<String> = ArrayList()
        list.addAll(newParams.keys.toList())
        list.sort()

        val sb = StringBuilder()
        for (i in list.indices) {
            val key = list[i]
            sb.append(key).append("=").append(params[key])
            if (i != list.size - 1) {
                sb.append("&")
            }
        }
        sb.append(salt)

        return MD5Util.string2MD5(sb.toString()).lowercase(Locale.getDefault())
    }
}
