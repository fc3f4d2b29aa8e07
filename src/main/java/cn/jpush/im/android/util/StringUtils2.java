/*
 * Gathers static string helpers. They hash text or bytes with a MessageDigest algorithm named in
 * the strings table and render the digest as hex. They also split and join path strings, build
 * resource and density-specific paths, and test for blank text. All constant text comes from the
 * strings, hexChars and hexPairs tables built by the static block at class load. buildDensityPath
 * picks a suffix from the display density, then reflectively constructs a class named in the table
 * with the global host and port and calls one of its methods to produce the result.
 */
package cn.jpush.im.android.util;

import android.text.TextUtils;

import cn.jpush.im.android.AppInfo;
import cn.jpush.im.android.GlobalContext;
import cn.jpush.im.android.tasks.JsonModels;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

import v3.Base64Encoder;

/**
 * 用于处理字符串相关操作，以及格式转换
 */
public final class StringUtils2 {

    /**
     * appendHexByte indexes this by a 4-bit value, so it must hold at least 16 characters.
     */
    private final static String hexChars;
    private static final String[] strings;
    private static final String[] hexPairs;

    /**
     * Joins the two inputs, Base64-encodes their bytes in the platform default charset, and
     * prefixes table entry 19.
     */
    public static String hashPair(String first, String second) {
        String joined = first + "" + second;
        return strings[19] + String.valueOf(Base64Encoder.encode(joined.getBytes()));
    }

