/*
 * Checks where SplashActivity sends the user. With no last watched video saved, it goes to the
 * video browser, marked as the first screen, whether the storage permission is granted or denied;
 * with one saved, it goes to the player.
 */
package com.valnetra.videoplayer.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.valnetra.videoplayer.AppTest;
import com.valnetra.videoplayer.utils.AppPreferences;
import com.valnetra.videoplayer.utils.Video;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    @Test
    public void grantedOpensTheBrowserAsFirstScreen() {
        // Cleared first, so the true read afterwards shows that the splash set it.
        VideoBrowserActivity.startScreenVideo = false;
        SplashActivity splash = start(SplashActivity.class, new Intent());
        assertEquals(VideoBrowserActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(VideoBrowserActivity.startScreenVideo);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedStillOpensTheNextScreen() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = start(SplashActivity.class, new Intent());
        // Robolectric records requestPermissions as a started activity with this action, ahead of
        // any next screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(splash).getAction());
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        // The denial is delivered by hand with the request code the splash used, and the browser
        // still follows.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(VideoBrowserActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void aLastWatchedVideoOpensThePlayer() {
        // Only the title and path are set; with nulls for the rest, the player is still chosen.
        Video video = new Video(null, "cat.mp4", "/sdcard/cat.mp4", null);
        AppPreferences.saveLastWatchedVideo(video, app);
        SplashActivity splash = start(SplashActivity.class, new Intent());
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
