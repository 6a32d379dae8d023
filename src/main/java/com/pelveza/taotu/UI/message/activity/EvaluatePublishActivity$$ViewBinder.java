/*
 * Connects the route-evaluation screen's views to the activity's fields. bind looks up each
 * required view by id in the source and casts it into the matching field of the target. For the
 * menu text and the idea input it also attaches a click listener that forwards to target.onClick.
 * unbind sets the same seven fields back to null so the activity stops referring to those views.
 * bind only works after the layout holding every one of these ids has been set, because
 * findRequiredView fails when a required id is absent.
 */
package com.pelveza.taotu.UI.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;
import com.pelveza.taotu.widget.FlowLayout;
import com.pelveza.taotu.widget.StarBar;

public class EvaluatePublishActivity$$ViewBinder<T extends EvaluatePublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on this id.
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    // DebouncingOnClickListener swallows a rapid repeat click, so a quick double tap on the submit
    // text reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dest, "field 'mTvDest'");
    target.mTvDest = finder.castView(view, R.id.tv_dest, "field 'mTvDest'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'");
    target.mTvSign = finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'");
    target.mFlContainer = finder.castView(view, R.id.fl_container, "field 'mFlContainer'");
    view = finder.findRequiredView(source, R.id.et_idea, "field 'mEtIdea' and method 'onClick'");
    target.mEtIdea = finder.castView(view, R.id.et_idea, "field 'mEtIdea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.starBar, "field 'mStarBar'");
    target.mStarBar = finder.castView(view, R.id.starBar, "field 'mStarBar'");
  }

  /**
   * Each field set in bind is cleared here, so a new bound view must be added to both methods.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mTvDest = null;
    target.mTvSign = null;
    target.mFlContainer = null;
    target.mEtIdea = null;
    target.mStarBar = null;
  }
}
