/*
 * ButterKnife binder for GroupIconAdapter.MyViewHolder. bind looks up civ_icon and iv_status in
 * the source as required views and casts them into mCivIcon and mIvStatus. unbind nulls both
 * fields so the holder drops its references to the views.
 */
package com.pelveza.taotu.im.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class GroupIconAdapter$MyViewHolder$$ViewBinder<T extends GroupIconAdapter.MyViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.civ_icon, "field 'mCivIcon'");
        target.mCivIcon = finder.castView(view, R.id.civ_icon, "field 'mCivIcon'");
        view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
        target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
    }

    /**
     * Must be paired with an earlier bind on the same target.
     */
    @Override public void unbind(T target) {
        target.mCivIcon = null;
        target.mIvStatus = null;
    }
}
