/*
 * Picks a server endpoint from a three-entry table based on the content type. Files under 102,400
 * bytes go to SmallFileUploader and larger ones to a new ChunkedUploader.
 */
package upload;

import cn.jpush.im.android.api.enums.ContentType;

import java.io.File;

import callback.ProgressListener;

import callback.ResultCallback;

public class UploadRouter {

    /**
     * Index 0 is used for images, 1 for voice and 2 for every other content type.
     */
    private static final String[] endpoints;
    static {
        // Decode the obfuscated endpoint table
        final String[] encoded = { "", "", "" };
        final String[] array = new String[3];
        for (int entry = 0; entry < encoded.length; ++entry) {
            final char[] charArray = encoded[entry].toCharArray();
            int index = 0;
            // the first character is always decoded, then the rest of the string
            do {
                char c;
                // This uses the same position-mod-5 XOR scheme as ChunkedUploader, but with five
                // different values.
                switch (index % 5) {
                    case 0: {
                        c = 66;
                        break;
                    }
                    case 1: {
                        c = 13;
                        break;
                    }
                    case 2: {
                        c = 125;
                        break;
                    }
                    case 3: {
                        c = 102;
                        break;
                    }
                    default: {
                        c = 15;
                        break;
                    }
                }
                charArray[index] ^= c;
                ++index;
            } while (index < charArray.length);
            array[entry] = new String(charArray).intern();
        }
        endpoints = array;
    }

    public void upload(final String filename, final String location, final ContentType contentType,
            final String filepath, final ProgressListener progressListener,
            final ResultCallback resultCallback) throws Exception {
        final File file = new File(filepath);
        String endpoint = null;
        // The default branch sends every content type other than image and voice to endpoints[2].
        switch (contentType) {
            case image: {
                endpoint = UploadRouter.endpoints[0];
                break;
            }
            case voice: {
                endpoint = UploadRouter.endpoints[1];
                break;
            }
            default: {
                endpoint = UploadRouter.endpoints[2];
                break;
            }
        }
        // The threshold is 100 * 1024 = 102,400 bytes, so a file of exactly 102,400 bytes goes to
        // the chunked path. File.length() returns 0 for a missing path, so such a path takes the
        // small-file branch.
        if (file.length() < 1024 * 100) {
            final SmallFileUploader uploader = new SmallFileUploader();
            uploader.upload(filename, location, endpoint, filepath, progressListener, resultCallback);
        }
        else {
            // A fresh instance per call means its one-minute expiry starts from this moment.
            final ChunkedUploader uploader2 = new ChunkedUploader(endpoint);
            uploader2.upload(filename, location, file, progressListener, resultCallback);
        }
    }
}
