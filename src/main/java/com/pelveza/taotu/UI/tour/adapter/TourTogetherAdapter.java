/*
 * Feeds a RecyclerView of travel-companion trips, optionally preceded by one header view that
 * takes position 0 and shifts each data row down by one. Each data row shows the owner's nickname,
 * circular avatar, age and gender badge, verification marks, a start-date-plus-intro line,
 * creation time text, status, destination and, when present, the first photo scaled to half the
 * usable screen width. getItemViewType, getItemCount, getRealPosition and onViewAttachedToWindow
 * all depend on whether mHeaderView is set, so adapter positions and list indexes only line up
 * once setHeaderView has run. Tapping a row opens a waiting, in-progress or finished trip screen
 * chosen by the trip status.
 */
package com.pelveza.taotu.UI.tour.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.activity.DoingTourDetailsActivity;
import com.pelveza.taotu.activity.tour.EndTourDetailsActivity;
import com.pelveza.taotu.UI.tour.activity.WaitingTourDetailsActivity;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.DistanceInfo;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StringUtils;

import java.util.List;

/**
 * The list is held by reference and read again at click time, so the row a click resolves to comes
 * from the current list at the index captured during binding.
 */
public class TourTogetherAdapter extends RecyclerView.Adapter<TourTogetherAdapter.MyViewHolder> {
    /**
     * Prefix joined directly in front of every avatar and photo path loaded below, with no
     * separator added.
     */
    private static final String BASE_IMAGE_URL = "http://images.example";
    /**
     * Index i of this list appears at adapter position i, or at i + 1 when a header is set; a null
     * list gives zero data rows.
     */
    List<DistanceInfo> mDistanceInfoList;
    /**
     * Only assigned in onCreateViewHolder, so binding, image loads and click navigation rely on at
     * least one holder having been created first.
     */
    private Context mContext;
    // 头部View
    private View mHeaderView = null;
    /**
     * Only position 0 can be TYPE_HEADER, and only while a header view is set; every other
     * position is TYPE_NORMAL.
     */
    public static final int TYPE_HEADER = 0; // 说明是带有Header的
    public static final int TYPE_NORMAL = 1;

    /**
     * Leaves the list null, so getItemCount reports only the header, or nothing, until
     * setDistanceInfoList supplies data.
     */
    public TourTogetherAdapter() {

    }

    public TourTogetherAdapter(List<DistanceInfo> distanceInfoList) {
        this.mDistanceInfoList = distanceInfoList;
    }

