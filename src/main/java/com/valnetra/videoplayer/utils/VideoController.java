/*
 * Drives a VideoView from an on-screen control bar and an optional toolbar. The constructor binds
 * the buttons, seek bar and time labels, then waits for the video to be prepared; once it is,
 * playback toggles and the controls show. Showing the controls starts a progress loop run by
 * ControllerHandler and schedules a fade-out message. Hiding them stops the loop and slides the
 * bar and toolbar away. The handler, controlsVisible and videoView are shared with
 * ControllerHandler and ControllerTouchListener, and each play-state change posts or cancels a
 * notification.
 */
package com.valnetra.videoplayer.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.valnetra.videoplayer.R;

import java.util.Formatter;
import java.util.Locale;

public class VideoController implements MediaPlayer.OnPreparedListener, View.OnClickListener {

    private View controllerView;
    private Context context;
    /**
     * Records only what toggleMute last did, not the system stream's actual state.
     */
    private boolean muted = false;
    private Toolbar toolbar;
    /**
     * Set by the first togglePlayback. Until then hideControls does nothing, so the controls stay
     * up before playback begins.
     */
    private boolean userStarted = false;
    public VideoView videoView;
    private Video currentVideo;
    private ImageButton playPauseButton, muteButton;
    private SeekBar seekBar;
    private TextView durationText, currentTimeText;
    private Formatter formatter;
    private StringBuilder formatBuilder;
    /**
     * Read by ControllerHandler and ControllerTouchListener to decide whether to hide, show or
     * keep ticking.
     */
    boolean controlsVisible = true;
    /**
     * Bound to this instance, so its SHOW_PROGRESS and FADE_OUT messages act on this controller.
     */
    private final Handler handler = new ControllerHandler(this);

    public VideoController(Context context, View controllerView, VideoView videoView, View parent) {
        this.context = context;
        this.videoView = videoView;
        this.controllerView = controllerView;
        // bindViews returns early when controllerView or parent is null, leaving the button, bar
        // and label fields null.
        this.bindViews(parent);

        this.videoView.setOnPreparedListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // togglePlayback starts a video that is not playing, so a prepared video begins on its own
        // once setVideo has tagged the view.
        this.togglePlayback();
        this.showControls(DEFAULT_TIMEOUT);
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    private void togglePlayback() {
        userStarted = true;
        // The tag holds the path set in setVideo. With no video set, only userStarted changes.
        if (videoView.getTag() == null)
            return;
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
            // Restarts the progress loop, which ends while the video is paused.
            handler.removeMessages(SHOW_PROGRESS);
            handler.sendEmptyMessage(SHOW_PROGRESS);
        }
        this.updatePlayState();
    }

    public void setVideo(Video video, boolean enableSeekTo, boolean start) {
        this.currentVideo = video;
        videoView.setVideoPath(currentVideo.path);
        // Stores the path as the tag that togglePlayback checks before it will play.
        videoView.setTag(currentVideo.path);
        // Jumps to the saved position only when the caller asks for it.
        if (enableSeekTo)
            videoView.seekTo(currentVideo.seekPosition);
        if (start)
            togglePlayback();
    }

    /**
     * Refreshes the icon and notification but leaves the progress loop alone; the loop ends at its
     * next tick because the video is no longer playing.
     */
    public void pause() {
        if (videoView != null) {
            videoView.pause();
            updatePlayState();
        }
    }

    /**
     * Keeps the button icon and the notification in step with whether the video is playing. The
     * notification shows the display name and the duration formatted by formatTime.
     */
    private void updatePlayState() {
        if (videoView.isPlaying()) {
            playPauseButton.setBackgroundResource(R.drawable.ic_pause);
            if (context != null && currentVideo != null)
                NotificationHelper.showNotification(context, String
                        .format(context.getString(R.string.playing), currentVideo.displayName), formatTime((int) currentVideo.duration));
        } else {
            playPauseButton.setBackgroundResource(R.drawable.ic_playing_notify);
            NotificationHelper.cancelNotifications(context);
        }
    }

