/*
 * Shows related posts in a RecyclerView, one row per post. Each row gets text, place, publish
 * time, counts, a circular author avatar and up to three photo thumbnails. The caller sets the
 * list through setStatesDetailsBeanList, and onCreateViewHolder records the context that later
 * binds and clicks use. Taps start activities by Intent: a thumbnail opens
 * FullScreenImageGalleryActivity with the image paths and the tapped index, the avatar opens
 * MasterDetailsActivity, and the row opens StateDetailsActivity with the post's ids.
 */
package com.pelveza.taotu.UI.states.adapter;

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
import com.pelveza.taotu.UI.states.activity.MasterDetailsActivity;
import com.pelveza.taotu.UI.states.activity.StateDetailsActivity;
import com.pelveza.taotu.UI.states.bean.ImageInfoBean;
import com.pelveza.taotu.UI.states.bean.StatesDetailsBean;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class RelateStatesAdapter extends RecyclerView.Adapter<RelateStatesAdapter.MyViewHolder> {


    Context mContext;
    List<StatesDetailsBean> mStatesDetailsBeanList;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context from the created holder is stored for the whole adapter. Binding, image
        // loading and the click intents all use it, so a holder must be created before any bind.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_relate_states, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // A null list or entry returns before any view is touched, so the recycled row keeps the
        // previous post's content.
        if (mStatesDetailsBeanList == null || mStatesDetailsBeanList.get(position) == null)
            return;
        final StatesDetailsBean statesDetailsBean = mStatesDetailsBeanList.get(position);
        final int relateDistanceId = statesDetailsBean.getDistanceId();
        String content = statesDetailsBean.getContent();
        // Text over 140 characters is cut to its first 138 characters plus an ellipsis, so a
        // 200-character post shows 141 characters.
        if (content.length() > 140) {
            content = content.substring(0, 138) + "...";
        }
        holder.mTvContent.setText(content);
        holder.mTvDest.setText(statesDetailsBean.getPlace());
        String timeStr = statesDetailsBean.getCreateTime();

        holder.mTvPublishTime.setText(DateUtils.getInterval(timeStr));
        // Each count is joined to an empty string so that setText receives text; an int passed on
        // its own would be read as a resource id.
        holder.mTvCommentNum.setText("" + statesDetailsBean.getCommentNum());
        holder.mTvPraiseNum.setText("" + statesDetailsBean.getGoodsNum());

        final int gender = statesDetailsBean.getGender();
        holder.mTvUserName.setText(statesDetailsBean.getShopUserName());
        // The avatar URL is a fixed host prefix plus the bean's icon path. Gender 1 selects the
        // boy placeholder and any other value selects the girl one, both while loading and on
        // error.
        Glide.with(mContext).load("http://images.example" + statesDetailsBean.getShopUserIcon())
                .asBitmap()
                .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(holder.mIvUserIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.mIvUserIcon.setImageDrawable(circularBitmapDrawable);
                    }
                });

        final List<ImageInfoBean> imageList = statesDetailsBean.getPics();
        // Holders are recycled, so the previous post's thumbnails are removed before this post's
        // are added; without this step they would pile up.
        holder.mLlPhotoContainer.removeAllViews();
        if (imageList == null || imageList.size() == 0) {
            holder.mTvTip.setVisibility(View.GONE);
        } else {
            // More than three pictures shows a total-count tip. With 5 pictures the tip shows 5,
            // and only the first 3 thumbnails are added.
            if (imageList.size() > 3) {
                holder.mTvTip.setVisibility(View.VISIBLE);
                holder.mTvTip.setText("共" + imageList.size() + "张");
            } else {
                holder.mTvTip.setVisibility(View.GONE);
            }
            int count = imageList.size() > 3 ? 3 : imageList.size();
            for (int i = 0; i < count; i++) {
                // Without an application instance the method returns here, which also skips the
                // row click, avatar click and visit count set up below.
                if (TaoTuApplication.getInstance(mContext) == null) return;
                int screenWidth = TaoTuApplication.getInstance(mContext).getScreenSize()[0];
                // Each square thumbnail is a third of the screen width minus 36dp. On a 1080-pixel
                // screen where 36dp is 108 pixels, each side is 324 pixels, and the 3dp margins
                // add 6dp per thumbnail.
                final int width = (screenWidth - SizeUtils.dp2px(mContext, 36)) / 3;
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width, width);
                para.leftMargin = SizeUtils.dp2px(mContext, 3);
                para.rightMargin = SizeUtils.dp2px(mContext, 3);
                imageView.setLayoutParams(para);
                Glide.with(mContext).load("http://images.example" + imageList.get(i).getIconPath())
                        .override(width, width)
                        .crossFade()
                        .centerCrop()
                        .placeholder(R.drawable.index_default)
                        .error(R.drawable.index_default)
                        .into(imageView);
                // The loop index is copied into a final local so the click listener can pass on
                // the index of the tapped thumbnail.
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery receives every picture path of the post, not only the three
                        // shown, as raw icon paths without the host prefix.
                        ArrayList<String> imagesStr = new ArrayList<>();
                        for (ImageInfoBean info : imageList) {
                            imagesStr.add(info.getIconPath());
                        }
                        Intent intent = new Intent(mContext, FullScreenImageGalleryActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList(RelateStatesAdapter.KEY_IMAGES, imagesStr);
                        bundle.putInt(RelateStatesAdapter.KEY_POSITION, finalI);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                holder.mLlPhotoContainer.addView(imageView);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent details = new Intent(mContext, StateDetailsActivity.class);
                // The details screen receives the post id, the author id and the post's distance
                // id under these extra names.
                details.putExtra("statesId", statesDetailsBean.getId());
                details.putExtra("shopUserId", statesDetailsBean.getShopUserId());
                details.putExtra("distanceId", relateDistanceId);
                mContext.startActivity(details);
            }
        });


        holder.mIvUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent details = new Intent(mContext, MasterDetailsActivity.class);
                details.putExtra("shopUserId", statesDetailsBean.getShopUserId());
                mContext.startActivity(details);
            }
        });

        int viewNum = statesDetailsBean.getViewNum();
        // The visit count fills a format string. The viewer strip is only cleared here and gets no
        // children in this bind.
        holder.mTvLookNum.setText(String.format("%1$d人访问", viewNum));
        holder.mLlViewPeople.removeAllViews();

    }

    @Override
    public int getItemCount() {
        return mStatesDetailsBeanList == null ? 0 : mStatesDetailsBeanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_user_icon)
        ImageView mIvUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;
        @Bind(R.id.tv_vp)
        TextView mTvVp;
        @Bind(R.id.ll_photo_container)
        LinearLayout mLlPhotoContainer;
        @Bind(R.id.tv_tip)
        TextView mTvTip;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_dest)
        TextView mTvDest;
        @Bind(R.id.tv_publish_time)
        TextView mTvPublishTime;
        @Bind(R.id.iv_ellipsis)
        ImageView mIvEllipsis;
        @Bind(R.id.tv_look_num)
        TextView mTvLookNum;
        @Bind(R.id.tv_comment_num)
        TextView mTvCommentNum;

        @Bind(R.id.iv_comment)
        ImageView mIvComment;
        @Bind(R.id.tv_praise_num)
        TextView mTvPraiseNum;
        @Bind(R.id.iv_praise)
        ImageView mIvPraise;
        @Bind(R.id.ll_view_people)
        LinearLayout mLlViewPeople;
        @Bind(R.id.iv_relate)
        TextView mIvRelate;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bundle keys under which the gallery receives the picture path list and the starting index.
     */
    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_POSITION = "KEY_POSITION";

    public void setStatesDetailsBeanList(List<StatesDetailsBean> statesDetailsBeanList) {
        mStatesDetailsBeanList = statesDetailsBeanList;
    }
}
