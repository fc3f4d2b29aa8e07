/*
 * Builds on-disk paths for per-conversation storage and for shared public and private folders, and
 * provides small file read, write, copy and delete helpers. Every conversation path comes from
 * buildPath, which roots it under the app's files directory, a fixed segment and the storage dir
 * name from AppInfo, then appends the non-empty segments it is given. The segment table, filesDir,
 * publicDir and privateDir are fixed at class load, which needs GlobalContext.appContext set
 * first. Most helpers print or log failures and return null or a possibly incomplete File, while
 * copyFile throws IOException to its caller.
 */
package cn.jpush.im.android.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import cn.jpush.im.android.GlobalContext;
import cn.jpush.im.android.AppInfo;
import cn.jpush.im.android.api.enums.ConversationType;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileUtil {
    /**
     * Decoded segments and log text, indexed by position: 0, 7, 8, 9 and 10 serve as folder names,
     * 2 as the log tag, and 1, 3, 4 and 5 as log message parts.
     */
    private static final String[] strings;
    /**
     * Absolute path of the app's internal files directory, read once at class load.
     */
    public static final String filesDir;
    /**
     * Not final, unlike the other paths; holds the external storage root as text captured at class
     * load.
     */
    public static String externalStorageDir;
    private static final String privateDir;
    private static final String publicDir;

    /**
     * Returns "" when targetId is empty or type is null, so callers must check for an empty
     * result. The folder name is the type's string form followed directly by targetId, so a type
     * printing as T with id 42 gives T42; segments 7 and 8 follow it.
     */
    public static String getConversationDir(ConversationType type, String targetId, String targetAppKey) {
        String dir = "";
        if (!TextUtils.isEmpty(targetId) && type != null) {
            String id = type + "" + targetId;
            dir = buildPath(new String[] { targetAppKey, id, strings[7], strings[8] });
        }

        return dir;
    }

    /**
     * Creates any missing directories in filePath, then writes all of data. Exceptions are only
     * printed, and the returned File is null only if the failure came before it was built, so a
     * non-null result does not prove the write succeeded.
     */
    public static File writeBytesToFile(byte[] data, String filePath, String fileName) {
        OutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;

        try {
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            file = new File(filePath, fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The buffered stream is closed first because closing it flushes its buffer into fos;
            // closing fos first would lose buffered bytes.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return file;
    }

    /**
     * Same empty-input rule and app-key and type-plus-id folders as getConversationDir, but it
     * ends in segment 0 instead of segments 7 and 8.
     */
    public static String getConversationCacheDir(ConversationType type, String targetId,
                                                 String targetAppKey) {
        String dir = "";
        if (!TextUtils.isEmpty(targetId) && type != null) {
            dir = buildPath(new String[] { targetAppKey, type + "" + targetId, strings[0] });
        }

        return dir;
    }

    /**
     * Same pattern again, ending in segment 10.
     */
    public static String getConversationTempDir(ConversationType type, String targetId, String appKey) {
        String dir = "";
        if (!TextUtils.isEmpty(targetId) && type != null) {
            dir = buildPath(new String[] { appKey, type + "" + targetId, strings[10]  });
        }

        return dir;
    }

    public static String getPublicDir() {
        return publicDir;
    }

    /**
     * Only what StringUtils2.getLastPathSegment returns for fileName is appended to publicDir.
     */
    public static String getPublicPath(String fileName) {
        return publicDir + File.separator + StringUtils2.getLastPathSegment(fileName);
    }

    public static String getPrivatePath(String fileName) {
        return privateDir + File.separator + StringUtils2.getLastPathSegment(fileName);
    }

    public static String getPrivateDir() {
        return privateDir;
    }

    /**
     * Shares segment 7 with getConversationDir but ends in segment 9 instead of 8.
     */
    public static String getConversationFilePath(ConversationType type, String targetId, String targetAppKey) {
        String path = "";
        if (!TextUtils.isEmpty(targetId) && type != null) {
            path = buildPath(new String[] { targetAppKey, type + "" + targetId, strings[7], strings[9] });
        }

        return path;
    }

    /**
     * Null or empty entries are skipped without leaving an empty separator, so ("key", "T42", a,
     * b) gives root/key/T42/a/b and (null, "T42", a, b) gives root/T42/a/b.
     */
    private static String buildPath(String... paths) {
        String path = filesDir + File.separator + strings[6] + File.separator + AppInfo.getStorageDirName();

        for(String str: paths) {
            if (!TextUtils.isEmpty(str)) {
                path = path + File.separator + str;
            }
        }

        return path;
    }

    public static void deleteConversation(ConversationType type, String targetId, String targetAppKey) {
        String path = "";
        if (!TextUtils.isEmpty(targetId) && type != null) {
            // Points at the type-plus-id folder itself, the common parent of the dir, cache, temp
            // and file paths built with the same app key.
            path = buildPath(targetAppKey, type + "" + targetId);
        }

        deleteRecursively(new File(path));
    }

    /**
     * Depth-first: children are deleted before their parent because File.delete removes only empty
     * directories.
     */
    private static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();

            for (File f : files) {
                deleteRecursively(f);
            }
        }

        // A failed delete is only logged at debug level, and the remaining siblings are still
        // processed.
        if (!file.delete()) {
            LogUtil.debug(strings[2], strings[5] + file);
        }

    }

    /**
     * Creates desc's parent directories when desc doesn't exist, then copies in 1 KB chunks,
     * overwriting any existing desc. After the streams are closed, IOException still reaches the
     * caller.
     */
    public static void copyFile(File src, File desc) throws IOException {
        LogUtil.debug(strings[2], strings[1] + src + strings[3] + desc);
        if (!desc.exists()) {
            desc.getParentFile().mkdirs();
        }

        FileInputStream input = null;
        FileOutputStream output = null;

        try {
            input = new FileInputStream(src);
            output = new FileOutputStream(desc);
            byte[] bs = new byte[1024];

            int read;
            // read returns -1 at end of stream, so the loop stops there.
            while((read = input.read(bs)) > 0) {
                output.write(bs, 0, read);
            }
        } finally {
            if (input != null) {
                input.close();
            }

            if (output != null) {
                output.close();
            }

        }

    }

    /**
     * Returns null if bitmap or filePath is null. Otherwise it returns the File even if
     * compressing or writing failed, so callers can't use a non-null result as proof of success.
     * PNG is lossless, so the quality value 100 is ignored.
     */
    public static File saveBitmap(Bitmap bitmap, String filePath) {
        File file = null;
        BufferedOutputStream out = null;
        if (bitmap != null && filePath != null) {
            file = new File(filePath);

            try {
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                }

                out = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                LogUtil.warnWithThrowable(strings[2], strings[4], e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        LogUtil.errorWithThrowable(strings[2], e.getMessage(), e);
                    }
                }

            }
        }

        return file;
    }

    /**
     * Reads the whole file into memory and returns null if the file is missing or reading fails.
     */
    public static byte[] readFileBytes(String filePath) {
        try {
            File file = new File(filePath);
            FileInputStream fi = new FileInputStream(file);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];

            int read;
            while((read = fi.read(bytes)) != -1) {
                buffer.write(bytes, 0, read);
            }

            fi.close();
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still works
            // afterwards.
            buffer.close();
            return buffer.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    // Unmasks a string stored XOR-ed with a five-char key; at least the first char is always processed
    private static String decode(String value) {
        char[] valueChars = value.toCharArray();
        int i = 0;
        do {
            char a = valueChars[i];
            char b;
            switch(i % 5) {
                case 0:
                    b = 'X';
                    break;
                case 1:
                    b = 'b';
                    break;
                case 2:
                    b = '.';
                    break;
                case 3:
                    b = 'p';
                    break;
                default:
                    b = '`';
            }

            valueChars[i] = (char)(a ^ b);
            ++i;
        } while (i < valueChars.length);

        return (new String(valueChars)).intern();
    }

    static {
        // Order matters because the rest of the class reads this array by index.
        String[] staticString = new String[] {
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode("")
        };
        strings = staticString;
        // Requires GlobalContext.appContext to be set before FileUtil is first touched; otherwise
        // class initialization fails.
        filesDir = GlobalContext.appContext.getFilesDir().getAbsolutePath();
        // publicDir and privateDir share segment 7 as their parent and differ only in the last
        // segment.
        publicDir = filesDir + File.separator + strings[7] + File.separator + decode("");
        privateDir = filesDir + File.separator + strings[7] + File.separator + decode("");
        // Concatenating with "" turns the File into its path string.
        externalStorageDir = Environment.getExternalStorageDirectory() + "";
    }
}
