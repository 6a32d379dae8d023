/*
 * Connects ForeignDestFragment to its inflated layout. bind looks up each required view in source
 * by id, casts it and stores it in the target's field. For the search and tip text views it also
 * installs a debouncing click listener that forwards to target.onClick. The quoted descriptions
 * only feed the error reported when a required view is absent. unbind clears the same three
 * fields, so the fragment keeps no views once its layout is torn down.
 */
package com.pelveza.taotu.UI.tour;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelveza.taotu.R;

public class ForeignDestFragment$$ViewBinder<T extends ForeignDestFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
        target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_details, "field 'mRvDetails'");
        target.mRvDetails = finder.castView(view, R.id.rv_details, "field 'mRvDetails'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip' and method 'onClick'");
        target.mTvTip = finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvSearch = null;
        target.mRvDetails = null;
        target.mTvTip = null;
    }
}
