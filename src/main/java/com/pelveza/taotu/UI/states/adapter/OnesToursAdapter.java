/*
 * Lists the tours one person has published, as rows with the author's avatar, name and VIP badge,
 * tour status, relative publish time, shortened intro, destination, counts and a three-column
 * photo grid. The owner sets the list through setExtDistanceList. onCreateViewHolder records the
 * Context that bind and every listener later use. A photo tap opens the full-screen gallery, and a
 * row tap opens the tour screen that matches the tour's status.
 */
package com.pelveza.taotu.UI.states.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.GridLayoutManager;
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
import com.pelveza.taotu.UI.photo.FullScreenImageGalleryActivity;
import com.pelveza.taotu.UI.tour.activity.DoingTourDetailsActivity;
import com.pelveza.taotu.activity.tour.EndTourDetailsActivity;
import com.pelveza.taotu.UI.tour.activity.WaitingTourDetailsActivity;
import com.pelveza.taotu.UI.tour.adapter.PhotoAdapter;
import com.pelveza.taotu.UI.tour.bean.ExtDistance;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人详情  发布的游记适配器
 */
public class OnesToursAdapter extends RecyclerView.Adapter<OnesToursAdapter.MyViewHolder> {

    /**
     * Bundle keys for the gallery's path list and start index, with the same values that
     * OnesStatesDetailsAdapter uses.
     */
    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_POSITION = "KEY_POSITION";
    /**
     * Stored by reference from setExtDistanceList, with no refresh; the caller notifies the
     * adapter after changing it.
     */
    List<ExtDistance> extDistanceList;
    Context mContext;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_ones_tours, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null list or null entry skips binding, so a recycled row keeps its previous contents.
        if (extDistanceList == null || extDistanceList.size() == 0 || extDistanceList.get(position) == null) {
            return;
        }

        final ExtDistance mExtDistance = extDistanceList.get(position);
        final Distance mDistance = mExtDistance.getDistance();
        // Reads through distance, shop user and extension with no null checks, so each of them has
        // to be present.
        final ShopUserExt mShopUserExt = mDistance.getShopUser().getShopUserExt();
        // Only bit 0 of the auth flags decides the badge; flags 3 give 3 & 1 = 1 and show it,
        // while flags 2 give 0 and hide it.
        if ((mShopUserExt.getAuthFlags() & 1) == 1) {
            holder.mIvVip.setVisibility(View.VISIBLE);
        } else {
            holder.mIvVip.setVisibility(View.GONE);
        }
        final List<MaterialInfoBean> photoList = mExtDistance.getMaterialInfoList();

        // Every bind builds a new PhotoAdapter and a new three-column GridLayoutManager, so a
        // recycled row's grid is fully replaced.
        PhotoAdapter mPhotoAdapter = new PhotoAdapter();
        mPhotoAdapter.setOnClickItemListener(new PhotoAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(View v, int pos) {
                // The path list is built from photoList when the tap happens, and the tapped grid
                // position becomes the gallery's start index. Unlike the states adapter, this
                // bundle carries only the paths and the position.
                ArrayList<String> imags = new ArrayList<String>();
                for (MaterialInfoBean inf0 : photoList) {
                    imags.add(inf0.getIconPath());
                }

                Intent intent = new Intent(mContext, FullScreenImageGalleryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(KEY_IMAGES, imags);
                bundle.putInt(KEY_POSITION, pos);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        mPhotoAdapter.setPhotoList(photoList);
        holder.mRvPhoto.setHasFixedSize(false);
        holder.mRvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
        holder.mRvPhoto.setAdapter(mPhotoAdapter);

        // Gender 1 uses the boy default picture for both placeholder and error, and any other
        // value uses the girl default.
        final int gender = mShopUserExt.getGender();
        Glide.with(mContext)
                .load("http://img.example" + mShopUserExt.getUserImg())
                .asBitmap()
                .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(holder.mCivUserIcon) {

                    // Wraps the loaded bitmap in a circular RoundedBitmapDrawable so the avatar is
                    // drawn round instead of square.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                    }
                });

        holder.mTvUserName.setText(mShopUserExt.getNickName());

        final int status = mDistance.getStatus();
        // Only 0, 1, 2 and 9 set a label; any other status sets nothing, so a recycled row keeps
        // the text it showed last.
        switch (status) {
            case 0: {
                holder.mTvStatus.setText(R.string.waiting_tour);
                break;
            }
            case 1: {
                holder.mTvStatus.setText(R.string.doing_tour);
                break;
            }
            case 2: {
                holder.mTvStatus.setText(R.string.ending_tour);
                break;
            }
            case 9: {
                holder.mTvStatus.setText(R.string.delete_tour);
                break;
            }
        }

        String createTime = mDistance.getCreateTime();
        holder.mTvPublishTime.setText(DateUtils.getInterval(createTime));

        String intro = mDistance.getIntro();
        // Intros longer than 140 characters keep their first 138 characters plus "...", so a
        // 200-character intro shows as 141 characters. A null intro throws NullPointerException.
        int txtCount = intro.length();
        if (txtCount > 140) {
            intro = intro.substring(0, 138) + "...";
        }

        holder.mTvTxtContent.setText(intro);
        holder.mTvDest.setText(String.format("目的地：%1$s", mDistance.getGoalWay()));


        // Appending "" turns the counts into text; passing a bare int to setText would be read as
        // a string resource id.
        holder.mTvCommentNum.setText( mExtDistance.getCommentNum() + "");
        holder.mTvFollowNum.setText( mExtDistance.getLike() + "");


        // Opens the waiting, ongoing or ended tour screen for status 0, 1 or 2, passing the tour
        // id; status 9 or any other value does nothing on tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int distanceId = mDistance.getId();
                if (status == 0) {
                    Intent intent = new Intent(mContext, WaitingTourDetailsActivity.class);
                    intent.putExtra("distanceId", distanceId);
                    mContext.startActivity(intent);
                } else if (status == 1) {
                    Intent intent = new Intent(mContext, DoingTourDetailsActivity.class);
                    intent.putExtra("distanceId", distanceId);
                    mContext.startActivity(intent);
                } else if (status == 2) {
                    Intent intent = new Intent(mContext, EndTourDetailsActivity.class);
                    intent.putExtra("distanceId", distanceId);
                    mContext.startActivity(intent);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // Reports zero rows while no list has been set.
        return extDistanceList == null ? 0 : extDistanceList.size();
    }

    public void setExtDistanceList(List<ExtDistance> extDistanceList) {
        this.extDistanceList = extDistanceList;
    }

    /**
     * Binds its views in the constructor, so every field is set before onBindViewHolder uses the
     * holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_user_icon)
        ImageView mCivUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.tv_publish_time)
        TextView mTvPublishTime;
        @Bind(R.id.tv_txt_content)
        TextView mTvTxtContent;
        @Bind(R.id.tv_dest)
        TextView mTvDest;
        @Bind(R.id.rv_photo)
        RecyclerView mRvPhoto;
        @Bind(R.id.iv_collect)
        ImageView mIvCollect;
        @Bind(R.id.tv_comment_num)
        TextView mTvCommentNum;
        @Bind(R.id.iv_private_letter)
        ImageView mIvPrivateLetter;
        @Bind(R.id.tv_follow_num)
        TextView mTvFollowNum;
        @Bind(R.id.iv_vip)
        ImageView mIvVip;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
