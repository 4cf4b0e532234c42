package com.valnetra.videoplayer.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.ui.fragments.BrowserGridFragment;

/**
 * Hosts the grid of the device's videos.
 */
public class VideoBrowserActivity extends BaseActivity {

    /**
     * True when this is the app's first screen, so a chosen video starts the player; false when
     * the player opened it for a result.
     */
    public static boolean startScreenVideo;

    private BrowserGridFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videobrowser);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        fragment = (BrowserGridFragment) getSupportFragmentManager().findFragmentById(R.id.browserfragment);
        if (!PermissionHelper.isGranted(this)) {
            fragment.showEmptyState(0);
        }
    }

    public void showVideoSize(int size) {
        getSupportActionBar().setSubtitle(getString(R.string.video_count, size));
    }

    /**
     * InfoActivity's play button returns its video to request 112: it is played as if chosen in
     * the grid. Other results (a refresh after an edit or a delete) go on to the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 112 && resultCode == RESULT_OK && data != null) {
            fragment.playVideo(data.getParcelableExtra("currentvideoplaying"));
        } else {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
