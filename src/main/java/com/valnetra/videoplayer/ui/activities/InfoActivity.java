/*
 * Shows one video's details and lets the user start playback. onCreate reads the video and a flag
 * from the intent, shows the play button only when the flag is true, and opens DetailsFragment.
 * showFragment swaps between DetailsFragment and EditFragment in one tagged container. Tapping the
 * button returns the launching intent's extras plus shouldfinish with RESULT_OK to the caller.
 */
package com.valnetra.videoplayer.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.ui.fragments.DetailsFragment;
import com.valnetra.videoplayer.ui.fragments.EditFragment;
import com.valnetra.videoplayer.utils.Video;

/**
 * InfoActivity displays information of a File video
 * and that Video can be played from here.
 */

public class InfoActivity extends BaseActivity {

    @Bind(R.id.fabplaynow)
    FloatingActionButton mFabStartNow;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Read from the intent; stays null when the intent has no such extra.
     */
    public Video video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        // Must run before setSupportActionBar, as mToolbar is null until the binder fills it.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getString(R.string.details));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent i = getIntent();

        if (i != null) {
            video = i.getParcelableExtra("currentvideoplaying");

            if (i.getBooleanExtra("fabvisible", false)) {
                mFabStartNow.setVisibility(View.VISIBLE);
                mFabStartNow.setOnClickListener(new FinishWithResultListener());
            }
        }

        // After recreation the fragment manager restores the shown fragment, so one is added only
        // on a fresh start.
        if (savedInstanceState == null) {
            showFragment(new DetailsFragment());
        }
    }

    public void showFab() {
        if (mFabStartNow != null)  mFabStartNow.setVisibility(View.VISIBLE);
    }

    /**
     * The null checks cover calls after onDestroy, when unbind has cleared the field.
     */
    public void hideFab() {
        if (mFabStartNow != null) mFabStartNow.setVisibility(View.GONE);
    }

    /**
     * Method to switch between EditFragment and DetailsFragment
     * @param frag Fragment
     */
    public void showFragment(Fragment frag) {

        if (frag != null) {

            // The fixed tag finds whichever fragment is in the container, so asking for the type
            // already shown does nothing.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("infofragment9821");

            if (fragment instanceof DetailsFragment && frag instanceof DetailsFragment) {
                return; // do not close and reopen fragment

            } else if (fragment instanceof EditFragment && frag instanceof EditFragment) {
                return;
            }

            if (frag instanceof EditFragment) {
                trackEvent(this,"Screen", "EditFragment opend");
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.containter, frag, "infofragment9821");
            transaction.addToBackStack("Hello");
            transaction.commit();
        }
    }

    /**
     * Called by EditFragment: the play button is hidden while editing.
     */
    public void onEditModeEntered() {
        hideFab();
    }

    /**
     * Called by DeleteConfirmListener once the delete has been tried.
     */
    public void onDeleteFinished() {
        trackDeleteVideo();
    }

    public void trackDeleteVideo() {
        trackEvent(this,"Screen", "delete video");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // super pops the fragment back stack if it has entries, then finish closes the activity
        // anyway, so one back press leaves the screen rather than stepping back through fragments.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private class FinishWithResultListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Copying the launching intent's extras carries the video back to the caller, which
            // receives RESULT_OK with shouldfinish set.
            Intent i = new Intent(InfoActivity.this, MainActivity.class);
            i.putExtras(getIntent());
            i.putExtra("shouldfinish", true);
            setResult(RESULT_OK, i);
            finish();
        }
    }
}
