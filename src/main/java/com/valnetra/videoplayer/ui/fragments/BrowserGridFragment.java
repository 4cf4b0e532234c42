/*
 * Shows the device's videos in a grid, filtered by the "settingsprogress" value, and passes the
 * tapped one to MainActivity. onCreateView binds views, queries VideoQuery, fills the
 * VideoGridAdapter and picks between the grid and the empty panel; reloadVideos repeats that query
 * later. The empty-state methods use the bound views, so they need onCreateView to have run and
 * onDestroy not yet.
 */
package com.valnetra.videoplayer.ui.fragments;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.adapters.VideoGridAdapter;
import com.valnetra.videoplayer.ui.activities.MainActivity;
import com.valnetra.videoplayer.ui.activities.VideoBrowserActivity;
import com.valnetra.videoplayer.utils.AppDialogs;
import com.valnetra.videoplayer.utils.AppPreferences;
import com.valnetra.videoplayer.utils.MediaUtils;
import com.valnetra.videoplayer.utils.Video;
import com.valnetra.videoplayer.utils.VideoQuery;

import java.util.ArrayList;
import java.util.List;

public class BrowserGridFragment extends Fragment {
    VideoGridAdapter adapter;
    List<Video> videos;
    private VideoQuery videoLoader;
    @Bind({R.id.camerabutton})
    Button mCameraButton;
    @Bind({R.id.gridview})
    GridView mGridView;
    @Bind({R.id.empty_explorer})
    RelativeLayout mRelativeLayoutEmpty;
    @Bind({R.id.empty_notfoundbody})
    RelativeLayout mRelativeLayoutEmptyNotFound;
    @Bind({R.id.subtitlelabel})
    TextView mTVSubTitleEmpty;
    @Bind({R.id.textsearch})
    TextView mTextViewSearchNotFound;
    /**
     * Text for the YouTube button: null makes it do nothing, empty opens the app, anything else is
     * searched for.
     */
    String searchQuery;
    /**
     * Filter passed to queryVideos; 0 until onCreateView reads "settingsprogress".
     */
    private int filterProgress;

    public BrowserGridFragment() {
        this.filterProgress = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browsergrid, null);
        ButterKnife.bind(this, view);
        filterProgress = AppPreferences.getIntSetting(getActivity(), "settingsprogress");

