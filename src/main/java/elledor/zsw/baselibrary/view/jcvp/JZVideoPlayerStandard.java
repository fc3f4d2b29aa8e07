/*
 * Plays one URL in place, driven by taps. setUp releases any earlier video, stores the URL and
 * resets the thumbnail, times and seek bar. The first tap on the start button or the thumbnail
 * builds a VideoView and prepares it. onPrepared starts playback and a progress loop that runs
 * every 500 ms on the main thread. Later taps pause or resume, completion shows the cover again,
 * and an error shows the retry line, which releases the video and starts it over. Detaching from
 * the window releases everything.
 */
package elledor.zsw.baselibrary.view.jcvp;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import java.util.Locale;

import elledor.zsw.baselibrary.databinding.JzLayoutStandardBinding;

/**
 * Inline video player on an android.widget.VideoView: a thumbnail with a start button until the
 * first tap, then play / pause, a seek bar with the current and total time, a loading spinner, and
 * a retry line when the video cannot be played.
 */
public class JZVideoPlayerStandard extends FrameLayout {

    /** Shows the video's cover until it plays; callers load the cover into it. */
    public ImageView thumbImageView;

    private final JzLayoutStandardBinding binding;
    /**
     * The handler is bound to the main looper, so progressTask always touches the views on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoView videoView;
    private String url;
    /**
     * Set only in onPrepared and cleared by releaseVideo; it gates seeking, resuming and reading
     * the position.
     */
    private boolean prepared = false;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The task reposts itself, so the loop keeps running until removeCallbacks is called
            // in completion, error, resume or releaseVideo.
            handler.postDelayed(this, 500);
        }
    };

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = JzLayoutStandardBinding.inflate(LayoutInflater.from(context), this, true);
        thumbImageView = binding.thumb;
        // Only the inline player is offered: no full screen, clarity list, battery or back bar.
        binding.back.setVisibility(GONE);
        binding.backTiny.setVisibility(GONE);
        binding.batteryTimeLayout.setVisibility(GONE);
        binding.clarity.setVisibility(GONE);
        binding.fullscreen.setVisibility(GONE);
        binding.bottomProgress.setVisibility(GONE);
        binding.retryText.setVisibility(GONE);
        binding.loading.setVisibility(GONE);
        binding.start.setImageResource(android.R.drawable.ic_media_play);

        OnClickListener toggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        };
        binding.start.setOnClickListener(toggle);
        // The thumbnail shares the start listener, so a tap on the cover also starts the video.
        binding.thumb.setOnClickListener(toggle);
        binding.retryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.retryText.setVisibility(GONE);
                // releaseVideo sets videoView to null, so the togglePlay that follows goes through
                // startVideo and builds a fresh player.
                releaseVideo();
                togglePlay();
            }
        });
        binding.bottomSeekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser skips the setProgress calls from updateProgress, which would otherwise
                // seek on every tick; progress is in milliseconds because the seek bar's max is
                // the duration.
                if (fromUser && prepared) {
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Sets the video to play; objects may hold its title first. Playback starts on the first tap.
     * screen is the display mode, only the inline (normal) one is supported.
     */
    public void setUp(String url, int screen, Object... objects) {
        // The old video is stopped and its view removed before the new URL replaces it.
        releaseVideo();
        this.url = url;
        // The title is objects[0] as text, or empty when it is missing or null; screen is not
        // read.
        binding.title.setText(objects != null && objects.length > 0 && objects[0] != null
                ? objects[0].toString() : "");
        binding.thumb.setVisibility(VISIBLE);
        binding.start.setImageResource(android.R.drawable.ic_media_play);
        binding.current.setText(format(0));
        binding.total.setText(format(0));
        binding.bottomSeekProgress.setProgress(0);
    }

    private void togglePlay() {
        if (url == null || url.isEmpty()) {
            return;
        }
        // A null videoView means nothing was started yet, so the tap builds and prepares a player.
        if (videoView == null) {
            startVideo();
        } else if (videoView.isPlaying()) {
            videoView.pause();
            binding.start.setImageResource(android.R.drawable.ic_media_play);
        } else if (prepared) {
            videoView.start();
            binding.thumb.setVisibility(GONE);
            binding.start.setImageResource(android.R.drawable.ic_media_pause);
            // Removing the task before posting keeps a single progress loop; two loops would each
            // repost themselves.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    private void startVideo() {
        videoView = new VideoView(getContext());
        binding.surfaceContainer.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.Gravity.CENTER));
        binding.loading.setVisibility(VISIBLE);
        // The start button is hidden while loading; taps on the thumbnail still reach togglePlay
        // but fall through every branch.
        binding.start.setVisibility(GONE);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                binding.loading.setVisibility(GONE);
                binding.thumb.setVisibility(GONE);
                binding.start.setVisibility(VISIBLE);
                binding.start.setImageResource(android.R.drawable.ic_media_pause);
                // The max is the duration in milliseconds, so seek bar values are playback
                // positions.
                binding.bottomSeekProgress.setMax(mp.getDuration());
                binding.total.setText(format(mp.getDuration()));
                videoView.start();
                handler.post(progressTask);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Shows the final position, since the loop may not have ticked at the very end.
                updateProgress();
                binding.start.setImageResource(android.R.drawable.ic_media_play);
                binding.thumb.setVisibility(VISIBLE);
                handler.removeCallbacks(progressTask);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                binding.loading.setVisibility(GONE);
                binding.start.setVisibility(VISIBLE);
                binding.start.setImageResource(android.R.drawable.ic_media_play);
                binding.retryText.setVisibility(VISIBLE);
                handler.removeCallbacks(progressTask);
                // Returning true marks the error as handled by this listener.
                return true;
            }
        });
        // The listeners are set before the path, so setVideoPath's asynchronous prepare cannot
        // fire before they exist.
        videoView.setVideoPath(url);
    }

    private void updateProgress() {
        if (videoView == null || !prepared) {
            return;
        }
        int position = videoView.getCurrentPosition();
        binding.bottomSeekProgress.setProgress(position);
        binding.current.setText(format(position));
    }

    private void releaseVideo() {
        handler.removeCallbacks(progressTask);
        prepared = false;
        if (videoView != null) {
            // Playback is stopped before the view is removed from surfaceContainer, and the field
            // is cleared so the next tap starts anew.
            videoView.stopPlayback();
            binding.surfaceContainer.removeView(videoView);
            videoView = null;
        }
        binding.loading.setVisibility(GONE);
        binding.start.setVisibility(VISIBLE);
        binding.thumb.setVisibility(VISIBLE);
        binding.start.setImageResource(android.R.drawable.ic_media_play);
    }

    private static String format(int millis) {
        int seconds = millis / 1000;
        // Minutes are not wrapped into hours: 125400 ms gives 125 s, which is "02:05", and 3725000
        // ms gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releasing here stops the self-reposting progress task, so it does not keep running after
        // the view leaves the screen.
        releaseVideo();
        super.onDetachedFromWindow();
    }
}
