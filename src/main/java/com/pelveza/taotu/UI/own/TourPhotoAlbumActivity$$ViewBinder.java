/*
 * Binds TourPhotoAlbumActivity's photo list and its empty-state views to the activity's fields.
 * bind finds each required id in the source and casts it to the field type, and unbind sets the
 * four fields back to null.
 */
package com.pelveza.taotu.UI.own;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class TourPhotoAlbumActivity$$ViewBinder<T extends com.pelveza.taotu.UI.own.TourPhotoAlbumActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * No listeners are attached here, and every id is required, so a layout missing one fails at
   * that lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_tour_photo_album, "field 'mRvTourPhotoAlbum'");
    target.mRvTourPhotoAlbum = finder.castView(view, R.id.rv_tour_photo_album, "field 'mRvTourPhotoAlbum'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
    target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
    target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
  }

  @Override public void unbind(T target) {
    target.mRvTourPhotoAlbum = null;
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
  }
}
