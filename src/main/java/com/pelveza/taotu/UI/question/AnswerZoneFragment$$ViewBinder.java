/*
 * Wires the question fragment's list view and its empty-state image, text and container to their
 * layout ids, and nulls those fields again on unbind.
 */
package com.pelveza.taotu.UI.question;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class AnswerZoneFragment$$ViewBinder<T extends AnswerZoneFragment> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // findRequiredView fails if the id is missing from the inflated layout; the quoted text
        // names the field in the failure message.
        View rvAnswer = finder.findRequiredView(source, R.id.rv_answer, "field 'mRvAnswer'");

        // castView converts the found view to the field's declared type.
        target.mRvAnswer = finder.castView(rvAnswer, R.id.rv_answer, "field 'mRvAnswer'");

        View ivDefault = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");

        target.mIvDefault = finder.castView(ivDefault, R.id.iv_default, "field 'mIvDefault'");

        View tvDefault = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");

        target.mTvDefault = finder.castView(tvDefault, R.id.tv_default, "field 'mTvDefault'");

        View llDefault = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");

        target.mLlDefault = finder.castView(llDefault, R.id.ll_default, "field 'mLlDefault'");
    }

    @Override
    public void unbind(T target) {

        target.mRvAnswer = null;

        target.mIvDefault = null;

        target.mTvDefault = null;

        target.mLlDefault = null;
    }

}
