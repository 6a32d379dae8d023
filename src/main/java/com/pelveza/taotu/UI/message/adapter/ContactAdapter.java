/*
 * Binds a list of PrivateChatInfo into RecyclerView rows and sends taps to one
 * OnClickItemListener: a row tap gives the bound position, an avatar tap the row's shopUserId. The
 * list is held by reference, so the caller changes or replaces it and must notify the adapter
 * itself; getItemCount treats a null list as empty.
 */
package com.pelveza.taotu.UI.message.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.message.bean.PrivateChatInfo;

import java.util.ArrayList;

/**
 * Rows of private chats: avatar and nick name. A row tap reports its position, an avatar tap the
 * row's shopUserId.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.MyViewHolder> {
    ArrayList<PrivateChatInfo> mContactList;
    /**
     * Taken from the parent in onCreateViewHolder and used by Glide and for resources while
     * binding; it is null before any holder is created.
     */
    Context mContext;
    OnClickItemListener mListener;

    public void setContactList(ArrayList<PrivateChatInfo> contactList) {
        mContactList = contactList;
    }

    public void setListener(OnClickItemListener listener) {
        mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_contact, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final PrivateChatInfo chatInfo = mContactList.get(position);
        int gender = chatInfo.getGender();
        // The name stays empty until the profile of the row has arrived.
        holder.mTvUserName.setText(chatInfo.getNickName() == null ? "" : chatInfo.getNickName());
        // Gender 1 selects the boy picture as placeholder and error image, every other value the
        // girl picture; the loaded bitmap is then drawn as a circle.
        Glide.with(mContext).load("http://images.example" + chatInfo.getUserImg())
                .asBitmap()
                .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .centerCrop().into(new BitmapImageViewTarget(holder.mCivUserIcon) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                holder.mCivUserIcon.setImageDrawable(circularBitmapDrawable);
            }
        });
        // Listeners are set again on every bind, replacing those of the view's previous row, so a
        // recycled view reports its current row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickItem(v, position);
                }
            }
        });
        holder.mCivUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the shopUserId of the row bound here, not a position.
                    mListener.onClickItemUserIcon(v, chatInfo.getShopUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so the adapter can be attached before setContactList is
        // called.
        return mContactList == null ? 0 : mContactList.size();
    }

    /**
     * Looks up the avatar and name views once per holder, so binding does not search the layout
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView mCivUserIcon;
        TextView mTvUserName;

        public MyViewHolder(View itemView) {
            super(itemView);
            mCivUserIcon = (ImageView) itemView.findViewById(R.id.civ_user_icon);
            mTvUserName = (TextView) itemView.findViewById(R.id.tv_user_name);
        }
    }

    /**
     * A tap on the avatar reaches only onClickItemUserIcon, because the avatar's own listener
     * takes the click instead of the row.
     */
    public interface OnClickItemListener {
        void onClickItem(View v, int pos);

        void onClickItemUserIcon(View v, int shopUserId);
    }
}
