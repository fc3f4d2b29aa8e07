/*
 * Plays short raw sounds through one app-wide SoundPool, built on the first create call. Each
 * resource is loaded once. Its sample id goes into sampleIds, and the load listener marks it in
 * loadedSamples and plays it. Both maps are touched only under the class lock.
 */
package elledor.zsw.baselibrary.util.common;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

/**
 * 短音效播放
 */
public class SoundPoolUtil {

    private static SoundPool soundPool;
    /**
     * Maps resource id to sample id; a missing key reads as 0.
     */
    private static final SparseIntArray sampleIds = new SparseIntArray();
    private static final SparseBooleanArray loadedSamples = new SparseBooleanArray();

    /**
     * Loads the raw sound resId and plays it once as soon as it is loaded. One pool serves the
     * whole app.
     */
    public static synchronized void create(Context context, int resId) {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(2)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> {
                synchronized (SoundPoolUtil.class) {
                    // Status 0 means loaded. On failure the entry is dropped, so a later create
                    // loads the resource again.
                    if (status == 0) {
                        loadedSamples.put(sampleId, true);
                        pool.play(sampleId, 1f, 1f, 1, 0, 1f);
                    } else {
                        int index = sampleIds.indexOfValue(sampleId);
                        if (index >= 0) {
                            sampleIds.removeAt(index);
                        }
                        pool.unload(sampleId);
                    }
                }
            });
        }
        int sampleId = sampleIds.get(resId, 0);
        // While the load is still pending this call stays silent; the listener plays the sound
        // once it is ready.
        if (sampleId != 0) {
            if (loadedSamples.get(sampleId)) {
                soundPool.play(sampleId, 1f, 1f, 1, 0, 1f);
            }
            return;
        }
        sampleIds.put(resId, soundPool.load(context.getApplicationContext(), resId, 1));
    }
}
