/*
 * Looks up seven views by resource id in the given source and casts each into the matching field
 * of the target activity. It also wires both tab labels so their clicks reach target.onClick.
 * unbind clears exactly the same seven fields, so a field added to bind needs a matching null
 * there to keep it in step.
 */
package com.pelveza.taotu.UI.own;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class OwnCollectActivity$$ViewBinder<T extends OwnCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so the layout must
    // contain every id bound below; the description string only names the field in that failure.
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvDistance' and method 'onClick'");
    target.mTvDistance = finder.castView(view, R.id.tv_left, "field 'mTvDistance'");
    // Both labels share one target method, which tells them apart by view id; the debouncing
    // listener ignores rapid repeat clicks before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvArticle' and method 'onClick'");
    target.mTvArticle = finder.castView(view, R.id.tv_right, "field 'mTvArticle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_my_collect, "field 'mRvMyCollect'");
    target.mRvMyCollect = finder.castView(view, R.id.rv_my_collect, "field 'mRvMyCollect'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
    target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
    target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mTvDistance = null;
    target.mTvArticle = null;
    target.mRvMyCollect = null;
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
    target.mRefreshLayout = null;
  }
}
