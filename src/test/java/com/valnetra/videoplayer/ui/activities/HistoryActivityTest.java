package com.valnetra.videoplayer.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetra.videoplayer.AppTest;
import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.database.DatabaseHelper;
import com.valnetra.videoplayer.utils.AppPreferences;
import com.valnetra.videoplayer.utils.Video;
import com.valnetra.videoplayer.utils.VideoQuery;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryActivityTest extends AppTest {

    @Test
    public void watchedVideosAreListedNewestFirstReplayedAndCleared() throws Exception {
        insertVideo("/sdcard/Movies/cat.mp4", 12000, "1280x720");
        insertVideo("/sdcard/Movies/dog.mp4", 95000, "1280x720");
        start(MainActivity.class, play("/sdcard/Movies/cat.mp4"));
        Thread.sleep(1100);
        start(MainActivity.class, play("/sdcard/Movies/dog.mp4"));

        HistoryActivity history = start(HistoryActivity.class, new Intent());
        ListView list = history.findViewById(R.id.historylist);
        assertEquals(2, list.getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("dog.mp4", ((TextView) newest.findViewById(R.id.historytitle)).getText().toString());
        assertTrue(((TextView) newest.findViewById(R.id.historydate)).getText().toString()
                .matches("\\d\\d:\\d\\d ,  [A-Z][a-z]{2} \\d\\d \\d{4}"));
        assertEquals("cat.mp4", ((Video) list.getItemAtPosition(1)).title);

        list.performItemClick(null, 1, 1);
        Intent replay = nextStarted(history);
        assertEquals(MainActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("/sdcard/Movies/cat.mp4", ((Video) replay.getParcelableExtra("currentvideoplaying")).path);

        shadowOf(history).clickMenuItem(R.id.clear);
        assertEquals("History cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_explorer).getVisibility());
        assertEquals("No watching history", text(history, R.id.firstlabel));
    }

    @Test
    public void aVideoThatIsGoneIsNotFound() {
        insertVideo("/sdcard/Movies/cat.mp4", 12000, "1280x720");
        start(MainActivity.class, play("/sdcard/Movies/cat.mp4"));
        VideoQuery.deleteVideo(app, "/sdcard/Movies/cat.mp4", "1");
        HistoryActivity history = start(HistoryActivity.class, new Intent());
        ((ListView) history.findViewById(R.id.historylist)).performItemClick(null, 0, 0);
        assertEquals(null, nextStarted(history));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void switchedOffNothingIsRecordedAndTheScreenSaysSo() {
        insertVideo("/sdcard/Movies/cat.mp4", 12000, "1280x720");
        AppPreferences.setBooleanSetting(app, "history", false);
        start(MainActivity.class, play("/sdcard/Movies/cat.mp4"));
        assertEquals(0, DatabaseHelper.getInstance(app).getHistory().size());
        HistoryActivity history = start(HistoryActivity.class, new Intent());
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_explorer).getVisibility());
        assertEquals(app.getString(R.string.history_settings), text(history, R.id.subtitlelabel));
    }

    @Test
    public void aHistoryThatCannotBeReadShowsTheEmptyState() {
        DatabaseHelper.getInstance(app).getWritableDatabase().execSQL("DROP TABLE History");
        HistoryActivity history = start(HistoryActivity.class, new Intent());
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_explorer).getVisibility());
    }
}
