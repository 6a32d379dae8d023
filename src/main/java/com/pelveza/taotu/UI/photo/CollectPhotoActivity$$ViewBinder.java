/*
 * Wires six views from CollectPhotoActivity's layout into its fields and clears them again. bind
 * looks up each id with findRequiredView, which throws with the quoted field name when the id is
 * missing, and castView then converts the view to the field's type. unbind sets every field back
 * to null so the activity no longer holds the views.
 */
package com.pelveza.taotu.UI.photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CollectPhotoActivity$$ViewBinder<T extends CollectPhotoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever was passed to ButterKnife.bind; the activity binds itself, so the ids are
   * looked up in its content view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
    target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
    target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
    view = finder.findRequiredView(source, R.id.rv_collect_image, "field 'mRvCollectImage'");
    target.mRvCollectImage = finder.castView(view, R.id.rv_collect_image, "field 'mRvCollectImage'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * After this runs, any use of these fields by the activity would hit null, so it belongs only
   * after the views are done with.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvDefault = null;
    target.mTvDefault = null;
    target.mLlDefault = null;
    target.mRvCollectImage = null;
    target.mRefreshLayout = null;
  }
}