    /**
     * With no header, every position, including 0, is a normal trip row.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0) {
            //第一个item应该加载Header
            if (mHeaderView != null) {
                return TYPE_HEADER;
            }
        }
        return TYPE_NORMAL;
    }

    /**
     * The header holder wraps the caller's own view; its findViewById lookups return null for ids
     * the header lacks, which is harmless because onBindViewHolder returns before touching any
     * field for the header.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            MyViewHolder holder = new MyViewHolder(mHeaderView);
            return holder;
        }
        // Inflated against the parent so the row gets proper layout params, but not attached,
        // because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_tour_tgether, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Header content belongs to the caller, so nothing is bound into it.
        if (getItemViewType(position) == TYPE_HEADER) return;

        // Cancels the photo size request left from this holder's previous row, so a late callback
        // cannot resize iv_show or load another row's photo into it.
        if (holder.sizeTarget != null) {
            Glide.clear(holder.sizeTarget);
            holder.sizeTarget = null;
        }

        // Layout position minus the header offset; for example, with a header, layout position 3
        // maps to list index 2 and the header slot maps to -1.
        final int pos = getRealPosition(holder);
        // A negative index, a null list or a null entry returns without binding anything.
        if (pos < 0 || mDistanceInfoList == null || mDistanceInfoList.get(pos) == null)
            return;
        Distance distance = mDistanceInfoList.get(pos).getDistance();
        // Without the owner's extension record the row is blanked and its click listener removed,
        // so a recycled view keeps neither the previous row's text and images nor its navigation.
        if(distance == null || distance.getShopUser() == null || distance.getShopUser().getShopUserExt() == null) {
            holder.tv_user_name.setText("");
            holder.tv_status.setText("");
            Glide.clear(holder.iv_icon);
            holder.iv_icon.setImageDrawable(null);
            Glide.clear(holder.iv_show);
            holder.iv_show.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Final because the Glide size callback reads it after this method has returned.
        final List<MaterialInfoBean> photoList = mDistanceInfoList.get(pos).getPhotoList();

        ShopUserExt shopUserExt = distance.getShopUser().getShopUserExt();
        holder.tv_user_name.setText(shopUserExt.getNickName());

        String userImg = shopUserExt.getUserImg();
        final int gender = shopUserExt.getGender();
        int age = shopUserExt.getAge();
        // An age of 0 or below hides the whole sex and age badge; its background colour is still
        // set below either way.
        if(age > 0){
            holder.mLlUserSexAge.setVisibility(View.VISIBLE);
            holder.mTvAge.setText(age + "岁");
        }else{
            holder.mLlUserSexAge.setVisibility(View.GONE);
        }
        // Gender 1 selects the boy colour; any other value, including 0, selects the girl colour,
        // and the same test picks the default avatar below.
        holder.mLlUserSexAge.setBackgroundColor(mContext.getResources().getColor(gender == 1 ? R.color.bg_boy : R.color.bg_gril));

        int authFlags = shopUserExt.getAuthFlags();
        String darenTags = shopUserExt.getDarenTags();
        final String newDarenTags = StringUtils.parseDarenTags(darenTags);
        // Bit 0 of authFlags shows both verification icons and, when the parsed tags are not
        // empty, the tag text; with the bit clear all three are hidden.
        if((authFlags & 1) == 1){
            holder.mIvVip.setVisibility(View.VISIBLE);
            holder.mIvDanbao.setVisibility(View.VISIBLE);
            holder.mTvTags.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(newDarenTags)){
                holder.mTvTags.setText(newDarenTags);
            }else{
                holder.mTvTags.setVisibility(View.GONE);
            }
        }else{
            holder.mIvVip.setVisibility(View.GONE);
            holder.mIvDanbao.setVisibility(View.GONE);
            holder.mTvTags.setVisibility(View.GONE);
        }
        // 加载头像
        Glide.with(mContext).load(BASE_IMAGE_URL + userImg).asBitmap()
                .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(holder.iv_icon) {
                    // Overrides the default bitmap assignment so the centre-cropped avatar is
                    // drawn as a circle; placeholder and error drawables go through a different
                    // path and keep their own shape.
                    @Override
                    protected void setResource(Bitmap resource) {
                        // circular bitmap (not rounded corners).
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.iv_icon.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // Intros longer than 140 characters are cut to their first 138 plus an ellipsis, so a
        // 200-character intro shows as 141 characters.
        String intro = distance.getIntro();
        if (intro.length() > 140)
            intro = intro.substring(0, 138) + "...";
        String startDate = distance.getStartTime();
        // The text reads as the formatted start date with the departure suffix, a dash, then the
        // intro.
        String firstLine = DateUtils.formatDateSimple(startDate) + "号出发";
        final String result = firstLine + "-" + intro;
        holder.tv_tour_content.setText(result);

        String createTime = distance.getCreateTime();
        holder.tv_time.setText(DateUtils.getInterval(createTime));
        // Final so the click handler can branch on it; a value other than 0, 1, 2 or 9 sets no
        // status text, leaving whatever the view last showed.
        final int status = distance.getStatus();
        //当前状态 0:招募中 1:旅途中 2:已完结 9:已删除
        if (status == 2) {
            holder.tv_status.setText("状态：已完结");
        } else if (status == 1) {
            holder.tv_status.setText("状态：旅途中");
        } else if (status == 0) {
            holder.tv_status.setText("状态：招募中");
        } else if (status == 9) {
            holder.tv_status.setText("状态：已删除");
        }
        holder.tv_dest.setText("目的地：" + distance.getGoalWay());

        // Only the first photo is used; with no photos the image is cleared and hidden so the row
        // collapses around it.
        if (photoList != null && photoList.size() != 0) {
            holder.iv_show.setVisibility(View.VISIBLE);
            // Integer.MIN_VALUE as width and height asks Glide for the bitmap at its original
            // size, used only to read its dimensions; the target is stored so the next bind of
            // this holder can cancel it.
            holder.sizeTarget = Glide.with(mContext).load(BASE_IMAGE_URL + photoList.get(0).getIconPath()).asBitmap()
                    .placeholder(R.drawable.index_default)
                    .error(R.drawable.index_default)
                    .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // For example, a 1080 px screen at a density where 32dp is 96 px gives
                            // width (1080 - 96) / 2 = 492, and an 800 x 600 photo then gets height
                            // 492 * 600 / 800 = 369, keeping its aspect ratio.
                            int imageWidth = resource.getWidth();
                            int imageHeight = resource.getHeight();
                            int screenWidth = TaoTuApplication.getInstance(mContext).getScreenSize()[0];
                            int width = (screenWidth - SizeUtils.dp2px(mContext, 32)) / 2;
                            int height = width * imageHeight / imageWidth;
                            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width, height);
                            holder.iv_show.setLayoutParams(para);

                            // The second load fetches the same path again, decoded at the computed
                            // size, and crossfades it into the resized view.
                            Glide.with(mContext).load(BASE_IMAGE_URL + photoList.get(0).getIconPath())
                                    .placeholder(R.drawable.index_default)
                                    .error(R.drawable.index_default)
                                    .override(width, height)
                                    .crossFade()
                                    .into(holder.iv_show);
                        }
                    });
        } else {
            // Clearing the view's pending request first stops an earlier load from showing a photo
            // in this now photo-less row.
            Glide.clear(holder.iv_show);
            holder.iv_show.setImageDrawable(null);
            holder.iv_show.setVisibility(View.GONE);
        }
        //item中的点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            // The id is read from the list at click time using the index captured at bind; status
            // 9, or any status besides 0, 1 and 2, opens nothing.
            @Override
            public void onClick(View v) {
                int distanceId = mDistanceInfoList.get(pos).getDistance().getId();
                if (status == 0) {
                    //进入等待界面
                    Intent intent = new Intent(mContext, WaitingTourDetailsActivity.class);
                    intent.putExtra("distanceId", distanceId);
                    mContext.startActivity(intent);
                } else if (status == 1) {
                    //进入旅途界面
                    Intent intent = new Intent(mContext, DoingTourDetailsActivity.class);
                    intent.putExtra("distanceId", distanceId);
                    mContext.startActivity(intent);
                } else if (status == 2) {
                    //进入结束页面
                    Intent intent = new Intent(mContext, EndTourDetailsActivity.class);
                    intent.putExtra("distanceId", distanceId);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * The header itself maps to -1, which onBindViewHolder treats as having no data.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    /**
     * With a header, a null or empty list still yields 1 so the header shows; three trips give 4
     * items.
     */
    @Override
    public int getItemCount() {
        if (mHeaderView == null) {
            return mDistanceInfoList == null ? 0 : mDistanceInfoList.size();
        } else {
            return (mDistanceInfoList == null || mDistanceInfoList.size() == 0)
                    ? 1 : mDistanceInfoList.size() + 1;
        }
    }

