/*
 * Shows a row of ShopUser avatars, each loaded by Glide and drawn circular, with a default picture
 * chosen by gender. Tapping an item opens PersonDetailsInfoActivity with that user's id. Callers
 * supply the data through setList. mContext can be set through setContext, but onCreateViewHolder
 * overwrites it with the parent's context, and the bind and click code use that value.
 */
package com.pelveza.taotu.im.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.pelveza.taotu.UI.tour.activity.PersonDetailsInfoActivity;
import com.pelveza.taotu.bean.ShopUser;
import com.pelveza.taotu.bean.ShopUserExt;

import java.util.List;

public class GroupIconAdapter extends RecyclerView.Adapter<GroupIconAdapter.MyViewHolder> {
    List<ShopUser> mList;
    Context mContext;
    int distanceId;

    /**
     * Any value set here is replaced by the parent's context the next time a holder is created.
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Only stores the reference; the caller still has to notify the adapter for the RecyclerView
     * to redraw.
     */
    public void setList(List<ShopUser> list) {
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
        // A null entry clears the image and click handler left from the holder's last bind.
        final ShopUser user = mList.get(position);
        if (user != null) {
            // A member without ShopUserExt gets the default placeholder.
            final ShopUserExt userExt = user.getShopUserExt();
            // For example, gender 1 picks boy_default, while gender 2 or a missing ext (read as 0)
            // picks girl_default for both placeholder and error.
            final int gender = userExt != null ? userExt.getGender() : 0;
            // Null when there is no ext, so Glide is given a null model instead of a URL built
            // from a missing path.
            final String userImg = userExt != null ? "http://images.example" + userExt.getUserImg() : null;
            Glide.with(mContext).load(userImg)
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
            // The listener is set again on every bind so that a recycled holder opens the user now
            // bound to it, captured through the final user variable.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击事件
                    Intent person = new Intent(mContext, PersonDetailsInfoActivity.class);
                    // The id is passed under the key "shopUserId".
                    person.putExtra("shopUserId", user.getId());
                    mContext.startActivity(person);
                }
            });
        } else {
            // Clearing cancels any Glide request still pending for this view, so a late result
            // from an earlier bind cannot land on the empty item.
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

        /**
         * mIvStatus is bound but never set in this adapter, so it keeps whatever state the layout
         * gives it.
         */
        @Bind(R.id.civ_icon)
        ImageView mCivIcon;
        @Bind(R.id.iv_status)
        ImageView mIvStatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
