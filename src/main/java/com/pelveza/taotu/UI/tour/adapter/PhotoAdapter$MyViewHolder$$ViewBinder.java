/*
 * Binds the single photo view of a PhotoAdapter holder. bind looks up iv_photo in the source,
 * casts it to the ImageView field and stores it; unbind clears that field.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class PhotoAdapter$MyViewHolder$$ViewBinder<T extends PhotoAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
  }

  @Override public void unbind(T target) {
    target.mIvPhoto = null;
  }
}
