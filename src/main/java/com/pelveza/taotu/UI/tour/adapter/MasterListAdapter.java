/*
 * Adapter for a list of DarenBean users. Each row shows a round avatar, name, intro, follow count,
 * a helped-count line and a follow toggle label. Rows are bound from the list given to
 * setDarenBeanList, and the avatar is loaded with Glide into a target that rounds the bitmap. Two
 * click paths share one listener: a tap on the row calls onClickItem, and a tap on the follow
 * label calls onFollow with the follow state seen at bind time.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.bean.DarenBean;

import java.util.List;

/**
 * 达人列表
 */
public class MasterListAdapter extends RecyclerView.Adapter<MasterListAdapter.MyViewHolder> {

    List<DarenBean> mDarenBeanList;
    Context mContext;
    OnClickItemListener mOnClickItemListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_master_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Binding is skipped for a null or empty list or a null entry, leaving the row as it last
        // was.
        if (mDarenBeanList != null && mDarenBeanList.size() != 0 && mDarenBeanList.get(position) != null) {
            final DarenBean mDarenBean = mDarenBeanList.get(position);

            int defaultUserIcon;
            int gender = mDarenBean.getGender();
            // Gender 1 picks the boy default icon; every other value, including 0 or unknown
            // codes, falls back to the girl icon. The chosen icon serves as both placeholder and
            // error image.
            if (gender == 1) {//男
                defaultUserIcon = R.drawable.boy_default;
            } else {//女
                defaultUserIcon = R.drawable.girl_default;
            }

            // The bean's image path is appended to a fixed host prefix. asBitmap makes the target
            // below receive a Bitmap it can wrap.
            Glide.with(mContext).load("http://images.example" + mDarenBean.getUserImg())
                    .asBitmap()
                    .placeholder(defaultUserIcon)
                    .error(defaultUserIcon)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(holder.mIvUserIcon) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Wrapping the bitmap in a RoundedBitmapDrawable with setCircular
                            // shows the centre-cropped avatar as a circle.
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.mIvUserIcon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            // isFollow is final because the follow click handler uses it as well as the styling
            // below. The handler reports this bind-time value, not any later change.
            final boolean isFollow = mDarenBean.getIsFollow();

            // Followed users get 已关注 in white on the selected red background; others get +关注 in
            // red on the bordered background.
            holder.mTvFollowStatus.setText(isFollow ? "已关注" : "+关注");
            holder.mTvFollowStatus.setTextColor(isFollow ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.txt_color_red));
            holder.mTvFollowStatus.setBackgroundResource(isFollow ? R.drawable.shape_rect_bg_red_border_select : R.drawable.shape_rect_bg_red_border);

            // If getReplyNum returns 5, the label reads 帮助了5伴友.
            holder.mTvHelpNum.setText(String.format("帮助了%d伴友", mDarenBean.getReplyNum()));
            // Concatenating with an empty string makes the argument a String, so setText shows the
            // number instead of treating an int as a resource id.
            holder.mTvFollowNum.setText(mDarenBean.getFollowNum() + "");
            holder.mTvUserName.setText(mDarenBean.getName());
            holder.mTvContent.setText(mDarenBean.getIntro());

            // Both click handlers read mOnClickItemListener when clicked, so a listener set after
            // binding still receives the events.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.onClickItem(view, position);
                    }
                }
            });

            holder.mTvFollowStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.onFollow(view, position, isFollow);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return (mDarenBeanList != null ? mDarenBeanList.size() : 0);
    }

    /**
     * RecyclerView的ViewHolder
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_user_icon)
        ImageView mIvUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;
        @Bind(R.id.tv_vp)
        TextView mTvVp;
        @Bind(R.id.ll)
        LinearLayout mLl;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_follow_num)
        TextView mTvFollowNum;
        @Bind(R.id.tv_follow_status)
        TextView mTvFollowStatus;
        @Bind(R.id.tv_help_num)
        TextView mTvHelpNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setDarenBeanList(List<DarenBean> darenBeanList) {
        this.mDarenBeanList = darenBeanList;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.mOnClickItemListener = onClickItemListener;
    }

    /**
     * 添加点击事件回调
     */
    public interface OnClickItemListener {
        void onClickItem(View view, int position);

        void onFollow(View view, int position, boolean isFollow);
    }

}
