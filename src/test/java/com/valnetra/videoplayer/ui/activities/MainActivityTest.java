/*
 * Runs MainActivity, the player, under Robolectric after putting videos into the media store with
 * insertVideo. Nothing is really played, so it checks what the player leaves in shadows: the
 * VideoView's path, state and position, the toolbar title, the notification, the history rows, the
 * preferences and the dialogs. The activity's lifecycle is stepped by hand through
 * ActivityController or start, and the main looper is idled where a click or a recreate leaves
 * work queued. The first test carries the last watched video from one instance to the next through
 * AppPreferences.
 */
package com.valnetra.videoplayer.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.valnetra.videoplayer.AppTest;
import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.database.DatabaseHelper;
import com.valnetra.videoplayer.utils.AppPreferences;
import com.valnetra.videoplayer.utils.Video;
import com.valnetra.videoplayer.utils.VideoQuery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * The player's state is read from this shadow, which records the path, state and position the
     * activity gives the VideoView.
     */
    private static ShadowVideoView video(Activity player) {
        return shadowOf((VideoView) player.findViewById(R.id.videoview));
    }

    /**
     * The notification posted under id 1992, or null when none is up, as after a pause.
     */
    private Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1992);
    }

    @Test
    public void playsWithItsControlsAndResumesAfterARestart() {
        insertVideo("/sdcard/Movies/cat.mp4", 120000, "1280x720");
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, play("/sdcard/Movies/cat.mp4")).setup();
        MainActivity player = controller.get();
        assertEquals("/sdcard/Movies/cat.mp4", video(player).getVideoPath());
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
        assertEquals("cat.mp4", ((Toolbar) player.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Playing cat.mp4", notification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, DatabaseHelper.getInstance(app).getHistory().size());

        // The pause button toggles: this click pauses and takes the notification away, and the
        // next click resumes.
        player.findViewById(R.id.pause).performClick();
        assertEquals(ShadowVideoView.PAUSE, video(player).getCurrentVideoState());
        assertEquals(null, notification());
        player.findViewById(R.id.pause).performClick();
        player.findViewById(R.id.ffwd).performClick();
        player.findViewById(R.id.ffwd).performClick();
        player.findViewById(R.id.rew).performClick();
        // 11000 is the net of two forward skips and one back skip from 0, so it depends on both
        // skip steps.
        assertEquals(11000, ((VideoView) player.findViewById(R.id.videoview)).getCurrentPosition());
        // The shadow does not take the duration from the store, so the 120000 ms is set here
        // before the seek scales against it.
        video(player).setDuration(120000);
        // Calls the listener as a drag would, with fromUser true; 250 becomes 30000 ms, a quarter
        // of 120000, so the test relies on a bar range of 1000.
        shadowOf((SeekBar) player.findViewById(R.id.mediacontroller_progress))
                .getOnSeekBarChangeListener().onProgressChanged(null, 250, true);
        assertEquals(30000, ((VideoView) player.findViewById(R.id.videoview)).getCurrentPosition());
        assertEquals("00:30", text(player, R.id.time_current));

        // Teardown pauses playback and saves the video with its position as the last watched one,
        // which the next start reads.
        controller.pause().stop().destroy();
        assertEquals(ShadowVideoView.PAUSE, video(player).getCurrentVideoState());
        assertTrue(AppPreferences.hasLastWatchedVideo(app));

        // A plain intent names no video, so the saved one is offered instead.
        MainActivity restarted = start(MainActivity.class, new Intent(app, MainActivity.class));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Continue cat.mp4 where you stopped?", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click queued on the main looper before the checks.
        idle();
        assertEquals("/sdcard/Movies/cat.mp4", video(restarted).getVideoPath());
        // Resuming seeks to the saved 30000 ms; accepting also clears the saved video, so it is
        // offered only once.
        assertEquals(30000, ((VideoView) restarted.findViewById(R.id.videoview)).getCurrentPosition());
        assertEquals(ShadowVideoView.START, video(restarted).getCurrentVideoState());
        assertFalse(AppPreferences.hasLastWatchedVideo(app));
    }

    @Test
    public void theOfferToContinueSurvivesARotation() {
        insertVideo("/sdcard/Movies/cat.mp4", 120000, "1280x720");
        // A saved last watched video makes the player open with the offer rather than with a
        // video.
        AppPreferences.saveLastWatchedVideo(VideoQuery.findVideo(app, null, "/sdcard/Movies/cat.mp4"), app);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // recreate destroys the instance and builds a new one with its saved state, as a rotation
        // does.
        controller.recreate();
        idle();
        // Robolectric's list also keeps the destroyed instance's dialog, so only showing ones
        // count; exactly one means the offer came back once, not twice.
        List<Dialog> shown = ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).collect(Collectors.toList());
        assertEquals(1, shown.size());
        AlertDialog offer = (AlertDialog) shown.get(0);
        assertEquals("Continue cat.mp4 where you stopped?", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("/sdcard/Movies/cat.mp4", video(controller.get()).getVideoPath());
    }

    @Test
    public void theBarHidesAfterFourAndAHalfSecondsAndATouchShowsIt() {
        insertVideo("/sdcard/Movies/cat.mp4", 120000, "1280x720");
        MainActivity player = start(MainActivity.class, play("/sdcard/Movies/cat.mp4"));
        View root = player.findViewById(R.id.root);
        View bar = player.findViewById(R.id.controlbar);
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, root.getWidth() / 2, root.getHeight() / 2, 0);
        // The bar starts shown, so the first tap hides it by setting the fullscreen flag, and the
        // second tap clears all flags.
        root.dispatchTouchEvent(touch);
        assertTrue((bar.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        root.dispatchTouchEvent(touch);
        assertEquals(0, bar.getSystemUiVisibility());
        // 4400 ms is still inside the 4500 ms delay, so the bar stays; 200 ms more reach 4600 ms
        // and it hides.
        shadowOf(player.getMainLooper()).idleFor(Duration.ofMillis(4400));
        assertEquals(0, bar.getSystemUiVisibility());
        shadowOf(player.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue((bar.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void muteTogglesTheMusicStream() {
        insertVideo("/sdcard/Movies/cat.mp4", 120000, "1280x720");
        MainActivity player = start(MainActivity.class, play("/sdcard/Movies/cat.mp4"));
        android.media.AudioManager audio = (android.media.AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        player.findViewById(R.id.mutebutton).performClick();
        assertTrue(audio.isStreamMute(android.media.AudioManager.STREAM_MUSIC));
        player.findViewById(R.id.mutebutton).performClick();
        assertFalse(audio.isStreamMute(android.media.AudioManager.STREAM_MUSIC));
    }

    @Test
    public void opensVideosOfOtherAppsByFileOrContentUri() {
        Uri row = insertVideo("/storage/emulated/0/Movies/cat.mp4", 120000, "1280x720");
        // A file URI and the row's content URI both end with the same path on the VideoView.
        MainActivity byFile = start(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("file:///storage/emulated/0/Movies/cat.mp4")));
        assertEquals("/storage/emulated/0/Movies/cat.mp4", video(byFile).getVideoPath());
        MainActivity byContent = start(MainActivity.class, new Intent(Intent.ACTION_VIEW, row));
        assertEquals("/storage/emulated/0/Movies/cat.mp4", video(byContent).getVideoPath());

        // A file with no row in the store leaves no path and shows a dialog.
        MainActivity unknown = start(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("file:///storage/emulated/0/Movies/dog.mp4")));
        assertEquals(null, video(unknown).getVideoPath());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theMenuOpensTheOtherScreensAndPlaysTheVideoChosen() {
        insertVideo("/sdcard/Movies/cat.mp4", 120000, "1280x720");
        insertVideo("/sdcard/Movies/dog.mp4", 60000, "1280x720");
        MainActivity player = start(MainActivity.class, play("/sdcard/Movies/cat.mp4"));
        // Opened from the player, details come without the fabvisible extra that the browser's
        // info box sets.
        shadowOf(player).clickMenuItem(R.id.info);
        Intent info = nextStarted(player);
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        assertFalse(info.hasExtra("fabvisible"));
        shadowOf(player).clickMenuItem(R.id.history);
        assertEquals(HistoryActivity.class.getName(), nextStarted(player).getComponent().getClassName());
        shadowOf(player).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), nextStarted(player).getComponent().getClassName());

        // Set to true first, so the false read afterwards shows that the menu item cleared it;
        // with it false, the browser returns its choice rather than starting the player.
        VideoBrowserActivity.startScreenVideo = true;
        shadowOf(player).clickMenuItem(R.id.browse);
        Intent browse = nextStarted(player);
        assertFalse(VideoBrowserActivity.startScreenVideo);
        Video dog = VideoQuery.findVideo(app, null, "/sdcard/Movies/dog.mp4");
        // Hands back the result as if dog had been chosen, and the player switches to it.
        shadowOf(player).receiveResult(browse, Activity.RESULT_OK, new Intent().putExtra("currentvideoplaying", dog));
        assertEquals("/sdcard/Movies/dog.mp4", video(player).getVideoPath());
    }
}