    /**
     * Under a StaggeredGridLayoutManager with a header set, only the view at layout position 0
     * spans all columns; every other attached view has full span set to false, so a recycled view
     * does not keep it.
     */
    @Override
    public void onViewAttachedToWindow(MyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && mHeaderView != null) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            //占满整行
            p.setFullSpan(holder.getLayoutPosition() == 0);
        }
    }

    /**
     * 头部View
     */
    public void setHeaderView(View headerView) {
        // Null is ignored, so once set a header stays; notifyItemInserted(0) lets RecyclerView
        // shift every existing row down one position.
        if (headerView != null) {
            mHeaderView = headerView;
            notifyItemInserted(0);
        }
    }

    /**
     * Replaces the list without any notify call, so the displayed rows change only when the
     * adapter is next refreshed.
     */
    public void setDistanceInfoList(List<DistanceInfo> distanceInfoList) {
        this.mDistanceInfoList = distanceInfoList;
    }

    /**
     * Looks each row view up once per holder; sizeTarget keeps the pending dimension request so
     * the next bind can clear it.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_icon;
        private TextView tv_user_name;
        private TextView tv_tour_content;
        private TextView tv_dest;
        private TextView tv_status;
        private TextView tv_time;
        private ImageView iv_show;
        private SimpleTarget<Bitmap> sizeTarget;

        private ImageView mIvVip;
        private ImageView mIvDanbao;
        private TextView mTvAge;
        private LinearLayout mLlUserSexAge;
        private TextView mTvTags;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_tour_content = (TextView) itemView.findViewById(R.id.tv_tour_content);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_user_icon);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_dest = (TextView) itemView.findViewById(R.id.tv_dest);
            iv_show = (ImageView) itemView.findViewById(R.id.iv_show);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            mIvVip = (ImageView) itemView.findViewById(R.id.iv_vip);
            mIvDanbao = (ImageView) itemView.findViewById(R.id.iv_danbao);
            mTvAge = (TextView) itemView.findViewById(R.id.tv_age);
            mLlUserSexAge = (LinearLayout) itemView.findViewById(R.id.ll_user_sex_age);
            mTvTags = (TextView) itemView.findViewById(R.id.tv_tags);
        }
    }
}
