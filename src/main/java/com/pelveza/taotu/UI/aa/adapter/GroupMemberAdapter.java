/*
 * Lists group members, each with a round avatar, a name, and a selection icon that mirrors the
 * member's isSelect flag. The list comes in through setGroupBeanList, and taps on the icon go out
 * through OnClickItemListener with the row position. The adapter never flips the flag itself, so
 * the icon only changes after the listener updates the bean and refreshes. onCreateViewHolder
 * captures the context that binding later uses for Glide and the application instance.
 */
package com.pelveza.taotu.UI.aa.adapter;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.aa.bean.GroupInfo;
import com.pelveza.taotu.module.TaoTuApplication;

import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.MyViewHolder> {
    List<GroupInfo.GroupBean> mGroupBeanList;
    Context mContext;
    /**
     * Public as well as settable through setOnClickItemListener; while null, icon taps do nothing.
     */
    public OnClickItemListener mOnClickItemListener;

    /**
     * Kept by reference with no refresh, so callers notify the adapter after setting or editing
     * the list.
     */
    public void setGroupBeanList(List<GroupInfo.GroupBean> groupBeanList) {
        mGroupBeanList = groupBeanList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_group_member, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (mGroupBeanList != null && mGroupBeanList.get(position) != null) {
            GroupInfo.GroupBean memberInfo = mGroupBeanList.get(position);
            // A member whose id equals the logged-in shop user's id is shown with a fixed self
            // label instead of the nickname.
            int localShopUserId = TaoTuApplication.getInstance(mContext).getShopUser().getShopUserExt().getShopUserId();
            int shopUserId = memberInfo.getId();
            holder.mTvUserName.setText(localShopUserId == shopUserId ? "自己" : memberInfo.getNickName());
            String userImg = memberInfo.getUserImg();
            int gender = memberInfo.getGender();
            // Gender 1 picks the boy default for placeholder and error, every other value the girl
            // default; the custom target wraps the loaded bitmap in a circular drawable.
            Glide.with(mContext).load("http://images.example" + userImg)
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
            // The icon is set in both states, so a recycled row shows this member's selection
            // rather than the last one's.
            holder.mIvSelectStatus.setImageResource(memberInfo.isSelect() ? R.drawable.pic_select_on : R.drawable.pic_select_off);
            // The listener is created on each bind to capture this row's position, which is what
            // onClickItem receives.
            holder.mIvSelectStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickItemListener != null) {
                        mOnClickItemListener.onClickItem(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mGroupBeanList == null ? 0 : mGroupBeanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_user_icon)
        ImageView mIvUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;
        @Bind(R.id.iv_select_status)
        ImageView mIvSelectStatus;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }

    /**
     * Receives the tapped selection icon and the row position of the member.
     */
    public interface OnClickItemListener {
        void onClickItem(View view, int pos);
    }

}
