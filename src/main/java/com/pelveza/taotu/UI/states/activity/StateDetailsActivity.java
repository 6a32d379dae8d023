/*
 * Shows one post ("state"): when opened it loads the post's details and its first page of
 * comments, fills in the author, counts, text and a photo grid, and lets the user like, follow,
 * message, report, comment and reply. Each network call goes through HttpDataEngine with a request
 * code that is first registered on mCallBack, and onHttpSuccess branches on that code to update
 * fields and views. The scroll listener, lodeMore and the callback share the comment paging state
 * (mCommentList, haveData, isLodeMore). The comment input panel (mRlComment) and the bottom bar
 * (mLlBottom) swap visibility, and clickCommentId selects what the next published comment replies
 * to.
 */
package com.pelveza.taotu.UI.states.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.YWIMKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.common.utils.StringUtil;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.ReportActivity;
import com.pelveza.taotu.UI.photo.FullScreenImageGalleryActivity;
import com.pelveza.taotu.UI.states.bean.ImageInfoBean;
import com.pelveza.taotu.UI.states.bean.StatesDetailsBean;
import com.pelveza.taotu.UI.tour.activity.PersonDetailsInfoActivity;
import com.pelveza.taotu.UI.tour.activity.WaitingTourDetailsActivity;
import com.pelveza.taotu.UI.tour.adapter.CommentAdapter;
import com.pelveza.taotu.UI.tour.adapter.PhotoAdapter;
import com.pelveza.taotu.bean.Comment;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.bean.Son;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 动态详情
 */