    /**
     * Null or empty input gives null, and so does an unavailable algorithm. Each digest byte
     * becomes two characters through appendHexByte, so the result is twice the digest length.
     */
    public static String digestHex(String text) {
        if (text != null && !"".equals(text)) {
            try {
                MessageDigest digest = MessageDigest.getInstance(strings[0]);
                digest.update(text.getBytes());
                byte[] hash = digest.digest();
                if (hash == null) {
                    return "";
                } else {
                    StringBuffer buffer = new StringBuffer(hash.length * 2);

                    for(int i = 0; i < hash.length; ++i) {
                        appendHexByte(buffer, hash[i]);
                    }

                    return buffer.toString();
                }
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Hashes a value formed from the user id, the current time in milliseconds and a random number
     * below 1000. The suffix is added only when it is non-blank after trimming.
     */
    public static String createUniqueName(String suffix) {
        String name = digestHex(String.valueOf(AppInfo.getUserId() + System.currentTimeMillis() + (new Random()).nextInt(1000)));
        return suffix != null && !TextUtils.isEmpty(suffix.trim()) ? name + "" + suffix : name;
    }

    /**
     * Splits on File.separator and takes element 0. For "/a/b" the leading separator makes that
     * element an empty string.
     */
    public static String getFirstPathSegment(String path) {
        return !TextUtils.isEmpty(path) ? path.split(File.separator)[0] : null;
    }

    /**
     * Takes element 1 of the split, so "/a/b" gives "a".
     */
    public static String getSecondPathSegment(String path) {
        return !TextUtils.isEmpty(path) ? path.split(File.separator)[1] : null;
    }

    /**
     * Returns the text after the last occurrence of the marker literal, or null when it does not
     * occur.
     */
    public static String getBaseName(String path) {
        int index = path.lastIndexOf("");
        if (index == -1) {
            return null;
        } else {
            ++index;
            return path.substring(index);
        }
    }

    /**
     * String.split drops trailing empty elements, so "a/b/" gives "b", and "/" splits to an empty
     * array and gives null.
     */
    public static String getLastPathSegment(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            String[] segments = path.split(File.separator);
            return segments.length > 0 ? segments[segments.length - 1] : null;
        }
    }

    public static boolean hasPrefix(String text) {
        // Compares the text before the first occurrence of the marker literal with table entry 20.
        String prefix = text.substring(0, text.indexOf(""));
        return prefix != null && prefix.equals(strings[20]);
    }

    /**
     * Empty or null input gives 0, and so does JSON without a new_owner value.
     */
    public static long parseNewOwnerId(String json) {
        if (!TextUtils.isEmpty(json)) {
            JsonModels.NewOwnerDescription description = JsonUtil2.fromJson(json, JsonModels.NewOwnerDescription.class);
            LogUtil.debug(strings[6], strings[7] + json + strings[5] + description.new_owner);
            return description.new_owner == null ? 0L : description.new_owner.longValue();
        } else {
            return 0L;
        }
    }

    public static String buildResourcePath(String first, String second, String suffix) {
        // Builds the path with second before first, then appends the optional suffix after a
        // literal.
        String path = strings[22] + second + strings[21] + first;
        if (suffix != null) {
            path = path + "" + suffix;
        }

        return path;
    }

    /**
     * Unlike digestHex, this catches every exception and returns null. It also maps each byte to
     * two entries of hexPairs instead of hexChars.
     */
    public static String digestHexOfBytes(byte[] data) {
        String result = null;

        try {
            MessageDigest digest = MessageDigest.getInstance(strings[0]);
            byte[] hash = digest.digest(data);
            StringBuffer buffer = new StringBuffer();

            for(int i = 0; i < hash.length; ++i) {
                int value = hash[i];
                // Turns a signed byte into the range 0..255. For example, -1 becomes 255, which
                // splits into high 15 and low 15.
                if (value < 0) {
                    value = value + 256;
                }

                int high = value / 16;
                int low = value % 16;
                buffer.append(hexPairs[high] + hexPairs[low]);
            }

            result = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * A null or empty collection gives null. Otherwise the output is prefix, then table entry 18,
     * then each id in iteration order, with one of two literals after each id depending on whether
     * more ids remain.
     */
    public static String joinIds(String prefix, Collection<Long> ids) {
        if (ids != null && ids.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(prefix);
            builder.append(strings[18]);
            Iterator<Long> iterator = ids.iterator();
            while (iterator.hasNext()) {
                builder.append(iterator.next());
                builder.append(iterator.hasNext() ? "" : "");
            }

            return builder.toString();
        } else {
            return null;
        }
    }

    public static String buildDensityPath(String url, boolean scaleForDensity) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            String[] segments = url.split(File.separator);
            String segment = segments[3];
            String path = url.substring(url.indexOf(segments[4]));
            String suffix = "";
            String resultPath;
            float diff30;
            float minDiff;
            if (scaleForDensity) {
                float density = DisplayHolder.displayMetrics.density;
                float diff15 = Math.abs(1.5F - density);
                float diff20 = Math.abs(2.0F - density);
                diff30 = Math.abs(3.0F - density);
                minDiff = Math.min(Math.min(diff15, diff20), diff30);
                LogUtil.debug(strings[6], strings[13] + density + strings[17] + minDiff);
                // Picks the nearest of densities 1.5, 2.0 and 3.0, and ties go to the first check.
                // Density 2.5 gives diff20 = diff30 = 0.5, so the 2.0 suffix wins. Density 1.0
                // falls through to the 1.5 suffix.
                if (minDiff == diff20) {
                    suffix = strings[9];
                } else if (minDiff == diff30) {
                    suffix = strings[11];
                } else {
                    suffix = strings[15];
                }
            }

            // Inserts the suffix before the last occurrence of the marker literal, or appends it
            // when the marker is absent.
            if (path.contains("")) {
                resultPath = path.substring(0, path.lastIndexOf("")) + suffix + path.substring(path.lastIndexOf(""));
            } else {
                resultPath = path + suffix;
            }

            LogUtil.debug(strings[6], strings[14] + url + strings[10] + segment + strings[16] + resultPath);

            // Constructs the class named by entry 12 through its (String, int) constructor with
            // GlobalContext host and port. It then calls the method named by entry 8, which takes
            // a String array. Any reflection failure, including an exception thrown inside that
            // method, is printed and gives null.
            try {
                Class<?> builderClass = Class.forName(strings[12]);
                Object instance = builderClass.getConstructor(String.class, Integer.TYPE).newInstance(GlobalContext.host, GlobalContext.port);
                String[] parts = new String[]{segment, resultPath};
                // The String array is wrapped in an Object array so that invoke passes it as the
                // single argument instead of spreading its two elements as separate arguments.
                return (String) builderClass.getDeclaredMethod(strings[8], String[].class).invoke(instance, new Object[]{parts});
            } catch (IllegalAccessException | ClassNotFoundException | InvocationTargetException | InstantiationException | NoSuchMethodException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Starts with table entry 1 plus base. The first part is joined with a literal and later parts
     * with File.separator. With base "b" and parts "x" and "y", the path ends in "b", a literal,
     * then "x/y".
     */
    public static String joinPaths(String base, String... parts) {
        String path = strings[1] + base;

        for(int i = 0; i <= parts.length - 1; ++i) {
            if (i == 0) {
                path = path + "" + parts[i];
            } else {
                path = path + File.separator + parts[i];
            }
        }

        return path;
    }

    /**
     * Null gives an empty string. Each byte becomes two hex characters followed by a space, which
     * leaves a trailing space. The capacity given to the StringBuffer is only a starting size.
     */
    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return "";
        } else {
            StringBuffer buffer = new StringBuffer(data.length * 2);

            for(int i = 0; i < data.length; ++i) {
                appendHexByte(buffer, data[i]);
                buffer.append(' ');
            }

            return buffer.toString();
        }
    }

    /**
     * Each part except the last is followed by entry 3, entry 4 and a space. The last part is
     * followed by entry 2, and zero parts give an empty string.
     */
    public static String joinWithSpaces(String... parts) {
        String separator = strings[4];
        StringBuilder builder = new StringBuilder();
        int length = parts.length;

        for(int i = 0; i < length; ++i) {
            String tail;
            if (i != length - 1) {
                builder.append(parts[i]);
                builder.append(strings[3]);
                builder.append(separator);
                tail = " ";
            } else {
                builder.append(parts[i]);
                tail = strings[2];
            }

            builder.append(tail);
        }

        return builder.toString();
    }

    private static void appendHexByte(StringBuffer buffer, byte value) {
        // Masking after the shift removes sign extension, so byte -1 (-1 >> 4 is -1) still yields
        // index 15 rather than a negative one.
        buffer.append(hexChars.charAt(value >> 4 & 15));
        buffer.append(hexChars.charAt(value & 15));
    }

    public static boolean isEmptySequence(CharSequence sequence) {
        return sequence == null || sequence.length() == 0;
    }

    /**
     * Text that holds only whitespace (characters up to U+0020, which trim removes) also counts as
     * blank.
     */
    public static boolean isBlankString(String text) {
        if (text == null) {
            return true;
        } else if (text.length() == 0) {
            return true;
        } else {
            return text.trim().length() == 0;
        }
    }

    // XORs every character with a key chosen by its position modulo 5
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
            case 0:
                key = 95;
                break;
            case 1:
                key = 62;
                break;
            case 2:
                key = 117;
                break;
            case 3:
                key = 92;
                break;
            default:
                key = 54;
            }

            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

    static {
        // Built once at class load, and every helper reads it by fixed index, so its order must
        // stay stable.
        strings = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode("")};
        hexChars = decode("");
        // Holds 16 entries indexed by a nibble value from 0 to 15 in digestHexOfBytes.
        hexPairs = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    }
}
