/*
 * Injects InfoActivity's play button and toolbar. bind looks each one up by id in the source,
 * failing if either is missing, and casts it into the matching field; unbind sets both fields back
 * to null.
 */
package com.valnetra.videoplayer.ui.activities;

import android.view.View;

import com.valnetra.videoplayer.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class InfoActivity$$ViewBinder<T extends InfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fabplaynow, "field 'mFabStartNow'");
    target.mFabStartNow = finder.castView(view, R.id.fabplaynow, "field 'mFabStartNow'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mFabStartNow = null;
    target.mToolbar = null;
  }
}
