/*
 * Handles the splash screen's permission result: it logs a "Permissions" event whose label says
 * accepted or denied, then opens the next screen in both cases.
 */
package com.valnetra.videoplayer.ui.activities;

class PermissionResultListener implements PermissionHelper.PermissionListener {
    final SplashActivity activity;

    PermissionResultListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean permissionGranted) {
        activity.trackEvent(activity, "Permissions", permissionGranted ? "Splash: permission accepted" : "Splash: permission denied");
        activity.openNextScreen();
    }
}
