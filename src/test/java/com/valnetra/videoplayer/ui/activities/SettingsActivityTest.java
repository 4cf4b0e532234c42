/*
 * Drives SettingsActivity's preference list under Robolectric. It moves the duration filter and
 * flips the history switch, checks that both reach AppPreferences and that the filter changes what
 * the browser lists, then reopens the screen to see both restored and uses the reset row.
 */
package com.valnetra.videoplayer.ui.activities;

import android.content.Intent;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valnetra.videoplayer.AppTest;
import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsActivityTest extends AppTest {

    /**
     * Idles after setup so that work posted while the list is built has run before rows are looked
     * up.
     */
    private ActivityController<SettingsActivity> open() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle();
        return settings;
    }

    private static ListView list(ActivityController<SettingsActivity> settings) {
        return settings.get().findViewById(android.R.id.list);
    }

    @Test
    public void theFilterAndTheHistorySwitchAreKeptAndResetRestoresBoth() {
        insertVideo("/sdcard/Movies/cat.mp4", 12000, "1280x720");
        insertVideo("/sdcard/Movies/dog.mp4", 95000, "1280x720");
        ActivityController<SettingsActivity> settings = open();
        ListView list = list(settings);
        ((SeekBar) list.findViewById(R.id.filter_seekbar)).setProgress(30);
        assertEquals("Only videos longer than 30 seconds",
                ((TextView) list.findViewById(R.id.filter_title)).getText().toString());
        // Row 0 is the history switch; a click turns it off, as the stored false below shows.
        list.performItemClick(list.getChildAt(0), 0, 0);
        settings.pause().stop().destroy();
        assertEquals(30, AppPreferences.getIntSetting(app, "settingsprogress"));
        assertFalse(AppPreferences.getBooleanSetting(app, "history"));

        // With the filter at 30 s only dog, at 95000 ms, is longer; cat, at 12000 ms, drops out,
        // leaving one tile.
        VideoBrowserActivity.startScreenVideo = true;
        GridView grid = start(VideoBrowserActivity.class, new Intent()).findViewById(R.id.gridview);
        assertEquals(1, grid.getCount());

        settings = open();
        list = list(settings);
        assertEquals(30, ((SeekBar) list.findViewById(R.id.filter_seekbar)).getProgress());
        assertFalse(((Checkable) list.findViewById(android.R.id.switch_widget)).isChecked());
        // Row 2 resets: the bar goes back to 0 and the switch back on.
        list.performItemClick(list.getChildAt(2), 2, 2);
        idle();
        assertEquals(0, ((SeekBar) list.findViewById(R.id.filter_seekbar)).getProgress());
        // Only pause has run here, so the values are stored without stop or destroy.
        settings.pause();
        assertEquals(0, AppPreferences.getIntSetting(app, "settingsprogress"));
        assertTrue(AppPreferences.getBooleanSetting(app, "history"));
        assertTrue(((Checkable) list.findViewById(android.R.id.switch_widget)).isChecked());
    }
}
