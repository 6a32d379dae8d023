/*
 * Wires TourTogetherFragment2 to its inflated layout. bind looks up thirteen views by id and
 * stores them in the fragment's fields. It also attaches a listener to seven views, and every
 * listener ends in target.onClick, which tells the views apart by id. unbind only clears the
 * stored fields; the fragment reaches it through ButterKnife.unbind in onDestroyView and binds
 * again on each onCreateView.
 */
package com.pelveza.taotu.UI.tour;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;


public class TourTogetherFragment2$$ViewBinder<T extends com.pelveza.taotu.UI.tour.TourTogetherFragment2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // tv_title is both a stored field and a click target. DebouncingOnClickListener drops a click
    // that follows another too closely, and doClick passes the view on so onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
    view = finder.findRequiredView(source, R.id.ll_article, "field 'mLlArticle'");
    target.mLlArticle = finder.castView(view, R.id.ll_article, "field 'mLlArticle'");
    view = finder.findRequiredView(source, R.id.hsv_article, "field 'mHsvArticle'");
    target.mHsvArticle = finder.castView(view, R.id.hsv_article, "field 'mHsvArticle'");
    view = finder.findRequiredView(source, R.id.ll_master, "field 'mLlMaster'");
    target.mLlMaster = finder.castView(view, R.id.ll_master, "field 'mLlMaster'");
    view = finder.findRequiredView(source, R.id.hsv_master, "field 'mHsvMaster'");
    target.mHsvMaster = finder.castView(view, R.id.hsv_master, "field 'mHsvMaster'");
    view = finder.findRequiredView(source, R.id.view1, "field 'mView1'");
    // mView1 to mView3 are declared as plain View, so they are stored without a cast.
    target.mView1 = view;
    view = finder.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mView2 = view;
    view = finder.findRequiredView(source, R.id.view3, "field 'mView3'");
    target.mView3 = view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appbar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll, "field 'mLl'");
    target.mLl = finder.castView(view, R.id.ll, "field 'mLl'");
    // The remaining ids are click targets only and are not kept in any field; each gets its own
    // listener, and all of them call the same onClick.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_states, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tour, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_distance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment detect an unbound view by null, as its network
    // callbacks do for mRefreshLayout; the click listeners stay on the old views.
    target.mTvTitle = null;
    target.mRlTitle = null;
    target.mLlArticle = null;
    target.mHsvArticle = null;
    target.mLlMaster = null;
    target.mHsvMaster = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mView3 = null;
    target.mViewpager = null;
    target.mAppBarLayout = null;
    target.mRefreshLayout = null;
    target.mLl = null;
  }
}
