/*
 * Binds a list of YWMessage objects to chat rows in a RecyclerView, where each row layout holds
 * both a received block and a sent block and one of them is hidden per message. A message counts
 * as received when its author user name equals the chat partner's user id, and as sent by the
 * current shop user otherwise. onCreateViewHolder captures the context and the current user's
 * ShopUserExt, and onBindViewHolder reads both, so binding depends on RecyclerView having created
 * a holder first. Both avatars are loaded as bitmaps by Glide and set as circular drawables.
 */
package com.pelveza.taotu.im.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileimexternal.ui.fundamental.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.pelveza.taotu.R;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.im.bean.IMUserInfo;
import com.pelveza.taotu.module.TaoTuApplication;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyViewHolder> {

    /**
     * Stored as given by the constructor; changes the caller makes to this list show up only after
     * the caller notifies the adapter.
     */
    List<YWMessage> mList;
    Context mContext;
    /**
     * Current user's extension data, re-read on every onCreateViewHolder and used only to build
     * the sent-side avatar URL.
     */
    ShopUserExt mShopUserExt;
    /**
     * The other party in the chat: its user id decides which side a message is drawn on, and its
     * icon URL feeds the received-side avatar.
     */
    IMUserInfo chatObj;

    public ChatAdapter(List<YWMessage> data, IMUserInfo imUser) {
        this.mList = data;
        this.chatObj=imUser;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Fetched here rather than in the constructor because the application instance is looked
        // up through the parent's context.
        mShopUserExt=TaoTuApplication.getInstance(mContext).getShopUser().getShopUserExt();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.recyceler_view_chat, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final YWMessage msg = mList.get(position);
        // A null entry skips binding entirely, so neither block's visibility or text is touched
        // for it.
        if (msg != null) {
            // chatObj must be non-null here. For example, author "u7" with partner id "u7" takes
            // the received branch, while an empty or different author takes the sent branch.
            if (!TextUtils.isEmpty(msg.getAuthorUserName()) &&msg.getAuthorUserName().equals(chatObj.getUserid()) ){
                //别人发给我的信息
                holder.rl_received.setVisibility(View.VISIBLE);
                holder.rl_send.setVisibility(View.GONE);
                holder.tv_chat_content.setText(msg.getContent());
                // The name shown is the raw author user name, which in this branch equals the
                // partner's user id.
                holder.tv_user_name.setText(msg.getAuthorUserName());
                Glide.with(mContext).load(chatObj.getIcon_url())
                        .asBitmap()
                        .placeholder(R.drawable.girl_default).error(R.drawable.girl_default)
                        .centerCrop().into(new BitmapImageViewTarget(holder.civ_user_icon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);

                        holder.civ_user_icon.setImageDrawable(circularBitmapDrawable);
                    }
                });
            } else {
                holder.rl_received.setVisibility(View.GONE);
                holder.rl_send.setVisibility(View.VISIBLE);
                holder.tv_send_content.setText(msg.getContent());
                // The sent-side URL is built by prefixing the image host to the stored user image
                // path.
                Glide.with(mContext).load("http://images.example" + mShopUserExt.getUserImg())
                        .asBitmap()
                        .placeholder(R.drawable.girl_default).error(R.drawable.girl_default)
                        .centerCrop().into(new BitmapImageViewTarget(holder.civ_my_icon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);

                        holder.civ_my_icon.setImageDrawable(circularBitmapDrawable);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked for a position.
        return null == mList ? 0 : mList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_received;
        private ImageView civ_user_icon;
        private TextView tv_user_name;
        private TextView tv_chat_content;

        private RelativeLayout rl_send;
        private ImageView civ_my_icon;
        private TextView tv_send_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            rl_received = (RelativeLayout) itemView.findViewById(R.id.rl_received);
            rl_send = (RelativeLayout) itemView.findViewById(R.id.rl_send);
            civ_user_icon = (ImageView) itemView.findViewById(R.id.civ_user_icon);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_chat_content = (TextView) itemView.findViewById(R.id.tv_content);
            // The view is cast to CircleImageView but stored as a plain ImageView, so only
            // ImageView methods are used on it.
            civ_my_icon = (CircleImageView) itemView.findViewById(R.id.civ_my_icon);
            tv_send_content = (TextView) itemView.findViewById(R.id.tv_send_content);
        }
    }
}
