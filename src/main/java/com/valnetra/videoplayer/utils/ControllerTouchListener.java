/*
 * Flips the player controls on each touch of the parent view it is registered on, showing them
 * with the default fade-out delay.
 */
package com.valnetra.videoplayer.utils;

import android.view.MotionEvent;
import android.view.View;

class ControllerTouchListener implements View.OnTouchListener {
    final VideoController controller;

    ControllerTouchListener(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (controller.controlsVisible)
            controller.hideControls();
        else
            controller.showControls(VideoController.DEFAULT_TIMEOUT);
        // Returning false lets the view's own touch handling run as well.
        return false;
    }
}
