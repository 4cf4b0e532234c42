/*
 * Binds EditFragment's ten annotated views from the inflated layout and clears them again. bind
 * looks each id up with findRequiredView, so a layout lacking any of these ids makes binding fail
 * rather than leave a field null. castView then casts the view to the field's declared type, and
 * the quoted string names the field in the failure message. EditFragment calls bind from
 * onCreateView and unbind from onDestroy.
 */
package com.valnetra.videoplayer.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.valnetra.videoplayer.R;

public class EditFragment$$ViewBinder<T extends EditFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editlabel, "field 'mLabelEdit'");
    target.mLabelEdit = finder.castView(view, R.id.editlabel, "field 'mLabelEdit'");
    view = finder.findRequiredView(source, R.id.editlabelartist, "field 'mLabelArtist'");
    target.mLabelArtist = finder.castView(view, R.id.editlabelartist, "field 'mLabelArtist'");
    view = finder.findRequiredView(source, R.id.editlabeltags, "field 'mLabelTags'");
    target.mLabelTags = finder.castView(view, R.id.editlabeltags, "field 'mLabelTags'");
    view = finder.findRequiredView(source, R.id.editlabelcat, "field 'mLabelCat'");
    target.mLabelCat = finder.castView(view, R.id.editlabelcat, "field 'mLabelCat'");
    view = finder.findRequiredView(source, R.id.labelpath, "field 'mLabelPath'");
    target.mLabelPath = finder.castView(view, R.id.labelpath, "field 'mLabelPath'");
    view = finder.findRequiredView(source, R.id.labeltimer, "field 'mLabelTimer'");
    target.mLabelTimer = finder.castView(view, R.id.labeltimer, "field 'mLabelTimer'");
    view = finder.findRequiredView(source, R.id.labelresolution, "field 'mLabelResolution'");
    target.mLabelResolution = finder.castView(view, R.id.labelresolution, "field 'mLabelResolution'");
    view = finder.findRequiredView(source, R.id.labelsize, "field 'mLabelSize'");
    target.mLabelSize = finder.castView(view, R.id.labelsize, "field 'mLabelSize'");
    view = finder.findRequiredView(source, R.id.labeldate, "field 'mLabelDate'");
    target.mLabelDate = finder.castView(view, R.id.labeldate, "field 'mLabelDate'");
    view = finder.findRequiredView(source, R.id.labeddatedaytime, "field 'mLabelDateDayTime'");
    target.mLabelDateDayTime = finder.castView(view, R.id.labeddatedaytime, "field 'mLabelDateDayTime'");
  }

  /**
   * Must null every field that bind sets; a field added to bind but left out here keeps its
   * reference to the old view.
   */
  @Override public void unbind(T target) {
    target.mLabelEdit = null;
    target.mLabelArtist = null;
    target.mLabelTags = null;
    target.mLabelCat = null;
    target.mLabelPath = null;
    target.mLabelTimer = null;
    target.mLabelResolution = null;
    target.mLabelSize = null;
    target.mLabelDate = null;
    target.mLabelDateDayTime = null;
  }
}
