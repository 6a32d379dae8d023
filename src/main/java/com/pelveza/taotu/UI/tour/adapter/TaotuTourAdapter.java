/*
 * Shows a list of tour entries in a RecyclerView, one row per DistanceInfo handed in through
 * setDistanceInfoList. onCreateViewHolder inflates the row layout and keeps the parent's Context,
 * which onBindViewHolder later uses for Glide loads and for starting activities. onBindViewHolder
 * fills the row from the entry's Distance and its publisher's ShopUserExt. It also adds at most
 * three photo thumbnails that open a full-screen gallery, and makes the whole row open a details
 * screen chosen by the tour status. setDistanceInfoList only replaces the stored reference.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.pelveza.taotu.UI.photo.FullScreenImageGalleryActivity;
import com.pelveza.taotu.UI.tour.activity.DoingTourDetailsActivity;
import com.pelveza.taotu.activity.tour.EndTourDetailsActivity;
import com.pelveza.taotu.UI.tour.activity.WaitingTourDetailsActivity;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.DistanceInfo;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class TaotuTourAdapter extends RecyclerView.Adapter<TaotuTourAdapter.MyViewHolder> {

    /**
     * Assigned in onCreateViewHolder, so it is null until the first holder is created; binding,
     * image loading and both click listeners depend on it.
     */
    Context mContext;

    private List<DistanceInfo> mDistanceInfoList;

    /**
     * Bundle keys under which a thumbnail click stores the paths of all the row's photos and the
     * index of the tapped one.
     */
    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_POSITION = "KEY_POSITION";

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_recycler_view_taotu_tour, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // If the list, the entry, its Distance, the shop user or its ShopUserExt is null, the
        // method returns before touching the holder. This check is what allows the unchecked
        // chained getters below.
        if (mDistanceInfoList == null || mDistanceInfoList.get(position) == null ||
                mDistanceInfoList.get(position).getDistance() == null ||
                mDistanceInfoList.get(position).getDistance().getShopUser() == null ||
                mDistanceInfoList.get(position).getDistance().getShopUser().getShopUserExt() == null)
            return;

        final Distance distance = mDistanceInfoList.get(position).getDistance();
        final List<MaterialInfoBean> photoList = mDistanceInfoList.get(position).getPhotoList();

        ShopUserExt shopUserExt = distance.getShopUser().getShopUserExt();
        //昵称
        holder.mTvUserName.setText(shopUserExt.getNickName());

        //头像
        String userImg = shopUserExt.getUserImg();
        final int gender = shopUserExt.getGender();
        // The avatar path is appended to a fixed host prefix. A gender of 1 selects the boy
        // default image as both placeholder and error image; any other value selects the girl
        // default.
        Glide.with(mContext)
                .load("http://cdn.example" + userImg)
                .asBitmap()
                .placeholder(gender == 1? R.drawable.boy_default : R.drawable.girl_default)
                .error(gender == 1? R.drawable.boy_default : R.drawable.girl_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(holder.mCivUserIcon) {
                    // Overrides the plain bitmap target so the loaded bitmap is wrapped in a
                    // circular RoundedBitmapDrawable before it is shown in the icon view.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                    }
                });

        //路线描述
        String intro = distance.getIntro();
        // Long descriptions are cut to 138 characters plus an ellipsis. A 150-character intro
        // becomes 141 characters, while one of exactly 140 is kept whole.
        if (intro.length() > 140) {
            intro = intro.substring(0, 138) + "...";
        }
        //出发时间
        String startDate = distance.getStartTime();
        // The content line is the formatted start date with its suffix, then a dash, then the
        // possibly shortened intro.
        String startDateStr =  DateUtils.formatDateSimple(startDate) + "号出发";
        String result = startDateStr + "-" + intro;

        holder.mTvContent.setText(result);

        //活动发布时间
        String createTime = distance.getCreateTime();
        holder.mTvPublishTime.setText(DateUtils.getInterval(createTime));

        // Status 0, 1 and 2 select the recruiting, travelling and finished labels; any other value
        // leaves the label text unchanged.
        int status = distance.getStatus();
        if (status == 2) {
            holder.mTvStatus.setText("已完结");
        } else if (status == 1) {
            holder.mTvStatus.setText("旅途中");
        } else if (status == 0) {
            holder.mTvStatus.setText("招募中");
        }

        //目的地
        holder.mTvDest.setText("目的地：" + distance.getGoalWay());

        //图片
        holder.mLlPhotoContainer.removeAllViews();

        // Above this, the container is emptied because holders are recycled. The tip shows the
        // total count only when there are more than three photos, so five photos give a count of 5
        // while three thumbnails are drawn.
        if (photoList != null && photoList.size() != 0) {
            if (photoList.size() > 3) {
                holder.mTvTip.setVisibility(View.VISIBLE);
                holder.mTvTip.setText("共" + photoList.size() + "张");
            } else {
                holder.mTvTip.setVisibility(View.GONE);
            }

            // Draws at most three thumbnails; with one or two photos, only that many are added.
            int count = photoList.size() > 3? 3:photoList.size();
            for (int i = 0; i < count; i ++) {
                // The loop index is copied into a final local so the click listener can pass it as
                // the gallery start position.
                final int finalI = i;
                int screenWidth = TaoTuApplication.getInstance(mContext).getScreenSize()[0];
                // Three square thumbnails share the screen width minus 36dp. If 36dp is 108 pixels
                // on a 1080-pixel-wide screen, each side is (1080 - 108) / 3 = 324 pixels. The 3dp
                // margins on both sides of each image then take the remaining 18dp.
                int width = (screenWidth - SizeUtils.dp2px(mContext, 36)) / 3;

                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width, width);
                para.leftMargin = SizeUtils.dp2px(mContext, 3);
                para.rightMargin = SizeUtils.dp2px(mContext, 3);
                imageView.setLayoutParams(para);
                Glide.with(mContext)
                        .load("http://cdn.example" + photoList.get(i).getIconPath())
                        .override(width, width)
                        .crossFade()
                        .centerCrop()
                        .placeholder(R.drawable.index_default)
                        .error(R.drawable.index_default)
                        .into(imageView);

                // The path list is built from every photo in the entry, not only the drawn ones,
                // so the gallery can page beyond the third image.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> imagesStr = new ArrayList<String>();
                        for (MaterialInfoBean info : photoList) {
                            imagesStr.add(info.getIconPath());
                        }
                        Intent intent = new Intent(mContext, FullScreenImageGalleryActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList(KEY_IMAGES, imagesStr);
                        bundle.putInt(KEY_POSITION, finalI);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

                // Thumbnails are added in list order, so position i in the container matches index
                // i in photoList and the passed position.
                holder.mLlPhotoContainer.addView(imageView);
            }
        } else {
            holder.mTvTip.setVisibility(View.GONE);
        }

        // The listener captures this row's distance and status, so a recycled holder gets a new
        // listener with new values on every bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int distanceId = distance.getId();
                Intent intent = null;
                // Status 0, 1 and 2 open the waiting, ongoing and ended detail screens. For any
                // other value the intent stays null and the click does nothing.
                if (status == 0) {
                    intent = new Intent(mContext, WaitingTourDetailsActivity.class);
                } else if (status == 1) {
                    intent = new Intent(mContext, DoingTourDetailsActivity.class);
                } else if (status == 2) {
                    intent = new Intent(mContext, EndTourDetailsActivity.class);
                }
                if (intent == null) {
                    return;
                }
                // Only the Distance id is passed, under the key distanceId, so the details screen
                // has to obtain the rest of the tour from that id.
                intent.putExtra("distanceId", distanceId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound before a list has been set.
        return mDistanceInfoList == null? 0 : mDistanceInfoList.size();
    }


    /**
     * An inner, non-static class, so each holder is tied to its adapter instance. The annotated
     * fields are filled by ButterKnife.bind in the constructor through the generated ViewBinder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.civ_user_icon)
        ImageView mCivUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.tv_publish_time)
        TextView mTvPublishTime;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_dest)
        TextView mTvDest;
        @Bind(R.id.tv_people_num)
        TextView mTvPeopleNum;
        @Bind(R.id.tv_comment_num)
        TextView mTvCommentNum;
        @Bind(R.id.tv_tip)
        TextView mTvTip;
        @Bind(R.id.ll_photo_container)
        LinearLayout mLlPhotoContainer;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes made by the caller to that
     * list are seen by getItemCount and onBindViewHolder.
     */
    public void setDistanceInfoList(List<DistanceInfo> distanceInfoList) {
        this.mDistanceInfoList = distanceInfoList;
    }
}
