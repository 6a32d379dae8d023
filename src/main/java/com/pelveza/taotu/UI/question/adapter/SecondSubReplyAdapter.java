/*
 * Shows one reply followed by its answers in a single RecyclerView list: position 0 is a header
 * row for the reply given to setHeadQuestionReplyBean, and later positions show entries of the
 * list given to setSubReplayBeanList, shifted by one. The header splits the reply text on
 * "[UIImageView]" tags and interleaves TextViews and ImageViews in a LinearLayout, loading each
 * image twice with Glide, once to learn its size and once scaled to fit. Each body row nests a
 * SubReplyAdapter for that reply's own answers, and a tap on a body row goes to the registered
 * OnClickItemListener. Both setters only store references, so the caller must notify the adapter
 * afterwards.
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
import android.widget.RelativeLayout;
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
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

//2级更多评论列表
public class SecondSubReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView calls before any bind, so
     * the Glide loads and view builders below can rely on it.
     */
    Context mContext;
    /**
     * Data for the header row; while it is null, binding position 0 does nothing.
     */
    QuestionReplyBean headQuestionReplyBean;
    /**
     * Replies shown at positions 1 and up; when null, the list still has one row for the header.
     */
    List<QuestionReplyBean> subReplayBeanList;
    OnClickItemListener mOnClickItemListener;
    /**
     * Extras keys read by the full-screen gallery opened from a header image: the list of image
     * paths and the index to show first.
     */
    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_POSITION = "KEY_POSITION";
    /**
     * Returned only for position 0; onCreateViewHolder treats every type other than TYPE_BODY as a
     * header.
     */
    private final int TYPE_HEAD = 1;
    private final int TYPE_BODY = 2;

    public SecondSubReplyAdapter() {

    }

    /**
     * Picks the layout by view type; any type other than TYPE_BODY gets the header layout and a
     * HeadViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        mContext = parent.getContext();
        //加载item子布局
        View itemView;
        if (viewType == TYPE_BODY) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_second_sub_reply, parent, false);
            holder = new BodyViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_second_sub_reply_head, parent, false);
            holder = new HeadViewHolder(itemView);
        }

        return holder;
    }

    /**
     * Only the first row is the header, so position 0 gives TYPE_HEAD and positions 1, 2 and on
     * give TYPE_BODY.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_BODY;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position with the same rule used to create the holder,
        // so the casts below match the holder's class.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_HEAD:
                // With no header data the holder is left unchanged, so a recycled header keeps
                // what it showed before.
                if (headQuestionReplyBean == null) break;
                final HeadViewHolder head = (HeadViewHolder) holder;
                //绑定数据





                try {
                    // Keeps the text before the first space, for example "A B" gives "A"; if
                    // getCreateTime returns null the exception is caught and the time view keeps
                    // its previous text.
                    String time = headQuestionReplyBean.getCreateTime().split(" ")[0];
                    head.mTvTime.setText(time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //性别
                int gender = headQuestionReplyBean.getGender();
                //加载头像：圆形
                Glide.with(mContext)
                        .load("http://cdn.example" + headQuestionReplyBean.getUserImg())
                        .asBitmap()
                        .placeholder(  gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                        .error( gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                        .centerCrop()
                        .into(new BitmapImageViewTarget(head.mIvUserIcon) {
                            // Glide loads the avatar path, appended to a fixed base address, as a
                            // center-cropped bitmap, using the boy placeholder when gender is 1
                            // and the girl one otherwise; this override wraps the bitmap in a
                            // circular RoundedBitmapDrawable so the icon is drawn round.
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                head.mIvUserIcon.setImageDrawable(circularBitmapDrawable);
                            }
                        });

                head.mTvUserName.setText(headQuestionReplyBean.getNickName());


                //拿到全部数据：图片+文字
                List<ImageInfoBean> imageInfoBeanList = headQuestionReplyBean.getPics();
                String contentTxt = headQuestionReplyBean.getContent();
                // The brackets are escaped because they are regex metacharacters; split and
                // replaceFirst take this pattern, while contains and indexOf below search for the
                // literal tag. split drops trailing empty pieces, so content ending in a tag
                // yields no empty last piece.
                String regex = "\\[UIImageView\\]";
                //根据regex把contentTxt分割
                String[] splitStr = contentTxt.split(regex);

                // length counts the text characters already added and index counts the pieces
                // consumed, which is also the number of the next image; together they track where
                // the next tag sits in the tag-free text.
                int length = 0;
                int index = 0;
                // Clears the views of an earlier bind of this recycled holder; without it every
                // rebind would append another copy of the content.
                head.mLlContent.removeAllViews();
                //贴布局
                if (imageInfoBeanList != null && imageInfoBeanList.size() != 0) {
                    // Trace "ab[UIImageView]cd[UIImageView]" with two pics: splitStr is
                    // ["ab","cd"]; the first tag is at 2 > 0, so "ab" and pic 0 are added and
                    // length becomes 2; the text is then "abcd[UIImageView]", the tag is at 4 > 2,
                    // so "cd" and pic 1 follow and length becomes 4.
                    while (contentTxt.contains("[UIImageView]")) {
                        //直到最后一个图片标签被处理、 replaceFirst后  contenTxt都不含有标签了
                        int currentPosition = contentTxt.indexOf("[UIImageView]");
                        // Text comes before this tag: add that piece, then the image at index - 1,
                        // because index has already moved past the piece.
                        if (currentPosition > length) {
                            addTextView(splitStr[index], head);
                            length += splitStr[index].length();
                            index = index + 1;
                            addImageView(imageInfoBeanList.get(index - 1).getIconPath(), head);
                        } else if (currentPosition == length) {
                            // The tag follows the added text directly or opens the content, so
                            // only an image is added; moving index also skips the empty piece
                            // split made before this tag, e.g. "[UIImageView]ab" gives ["","ab"]
                            // and shows pic 0 first.
                            addImageView(imageInfoBeanList.get(index).getIconPath(), head);
                            index = index + 1;
                        }
                        // Removing the handled tag ends the loop once all tags are gone and makes
                        // the next indexOf count text characters only, which is what length is
                        // compared with.
                        contentTxt = contentTxt.replaceFirst(regex, "");
                    }
                    // The text after the last tag.
                    if (contentTxt.length() > length) {
                        // After the loop contentTxt holds only text, so characters past length are
                        // the final piece; in the two-tag example the text is "abcd", length is 4
                        // and nothing more is added.
                        addTextView(contentTxt.substring(length), head);
                    }
                } else {
                    // Without images the whole content goes into mTvContent and into a single
                    // TextView styled like addTextView's, with any tag text left as it is.
                    head.mTvContent.setText(headQuestionReplyBean.getContent());
                    //===================================添加文字============================================

                    //构建文字View    textView
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams params =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setTextColor(mContext.getResources().getColor(R.color.txt_color_deeper));
                    textView.setTextSize(15);
                    textView.setText(contentTxt);
                    //加入容器布局LinearLayout
                    head.mLlContent.addView(textView, params);
                }


                // String concatenation passes text to setText, so the number is shown instead of
                // being read as a string resource id by the int overload.
                head.mTvCommentNum.setText("" + headQuestionReplyBean.getCommentNum());
                head.mTvRewardNum.setText("" + headQuestionReplyBean.getDasNum());

                // The praise icon and count are set on every bind, so a recycled header never
                // keeps the previous reply's like state.
                if (headQuestionReplyBean.isLike()) {
                    head.mIvPraise.setImageResource(R.drawable.pic_praise_activite);
                } else {
                    head.mIvPraise.setImageResource(R.drawable.pic_praise);
                }
                head.mTvPraiseNum.setText("" + headQuestionReplyBean.getGoodsNum());

                break;
            case TYPE_BODY:
                // Body rows exist only when getItemCount counted them from a non-empty list.
                if (subReplayBeanList == null || subReplayBeanList.size() == 0) break;
                //position - 1 : 跳过第一个位置（被头部占掉）
                final QuestionReplyBean mQuestionReplyBean = subReplayBeanList.get(position - 1);
                // Position 1 maps to list index 0, so with three replies positions 1 to 3 show
                // indices 0 to 2.
                final BodyViewHolder body = (BodyViewHolder) holder;
                //绑定数据



                //性别
                int gender2 = mQuestionReplyBean.getGender();
                //加载头像：圆形
                Glide.with(mContext)
                        .load("http://cdn.example" + mQuestionReplyBean.getUserImg())
                        .asBitmap()
                        .placeholder(  gender2 == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                        .error( gender2 == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                        .centerCrop()
                        .into(new BitmapImageViewTarget(body.mIvUserIcon) {
                            // Same circular avatar handling as the header, with gender2 choosing
                            // the placeholder.
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                body.mIvUserIcon.setImageDrawable(circularBitmapDrawable);
                            }
                        });


                body.mTvUserName.setText(mQuestionReplyBean.getNickName());
                // Unlike the header, the body shows the full creation time string without cutting
                // it at the space.
                body.mTvTime.setText(mQuestionReplyBean.getCreateTime());

                body.mTvContent.setText(mQuestionReplyBean.getContent());

                // This local list hides the field of the same name and holds only the answers to
                // this one reply.
                List<QuestionReplyBean.SubReplayBean> subReplayBeanList = mQuestionReplyBean.getSubReplays();

                // A new SubReplyAdapter and LinearLayoutManager are made on every bind, so a
                // recycled row's nested list always shows the current reply's answers.
                SubReplyAdapter mSubReplyAdapter = new SubReplyAdapter();
                mSubReplyAdapter.setSubReplayBeanList(subReplayBeanList);
                body.mRvSub.setLayoutManager(new LinearLayoutManager(mContext));
                body.mRvSub.setAdapter(mSubReplyAdapter);


                // The listener is read when the tap happens, so one set after binding still
                // receives it; the reply passed is the one captured for this position.
                body.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClickItemListener != null) {
                            mOnClickItemListener.onClickItem(v, mQuestionReplyBean);
                        }
                    }
                });
                break;
        }


    }

    @Override
    public int getItemCount() {
        // The header row is always counted: a null list gives 1, three replies give 4.
        return subReplayBeanList == null ? 1 : subReplayBeanList.size() + 1;
    }

    /**
     * Stores the reference without notifying the RecyclerView, so the caller has to call a notify
     * method after changing it.
     */
    public void setSubReplayBeanList(List<QuestionReplyBean> subReplayBeanList) {
        this.subReplayBeanList = subReplayBeanList;

    }


    /**
     * Header row views, filled by ButterKnife.bind in the constructor through HeadViewHolder's
     * ViewBinder.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_user_icon)
        ImageView mIvUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;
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
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.rl_head)
        RelativeLayout mRlHead;
        @Bind(R.id.tv_content)
        TextView mTvContent;

        @Bind(R.id.ll_content)
        LinearLayout mLlContent;


        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Body row views; mRvSub hosts the nested list of answers to this reply.
     */
    public class BodyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_user_icon)
        ImageView mIvUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mTvUserName;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.rl_head)
        RelativeLayout mRlHead;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.rv_sub)
        RecyclerView mRvSub;

        public BodyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    /**
     * Adds an ImageView to the header container at once, so views keep the order of the calls, and
     * gives it size, click handling and picture only when Glide delivers the bitmap.
     */
    private void addImageView(final String iconPath, final HeadViewHolder head) {
        //==============================添加图片==========================================
        //new ImageView
        final ImageView iv = new ImageView(mContext);

        // This first load only measures: SIZE_ORIGINAL asks for the full-size bitmap, whose width
        // and height decide the layout size used by the second load.
        Glide.with(mContext)
                .load("http://cdn.example" + iconPath)
                .asBitmap()
                .placeholder(R.drawable.index_default)
                .error(R.drawable.index_default)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                          @Override
                          public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                              //原始图片的宽高
                              int imageWidth = resource.getWidth();
                              int imageHeight = resource.getHeight();

                              //目标图片宽高  imageWidth-----imageHeight   ,   ihW-----ihH
                              int ihW;
                              int ihH;
                              //屏幕宽度
                              int screenWidth = TaoTuApplication.getInstance(mContext).getScreenSize()[0] - SizeUtils.dp2px(mContext, 63);

                              //宽>屏幕宽，按屏幕宽进行缩放
                              if (imageWidth > screenWidth) {
                                  ihW = screenWidth;
                                  // The height keeps the aspect ratio with integer division: with
                                  // 1000 px free, a 2000 by 1500 image becomes 1000 by 750.
                                  ihH = screenWidth * imageHeight / imageWidth;
                              } else {
                                  //按图片自身宽高显示
                                  ihW = imageWidth;
                                  // Images no wider than the free width keep their own size, so an
                                  // 800 by 600 image stays 800 by 600 and small images are never
                                  // enlarged.
                                  ihH = imageHeight;
                              }
                              //获取的ihW,ihH是合适的宽高

                              //ImageView设置布局参数
                              LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(ihW, ihH);
                              para.gravity = Gravity.CENTER;
                              iv.setLayoutParams(para);

                              //设置iv点击事件：进入大图界面
                              iv.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      // Opens the full-screen gallery with a one-item list holding
                                      // this image's path and start index 0, so the gallery gets
                                      // only this picture.
                                      Intent intent = new Intent(mContext, FullScreenImageGalleryActivity.class);
                                      Bundle bundle = new Bundle();
                                      ArrayList<String> imagesStr = new ArrayList<>();
                                      imagesStr.add(iconPath);
                                      bundle.putStringArrayList(KEY_IMAGES, imagesStr);
                                      bundle.putInt(KEY_POSITION, 0);
                                      intent.putExtras(bundle);
                                      mContext.startActivity(intent);
                                  }
                              });




                              //设置图片
                              Glide.with(mContext)
                                      .load("http://cdn.example" + iconPath)
                                      .placeholder(R.drawable.index_default)
                                      .error(R.drawable.index_default)
                                      .override(ihW, ihH)
                                      .crossFade()
                                      .into(iv);
                          }
                      }

                );
        //=====================================================================================
        //iv 加入布局LinearLayout
        head.mLlContent.addView(iv);
    }

    /**
     * Appends one text piece to the header container in reading order; setTextSize(15) is taken in
     * sp.
     */
    private void addTextView(String txt, HeadViewHolder head) {
        //===================================添加文字============================================

        //构建文字View    textView
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setTextColor(mContext.getResources().getColor(R.color.txt_color_deeper));
        textView.setTextSize(15);
        textView.setText(txt);
        //加入容器布局LinearLayout
        head.mLlContent.addView(textView, params);
    }

    /**
     * Stores the header data only; the caller must refresh the adapter to show it.
     */
    public void setHeadQuestionReplyBean(QuestionReplyBean headQuestionReplyBean) {
        this.headQuestionReplyBean = headQuestionReplyBean;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.mOnClickItemListener = onClickItemListener;
    }

    /**
     * Callback for a tap on a body row, given the tapped view and that row's reply.
     */
    public interface OnClickItemListener {
        void onClickItem(View view, QuestionReplyBean questionReplyBean);
    }


}
