/*
 * Attaches the five views of an article category item to the holder's fields by id: the background
 * image, the hot image, and the country, number and user-number texts. It fails with the field
 * name in the message when a view is missing or has the wrong type. unbind sets the same five
 * fields back to null.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class ArticleCatAdapter$MyViewHolder$$ViewBinder<T extends ArticleCatAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * Clearing the fields releases the holder's hold on the item views.
   */
  @Override public void unbind(T target) {
    target.mIvBg = null;
    target.mIvHot = null;
    target.mTvCountry = null;
    target.mTvNum = null;
    target.mTvUseNum = null;
  }
}
