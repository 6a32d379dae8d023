/*
 * Looks up five views of an article-category row by id and assigns them to the holder's fields,
 * failing with the quoted field name when an id is missing from the row layout. unbind sets the
 * same five fields back to null.
 */
package com.pelveza.taotu.fragment.tour.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class ArticleCatAdapter$MyViewHolder$$ViewBinder<T extends ArticleCatAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted descriptions serve only as the failure message for findRequiredView and castView.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.iv_hot, "field 'mIvHot'");
    target.mIvHot = finder.castView(view, R.id.iv_hot, "field 'mIvHot'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'mTvCountry'");
    target.mTvCountry = finder.castView(view, R.id.tv_country, "field 'mTvCountry'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.tv_useNum, "field 'mTvUseNum'");
    target.mTvUseNum = finder.castView(view, R.id.tv_useNum, "field 'mTvUseNum'");
  }

  /**
   * Clears the references so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.mIvBg = null;
    target.mIvHot = null;
    target.mTvCountry = null;
    target.mTvNum = null;
    target.mTvUseNum = null;
  }
}
