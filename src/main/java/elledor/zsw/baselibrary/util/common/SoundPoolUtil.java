package elledor.zsw.baselibrary.util.common;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * 短音效播放
 */
public class SoundPoolUtil {

    private static SoundPool soundPool;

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
                if (status == 0) {
                    pool.play(sampleId, 1f, 1f, 1, 0, 1f);
                }
            });
        }
        soundPool.load(context.getApplicationContext(), resId, 1);
    }
}
