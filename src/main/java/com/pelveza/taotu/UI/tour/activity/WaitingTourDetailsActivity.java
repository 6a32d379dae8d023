/*
 * Shows one tour, chosen by the "distanceId" intent extra, with its owner, members, photos, map
 * markers, comments and the actions on it. onCreate binds views and builds the lists, then
 * getIntentData sends several requests that all report to the one callback mCallback, which acts
 * on each reply by its request code. The detail reply fills the shared fields (distance, members,
 * origin, share info) and then the views and map, and it sends follow-up requests for the owner's
 * flags and chat id. Comments load a page at a time as the scroll view reaches its bottom. Picking
 * a comment records the reply target that the publish button then reads.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.YWIMKit;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.common.utils.StringUtil;
import com.fennotix.framework.activity.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.diatance.activity.DistanceDetailsActivity;
import com.pelveza.taotu.UI.photo.FullScreenImageGalleryActivity;
import com.pelveza.taotu.UI.states.activity.MasterDetailsActivity;
import com.pelveza.taotu.UI.tour.adapter.CommentAdapter;
import com.pelveza.taotu.UI.tour.adapter.PhotoAdapter;
import com.pelveza.taotu.UI.tour.adapter.RespTagAdapter;
import com.pelveza.taotu.UI.tour.bean.CopyDistance;
import com.pelveza.taotu.UI.tour.bean.GroupMemberInfo;
import com.pelveza.taotu.UI.tour.bean.OriginArticle;
import com.pelveza.taotu.UI.tour.bean.ShareInfo;
import com.pelveza.taotu.activity.tour.EndTourDetailsActivity;
import com.pelveza.taotu.bean.Comment;
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.util.MapUtils;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener for every bound view and the photo adapter's item
 * listener, so onClick and onClickItem are the entry points for taps.
 */
