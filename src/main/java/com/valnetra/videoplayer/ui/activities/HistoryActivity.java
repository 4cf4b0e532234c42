/*
 * Shows the play history stored by DatabaseHelper, or an empty-state panel. The "history" setting,
 * read once in onCreate, decides which: when it is off, no adapter or database helper is made and
 * the clear menu item does nothing. loadHistory reads every row, sorts the rows with
 * VideoComparator and fills the list. Clear deletes the rows and reloads, which falls back to the
 * empty state.
 */
package com.valnetra.videoplayer.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.adapters.HistoryListAdapter;
import com.valnetra.videoplayer.database.DatabaseHelper;
import com.valnetra.videoplayer.utils.AppPreferences;
import com.valnetra.videoplayer.utils.Video;

import java.util.Collections;
import java.util.List;

/**
 * Activity to view and/or clear the list of videos in the history.
 */

public class HistoryActivity extends BaseActivity {

    private DatabaseHelper databaseHelper;
    private HistoryListAdapter adapter;
    private List<Video> historyVideos;
    boolean historyEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        Toolbar t = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(t);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        historyEnabled = AppPreferences.getBooleanSetting(this, "history");

        if (!historyEnabled) {
            showEmptyState();

        } else {

            ListView lv = (ListView) findViewById(R.id.historylist);
            if (lv != null) {

                adapter = new HistoryListAdapter(this);
                lv.setAdapter(adapter);
                // databaseHelper is set only here, next to the adapter, so loadHistory's null
                // check also guarantees the adapter exists.
                databaseHelper = DatabaseHelper.getInstance(getApplicationContext());

                loadHistory();

                lv.setOnItemClickListener(new HistoryItemClickListener(this));
            }
        }
    }

    /**
     * Reuses a shared empty-screen layout, swapping in the history icon and text and hiding its
     * camera button.
     */
    private void showEmptyState() {

        RelativeLayout emptyRelaLayout = (RelativeLayout) findViewById(R.id.empty_explorer);
        emptyRelaLayout.setVisibility(View.VISIBLE);

        ImageView icon = (ImageView) findViewById(R.id.icon);
        if (icon != null) {
            icon.setBackground(getResources().getDrawable(R.drawable.ic_history_empty));
        }
        TextView tv = (TextView) findViewById(R.id.firstlabel);
        if (tv != null) {
            tv.setText(getString(R.string.no_watching_history));
            tv.setTextColor(getResources().getColor(R.color.textcolor));
        }

        // The subtitle is replaced only when history is turned off; when history is on but empty,
        // the subtitle is left as it is.
        if (!historyEnabled) {
            ((TextView) findViewById(R.id.subtitlelabel)).setText(getString(R.string.history_settings));
        }

        Button imageButton = (Button) findViewById(R.id.camerabutton);
        imageButton.setVisibility(View.GONE);
    }

    private void loadHistory() {

        if (databaseHelper != null) {

            // getHistory returns null on a read error, which is handled the same as an empty
            // history.
            historyVideos = databaseHelper.getHistory();

            // Clearing first means a reload after clear leaves no stale rows behind the empty
            // state.
            adapter.clear();

            if (historyVideos == null || historyVideos.isEmpty()) {
                showEmptyState();

            } else {
                // Sorts the fetched list in place with VideoComparator before it is handed to the
                // adapter.
                Collections.sort(historyVideos, new VideoComparator(this));
                adapter.addAll(historyVideos);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();

        } else if (item.getItemId() == R.id.clear && historyEnabled) {

            // The clear item works only while history is enabled; after deleting, loadHistory
            // finds no rows and shows the empty state.
            DatabaseHelper.getInstance(getApplicationContext()).clearHistory();
            loadHistory();
            Toast.makeText(this, getString(R.string.clear_history_toast), Toast.LENGTH_SHORT).show();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
