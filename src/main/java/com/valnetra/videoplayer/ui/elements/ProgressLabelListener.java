/*
 * Seek bar listener that mirrors each progress change into a label and into the owning
 * PreferenceSeekBar; touch start and stop are ignored.
 */
package com.valnetra.videoplayer.ui.elements;

import android.widget.SeekBar;
import android.widget.TextView;

import com.valnetra.videoplayer.R;

class ProgressLabelListener implements SeekBar.OnSeekBarChangeListener {
    final TextView label;
    final PreferenceSeekBar preferenceSeekBar;

    ProgressLabelListener(PreferenceSeekBar preferenceSeekBar, TextView label) {
        this.preferenceSeekBar = preferenceSeekBar;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The value is inserted into the preference_filter format string as text, e.g. 30 becomes
        // "30", and is kept for getProgress.
        label.setText(String.format(preferenceSeekBar.context.getString(R.string.preference_filter), String.valueOf(progress)));
        preferenceSeekBar.progress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
