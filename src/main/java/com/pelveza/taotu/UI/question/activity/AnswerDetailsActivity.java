/*
 * Shows one question with its reward, author, photos and a paged list of replies, and lets the
 * user like, reply to, tip or adopt a reply. initData starts two requests with the question id
 * from the intent. The shared mCallBack receives every response and dispatches on its request
 * code: initViewData and initPhotoView draw the question, and the reply adapter draws the list.
 * Reply-menu actions and the comment box send further requests through the same callback, whose
 * success branches reload the first reply page. replyId, isLodeMore and mTimeCount are fields read
 * and reset by several of these paths.
 */
package com.pelveza.taotu.UI.question.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.common.utils.StringUtil;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.ReportActivity;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.pelveza.taotu.UI.photo.FullScreenImageGalleryActivity;
import com.pelveza.taotu.UI.question.adapter.QuestionReplyAdapter;
import com.pelveza.taotu.UI.question.bean.QuestionBean;
import com.pelveza.taotu.UI.question.bean.QuestionReplyBean;
import com.pelveza.taotu.UI.states.activity.MasterDetailsActivity;
import com.pelveza.taotu.UI.states.bean.ImageInfoBean;
import com.pelveza.taotu.UI.tour.activity.PersonDetailsInfoActivity;
import com.pelveza.taotu.UI.tour.activity.RewardRuleDialogActivity;
import com.pelveza.taotu.UI.tour.adapter.PhotoAdapter;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.im.redPackage.EditRedPackageDialogActivity;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;

import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as both the screen and the reply adapter's item listener, so taps on a reply row come
 * back to onClickReplyItem and onLookReplyDetails.
 */
