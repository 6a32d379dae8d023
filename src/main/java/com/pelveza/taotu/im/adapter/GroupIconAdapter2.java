/*
 * Shows avatars for DistanceGroupsBean entries, each wrapping a ShopUser, with a VIP badge driven
 * by the user's auth flags. Taps go to an optional OnClickItemListener with the shop user id
 * instead of starting an activity. The data comes in through setList. mContext is overwritten in
 * onCreateViewHolder with the parent's context, which the bind code uses for Glide and for
 * resources.
 */
package com.pelveza.taotu.im.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.pelveza.taotu.R;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.im.bean.DistanceGroupsBean;

import java.util.List;

public class GroupIconAdapter2 extends RecyclerView.Adapter<GroupIconAdapter2.MyViewHolder> {
    List<DistanceGroupsBean> mList;
    Context mContext;
    int distanceId;
    /**
     * May be null; it is checked at click time, so a listener set after binding still receives
     * taps.
     */
    OnClickItemListener mOnClickItemListener;

    public void setContext(Context context) {
        mContext = context;
    }

    public void setList(List<DistanceGroupsBean> list) {
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_group_user_icon, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final DistanceGroupsBean user = mList.get(position);
        // Entries missing the user or its ext get a cleared holder: no badge, no avatar and no
        // click handler.
        if (user != null && user.getShopUser() != null && user.getShopUser().getShopUserExt() != null) {
            final ShopUserExt userExt = user.getShopUser().getShopUserExt();
            final int gender = userExt.getGender();
            // Only bit 0 of the flags is tested: flags 3 (binary 11) gives 3 & 1 = 1 and shows the
            // badge, while flags 2 gives 0 and hides it. Both outcomes are set explicitly so a
            // recycled holder never keeps a stale badge.
            if((userExt.getAuthFlags() & 1) == 1) {
                holder.mIvVip.setVisibility(View.VISIBLE);
            } else {
                holder.mIvVip.setVisibility(View.GONE);
            }
            // The avatar URL is the image host prefix followed by the stored user image path.
            Glide.with(mContext).load("http://images.example" + userExt.getUserImg())
                    .asBitmap()
                    .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default).error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .centerCrop().into(new BitmapImageViewTarget(holder.mCivIcon) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    holder.mCivIcon.setImageDrawable(circularBitmapDrawable);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickItemListener != null) {
                        // The id reported comes from the ext's shop user id, not from the
                        // DistanceGroupsBean entry.
                        mOnClickItemListener.onClickItem(v,userExt.getShopUserId());
                    }
                }
            });
        } else {
            holder.mIvVip.setVisibility(View.GONE);
            // Cancels any pending load into this view so an earlier request cannot fill the
            // cleared item.
            Glide.clear(holder.mCivIcon);
            holder.mCivIcon.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
        }


    }

    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.civ_icon)
        ImageView mCivIcon;
        @Bind(R.id.iv_status)
        ImageView mIvStatus;
        @Bind(R.id.iv_vip)
        ImageView mIvVip;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * view is the tapped item view; shopUserId identifies the user behind it.
     */
    public interface OnClickItemListener {
        void onClickItem(View view, int shopUserId);
    }

    /**
     * Can be called at any time, and passing null turns off tap callbacks without rebinding.
     */
    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }
}
