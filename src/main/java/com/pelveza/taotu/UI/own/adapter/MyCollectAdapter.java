/*
 * Feeds a RecyclerView with the user's collected items, showing either route entries or articles
 * depending on a mode flag. Callers store the lists and the flag through the setters, and
 * getItemCount and onBindViewHolder then read whichever list the flag selects. One row layout
 * holds both forms, and binding hides the form not in use. Article rows load their cover in two
 * Glide passes, first to learn the bitmap's proportions and then to fill a view sized from them,
 * and they use the row view's tag to drop late results.
 */
package com.pelveza.taotu.UI.own.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.diatance.bean.Article;
import com.pelveza.taotu.UI.own.bean.OwnCollectDistance;
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.util.SizeUtils;

import java.util.List;

/**
 * 我收藏的游记adapter
 */
public class MyCollectAdapter extends RecyclerView.Adapter<MyCollectAdapter.MyViewHolder> {
    /**
     * Read only when a holder is created, so it must be set before rows are laid out; holders made
     * earlier keep whatever listener they were given.
     */
    public MyItemClickListener mItemClickListener;
    /**
     * Taken from the parent in onCreateViewHolder and used by every bind and image callback, so
     * binding depends on this adapter having created a holder first.
     */
    Context mContext;
    List<Article> mArticleList;
    List<OwnCollectDistance> mCollectDistanceList;
    boolean isShowDistance;

    /**
     * The setters only store the reference and none of them notifies the RecyclerView, so the
     * caller must request a refresh after changing the data or the mode.
     */
    public void setArticleList(List<Article> articleList) {
        mArticleList = articleList;
    }

    public void setCollectDistanceList(List<OwnCollectDistance> collectDistanceList) {
        mCollectDistanceList = collectDistanceList;
    }

