/*
 * Fills a RecyclerView with user state posts: each item shows the author's round avatar and expert
 * badge, the text cut to a fixed length, place, post time, counts, up to three photo thumbnails
 * and a row of recent visitor avatars. The list and one listener are handed in through setters,
 * and getItemCount reads that list. onBindViewHolder rebuilds each recycled holder by clearing its
 * dynamic child views before adding new ones. Taps on a thumbnail open a full-screen gallery, taps
 * on the route mark open tour details, and item, long-press and avatar events go to the single
 * OnLongClickListener.
 */
package com.pelveza.taotu.UI.states.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.pelveza.taotu.UI.photo.FullScreenImageGalleryActivity;
import com.pelveza.taotu.UI.states.bean.ImageInfoBean;
import com.pelveza.taotu.UI.states.bean.StatesInfoBean;
import com.pelveza.taotu.UI.tour.activity.WaitingTourDetailsActivity;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MasterStatesAdapter extends RecyclerView.Adapter<MasterStatesAdapter.MyViewHolder> {

    /**
     * Bundle keys for the gallery screen: the image path list and the index of the tapped
     * thumbnail.
     */
    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_POSITION = "KEY_POSITION";

    /**
     * Set from the parent in onCreateViewHolder and then used by every bind and click handler for
     * inflation, Glide and starting activities.
     */
    Context mContext;
    List<StatesInfoBean> mStatesInfoBeanList;
    /**
     * Receives item clicks, long presses and avatar taps; every call site checks it for null, so
     * events are dropped when none is set.
     */
    OnLongClickListener mOnLongClickListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_master_states, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null list or null entry skips the whole bind, leaving that holder's views as they were
        // from its previous use.
        if (mStatesInfoBeanList != null && mStatesInfoBeanList.get(position) != null) {
            final StatesInfoBean statesInfoBean = mStatesInfoBeanList.get(position);

            int authFlags = statesInfoBean.getAuthFlags();// 1:达人
            String darenTags = statesInfoBean.getUserTags();
            // Only bit 0 of the flags marks an expert; for example flags 3 gives 3 & 1 = 1, badge
            // shown and tags parsed, while flags 2 gives 0 and the tag text is cleared.
            if ((authFlags & 1) == 1) {// 1:达人
               //是 达人
                holder.mIvVip.setVisibility(View.VISIBLE);
                holder.mTvTags.setText(StringUtils.parseDarenTags(darenTags));
            } else {
                //不是 达人
                holder.mIvVip.setVisibility(View.GONE);
                holder.mTvTags.setText("");
            }

            final int relateDistanceId = statesInfoBean.getDistanceId();
            // A distance id of zero or less means no related route, so the mark is hidden; the id
            // is captured final so the click handler can pass it as the distanceId extra.
            if (relateDistanceId > 0) {
                //有相关路书 显示 俩线
                holder.mIvMark.setVisibility(View.VISIBLE);
                holder.mIvMark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //俩线点击 进入 行程详情
                        Intent distance = new Intent(mContext, WaitingTourDetailsActivity.class);
                        distance.putExtra("distanceId", relateDistanceId);
                        mContext.startActivity(distance);
                    }
                });
            } else {
                //无相关路书 隐藏 俩线
                holder.mIvMark.setVisibility(View.GONE);
            }

            //文字内容 超过140字时截断
            String content = statesInfoBean.getContent();
            // Text longer than 140 characters keeps its first 138 and gains an ellipsis; a 200
            // character text becomes 138 + 3 = 141 characters.
            if (content.length() > 140) {
                content = content.substring(0, 138) + "...";
            }
            holder.mTvContent.setText(content);

            //地址
            String dest = statesInfoBean.getPlace();
            // An empty place or the literal text "null" both fall back to the error_dest string.
            if (TextUtils.isEmpty(dest) || "null".equals(dest)) {
                holder.mTvDest.setText(R.string.error_dest);
            } else {
                holder.mTvDest.setText(dest);
            }
            //设置 发表时间
            String timeStr = statesInfoBean.getCreateTime();
            holder.mTvPublishTime.setText(DateUtils.getInterval(timeStr));

            //评论
            holder.mTvCommentNum.setText(statesInfoBean.getCommentNum() + "");

            //点赞数量
            holder.mTvPraiseNum.setText(statesInfoBean.getGoodsNum() + "");

            //缩略图 头像
            final int gender = statesInfoBean.getGender();
            // 0 girl 1 boy
            holder.mTvUserName.setText(statesInfoBean.getShopUserName());
            // For gender 0 both placeholder and error use the girl drawable and for gender 1 both
            // use the boy drawable; the loaded bitmap is wrapped in a circular drawable instead of
            // being set directly.
            Glide.with(mContext)
                    .load("http://images.example" + statesInfoBean.getShopUserIcon())
                    .asBitmap()
                    .placeholder(gender == 0 ? R.drawable.girl_default : R.drawable.boy_default)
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


            //图片 接入相册 清空之前 childView
            final List<ImageInfoBean> imageList = statesInfoBean.getPics();
            // Holders are recycled, so old thumbnails are removed first; without this each rebind
            // would append more images to the row.
            holder.mLlPhotoContainer.removeAllViews();
            if (imageList == null || imageList.size() == 0) {
                holder.mTvTip.setVisibility(View.GONE);
            } else {
                // Copies every picture, not only the three shown, into the list the gallery
                // receives.
                final ArrayList<MaterialInfoBean> photoList = new ArrayList<>();
                for (ImageInfoBean pic : imageList) {
                    MaterialInfoBean materialInfo = new MaterialInfoBean();
                    materialInfo.setIconPath(pic.getIconPath());
                    materialInfo.setDes(pic.getDes());
                    materialInfo.setBigPath(pic.getBigPath());
                    materialInfo.setTitle(pic.getTitle());
                    materialInfo.setType(pic.getType());
                    materialInfo.setId(pic.getId());

                    photoList.add(materialInfo);
                }
                //处理提示信息
                if (imageList.size() > 3) {
                    holder.mTvTip.setVisibility(View.VISIBLE);
                    holder.mTvTip.setText("共" + imageList.size() + "张");
                } else {
                    holder.mTvTip.setVisibility(View.GONE);
                }
                // Caps the thumbnails at three: a post with 2 pictures shows 2, one with 7 shows
                // 3.
                int showCount = imageList.size() > 3 ? 3 : imageList.size();

                //照片最多三张
                for (int i = 0; i < showCount; i++) {
                    // Returning here ends the whole bind, so the click, long-press and
                    // visitor-avatar setup below is skipped for this item.
                    if (TaoTuApplication.getInstance(mContext) == null) return;
                    int screenWidth = TaoTuApplication.getInstance(mContext).getScreenSize()[0];
                    // Each thumbnail is a square a third of the screen width after subtracting
                    // 36dp; if the screen is 1080px wide and 36dp converts to 108px, width is
                    // (1080 - 108) / 3 = 324px.
                    int width = (screenWidth - SizeUtils.dp2px(mContext, 36)) / 3;
                    // 动态加载图片
                    final ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width, width);
                    para.leftMargin = SizeUtils.dp2px(mContext, 3);
                    para.rightMargin = SizeUtils.dp2px(mContext, 3);
                    imageView.setLayoutParams(para);
                    Glide.with(mContext).load("http://images.example" + imageList.get(i).getIconPath())
                            .override(width, width)
                            .crossFade()
                            .centerCrop()
                            .placeholder(R.drawable.index_default)
                            .error(R.drawable.index_default)
                            .into(imageView);

                    // Copies of the loop index and list are final so the anonymous click handler
                    // can read them.
                    final int finalI = i;
                    final ArrayList<MaterialInfoBean> finalPhotoList = photoList;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> imagesStr = new ArrayList<>();
                            // The gallery gets the paths of all pictures while the index is the
                            // tapped thumbnail, so tapping the third of five opens the five-image
                            // gallery at index 2.
                            for (ImageInfoBean info : imageList) {
                                imagesStr.add(info.getIconPath());
                            }
                            Intent intent = new Intent(mContext, FullScreenImageGalleryActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList(MasterStatesAdapter.KEY_IMAGES, imagesStr);
                            bundle.putInt(MasterStatesAdapter.KEY_POSITION, finalI);
                            bundle.putBoolean("isStates", true);
                            bundle.putParcelableArrayList("photoList", finalPhotoList);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                    holder.mLlPhotoContainer.addView(imageView);
                }
            }

            //长按
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongClickListener != null) {
                        mOnLongClickListener.onLongClick(v, position);
                    }
                    // Returning true consumes the long press, so lifting the finger does not
                    // also fire the item click listener set next.
                    return true;
                }
            });

            // The item click reports the post id, author id and related distance id taken from
            // this bind's bean.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnLongClickListener != null) {
                        mOnLongClickListener.onClickItem(v, statesInfoBean.getId(), statesInfoBean.getShopUserId(), relateDistanceId);
                    }
                }
            });

            //缩略图点击事件
            holder.mIvUserIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The expert bit is read again at click time from the same bean and passed as
                    // the boolean, with the author id, to onClickUserIcon.
                    boolean isDaren = (statesInfoBean.getAuthFlags() & 1) == 1;// 1:达人
                    if (isDaren) {
                        //类型是达人，对方id & true
                        if (mOnLongClickListener != null) {
                            mOnLongClickListener.onClickUserIcon(v, statesInfoBean.getShopUserId(), true);
                        }
                    } else {
                        //不是达人，对方id & false
                        if (mOnLongClickListener != null) {
                            mOnLongClickListener.onClickUserIcon(v, statesInfoBean.getShopUserId(), false);
                        }
                    }
                }
            });

            //最近访问人数
            int viewNum = statesInfoBean.getViewNum();
            // Fills the visit count into the pattern, e.g. 12 becomes "12人访问".
            holder.mTvLookNum.setText(String.format("%1$d人访问", viewNum));
            // Cleared for the same recycling reason as the photo row before visitor avatars are
            // added again.
            holder.mLlViewPeople.removeAllViews();

            //解析 头像列表 lastViewIcons
            if (!TextUtils.isEmpty(statesInfoBean.getLastViewIcons())) {
                // The visitor icon paths arrive as one comma-separated string; each piece becomes
                // a 15dp round avatar.
                String[] lastViewIcons = statesInfoBean.getLastViewIcons().split(",");
                for (int i = 0; i < lastViewIcons.length; i++) {
                    final ImageView iv = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(mContext, 15), SizeUtils.dp2px(mContext, 15));
                    if (i != 0) {
                        // Every avatar after the first gets a -6dp left margin, so each overlaps
                        // the previous one by 6dp of its 15dp width.
                        params.leftMargin = SizeUtils.dp2px(mContext, -6);
                    }
                    //圆形头像
                    Glide.with(mContext)
                            .load("http://images.example" + lastViewIcons[i])
                            .asBitmap()
                            .error(R.drawable.girl_default)
                            .placeholder(R.drawable.girl_default)
                            .centerCrop()
                            .override(SizeUtils.dp2px(mContext, 15), SizeUtils.dp2px(mContext, 15))
                            .into(new BitmapImageViewTarget(iv) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(
                                            mContext.getResources(),
                                            resource
                                    );
                                    circularBitmapDrawable.setCircular(true);
                                    iv.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                    holder.mLlViewPeople.addView(iv, params);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero items when no list has been set, so the RecyclerView shows nothing.
        return mStatesInfoBeanList == null ? 0 : mStatesInfoBeanList.size();
    }

    /**
     * Only stores the reference and does not notify the RecyclerView, so the caller must trigger a
     * refresh after setting or changing the list.
     */
    public void setStatesInfoBeanList(List<StatesInfoBean> statesInfoBeanList) {
        mStatesInfoBeanList = statesInfoBeanList;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        mOnLongClickListener = onLongClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_user_icon)
        ImageView mIvUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;
        @Bind(R.id.tv_vp)
        TextView mTvVp;

        @Bind(R.id.ll_photo_container)
        LinearLayout mLlPhotoContainer;
        @Bind(R.id.tv_tip)
        TextView mTvTip;

        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.tv_dest)
        TextView mTvDest;
        @Bind(R.id.tv_publish_time)
        TextView mTvPublishTime;
        @Bind(R.id.iv_ellipsis)
        ImageView mIvEllipsis;
        @Bind(R.id.tv_look_num)
        TextView mTvLookNum;

        @Bind(R.id.tv_comment_num)
        TextView mTvCommentNum;
        @Bind(R.id.iv_comment)
        ImageView mIvComment;
        @Bind(R.id.tv_praise_num)
        TextView mTvPraiseNum;
        @Bind(R.id.iv_praise)
        ImageView mIvPraise;
        @Bind(R.id.ll_view_people)
        LinearLayout mLlViewPeople;
        @Bind(R.id.iv_mark)
        ImageView mIvMark;
        @Bind(R.id.iv_vip)
        ImageView mIvVip;
        @Bind(R.id.tv_tags)
        TextView mTvTags;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One callback interface serves three events: long press by adapter position, avatar tap with
     * author id and expert flag, and item tap with post, author and distance ids.
     */
    public interface OnLongClickListener {
        //长按
        void onLongClick(View view, int position);

        //点击头像 查看个人信息
        void onClickUserIcon(View view, int shopId, boolean isDaren);

        //点击进入动态详情
        void onClickItem(View view, int dateId, int shopId, int distanceId);
    }
}