        videoLoader = new VideoQuery();
        // A null or empty result shows the empty panel instead of filling the adapter.
        videos = videoLoader.queryVideos(getActivity().getApplicationContext(), filterProgress);
        adapter = new VideoGridAdapter(getActivity());
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new VideoItemClickListener());
        // The capture button is hidden without a camera; showEmptyState shows it again only when
        // one exists.
        if (!MediaUtils.hasCamera(getActivity().getApplicationContext())) {
            mCameraButton.setVisibility(View.GONE);
        }
        if (videos == null || videos.isEmpty()) {
            showEmptyState(1);
        } else {
            adapter.setVideos(videos);
            adapter.notifyDataSetChanged();
        }
        AppDialogs.showRateDialog(getActivity());
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_CANCELED with "shouldirefreshlist" set to true triggers a reload.
        if (resultCode == Activity.RESULT_CANCELED && data != null && data.getBooleanExtra("shouldirefreshlist", false)) {
            reloadVideos();
        }
    }

    @OnClick({R.id.camerabutton})
    public void onClickCameraButton() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // resolveActivity returns null when no app handles video capture; checking first avoids
        // the ActivityNotFoundException startActivity would throw.
        if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(takeVideoIntent);
        }
    }

    @OnClick({R.id.youtubevideo})
    public void onYouTubeClickButton() {
        if (searchQuery != null) {
            try {
                Intent youtubeIntent;
                // A non-empty query becomes a search intent limited to the YouTube package,
                // carrying the text as SearchManager.QUERY.
                if (!TextUtils.isEmpty(searchQuery)) {
                    youtubeIntent = new Intent(Intent.ACTION_SEARCH);
                    youtubeIntent.putExtra(SearchManager.QUERY, searchQuery);
                    youtubeIntent.setPackage("com.google.android.youtube");
                } else {
                    // getLaunchIntentForPackage returns null when the app is not installed;
                    // setFlags then throws a NullPointerException, the catch swallows it and
                    // nothing opens.
                    youtubeIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.google.android.youtube");
                }
                youtubeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (youtubeIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(youtubeIntent);
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, so the empty-state methods must not run after
        // this.
        ButterKnife.unbind(this);
    }

    public void reloadVideos() {
        // Does nothing before onCreateView has created the adapter and loader; the filter is
        // reread so a changed setting takes effect.
        if (adapter != null && videoLoader != null) {
            filterProgress = AppPreferences.getIntSetting(getActivity(), "settingsprogress");
            videos = videoLoader.queryVideos(getActivity().getApplicationContext(), filterProgress);
            if (videos != null) {
                adapter.setVideos(videos);
                adapter.notifyDataSetChanged();
                // The host must be a VideoBrowserActivity or the cast fails. An empty list passes
                // both checks: 0 videos clears the grid, hides both panels, reports 0, then shows
                // the empty panel.
                hideEmptyStates();
                ((VideoBrowserActivity) getActivity()).showVideoSize(videos.size());
            }
            if (videos == null || videos.isEmpty()) {
                showEmptyState(1);
            }
        }
    }

    /**
     * from 0 sets the permission subtitle and hides the capture button without touching the empty
     * panel; from 1 sets the empty subtitle and shows the panel, plus the button when a camera
     * exists. Every value hides the not-found panel.
     */
    public void showEmptyState(int from) {
        if (from == 0) {
            mTVSubTitleEmpty.setText(getString(R.string.permissionProblem));
            mCameraButton.setVisibility(View.GONE);
        } else if (from == 1) {
            mTVSubTitleEmpty.setText(getString(R.string.empty_ve_label_subtitle));
            mRelativeLayoutEmpty.setVisibility(View.VISIBLE);
            if (MediaUtils.hasCamera(getActivity().getApplicationContext())) {
                mCameraButton.setVisibility(View.VISIBLE);
            }
        }
        if (mRelativeLayoutEmptyNotFound.getVisibility() == View.VISIBLE) {
            mRelativeLayoutEmptyNotFound.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the not-found panel as the only visible one of the two.
     */
    final void showNotFoundState() {
        mRelativeLayoutEmptyNotFound.setVisibility(View.VISIBLE);
        mRelativeLayoutEmpty.setVisibility(View.GONE);
        if (mRelativeLayoutEmpty.getVisibility() == View.VISIBLE) {
            mRelativeLayoutEmpty.setVisibility(View.GONE);
        }
    }

    final void hideEmptyStates() {
        if (mRelativeLayoutEmpty.getVisibility() == View.VISIBLE) {
            mRelativeLayoutEmpty.setVisibility(View.GONE);
        }
        if (mRelativeLayoutEmptyNotFound.getVisibility() == View.VISIBLE) {
            mRelativeLayoutEmptyNotFound.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_videoexplorer, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        List<Video> items = new ArrayList<>();
        // Each menu creation gives the search listener this fragment and a fresh empty list.
        searchView.setOnQueryTextListener(new SearchQueryListener(this, items));
        super.onCreateOptionsMenu(menu, inflater);
    }

    private class VideoItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The adapter's item at the tapped position must be a Video.
            playVideo((Video) adapterView.getItemAtPosition(position));
        }
    }

    /**
     * Plays the video chosen here, or in InfoActivity with its play button.
     */
    public void playVideo(Video video) {
        // Opens the chosen video in MainActivity. With startScreenVideo set it starts a new
        // screen; otherwise the intent is returned to the caller with RESULT_OK.
        // This screen closes either way.
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("currentvideoplaying", video);
        if (VideoBrowserActivity.startScreenVideo) {
            startActivity(intent);
            getActivity().finish();
            return;
        }
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
