/*
 * Fills CommentAdapter.MyViewHolder's fields from an inflated comment row. ButterKnife.bind in the
 * holder's constructor reaches this binder, and bind looks up each id with findRequiredView, which
 * fails if the view is absent, then casts it to the field's type. unbind nulls every field again.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelveza.taotu.R;

public class CommentAdapter$MyViewHolder$$ViewBinder<T extends CommentAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.civ_user_icon, "field 'mCivUserIcon'");
        target.mCivUserIcon = finder.castView(view, R.id.civ_user_icon, "field 'mCivUserIcon'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
        target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
        view = finder.findRequiredView(source, R.id.tv_report_date, "field 'mTvReportDate'");
        target.mTvReportDate = finder.castView(view, R.id.tv_report_date, "field 'mTvReportDate'");
        view = finder.findRequiredView(source, R.id.tv_chat_content, "field 'mTvChatContent'");
        target.mTvChatContent = finder.castView(view, R.id.tv_chat_content, "field 'mTvChatContent'");
        view = finder.findRequiredView(source, R.id.rv_son, "field 'mRvSon'");
        target.mRvSon = finder.castView(view, R.id.rv_son, "field 'mRvSon'");
        view = finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        // view_line is stored without castView because its field is a plain View.
        target.mViewLine = view;
    }

    /**
     * Clears the references so the holder no longer points at the row's views.
     */
    @Override
    public void unbind(T target) {
        target.mCivUserIcon = null;
        target.mTvUserName = null;
        target.mTvReportDate = null;
        target.mTvChatContent = null;
        target.mRvSon = null;
        target.mViewLine = null;
    }
}