public class WaitingTourDetailsActivity extends BaseActivity implements View.OnClickListener, PhotoAdapter.OnClickItemListener {
    /**
     * The photo grid has three columns.
     */
    private static final int PHOTO_SPAN_COUNT = 3;
    /**
     * KEY_IMAGES and KEY_POSITION are the bundle keys onClickItem uses to pass the photo paths and
     * the tapped index to the gallery screen.
     */
    final public static String KEY_IMAGES = "KEY_IMAGES";
    final public static String KEY_POSITION = "KEY_POSITION";
    @Bind(R.id.iv_upload)
    ImageView mIvUpload;
    @Bind(R.id.tv_similar_tour)
    TextView mTvSimilarTour;
    @Bind(R.id.rl_similar_tour)
    RelativeLayout mRlSimilarTour;
    @Bind(R.id.rl_root)
    RelativeLayout mRlRoot;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_collect)
    ImageView mIvCollect;
    @Bind(R.id.civ_user_icon)
    ImageView mCivUserIcon;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.iv_sex)
    ImageView mIvSex;
    @Bind(R.id.tv_age)
    TextView mTvAge;
    @Bind(R.id.tv_txt_content)
    TextView mTvTxtContent;
    @Bind(R.id.tv_friends_count)
    TextView mTvFriendsCount;
    @Bind(R.id.tv_friends_request)
    TextView mTvFriendsRequest;
    @Bind(R.id.tv_free_type)
    TextView mTvFreeType;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.bmapView)
    TextureMapView mBmapView;
    @Bind(R.id.ll_user_sex_age)
    LinearLayout mLlUserSexAge;
    @Bind(R.id.tv_tour_status)
    TextView mTvTourStatus;
    @Bind(R.id.ll_user_icon_container)
    LinearLayout mLlUserIconContainer;
    @Bind(R.id.tv_dest)
    TextView mTvDest;
    @Bind(R.id.iv_see_original_distance)
    ImageView mIvSeeOriginalDistance;
    @Bind(R.id.ll_original_distance)
    LinearLayout mLlOriginalDistance;
    @Bind(R.id.tv_publish_comment)
    TextView mTvPublishComment;
    @Bind(R.id.et_input_comment)
    EditText mEtInputComment;
    @Bind(R.id.ll_comment)
    RelativeLayout mLlComment;
    @Bind(R.id.rl_comment)
    RelativeLayout mRlComment;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.rv_resp)
    RecyclerView mRvResp;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;
    @Bind(R.id.iv_default2)
    ImageView mIvDefault2;
    @Bind(R.id.tv_default2)
    TextView mTvDefault2;
    @Bind(R.id.ll_default2)
    LinearLayout mLlDefault2;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @Bind(R.id.rv_comment)
    RecyclerView mRvComment;
    @Bind(R.id.rv_photo)
    RecyclerView mRvPhoto;
    //页面滑动整体
    @Bind(R.id.ns)
    NestedScrollView mScrollView;
    @Bind(R.id.view_comment)
    View mViewComment;
    @Bind(R.id.tv_resp_key)
    TextView mTvRespKey;
    @Bind(R.id.tv_relate_states)
    TextView mTvRelateStates;
    @Bind(R.id.iv_vip)
    ImageView mIvVip;
    @Bind(R.id.tv_join_in)
    TextView tv_join_in;
    @Bind(R.id.ll_root)
    LinearLayout mLlRoot;


    /**
     * Stays -1 when the intent has no "distanceId"; getIntentData then sends no requests.
     */
    private int distanceId;//旅途ID

    //元线路
    OriginArticle mOriginArticle;
    //元动态
    CopyDistance mCopyDistance;

    private CommentAdapter commentAdapter;
    BaseProgressDialog mDialog;
    Context mContext;
    PhotoAdapter mPhotoAdapter;
    ShareInfo mShareInfo;
    private List<Comment> commentList;
    private List<Comment> moreCommentInfo;
    private List<MaterialInfoBean> photoList;
    List<GroupMemberInfo> memberInfoList;
    List<DefinedTag> responsibilityList;
    /**
     * Number of similar tours from the SAME_DISATNCE_NUM reply; zero or less hides the
     * similar-tours bar.
     */
    int sameNum;

    private BaiduMap baiduMap;
    @Bind(R.id.rl_talk)
    RelativeLayout rl_talk;
    /**
     * Chat id of the tour's owner, filled only by the BAICHUAN_USER_UID reply; rl_talk uses
     * whatever value it holds at the time of the tap.
     */
    String imUid;
    /**
     * Collect state: set from the code 8 reply, flipped at once in onClick, and set back by
     * onHttpError if the request fails.
     */
    boolean isCollect;
    private PopupWindow mPopupWindow;
    /**
     * True when the tour's owner is the logged-in user; set in the detail reply and used to block
     * chatting with or joining one's own tour.
     */
    boolean isOwn = false;
    boolean isDaren = false;
    private Distance distance = new Distance();        //旅途Distance
    /**
     * Owner's user id from the detail reply; stays -1 until that reply arrives.
     */
    private int shopUserId = -1;
    /**
     * clickItemIndex, clickItemSonIndex and the two flags below record what a new comment replies
     * to; showCommentInput and the ll_comment tap set them, and the publish tap reads them.
     */
    int clickItemIndex = -1;
    boolean isCommentDistance = false;//是否是评论Distance
    int clickItemSonIndex = -1;
    boolean isCommentDistanceSon = false;//是否是评论的二级评论
    /**
     * User id of the last member icon tapped; the MEMBER_DAREN_FLAG reply reads it to pick which
     * profile to open.
     */
    int memberShopUserId;

    /**
     * One callback serves every request of this screen; each request uses its own code (1 detail,
     * 4 cancel collect, 5 collect, 8 collect state, plus named codes), and onHttpSuccess and
     * onHttpError switch on that code.
     */
    private BasePtlCallBack mCallback = new BasePtlCallBack() {
        // Makes sure only the first error with a message shows a toast for the life of this
        // callback.
        boolean isToasted = false;

        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // The progress dialog closes on any reply, so with several requests in flight it goes
            // away after the first one returns.
            mDialog.dismiss();
            switch (code) {
                // Detail reply: fills photos, the distance, members, original route or copied
                // tour, and share info, then draws the screen.
                case 1:
                    mCallback.removeRequestCode(1);
                    JSONObject jsonObject = (JSONObject) taskResult.getObj();
                    JSONArray materialArray = jsonObject.optJSONArray("materialInfoList");
                    photoList = JsonUtils.executeJsonArray(materialArray,
                            MaterialInfoBean.class);
                    mPhotoAdapter.setPhotoList(photoList);
                    mPhotoAdapter.notifyDataSetChanged();
                    JSONObject distanceJson = jsonObject.optJSONObject("distance");
                    // The distance object is parsed from the JSON text of the "distance" object;
                    // the owner id, the views and the map all read from it.
                    distance = JsonUtils.executeObject(String.valueOf(distanceJson), Distance.class);
                    JSONArray memberInfoListJsonArray = jsonObject.optJSONArray("shopUserList");
                    memberInfoList = JsonUtils.executeJsonArray(memberInfoListJsonArray,
                            GroupMemberInfo.class);

                    JSONArray originArticleArray = jsonObject.optJSONArray("originArticle");
                    //元线路
                    mOriginArticle = originArticleArray == null ? null : JsonUtils.executeObject(String.valueOf(originArticleArray.optJSONObject(0)), OriginArticle.class);
                    JSONArray copyDistanceArray = jsonObject.optJSONArray("copyDistance");
                    //元动态
                    mCopyDistance = copyDistanceArray == null ? null : JsonUtils.executeObject(String.valueOf(copyDistanceArray.optJSONObject(0)), CopyDistance.class);
                    //分享
                    JSONObject shareJsonObj = jsonObject.optJSONObject("shareInfo");
                    mShareInfo = JsonUtils.executeObject(String.valueOf(shareJsonObj), ShareInfo.class);

                    // The owner id must be read before the two follow-up requests and the isOwn
                    // check, since all three use it.
                    shopUserId = distance.getShopUser().getId();
                    mCallback.addRequestCode(TransactionUsrContext.DAREN_FLAG);
                    HttpDataEngine.getInstance().getUserFlag(TransactionUsrContext.DAREN_FLAG, mCallback, shopUserId);
                    isOwn = shopUserId == TaoTuApplication.getInstance(WaitingTourDetailsActivity.this).getShopUser().getId();
                    mCallback.addRequestCode(TransactionUsrContext.BAICHUAN_USER_UID);
                    HttpDataEngine.getInstance().getBaiChuanUserUid(TransactionUsrContext.BAICHUAN_USER_UID, mCallback, shopUserId);

                    // Views are filled before the map; both read distance, memberInfoList and the
                    // origin fields set above.
                    initViewData();
                    initMapViewData();

                    break;
                // Cancel-collect success: the icon is set again to not collected, matching what
                // onClick already showed.
                case 4:
                    mCallback.removeRequestCode(4);
                    UIUtil.showToast(WaitingTourDetailsActivity.this, "取消收藏线路");
                    mIvCollect.setImageResource(R.drawable.nav_collect);
                    break;

                // Collect success: the icon shows collected again, matching onClick's instant
                // change.
                case 5:
                    mCallback.removeRequestCode(5);
                    UIUtil.showToast(WaitingTourDetailsActivity.this, "收藏线路");
                    mIvCollect.setImageResource(R.drawable.nav_collect_active);
                    break;

                case 8:
                    mCallback.removeRequestCode(8);

                    JSONObject data = (JSONObject) taskResult.getObj();
                    // isAbout 1 means collected and 0 means not; any other value leaves isCollect
                    // unchanged, and the icon is redrawn from it.
                    int resultCode = data.optInt("isAbout");

                    if (resultCode == 0) {
                        isCollect = false;
                    } else if (resultCode == 1) {
                        isCollect = true;
                    }
                    mIvCollect.setImageResource(isCollect ? R.drawable.nav_collect_active : R.drawable.nav_collect);

                    break;
                // First page of comments: an empty reply shows the no-comment placeholder and sets
                // isHaveData false so scrolling fetches no more; otherwise the list replaces the
                // adapter's data.
                case TransactionUsrContext.DISTANCE_COMMENT:
                    mCallback.removeRequestCode(TransactionUsrContext.DISTANCE_COMMENT);
                    JSONObject commentJsonObj = (JSONObject) taskResult.getObj();
                    JSONArray commentJsonArray = commentJsonObj.optJSONArray("comment");
                    commentList = JsonUtils.executeJsonArray(commentJsonArray,
                            Comment.class);
                    if (commentList == null || commentList.size() == 0) {
                        mRvComment.setVisibility(View.GONE);
                        mLlDefault.setVisibility(View.VISIBLE);
                        mIvDefault.setImageResource(R.drawable.default_no_comment);
                        mTvDefault.setText("暂时没有任何评论");
                        isHaveData = false;
                    } else {
                        mRvComment.setVisibility(View.VISIBLE);
                        mLlDefault.setVisibility(View.GONE);
                        commentAdapter.setData(commentList);
                        commentAdapter.notifyDataSetChanged();
                        isHaveData = true;
                    }

                    break;
                // After a comment is published, the input is cleared and the first page is fetched
                // again from offset 0, which replaces commentList, pages loaded earlier included.
                case TransactionUsrContext.PUBLISH_DISTANCE_COMMENT:
                    mCallback.removeRequestCode(TransactionUsrContext.PUBLISH_DISTANCE_COMMENT);
                    //清空输入框
                    mEtInputComment.setText("");
                    //刷新
                    mCallback.addRequestCode(TransactionUsrContext.DISTANCE_COMMENT);
                    HttpDataEngine.getInstance().getDistanceComment(TransactionUsrContext.DISTANCE_COMMENT, mCallback, distanceId, Constants.PAGE_MAX, 0);

                    break;
                case TransactionUsrContext.DAREN_FLAG:
                    JSONObject userFlag = (JSONObject) taskResult.getObj();
                    int authFlags = userFlag.optInt("authFlags");
                    // Bit 0 of authFlags marks the owner as a verified expert; e.g. authFlags 5
                    // (binary 101) gives true and 4 gives false, which shows or hides the badge.
                    isDaren = (authFlags & 1) == 1;
                    mIvVip.setVisibility(isDaren ? View.VISIBLE : View.GONE);
                    break;

                case TransactionUsrContext.MEMBER_DAREN_FLAG:
                    JSONObject memberFlagJson = (JSONObject) taskResult.getObj();
                    int memberFlag = memberFlagJson.optInt("authFlags");
                    // This local isDaren is separate from the field; it only picks the profile
                    // screen for the member whose icon was tapped.
                    boolean isDaren = (memberFlag & 1) == 1;

                    // memberShopUserId is still 0 if no member icon was tapped, so no screen opens
                    // then.
                    if (memberShopUserId > 0) {
                        Intent intent;
                        if (isDaren) {
                            intent = new Intent(WaitingTourDetailsActivity.this, MasterDetailsActivity.class);
                        } else {
                            intent = new Intent(WaitingTourDetailsActivity.this, PersonDetailsInfoActivity.class);
                        }
                        intent.putExtra("shopUserId", memberShopUserId);
                        startActivity(intent);
                    }
                    break;
                case TransactionUsrContext.SAME_DISATNCE_NUM:
                    // The reply object is cast to Integer; e.g. 3 shows the bar with a text giving
                    // a count of 3.
                    sameNum = (Integer) taskResult.getObj();
                    if (sameNum <= 0) {
                        mRlSimilarTour.setVisibility(View.GONE);
                    } else {
                        mRlSimilarTour.setVisibility(View.VISIBLE);
                        mTvSimilarTour.setText("有" + sameNum + "个行程与TA的目的地相似");
                    }
                    break;

                case TransactionUsrContext.BAICHUAN_USER_UID:
                    mCallback.removeRequestCode(TransactionUsrContext.BAICHUAN_USER_UID);
                    // imUid is set only when the reply is a String; otherwise it keeps its earlier
                    // value.
                    if (taskResult.getObj() instanceof String) {
                        imUid = (String) taskResult.getObj();
                    }
                    break;

                case TransactionUsrContext.DISTANCE_COMMENT_MORE:
                    mCallback.removeRequestCode(TransactionUsrContext.DISTANCE_COMMENT_MORE);

                    mDialog.dismiss();
                    isLoadMore = false;

                    moreCommentInfo = JsonUtils.executeJsonArray(((JSONObject) taskResult.getObj()).optJSONArray("comment"), Comment.class);
                    // A page is 20 comments. A non-empty reply whose size is a multiple of 20 may
                    // have more behind it, so 20 returned keeps load-more on, while 13 returned
                    // switches it off until the first page is loaded again.
                    if (moreCommentInfo.size() > 0 && (moreCommentInfo.size() % Constants.PAGE_MAX) == 0) {
                        isHaveData = true;
                    } else {
                        isHaveData = false;
                    }
                    // The new page is appended to the list the adapter already shows, then the
                    // temporary list is emptied.
                    commentList.addAll(moreCommentInfo);
                    moreCommentInfo.removeAll(moreCommentInfo);
                    commentAdapter.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            if (code == TransactionUsrContext.DISTANCE_COMMENT_MORE) {
                //加载失败
                isLoadMore = false;
            }
            // A failed collect or cancel request puts the flag and icon back to their earlier state.
            if (code == 5) {
                isCollect = false;
                mIvCollect.setImageResource(R.drawable.nav_collect);
            } else if (code == 4) {
                isCollect = true;
                mIvCollect.setImageResource(R.drawable.nav_collect_active);
            }
            // A detail error with the message "线路已删除" shows the deleted-route placeholder and
            // hides collect, share and the bottom action row.
            if (code == 1 && !TextUtils.isEmpty(result.getMessage()) && result.getMessage().equals("线路已删除")) {
                mLlDefault2.setVisibility(View.VISIBLE);
                mIvDefault2.setImageResource(R.drawable.default_no_distance);
                mTvDefault2.setText("线路已删除");

                mIvCollect.setVisibility(View.GONE);
                mIvUpload.setVisibility(View.GONE);
                mLlRoot.setVisibility(View.GONE);

            }
            if (!TextUtils.isEmpty(result.getMessage())) {
                if (!isToasted) {
                    UIUtil.showToast(WaitingTourDetailsActivity.this, result.getMessage());
                    isToasted = true;
                }
            }
        }
    };

    /**
     * The publish button is enabled and styled as active only while StringUtil.isEmpty reports the
     * input as non-empty.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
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

    /**
     * Order matters: views are bound before use, initToolBar creates mDialog, which getIntentData
     * shows, and initView builds the adapters that the replies fill.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_tour_details);
        ButterKnife.bind(this);
        initToolBar();
        mContext = this;
        initView();
        distanceId = getIntent().getIntExtra("distanceId", -1);
        getIntentData(distanceId);
    }

    private void initView() {
        // The share broadcast receiver is registered here and unregistered in onDestroy.
        registerBroadcastReceiver();

        mPhotoAdapter = new PhotoAdapter();
        mRvPhoto.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, PHOTO_SPAN_COUNT);
        mRvPhoto.setLayoutManager(gridLayoutManager);
        mRvPhoto.setItemAnimator(new DefaultItemAnimator());
        // The decoration overrides nothing, so it adds no offsets or drawing.
        mRvPhoto.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvPhoto.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnClickItemListener(this);
        mRvComment.setHasFixedSize(true);
        commentAdapter = new CommentAdapter();
        mRvComment.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        mRvComment.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvComment.setItemAnimator(new DefaultItemAnimator());
        mRvComment.setAdapter(commentAdapter);
        commentAdapter.isArt(false);
        commentAdapter.setItemOnClickListener(new CommentAdapter.OnClickItem() {
            @Override
            public void onClickItem(View v, int pos) {
                // sonPos -1 marks a reply to the top comment rather than to one of its replies.
                showCommentInput(pos, -1);
            }

            @Override
            public void onClickItemIcon(View v, int pos) {

            }

            @Override
            public void onClickSonItem(View v, int topPos, int sonPos) {
                showCommentInput(topPos, sonPos);
            }
        });
        // Nested scrolling is off so the comment list moves with the outer scroll view, whose
        // listener below triggers paging.
        mRvComment.setNestedScrollingEnabled(false);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the visible
                // height; e.g. content 3000px and viewport 1800px give 1200.
                if (scrollY == ((v.getChildAt(0).getMeasuredHeight()) - v.getMeasuredHeight())) {
                    //滑到了底部 进行加载更多

                    lodeMore();
                }
            }
        });
        mEtInputComment.addTextChangedListener(mTextWatcher);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.hasExtra("distanceId")) {
            distanceId = intent.getIntExtra("distanceId", -1);
            getIntentData(distanceId);
        }
    }

    /**
     * Sends the similar count, detail, collect state and first comment page requests, each with
     * its code registered on mCallback first; -1 sends nothing.
     */
    public void getIntentData(int distanceId) {
        if (distanceId != -1) {
            mDialog.show();
            mCallback.addRequestCode(TransactionUsrContext.SAME_DISATNCE_NUM);
            HttpDataEngine.getInstance().getSameDistanceNum(TransactionUsrContext.SAME_DISATNCE_NUM, mCallback, distanceId);
            mCallback.addRequestCode(1);
            HttpDataEngine.getInstance().getDistanceDetailsByID(1, mCallback, distanceId);
            mCallback.addRequestCode(8);
            HttpDataEngine.getInstance().distanceAboutJudge(8, mCallback, distanceId);
            mCallback.addRequestCode(TransactionUsrContext.DISTANCE_COMMENT);
            HttpDataEngine.getInstance().getDistanceComment(TransactionUsrContext.DISTANCE_COMMENT, mCallback, distanceId, Constants.PAGE_MAX, 0);
        }
    }

    /**
     * Besides setting up the toolbar, this creates mDialog, so it must run before getIntentData.
     */
    private void initToolBar() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        mTvTitle.setText(R.string.road_details);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 在百度地图上标出线路的各个位置
     */
    private void initMapViewData() {
        // Marker positions come from distance.getPosition() via Utils.parsePosition, and labels
        // from getGoalWay() split on "-"; e.g. "A-B-C" gives three labels for MapUtils.showMarker.
        baiduMap = mBmapView.getMap();
        List<LatLng> lats = new ArrayList<>();
        if (distance != null) {
            String position = distance.getPosition();
            lats = Utils.parsePosition(position);
        }
        // No parsed positions means no markers are drawn.
        if (lats == null || lats.size() == 0) {
        } else {
            String mLocArray[] = distance.getGoalWay().split("-");
            MapUtils.showMarker(lats, mLocArray, this, baiduMap);
        }
    }

    /**
     * @param pos 点击的评论
     */
    private void showCommentInput(int pos, int sonPos) {
        // Shows the input and keyboard, then records the reply target; pos indexes commentList, so
        // the first page must already be loaded.
        mEtInputComment.setCursorVisible(true);
        mEtInputComment.requestFocus();
        mRlComment.setVisibility(View.VISIBLE);
        Utils.showSoftKeyBoard(this);
        clickItemIndex = pos;
        isCommentDistance = false;
        Comment comment = commentList.get(pos);
        String topName;
        // For a top comment the hint names its author; for a reply it names the author of reply
        // sonPos.
        if (sonPos == -1) {
            isCommentDistanceSon = false;
            clickItemSonIndex = -1;
            topName = comment.getTop().getNickName();
        } else {
            isCommentDistanceSon = true;
            clickItemSonIndex = sonPos;
            topName = comment.getSon().get(sonPos).getNickName();
        }
        mLlBottom.setVisibility(View.GONE);
        mViewComment.setVisibility(View.VISIBLE);
        String hint = "回复:" + topName;
        mEtInputComment.setHint(hint);
    }


    @SuppressLint("SetTextI18n")
    private void initViewData() {
        // Status 0, 1 and 2 set the join button and status text; any other value leaves them as
        // the layout defines.
        int status = distance.getStatus(); //0：招募中 1：旅途中 2：已完结

        if (status == 0) {
            tv_join_in.setText("报名加入");
            tv_join_in.setEnabled(true);
            tv_join_in.setBackgroundResource(R.drawable.selector_next_step_color);
            mTvStatus.setText("招募中");
        } else if (status == 1) {
            tv_join_in.setText("中途加入");
            tv_join_in.setEnabled(true);
            tv_join_in.setBackgroundResource(R.drawable.selector_next_step_color);
            mTvStatus.setText("旅途中");
        } else if (status == 2) {
            tv_join_in.setText("已完结");
            tv_join_in.setEnabled(false);
            tv_join_in.setBackgroundColor(Color.GRAY);
            mTvStatus.setText("已完结");
        }

        mTvPublishTime.setText(distance.getCreateTime());
        mTvDate.setText("");
        boolean isJoin = false;
        if (memberInfoList != null && memberInfoList.size() > 0) {
            // Old icons are removed first so a reload does not add a second row.
            mLlUserIconContainer.removeAllViews();
            for (int i = 0; i < memberInfoList.size(); i++) {
                final GroupMemberInfo memberInfo = memberInfoList.get(i);
                final ImageView userIcon = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(this, 30),
                        SizeUtils.dp2px(this, 30));
                int gender = memberInfo.getGender();
                Glide.with(this).load("http://images.example" + memberInfo.getUserImg()).asBitmap()
                        .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                        .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                        .centerCrop().into(new BitmapImageViewTarget(userIcon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        userIcon.setImageDrawable(circularBitmapDrawable);
                    }
                });
                // First icon has a 6dp left margin and the rest 12dp; the last has a 12dp right
                // margin and the rest 6dp, e.g. three icons get lefts 6, 12, 12 and rights 6, 6,
                // 12.
                if (i != 0) {
                    params.leftMargin = SizeUtils.dp2px(this, 12);
                } else {
                    params.leftMargin = SizeUtils.dp2px(this, 6);
                }
                if (i == memberInfoList.size() - 1) {
                    params.rightMargin = SizeUtils.dp2px(this, 12);
                } else {
                    params.rightMargin = SizeUtils.dp2px(this, 6);
                }
                userIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap only requests that member's flags; the profile screen opens when
                        // the MEMBER_DAREN_FLAG reply arrives.
                        memberShopUserId = memberInfo.getShopUserId();
                        mCallback.addRequestCode(TransactionUsrContext.MEMBER_DAREN_FLAG);
                        HttpDataEngine.getInstance().getUserFlag(TransactionUsrContext.MEMBER_DAREN_FLAG,
                                mCallback, memberInfo.getShopUserId());
                    }
                });
                mLlUserIconContainer.addView(userIcon, params);
                // isJoin becomes true if any member's id equals the logged-in user's id.
                int mShopUserId = TaoTuApplication.getInstance(this).getShopUser().getId();
                if (memberInfoList.get(i).getShopUserId() == mShopUserId) {
                    isJoin = true;
                }
            }
            // When the user is not a member the status text is hidden; with no members it is left
            // unchanged.
            if (isJoin) {
                mTvTourStatus.setText("您已经在团中");
            } else {
                mTvTourStatus.setVisibility(View.GONE);
            }
        }

        // The original-route icon shows when either an original route or a copied tour came back.
        if (mCopyDistance == null && mOriginArticle == null) {
            mIvSeeOriginalDistance.setVisibility(View.GONE);
        } else {
            mIvSeeOriginalDistance.setVisibility(View.VISIBLE);
        }

        //解析责任标签
        responsibilityList = TaoTuApplication.getInstance(this).getResponsibilityList();
        List<String> tagList = new ArrayList<>();
        for (int i = 0; i < memberInfoList.size(); i++) {
            if (memberInfoList.get(i).getIsCommand() == 1) {
                List<String> temp = Utils.parseTag2List(memberInfoList.get(i).getResponsibility(), responsibilityList);
                tagList.addAll(temp);
            }
        }
        mRvResp.setHasFixedSize(true);
        RespTagAdapter respAdapter = new RespTagAdapter();
        mRvResp.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvResp.setItemAnimator(new DefaultItemAnimator());
        mRvResp.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        respAdapter.setDataList(tagList);
        mRvResp.setAdapter(respAdapter);
        respAdapter.notifyDataSetChanged();
        // If the owner has no extension data, name, age, gender, avatar and pay type are left
        // unset.
        ShopUserExt ext = distance.getShopUser().getShopUserExt();
        mTvDest.setText(distance.getGoalWay());
        mTvTxtContent.setText(distance.getIntro());
        String coupleNeed = distance.getCoupleNeed();
        String request = Utils.parseTag(coupleNeed, TaoTuApplication.getInstance(this).getRequestTagList());
        // An empty parsed request shows "不限".
        if (StringUtil.isEmpty(request) || request.equals("")) {
            mTvFriendsRequest.setText("不限");
        } else {
            mTvFriendsRequest.setText(request);
        }
        String startDate = DateUtils.formatDate(distance.getStartTime());
        String endDate = DateUtils.formatDate(distance.getEndTime());
        String strDate = startDate + "-" + endDate;
        mTvDate.setText(strDate);

        int min = distance.getMinNeedPartnerNum();
        int max = distance.getMaxNeedPartnerNum();

        // Both limits 0 means no limit; otherwise e.g. min 2 and max 5 show "2-5".
        if (min == 0 && max == 0) {
            mTvFriendsCount.setText("不限");
        } else {
            mTvFriendsCount.setText(min + "-" + max);
        }

        if (ext != null) {
            mTvUserName.setText(ext.getNickName());
            mTvAge.setText(ext.getAge() + "岁");
            int gender = ext.getGender();
            if (gender == 0) {
                mIvSex.setImageResource(R.drawable.gril);
                mLlUserSexAge.setBackgroundColor(getResources().getColor(R.color.bg_gril));
            } else if (gender == 1) {
                mIvSex.setImageResource(R.drawable.boy);
                mLlUserSexAge.setBackgroundColor(getResources().getColor(R.color.bg_boy));
            }
            Glide.with(this).load("http://images.example" + ext.getUserImg()).asBitmap()
                    .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                    .centerCrop().into(new BitmapImageViewTarget(mCivUserIcon) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    mCivUserIcon.setImageDrawable(circularBitmapDrawable);
                }
            });
            // Pay type 1 and 2 set a label; other values leave the text unchanged.
            int freeType = distance.getPayType();
            if (freeType == 1) {
                mTvFreeType.setText("线下AA");
            } else if (freeType == 2) {
                mTvFreeType.setText("我买单");
            }
        }
    }


    /**
     * Handles every bound view plus the share popup's buttons, told apart by view id.
     */
    @Override
    @OnClick({R.id.iv_collect, R.id.civ_user_icon, R.id.ll_comment, R.id.tv_relate_states, R.id.iv_see_original_distance,
            R.id.rl_similar_tour, R.id.rl_talk, R.id.tv_join_in, R.id.tv_report, R.id.iv_upload, R.id.tv_publish_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                mPopupWindow.dismiss();
                break;
            case R.id.iv_collect:
                // The tap is ignored when Utils.filter() returns false.
                if (!Utils.filter()) {
                    return;
                }
                // The icon and isCollect change before the reply; onHttpError sets them back if
                // the request fails.
                if (!isCollect) {
                    mCallback.addRequestCode(5);
                    HttpDataEngine.getInstance().collectDistance(5, mCallback, distanceId);
                    mIvCollect.setImageResource(R.drawable.nav_collect_active);
                    isCollect = true;
                } else {
                    mCallback.addRequestCode(4);
                    HttpDataEngine.getInstance().collectCancel(4, mCallback, distanceId);
                    mIvCollect.setImageResource(R.drawable.nav_collect);
                    isCollect = false;
                }
                break;
            case R.id.civ_user_icon:
                Intent details;
                // isDaren comes from the DAREN_FLAG reply; until then it is false and the regular
                // profile opens.
                if (isDaren) {
                    details = new Intent(this, MasterDetailsActivity.class);
                } else {
                    details = new Intent(this, PersonDetailsInfoActivity.class);
                }
                details.putExtra("shopUserId", shopUserId);
                startActivity(details);
                break;
            case R.id.ll_comment:
                mEtInputComment.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard if hidden and hides it if shown.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                mLlBottom.setVisibility(View.GONE);
                mViewComment.setVisibility(View.VISIBLE);

                String hint = "评论线路:";
                mEtInputComment.setHint(hint);
                // With isCommentDistance true, publishing sends -1 as the reply id, so the comment
                // goes to the tour itself.
                isCommentDistance = true;
                break;
            case R.id.tv_relate_states:
                Intent relateStates = new Intent(mContext, RelateStatesActivity.class);
                relateStates.putExtra("distanceId", distanceId);
                startActivity(relateStates);
                break;
            case R.id.iv_see_original_distance:
                // An original route takes precedence over a copied tour when both are present.
                if (mOriginArticle != null) {
                    Intent artIntent = new Intent(this, DistanceDetailsActivity.class);
                    artIntent.putExtra("articleId", mOriginArticle.getArticleId());
                    startActivity(artIntent);
                } else if (mCopyDistance != null) {
                    Intent artIntent = new Intent(this, EndTourDetailsActivity.class);
                    artIntent.putExtra("distanceId", mCopyDistance.getDistanceId());
                    startActivity(artIntent);
                }
                break;
            case R.id.rl_similar_tour:
                Intent similar = new Intent(this, SimilarDistanceActivity.class);
                similar.putExtra("distanceId", distanceId);
                startActivity(similar);
                break;
            case R.id.rl_talk:
                if (isOwn) {
                    UIUtil.showToast(this, "暂不支持跟自己私信");
                    return;
                }
                YWIMKit mIMKit = TaoTuApplication.getmIMKit();

                // imUid may still be null if the chat-id reply has not arrived.
                String target = imUid;

                //创建聊天页面
                Intent chartIntent = mIMKit.getChattingActivityIntent(target, Constants.APP_KEY);
                if (chartIntent == null) {
                    UIUtil.showToast(this, "改用户暂不支持通信");
                    return;
                }
                mIMKit.hideCustomView();
                startActivity(chartIntent);
                break;
            case R.id.tv_join_in:
                if (isOwn) {
                    UIUtil.showToast(this, "您已经在团中了，亲!");
                    return;
                }
                Intent intent = new Intent(this, ApplyForJoinActivity.class);
                intent.putExtra("distanceId", distanceId);
                intent.putExtra("status", "apply");
                startActivity(intent);
                break;

            // The share popup's buttons route here; shareInfo dismisses mPopupWindow, so these
            // rely on the popup iv_upload created.
            case R.id.rl_weixin:
                shareInfo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.rl_quan:
                shareInfo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

            case R.id.iv_upload:
                mPopupWindow = new PopupWindow(this,
                        null,
                        R.style.Transparent_PopupWindow);
                UIUtil.showSharePopup(mPopupWindow,
                        this, mRlRoot);
                break;
            case R.id.tv_publish_comment:
                hideSoftKeyBoard();
                String inputComment = mEtInputComment.getText().toString().trim();
                // The 140 limit counts characters after trimming, so leading and trailing spaces
                // do not count.
                if (inputComment.length() > 140) {
                    UIUtil.showToast(mContext, "字数请不要超过140");
                    return;
                }
                // -1 means a comment on the tour; otherwise the id of the chosen reply or top
                // comment, read from the indices showCommentInput recorded.
                int disCommentId = -1;//选中的评论Id
                if (!isCommentDistance) {//如果是评论Distance部分是没有回复Id的
                    if (isCommentDistanceSon) {//点击的是二级评论
                        disCommentId = commentList.get(clickItemIndex).getSon().get(clickItemSonIndex).getId();
                    } else {
                        disCommentId = commentList.get(clickItemIndex).getTop().getId();
                    }
                }
                //发表旅途评论
                mCallback.addRequestCode(TransactionUsrContext.PUBLISH_DISTANCE_COMMENT);
                HttpDataEngine.getInstance().publishDistanceComment(TransactionUsrContext.PUBLISH_DISTANCE_COMMENT, mCallback,
                        inputComment, disCommentId, distanceId);

                // The bottom bar comes back right after sending, without waiting for the reply.
                mLlBottom.setVisibility(View.VISIBLE);
                mViewComment.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Shares mShareInfo from the detail reply to the chosen target and closes the popup.
     */
    private void shareInfo(SHARE_MEDIA media) {
        Utils.weiXinShare(media, mShareInfo, this);
        mPopupWindow.dismiss();
    }

    /**
     * On the "WeiXinShareSuccess" broadcast it reports a successful forward of this tour with type
     * 1.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("WeiXinShareSuccess")) {
                int type = 1;
                mCallback.addRequestCode(TransactionUsrContext.SHARE_CALLBACK);
                HttpDataEngine.getInstance().forwardSuccess(TransactionUsrContext.SHARE_CALLBACK, mCallback, distanceId, type);
            }
        }

    };

    public void registerBroadcastReceiver() {
        // 注册广播
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("WeiXinShareSuccess");
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * The callback is removed so replies arriving after destroy are not delivered here; then the
     * map view and the receiver are released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpDataEngine.getInstance().removeCallBack(mCallback);
        if (mBmapView != null) {
            mBmapView.onDestroy();
        }
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }

    /**
     * The map view is resumed and paused together with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mBmapView != null) {
            mBmapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBmapView != null) {
            mBmapView.onPause();
        }
    }

    /**
     * Back first closes an open comment input and restores the bottom bar; only otherwise does the
     * usual back handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean e;
        if (keyCode == KeyEvent.KEYCODE_BACK && mLlBottom.getVisibility() == View.GONE && mRlComment.getVisibility() == View.VISIBLE) {
            mViewComment.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.VISIBLE);
            e = true;
        } else {
            e = super.onKeyDown(keyCode, event);
        }
        return e;
    }

    /**
     * Set to false once a reply comes back that is not a whole page, and back to true when a
     * first page with comments arrives.
     */
    boolean isHaveData = true;
    /**
     * True while a further page is in flight; the reply and onHttpError both clear it, and rvosl
     * checks it so a new page is not requested while one is loading.
     */
    boolean isLoadMore = false;

    /**
     * Requests the next page at offset commentList.size() only when that size is a whole number of
     * pages; e.g. 40 loaded with 20 per page asks for 20 from offset 40, while 33 loaded asks for
     * nothing.
     */
    private void lodeMore() {
        if (isHaveData && commentList != null && (commentList.size() % Constants.PAGE_MAX) == 0) {
            isLoadMore = true;
            mDialog.show();
            mCallback.addRequestCode(TransactionUsrContext.DISTANCE_COMMENT_MORE);
            HttpDataEngine.getInstance().getDistanceComment(TransactionUsrContext.DISTANCE_COMMENT_MORE, mCallback, distanceId, Constants.PAGE_MAX, commentList.size());
        }
    }

    /**
     * When a list's scrolling stops (state 0, idle) at the bottom and no page is loading, this
     * listener asks for the next page.
     */
    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == 0 && isSlideToBottom(mRvComment) && !isLoadMore) {
                lodeMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dy > 0) {
                isSlidingToLast = true;
            } else {
                isSlidingToLast = false;    //手指向下滚动
            }
        }
    };

    /**
     * A view counts as at the bottom when visible extent plus scroll offset reaches the scroll
     * range; null gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        return !(recyclerView == null) && recyclerView.computeVerticalScrollExtent()
                + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * Opens the full-screen gallery with every photo path from the detail reply, starting at the
     * tapped position.
     */
    @Override
    public void onClickItem(View v, int pos) {
        ArrayList<String> imags = new ArrayList<>();
        for (MaterialInfoBean info : photoList) {
            imags.add(info.getIconPath());
        }
        Intent intent = new Intent(this, FullScreenImageGalleryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_IMAGES, imags);
        bundle.putInt(KEY_POSITION, pos);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
