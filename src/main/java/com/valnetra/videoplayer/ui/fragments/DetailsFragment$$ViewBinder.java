/*
 * Connects DetailsFragment's twelve bound fields to views in the details layout. bind finds each
 * required id in source, casts it and stores it on the target; unbind nulls the same fields.
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroy drive the two calls, and no
 * click handlers are set here.
 */
package com.valnetra.videoplayer.ui.fragments;

import butterknife.ButterKnife;

import com.valnetra.videoplayer.R;

public class DetailsFragment$$ViewBinder<T extends DetailsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the description string naming the field when the id is
        // absent, and castView uses the same text on a type mismatch.
        target.mTextViewName = finder.castView(finder.findRequiredView(source, R.id.label, "field 'mTextViewName'"), R.id.label, "field 'mTextViewName'");
        target.mTextViewResolution = finder.castView(finder.findRequiredView(source, R.id.labelresolution, "field 'mTextViewResolution'"), R.id.labelresolution, "field 'mTextViewResolution'");
        target.mTextViewDate = finder.castView(finder.findRequiredView(source, R.id.labeldate, "field 'mTextViewDate'"), R.id.labeldate, "field 'mTextViewDate'");
        target.mTextViewDateDayTime = finder.castView(finder.findRequiredView(source, R.id.labeddatedaytime, "field 'mTextViewDateDayTime'"), R.id.labeddatedaytime, "field 'mTextViewDateDayTime'");
        target.mTextViewPath = finder.castView(finder.findRequiredView(source, R.id.labelpath, "field 'mTextViewPath'"), R.id.labelpath, "field 'mTextViewPath'");
        target.mTextViewTimer = finder.castView(finder.findRequiredView(source, R.id.labeltimer, "field 'mTextViewTimer'"), R.id.labeltimer, "field 'mTextViewTimer'");
        // Both box containers are bound so DetailsFragment can reveal them only when tags, artist
        // or category text exists.
        target.mRelativeLTagsBox = finder.castView(finder.findRequiredView(source, R.id.tagsbox, "field 'mRelativeLTagsBox'"), R.id.tagsbox, "field 'mRelativeLTagsBox'");
        target.mRelativeLArtCatBox = finder.castView(finder.findRequiredView(source, R.id.artcatbox, "field 'mRelativeLArtCatBox'"), R.id.artcatbox, "field 'mRelativeLArtCatBox'");
        target.mTextViewTags = finder.castView(finder.findRequiredView(source, R.id.labeltags, "field 'mTextViewTags'"), R.id.labeltags, "field 'mTextViewTags'");
        target.mTextViewArtist = finder.castView(finder.findRequiredView(source, R.id.labelartist, "field 'mTextViewArtist'"), R.id.labelartist, "field 'mTextViewArtist'");
        target.mTextViewCategory = finder.castView(finder.findRequiredView(source, R.id.labelcat, "field 'mTextViewCategory'"), R.id.labelcat, "field 'mTextViewCategory'");
        target.mTextViewSize = finder.castView(finder.findRequiredView(source, R.id.labelsize, "field 'mTextViewSize'"), R.id.labelsize, "field 'mTextViewSize'");
    }

    @Override
    public void unbind(T target) {
        // Nulls all twelve fields; the views themselves are not changed.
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
