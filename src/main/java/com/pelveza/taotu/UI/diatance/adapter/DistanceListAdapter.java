/*
 * Shows a RecyclerView of articles, optionally preceded by a header strip of article categories
 * and a tip row. The header sits at position 0 when the category list is non-empty, the tip
 * follows when isShowTip is set, and one body row per Article comes after them. getItemViewType,
 * getItemCount and getRealPosition must all agree on that order to map adapter positions to
 * indices in data. The setters only store values, so the list changes on screen only after the
 * caller notifies the adapter. Body rows load their images through Glide, and tapping a category
 * card opens DistanceListActivity for that category.
 */
package com.pelveza.taotu.UI.diatance.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.pelveza.taotu.UI.diatance.activity.DistanceListActivity;
import com.pelveza.taotu.UI.diatance.bean.Article;
import com.pelveza.taotu.bean.ArticleCat;
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.SizeUtils;

import java.util.List;

public class DistanceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds; TYPE_COMMENT is the per-article body row.
     */
    private final int TYPE_HEAD = 1;
    private final int TYPE_COMMENT = 2;
    private final int TYPE_TIP = 3;

    /**
     * position is the index into data, not the adapter position, because initBodyData passes the
     * already-shifted index.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    List<Article> data;
    OnItemClickListener listener;
    List<ArticleCat> mArticleCatsList;
    boolean isShowTip=false;
    /**
     * Set in onCreateViewHolder and used by every bind method; RecyclerView creates a holder
     * before binding it, so it is set by then.
     */
    Context mContext;

    /**
     * Example: with categories and the tip, 0 is the head, 1 is the tip and 2 onward are bodies.
     * Without categories but with the tip, 0 is the tip and 1 onward are bodies.
     */
    @Override
    public int getItemViewType(int position) {
        if (mArticleCatsList == null || mArticleCatsList.size() <= 0) {
            if (position == 0 && isShowTip) {
                return TYPE_TIP;
            }
        } else {
            if (position == 0) {
                return TYPE_HEAD;
            } else if (position == 1 && isShowTip) {
                return TYPE_TIP;
            }
        }

        return TYPE_COMMENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_COMMENT) {
            View comment = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_article_details, parent, false);

            holder = new BodyViewHolder(comment);
        } else if (viewType == TYPE_HEAD) {
            View head = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_article_head, parent, false);
            holder = new HeadViewHolder(head);
        } else if (viewType == TYPE_TIP) {
            View tip = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_article_tip, parent, false);
            holder = new TipViewHolder(tip);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position instead of read from the holder, so the cast
        // below relies on getItemViewType returning the same answer it gave at creation.
        switch (getItemViewType(position)) {
            case TYPE_COMMENT:
                BodyViewHolder bodyHolder = (BodyViewHolder) holder;
                initBodyData(bodyHolder, position);
                break;
            case TYPE_HEAD:
                HeadViewHolder headHolder = (HeadViewHolder) holder;
                initHeadData(headHolder, position);
                break;
            case TYPE_TIP:
                TipViewHolder tipHolder= (TipViewHolder) holder;
                // The tip is hidden only when data is null; an empty list still shows it.
                if(data==null){
                    tipHolder.mLlRoot.setVisibility(View.GONE);
                }else {
                    tipHolder.mLlRoot.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    /**
     * Rebuilds the category strip on every bind, one 128x170dp card with a 12dp left margin per
     * category.
     */
    private void initHeadData(HeadViewHolder holder, int position) {
        if (mArticleCatsList != null) {
            // A recycled header keeps its old cards, so without clearing them each bind would add
            // duplicates.
            holder.mLlArticle.removeAllViews();
            if (mArticleCatsList != null) {
                for (int i = 0; i < mArticleCatsList.size(); i++) {

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(mContext, 128), SizeUtils.dp2px(mContext, 170));
                    params.leftMargin = SizeUtils.dp2px(mContext, 12);
                    final View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_view_pager_article_cat, holder.mLlArticle, false);
                    // The click handler reads the list when tapped, so it sees whatever
                    // mArticleCatsList holds at that moment.
                    final int finalI = i;
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent art = new Intent(mContext, DistanceListActivity.class);
                            art.putExtra("articleCatId", mArticleCatsList.get(finalI).getId());
                            art.putExtra("name", (mArticleCatsList.get(finalI)).getName());
                            mContext.startActivity(art);
                        }
                    });


                    ArticleCat artCat = mArticleCatsList.get(i);
                    ImageView mIvBg = (ImageView) itemView.findViewById(R.id.iv_bg);
                    Glide.with(mContext).load("http://images.example" + artCat.getImageUrl()).error(R.drawable.index_default).into(mIvBg);
                    TextView mTvCountry = (TextView) itemView.findViewById(R.id.tv_country);
                    mTvCountry.setText(artCat.getName());
                    TextView mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
                    mTvNum.setText(artCat.getNumber() + "条线路");
                    TextView mTvUseNum = (TextView) itemView.findViewById(R.id.tv_useNum);
                    mTvUseNum.setText(artCat.getUserNumber() + "人\n在此发出拼游");
                    ImageView iv_hot= (ImageView) itemView.findViewById(R.id.iv_hot);

                    // Only the value 1 shows the hot badge.
                    if(artCat.getHot()==1) {
                        iv_hot.setVisibility(View.VISIBLE);
                    }else{
                        iv_hot.setVisibility(View.GONE);
                    }

                    holder.mLlArticle.addView(itemView, params);

                }
            }
        }
    }

    /**
     * Maps pos to a data index, fills the texts, icons and tags, and sizes the background image to
     * the screen width while keeping the image's aspect ratio.
     */
    private void initBodyData(BodyViewHolder holder, int pos) {
        int position=getRealPosition(pos);
        Article article = data.get(position);
        // A recycled holder may still have requests running for its previous article. Clearing
        // both the size probe and the image view stops a late bitmap from the old article from
        // landing in this row.
        if (holder.mSizeTarget != null) {
            Glide.clear(holder.mSizeTarget);
        }
        Glide.clear(holder.mIvBg);
        // The Integer.MIN_VALUE size is Glide's original-size marker, so the first load yields the
        // full bitmap only to read its dimensions. The request is kept so the next bind can cancel
        // it.
        holder.mSizeTarget = Glide.with(mContext).load("http://images.example" + article.getIconImg()).asBitmap().error(R.drawable.index_default).placeholder(R.drawable.index_default).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                int imageWidth = resource.getWidth();
                int imageHeight = resource.getHeight();

                int[] screen = TaoTuApplication.getInstance(mContext).getScreenSize();
                int screenWidth = (screen[0]);
                int width = screenWidth - SizeUtils.dp2px(mContext, 24);
                // Example: screen width 1080px at density 3 makes width 1080-72=1008; an 800x600
                // image gives height 1008*600/800=756. Integer division drops the remainder.
                int height = width * imageHeight / imageWidth;

                RelativeLayout.LayoutParams para;
                para = new RelativeLayout.LayoutParams(width, height);
                holder.mIvBg.setLayoutParams(para);
                holder.mIvBg.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The second load draws the same image, cropped to exactly the computed width and
                // height.
                Glide.with(mContext).load("http://images.example" + article.getIconImg()).override(width, height).centerCrop().error(R.drawable.index_default).placeholder(R.drawable.index_default).into(holder.mIvBg);
            }
        });
        holder.mTvTitle.setText(article.getTitle());
        holder.mTvUserName.setText(article.getShopUserName());
        holder.mTvUserLevel.setText("LV" + article.getLevel());
        String sexDes = article.getSexDes();
        holder.mTvGender.setText(sexDes);
        // Only the two gender symbols get a background colour.
        if ("♂".equals(sexDes)) {
            holder.mTvGender.setBackgroundColor(mContext.getResources().getColor(R.color.boy));
        } else if ("♀".equals(sexDes)) {
            holder.mTvGender.setBackgroundColor(mContext.getResources().getColor(R.color.gril));
        }
        // The placeholder and error drawable are the boy default only for the male symbol and the
        // girl default for every other value. setResource wraps the loaded bitmap in a circular
        // drawable instead of showing it square.
        Glide.with(mContext).load("http://images.example" + article.getUserImg()).asBitmap().placeholder(("♂".equals(sexDes) ? R.drawable.boy_default : R.drawable.girl_default)).error("♂".equals(sexDes) ? R.drawable.boy_default : R.drawable.girl_default).centerCrop().into(new BitmapImageViewTarget(holder.mCivUserIcon) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                holder.mCivUserIcon.setImageDrawable(circularBitmapDrawable);
            }
        });
        int praiseFlag = article.getZanFlag();
        // Both branches set an icon so a recycled row never keeps the previous article's state;
        // only 1 counts as active.
        if (1 == praiseFlag) {
            holder.mIvPraise.setImageResource(R.drawable.list_zan_active);
        } else {
            holder.mIvPraise.setImageResource(R.drawable.list_zan_normal);
        }

        int isAbout = article.getIsAbout();
        if (1 == isAbout) {
            holder.mIvArtCollect.setImageResource(R.drawable.list_collect_active);
        } else {
            holder.mIvArtCollect.setImageResource(R.drawable.list_collect_normal);
        }

        // Concatenating with an empty string hands setText text. A bare int would instead be read
        // as a string resource id.
        holder.mTvPraiseNum.setText("" + article.getZan()); //点赞人数
        holder.mTvArtCommentNum.setText("" + article.getArticleComments());//评论
        holder.mTvArtCollectNum.setText("" + article.getCollectNum());
        holder.mTvShareNum.setText("" + article.getForwardTimes());
        holder.mTvNum.setText("" + article.getDistanceCount());

        List<DefinedTag> perTag = article.getPerTag();
        // The old tags are removed first because a recycled row keeps the tags of the previous
        // article.
        holder.mLlTag.removeAllViews();
        if (perTag != null && perTag.size() != 0) {
            for (int i = 0; i < perTag.size(); i++) {
                TextView tv = new TextView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.leftMargin = SizeUtils.dp2px(mContext, 6);
                tv.setText(perTag.get(i).getArrName());
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(SizeUtils.dp2px(mContext, 2), 0, SizeUtils.dp2px(mContext, 2), 0);

                // This plain float overload is in sp; the text stays on a single line, ellipsized
                // at its end.
                tv.setTextSize(8);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setSingleLine(true);

                tv.setTextColor(mContext.getResources().getColor(R.color.white));
                tv.setBackgroundColor(mContext.getResources().getColor(R.color.tag_bg));

                holder.mLlTag.addView(tv, params);
            }
        }
        // The listener is attached only if it was set before this bind; a listener set later takes
        // effect when rows are rebound.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, position);
                }
            });
        }


    }

    /**
     * Subtracts the rows that come before the articles. Example: with categories and the tip, pos
     * 2 gives 0; with categories only, pos 1 gives 0; with the tip only, pos 1 gives 0; with
     * neither, pos is returned unchanged.
     */
    private int getRealPosition(int pos) {
        if(mArticleCatsList==null || mArticleCatsList.isEmpty()){
           if(isShowTip){
               pos=pos-1;
           }
        }else{
            if(isShowTip){
                pos=pos-2;
            }else{
                pos=pos-1;
            }
        }
        return pos;
    }

    /**
     * Counts one row per article, plus 1 for the header when categories exist (even if data is
     * null), plus 1 for the tip. Example: 5 articles, 3 categories and the tip give 7.
     */
    @Override
    public int getItemCount() {
        int count =0;
        if(data==null){
            if(mArticleCatsList==null || mArticleCatsList.isEmpty()){
                count=0;
            }else{
                count=1;
            }
        }else{
            if(mArticleCatsList==null || mArticleCatsList.isEmpty()){
                count=data.size();
            }else{
                count=1+data.size();
            }
        }
        if(isShowTip){
            count+=1;
        }

        return count;
    }


    /**
     * The view fields are filled by ButterKnife.bind in the constructor.
     */
    public class BodyViewHolder extends RecyclerView.ViewHolder {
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
        /**
         * The pending size-probe request from the last bind, kept so the next bind can cancel it.
         */
        SimpleTarget<Bitmap> mSizeTarget;

        public BodyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * mLlArticle is the container initHeadData fills with category cards.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_article)
        LinearLayout mLlArticle;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds only the root, whose visibility follows whether data is null.
     */
    public class TipViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_root)
        LinearLayout mLlRoot;

        public TipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<Article> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself, so getData returns that same list and later changes to it
     * show up on the next bind.
     */
    public void setData(List<Article> data) {
        this.data = data;
    }


    public void setArticleCatsList(List<ArticleCat> articleCatsList) {
        mArticleCatsList = articleCatsList;
    }

    /**
     * Changes the row layout: the articles shift down one position, which getRealPosition accounts
     * for.
     */
    public void setShowTip(boolean showTip) {
        isShowTip = showTip;
    }
}
