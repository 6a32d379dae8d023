/*
 * Fills the five ImageView fields of TourPhotoAlbumAdapter.MyViewHolder from the item view by id
 * and sets them back to null on unbind. The MyViewHolder constructor reaches it through
 * ButterKnife.bind.
 */
package com.pelveza.taotu.activity.own.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class TourPhotoAlbumAdapter$MyViewHolder$$ViewBinder<T extends TourPhotoAlbumAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, and castView
    // throws when the view is not an ImageView.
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

  @Override
  public void unbind(T target) {
    // Dropping the references lets the holder stop pointing at its views.
    target.mIvTopLeft = null;
    target.mIvTopRight1 = null;
    target.mIvTopRight2 = null;
    target.mIvBottomLeft = null;
    target.mIvBottomRight = null;
  }
}
