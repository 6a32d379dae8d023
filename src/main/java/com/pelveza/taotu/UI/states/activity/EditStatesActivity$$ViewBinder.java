/*
 * Connects the views of an EditStatesActivity layout to its fields and click handler. bind looks
 * up each view by id from the source and casts it into the matching field. For four of those views
 * it also installs a debouncing listener that forwards to target.onClick, and unbind sets the same
 * ten fields back to null.
 */
package com.pelveza.taotu.UI.states.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class EditStatesActivity$$ViewBinder<T extends EditStatesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing one of these ids makes binding
   * fail instead of leaving a null field. The description string names the field, plus onClick
   * where a listener follows, for that failure's message. The local view is reused, so each
   * setOnClickListener must come right after its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    // The debouncing listener suppresses a rapid repeat click, then hands the clicked view to
    // onClick, which switches on its id. The same pattern is used for ll_see_location, iv_select
    // and rl_relate_distance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_edit_content, "field 'mEtEditContent'");
    target.mEtEditContent = finder.castView(view, R.id.et_edit_content, "field 'mEtEditContent'");
    view = finder.findRequiredView(source, R.id.rv_add_image, "field 'mRvAddImage'");
    target.mRvAddImage = finder.castView(view, R.id.rv_add_image, "field 'mRvAddImage'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.iv_location_details, "field 'mIvLocationDetails'");
    target.mIvLocationDetails = finder.castView(view, R.id.iv_location_details, "field 'mIvLocationDetails'");
    view = finder.findRequiredView(source, R.id.ll_see_location, "field 'mLlSeeLocation' and method 'onClick'");
    target.mLlSeeLocation = finder.castView(view, R.id.ll_see_location, "field 'mLlSeeLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_relate, "field 'mTvRelate'");
    target.mTvRelate = finder.castView(view, R.id.tv_relate, "field 'mTvRelate'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect' and method 'onClick'");
    target.mIvSelect = finder.castView(view, R.id.iv_select, "field 'mIvSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_relate_distance, "field 'mRlRelateDistance' and method 'onClick'");
    target.mRlRelateDistance = finder.castView(view, R.id.rl_relate_distance, "field 'mRlRelateDistance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners installed in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mEtEditContent = null;
    target.mRvAddImage = null;
    target.mTvLocation = null;
    target.mIvLocationDetails = null;
    target.mLlSeeLocation = null;
    target.mTvRelate = null;
    target.mIvSelect = null;
    target.mRlRelateDistance = null;
  }
}
