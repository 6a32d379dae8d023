/*
 * Shows a question's replies in a RecyclerView, each row with the replier's circular avatar, name,
 * date, counts, like state, any reward earned and a nested list of sub-replies. Reply content may
 * hold inline image markers. onBindViewHolder splits the text around them and, through addTextView
 * and addImageView, rebuilds the content area as text and image views in marker order, pairing the
 * n-th marker with the n-th picture. Avatar taps open a person-details screen and image taps open
 * a full-screen gallery, while row and reply-details taps go to the listener from
 * setOnClickReplyItemListener. Binding relies on the context recorded in onCreateViewHolder.
 */
package com.pelveza.taotu.UI.question.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.photo.FullScreenImageGalleryActivity;
import com.pelveza.taotu.UI.question.bean.QuestionReplyBean;
import com.pelveza.taotu.UI.states.bean.ImageInfoBean;
import com.pelveza.taotu.UI.tour.activity.PersonDetailsInfoActivity;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.SizeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class QuestionReplyAdapter extends RecyclerView.Adapter<QuestionReplyAdapter.MyViewHolder> {
    List<QuestionReplyBean> mQuestionReplyBeanList ;
    /**
     * This context is taken from the parent in onCreateViewHolder. Binding, the click handlers and
     * both add helpers then use it to inflate views, load images and start activities.
     */
    Context mContext;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_question_reply, parent, false);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final QuestionReplyBean mQuestionReplyBean = mQuestionReplyBeanList.get(position);
        int gender = mQuestionReplyBean.getGender();
        // The avatar URL is a fixed host prefix plus the user's image path. Gender 1 selects the
        // boy default for placeholder and error, and any other value selects the girl default.
        Glide.with(mContext).load("http://img.example" + mQuestionReplyBean.getUserImg()).asBitmap().placeholder(gender==1?R.drawable.boy_default:R.drawable.girl_default).error(gender==1?R.drawable.boy_default:R.drawable.girl_default).centerCrop().into(new BitmapImageViewTarget(holder.mIvUserIcon) {
            @Override
            protected void setResource(Bitmap resource) {

                // Overriding setResource wraps the loaded bitmap in a circular drawable, so the
                // avatar shows as a circle instead of the plain center-cropped square.
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                holder.mIvUserIcon.setImageDrawable(circularBitmapDrawable);
            }
        });
        holder.mIvUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent personDetails = new Intent(mContext, PersonDetailsInfoActivity.class);
                // The replier's user id travels under the key "shopUserId".
                personDetails.putExtra("shopUserId",mQuestionReplyBean.getUserId());
                mContext.startActivity(personDetails);
            }
        });
        boolean isLike;
        holder.mTvUserName.setText(mQuestionReplyBean.getNickName());
        holder.mTvDate.setText(mQuestionReplyBean.getCreateTime());
        holder.mTvReplyDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reaches the listener only if one is set, and it passes the position
                // captured at bind time.
                if (mOnClickReplyItemListener != null){
                    mOnClickReplyItemListener.onLookReplyDetails(v,position);
                }
            }
        });
        List<ImageInfoBean> imageInfoBeanList = mQuestionReplyBean.getPics();
        String contentTxt = mQuestionReplyBean.getContent();
        // split takes a regular expression, so the brackets are escaped. It drops trailing empty
        // pieces, so a marker at the very end adds no final piece, while a leading marker gives an
        // empty first piece.
        String regex = "\\[UIImageView\\]";
        String[] splitStr = contentTxt.split(regex);
        // Holders are recycled and the helpers only append, so the old content views are removed
        // first.
        holder.mLlContent.removeAllViews();
        if (imageInfoBeanList != null && imageInfoBeanList.size() != 0 ){
            // seek counts the text characters emitted so far, which is where the next marker sits
            // once earlier markers are stripped; index counts the markers consumed. Each marker
            // takes the picture at index, so there must be at least as many pictures as markers.
            int seek = 0 ;
            int index = 0;
            while(contentTxt.contains("[UIImageView]")){
                int start = contentTxt.indexOf("[UIImageView]");
                // Text precedes the marker when it starts past seek. For
                // "ab[UIImageView][UIImageView]cd", the first pass adds "ab" and then picture 0,
                // leaving seek at 2. The stripped text puts the second marker at 2, so only
                // picture 1 is added, and the tail "cd" is added after the loop.
                if (start > seek){
                    addTextView(splitStr[index],holder);
                    seek += splitStr[index].length();
                    addImageView(imageInfoBeanList.get(index).getIconPath(),holder);
                    index ++;
                }else if(start == seek){
                    addImageView(imageInfoBeanList.get(index).getIconPath(),holder);
                    index ++;
                }
                // Removing the handled marker makes the next indexOf land on the following one in
                // stripped coordinates, and the loop ends when none remain.
                contentTxt = contentTxt.replaceFirst("\\[UIImageView\\]","");
            }
            // The text after the last marker.
            if (contentTxt.length() > seek) {
                addTextView(contentTxt.substring(seek), holder);
            }
        }else {
            // Without pictures, the full content, markers and all, goes into a single text view
            // styled like addTextView's; mTvContent also receives the raw content.
            holder.mTvContent.setText(mQuestionReplyBean.getContent());
            TextView tv = new TextView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setTextColor(mContext.getResources().getColor(R.color.txt_color_deeper));
            tv.setTextSize(15);
            tv.setText(contentTxt);
            holder.mLlContent.addView(tv, params);
        }
        // Counts are concatenated onto an empty string because setText with a bare int would treat
        // the number as a string resource id.
        holder.mTvCommentNum.setText("" + mQuestionReplyBean.getCommentNum());
        holder.mTvRewardNum.setText(""+mQuestionReplyBean.getDasNum());
        isLike = mQuestionReplyBean.isLike();
        // The like icon is set in both branches so a recycled holder never keeps the previous
        // reply's state.
        if (isLike){
            holder.mIvPraise.setImageResource(R.drawable.pic_praise_activite);
        }else{
            holder.mIvPraise.setImageResource(R.drawable.pic_praise);
        }
        holder.mTvPraiseNum.setText("" + mQuestionReplyBean.getGoodsNum());
        //获得的奖励
        double rewardMoneyNum = mQuestionReplyBean.getRewardAmount();
        if (rewardMoneyNum != 0){
            holder.mTvRewardMoneyNum.setVisibility(View.VISIBLE);
            // The reward is rounded half-up to two places and printed as a double, so 3.456 shows
            // as "获得￥3.46奖励" while 5 shows as "5.0". A zero reward hides the label with GONE,
            // freeing its space.
            BigDecimal b = BigDecimal.valueOf(rewardMoneyNum);
            double result = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            holder.mTvRewardMoneyNum.setText("获得￥"+result+"奖励");
        }else {
            holder.mTvRewardMoneyNum.setVisibility(View.GONE);
        }
        //设置回复下面的子项
        List<QuestionReplyBean.SubReplayBean> subReplayBeanList = mQuestionReplyBean.getSubReplays();
        // A new adapter and layout manager are made on every bind so the nested list shows this
        // reply's sub-replies; fixed size is off because the list's height changes with them.
        SubReplyAdapter mSubReplyAdapter = new SubReplyAdapter();
        mSubReplyAdapter.setSubReplayBeanList(subReplayBeanList);
        holder.mRvSub.setHasFixedSize(false);
        holder.mRvSub.setLayoutManager(new LinearLayoutManager(mContext));
        holder.mRvSub.setAdapter(mSubReplyAdapter);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickReplyItemListener != null){
                    mOnClickReplyItemListener.onClickReplyItem(v,position);
                }
            }
        });
        // Only the last row hides its divider. INVISIBLE keeps the space, and both branches are
        // set because holders are recycled.
        if (position == mQuestionReplyBeanList.size()-1){
            holder.mViewLine.setVisibility(View.INVISIBLE);
        }else{
            holder.mViewLine.setVisibility(View.VISIBLE);
        }
    }
    //键值
    public static final String KEY_IMAGES = "KEY_IMAGES";
    /**
     * These are the keys under which the gallery intent carries the image path list and the
     * starting index.
     */
    public static final String KEY_POSITION = "KEY_POSITION";
    /**
     * The image view is appended at once so it keeps its place among the text views, while its
     * size and click handler are set only when the bitmap arrives. The first load, at original
     * size, serves only to learn the image's dimensions.
     */
    private void addImageView(final String iconPath, MyViewHolder holder) {
        final ImageView iv = new ImageView(mContext);
        Glide.with(mContext).load("http://img.example" + iconPath).asBitmap().placeholder(R.drawable.index_default).error(R.drawable.index_default).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                int imageWidth = resource.getWidth();
                int imageHeight = resource.getHeight();
                // Available width is the screen width minus 63dp.
                int screenWidth = TaoTuApplication.getInstance(mContext).getScreenSize()[0] - SizeUtils.dp2px(mContext, 63);

                // scale down to the available width, keeping the aspect ratio
                if (imageWidth > screenWidth) {
                    // Integer math multiplies before dividing, so with 900 px available a
                    // 1800×1200 image becomes 900×600. Images narrower than that keep their
                    // natural size and are never enlarged.
                    imageHeight = screenWidth * imageHeight / imageWidth ;
                    imageWidth = screenWidth;

                }

                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(imageWidth,imageHeight);
                para.gravity = Gravity.CENTER;
                iv.setLayoutParams(para);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery receives a list holding just this image's path, without the
                        // host prefix, and starts at position 0.
                        Intent intent = new Intent(mContext, FullScreenImageGalleryActivity.class);
                        Bundle bundle = new Bundle();
                        ArrayList<String> imagesStr = new ArrayList<String>();
                        imagesStr.add(iconPath);
                        bundle.putStringArrayList(KEY_IMAGES,imagesStr);
                        bundle.putInt(KEY_POSITION,0);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    }
                });

                // The second load puts the image into the view at the computed size with a
                // cross-fade.
                Glide.with(mContext).load("http://img.example" + iconPath).placeholder(R.drawable.index_default).error(R.drawable.index_default).override(imageWidth, imageHeight).crossFade().into(iv);
            }
        });
        holder.mLlContent.addView(iv);
    }
    /**
     * Adds one wrap-content text run in 15sp and the deeper text color, placed after any views
     * already in the content area.
     */
    private void addTextView(String txt, MyViewHolder holder) {
        TextView tv = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setTextColor(mContext.getResources().getColor(R.color.txt_color_deeper));
        tv.setTextSize(15);
        tv.setText(txt);
        holder.mLlContent.addView(tv, params);
    }

    @Override
    public int getItemCount() {
        // A list that was never set yields zero rows, so the adapter can be attached before data
        // arrives.
        return mQuestionReplyBeanList == null?0:mQuestionReplyBeanList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_user_icon)
        ImageView mIvUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.rv_sub)
        RecyclerView mRvSub;
        @Bind(R.id.view_line)
        View mViewLine;
        @Bind(R.id.tv_reward_money_num)
        TextView mTvRewardMoneyNum;
        @Bind(R.id.tv_reward_num)
        TextView mTvRewardNum;
        @Bind(R.id.tv_comment_num)
        TextView mTvCommentNum;
        @Bind(R.id.tv_praise_num)
        TextView mTvPraiseNum;
        @Bind(R.id.iv_praise)
        ImageView mIvPraise;
        @Bind(R.id.ll_content)
        LinearLayout mLlContent;
        @Bind(R.id.tv_date)
        TextView mTvDate;
        @Bind(R.id.tv_reply_details)
        TextView mTvReplyDetails;
        @Bind(R.id.ll2)
        LinearLayout mLl;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public void setQuestionReplyBeanList(List<QuestionReplyBean> questionReplyBeanList) {
        this.mQuestionReplyBeanList = questionReplyBeanList;
    }
    /**
     * onClickReplyItem fires for a tap on the whole row and onLookReplyDetails for a tap on the
     * reply-details label, both with the bound position.
     */
    public interface OnClickReplyItemListener{
        void onClickReplyItem(View v, int pos);
        void onLookReplyDetails(View v, int pos);
    }
    OnClickReplyItemListener mOnClickReplyItemListener;
    public void setOnClickReplyItemListener(OnClickReplyItemListener onClickReplyItemListener) {
        this.mOnClickReplyItemListener = onClickReplyItemListener;
    }
}