    /**
     * true makes mCollectDistanceList the data source and false makes mArticleList the source; the
     * flag decides both the row count and how each row is bound.
     */
    public void setShowDistance(boolean showDistance) {
        isShowDistance = showDistance;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_recycler_view_my_collect, parent, false);
        return new MyViewHolder(itemView, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (isShowDistance) {
            // Clearing the tag means a pending cover callback from an earlier article binding of
            // this holder sees a mismatch and returns without resizing mIvBg.
            holder.itemView.setTag(null);
            OwnCollectDistance mCollectDistance = mCollectDistanceList.get(position);
            // If the entry, its like or its route is null, both parts are hidden so a recycled
            // holder does not keep the views of the row it showed before.
            if (mCollectDistance != null && mCollectDistance.getDistanceLike() != null
                    && mCollectDistance.getDistanceLike().getDistance() != null) {
                holder.mRlArticle.setVisibility(View.GONE);
                holder.mRlDistance.setVisibility(View.VISIBLE);
                holder.mTvDest.setText(mCollectDistance.getDistanceLike().getDistance().getGoalWay());
                holder.mTvDate.setText(DateUtils.formatDate(mCollectDistance.getDistanceLike().getCreateTime()));
                // The concatenation turns each count into text, so setText receives a string and
                // not a number that it would treat as a resource id.
                holder.mTvCollectNum.setText(mCollectDistance.getAboutNum() + "");
                holder.mTvCommentNum.setText(mCollectDistance.getCommentNum() + "");
            } else {
                holder.mRlArticle.setVisibility(View.GONE);
                holder.mRlDistance.setVisibility(View.GONE);
            }
        } else {
            final Article article = mArticleList.get(position);
            // The article is kept as the row's tag so the asynchronous cover callback below can
            // tell whether the holder still shows this article.
            holder.itemView.setTag(article);
            holder.mRlDistance.setVisibility(View.GONE);
            holder.mRlArticle.setVisibility(View.VISIBLE);
            // The first load asks for the bitmap at its original size (Glide reads
            // Integer.MIN_VALUE as that request) so that its real width and height can be read.
            Glide.with(mContext).load("http://images.example" + article.getIconImg()).asBitmap().into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // This is an identity check. If the holder was rebound to another article or
                    // to a route entry while the bitmap loaded, the callback stops here and leaves
                    // the newer binding alone.
                    if (holder.itemView.getTag() != article) {
                        return;
                    }
                    int imageWidth = resource.getWidth();
                    int imageHeight = resource.getHeight();
                    int screenWidth = TaoTuApplication.getInstance(mContext).getScreenSize()[0];
                    // The width is the screen width minus 24 dp, and the height keeps the image's
                    // aspect ratio, with the multiplication done before the integer division.
                    // Example: a 1080 px screen where dp2px returns 72 gives a width of 1008, so
                    // an 800 x 600 image gets a height of 1008 * 600 / 800 = 756.
                    int width = screenWidth - SizeUtils.dp2px(mContext, 24);
                    int height = width * imageHeight / imageWidth;
                    ImageView img = new ImageView(mContext);
                    RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(width, height);
                    holder.mIvBg.setLayoutParams(para);
                    holder.mIvBg.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The second load fetches the same address again at exactly the computed size
                    // into mIvBg, and shows index_default if that load fails.
                    Glide.with(mContext).load("http://images.example" + article.getIconImg()).override(width, height)
                            .error(R.drawable.index_default).into(holder.mIvBg);
                }
            });

            holder.mTvTitle.setText(article.getTitle());
            holder.mTvUserName.setText(article.getShopUserName());

            holder.mTvUserLevel.setText("LV" + article.getLevel());

            // Only the two gender symbols change the background colour; any other value leaves the
            // background as it was.
            String sexDes = article.getSexDes();
            holder.mTvGender.setText(sexDes);
            if ("\u2642".equals(sexDes)) {
                holder.mTvGender.setBackgroundColor(mContext.getResources().getColor(R.color.boy));
            } else if ("\u2640".equals(sexDes)) {
                holder.mTvGender.setBackgroundColor(mContext.getResources().getColor(R.color.gril));
            }

            // The placeholder and error image follow the gender symbol: the male symbol picks
            // boy_default, and every other value, null included, picks girl_default.
            Glide.with(mContext).load("http://images.example" + article.getUserImg()).asBitmap()
                    .placeholder("\u2642".equals(sexDes) ?
                            R.drawable.boy_default : R.drawable.girl_default)
                    .error("\u2642".equals(sexDes) ?
                            R.drawable.boy_default : R.drawable.girl_default)
                    .centerCrop().into(new BitmapImageViewTarget(holder.mCivUserIcon) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    holder.mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                }
            });
            int praiseFlag = article.getZanFlag();
            // Only a flag of exactly 1 shows the active praise icon. Both branches set an icon, so
            // a recycled row never keeps the earlier state.
            if (1 == praiseFlag) {
                holder.mIvPraise.setImageResource(R.drawable.list_zan_active);
            } else {
                holder.mIvPraise.setImageResource(R.drawable.list_zan_normal);
            }
            holder.mTvPraiseNum.setText(article.getZan() + "");
            holder.mTvArtCommentNum.setText(article.getArticleComments() + "");
            holder.mTvArtCollectNum.setText(article.getCollectNum() + "");
            holder.mTvShareNum.setText(article.getForwardTimes() + "");
            holder.mTvNum.setText(article.getDistanceCount() + "");
            List<DefinedTag> perTag = article.getPerTag();
            // Old tag views are removed first because the holder may be recycled from a row with
            // other tags; a null or empty list leaves the container empty.
            holder.mLlTag.removeAllViews();
            if (perTag != null && perTag.size() != 0) {
                for (int i = 0; i < perTag.size(); i++) {
                    TextView tv = new TextView(mContext);
                    // Each tag is a TextView that wraps its text and fills the container's height,
                    // sits 8 dp after the previous tag, and has 4 dp side padding and 8 sp white
                    // text on tag_bg.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.leftMargin = SizeUtils.dp2px(mContext, 8);
                    tv.setText(perTag.get(i).getArrName());
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(SizeUtils.dp2px(mContext, 4), 0, SizeUtils.dp2px(mContext, 4), 0);
                    tv.setTextSize(8);
                    tv.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv.setBackgroundColor(mContext.getResources().getColor(R.color.tag_bg));
                    holder.mLlTag.addView(tv, params);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the list the mode flag picks, and an unset list counts as zero rows, so bind
        // is never asked for an entry of a null list.
        int i = 0;
        if (isShowDistance) {
            if (mCollectDistanceList != null) {
                i = mCollectDistanceList.size();
            }
        } else {
            if (mArticleList != null) {
                i = mArticleList.size();
            }
        }
        return i;
    }

    //define interface
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MyItemClickListener mItemClickListener;
        @Bind(R.id.tv_user_level)
        TextView mTvUserLevel;       // 用户等级
        @Bind(R.id.iv_bg)
        ImageView mIvBg;        // 背景
        @Bind(R.id.tv_title)
        TextView mTvTitle;       // 标题
        @Bind(R.id.tv_num)
        TextView mTvNum;         // 目的地个数
        @Bind(R.id.tv_share_num)
        TextView mTvShareNum;    // 分享数
        @Bind(R.id.iv_share)
        ImageView mIvShare;      // 分享
        @Bind(R.id.tv_art_collect_num)
        TextView mTvArtCollectNum;    // 收藏
        @Bind(R.id.iv_art_collect)
        ImageView mIvArtCollect;  // 游记收藏键
        @Bind(R.id.tv_praise_num)
        TextView mTvPraiseNum;   // 赞数
        @Bind(R.id.iv_praise)
        ImageView mIvPraise;     // 赞键
        @Bind(R.id.tv_art_comment_num)
        TextView mTvArtCommentNum;    // 评论数
        @Bind(R.id.iv_art_comment)
        ImageView mIvArtComment;  // 评论键
        @Bind(R.id.civ_user_icon)
        ImageView mCivUserIcon;     // 头像
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;    // 用户昵称
        @Bind(R.id.tv_gender)
        TextView mTvGender;       // 性别
        @Bind(R.id.ll_tag)
        LinearLayout mLlTag;       // 标签容器
        @Bind(R.id.tv_dest)
        TextView mTvDest;        // 目的地
        @Bind(R.id.tv_date)
        TextView mTvDate;        // 日期
        @Bind(R.id.tv_comment_num)
        TextView mTvCommentNum;  // 评论数
        @Bind(R.id.iv_comment)
        ImageView mIvComment;    // 评论键
        @Bind(R.id.tv_collect_num)
        TextView mTvCollectNum;  // 收藏数
        @Bind(R.id.iv_collect)
        ImageView mIvCollect;    // 收藏键
        @Bind(R.id.rl_distance)
        RelativeLayout mRlDistance;
        @Bind(R.id.rl_article)
        RelativeLayout mRlArticle;

        public MyViewHolder(View itemView, MyItemClickListener itemClickListener) {
            super(itemView);
            // Fills the @Bind fields through MyCollectAdapter$MyViewHolder$$ViewBinder, so those
            // fields are set before the holder is ever bound.
            ButterKnife.bind(this, itemView);
            mItemClickListener = itemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getPosition reports the holder's position at click time, which can differ from
                // the position it was bound with.
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }


}
