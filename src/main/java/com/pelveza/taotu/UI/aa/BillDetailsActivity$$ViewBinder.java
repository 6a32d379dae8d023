/*
 * Wires the bill-details screen to its layout for ButterKnife. bind looks up each required view by
 * resource id in source, casts it to the declared type of the matching BillDetailsActivity field,
 * and stores it there. It also hooks the return-money view to the activity's onClick, and unbind
 * clears those same field references. Every lookup is required, so bind must run after the
 * activity's layout is set; the activity calls ButterKnife.bind right after setContentView.
 */
package com.pelveza.taotu.UI.aa;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class BillDetailsActivity$$ViewBinder<T extends BillDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair finds the view, then casts it to the
        // field's type. The description string names the field in the error ButterKnife raises
        // when the id is not in the hierarchy.
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.iv_consume, "field 'mIvConsume'");
        target.mIvConsume = finder.castView(view, R.id.iv_consume, "field 'mIvConsume'");
        view = finder.findRequiredView(source, R.id.iv_shopping, "field 'mIvShopping'");
        target.mIvShopping = finder.castView(view, R.id.iv_shopping, "field 'mIvShopping'");
        view = finder.findRequiredView(source, R.id.iv_stay, "field 'mIvStay'");
        target.mIvStay = finder.castView(view, R.id.iv_stay, "field 'mIvStay'");
        view = finder.findRequiredView(source, R.id.iv_traffic, "field 'mIvTraffic'");
        target.mIvTraffic = finder.castView(view, R.id.iv_traffic, "field 'mIvTraffic'");
        view = finder.findRequiredView(source, R.id.iv_eat, "field 'mIvEat'");
        target.mIvEat = finder.castView(view, R.id.iv_eat, "field 'mIvEat'");
        view = finder.findRequiredView(source, R.id.iv_entertainment, "field 'mIvEntertainment'");
        target.mIvEntertainment = finder.castView(view, R.id.iv_entertainment, "field 'mIvEntertainment'");
        view = finder.findRequiredView(source, R.id.tv_original_money_type, "field 'mTvOriginalMoneyType'");
        target.mTvOriginalMoneyType = finder.castView(view, R.id.tv_original_money_type, "field 'mTvOriginalMoneyType'");
        view = finder.findRequiredView(source, R.id.tv_result_money_type, "field 'mTvResultMoneyType'");
        target.mTvResultMoneyType = finder.castView(view, R.id.tv_result_money_type, "field 'mTvResultMoneyType'");
        view = finder.findRequiredView(source, R.id.tv_input, "field 'mTvInput'");
        target.mTvInput = finder.castView(view, R.id.tv_input, "field 'mTvInput'");
        view = finder.findRequiredView(source, R.id.tv_result, "field 'mTvResult'");
        target.mTvResult = finder.castView(view, R.id.tv_result, "field 'mTvResult'");
        view = finder.findRequiredView(source, R.id.rv_details, "field 'mRvDetails'");
        target.mRvDetails = finder.castView(view, R.id.rv_details, "field 'mRvDetails'");
        view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
        target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
        view = finder.findRequiredView(source, R.id.ll_remark, "field 'mLlRemark'");
        target.mLlRemark = finder.castView(view, R.id.ll_remark, "field 'mLlRemark'");
        view = finder.findRequiredView(source, R.id.ll_aa_record, "field 'mLlAARecord'");
        target.mLlAARecord = finder.castView(view, R.id.ll_aa_record, "field 'mLlAARecord'");
        // The return-money view is both a field and a click target, so its lookup description
        // names the method as well. The found view gets its listener after the cast.
        view = finder.findRequiredView(source, R.id.tv_return_money, "field 'mTvReturnMoney' and method 'onClick'");
        target.mTvReturnMoney = finder.castView(view, R.id.tv_return_money, "field 'mTvReturnMoney'");
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed
        // on, so a fast double tap reaches target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    /**
     * Sets each field filled by bind back to null so the activity no longer holds its views; the
     * click listener stays on the return-money view itself.
     */
    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mIvConsume = null;
        target.mIvShopping = null;
        target.mIvStay = null;
        target.mIvTraffic = null;
        target.mIvEat = null;
        target.mIvEntertainment = null;
        target.mTvOriginalMoneyType = null;
        target.mTvResultMoneyType = null;
        target.mTvInput = null;
        target.mTvResult = null;
        target.mRvDetails = null;
        target.mTvRemark = null;
        target.mLlRemark = null;
        target.mLlAARecord = null;
        target.mTvReturnMoney = null;
    }
}
