/*
 * Plays one video file at full screen width in a SurfaceVideoView and reopens it each time it
 * completes. It keeps looping until a tap or a playback error closes the activity. onCreate reads
 * the "path" extra, sizes the view, registers this activity for the player callbacks and starts
 * loading. onPrepared then starts playback, onInfo pauses and resumes around buffering, and
 * wasPlayingBeforePause carries the play state from onPause to onResume. onDestroy releases the
 * player and clears videoView, which the lifecycle methods null-check.
 */
package elledor.zsw.smartsport.module.video.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dhs.tennis.R;
import com.mabeijianxi.smallvideorecord2.SurfaceVideoView;
import com.mabeijianxi.smallvideorecord2.MediaRecorderBase;

import util.VersionUtil;
import util.StringUtil;

public class VideoPlayerActivity extends AppCompatActivity implements SurfaceVideoView.OnPlayStateListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener {

    private SurfaceVideoView videoView;
    private View playStatusView;
    private View loadingView;
    /**
     * This flag is set only when onPause finds playback running and is cleared in onResume, so a
     * video that was already paused stays paused after returning.
     */
    private boolean wasPlayingBeforePause;

    private String videoPath;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only volume keys are forwarded to the view, but every event still goes to super, so
        // normal key handling also runs.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            videoView.dispatchKeyEvent(this, event);
        }
        return super.dispatchKeyEvent(event);
    }

    public int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    @Override
    public void onClick(View view) {

        int i = view.getId();
        if (i == R.id.root || i == R.id.videoview) {
            finish();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Reopening on completion makes playback loop. The check skips this while the activity is
        // finishing, so a player being torn down is not restarted.
        if (!isFinishing()) {
            videoView.reOpen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoPath = getIntent().getStringExtra("path");
        // An empty or missing path ends the activity before setContentView, so videoView is never
        // assigned.
        if (StringUtil.isEmpty(videoPath)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_video_player);
        videoView = (SurfaceVideoView) findViewById(R.id.videoview);
        // height keeps the recorded video's aspect ratio at full screen width
        int height = (int) ((float) getScreenWidth(this) / (MediaRecorderBase.SMALL_VIDEO_HEIGHT / (MediaRecorderBase.SMALL_VIDEO_WIDTH * 1f)));
        videoView.getLayoutParams().height = height;
        videoView.requestLayout();
        playStatusView = findViewById(R.id.play_status);
        loadingView = findViewById(R.id.loading);

        videoView.setOnPreparedListener(this);
        videoView.setOnPlayStateListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnClickListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnCompletionListener(this);
        findViewById(R.id.root).setOnClickListener(this);
        // All listeners are set before setVideoPath starts loading, so the prepared, info and
        // error callbacks reach this activity.
        videoView.setVideoPath(videoPath);
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isFinishing();
        // Returning false makes MediaPlayer call onCompletion next. finish() runs first, so the
        // isFinishing() check in that callback skips reOpen().
        finish();
        return false;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering start pauses playback and buffering end restarts it, unless the activity is
        // closing. The method returns false in every case.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (!isFinishing()) {
                    videoView.pause();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (!isFinishing()) {
                    videoView.start();
                }
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                // setBackground needs API 16, so older versions clear the background with
                // setBackgroundDrawable once the first frame renders.
                if (VersionUtil.isJellyBeanOrLater()) {
                    videoView.setBackground(null);
                } else {
                    videoView.setBackgroundDrawable(null);
                }
                break;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            wasPlayingBeforePause = true;
            videoView.pause();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The volume is taken from the system volume before start, and the loading view is hidden
        // only after the player is ready.
        videoView.setVolume(SurfaceVideoView.getSystemVolumn(this));
        videoView.start();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null && wasPlayingBeforePause) {
            wasPlayingBeforePause = false;
            // If the player was released while in the background, reOpen loads the file again;
            // otherwise start is called on the existing player.
            if (videoView.isRelease()) {
                videoView.reOpen();
            } else {
                videoView.start();
            }
        }
    }

    @Override
    public void onStateChanged(boolean isPlaying) {
        playStatusView.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
    }
}
