/*
 * Shows ArticleDetail entries as cards with a large image, a title, the article content and a day
 * label. onCreateViewHolder passes the current mListener into each new holder, and each holder
 * sets itself as its row's click handler. For that reason setArrowClickListener has to be called
 * before rows are created: holders that already exist keep the listener they were given. A tap
 * reports the holder's position to that listener.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.bean.ArticleDetail;

import java.util.List;

public class HotSightHorizontalAdapter extends RecyclerView.Adapter<HotSightHorizontalAdapter.MyViewHolder> {
    private Context mContext;
    private List<ArticleDetail> mList;
    OnArrowClickListener mListener;

    public HotSightHorizontalAdapter(List<ArticleDetail> articleList) {
        mList = articleList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_article, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView, mListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ArticleDetail data = mList.get(position);
        // The image address is a fixed prefix followed by getBigImg(). If the load fails, Glide
        // puts index_default into the ImageView.
        Glide.with(mContext).load("http://images.example" + data.getBigImg())
                .error(R.drawable.index_default)
                .into(holder.mIvSightSpot);
        holder.mTvSightTitle.setText(data.getTitle());
        holder.mTvSightContent.setText(data.getArtContent());
        // The label is one-based, so position 0 shows "D1" and position 4 shows "D5".
        holder.mTvTip.setText("D"+(position+1));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setArrowClickListener(OnArrowClickListener listener) {
        mListener = listener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.iv_photo)
        ImageView mIvSightSpot;
        @Bind(R.id.tv_title)
        TextView mTvSightTitle;
        @Bind(R.id.tv_content)
        TextView mTvSightContent;
        @Bind(R.id.tv_tip)
        TextView mTvTip;

        /**
         * This is a copy of the adapter's listener taken when the holder was built, so later calls
         * to setArrowClickListener do not reach this holder.
         */
        private OnArrowClickListener listener;

        public MyViewHolder(View itemView, OnArrowClickListener listener) {
            super(itemView);
            this.listener = listener;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * The position is read when the tap happens rather than fixed at bind time. Nothing is
         * reported when the holder was built without a listener.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onArrowClick(this.getPosition());
            }
        }
    }

    public interface OnArrowClickListener {
        void onArrowClick(int position);
    }
}
