/*
 * Runnable whose only work is calling the splash screen's openNextScreen, so that step can be
 * scheduled.
 */
package com.valnetra.videoplayer.ui.activities;

class SplashStartRunnable implements Runnable {
    final SplashActivity activity;

    SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openNextScreen();
    }
}
