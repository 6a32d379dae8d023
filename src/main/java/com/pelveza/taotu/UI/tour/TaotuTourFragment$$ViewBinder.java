/*
 * Connects TaotuTourFragment to its layout. bind finds the list view and the three views of the
 * empty-state block by id in source, casts each one and stores it in the matching target field,
 * failing with the quoted description when a required view is absent. No click handlers are set
 * here. unbind sets the same four fields back to null, which is why the fragment checks mLlDefault
 * before touching the empty-state views.
 */
package com.pelveza.taotu.UI.tour;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class TaotuTourFragment$$ViewBinder<T extends TaotuTourFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.iv_default, "field 'mIvDefault'");
        target.mIvDefault = finder.castView(view, R.id.iv_default, "field 'mIvDefault'");
        view = finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault'");
        target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
        view = finder.findRequiredView(source, R.id.ll_default, "field 'mLlDefault'");
        target.mLlDefault = finder.castView(view, R.id.ll_default, "field 'mLlDefault'");
    }

    @Override
    public void unbind(T target) {
        target.mRv = null;
        target.mIvDefault = null;
        target.mTvDefault = null;
        target.mLlDefault = null;
    }
}
