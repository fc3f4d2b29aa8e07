package elledor.zsw.baselibrary.util.string;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * True for null, empty, or whitespace only.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The bytes as upper-case hex pairs separated by spaces, e.g. "AA 01 FF"; null gives "".
     */
    public static String getContent(byte[] data) {
        return toHex(data, " ");
    }

    /**
     * The bytes as upper-case hex without separators, e.g. "AA01FF"; null gives "".
     */
    public static String getContentNoBlank(byte[] data) {
        return toHex(data, "");
    }

    private static String toHex(byte[] data, String separator) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(String.format("%02X", data[i] & 0xff));
        }
        return sb.toString();
    }
}
