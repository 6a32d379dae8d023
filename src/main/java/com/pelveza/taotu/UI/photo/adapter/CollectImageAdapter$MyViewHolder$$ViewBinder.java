/*
 * Wires the four view fields of a CollectImageAdapter row holder to views in the row layout by
 * resource id, and clears them again on unbind.
 */
package com.pelveza.taotu.UI.photo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class CollectImageAdapter$MyViewHolder$$ViewBinder<T extends CollectImageAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // findRequiredView fails if the id is absent from the row; the quoted text names the field
        // in that failure message.
        View iv = finder.findRequiredView(source, R.id.iv, "field 'mIv'");

        target.mIv = finder.castView(iv, R.id.iv, "field 'mIv'");

        View tvTime = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");

        target.mTvTime = finder.castView(tvTime, R.id.tv_time, "field 'mTvTime'");

        View viewLine = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");

        // The field is declared as a plain View, so no cast is needed here.
        target.mViewLine = viewLine;

        View space = finder.findRequiredView(source, R.id.spv, "field 'mSpace'");

        target.mSpace = finder.castView(space, R.id.spv, "field 'mSpace'");
    }

    @Override
    public void unbind(T target) {

        target.mIv = null;

        target.mTvTime = null;

        target.mViewLine = null;

        target.mSpace = null;
    }

}
