/*
 * Shows a list of comments in a RecyclerView. Each Comment supplies a Top entry, which fills the
 * row's avatar, name, date and text, and a list of Son replies, which fill a nested RecyclerView
 * driven by a CommentSonAdapter. The list comes in through setCommentList, which only stores it,
 * so the caller must notify the adapter itself. The context captured in onCreateViewHolder is
 * reused in onBindViewHolder for Glide and the nested layout manager.
 */
package com.pelveza.taotu.UI.states.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.adapter.CommentSonAdapter;
import com.pelveza.taotu.bean.Comment;
import com.pelveza.taotu.bean.Son;
import com.pelveza.taotu.bean.Top;

import java.util.List;

public class StatesCommentAdapter extends RecyclerView.Adapter<StatesCommentAdapter.MyViewHolder> {

    Context mContext;
    List<Comment> mCommentList;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which needs a context for Glide, the nested layout manager
        // and the rounded drawable.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_list_states_comment, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The same Top feeds both the row header and the nested reply adapter.
        Top top = mCommentList.get(position).getTop();
        //评论
        List<Son> sonList = mCommentList.get(position).getSon();
        // A null or empty reply list hides the nested list; otherwise a fresh CommentSonAdapter
        // and layout manager are built on every bind.
        if (sonList == null || sonList.size() <= 0) {
            holder.mRvSon.setVisibility(View.GONE);
        } else {
            holder.mRvSon.setVisibility(View.VISIBLE);
            holder.mRvSon.setHasFixedSize(false);
            CommentSonAdapter sonAdapter = new CommentSonAdapter();
            holder.mRvSon.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            holder.mRvSon.setItemAnimator(new DefaultItemAnimator());
            holder.mRvSon.addItemDecoration(new RecyclerView.ItemDecoration() {
            });
            holder.mRvSon.setAdapter(sonAdapter);
            sonAdapter.isArt(false);
            sonAdapter.setList(sonList);
            sonAdapter.setTop(top);
            // The outer position is handed down so the reply adapter knows which comment its
            // replies belong to.
            sonAdapter.setTopPos(position);
            sonAdapter.notifyDataSetChanged();
        }
        //图片
        int gender = top.getGender();
        String userImg = top.getUserImg();
        // The avatar URL is a fixed host plus userImg. A gender of 1 picks the boy default for
        // both the placeholder and the error image, and any other value picks the girl default.
        Glide.with(mContext).load("http://images.example" + userImg).asBitmap().placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default).centerCrop().into(new BitmapImageViewTarget(holder.mCivUserIcon) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                holder.mCivUserIcon.setImageDrawable(circularBitmapDrawable);
            }
        });
        holder.mTvUserName.setText(top.getNickName());
        holder.mTvReportDate.setText(top.getCreateTime());
        holder.mTvChatContent.setText(top.getContent());

    }

    @Override
    public int getItemCount() {
        // Reports zero items while no list has been set, so binding never runs before
        // setCommentList.
        return mCommentList == null ? 0 : mCommentList.size();
    }

    public void setCommentList(List<Comment> commentList) {
        mCommentList = commentList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.civ_user_icon)
        ImageView mCivUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;
        @Bind(R.id.tv_report_date)
        TextView mTvReportDate;
        @Bind(R.id.tv_chat_content)
        TextView mTvChatContent;
        @Bind(R.id.rv_son)
        RecyclerView mRvSon;
        @Bind(R.id.view_line)
        View mViewLine;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
