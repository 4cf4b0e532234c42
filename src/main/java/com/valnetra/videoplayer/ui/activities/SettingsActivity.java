package com.valnetra.videoplayer.ui.activities;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.ui.elements.PreferenceSeekBar;
import com.valnetra.videoplayer.utils.AppPreferences;

/**
 * Settings: the watch history on or off, and the minimum duration of the videos the browser
 * lists. Both are kept in "settingsstorage" through AppPreferences.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.settingscontainer, new SettingsFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public static class SettingsFragment extends PreferenceFragment
            implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

        private SwitchPreference history;
        private PreferenceSeekBar filter;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
            history = (SwitchPreference) findPreference("history");
            history.setChecked(AppPreferences.getBooleanSetting(getActivity(), "history"));
            history.setOnPreferenceChangeListener(this);
            filter = (PreferenceSeekBar) findPreference("settingsprogress");
            findPreference("reset").setOnPreferenceClickListener(this);
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            AppPreferences.setBooleanSetting(getActivity(), "history", (Boolean) newValue);
            return true;
        }

        /**
         * Reset: back to the defaults, history on and no minimum duration.
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {
            AppPreferences.clearPreferences(getActivity(), "settingsstorage");
            history.setChecked(true);
            filter.resetProgress();
            return true;
        }

        @Override
        public void onPause() {
            super.onPause();
            AppPreferences.setIntSetting(getActivity(), "settingsprogress", filter.getProgress());
        }
    }
}
