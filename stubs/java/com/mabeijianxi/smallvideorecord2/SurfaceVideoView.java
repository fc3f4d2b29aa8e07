/* Stand-in for small-video-record2's player view (not served): a SurfaceView that plays one video file with
 * MediaPlayer, opening it once both the path and the surface are there, and reporting play/pause. */
package com.mabeijianxi.smallvideorecord2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class SurfaceVideoView extends SurfaceView implements SurfaceHolder.Callback {
    /** Told when playback starts or stops. */
    public interface OnPlayStateListener {
        void onStateChanged(boolean isPlaying);
    }

    private MediaPlayer player;
    private String path;
    private boolean surfaceReady;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private OnPlayStateListener onPlayStateListener;

    public SurfaceVideoView(Context context) {
        this(context, null);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        onPlayStateListener = listener;
    }

    /** Opens {@code videoPath}; the prepared listener hears when it can start. */
    public void setVideoPath(String videoPath) {
        path = videoPath;
        open();
    }

    private void open() {
        if (path == null || !surfaceReady) {
            return;
        }
        release();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(p);
            }
        });
        mp.setOnCompletionListener(p -> {
            notifyState(false);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(p);
            }
        });
        mp.setOnErrorListener((p, what, extra) -> onErrorListener != null && onErrorListener.onError(p, what, extra));
        mp.setOnInfoListener((p, what, extra) -> onInfoListener != null && onInfoListener.onInfo(p, what, extra));
        mp.setDisplay(getHolder());
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            if (onErrorListener != null) {
                onErrorListener.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    private void notifyState(boolean playing) {
        if (onPlayStateListener != null) {
            onPlayStateListener.onStateChanged(playing);
        }
    }

    public void start() {
        if (player != null) {
            player.start();
            notifyState(true);
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            notifyState(false);
        }
    }

    /** Plays again from the beginning; a released player is opened anew (start it once prepared). */
    public void reOpen() {
        if (player == null) {
            open();
        } else {
            player.seekTo(0);
            start();
        }
    }

    /** Frees the player; isRelease() is then true. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isRelease() {
        return player == null;
    }

    /** Player volume, 0 to 1. */
    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    /** The media stream's volume as a fraction of its maximum. */
    public static float getSystemVolumn(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0f : (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
    }

    /** For the volume keys: once the system has changed the volume, the player follows it. */
    public boolean dispatchKeyEvent(Context context, KeyEvent event) {
        int code = event.getKeyCode();
        if (code != KeyEvent.KEYCODE_VOLUME_UP && code != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        post(() -> setVolume(getSystemVolumn(context)));
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (player == null) {
            open();
        } else {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
