/*
 * Binds OnesArticleFragment's four views: the empty-state image, text and container, plus the
 * article list. Each is found with findRequiredView and cast into its field, with no listeners
 * attached. unbind nulls all four, and the fragment reaches it through ButterKnife.unbind in
 * onDestroyView.
 */
package com.pelveza.taotu.UI.states;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class OnesArticleFragment$$ViewBinder<T extends OnesArticleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
    target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
    target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
    view = finder.findRequiredView(source, R.id.rv_article, "field 'mRvArticle'");
    target.mRvArticle = finder.castView(view, R.id.rv_article, "field 'mRvArticle'");
  }

  @Override public void unbind(T target) {
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
    target.mRvArticle = null;
  }
}
