/*
 * Shows one person's states as a vertical timeline of rows, each with month and day, text, place
 * and up to three photo thumbnails. The owner hands in the list through setStatInfoList.
 * RecyclerView then calls onCreateViewHolder, which also records the Context, and then
 * onBindViewHolder, which fills each row and attaches its click listeners. Tapping a thumbnail
 * opens the full-screen gallery at that photo, and tapping elsewhere on the row opens the state's
 * detail screen.
 */
package com.pelveza.taotu.UI.states.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.photo.FullScreenImageGalleryActivity;
import com.pelveza.taotu.UI.states.activity.StateDetailsActivity;
import com.pelveza.taotu.UI.states.bean.ImageInfoBean;
import com.pelveza.taotu.UI.states.bean.StatesInfoBean;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人详情 状态动态的详情
 */
public class OnesStatesDetailsAdapter extends RecyclerView.Adapter<OnesStatesDetailsAdapter.MyViewHolder> {

    /**
     * Bundle keys for the gallery's path list and start index; OnesToursAdapter declares the same
     * two values.
     */
    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_POSITION = "KEY_POSITION";

    /**
     * Holds the caller's list reference as given; setStatInfoList does not refresh, so the caller
     * has to notify the adapter after changing it.
     */
    List<StatesInfoBean> mStatInfoList;
    /**
     * Taken from the parent in onCreateViewHolder and then reused by bind and by every click
     * listener, so it is only set once a holder has been created.
     */
    Context mContext;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_ones_states_details, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // A null list or null item returns before anything is set, so a recycled row keeps
        // whatever it showed last.
        if (mStatInfoList == null || mStatInfoList.get(position) == null) {
            return;
        }
        final StatesInfoBean mStatesInfo = mStatInfoList.get(position);

        // A single item has no timeline to connect, so its dot is hidden; a recycled row gets it back.
        holder.mIvDot.setVisibility(mStatInfoList.size() == 1 ? View.INVISIBLE : View.VISIBLE);
        // Hiding the top line on the first row and the bottom line on the last keeps the timeline
        // from running past its ends; with three items, row 0 hides its top line, row 2 hides its
        // bottom line and row 1 shows both.
        holder.mViewLineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.mViewLine.setVisibility(position == (mStatInfoList.size() - 1) ? View.INVISIBLE : View.VISIBLE);

        holder.mTvContent.setText(mStatesInfo.getContent());
        holder.mTvDest.setText(mStatesInfo.getPlace());

        String date = mStatesInfo.getCreateTime();
        // Takes the text before the first space and splits it on '-', using piece 1 as the month
        // and piece 2 as the day. A null time throws NullPointerException, and a date part with
        // fewer than two dashes throws ArrayIndexOutOfBoundsException.
        String month = date.split(" ")[0].split("-")[1];
        holder.mTvMonth.setText(month + "月");

        String day = date.split(" ")[0].split("-")[2];
        holder.mTvDay.setText(day + "日");

        final List<ImageInfoBean> images = mStatesInfo.getPics();

        // 先将布局清空
        holder.mLlPhotoContainer.removeAllViews();

        if (images != null && images.size() > 0) {

            // Copies every picture into a MaterialInfoBean so the whole set can be passed to the
            // gallery as a parcelable list.
            final ArrayList<MaterialInfoBean> photoList = new ArrayList<>();

            for (ImageInfoBean pic : images) {
                MaterialInfoBean materialInfo = new MaterialInfoBean();
                materialInfo.setIconPath(pic.getIconPath());
                materialInfo.setDes(pic.getDes());
                materialInfo.setBigPath(pic.getBigPath());
                materialInfo.setTitle(pic.getTitle());
                materialInfo.setType(pic.getType());
                materialInfo.setId(pic.getId());
                photoList.add(materialInfo);
            }
            // Past three pictures, only three thumbnails fit, so the tip shows the full count;
            // five pictures give "共5张".
            if (images.size() > 3) {
                holder.mTvTip.setVisibility(View.VISIBLE);
                holder.mTvTip.setText("共" + images.size() + "张");
            } else {
                holder.mTvTip.setVisibility(View.GONE);
            }
            // Caps the thumbnails at three; images.get(i) below only reads the first picSize
            // entries.
            int picSize = images.size() > 3 ? 3 : images.size();
            for (int i = 0; i < picSize; i++) {
                int screenWidth = TaoTuApplication.getInstance(mContext).getScreenSize()[0];
                // Splits the screen width left after 104dp (16 + 40 + 48) into three square cells;
                // if 104dp converts to 312px, a 1080px-wide screen gives (1080 - 312) / 3 = 256px
                // per side.
                int width = (screenWidth - SizeUtils.dp2px(mContext, 16 + 40 + 48)) / 3;
                ImageView imageView = new ImageView(mContext);
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width, width);
                para.rightMargin = SizeUtils.dp2px(mContext, 8);
                imageView.setLayoutParams(para);
                // Requests the thumbnail at exactly the cell size and center-crops it, using the
                // default drawable both while loading and when loading fails.
                Glide.with(mContext)
                        .load("http://img.example" + images.get(i).getIconPath())
                        .override(width, width)
                        .crossFade()
                        .centerCrop()
                        .placeholder(R.drawable.index_default)
                        .error(R.drawable.index_default)
                        .into(imageView);

                // A copy of the loop index for the listener to capture; because the thumbnails are
                // the first three pictures in order, it is also the picture's index in the full
                // list.
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery gets the paths of every picture, not only the three shown,
                        // so it can page past the visible thumbnails.
                        ArrayList<String> imageStr = new ArrayList<String>();
                        for (ImageInfoBean info : images) {
                            imageStr.add(info.getIconPath());
                        }

                        Intent intent = new Intent(mContext, FullScreenImageGalleryActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList(KEY_IMAGES, imageStr);
                        bundle.putInt(KEY_POSITION, finalI);
                        bundle.putParcelableArrayList("photoList", photoList);
                        bundle.putBoolean("isStates", true);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                holder.mLlPhotoContainer.addView(imageView);
            }

        } else {
            // With no pictures the tip is hidden; the container was already emptied above.
            holder.mTvTip.setVisibility(View.GONE);
        }

        // A tap anywhere else on the row opens the detail screen for this state's id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StateDetailsActivity.class);
                intent.putExtra("statesId", mStatesInfo.getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reports zero rows until a list has been set, so onBindViewHolder is not reached with a
        // null list.
        return mStatInfoList == null ? 0 : mStatInfoList.size();
    }

    public void setStatInfoList(List<StatesInfoBean> statInfoList) {
        mStatInfoList = statInfoList;
    }

    /**
     * Binds its views in the constructor, so each field is set before the holder is returned from
     * onCreateViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_month)
        TextView mTvMonth;
        @Bind(R.id.tv_day)
        TextView mTvDay;
        @Bind(R.id.view_line)
        View mViewLine;
        @Bind(R.id.view_line_top)
        View mViewLineTop;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.ll_photo_container)
        LinearLayout mLlPhotoContainer;
        @Bind(R.id.tv_tip)
        TextView mTvTip;
        @Bind(R.id.tv_dest)
        TextView mTvDest;
        @Bind(R.id.iv_dot)
        ImageView mIvDot;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
