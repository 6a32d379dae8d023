/*
 * Lists the shares of a bill, one row per member, each with a round avatar, a name, and the amount
 * rounded to two places plus a payment note. Callers set the list and the bill-owner flag.
 * onCreateViewHolder keeps the context that onBindViewHolder then uses for image loading and for
 * reading the current user's id. That id decides whether a row shows the self label and whether
 * its note is dropped.
 */
package com.pelveza.taotu.UI.aa.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.pelveza.taotu.UI.aa.bean.BillDetailsInfoBean;
import com.pelveza.taotu.module.TaoTuApplication;

import java.math.BigDecimal;
import java.util.List;

public class AARecordAdapter extends RecyclerView.Adapter<AARecordAdapter.MyViewHolder> {
    List<BillDetailsInfoBean.AvergeBean> mAvergeBeanList;
    Context mContext;
    /**
     * True when the shown bill is the current user's; it only affects the user's own row.
     */
    boolean isMyBill;

    public void setMyBill(boolean myBill) {
        isMyBill = myBill;
    }

    /**
     * Stores the list reference as given and triggers no refresh, so callers must notify the
     * adapter after setting or changing it.
     */
    public void setAvergeBeanList(List<BillDetailsInfoBean.AvergeBean> avergeBeanList) {
        mAvergeBeanList = avergeBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_aa_record, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null list or a null entry at this position skips binding entirely.
        if (mAvergeBeanList != null && mAvergeBeanList.get(position) != null) {
            BillDetailsInfoBean.AvergeBean avergeBean = mAvergeBeanList.get(position);
            String userImg = avergeBean.getUserImg();
            int gender = avergeBean.getGender();
            // Gender 1 gets the boy default as placeholder and error image; any other value gets
            // the girl default.
            Glide.with(mContext).load("http://images.example" + userImg)
                    .asBitmap()
                    .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(holder.mIvUserIcon) {
                        // Overrides the default bitmap handling so the loaded avatar is wrapped in
                        // a circular drawable before it reaches the ImageView.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holder.mIvUserIcon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            boolean isMine = false;
            int shopUserId = avergeBean.getShopUserId();
            int localShopUserId = TaoTuApplication.getInstance(mContext).getShopUser().getShopUserExt().getShopUserId();
            if (shopUserId == localShopUserId) isMine = true;
            int status = avergeBean.getPayStatus();
            double amount = avergeBean.getAmount();
            // valueOf goes through the double's decimal string, so 12.345 stays 12.345 and rounds
            // half-up to 12.35. Printing the double later keeps one trailing zero at most, so 10
            // shows as 10.0.
            BigDecimal temp = BigDecimal.valueOf(amount);
            // round the amount to two decimal places
            double result = temp.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            holder.mTvUserName.setText(isMine ? "自己" : avergeBean.getNickName());
            String amountStatus = "";
            // The user's own share on their own bill shows only the amount. Otherwise pay status 0
            // and 1 each append a differently colored label in a font tag for fromHtml to render,
            // and any other status shows the bare amount.
            if (isMine && isMyBill) {
                amountStatus = result + "";
            } else if (status == 0) {
                amountStatus = result + "<font color='#B66200'> (未付款)</font>";
            } else if (status == 1) {
                amountStatus = result + "<font color='#2A8AB6'> (已到账)</font>";
            } else {
                amountStatus = result + "";
            }
            holder.mTvStatus.setText(Html.fromHtml(amountStatus));
        }
    }

    @Override
    public int getItemCount() {
        return mAvergeBeanList == null ? 0 : mAvergeBeanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_user_icon)
        ImageView mIvUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;
        @Bind(R.id.tv_status)
        TextView mTvStatus;
        @Bind(R.id.view_line)
        View mViewLine;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
