/*
 * Wires RewardPayActivity's views for ButterKnife. bind looks up four views by id into the
 * activity's fields, and it routes clicks on the Alipay row, the WeChat row and the pay button to
 * the one onViewClicked method, which tells them apart by view id. unbind clears the four view
 * fields.
 */
package com.pelveza.taotu.UI.question.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class RewardPayActivity$$ViewBinder<T extends RewardPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout, so every id listed here must
   * exist in activity_reward_pay. The quoted text only labels that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_money_num, "field 'mTvMoneyNum'");
    target.mTvMoneyNum = finder.castView(view, R.id.tv_money_num, "field 'mTvMoneyNum'");
    view = finder.findRequiredView(source, R.id.iv_alipay, "field 'mIvAlipay'");
    target.mIvAlipay = finder.castView(view, R.id.iv_alipay, "field 'mIvAlipay'");
    view = finder.findRequiredView(source, R.id.iv_weixin_pay, "field 'mIvWeixinPay'");
    target.mIvWeixinPay = finder.castView(view, R.id.iv_weixin_pay, "field 'mIvWeixinPay'");
    view = finder.findRequiredView(source, R.id.rl_alipay, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // released, so a fast double tap on pay is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_weixin_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four view fields are cleared. The click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvMoneyNum = null;
    target.mIvAlipay = null;
    target.mIvWeixinPay = null;
  }
}
