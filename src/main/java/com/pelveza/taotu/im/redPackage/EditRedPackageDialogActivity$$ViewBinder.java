/*
 * Wires the edit dialog's views to its fields and click handler. bind looks up each required view
 * by id and casts it into the matching field, and it routes both the confirm and cancel image
 * buttons to onViewClicked. unbind clears the fields again.
 */
package com.pelveza.taotu.im.redPackage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class EditRedPackageDialogActivity$$ViewBinder<T extends EditRedPackageDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks the id, so
    // the layout and the fields must stay in step.
    view = finder.findRequiredView(source, R.id.et_money_value, "field 'mEtMoneyValue'");
    target.mEtMoneyValue = finder.castView(view, R.id.et_money_value, "field 'mEtMoneyValue'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
    target.mEtRemark = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext'");
    target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
    target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    view = finder.findRequiredView(source, R.id.iv_ok, "method 'onViewClicked'");
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.mEtMoneyValue = null;
    target.mEtRemark = null;
    target.mTvTitle = null;
    target.mTvNext = null;
    target.mTvTip = null;
  }
}
