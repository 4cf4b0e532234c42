/*
 * Settings entry showing a seek bar whose starting position comes from the "settingsprogress" int
 * setting; ProgressLabelListener keeps the label and this object's progress field in step with the
 * bar.
 */
package com.valnetra.videoplayer.ui.elements;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.utils.AppPreferences;

public class PreferenceSeekBar extends Preference {
    Context context;
    int progress;
    private SeekBar seekBar;

    public PreferenceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setWidgetLayoutResource(R.layout.item_preference_seekbar);
        this.context = context;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        // Builds its own view from the widget layout instead of using the one super returns.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_preference_seekbar, parent, false);
        int currentProgress = AppPreferences.getIntSetting(context, "settingsprogress");

        seekBar = (SeekBar) view.findViewById(R.id.filter_seekbar);
        TextView label = (TextView) view.findViewById(R.id.filter_title);
        // The listener is attached before setProgress, so a stored value that differs from the
        // bar's start updates the label and the progress field.
        seekBar.setOnSeekBarChangeListener(new ProgressLabelListener(this, label));
        seekBar.setProgress(currentProgress);
        return view;
    }

    public int getProgress() {
        return progress;
    }

    public void resetProgress() {
        // Before onCreateView nothing changes; afterwards the listener receives 0 and updates the
        // label and the field.
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
    }
}
