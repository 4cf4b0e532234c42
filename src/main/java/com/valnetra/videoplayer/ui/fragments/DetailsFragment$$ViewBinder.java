package com.valnetra.videoplayer.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnetra.videoplayer.R;

/**
 * Binds the twelve labels and boxes of the details layout. Every id is required, so removing a
 * view from the layout fails when the fragment binds rather than later when the view is used.
 */
public class DetailsFragment$$ViewBinder<T extends DetailsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mTextViewName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.label, "field 'mTextViewName'"), R.id.label, "field 'mTextViewName'");
        target.mTextViewResolution = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.labelresolution, "field 'mTextViewResolution'"), R.id.labelresolution, "field 'mTextViewResolution'");
        target.mTextViewDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.labeldate, "field 'mTextViewDate'"), R.id.labeldate, "field 'mTextViewDate'");
        target.mTextViewDateDayTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.labeddatedaytime, "field 'mTextViewDateDayTime'"), R.id.labeddatedaytime, "field 'mTextViewDateDayTime'");
        target.mTextViewPath = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.labelpath, "field 'mTextViewPath'"), R.id.labelpath, "field 'mTextViewPath'");
        target.mTextViewTimer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.labeltimer, "field 'mTextViewTimer'"), R.id.labeltimer, "field 'mTextViewTimer'");
        target.mRelativeLTagsBox = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tagsbox, "field 'mRelativeLTagsBox'"), R.id.tagsbox, "field 'mRelativeLTagsBox'");
        target.mRelativeLArtCatBox = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.artcatbox, "field 'mRelativeLArtCatBox'"), R.id.artcatbox, "field 'mRelativeLArtCatBox'");
        target.mTextViewTags = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.labeltags, "field 'mTextViewTags'"), R.id.labeltags, "field 'mTextViewTags'");
        target.mTextViewArtist = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.labelartist, "field 'mTextViewArtist'"), R.id.labelartist, "field 'mTextViewArtist'");
        target.mTextViewCategory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.labelcat, "field 'mTextViewCategory'"), R.id.labelcat, "field 'mTextViewCategory'");
        target.mTextViewSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.labelsize, "field 'mTextViewSize'"), R.id.labelsize, "field 'mTextViewSize'");
    }

    @Override
    public void unbind(T target) {
        // All references are null after unbind, so populateDetails may only run between bind and
        // unbind; any label access after onDestroy throws NullPointerException.
        target.mTextViewName = null;
        target.mTextViewResolution = null;
        target.mTextViewDate = null;
        target.mTextViewDateDayTime = null;
        target.mTextViewPath = null;
        target.mTextViewTimer = null;
        target.mRelativeLTagsBox = null;
        target.mRelativeLArtCatBox = null;
        target.mTextViewTags = null;
        target.mTextViewArtist = null;
        target.mTextViewCategory = null;
        target.mTextViewSize = null;
    }
}
