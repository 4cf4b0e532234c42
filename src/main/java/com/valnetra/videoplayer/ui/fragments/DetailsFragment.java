/*
 * Shows the metadata of the video held by the host InfoActivity and offers share, delete and edit
 * actions from the options menu. onCreateView binds the views, takes the video from the activity
 * and fills the labels through populateDetails, using VideoQuery for duration, date and size text.
 * The "fabvisible" intent extra decides both whether the activity's fab appears and whether delete
 * and edit stay in the menu.
 */
package com.valnetra.videoplayer.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.ui.activities.InfoActivity;
import com.valnetra.videoplayer.utils.Video;
import com.valnetra.videoplayer.utils.VideoQuery;

public class DetailsFragment extends Fragment {
    @Bind({R.id.artcatbox})
    RelativeLayout mRelativeLArtCatBox;
    @Bind({R.id.tagsbox})
    RelativeLayout mRelativeLTagsBox;
    @Bind({R.id.labelartist})
    TextView mTextViewArtist;
    @Bind({R.id.labelcat})
    TextView mTextViewCategory;
    @Bind({R.id.labeldate})
    TextView mTextViewDate;
    @Bind({R.id.labeddatedaytime})
    TextView mTextViewDateDayTime;
    @Bind({R.id.label})
    TextView mTextViewName;
    @Bind({R.id.labelpath})
    TextView mTextViewPath;
    @Bind({R.id.labelresolution})
    TextView mTextViewResolution;
    @Bind({R.id.labelsize})
    TextView mTextViewSize;
    @Bind({R.id.labeltags})
    TextView mTextViewTags;
    @Bind({R.id.labeltimer})
    TextView mTextViewTimer;
    /**
     * Same object as InfoActivity's video field, so changes made here are seen there.
     */
    Video video;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, null);
        ButterKnife.bind(this, view);
        // The host must be an InfoActivity, and its video must be set before this view is created.
        video = ((InfoActivity) getActivity()).video;
        populateDetails();
        ((InfoActivity) getActivity()).getSupportActionBar().setTitle(getActivity().getString(R.string.details));
        ((InfoActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(null);
        if (getActivity().getIntent().getBooleanExtra("fabvisible", false)) {
            ((InfoActivity) getActivity()).showFab();
        }
        return view;
    }

    private void populateDetails() {
        if (video != null) {
            if (TextUtils.isEmpty(video.name)) {
                // This replaces an empty name on the shared Video object, not only on screen.
                video.name = "Unknown";
            }
            // Only the last dot is cut: "clip.mp4" shows "clip", "a.tar.gz" shows "a.tar", and a
            // name without a dot is shown whole.
            int dotposition = video.name.lastIndexOf(".");
            if (dotposition == -1) {
                mTextViewName.setText(video.name);
            } else {
                mTextViewName.setText(video.name.substring(0, dotposition));
            }
            mTextViewTimer.setText(VideoQuery.formatDuration(video.duration));
            mTextViewPath.setText(String.valueOf(video.path));
            mTextViewResolution.setText(String.valueOf(video.resolution));
            // The formatted date holds the date and the day time separated by "99313"
            String[] dateParts = VideoQuery.formatDate(video.date).split("99313");
            // With fewer than two parts both date labels keep their layout text.
            if (dateParts.length > 1) {
                mTextViewDate.setText(dateParts[0]);
                mTextViewDateDayTime.setText(dateParts[1]);
            }
            mTextViewSize.setText(VideoQuery.formatFileSize(video.size, true));
            if (!TextUtils.isEmpty(video.tags)) {
                // The tags box appears only for non-empty tags; artist and category share one box,
                // which either value reveals.
                mRelativeLTagsBox.setVisibility(View.VISIBLE);
                mTextViewTags.setText(video.tags);
            }
            if (!TextUtils.isEmpty(video.artist)) {
                mRelativeLArtCatBox.setVisibility(View.VISIBLE);
                mTextViewArtist.setText(video.artist);
            }
            if (!TextUtils.isEmpty(video.category)) {
                mRelativeLArtCatBox.setVisibility(View.VISIBLE);
                mTextViewCategory.setText(video.category);
            }
        }
    }

    private void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // No dialog appears when the video or its name is null.
        if (video != null && video.name != null) {
            builder.setTitle(getString(R.string.delete_video_title));
            builder.setMessage(String.format(getString(R.string.delete_video_message), video.name));
            builder.setPositiveButton(getString(R.string.yes_positive), new DeleteConfirmListener(this));
            builder.setNegativeButton(getString(R.string.no_negative), new CancelClickListener(this));
            builder.create();
            builder.show();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Without "fabvisible" set to true, delete and edit are hidden; save is hidden in every
        // case.
        if (!getActivity().getIntent().getBooleanExtra("fabvisible", false)) {
            menu.findItem(R.id.delete).setVisible(false);
            menu.findItem(R.id.edit).setVisible(false);
        }
        menu.findItem(R.id.save).setVisible(false);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        } else if (item.getItemId() == R.id.edit) {
            ((InfoActivity) getActivity()).showFragment(new EditFragment());
        } else if (item.getItemId() == R.id.delete) {
            confirmDelete();
        } else if (item.getItemId() == R.id.share) {
            shareVideo();
        }
        // Every item, handled or not, still goes to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    private void shareVideo() {
        if (video != null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_TITLE, video.name);
            intent.putExtra(Intent.EXTRA_SUBJECT, video.name);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/" + video.id));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // A null chooser title leaves the chooser's title to the system.
            startActivity(Intent.createChooser(intent, null));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
