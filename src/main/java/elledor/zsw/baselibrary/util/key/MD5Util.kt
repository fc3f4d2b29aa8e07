package elledor.zsw.baselibrary.util.key

import java.security.MessageDigest

/**
 * md5 摘要
 */
object MD5Util {
    /**
     * MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits.
     */
    fun string2MD5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder()
        for (b in digest) {
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }
}
