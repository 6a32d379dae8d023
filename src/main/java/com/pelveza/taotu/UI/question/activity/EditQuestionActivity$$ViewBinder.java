/*
 * Connects EditQuestionActivity's layout views to its fields by resource id, and sends clicks on
 * the tv_menu and et_money_value views to the activity's onClick. unbind clears every field that
 * bind set.
 */
package com.pelveza.taotu.UI.question.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

/**
 * Typed on the activity class so that the casts from castView match the field types.
 */
public class EditQuestionActivity$$ViewBinder<T extends EditQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so each click listener attaches to whichever view was
    // found just before it.
    View view;
    // findRequiredView fails when the id is absent from source. The quoted description names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTvMenu' and method 'onClick'");
    target.mTvMenu = finder.castView(view, R.id.tv_menu, "field 'mTvMenu'");
    // DebouncingOnClickListener drops a click that comes straight after another, so a double tap
    // on the menu reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_edit_content, "field 'mEtEditContent'");
    target.mEtEditContent = finder.castView(view, R.id.et_edit_content, "field 'mEtEditContent'");
    view = finder.findRequiredView(source, R.id.rv_add_image, "field 'mRvAddImage'");
    target.mRvAddImage = finder.castView(view, R.id.rv_add_image, "field 'mRvAddImage'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.seek_bar, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.switch_urgent, "field 'mSwitchUrgent'");
    target.mSwitchUrgent = finder.castView(view, R.id.switch_urgent, "field 'mSwitchUrgent'");
    view = finder.findRequiredView(source, R.id.et_money_value, "field 'mEtMoneyValue' and method 'onClick'");
    target.mEtMoneyValue = finder.castView(view, R.id.et_money_value, "field 'mEtMoneyValue'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the same seven fields that bind assigns, so the activity no longer holds the views.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMenu = null;
    target.mEtEditContent = null;
    target.mRvAddImage = null;
    target.mSeekBar = null;
    target.mSwitchUrgent = null;
    target.mEtMoneyValue = null;
  }
}
