/*
 * Runs the controller's timed work on the main-thread message queue. A fade-out message hides the
 * controls if they are up. A progress message refreshes the bar and reschedules itself while the
 * video plays.
 */
package com.valnetra.videoplayer.utils;

import android.os.Handler;
import android.os.Message;

class ControllerHandler extends Handler {
    final VideoController controller;

    ControllerHandler(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case VideoController.FADE_OUT:
                if (controller.controlsVisible)
                    controller.hideControls();
                break;
            case VideoController.SHOW_PROGRESS:
                // The bar is refreshed before the visibility check, so a tick that arrives after
                // hiding still makes one last update.
                int pos = controller.updateProgress();
                if (!controller.controlsVisible) {
                    return;
                }
                if (controller.videoView.isPlaying()) {
                    // Aims the next tick at the next whole second of playback: at 2350 ms it fires
                    // 1000 - 350 = 650 ms later. A paused video ends the loop until it is
                    // restarted.
                    sendMessageDelayed(obtainMessage(VideoController.SHOW_PROGRESS), 1000 - (pos % 1000));
                }
                break;
        }
    }
}
