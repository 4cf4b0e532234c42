/*
 * Connects BrowserGridFragment's bound fields and click handlers to views in its inflated layout.
 * bind finds each required id in source, casts it to the field's type and stores it on the target;
 * unbind clears those fields. ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroy
 * drive the two calls.
 */
package com.valnetra.videoplayer.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valnetra.videoplayer.R;

public class BrowserGridFragment$$ViewBinder<T extends BrowserGridFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the description string, which names the field or method,
        // when the id is absent; castView reports the same text when the view has the wrong type.
        target.mRelativeLayoutEmpty = finder.castView(finder.findRequiredView(source, R.id.empty_explorer, "field 'mRelativeLayoutEmpty'"), R.id.empty_explorer, "field 'mRelativeLayoutEmpty'");
        target.mRelativeLayoutEmptyNotFound = finder.castView(finder.findRequiredView(source, R.id.empty_notfoundbody, "field 'mRelativeLayoutEmptyNotFound'"), R.id.empty_notfoundbody, "field 'mRelativeLayoutEmptyNotFound'");
        target.mTextViewSearchNotFound = finder.castView(finder.findRequiredView(source, R.id.textsearch, "field 'mTextViewSearchNotFound'"), R.id.textsearch, "field 'mTextViewSearchNotFound'");
        target.mGridView = finder.castView(finder.findRequiredView(source, R.id.gridview, "field 'mGridView'"), R.id.gridview, "field 'mGridView'");
        // The camera button gets both a field and a CameraClickListener; the youtubevideo view
        // that follows only gets a YouTubeClickListener, so no field holds it.
        View view = finder.findRequiredView(source, R.id.camerabutton, "field 'mCameraButton' and method 'onClickCameraButton'");
        target.mCameraButton = finder.castView(view, R.id.camerabutton, "field 'mCameraButton'");
        view.setOnClickListener(new CameraClickListener(this, target));
        target.mTVSubTitleEmpty = finder.castView(finder.findRequiredView(source, R.id.subtitlelabel, "field 'mTVSubTitleEmpty'"), R.id.subtitlelabel, "field 'mTVSubTitleEmpty'");
        ((View) finder.findRequiredView(source, R.id.youtubevideo, "method 'onYouTubeClickButton'")).setOnClickListener(new YouTubeClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Clears the six fields; the click listeners stay attached to their views.
        target.mRelativeLayoutEmpty = null;
        target.mRelativeLayoutEmptyNotFound = null;
        target.mTextViewSearchNotFound = null;
        target.mGridView = null;
        target.mCameraButton = null;
        target.mTVSubTitleEmpty = null;
    }
}
