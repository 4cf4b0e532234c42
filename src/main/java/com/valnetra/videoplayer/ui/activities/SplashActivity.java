package com.valnetra.videoplayer.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.valnetra.videoplayer.utils.AppPreferences;

/**
 * The app's start: makes sure it may read the videos, then opens the first screen.
 */
public class SplashActivity extends BaseActivity {

    private final PermissionHelper permissionHelper = new PermissionHelper(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackEvent(this, "Screen", "Splash");
        if (PermissionHelper.isGranted(this)) {
            new Handler().post(new SplashStartRunnable(this));
        } else {
            permissionHelper.requestPermission(new PermissionResultListener(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * The player when a last watched video is stored (it offers to resume it), else the video
     * browser as the first screen.
     */
    void openNextScreen() {
        if (AppPreferences.hasLastWatchedVideo(this)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            VideoBrowserActivity.startScreenVideo = true;
            startActivity(new Intent(this, VideoBrowserActivity.class));
        }
        finish();
    }
}