public class AnswerDetailsActivity extends MyBaseActivity implements QuestionReplyAdapter.OnClickReplyItemListener {
    /**
     * Bundle keys for the list of image paths and the tapped index passed to
     * FullScreenImageGalleryActivity.
     */
    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_POSITION = "KEY_POSITION";
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_browse_num)
    TextView mTvBrowseNum;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.rv_best_answer)
    RecyclerView mRvBestAnswer;
    @Bind(R.id.rl_best_answer)
    RelativeLayout mRlBestAnswer;
    @Bind(R.id.tv_remaining_days)
    TextView mTvRemainingDays;
    @Bind(R.id.tv_reward_num)
    TextView mTvRewardNum;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.iv_out_time)
    ImageView mIvOutTime;
    @Bind(R.id.tv_temp)
    TextView mTvTemp;
    @Bind(R.id.et_input_comment)
    EditText mEtInputComment;
    @Bind(R.id.tv_publish_comment)
    TextView mTvPublishComment;
    @Bind(R.id.ns)
    NestedScrollView mScrollView;
    @Bind(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.tv_answer)
    TextView mTvAnswer;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.view_input)
    View mViewInput;
    @Bind(R.id.iv_vip)
    ImageView mIvVip;
    Context mContext;
    QuestionReplyAdapter mBestAnswerAdapter;
    QuestionBean mQuestionBean;
    /**
     * Holds the replies currently shown. A first-page load replaces it, load-more appends to it,
     * and its size is used as the offset of the next page.
     */
    List<QuestionReplyBean> mQuestionReplyBeanList;
    /**
     * Countdown for the final day of a reward, kept so it can be cancelled when the details reload
     * or the activity is destroyed.
     */
    private TimeCount mTimeCount;
    PhotoAdapter mPhotoAdapter;
    int questionId;
    /**
     * True when bit 0 of the author's authFlags is set. It shows the VIP badge and decides which
     * profile screen the avatar opens.
     */
    private boolean isDaren = false;
    /**
     * Column count of the photo grid.
     */
    private static final int PHOTO_SPAN_COUNT = 3;
    /**
     * Keeps at most one load-more request in flight. It is set before the request and cleared on
     * that request's success or error.
     */
    boolean isLodeMore = false;
    /**
     * Every request made here passes this callback plus a request code registered with
     * addRequestCode. Each success branch removes its code before handling the payload, which is a
     * JSONObject, a JSONArray or an Integer depending on the code.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // The inherited progress dialog is dismissed on every response, including ones whose
            // branch then shows it again for a reload.
            mDialog.dismiss();
            if (code == TransactionUsrContext.QUESTION_DETAILS) {
                mCallBack.removeRequestCode(TransactionUsrContext.QUESTION_DETAILS);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                mQuestionBean = JsonUtils.executeObject(String.valueOf(jsonObject), QuestionBean.class);
                // initViewData reads mQuestionBean, so it runs only after the bean has been
                // parsed.
                initViewData();

            } else if (code == TransactionUsrContext.QUESTION_REPLY_LIST) {
                mCallBack.removeRequestCode(TransactionUsrContext.QUESTION_REPLY_LIST);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                mQuestionReplyBeanList = JsonUtils.executeJsonArray(jsonArray, QuestionReplyBean.class);
                // An empty or unparsable first page shows the no-comment placeholder, and the
                // adapter is given the result either way.
                if (mQuestionReplyBeanList == null || mQuestionReplyBeanList.size() == 0) {
                    mLlDefault.setVisibility(View.VISIBLE);
                    mIvDefault.setImageResource(R.drawable.default_no_comment);
                    mTvDefault.setText(R.string.no_comment_tip);

                } else {
                    mLlDefault.setVisibility(View.GONE);
                }
                mBestAnswerAdapter.setQuestionReplyBeanList(mQuestionReplyBeanList);
                mBestAnswerAdapter.notifyDataSetChanged();
            } else if (code == TransactionUsrContext.QUESTION_REPLY_LIST_MORE) {
                mCallBack.removeRequestCode(TransactionUsrContext.QUESTION_REPLY_LIST_MORE);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                List<QuestionReplyBean> moreInfo = JsonUtils.executeJsonArray(jsonArray, QuestionReplyBean.class);
                // Appends the next page, so the list grows by that page's length and its new size
                // becomes the offset of the following request.
                mQuestionReplyBeanList.addAll(moreInfo);
                mBestAnswerAdapter.notifyDataSetChanged();
                isLodeMore = false;
            } else if (code == TransactionUsrContext.ADD_QUESTION_REPLY) {
                mCallBack.removeRequestCode(TransactionUsrContext.ADD_QUESTION_REPLY);
                JSONObject obj = (JSONObject) taskResult.getObj();
                mEtInputComment.setText("");
                // Resets replyId to -1 so the next publish is a top-level answer and not a reply
                // to the row chosen earlier. It then restores the bottom bar, hides the input row
                // and reloads the first page so the new entry appears.
                replyId = -1;
                mLlBottom.setVisibility(View.VISIBLE);
                mViewInput.setVisibility(View.GONE);
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.QUESTION_REPLY_LIST);
                HttpDataEngine.getInstance().questionReplyList(TransactionUsrContext.QUESTION_REPLY_LIST, mCallBack, questionId, 0, Constants.PAGE_MAX);
            } else if (code == TransactionUsrContext.QUESTION_COMMENT_GOOD) {
                mCallBack.removeRequestCode(TransactionUsrContext.QUESTION_COMMENT_GOOD);
                // The payload is the new like state, 1 for liked and 0 for unliked. Any other
                // value shows no toast, but the list still reloads.
                int status = (int) taskResult.getObj();
                if (status == 1) {
                    UIUtil.showToast(mContext, "点赞成功");
                } else if (status == 0) {
                    UIUtil.showToast(mContext, "取消点赞");
                }
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.QUESTION_REPLY_LIST);
                HttpDataEngine.getInstance().questionReplyList(TransactionUsrContext.QUESTION_REPLY_LIST, mCallBack, questionId, 0, Constants.PAGE_MAX);
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            // A failed load-more clears the guard so that reaching the bottom again retries. The
            // constant is boxed so it can be compared with the Integer parameter.
            if (Integer.valueOf(TransactionUsrContext.QUESTION_REPLY_LIST_MORE).equals(code)) {
                isLodeMore = false;
            }
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(mContext, result.getMessage());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_details);
        // Views must be bound before initHead and initView use them. initView must also create
        // mBestAnswerAdapter before a reply-list response from initData arrives.
        ButterKnife.bind(this);
        mContext = this;

        // Without a signed-in shop user, myShopUserId stays 0 and isOwn is true only for a
        // question whose owner id is also 0.
        if (TaoTuApplication.getInstance(this).getShopUser() != null) {
            myShopUserId = TaoTuApplication.getInstance(this).getShopUser().getId();
        }
        initHead();
        initView();
        initData();
    }

    private void initData() {
        // A missing question_id leaves questionId at -1, and then nothing is requested.
        questionId = getIntent().getIntExtra("question_id", -1);
        if (questionId != -1) {
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.QUESTION_DETAILS);
            HttpDataEngine.getInstance().questionDetails(TransactionUsrContext.QUESTION_DETAILS, mCallBack, questionId);

            // The first reply page, at offset 0 with PAGE_MAX items, is requested alongside the
            // details.
            mCallBack.addRequestCode(TransactionUsrContext.QUESTION_REPLY_LIST);
            HttpDataEngine.getInstance().questionReplyList(TransactionUsrContext.QUESTION_REPLY_LIST, mCallBack, questionId, 0, Constants.PAGE_MAX);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    private void initView() {
        mEtInputComment.setHint("请输入回答内容");
        mEtInputComment.addTextChangedListener(mTextWatcher);
        mBestAnswerAdapter = new QuestionReplyAdapter();
        mBestAnswerAdapter.setOnClickReplyItemListener(this);
        mRvBestAnswer.setLayoutManager(new LinearLayoutManager(mContext));
        mRvBestAnswer.setAdapter(mBestAnswerAdapter);
        // Nested scrolling is turned off so the reply list scrolls with the outer
        // NestedScrollView, whose scroll events drive paging.
        mRvBestAnswer.setNestedScrollingEnabled(false);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY equals the child height minus the viewport height only at the bottom
                // edge. For example, a 3000 px child in a 1000 px view triggers at scrollY 2000.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()))
                    lodeMore();
            }
        });
    }

    private void initHead() {
        mTvTitle.setText(R.string.details);
    }

    private void lodeMore() {

        // Asks for a next page only when the list is non-empty, its size is a whole multiple of
        // PAGE_MAX (so the last page came back full) and no load-more is pending. If PAGE_MAX were
        // 10 and 20 replies were loaded, the request would ask for offset 20.
        if (mQuestionReplyBeanList != null && mQuestionReplyBeanList.size() > 0
                && mQuestionReplyBeanList.size() % Constants.PAGE_MAX == 0 && isLodeMore == false) {
            isLodeMore = true;
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.QUESTION_REPLY_LIST_MORE);
            HttpDataEngine.getInstance().questionReplyList(TransactionUsrContext.QUESTION_REPLY_LIST_MORE, mCallBack, questionId, mQuestionReplyBeanList.size(), Constants.PAGE_MAX);
        }

    }

    private void initViewData() {
        // Compares the question owner with the signed-in id. The result decides whether the reply
        // menu offers adopting a best answer.
        isOwn = mQuestionBean.getShopUserId() == myShopUserId;
        int authFlags = mQuestionBean.getAuthFlags();
        // Tests bit 0 of the flags: flags 3 gives true and flags 2 gives false.
        isDaren = (authFlags & 0x0001) == 1;
        mIvVip.setVisibility(isDaren ? View.VISIBLE : View.GONE);
        mTvTemp.setText("提问者未分排奖金，将自动分配给点赞最高的前五名");
        StringBuilder head = new StringBuilder();
        // head collects the title prefixes, but it is shown only when there is a reward. Without a
        // reward the whole title row is hidden.
        if (mQuestionBean.getIsHight()) {
            head.append("[急]");
        }
        if (mQuestionBean.getAmount() > 0) {
            // Rounds the reward half-up to two decimals through BigDecimal.valueOf. For example,
            // 12.345 on an urgent question gives the label [急][悬赏¥12.35].
            double result = BigDecimal.valueOf(mQuestionBean.getAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            head.append("[悬赏¥" + result + "]");
            mTvRewardNum.setText(head.toString());
            // Remembered so the expired branch below can grey the reward label.
            haveQuestionReward = true;
        } else {
            mRlTitle.setVisibility(View.GONE);
            haveQuestionReward = false;
        }
        head.setLength(0);
        int gender = mQuestionBean.getGender();
        // The placeholder and error image follow gender: 1 picks the boy image and any other value
        // the girl image. The loaded bitmap is drawn as a circle.
        Glide.with(mContext)
                .load("http://images.example" + mQuestionBean.getShopUserIcon())
                .asBitmap()
                .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                .centerCrop()
                .into(new BitmapImageViewTarget(mIvUserIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mIvUserIcon.setImageDrawable(circularBitmapDrawable);
                    }
                });
        mTvUserName.setText(mQuestionBean.getShopUserName());
        // Keeps only the text before the first space of createTime, which is the date part of a
        // date-time string.
        mTvTime.setText(mQuestionBean.getCreateTime().split(" ")[0]);
        mTvBrowseNum.setText(mQuestionBean.getViewNum() + "人浏览");
        mTvContent.setText(mQuestionBean.getContent());

        String createTime = mQuestionBean.getCreateTime();
        // The status from DateUtils.judgeRewardStatus picks one of three displays. Below 4 it
        // shows whole days left as 5 minus the status, so status 1 shows 4 days. A status of 4
        // starts an hour-minute-second countdown, and 5 or more marks the question as expired.
        int status = DateUtils.judgeRewardStatus(createTime);
        if (status < 4) {
            mTvRemainingDays.setText(String.format("剩余%1$d天", 5 - status));
            mTvStatus.setText("进行中");
        } else if (status < 5) {
            mTvStatus.setText("进行中");
            Date d1 = null;
            try {
                SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                ParsePosition pos = new ParsePosition(0);

                d1 = sd.parse(createTime, pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // How long ago the question was created, in milliseconds.
            long time = System.currentTimeMillis() - d1.getTime();
            // initViewData runs again on every details reload, so the old timer is cancelled
            // before a new one is made.
            if (mTimeCount != null) {
                mTimeCount.cancel();
            }
            // The countdown ends five days after creation. 5*24*60*60*1000 is 432,000,000 ms,
            // which still fits in an int. With 4.5 days elapsed, the timer starts at 43,200,000
            // ms, or 12 hours.
            mTimeCount = new TimeCount(5 * 24 * 60 * 60 * 1000 - time, 1000);
            mTimeCount.start();
        } else {
            mTvStatus.setText("已过期");
            mTvRemainingDays.setText("已过期");
            // Only a question with a reward gets the out-of-time badge and the grey reward text.
            if (haveQuestionReward) {
                mIvOutTime.setVisibility(View.VISIBLE);
                mTvRewardNum.setTextColor(Color.parseColor("#BEC8CB"));
            }

        }

        initPhotoView();
    }

    /**
     * Copies each ImageInfoBean into a MaterialInfoBean for PhotoAdapter and shows them in a
     * three-column grid. With no pictures it returns before touching the grid.
     */
    private void initPhotoView() {
        final List<MaterialInfoBean> photoList = new ArrayList<>();
        List<ImageInfoBean> imageInfoBeanList = mQuestionBean.getPics();
        if (imageInfoBeanList == null || imageInfoBeanList.size() <= 0) {
            return;
        }
        for (ImageInfoBean pic : imageInfoBeanList) {
            MaterialInfoBean materialInfo = new MaterialInfoBean();
            materialInfo.setIconPath(pic.getIconPath());
            materialInfo.setDes(pic.getDes());
            materialInfo.setBigPath(pic.getBigPath());
            materialInfo.setTitle(pic.getTitle());
            materialInfo.setType(pic.getType());
            materialInfo.setId(pic.getId());
            photoList.add(materialInfo);
        }

        mPhotoAdapter = new PhotoAdapter();
        mPhotoAdapter.setPhotoList(photoList);
        mRvPhoto.setLayoutManager(new GridLayoutManager(this, PHOTO_SPAN_COUNT));
        mRvPhoto.setAdapter(mPhotoAdapter);

        mPhotoAdapter.setOnClickItemListener(new PhotoAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(View v, int pos) {

                // The gallery gets the icon paths of every photo in the captured photoList, with
                // the tapped index as its start position.
                ArrayList<String> imags = new ArrayList<>();
                for (MaterialInfoBean info : photoList) {
                    imags.add(info.getIconPath());
                }
                Intent intent = new Intent(mContext, FullScreenImageGalleryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(KEY_IMAGES, imags);
                bundle.putInt(KEY_POSITION, pos);
                intent.putExtras(bundle);
                AnswerDetailsActivity.this.startActivity(intent);
            }
        });

    }

    /**
     * Handles every bound click by view id. The binder wires these five ids to this method.
     */
    @OnClick({R.id.rl_title, R.id.iv_user_icon, R.id.rl_publish_answer,
            R.id.tv_answer, R.id.tv_publish_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_title:
                Intent intent = new Intent(this, RewardRuleDialogActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.topin, R.anim.topout);
                break;
            // Opens the author's profile: a VIP author gets MasterDetailsActivity and anyone else
            // gets PersonDetailsInfoActivity.
            case R.id.iv_user_icon:
                Intent personDetails;
                if (isDaren) {
                    personDetails = new Intent(mContext, MasterDetailsActivity.class);
                } else {
                    personDetails = new Intent(mContext, PersonDetailsInfoActivity.class);
                }
                personDetails.putExtra("shopUserId", mQuestionBean.getShopUserId());
                startActivity(personDetails);
                break;
            case R.id.rl_publish_answer:
                Intent publish = new Intent(mContext, EditQuestionActivity.class);
                startActivity(publish);
                break;
            case R.id.tv_answer:
                Intent answer = new Intent(mContext, EditReplyActivity.class);
                answer.putExtra("questionId", questionId);
                startActivity(answer);
                break;
            case R.id.tv_publish_comment:
                // The request is sent only when Utils.filter() returns true. replyId is -1 for a
                // top-level answer, or the id set by the reply menu entry. The keyboard is hidden
                // in either case.
                if (Utils.filter()) {
                    String input = mEtInputComment.getText().toString().trim();
                    mCallBack.addRequestCode(TransactionUsrContext.ADD_QUESTION_REPLY);
                    HttpDataEngine.getInstance().addQuestionReply(TransactionUsrContext.ADD_QUESTION_REPLY, mCallBack, input, questionId, replyId);
                    // Restores the default hint after the reply menu changed it to name the
                    // replied-to user.
                    mEtInputComment.setHint("请输入回答内容");
                }

                hideSoftKeyBoard();
                break;
        }
    }

    boolean isOwn = false;
    boolean haveQuestionReward = false;
    long replyId = -1;
    int myShopUserId;

    /**
     * Menu labels for a reply. The two five-item sets add adopting a best answer and are used only
     * for the reward owner on other users' replies. The second and fourth sets start with unlike
     * instead of like.
     */
    String[] stringItems = new String[]{"点赞", "回复", "打赏", "采纳最佳", "举报"};
    String[] stringItems2 = new String[]{"取消点赞", "回复", "打赏", "采纳最佳", "举报"};
    String[] stringItems3 = new String[]{"点赞", "回复", "打赏", "举报"};
    String[] stringItems4 = new String[]{"取消点赞", "回复", "打赏", "举报"};

    @Override
    public void onClickReplyItem(View v, final int pos) {
        final QuestionReplyBean questionReplyBean = mQuestionReplyBeanList.get(pos);
        String[] ss;
        // The owner of a rewarded question gets the adopt entry for replies written by other
        // users. The first entry shows like or unlike from the reply's current state.
        if (isOwn && mQuestionBean.getAmount() > 0 && questionReplyBean.getUserId() != mQuestionBean.getShopUserId()) {
            ss = questionReplyBean.isLike() ? stringItems2 : stringItems;
        } else {
            ss = questionReplyBean.isLike() ? stringItems4 : stringItems3;
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, ss, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Positions follow the chosen array: 0 toggles the like and 1 targets this reply
                // for the next publish. 2 opens tipping, and 3 is adopt in the five-item menu but
                // report in the four-item one. 4 exists only in the five-item menu.
                switch (position) {
                    case 0:
                        mCallBack.addRequestCode(TransactionUsrContext.QUESTION_COMMENT_GOOD);
                        // Liking reads the reply again by pos from the list, and the success
                        // branch then reloads the first page.
                        HttpDataEngine.getInstance().questionCommentGood(TransactionUsrContext.QUESTION_COMMENT_GOOD, mCallBack, mQuestionReplyBeanList.get(pos).getId());
                        break;
                    case 1:

                        // Stores the target reply for the next publish, swaps the bottom bar for
                        // the input row and focuses the text field.
                        replyId = questionReplyBean.getId();

                        mEtInputComment.setHint("回复:" + questionReplyBean.getNickName());
                        mLlBottom.setVisibility(View.GONE);
                        mViewInput.setVisibility(View.VISIBLE);
                        mEtInputComment.setFocusable(true);
                        mEtInputComment.setFocusableInTouchMode(true);
                        mEtInputComment.requestFocus();
                        break;
                    case 2:
                        // Tipping one's own reply is refused by comparing the reply's author with
                        // the signed-in user. Status 0 marks the dialog as a tip.
                        if (TaoTuApplication.getInstance(AnswerDetailsActivity.this).getShopUser() != null
                                && questionReplyBean.getUserId() == TaoTuApplication.getInstance(AnswerDetailsActivity.this).getShopUser().getId()) {
                            UIUtil.showToast(mContext, "暂不支持给自己打赏");
                        } else {
                            Intent reward = new Intent(mContext, EditRedPackageDialogActivity.class);
                            reward.putExtra("userId", questionReplyBean.getUserId());
                            reward.putExtra("commentId", questionReplyBean.getId());
                            reward.putExtra("status", 0);
                            startActivity(reward);
                        }
                        break;
                    case 3:
                        // This is the same test that chose the menu, so position 3 here means
                        // adopt exactly when the five-item menu was shown.
                        if (isOwn && mQuestionBean.getAmount() > 0 && questionReplyBean.getUserId() != mQuestionBean.getShopUserId()) {

                            //判断是否有余额
                            if (mQuestionBean.getAmount() - mQuestionBean.getPayAmount() > 0) {
                                Intent best = new Intent(mContext, EditRedPackageDialogActivity.class);
                                best.putExtra("commentId", questionReplyBean.getId());
                                best.putExtra("status", 1);
                                best.putExtra("userId", questionReplyBean.getUserId());
                                best.putExtra("remain_amount", mQuestionBean.getAmount() - mQuestionBean.getPayAmount());
                                startActivity(best);
                            } else if (mQuestionBean.getAmount() > 0) {
                                UIUtil.showToast(mContext, "悬赏金额已经分配完毕");
                            }
                        } else {
                            Intent report = new Intent(mContext, ReportActivity.class);
                            startActivity(report);
                        }
                        break;
                    default:
                        // Report at position 4 can be reached only from the five-item menu, which
                        // only the owner sees.
                        if (isOwn) {
                            Intent report = new Intent(mContext, ReportActivity.class);
                            startActivity(report);
                        }
                        break;
                }
            }
        });


    }

    @Override
    public void onLookReplyDetails(View v, int pos) {
        // Opens the thread for one reply, passing the reply bean and the id from the loaded
        // question details.
        Intent replyDetails = new Intent(mContext, SecondReplyDetailsActivity.class);
        replyDetails.putExtra("replyBean", mQuestionReplyBeanList.get(pos));
        replyDetails.putExtra("questionId", mQuestionBean.getId());
        startActivity(replyDetails);
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The publish button is enabled and restyled only while StringUtil.isEmpty reports
            // text in the field. Empty text disables it.
            if (StringUtil.isEmpty(s.toString())) {
                mTvPublishComment.setEnabled(false);
                mTvPublishComment.setBackgroundResource(R.drawable.shape_rounded_rect);
                mTvPublishComment.setTextColor(getResources().getColor(R.color.txt_color_deeper));
            } else {
                mTvPublishComment.setEnabled(true);
                mTvPublishComment.setBackgroundResource(R.drawable.shape_rounded_rect_enable);
                mTvPublishComment.setTextColor(getResources().getColor(R.color.white));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the callback from the shared engine and stops the countdown, so no response or
        // tick reaches this destroyed screen.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    /**
     * Countdown that rewrites the remaining-time label once a second. onFinish leaves the last
     * text in place.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//millisInFuture总时长,countDownInterval时间间隔(毫秒)
        }

        @Override
        public void onTick(long millisUntilFinished) {
            int h, m, s;
            // Splits the remaining milliseconds into hours, minutes and seconds: 3,723,000 ms
            // gives 1 h, 2 min and 3 s. Hours are not capped at 24.
            h = (int) (millisUntilFinished / (1000 * 60 * 60));
            m = (int) ((millisUntilFinished - (h * (1000 * 60 * 60))) / (1000 * 60));
            s = (int) ((millisUntilFinished - (h * (1000 * 60 * 60)) - (m * (1000 * 60))) / (1000));
            mTvRemainingDays.setText("剩余" + h + "小时" + m + "分钟" + s + "秒");
        }

        @Override
        public void onFinish() {
        }
    }

}