public class StateDetailsActivity extends BaseActivity implements CommentAdapter.OnClickItem {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_scan)
    TextView mTvScan;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;
    @Bind(R.id.rv_comment)
    RecyclerView mRvComment;
    @Bind(R.id.et_input_comment)
    EditText mEtInputComment;
    @Bind(R.id.rl_comment)
    RelativeLayout mRlComment;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.tv_publish_comment)
    TextView mTvPublishComment;
    @Bind(R.id.iv_collect)
    ImageView mIvCollect;
    @Bind(R.id.iv_praise)
    ImageView mIvPraise;
    @Bind(R.id.ns)
    NestedScrollView mScrollView;
    @Bind(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @Bind(R.id.tv_look_distance)
    TextView mTvLookDistance;
    @Bind(R.id.iv_vip)
    ImageView mIvVip;

    PhotoAdapter mPhotoAdapter;

    /**
     * Built in initViewData from the detail's pics and stays null when the post has no pictures.
     */
    private List<MaterialInfoBean> photoList;


    Context mContext;

    CommentAdapter mCommentAdapter;
    BaseProgressDialog mDialog;
    /**
     * Replaced on each first-page load and extended by load-more; its size is the offset for the
     * next page request.
     */
    List<Comment> mCommentList;
    /**
     * Holds only the most recently fetched extra page of comments.
     */
    List<Comment> moreInfo;
    StatesDetailsBean mStatesDetailsBean;

    /**
     * The post id from the "statesId" intent extra; both initial requests and every comment or
     * like call use it.
     */
    int statesId;
    /**
     * -1 makes a published comment target the post itself; any other value is the id of the
     * comment or child comment being replied to.
     */
    int clickCommentId = -1;
    /**
     * Flipped in onClick before the follow or unfollow request returns, and flipped back in
     * onHttpError if that request fails.
     */
    boolean isCollect = false;
    boolean isLike = false;
    /**
     * -1 or 0 hides the look-distance link; any other value is passed on to
     * WaitingTourDetailsActivity.
     */
    int distanceId = -1;

    /**
     * Bundle keys read by the gallery screen for the image path list and the start index.
     */
    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_POSITION = "KEY_POSITION";

    /**
     * Number of columns in the photo grid.
     */
    private static final int PHOTO_SPAN_COUNT = 3;
    @Bind(R.id.tv_vip)
    TextView mTvVip;
    /**
     * The author's id, copied from the detail response; it stays 0 until that response arrives.
     */
    int shopUserId;
    /**
     * True when the author is the current shop user; used to block private messages to oneself.
     */
    boolean isOwn;
    /**
     * Chat id of the author, filled in only when the BAICHUAN_USER_UID response is a String; until
     * then the chat intent gets null.
     */
    String userUid;

    /**
     * The order is required: views must be bound before initToolBar sets the title, initToolBar
     * creates mDialog before initData shows it, and initView installs the adapters before any
     * response can fill them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_state_details);
        ButterKnife.bind(this);

        mContext = this;

        initToolBar();
        initView();
        initData();
    }

    /**
     * mDialog is dismissed on every success, whatever the code, so one dialog is shared by all
     * requests; each branch also removes its own request code from the callback.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {

            mDialog.dismiss();

            // Detail response: parse it, work out ownership, chain the chat-id request (it needs
            // shopUserId), then render the views.
            if (code == TransactionUsrContext.GET_DYNAMICS_DETAIL) {
                mCallBack.removeRequestCode(TransactionUsrContext.GET_DYNAMICS_DETAIL);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                mStatesDetailsBean = JsonUtils.executeObject(String.valueOf(jsonObject), StatesDetailsBean.class);
                if (mStatesDetailsBean != null) {
                    shopUserId = mStatesDetailsBean.getShopUserId();
                    // Compares the author id with the logged-in shop user's id; for example, 42
                    // against 42 makes isOwn true.
                    isOwn = shopUserId == TaoTuApplication.getInstance(mContext).getShopUser().getId();

                    mCallBack.addRequestCode(TransactionUsrContext.BAICHUAN_USER_UID);
                    HttpDataEngine.getInstance().getBaiChuanUserUid(TransactionUsrContext.BAICHUAN_USER_UID, mCallBack, shopUserId);

                    initViewData();

                }
            } else if (code == TransactionUsrContext.DYNAMICS_GOOD) {
                mCallBack.removeRequestCode(TransactionUsrContext.DYNAMICS_GOOD);
                // The server decides the new like state: 0 means no longer liked and 1 means
                // liked, and isLike and the icon follow that answer. Any other value changes
                // nothing.
                int resultCode = (Integer) taskResult.getObj();
                if (resultCode == 0) {
                    isLike = false;
                    mIvPraise.setImageResource(R.drawable.pic_praise);

                    UIUtil.showToast(mContext, "取消点赞");
                } else if (resultCode == 1) {
                    isLike = true;
                    mIvPraise.setImageResource(R.drawable.pic_praise_activite);
                    UIUtil.showToast(mContext, "点赞成功");

                }
            } else if (code == TransactionUsrContext.PUBLISH_STATES_COMMENT) {
                mCallBack.removeRequestCode(TransactionUsrContext.PUBLISH_STATES_COMMENT);
                // Clears the input and reloads the first page so the new comment appears in place;
                // syncCommentData shows the dialog again for that reload.
                mEtInputComment.setText("");
                syncCommentData();
            } else if (code == TransactionUsrContext.BAICHUAN_USER_UID) {// 百川云Uid
                mCallBack.removeRequestCode(TransactionUsrContext.BAICHUAN_USER_UID);
                if (taskResult.getObj() instanceof String) {
                    userUid = (String) taskResult.getObj();
                }
            } else if (code == 259) {// 关注
                // Follow succeeded; isCollect was already set in onClick, so only the icon and the
                // toast change here.
                mIvCollect.setImageResource(R.drawable.personal_collect_active);
                UIUtil.showToast(mContext, "关注成功");
            } else if (code == 260) {// 取消关注
                // Unfollow succeeded; as with follow, only the icon and the toast change here.
                mIvCollect.setImageResource(R.drawable.personal_collect_normal);
                UIUtil.showToast(mContext, "取消关注");

            } else if (code == TransactionUsrContext.STATES_COMMENT_LIST) {
                // A first page replaces the whole list. An empty or null result shows the
                // no-comment placeholder and sets haveData false, which stops lodeMore.
                mCallBack.removeRequestCode(TransactionUsrContext.STATES_COMMENT_LIST);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                mCommentList = JsonUtils.executeJsonArray(String.valueOf(jsonArray), Comment.class);
                if (mCommentList != null && mCommentList.size() != 0) {
                    mLlDefault.setVisibility(View.GONE);
                    mCommentAdapter.setData(mCommentList);
                    mCommentAdapter.notifyDataSetChanged();
                    haveData = true;
                } else {
                    mLlDefault.setVisibility(View.VISIBLE);
                    mIvDefault.setImageResource(R.drawable.default_no_comment);
                    mTvDefault.setText(R.string.no_comment_tip);
                    haveData = false;
                }
            } else if (code == TransactionUsrContext.STATES_COMMENT_LIST_MORE) {
                mCallBack.removeRequestCode(TransactionUsrContext.STATES_COMMENT_LIST_MORE);
                // Clearing the flag lets the next scroll to the bottom request another page.
                isLodeMore = false;
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                moreInfo = JsonUtils.executeJsonArray(String.valueOf(jsonArray), Comment.class);

                // A page is treated as full only when its size is a positive multiple of PAGE_MAX.
                // For example, with a page size of 10, a page of 10 keeps paging open, while a
                // page of 7 or 0 ends it.
                if (moreInfo.size() > 0 && moreInfo.size() % Constants.PAGE_MAX == 0) {
                    haveData = true;
                } else {
                    haveData = false;
                }

                // Appends the new page after the comments already shown and refreshes the list.
                mCommentList.addAll(moreInfo);
                mCommentAdapter.notifyDataSetChanged();
            } else if (code == TransactionUsrContext.DAREN_FLAG) {// 查看该用户是否是达人，如果是，进入达人详情；否则，进入个人
                mCallBack.removeRequestCode(code);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                int memberFlag = jsonObject.optInt("authFlags");
                boolean isDaren = ((memberFlag & 1) == 1);

                if (shopUserId >= 0) {
                    Intent intent;
                    if (isDaren) {
                        intent = new Intent(StateDetailsActivity.this, MasterDetailsActivity.class);
                    } else {
                        intent = new Intent(StateDetailsActivity.this, PersonDetailsInfoActivity.class);
                    }
                    intent.putExtra("shopUserId", shopUserId);
                    startActivity(intent);
                }
            }

        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(mContext, result.getMessage());
            }
            if (code != null && code == TransactionUsrContext.STATES_COMMENT_LIST_MORE)
                isLodeMore = false;
            if (code != null && code == 259)
                isCollect = false;
            if (code != null && code == 260)
                isCollect = true;
        }
    };

    /**
     * Reads the extras, then starts the detail request and the first comment page together.
     * Whichever response arrives first dismisses the dialog.
     */
    private void initData() {
        if (getIntent() != null && getIntent().hasExtra("statesId")) {
            statesId = getIntent().getIntExtra("statesId", -1);
            distanceId = getIntent().getIntExtra("distanceId", -1);

            // Hides the look-distance link when the extra is missing (-1) or 0.
            if (distanceId == -1 || distanceId == 0) {
                mTvLookDistance.setVisibility(View.GONE);
            } else {
                mTvLookDistance.setVisibility(View.VISIBLE);
            }
        }

        if (statesId != -1) {
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.GET_DYNAMICS_DETAIL);
            HttpDataEngine.getInstance().getDynamicsDetail(TransactionUsrContext.GET_DYNAMICS_DETAIL, mCallBack, statesId);

            mCallBack.addRequestCode(TransactionUsrContext.STATES_COMMENT_LIST);
            // Offset 0 with PAGE_MAX items requests the first page.
            HttpDataEngine.getInstance().getStatesCommentList(TransactionUsrContext.STATES_COMMENT_LIST, mCallBack, statesId, 0, Constants.PAGE_MAX);
        }
    }

    /**
     * Creates the shared progress dialog, sets back navigation to finish the screen, shows the
     * title in mTvTitle instead of the action bar's own title, and tints the status bar.
     */
    private void initToolBar() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText(R.string.details);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    private void initView() {
        mEtInputComment.addTextChangedListener(mTextWatcher);
        // Turning off nested scrolling makes the comment list scroll with the outer
        // NestedScrollView, so reaching the end of the comments is seen by that scroll view's
        // listener.
        mRvComment.setNestedScrollingEnabled(false);


        mPhotoAdapter = new PhotoAdapter();
        mRvPhoto.setHasFixedSize(true);
        mRvPhoto.setLayoutManager(new GridLayoutManager(this, PHOTO_SPAN_COUNT));
        mRvPhoto.setAdapter(mPhotoAdapter);
        // Opens the gallery at the tapped position, passing both the icon paths and the full
        // photoList, plus an isStates flag.
        mPhotoAdapter.setOnClickItemListener(new PhotoAdapter.OnClickItemListener() {
            @Override
            public void onClickItem(View v, int pos) {
                ArrayList<String> imags = new ArrayList<>();
                for (MaterialInfoBean info : photoList) {
                    imags.add(info.getIconPath());
                }
                Intent intent = new Intent(mContext, FullScreenImageGalleryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(KEY_IMAGES, imags);
                bundle.putInt(KEY_POSITION, pos);
                // The cast holds because initViewData creates photoList as an ArrayList.
                bundle.putParcelableArrayList("photoList", (ArrayList) photoList);
                bundle.putBoolean("isStates", true);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        mCommentAdapter = new CommentAdapter();
        mCommentAdapter.setItemOnClickListener(this);
        mCommentAdapter.isArt(false);
        mRvComment.setHasFixedSize(false);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRvComment.setLayoutManager(mLinearLayoutManager);
        mRvComment.setAdapter(mCommentAdapter);

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滚动到底部时加载更多评论
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    lodeMore();
                }
            }
        });
    }

    /**
     * 重新获悉评论列表
     */
    private void syncCommentData() {
        // Requests the first page again from offset 0; the STATES_COMMENT_LIST branch then
        // replaces mCommentList.
        mDialog.show();

        mCallBack.addRequestCode(TransactionUsrContext.STATES_COMMENT_LIST);
        HttpDataEngine.getInstance().getStatesCommentList(TransactionUsrContext.STATES_COMMENT_LIST, mCallBack, statesId, 0, Constants.PAGE_MAX);
    }

    @OnClick({R.id.iv_user_icon, R.id.tv_look_distance, R.id.ll_talk, R.id.ll_collect, R.id.ll_praise, R.id.ll_comment,
            R.id.tv_publish_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_icon:
                // Skipped while shopUserId is still 0, the value it has before the detail response
                // sets it. The DAREN_FLAG response then chooses which profile screen to open.
                if (Utils.filter()) {
                    if (shopUserId != 0) {
                        mCallBack.addRequestCode(TransactionUsrContext.DAREN_FLAG);
                        HttpDataEngine.getInstance().getUserFlag(TransactionUsrContext.DAREN_FLAG, mCallBack, shopUserId);
                    }
                }
                break;
            case R.id.tv_look_distance:
                Intent distance = new Intent(mContext, WaitingTourDetailsActivity.class);
                distance.putExtra("distanceId", distanceId);
                startActivity(distance);
                break;
            case R.id.ll_talk:
                // Messaging oneself is refused. Otherwise the chat intent is built from userUid,
                // which comes from the chat-id request chained after the detail response.
                if (isOwn) {
                    UIUtil.showToast(mContext, "暂不支持跟自己私信");
                    return;
                }

                YWIMKit mIMKit = TaoTuApplication.getmIMKit();
                String target = userUid;
                Intent chartIntent = mIMKit.getChattingActivityIntent(target, Constants.APP_KEY);
                if (chartIntent != null) {
                    mIMKit.hideCustomView();
                    startActivity(chartIntent);
                } else {
                    UIUtil.showToast(mContext, "该用户暂不支持私信");
                }
                break;
            case R.id.ll_collect:
                if (Utils.filter()) {
                    // isCollect is changed right away so a second tap sends the opposite request;
                    // onHttpError reverts it if the call fails.
                    if (!isCollect) {
                        mCallBack.addRequestCode(259);
                        HttpDataEngine.getInstance().careAboutPerson(259, mCallBack, shopUserId);
                        isCollect = true;
                    } else {
                        mCallBack.addRequestCode(260);
                        HttpDataEngine.getInstance().cancelAboutPerson(260, mCallBack, shopUserId);
                        isCollect = false;
                    }
                }
                break;
            case R.id.ll_praise:
                if (Utils.filter()) {
                    // No like state is sent; the server toggles it and the DYNAMICS_GOOD response
                    // reports the result.
                    mCallBack.addRequestCode(TransactionUsrContext.DYNAMICS_GOOD);
                    HttpDataEngine.getInstance().dynamicsGood(TransactionUsrContext.DYNAMICS_GOOD, mCallBack, statesId);
                }
                break;
            case R.id.ll_comment:
                // Resetting to -1 makes the next publish a comment on the post rather than a reply
                // left over from an earlier tap.
                clickCommentId = -1;
                mEtInputComment.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //得到InputMethodManager的实例
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Hides the bottom bar and shows the input panel; onKeyDown and publishing swap
                // them back.
                mLlBottom.setVisibility(View.GONE);
                mRlComment.setVisibility(View.VISIBLE);

                String hint = "评论动态:";
                mEtInputComment.setHint(hint);
                break;
            case R.id.tv_publish_comment:
                hideSoftKeyBoard();
                String inputComment = mEtInputComment.getText().toString().trim();
                // The length is checked after trimming, so surrounding whitespace does not count
                // toward the 512 limit.
                if (inputComment.length() > 512) {
                    UIUtil.showToast(mContext, "字数请不要超过512");
                    return;
                }

                mCallBack.addRequestCode(TransactionUsrContext.PUBLISH_STATES_COMMENT);
                // clickCommentId keeps its value after publishing; ll_comment and the item
                // handlers set it again before the panel is reopened.
                HttpDataEngine.getInstance().publishStatesComment(TransactionUsrContext.PUBLISH_STATES_COMMENT, mCallBack, inputComment, statesId, clickCommentId);
                // The panel closes as soon as the request is sent, without waiting for the
                // response.
                mLlBottom.setVisibility(View.VISIBLE);
                mRlComment.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * Called only after a non-null detail has been parsed, and it fills every header view from
     * mStatesDetailsBean.
     */
    private void initViewData() {
        // 浏览量
        int viewNum = mStatesDetailsBean.getViewNum();
        // scan_num is a format string that takes the view count as its single argument.
        mTvScan.setText(String.format(mContext.getResources().getString(R.string.scan_num), viewNum));

        isCollect = mStatesDetailsBean.isFollow();
        mIvCollect.setImageResource(isCollect ? R.drawable.personal_collect_active : R.drawable.personal_collect_normal);

        isLike = mStatesDetailsBean.isLike();
        mIvPraise.setImageResource(isLike ? R.drawable.pic_praise_activite : R.drawable.pic_praise);

        // 是否是vip
        int authFlags = mStatesDetailsBean.getAuthFlags();
        // Uses the same bit-0 test as the DAREN_FLAG branch: odd authFlags show the VIP badge.
        boolean isVip = ((authFlags & 1) == 1);
        mIvVip.setVisibility(isVip ? View.VISIBLE : View.GONE);


        int gender = mStatesDetailsBean.getGender();
        // Gender 1 uses the boy placeholder and error image; any other value uses the girl image.
        // The icon path from the detail is appended to a fixed base URL.
        Glide.with(mContext).load("http://img.example" + mStatesDetailsBean.getShopUserIcon())
                .asBitmap()
                .centerCrop()
                .placeholder((gender == 1 ? R.drawable.boy_default : R.drawable.girl_default))
                .error((gender != 1 ? R.drawable.girl_default : R.drawable.boy_default))
                .into(new BitmapImageViewTarget(mIvUserIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mIvUserIcon.setImageDrawable(circularBitmapDrawable);
                    }
                });

        mTvUserName.setText(mStatesDetailsBean.getShopUserName());
        // Keeps only the date part before the first space and replaces dashes with dots, so
        // "yyyy-MM-dd HH:mm" becomes "yyyy.MM.dd".
        mTvTime.setText(mStatesDetailsBean.getCreateTime().split(" ")[0].replace("-", "."));
        mTvContent.setText(mStatesDetailsBean.getContent());

        // Copies each picture into a MaterialInfoBean, the type used by both PhotoAdapter and the
        // gallery screen.
        List<ImageInfoBean> imageInfoBeanList = mStatesDetailsBean.getPics();
        if (imageInfoBeanList != null && imageInfoBeanList.size() > 0) {
            photoList = new ArrayList<>();

            // ImageInfoBean -> MaterialInfoBean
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
        }

        // photoList is still null here when the post has no pictures.
        mPhotoAdapter.setPhotoList(photoList);
        mPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * isLodeMore blocks a second page request while one is in flight; haveData is set false once a
     * short or empty page shows there are no more comments.
     */
    boolean isLodeMore = false;
    boolean haveData = true;

    /**
     * 加载更多评论
     */
    private void lodeMore() {
        // All conditions must hold, and the offset is the current count: with 20 comments loaded
        // and a page size of 10, the next request starts at 20.
        if (haveData && mCommentList != null && mCommentList.size() > 0 && mCommentList.size() % Constants.PAGE_MAX == 0 && !isLodeMore) {
            isLodeMore = true;
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.STATES_COMMENT_LIST_MORE);
            HttpDataEngine.getInstance().getStatesCommentList(TransactionUsrContext.STATES_COMMENT_LIST_MORE, mCallBack, statesId, mCommentList.size(), Constants.PAGE_MAX);
        }
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Enables the publish button and applies the active style only while the input is
            // non-empty; otherwise it is disabled and greyed.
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

    // ---------------以下为标题栏的更多菜单代码-----------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_state_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Opens the report screen without passing any extras.
        if (id == R.id.openMenu) {
            Intent report = new Intent(mContext, ReportActivity.class);
            startActivity(report);
        }
        return super.onOptionsItemSelected(item);
    }

    // ---------------以上为标题栏的更多菜单代码-----------
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the comment panel is open, back closes it and restores the bottom bar instead of
        // leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mLlBottom.getVisibility() == View.GONE && mRlComment.getVisibility() == View.VISIBLE) {
            mRlComment.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.VISIBLE);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Tapping a top-level comment makes the next publish a reply to it, and the hint shows the
     * commenter's nickname.
     */
    @Override
    public void onClickItem(View v, int pos) {

        clickCommentId = mCommentList.get(pos).getTop().getId();

        mEtInputComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mLlBottom.setVisibility(View.GONE);
        mRlComment.setVisibility(View.VISIBLE);
        String topName = mCommentList.get(pos).getTop().getNickName();
        String hint = "回复:" + topName;
        mEtInputComment.setHint(hint);


    }


    @Override
    public void onClickItemIcon(View v, int pos) {

    }

    @Override
    public void onClickSonItem(View v, int topPos, int sonPos) {// 回复评论回显

        clickCommentId = ((Son) mCommentList.get(topPos).getSon().get(sonPos)).getId();

        mEtInputComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        mLlBottom.setVisibility(View.GONE);
        mRlComment.setVisibility(View.VISIBLE);
        String topName = ((Son) mCommentList.get(topPos).getSon().get(sonPos)).getNickName();
        String hint = "回复:" + topName;
        mEtInputComment.setHint(hint);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback so that responses arriving after destruction do not update
        // views on this finished screen.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
