/*
 * Copies each view that the screen's layout declares into the matching field of an
 * OwnStatesActivity, and clears those fields again on unbind. The bind method handles the six
 * views in a fixed order: it looks each one up by its resource id and casts it to the field's
 * type.
 */
package com.pelveza.taotu.UI.own;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class OwnStatesActivity$$ViewBinder<T extends OwnStatesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails at bind time. The quoted
   * field name is used only in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
    target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
    target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
    view = finder.findRequiredView(source, R.id.rv_my_states, "field 'mRvMyStates'");
    target.mRvMyStates = finder.castView(view, R.id.rv_my_states, "field 'mRvMyStates'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Sets all six fields back to null, so the target no longer holds the views after teardown.
   */
  @Override public void unbind(T target) {
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
    target.mRvMyStates = null;
    target.mTvTitle = null;
    target.mRefreshLayout = null;
  }
}
