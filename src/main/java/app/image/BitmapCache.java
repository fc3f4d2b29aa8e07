/*
 * Decodes image files into Bitmaps sampled down toward a requested size and keeps them in a single
 * shared MemoryCache keyed by file path. loadBitmap returns a cached Bitmap at once. Otherwise it
 * returns null, decodes on one background thread, hands the result to the callback through a
 * Handler and stores it in the cache. Decoding reads the file's bounds first, picks a power-of-two
 * sample size with calculateInSampleSize, then decodes again with that size.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import cache.MemoryCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapCache {

    private static BitmapCache instance = new BitmapCache();
    private ExecutorService executor = Executors.newFixedThreadPool(1);
    private MemoryCache<String, Bitmap> cache;

    private BitmapCache() {
        // The budget is in kilobytes and is a quarter of the VM's max heap, e.g. a 256 MB heap
        // gives 262144 KB / 4 = 65536 KB.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 4;
        cache = new MemoryCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Measured in KB to match the budget; e.g. a 1000x1000 bitmap with 4000 row bytes
                // costs 4000 * 1000 / 1024 = 3906.
                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
            }
        };
    }

    private void cacheBitmap(String path, Bitmap bitmap) {
        // Keeps the first bitmap stored for a path and skips null decode results.
        if (getBitmap(path) == null && bitmap != null) {
            cache.put(path, bitmap);
        }
    }

    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image already within the requested size on both sides keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // 计算出实际宽高和目标宽高的比率
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        //第一次解析，将inJustDecodeBounds这只为true来获取图片大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        return bitmap;
    }

    public static BitmapCache getInstance() {
        return instance;
    }

    public Bitmap getBitmap(String path) {
        if (path == null) {
            return null;
        }
        return cache.get(path);
    }

    public Bitmap loadBitmap(final String path, final int size, final LoadCallback callback) {
        final Bitmap bitmap = getBitmap(path);
        // The no-argument Handler binds to the calling thread's Looper, so the callback runs on
        // that thread; that thread needs a Looper even on a cache hit, because the Handler is
        // built before the check.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                callback.onLoaded((Bitmap) msg.obj, path);
            }
        };
        if (bitmap == null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on the executor's single thread, so decodes queue one after another;
                    // two calls for the same uncached path both decode it.
                    Bitmap bitmap = decodeSampledBitmap(path, size, size);
                    Message msg = handler.obtainMessage();
                    msg.obj = bitmap;
                    handler.sendMessage(msg);
                    // The message goes out before caching, so the callback can run before
                    // getBitmap sees the new bitmap; a null decode still reaches the callback but
                    // is not cached.
                    cacheBitmap(path, bitmap);
                }
            });
        }
        // Null means a background load was queued and the callback will deliver the result; on a
        // cache hit the callback is never called.
        return bitmap;
    }

    public interface LoadCallback {
        void onLoaded(Bitmap bitmap, String path);
    }
}
