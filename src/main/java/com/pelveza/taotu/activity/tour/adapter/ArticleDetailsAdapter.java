/*
 * Binds a list of articles to cards, each showing a background image, the title, author details, a
 * gender badge, a circular avatar, like and collect state, counts and tag chips. The background
 * image is loaded twice: first as a bitmap at its own size to read its aspect ratio, then into
 * mIvBg at a width that fits the screen and a height that keeps that ratio. mContext is taken from
 * the parent when a holder is created, and it is then used both at bind time and in the image
 * callbacks. A tap on a row is passed to the listener with the position the row was bound at.
 */
package com.pelveza.taotu.activity.tour.adapter;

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
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.SizeUtils;

import java.util.List;

public class ArticleDetailsAdapter extends RecyclerView.Adapter<ArticleDetailsAdapter.MyViewHolder> {
    /**
     * May be null; getItemCount then reports no rows. setData only swaps the reference, so the
     * caller must refresh the adapter afterwards.
     */
    List<Article> data;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Read at bind time, so rows bound before setListener keep no click handler until they are
     * bound again.
     */
    OnItemClickListener listener;
    Context mContext;

    public List<Article> getData() {
        return data;
    }

    public void setData(List<Article> data) {
        this.data = data;
    }

    public ArticleDetailsAdapter(List<Article> data) {
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_article_details, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // position indexes straight into data, so data must still hold at least position + 1
        // items.
        final Article article = data.get(position);
        // 按原图比例计算背景图尺寸
        Glide.with(mContext).load("http://img.example" + article.getIconImg())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Skip if the holder has since been rebound to another item.
                        if (holder.getAdapterPosition() != position) {
                            return;
                        }
                        // The raw size is only used for its ratio; the bitmap itself is not shown.
                        int imageWidth = resource.getWidth();
                        int imageHeight = resource.getHeight();

                        int screenWidth = TaoTuApplication.getInstance(mContext).getScreenSize()[0];
                        int width = screenWidth - SizeUtils.dp2px(mContext, 24f);
                        // For example, a 1080px screen at density 3 gives a width of 1080 - 72 =
                        // 1008. An 800x600 image then gives a height of 1008 * 600 / 800 = 756.
                        int height = width * imageHeight / imageWidth;

                        ImageView img = new ImageView(mContext);
                        RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(width, height);
                        holder.mIvBg.setLayoutParams(para);
                        holder.mIvBg.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The second load is overridden to the computed size, so FIT_XY fills the
                        // view without distorting the image; index_default is shown if the load
                        // fails.
                        Glide.with(mContext)
                                .load("http://img.example" + article.getIconImg())
                                .override(width, height)
                                .error(R.drawable.index_default)
                                .into(holder.mIvBg);
                    }
                });
        //文章标题
        holder.mTvTitle.setText(article.getTitle());
        //作者昵称
        holder.mTvUserName.setText(article.getShopUserName());
        //作者等级
        holder.mTvUserLevel.setText("LV" + article.getLevel());
        //作者性别
        String sexDes = article.getSexDes();
        holder.mTvGender.setText(sexDes);
        // Any value other than the two symbols leaves the badge background as it was.
        if ("♂".equals(sexDes)) {
            holder.mTvGender.setBackgroundColor(mContext.getResources().getColor(R.color.boy));
        } else if ("♀".equals(sexDes)) {
            holder.mTvGender.setBackgroundColor(mContext.getResources().getColor(R.color.gril));
        }

        //用户头像
        Glide.with(mContext).load("http://img.example" + article.getUserImg()).asBitmap()
                .placeholder("♂".equals(sexDes) ? R.drawable.boy_default : R.drawable.girl_default)
                .error("♂".equals(sexDes) ? R.drawable.boy_default : R.drawable.girl_default)
                .centerCrop().into(new BitmapImageViewTarget(holder.mCivUserIcon) {
            @Override
            protected void setResource(Bitmap resource) {
                // Wraps the cropped bitmap in a circular drawable instead of setting it directly,
                // so the avatar shows as a circle.
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                holder.mCivUserIcon.setImageDrawable(circularBitmapDrawable);
            }
        });
        //点赞状态
        int praiseFlag = article.getZanFlag();
        // Only 1 counts as liked; every other value shows the normal icon.
        if (1 == praiseFlag) {
            holder.mIvPraise.setImageResource(R.drawable.list_zan_active);
        } else {
            holder.mIvPraise.setImageResource(R.drawable.list_zan_normal);
        }
        //收藏状态
        int isAbout = article.getIsAbout();
        if (1 == isAbout) {
            holder.mIvArtCollect.setImageResource(R.drawable.list_collect_active);
        } else {
            holder.mIvArtCollect.setImageResource(R.drawable.list_collect_normal);
        }
        //点赞数量
        holder.mTvPraiseNum.setText("" + article.getZan());
        //评论数量
        holder.mTvArtCommentNum.setText("" + article.getArticleComments());
        //收藏数量
        holder.mTvArtCollectNum.setText("" + article.getCollectNum());
        //分享次数
        holder.mTvShareNum.setText("" + article.getForwardTimes());
        //距离数
        holder.mTvNum.setText("" + article.getDistanceCount());
        //添加标签
        List<DefinedTag> perTag = article.getPerTag();
        // Clears the chips left by the previous item, because recycled rows would otherwise keep
        // adding tags.
        holder.mLlTag.removeAllViews();
        if (perTag != null && perTag.size() != 0) {
            for (int i = 0; i < perTag.size(); i++) {
                // Each tag becomes a TextView with an 8dp left margin, 4dp side padding and 8sp
                // white text on the tag background color.
                TextView tv = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.leftMargin = SizeUtils.dp2px(mContext, 8f);
                tv.setText(perTag.get(i).getArrName());
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(SizeUtils.dp2px(mContext, 4f), 0, SizeUtils.dp2px(mContext, 4f), 0);
                tv.setTextSize(8);
                tv.setTextColor(mContext.getResources().getColor(R.color.white));
                tv.setBackgroundColor(mContext.getResources().getColor(R.color.tag_bg));
                holder.mLlTag.addView(tv, params);
            }
        }
        if (listener != null)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured when this row was bound.
                    listener.onClick(v, position);
                }
            });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_bg)
        ImageView mIvBg;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_share_num)
        TextView mTvShareNum;
        @Bind(R.id.iv_share)
        ImageView mIvShare;
        @Bind(R.id.tv_art_collect_num)
        TextView mTvArtCollectNum;
        @Bind(R.id.iv_art_collect)
        ImageView mIvArtCollect;
        @Bind(R.id.tv_praise_num)
        TextView mTvPraiseNum;
        @Bind(R.id.iv_praise)
        ImageView mIvPraise;
        @Bind(R.id.tv_art_comment_num)
        TextView mTvArtCommentNum;
        @Bind(R.id.iv_art_comment)
        ImageView mIvArtComment;
        @Bind(R.id.civ_user_icon)
        ImageView mCivUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;
        @Bind(R.id.tv_user_level)
        TextView mTvUserLevel;
        @Bind(R.id.tv_gender)
        TextView mTvGender;
        @Bind(R.id.ll_tag)
        LinearLayout mLlTag;
        @Bind(R.id.tv_num)
        TextView mTvNum;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the matching ViewBinder; any missing id throws here,
            // when the holder is created.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Receives the tapped row view and its bound position.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