    private void bindViews(View parent) {
        if (controllerView == null || parent == null) return;
        playPauseButton = (ImageButton) controllerView.findViewById(R.id.pause);
        if (playPauseButton != null) {
            playPauseButton.setOnClickListener(this);
        }
        ImageButton ffwdButton = (ImageButton) controllerView.findViewById(R.id.ffwd);
        if (ffwdButton != null) {
            ffwdButton.setOnClickListener(this);
        }

        ImageButton rewButton = (ImageButton) controllerView.findViewById(R.id.rew);
        if (rewButton != null) {
            rewButton.setOnClickListener(this);
        }

        seekBar = (SeekBar) controllerView.findViewById(R.id.mediacontroller_progress);
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBarListener());
            // The bar runs 0 to 1000, thousandths of the duration; updateProgress and
            // SeekBarListener both convert on this scale.
            seekBar.setMax(1000);
        }
        muteButton = (ImageButton) controllerView.findViewById(R.id.mutebutton);
        this.muteButton.setOnClickListener(this);

        durationText = (TextView) controllerView.findViewById(R.id.time);
        currentTimeText = (TextView) controllerView.findViewById(R.id.time_current);
        formatBuilder = new StringBuilder();
        // formatter writes into formatBuilder, which formatTime empties before each use.
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        // A touch anywhere on parent toggles the controls through ControllerTouchListener.
        parent.setOnTouchListener(new ControllerTouchListener(this));
        this.controlsVisible = true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pause) {
            togglePlayback();
        } else if (v.getId() == R.id.ffwd) {
            // Skips 8 s ahead and 5 s back. The showControls call resets the fade-out timer, so
            // the bar stays up after a tap.
            videoView.seekTo(videoView.getCurrentPosition() + 8000);
            showControls(DEFAULT_TIMEOUT);
        } else if (v.getId() == R.id.rew) {
            videoView.seekTo(videoView.getCurrentPosition() - 5000);
            showControls(DEFAULT_TIMEOUT);
        } else if (v.getId() == R.id.mutebutton) {
            this.toggleMute();
        }
    }

    private void toggleMute() {
        // On API 23 and later the music stream is muted through adjustStreamVolume; earlier
        // versions use setStreamMute.
        AudioManager amanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (muted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                amanager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_UNMUTE, 0);
            } else {
                amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            }
            muteButton.setBackgroundResource(R.drawable.ic_volume_unmute);
            muted = false;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                amanager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_MUTE, 0);
            } else {
                amanager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
            muteButton.setBackgroundResource(R.drawable.ic_volume_mute);
            muted = true;
        }
    }

    final void hideControls() {
        // Before the user has started playback, a FADE_OUT or a touch leaves the controls visible.
        if (userStarted) {
            controlsVisible = false;
            // Stops the progress loop while hidden; showControls starts it again.
            handler.removeMessages(SHOW_PROGRESS);
            // Slides the bar down by its bottom coordinate and the toolbar up by its own, with
            // accelerating motion.
            controllerView.animate().translationY(controllerView.getBottom())
                    .setInterpolator(new AccelerateInterpolator())
                    .start();

            if (toolbar != null) {
                toolbar.animate().translationY(-toolbar.getBottom())
                        .setInterpolator(new AccelerateInterpolator())
                        .start();
            }

            // Also hides the status and navigation bars; showControls clears these flags again.
            controllerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    void showControls(int timeout) {
        controlsVisible = true;
        controllerView.animate().translationY(0)
                .setInterpolator(new DecelerateInterpolator())
                .start();

        if (toolbar != null) {
            toolbar.animate().translationY(0)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
        // View.VISIBLE is 0, the same value as SYSTEM_UI_FLAG_VISIBLE, so this clears the flags
        // set in hideControls.
        controllerView.setSystemUiVisibility(View.VISIBLE);

        // Restarts the progress loop that hideControls and ControllerHandler stop, replacing a
        // pending tick so that only one loop runs.
        handler.removeMessages(SHOW_PROGRESS);
        handler.sendEmptyMessage(SHOW_PROGRESS);
        // A timeout of 0 keeps the controls up with no fade-out. Otherwise any pending fade-out is
        // replaced, so the delay counts from this call.
        if (timeout != 0) {
            handler.removeMessages(FADE_OUT);
            Message msg = handler.obtainMessage(FADE_OUT);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Returns the position in ms so ControllerHandler can time its next tick.
     */
    final int updateProgress() {
        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        long pos;
        if (duration > 0) {
            // use long to avoid overflow
            pos = 1000L * position / duration;
            seekBar.setProgress((int) pos);
        }
        int percent = videoView.getBufferPercentage();
        // Scales the buffer percentage 0..100 to the 0..1000 bar, so 45% gives 450.
        seekBar.setSecondaryProgress(percent * 10);
        if (durationText != null)
            durationText.setText(formatTime(duration));
        if (currentTimeText != null)
            currentTimeText.setText(formatTime(position));
        return position;
    }

    /**
     * Example: 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s, giving "1:02:05"; 65000 ms gives
     * "01:05". Returns null before bindViews has created the buffer.
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (formatBuilder == null)
            return null;
        // Empties the shared buffer so that each result does not carry the earlier text.
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Only drags by the user seek. setProgress calls from updateProgress also arrive here,
            // with fromUser false.
            if (fromUser) {
                // Maps the bar back to ms: progress 250 of a 120000 ms video gives 30000. The long
                // cast keeps the product from overflowing an int.
                long newposition = (long) videoView.getDuration() * progress / 1000;
                videoView.seekTo((int) newposition);
                if (currentTimeText != null)
                    currentTimeText.setText(formatTime((int) newposition));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // Pauses the periodic updates so they don't move the thumb during a drag, and keeps
            // the bar up until the drag ends.
            handler.removeMessages(SHOW_PROGRESS);
            handler.removeMessages(FADE_OUT);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Syncs the bar once, restarts the loop, and schedules the fade-out that was removed
            // when the drag began.
            updateProgress();
            handler.sendEmptyMessage(SHOW_PROGRESS);
            handler.sendEmptyMessageDelayed(FADE_OUT, DEFAULT_TIMEOUT);
        }
    }

    /**
     * FADE_OUT and SHOW_PROGRESS are message codes handled by ControllerHandler; DEFAULT_TIMEOUT
     * is the fade-out delay in ms.
     */
    static final int SHOW_PROGRESS = 2,
            FADE_OUT = 1,
            DEFAULT_TIMEOUT = 4500;
}
