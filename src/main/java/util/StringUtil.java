package util;

/**
 * String checks used by the video screens.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
