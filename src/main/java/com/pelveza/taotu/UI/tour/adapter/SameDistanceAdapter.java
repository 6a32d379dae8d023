/*
 * Shows travel partner matches as rows. Each row has the user's avatar, gender, age, post time,
 * destination with match percentage, trip dates with overlapping days, an intro and up to three
 * photo thumbnails. setSameDistanceList supplies the data and setOnClickItemListener the row
 * callback. onCreateViewHolder keeps the parent context, which onBindViewHolder needs for
 * resources, Glide loads and starting the gallery. A thumbnail click opens
 * FullScreenImageGalleryActivity with every image path and the tapped index. A row click forwards
 * the bound position to the listener.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.pelveza.taotu.UI.photo.FullScreenImageGalleryActivity;
import com.pelveza.taotu.UI.tour.bean.SameDistance;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class SameDistanceAdapter extends RecyclerView.Adapter<SameDistanceAdapter.MyViewHolder> {
    List<SameDistance> mSameDistanceList;
    Context mContext;
    OnClickItemListener mOnClickItemListener;
    /**
     * Bundle keys under which a thumbnail click stores the image path list and the start index.
     */
    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_POSITION = "KEY_POSITION";

    public void setSameDistanceList(List<SameDistance> sameDistanceList) {
        mSameDistanceList = sameDistanceList;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Bind uses this context for colours, Glide and startActivity. RecyclerView creates a
        // holder before binding it, so it is set by then.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout
                .item_recycler_same_distance, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // getItemCount is 0 while the list is null, so get is only reached once a list is set.
        SameDistance sameDistance = mSameDistanceList.get(position);
        // If distance, shop user or its ext is missing, the row's contents and click listener are
        // cleared and nothing else is bound.
        if (sameDistance == null || sameDistance.getDistance() == null || sameDistance.getDistance()
                .getShopUser() == null || sameDistance.getDistance().getShopUser()
                .getShopUserExt() == null) {
            Glide.clear(holder.mIvUserIcon);
            holder.mIvUserIcon.setImageDrawable(null);
            holder.mTvUserName.setText("");
            holder.mTvAge.setText("");
            holder.mTvTime.setText("");
            holder.mTvDest.setText("");
            holder.mTvDate.setText("");
            holder.mTvIntro.setText("");
            holder.mLlPhotoContainer.removeAllViews();
            holder.mTvTip.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        Distance distance = sameDistance.getDistance();
        ShopUserExt shopUserExt = distance.getShopUser().getShopUserExt();

        // Only 0 and 1 set the sex icon and background; any other value leaves them as they were
        // on the holder.
        int gender = shopUserExt.getGender();
        if (gender == 0) {
            holder.mIvSex.setImageResource(R.drawable.gril);
            holder.mLlUserSexAge.setBackgroundColor(mContext.getResources().getColor(R.color.gril));
        } else if (gender == 1) {
            holder.mIvSex.setImageResource(R.drawable.boy);
            holder.mLlUserSexAge.setBackgroundColor(mContext.getResources().getColor(R.color.boy));
        }
        // 年龄 + 岁
        holder.mTvAge.setText(shopUserExt.getAge() + "岁");
        // 昵称
        holder.mTvUserName.setText(shopUserExt.getNickName());
        // 创建时间
        String createTime = distance.getCreateTime();
        // The raw createTime string is passed straight to DateUtils.getInterval for display.
        holder.mTvTime.setText(DateUtils.getInterval(createTime));
        // 默认头像并设成圆形 男生默认头像 女生默认头像
        String userImg = shopUserExt.getUserImg();
        // The avatar path is appended to a fixed URL prefix. The placeholder and error image are
        // the boy default for gender 1 and the girl default for every other value.
        Glide.with(mContext)
                .load("http://cdn.example" + userImg)
                .asBitmap()
                .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(holder.mIvUserIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(
                                        mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.mIvUserIcon.setImageDrawable(circularBitmapDrawable);
                    }
                });
        // 目的地
        String destMatchStr = "";
        // A percentage of 0 or less adds no suffix. For 80 the suffix is " (匹配度80%)", shown in
        // orange through the font tag.
        if (sameDistance.getMatchGoalWayPercent() > 0) {
            destMatchStr = " (匹配度" + sameDistance.getMatchGoalWayPercent() + "%)";
        }
        String destResult = "目的地: " + distance.getGoalWay()
                + "<font color='#FF5C31'>" + destMatchStr + "</font>";
        holder.mTvDest.setText(Html.fromHtml(destResult));
        // 行程时间
        String startDate = DateUtils.formatDate(sameDistance.getStartTime());
        String endDate = DateUtils.formatDate(sameDistance.getEndTime());
        // Overlap days are always shown, even when the count is 0.
        String dateMatchStr = " (重合" + sameDistance.getMatchDays() + "天)";
        String dateResult = "行程时间: " + startDate + "-" + endDate
                + "<font color='#FF5C31'>" + dateMatchStr + "</font>";
        holder.mTvDate.setText(Html.fromHtml(dateResult));
        // 把简介显示成-1号-xxxxx
        String intro = distance.getIntro();
        String startTime = distance.getStartTime();
        // The intro is prefixed with the day from formatDateSimple, giving text shaped like
        // "<day>号出发-<intro>".
        String headStr = DateUtils.formatDateSimple(startTime) + "号出发";
        holder.mTvIntro.setText(headStr + "-" + intro);
        // 默认图标并切成正方形
        // 获取图片集合
        final List<MaterialInfoBean> imags = sameDistance.getImages();
        // Holders are recycled, so old thumbnails must be removed before adding new ones or they
        // would pile up.
        holder.mLlPhotoContainer.removeAllViews();
        if (imags == null) {
            holder.mTvTip.setVisibility(View.GONE);
        } else {
            // 判断图片是否超过3张，超过加小标签
            if (imags.size() > 3) {
                // With 5 images the tip reads "共5张" while only 3 thumbnails are drawn.
                holder.mTvTip.setVisibility(View.VISIBLE);
                holder.mTvTip.setText("共" + imags.size() + "张");
            } else {
                holder.mTvTip.setVisibility(View.GONE);
            }
            // Caps the thumbnails at three. With 2 images, count is 2 and the tip stays hidden.
            int count = imags.size() > 3 ? 3 : imags.size();
            for (int i = 0; i < count; i++) {
                // 获取屏幕宽度
                int screenWidth = TaoTuApplication.getInstance(mContext).getScreenSize()[0];
                // 设置图片边长
                int width = (screenWidth - SizeUtils.dp2px(mContext, 36)) / 3;
                // 实例化图片
                ImageView imageView = new ImageView(mContext);
                // 设置图片的参数
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width, width);
                // 设置图片左边距
                para.leftMargin = SizeUtils.dp2px(mContext, 6);
                imageView.setLayoutParams(para);
                // 加载图片
                Glide.with(mContext).load("http://cdn.example" + imags.get(i).getIconPath()).override(width,
                        width).crossFade().centerCrop().placeholder(R.drawable.index_default).error(R
                        .drawable.index_default).into(imageView);

                // Copied to a final local so the anonymous listener can use this loop index.
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Built on click from the full list, not just the three shown. It holds
                        // the raw icon paths without the URL prefix used for thumbnails.
                        ArrayList<String> imagsStr = new ArrayList<String>();
                        for (MaterialInfoBean info : imags) {
                            imagsStr.add(info.getIconPath());
                        }
                        Intent intent = new Intent(mContext, FullScreenImageGalleryActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList(KEY_IMAGES, imagsStr);
                        bundle.putInt(KEY_POSITION, finalI);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                holder.mLlPhotoContainer.addView(imageView);
            }
        }
        // A fresh listener is set on every bind. It reports the position this holder was bound at,
        // and a null listener makes the click do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener != null) {
                    mOnClickItemListener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mSameDistanceList == null ? 0 : mSameDistanceList.size();
    }

    /**
     * The fields are filled by ButterKnife.bind through the generated binder. They must keep their
     * annotated ids and types in line with the row layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_user_icon)
        ImageView mIvUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;
        @Bind(R.id.iv_sex)
        ImageView mIvSex;
        @Bind(R.id.tv_age)
        TextView mTvAge;
        @Bind(R.id.ll_user_sex_age)
        LinearLayout mLlUserSexAge;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_intro)
        TextView mTvIntro;
        @Bind(R.id.tv_dest)
        TextView mTvDest;
        @Bind(R.id.tv_tip)
        TextView mTvTip;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.ll_photo_container)
        LinearLayout mLlPhotoContainer;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called with the clicked row view and the adapter position it was bound at.
     */
    public interface OnClickItemListener {
        void onClick(View v, int position);
    }
}
