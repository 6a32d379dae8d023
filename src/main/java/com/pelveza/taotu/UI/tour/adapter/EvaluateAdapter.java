/*
 * Shows ShopUserComment entries as rows. Each row has a round avatar, a nickname, a formatted
 * date, the content text, a strip of comma-separated tags and five star icons. setList only stores
 * the list reference, and getItemCount returns 0 while that list is null. onCreateViewHolder saves
 * the parent's Context, which onBindViewHolder needs for Glide, for resources and for dp
 * conversion. The tag strip and the star strip are rebuilt in code on every bind, after clearing
 * the views left from the holder's previous item.
 */
package com.pelveza.taotu.UI.tour.adapter;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.bean.ShopUserComment;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.util.SizeUtils;

import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.MyViewHolder> {
    List<ShopUserComment> mList;
    Context mContext;

    public void setList(List<ShopUserComment> list) {
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_evaluate, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        ShopUserComment evaluate = mList.get(position);
        int gender = evaluate.getGender();
        // The avatar address is a fixed prefix followed by getUserImg(). A gender of 0 selects
        // girl_default as both placeholder and error image. Any other value selects boy_default.
        Glide.with(mContext).load("http://images.example"+evaluate.getUserImg())
                .asBitmap()
                .placeholder(gender == 0 ? R.drawable.girl_default : R.drawable.boy_default)
                .error(gender == 0 ? R.drawable.girl_default : R.drawable.boy_default)
                .centerCrop().into(new BitmapImageViewTarget(holder.mCivUserIcon) {
            // setResource is overridden so the loaded bitmap is wrapped in a circular
            // RoundedBitmapDrawable, which makes the avatar round rather than a square crop.
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                holder.mCivUserIcon.setImageDrawable(circularBitmapDrawable);
            }
        });
        holder.mTvUserName.setText(evaluate.getNickName());
        String date = DateUtils.formatDate(evaluate.getCreateTime());
        holder.mTvDate.setText(date);
        holder.mTvContent.setText(evaluate.getContent());
        String perTag = evaluate.getPersonTag();
        // TextUtils.isEmpty treats both null and "" as having no tags, and in that case the strip
        // is hidden. String.split drops trailing empty pieces but keeps inner ones. For example,
        // "a,,b" gives three tags, the middle one empty.
        if(!TextUtils.isEmpty(perTag)) {
            String[] tags = perTag.split(",");
            // Clearing first is needed because holders are reused. Without it, tags from earlier
            // comments would pile up in the strip.
            holder.mLlImpression.removeAllViews();
            holder.mLlImpression.setVisibility(View.VISIBLE);
            for (int i = 0; i < tags.length; i++) {
                TextView tv = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each tag gets a 6dp left margin and 5/3/5/2dp padding, converted to pixels
                // through SizeUtils.dp2px for the current screen.
                params.leftMargin = SizeUtils.dp2px(mContext,6);
                tv.setPadding(SizeUtils.dp2px(mContext,5),
                        SizeUtils.dp2px(mContext,3),
                        SizeUtils.dp2px(mContext,5),
                        SizeUtils.dp2px(mContext,2));
                tv.setText(tags[i]);
                tv.setTextColor(mContext.getResources().getColor(R.color.white));
                tv.setTextSize(12);
                tv.setBackgroundColor(mContext.getResources().getColor(R.color.txt_color_red));
                holder.mLlImpression.addView(tv, params);
            }
        } else {
            holder.mLlImpression.setVisibility(View.GONE);
        }

        // Five 12dp icons are always added, and the first starLevel of them are active. For
        // example, 3 gives three star_active icons then two star_normal. Zero or less gives all
        // normal, and 5 or more gives all active.
        int starLevel = evaluate.getStarLevel();
        // Cleared on every bind for the same reuse reason as the tag strip. Otherwise each rebind
        // would add five more icons.
        holder.mLlEvaluate.removeAllViews();
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(mContext, 12),
                    SizeUtils.dp2px(mContext, 12));
            params.leftMargin = SizeUtils.dp2px(mContext, 3);
            if (i < starLevel) {
                imageView.setImageResource(R.drawable.star_active);
            } else {
                imageView.setImageResource(R.drawable.star_normal);
            }
            holder.mLlEvaluate.addView(imageView, params);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.civ_user_icon)
        ImageView mCivUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.ll_evaluate)
        LinearLayout mLlEvaluate;
        @Bind(R.id.ll_impression)
        LinearLayout mLlImpression;
        @Bind(R.id.tv_content)
        TextView mTvContent;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
