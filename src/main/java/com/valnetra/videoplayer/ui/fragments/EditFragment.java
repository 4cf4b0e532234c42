/*
 * Edit screen for the video held by the host InfoActivity. onCreateView binds the views, switches
 * the action bar into edit mode and fills the fields from that shared Video. The save menu item
 * writes the changed fields back into it and stores them through VideoQuery. The title is edited
 * without its extension, which is kept in a field and handed to updateVideo on save. On success
 * the activity finishes with a refresh request; on failure the Video's old values are put back.
 */
package com.valnetra.videoplayer.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.ui.activities.InfoActivity;
import com.valnetra.videoplayer.ui.activities.MainActivity;
import com.valnetra.videoplayer.utils.Video;
import com.valnetra.videoplayer.utils.VideoQuery;

public class EditFragment extends Fragment {
    /**
     * Same object as InfoActivity.video, so edits made here are seen by the activity too.
     */
    private Video video;
    /**
     * Suffix of the title from its last dot, e.g. ".mp4"; stays empty when the title has no dot.
     */
    private String extension = "";

    @Bind(R.id.editlabel)
    EditText mLabelEdit;
    @Bind(R.id.editlabelartist)
    EditText mLabelArtist;
    @Bind(R.id.editlabeltags)
    EditText mLabelTags;
    @Bind(R.id.editlabelcat)
    EditText mLabelCat;
    @Bind(R.id.labelpath)
    TextView mLabelPath;
    @Bind(R.id.labeltimer)
    TextView mLabelTimer;
    @Bind(R.id.labelresolution)
    TextView mLabelResolution;
    @Bind(R.id.labelsize)
    TextView mLabelSize;
    @Bind(R.id.labeldate)
    TextView mLabelDate;
    @Bind(R.id.labeddatedaytime)
    TextView mLabelDateDayTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onPrepareOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit, null);
        // Fills the @Bind fields; must run before loadVideoInfo touches them.
        ButterKnife.bind(this, rootView);
        ((InfoActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((InfoActivity) getActivity()).getSupportActionBar().
                setHomeAsUpIndicator(R.drawable.ic_close_white);
        ((InfoActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getString(R.string.edit));
        ((InfoActivity) getActivity()).onEditModeEntered();
        video = ((InfoActivity) getActivity()).video;
        loadVideoInfo();
        return rootView;
    }

    private void loadVideoInfo() {
        // With no video the fields stay empty and the save item returns false.
        if (video == null) return;
        if (video.title.contains(".")){
            // For title "clip.v2.mp4", lastIndexOf finds the last dot, so extension becomes ".mp4"
            // and the field shows "clip.v2".
            extension = video.title.substring(video.title.lastIndexOf("."));
            mLabelEdit.setText(video.title.substring(0, video.title.lastIndexOf(".")));
        } else {
            mLabelEdit.setText(video.title);
        }
        // An empty value shows the label as a hint instead, so the field's text stays empty and
        // saveEdits leaves that value unchanged.
        if (TextUtils.isEmpty(video.artist)) {
            mLabelArtist.setHint(getString(R.string.artist));
        } else {
            mLabelArtist.setText(video.artist);
        }
        if (TextUtils.isEmpty(video.tags)) {
            mLabelTags.setHint(getString(R.string.tags));
        } else {
            mLabelTags.setText(video.tags);
        }
        if (TextUtils.isEmpty(video.category)) {
            mLabelCat.setHint(getString(R.string.category));
        } else {
            mLabelCat.setText(video.category);
        }
        mLabelPath.setText(video.path);
        mLabelTimer.setText(VideoQuery.formatDuration(video.duration));
        mLabelResolution.setText(video.resolution);
        mLabelSize.setText(VideoQuery.formatFileSize(video.size, true));
        // the formatted date holds the date and the time of day, separated by "99313"
        String[] dateSplit = VideoQuery.formatDate(video.date).split("99313");
        // With no separator in the result, both date labels stay blank.
        if (dateSplit.length > 1) {
            mLabelDate.setText(dateSplit[0]);
            mLabelDateDayTime.setText(dateSplit[1]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Copies only non-empty fields into the video, so emptying a field keeps the old value and a
     * value can't be cleared here. The title written here has no extension; updateVideo gets that
     * separately.
     */
    private void saveEdits() {
        String artistName = mLabelArtist.getText().toString();
        String tags = mLabelTags.getText().toString();
        String category = mLabelCat.getText().toString();
        String title = mLabelEdit.getText().toString();
        if (!TextUtils.isEmpty(artistName)) {
            video.artist = artistName;
        }
        if (!TextUtils.isEmpty(tags)) {
            video.tags = tags;
        }
        if (!TextUtils.isEmpty(category)) {
            video.category = category;
        }
        if (!TextUtils.isEmpty(title)) {
            video.title = title;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.share).setVisible(false);
        menu.findItem(R.id.edit).setVisible(false);
        menu.findItem(R.id.delete).setVisible(false);
        menu.findItem(R.id.save).setVisible(true);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaves edit mode without saving; the video was not touched.
            getActivity().getSupportFragmentManager().popBackStack();
            return true;
        } else if (item.getItemId() == R.id.save) {
            if (video == null) return false;
            // Snapshot taken before saveEdits mutates the shared video, so a failed update can
            // undo it.
            String[] unsaved = {video.artist, video.tags, video.category, video.title};
            saveEdits();
            // Any positive result counts as success.
            // An emptied title field keeps the old title, which still carries its extension.
            int result = VideoQuery.updateVideo(getActivity().getApplicationContext(), video,
                    TextUtils.isEmpty(mLabelEdit.getText()) ? "" : extension);
            if (result > 0) {
                Toast.makeText(getActivity(), getString(R.string.sseditMessage), Toast.LENGTH_SHORT).show();

                Intent refreshIntent = new Intent(getActivity(), MainActivity.class);
                refreshIntent.putExtra("shouldirefreshlist", true);
                // The result is RESULT_CANCELED, so the caller has to read the
                // "shouldirefreshlist" extra rather than the result code.
                getActivity().setResult(Activity.RESULT_CANCELED, refreshIntent);
                getActivity().finish();
            } else {
                // The shared video gets its stored values back, so details show what was saved.
                video.artist = unsaved[0];
                video.tags = unsaved[1];
                video.category = unsaved[2];
                video.title = unsaved[3];
                Toast.makeText(getActivity(), getString(R.string.eeeditMessage), Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        // Any other item is also reported as handled.
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the ViewBinder's unbind.
        ButterKnife.unbind(this);
    }
}
