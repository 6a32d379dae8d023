/*
 * Finds the views of an ApplyForJoinActivity in the given source by resource id, casts them and
 * stores them in its package-visible fields. It gives nine of those views click listeners that
 * pass the clicked view to the activity's own onClick, so all selection and submit logic stays in
 * one switch there. bind has to run before the activity touches any of these fields, and unbind
 * reverses only the field assignments. Each lookup carries a description naming the field (and
 * method, where there is one), which ButterKnife puts in its failure message when a required id is
 * missing from the layout.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class ApplyForJoinActivity$$ViewBinder<T extends ApplyForJoinActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups share the one local view variable, so each find, cast, field assignment and
   * listener setup has to finish before the next id is looked up.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and onClick, so a missing iv_take_photo reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.iv_take_photo, "field 'mIvTakePhoto' and method 'onClick'");
    target.mIvTakePhoto = finder.castView(view, R.id.iv_take_photo, "field 'mIvTakePhoto'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap toggles a role only once instead of selecting and deselecting it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_old_driver, "field 'mIvOldDriver' and method 'onClick'");
    target.mIvOldDriver = finder.castView(view, R.id.iv_old_driver, "field 'mIvOldDriver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_translate, "field 'mIvTranslate' and method 'onClick'");
    target.mIvTranslate = finder.castView(view, R.id.iv_translate, "field 'mIvTranslate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_leader, "field 'mIvLeader' and method 'onClick'");
    target.mIvLeader = finder.castView(view, R.id.iv_leader, "field 'mIvLeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_baike, "field 'mIvBaike' and method 'onClick'");
    target.mIvBaike = finder.castView(view, R.id.iv_baike, "field 'mIvBaike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_houqin, "field 'mIvHouqin' and method 'onClick'");
    target.mIvHouqin = finder.castView(view, R.id.iv_houqin, "field 'mIvHouqin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_viewer, "field 'mIvViewer' and method 'onClick'");
    target.mIvViewer = finder.castView(view, R.id.iv_viewer, "field 'mIvViewer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_content is wired to onClick like the icons, but the activity's switch has no case for its
    // id, so a tap on the text box runs none of its branches.
    view = finder.findRequiredView(source, R.id.et_content, "field 'mRetContent' and method 'onClick'");
    target.mRetContent = finder.castView(view, R.id.et_content, "field 'mRetContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_apply is the only listener here whose click sends a network request; in the activity it
    // is ignored when no role is selected.
    view = finder.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onClick'");
    target.mTvApply = finder.castView(view, R.id.tv_apply, "field 'mTvApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are only assigned, with no listener: the seven labels are recoloured
    // by the activity's changeImage through its tvs list, and tv_location, iv_details and rl_local
    // are only held as fields.
    view = finder.findRequiredView(source, R.id.tv_take_photo, "field 'mTvTakePhoto'");
    target.mTvTakePhoto = finder.castView(view, R.id.tv_take_photo, "field 'mTvTakePhoto'");
    view = finder.findRequiredView(source, R.id.tv_old_driver, "field 'mTvOldDriver'");
    target.mTvOldDriver = finder.castView(view, R.id.tv_old_driver, "field 'mTvOldDriver'");
    view = finder.findRequiredView(source, R.id.tv_translate, "field 'mTvTranslate'");
    target.mTvTranslate = finder.castView(view, R.id.tv_translate, "field 'mTvTranslate'");
    view = finder.findRequiredView(source, R.id.tv_leader, "field 'mTvLeader'");
    target.mTvLeader = finder.castView(view, R.id.tv_leader, "field 'mTvLeader'");
    view = finder.findRequiredView(source, R.id.tv_baike, "field 'mTvBaike'");
    target.mTvBaike = finder.castView(view, R.id.tv_baike, "field 'mTvBaike'");
    view = finder.findRequiredView(source, R.id.tv_houqin, "field 'mTvHouqin'");
    target.mTvHouqin = finder.castView(view, R.id.tv_houqin, "field 'mTvHouqin'");
    view = finder.findRequiredView(source, R.id.tv_viewer, "field 'mTvViewer'");
    target.mTvViewer = finder.castView(view, R.id.tv_viewer, "field 'mTvViewer'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.iv_details, "field 'mIvDetails'");
    target.mIvDetails = finder.castView(view, R.id.iv_details, "field 'mIvDetails'");
    view = finder.findRequiredView(source, R.id.rl_local, "field 'mRlLocal'");
    target.mRlLocal = finder.castView(view, R.id.rl_local, "field 'mRlLocal'");
  }

  /**
   * Nulls exactly the nineteen fields that bind assigned (nine clickable, ten plain), so the
   * activity stops holding the views; the listeners set in bind are left on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvTakePhoto = null;
    target.mIvOldDriver = null;
    target.mIvTranslate = null;
    target.mIvLeader = null;
    target.mIvBaike = null;
    target.mIvHouqin = null;
    target.mIvViewer = null;
    target.mRetContent = null;
    target.mTvApply = null;
    target.mTvTakePhoto = null;
    target.mTvOldDriver = null;
    target.mTvTranslate = null;
    target.mTvLeader = null;
    target.mTvBaike = null;
    target.mTvHouqin = null;
    target.mTvViewer = null;
    target.mTvLocation = null;
    target.mIvDetails = null;
    target.mRlLocal = null;
  }
}
