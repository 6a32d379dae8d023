/*
 * Fills the five ImageView fields of TourPhotoAlbumAdapter.MyViewHolder from the row view when
 * ButterKnife.bind runs in its constructor, and clears them again on unbind. Each lookup is by
 * resource id. The quoted text names the field in the error ButterKnife raises if a required view
 * is absent.
 */
package com.pelveza.taotu.UI.own.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class TourPhotoAlbumAdapter$MyViewHolder$$ViewBinder<T extends TourPhotoAlbumAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_left, "field 'mIvTopLeft'");
    target.mIvTopLeft = finder.castView(view, R.id.iv_top_left, "field 'mIvTopLeft'");
    view = finder.findRequiredView(source, R.id.iv_top_right1, "field 'mIvTopRight1'");
    target.mIvTopRight1 = finder.castView(view, R.id.iv_top_right1, "field 'mIvTopRight1'");
    view = finder.findRequiredView(source, R.id.iv_top_right2, "field 'mIvTopRight2'");
    target.mIvTopRight2 = finder.castView(view, R.id.iv_top_right2, "field 'mIvTopRight2'");
    view = finder.findRequiredView(source, R.id.iv_bottom_left, "field 'mIvBottomLeft'");
    target.mIvBottomLeft = finder.castView(view, R.id.iv_bottom_left, "field 'mIvBottomLeft'");
    view = finder.findRequiredView(source, R.id.iv_bottom_right, "field 'mIvBottomRight'");
    target.mIvBottomRight = finder.castView(view, R.id.iv_bottom_right, "field 'mIvBottomRight'");
  }

  /**
   * Drops the view references so the holder no longer keeps them reachable.
   */
  @Override public void unbind(T target) {
    target.mIvTopLeft = null;
    target.mIvTopRight1 = null;
    target.mIvTopRight2 = null;
    target.mIvBottomLeft = null;
    target.mIvBottomRight = null;
  }
}
