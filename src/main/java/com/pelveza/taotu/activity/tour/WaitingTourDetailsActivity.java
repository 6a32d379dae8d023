/*
 * Shows one tour, identified by the intent extra distanceId: its photo carousel, publisher
 * profile, member avatars, responsibility tags, dates, route markers on a map and a paged comment
 * list, with actions to follow, share, chat, join and comment. onCreate inflates and binds the
 * layout and configures the lists. getIntentData then sends four requests whose replies all reach
 * mCallback, each keyed by the code registered with addRequestCode. mCallback parses the JSON into
 * fields and posts a message to mHandler, which updates views on the main thread; the detail reply
 * leads to MSG_GETED, which sets ownership, asks for the publisher's chat id and fills the views
 * and map. Comment replies share state between showCommentInput, which records which comment is
 * being answered, and the publish branch of onClick, which reads it.
 */
package com.pelveza.taotu.activity.tour;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.baidu.mapapi.search.route.PlanNode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.common.utils.StringUtil;
import com.fennotix.framework.activity.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.FullScreenImageGalleryActivity;
import com.pelveza.taotu.activity.tour.adapter.CommentAdapter;
import com.pelveza.taotu.activity.tour.adapter.RespTagAdapter;
import com.pelveza.taotu.activity.tour.bean.CopyDistance;
import com.pelveza.taotu.activity.tour.bean.GroupMemberInfo;
import com.pelveza.taotu.activity.tour.bean.OriginArticle;
import com.pelveza.taotu.activity.tour.bean.ShareInfo;
import com.pelveza.taotu.activity.tour.layoutManager.FullyLinearLayoutManager;
import com.pelveza.taotu.bean.Comment;
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.bean.ShopUserExt;
import com.pelveza.taotu.bean.Son;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.DateUtils;
import com.pelveza.taotu.util.MapUtils;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.AutoRollLayout;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the carousel's item-click callback (onItemClick opens the gallery) and
 * View.OnClickListener, whose onClick receives the clicks forwarded by the generated binder.
 */
public class WaitingTourDetailsActivity extends BaseActivity implements AutoRollLayout.OnItemClickListener, View.OnClickListener {

    @Bind(R.id.rl_talk)
    RelativeLayout rl_talk;
    @Bind(R.id.tv_join_in)
    TextView tv_join_in;
    @Bind(R.id.rv_comment)
    RecyclerView mRvComment;
    @Bind(R.id.ll_root)
    LinearLayout mLlRoot;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_upload)
    ImageView mIvUpload;
    @Bind(R.id.iv_collect)
    ImageView mIvCollect;
    @Bind(R.id.arl)
    AutoRollLayout mArl;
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
    @Bind(R.id.rl_certify)
    RelativeLayout mRlCertify;
    @Bind(R.id.ll_user_sex_age)
    LinearLayout mLlUserSexAge;
    @Bind(R.id.tv_tour_status)
    TextView mTvTourStatus;
    @Bind(R.id.ll_user_icon_container)
    LinearLayout mLlUserIconContainer;
    @Bind(R.id.tv_dest)
    TextView mTvDest;
    @Bind(R.id.tv_see_original_distance)
    TextView mTvSeeOriginalDistance;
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
    @Bind(R.id.view_comment)
    View mViewComment;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.tv_resp_key)
    TextView mTvRespKey;
    @Bind(R.id.rv_resp)
    RecyclerView mRvResp;
    @Bind(R.id.tv_similar_tour)
    TextView mTvSimilarTour;
    @Bind(R.id.rl_similar_tour)
    RelativeLayout mRlSimilarTour;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;


    /**
     * Progress dialog created in initToolBar; lodeMore shows it, and the load-more reply and
     * onHttpError dismiss it.
     */
    BaseProgressDialog mDialog;
    /**
     * Publisher's chat id, set from the BAICHUAN_USER_UID reply when that reply is a String; it
     * stays null until then and is passed as the chat target when rl_talk is tapped.
     */
    String imUid;
    /**
     * mCopyDistance, mOriginArticle and mShareInfo come from the detail reply (code 1); the first
     * two stay null when their arrays are missing and decide what mTvSeeOriginalDistance shows and
     * opens.
     */
    CopyDistance mCopyDistance;
    OriginArticle mOriginArticle;
    ShareInfo mShareInfo;
    //项目相关信息(list)
    List<GroupMemberInfo> memberInfoList;
    //权责列表
    List<DefinedTag> responsibilityList;
    /**
     * True when the publisher's id equals the signed-in user's id, computed in MSG_GETED; rl_talk
     * and tv_join_in refuse to act for the publisher.
     */
    boolean isOwn = false;
    /**
     * Follow state: set from the code 8 reply and flipped at once on each iv_collect tap, before
     * the server answers.
     */
    boolean isCollect;
    /**
     * Bundle keys under which onItemClick hands the image paths and the tapped index to the
     * gallery screen.
     */
    public static final String KEY_IMAGES = "KEY_IMAGES";
    public static final String KEY_POSITION = "KEY_POSITION";
    /**
     * Tour id from the intent, -1 when absent; every request sent by this class carries it.
     */
    private int distanceId;
    /**
     * Message codes for mHandler; MSG_GET_COMMENT is declared further down next to the comment
     * fields.
     */
    private static final int MSG_GETED = 1;
    private static final int MSG_JUDGE_CARS = 4;
    private static final int MSG_CARE_DISTANCE = 17;
    private static final int MSG_CARE_CANCEL_DISTANCE = 18;
    private static final int MSG_GET_SAME_DISTANCE_NUM = 20;
    private static final int MSG_GET_COMMENT_MORE = 21;
    /**
     * Placeholder until the detail reply replaces it; distance.getShopUser() is read only after
     * that reply, in MSG_GETED.
     */
    private Distance distance = new Distance();
    /**
     * Starts empty so initAutoRollLayoutData and onItemClick have a list to iterate; the detail
     * reply replaces it with the parsed materialInfoList.
     */
    private List<MaterialInfoBean> photoList = new ArrayList<>();
    /**
     * Publisher id, -1 until MSG_GETED; passed to the profile screen when the publisher's icon is
     * tapped.
     */
    private int shopUserId = -1;
    /**
     * The field initializer runs while the activity is constructed on the main thread, so this
     * Handler uses the main looper and the view updates in handleMessage happen on the main
     * thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // shopUserId must be set before it is compared with the signed-in user. The
                // chat-id request is registered with addRequestCode before it is sent, as every
                // request in this class is. initViewData and initMapViewData then read the fields
                // the detail reply has just set.
                case MSG_GETED:
                    //判断是否是自己
                    shopUserId = distance.getShopUser().getId();
                    isOwn = shopUserId == TaoTuApplication.getInstance(WaitingTourDetailsActivity.this).getShopUser().getId();
                    mCallback.addRequestCode(TransactionUsrContext.BAICHUAN_USER_UID);
                    HttpDataEngine.getInstance().getBaiChuanUserUid(TransactionUsrContext.BAICHUAN_USER_UID, mCallback, shopUserId);
                    initViewData();
                    initMapViewData();
                    break;
                // Follow and unfollow confirmations set the icon to match the server result;
                // onClick has already shown the same icon.
                case MSG_CARE_DISTANCE:
                    mIvCollect.setImageResource(R.drawable.nav_collect_active);
                    break;
                case MSG_CARE_CANCEL_DISTANCE:
                    mIvCollect.setImageResource(R.drawable.nav_collect);
                    break;
                // sameNum of zero or less hides the similar-tours row; a count of 3, for example,
                // shows the row with 3 in its text.
                case MSG_GET_SAME_DISTANCE_NUM:
                    if (sameNum <= 0) {
                        mRlSimilarTour.setVisibility(View.GONE);
                        return;
                    }
                    mRlSimilarTour.setVisibility(View.VISIBLE);
                    mTvSimilarTour.setText("有" + sameNum + "个行程与TA的目的地相似");
                    break;
                // A null or empty first page hides the list and shows the empty placeholder
                // instead; otherwise the placeholder is hidden and the adapter gets the new list.
                case MSG_GET_COMMENT:
                    if (commentList == null || commentList.size() == 0) {
                        mRvComment.setVisibility(View.GONE);
                        mLlDefault.setVisibility(View.VISIBLE);
                        mIvDefault.setImageResource(R.drawable.default_no_comment);
                        mTvDefault.setText("暂时没有任何评论");
                        return;
                    }
                    mRvComment.setVisibility(View.VISIBLE);
                    mLlDefault.setVisibility(View.GONE);
                    commentAdapter.setData(commentList);
                    commentAdapter.notifyDataSetChanged();
                    break;
                // Appends the page parsed into moreCommentInfo and empties that list. Only
                // notifyDataSetChanged is called, so the new rows appear only if the adapter reads
                // from the same commentList object it was given in MSG_GET_COMMENT.
                case MSG_GET_COMMENT_MORE:

                    commentList.addAll(moreCommentInfo);
                    moreCommentInfo.removeAll(moreCommentInfo);
                    commentAdapter.notifyDataSetChanged();
                // Redraws the follow icon from isCollect, which the code 8 reply has just set.
                case MSG_JUDGE_CARS:
                    mIvCollect.setImageResource(isCollect ? R.drawable.nav_collect_active : R.drawable.nav_collect);
                default:
                    break;
            }
        }
    };
    /**
     * Similar-tour count, written by the SAME_DISATNCE_NUM reply before MSG_GET_SAME_DISTANCE_NUM
     * is posted.
     */
    int sameNum;
    private BaiduMap baiduMap;


    /**
     * onActivityResult reacts only when both of these codes match.
     */
    private static final int REQUEST_CODE_COMMENT = 0x002;
    private static final int RESULT_CODE_COMMENT = 0x003;
    /**
     * Comments in display order: the first page replaces the list and later pages are appended.
     * Its size is the offset lodeMore asks from, and the indexes kept by showCommentInput point
     * into it.
     */
    private List<Comment> commentList;
    private CommentAdapter commentAdapter;
    private static final int MSG_GET_COMMENT = 0x101;
    /**
     * Share popup, created anew on each iv_upload tap; tv_cancel and the share branches dismiss
     * it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Reply target. clickItemIndex and clickItemSonIndex index into commentList and its nested
     * list, isCommentDistanceSon says whether the reply goes to a nested comment, and
     * isCommentDistance true means a comment on the tour itself. showCommentInput and the
     * ll_comment tap set them; publishing reads them.
     */
    int clickItemIndex = -1;
    boolean isCommentDistance = false;
    int clickItemSonIndex = -1;
    boolean isCommentDistanceSon = false;
    /**
     * Enables the publish button only while the input holds text, switching its background and
     * text color between the disabled and enabled looks.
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
     * Single receiver for every request: each request's code is registered with addRequestCode
     * before sending, and most reply branches remove it again. The switch runs on that code;
     * transID is not used.
     */
    private BasePtlCallBack mCallback = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            switch (code) {
                // Load-more reply: clears isLoadMore so a later scroll can load again and hands
                // the parsed page to the handler to append.
                case TransactionUsrContext.DISTANCE_COMMENT_MORE:
                    //加载更多评论
                    mCallback.removeRequestCode(TransactionUsrContext.DISTANCE_COMMENT_MORE);
                    mDialog.dismiss();
                    isLoadMore = false;
                    JSONObject moderObj = (JSONObject) taskResult.getObj();
                    JSONArray moreJsonArray = moderObj.optJSONArray("comment");
                    moreCommentInfo = JsonUtils.executeJsonArray(moreJsonArray, Comment.class);
                    mHandler.obtainMessage(MSG_GET_COMMENT_MORE).sendToTarget();
                    break;
                // A non-String result is ignored, leaving imUid unchanged.
                case TransactionUsrContext.BAICHUAN_USER_UID:
                    mCallback.removeRequestCode(TransactionUsrContext.BAICHUAN_USER_UID);
                    if (taskResult.getObj() instanceof String) {
                        imUid = (String) taskResult.getObj();
                    }
                    break;
                // Detail reply: parses photos, the tour, members, the original article or route
                // and the share data in one pass, then posts MSG_GETED so the views are filled on
                // the main thread after all these fields are set.
                case 1:
                    mCallback.removeRequestCode(1);
                    JSONObject jsonObject = (JSONObject) taskResult.getObj();
                    JSONArray materArray = jsonObject.optJSONArray("materialInfoList");
                    photoList = JsonUtils.executeJsonArray(materArray, MaterialInfoBean.class);
                    JSONObject object = jsonObject.optJSONObject("distance");
                    // The object is turned back into JSON text and parsed into Distance;
                    // String.valueOf of a null JSONObject gives the text "null".
                    distance = JsonUtils.executeObject(String.valueOf(object), Distance.class);
                    JSONArray memArray = jsonObject.optJSONArray("shopUserList");
                    memberInfoList = JsonUtils.executeJsonArray(memArray, GroupMemberInfo.class);
                    // originArticle and copyDistance arrive as arrays and only element 0 is used.
                    // optJSONArray returns null for a missing key, which leaves the field null.
                    JSONArray originArticleArray = jsonObject.optJSONArray("originArticle");
                    mOriginArticle = originArticleArray == null ? null : JsonUtils.executeObject(String.valueOf(originArticleArray.optJSONObject(0)), OriginArticle.class);
                    JSONArray copyDistanceArray = jsonObject.optJSONArray("copyDistance");
                    mCopyDistance = copyDistanceArray == null ? null : JsonUtils.executeObject(String.valueOf(copyDistanceArray.optJSONObject(0)), CopyDistance.class);
                    // Share data is read through mShareInfo's getters in the share branches of
                    // onClick.
                    mShareInfo = JsonUtils.executeObject(String.valueOf(jsonObject.optJSONObject("shareInfo")), ShareInfo.class);
                    mHandler.obtainMessage(MSG_GETED).sendToTarget();
                    break;
                case TransactionUsrContext.SAME_DISATNCE_NUM:
                    // The result is cast to Integer, so this branch expects the engine to deliver
                    // a number here.
                    sameNum = (Integer) taskResult.getObj();
                    mHandler.obtainMessage(MSG_GET_SAME_DISTANCE_NUM).sendToTarget();
                    break;
                case 8:
                    //用户收藏的线路列表  是否关注
                    mCallback.removeRequestCode(8);
                    JSONObject obj = (JSONObject) taskResult.getObj();
                    // isAbout 0 means not followed and 1 means followed; any other value leaves
                    // isCollect as it was before the icon is redrawn.
                    int isAbout = obj.optInt("isAbout");
                    if (isAbout == 0) {
                        //没关注
                        isCollect = false;
                    } else if (isAbout == 1) {
                        //已关注
                        isCollect = true;

                    }
                    mHandler.obtainMessage(MSG_JUDGE_CARS).sendToTarget();
                    break;
                // Code 5 is the follow request and code 4 the unfollow request, both sent from the
                // iv_collect branch of onClick.
                case 5:
                    mCallback.removeRequestCode(5);
                    UIUtil.showToast(WaitingTourDetailsActivity.this, "关注线路");
                    mHandler.obtainMessage(MSG_CARE_DISTANCE).sendToTarget();
                    break;
                case 4:
                    mCallback.removeRequestCode(4);
                    UIUtil.showToast(WaitingTourDetailsActivity.this, "取消关注线路");
                    mHandler.obtainMessage(MSG_CARE_CANCEL_DISTANCE).sendToTarget();
                    break;
                // First page of comments; it replaces commentList instead of appending to it.
                case TransactionUsrContext.DISTANCE_COMMENT:
                    mCallback.removeRequestCode(TransactionUsrContext.DISTANCE_COMMENT);
                    JSONObject jsonObject1 = (JSONObject) taskResult.getObj();
                    JSONArray jsonArray = jsonObject1.optJSONArray("comment");
                    commentList = JsonUtils.executeJsonArray(jsonArray, Comment.class);
                    mHandler.obtainMessage(MSG_GET_COMMENT).sendToTarget();
                    break;
                // After a successful publish the input is cleared and the first page is fetched
                // again (10 comments from offset 0), so the new comment appears through the
                // DISTANCE_COMMENT branch.
                case TransactionUsrContext.PUBLISH_DISTANCE_COMMENT:
                    mEtInputComment.setText("");
                    mCallback.addRequestCode(TransactionUsrContext.DISTANCE_COMMENT);
                    HttpDataEngine.getInstance().getDistanceComment(TransactionUsrContext.DISTANCE_COMMENT, mCallback, distanceId, 10, 0);
                    break;
            }
        }

        // Every failure dismisses the progress dialog, and a failed load-more clears isLoadMore so
        // the next scroll to the bottom can retry. The server's message is shown only when it is
        // not empty.
        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            if (code == TransactionUsrContext.DISTANCE_COMMENT_MORE) {
                isLoadMore = false;
            }
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(WaitingTourDetailsActivity.this, result.getMessage());
            }
        }
    };

    /**
     * setContentView must come before ButterKnife.bind. initView runs before getIntentData so the
     * comment list and its adapter are set up before any request is sent; initToolBar then creates
     * mDialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_tour_details);
        ButterKnife.bind(this);
        initView();
        getIntentData();
        initToolBar();
    }



    /**
     * Parses the tour's position text into coordinates with Utils.parsePosition. When there are
     * any, it passes them to MapUtils.showMarker with the goal way split on '-' as labels; goal
     * way "A-B-C", for example, gives labels A, B and C.
     */
    private void initMapViewData() {
        //1.获取map实例
        baiduMap = mBmapView.getMap();
        List<LatLng> lats = new ArrayList<>();
        if (distance != null) {
            String position = distance.getPosition();
            lats = Utils.parsePosition(position);
        }

        if (lats == null || lats.size() == 0)
            return;
        String[] locArray = distance.getGoalWay().split("-");
        //2.显示marker和infowindow
        MapUtils.showMarker(lats, locArray, this, baiduMap);

        // A single point has nothing between start and end, so the method stops after the markers.
        if (lats.size() == 1)
            return;
        //3.收集首尾之间的途经点
        List<PlanNode> list = new ArrayList<>();
        // Collects the points between the first and last as PlanNodes; with four points, indices 1
        // and 2 are added and 0 and 3 are skipped.
        if (lats.size() > 2) {
            for (int i = 0; i < lats.size(); i++) {
                if (i != 0 && i != lats.size()-1){
                    list.add(PlanNode.withLocation(lats.get(i)));
                }
            }
        }
    }

    /**
     * Sizes the carousel to the full screen width at a 4:3 ratio, both in its layout params and in
     * its own size fields; a 1080 px wide screen, for example, gives 810 px of height.
     */
    private void initView() {
        mRlCertify.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int screenWidth = SizeUtils.getSizeOfScreen(this)[0];
        params.width = screenWidth;
        params.height = (int) (screenWidth * 0.75);
        mArl.setLayoutParams(params);
        mArl.setHeight((int) (screenWidth * 0.75));
        mArl.setWidth(screenWidth);
        // Comment list setup; the adapter starts empty and receives data in MSG_GET_COMMENT.
        mRvComment.setHasFixedSize(true);
        //评论列表
        commentAdapter = new CommentAdapter();
        mRvComment.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvComment.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvComment.setItemAnimator(new DefaultItemAnimator());
        mRvComment.setAdapter(commentAdapter);
        commentAdapter.isArt(false);
        // Tapping a top-level comment passes -1 as the nested index, which showCommentInput treats
        // as a reply to the top comment itself; tapping a nested comment passes both indexes.
        commentAdapter.setItemOnClickListener(new CommentAdapter.OnClickItem() {
            @Override
            public void onClickItem(View v, int pos) {
                showCommentInput(pos, -1);
            }

            @Override
            public void onClickSonItem(View v, int topPos, int sonPos) {
                showCommentInput(topPos, sonPos);
            }

            @Override
            public void onClickItemIcon(View v, int pos) {
            }
        });
        // This scroll listener drives paging through lodeMore.
        mRvComment.addOnScrollListener(rvosl);
        mEtInputComment.addTextChangedListener(mTextWatcher);
    }

    /**
     * Opens the reply input for commentList[topPos], or for its nested comment sonPos when sonPos
     * is not -1, and records the indexes the publish branch of onClick reads. It clears
     * isCommentDistance so the reply is not sent as a tour comment, hides the bottom bar and sets
     * the hint to the addressee's nickname. commentList must be loaded and topPos in range.
     */
    private void showCommentInput(int topPos, int sonPos) {
        mEtInputComment.setCursorVisible(true);
        mEtInputComment.requestFocus();
        mRlComment.setVisibility(View.VISIBLE);
        Utils.showSoftKeyBoard(this);
        clickItemIndex = topPos;
        isCommentDistance = false;
        Comment comment = commentList.get(topPos);
        String nickName;
        if (sonPos == -1) {
            isCommentDistanceSon = false;
            clickItemSonIndex = -1;
            nickName = comment.getTop().getNickName();
        } else {
            isCommentDistanceSon = true;
            clickItemSonIndex = sonPos;
            nickName = comment.getSon().get(sonPos).getNickName();
        }
        mLlBottom.setVisibility(View.GONE);
        mViewComment.setVisibility(View.VISIBLE);
        String hintText = "回复:" + nickName;
        mEtInputComment.setHint(hintText);
    }

    /**
     * Creates mDialog, hides the default action bar title in favor of mTvTitle, tints the status
     * bar and makes the toolbar's back icon finish the activity.
     */
    private void initToolBar() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        mTvTitle.setText(R.string.road_details);
        getToolBar().setNavigationIcon(R.drawable.back);
        //点击返回箭头时，结束这个activity
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回箭头时，结束这个activity
                finish();
            }
        });
    }

    /**
     * Reads distanceId; without it no request is sent and the screen keeps its empty state.
     * Otherwise it sends the similar-tour count, the tour details (code 1), the follow check (code
     * 8) and the first comment page, each handled by its own branch of mCallback.
     */
    public void getIntentData() {
        distanceId = getIntent().getIntExtra("distanceId", -1);
        if (distanceId == -1) return;//没有转递过来distanceId时，直接退出此方法

        //获取相似行程的数量
        mCallback.addRequestCode(TransactionUsrContext.SAME_DISATNCE_NUM);
        HttpDataEngine.getInstance().getSameDistanceNum(TransactionUsrContext.SAME_DISATNCE_NUM, mCallback, distanceId);
        //一次请求 xxx的行程动态   包括  行程、原线路/原文章、图片列表、项目相关信息（list）等

        mCallback.addRequestCode(1);
        HttpDataEngine.getInstance().getDistanceDetailsByID(1, mCallback, distanceId);
        //判断是否已关注该线路
        mCallback.addRequestCode(8);
        HttpDataEngine.getInstance().distanceAboutJudge(8, mCallback, distanceId);
        //获取评论列表
        mCallback.addRequestCode(TransactionUsrContext.DISTANCE_COMMENT);
        // The 10 and 0 match lodeMore, which passes 10 and commentList.size() in the same
        // positions: page size and starting offset.
        HttpDataEngine.getInstance().getDistanceComment(TransactionUsrContext.DISTANCE_COMMENT, mCallback, distanceId, 10, 0);
    }

    /**
     * Fills the views from the detail reply; it runs from MSG_GETED, after distance,
     * memberInfoList and the other detail fields are set.
     */
    private void initViewData() {
        int status = distance.getStatus();
        // Status 0 and 1 keep the button active with different labels; status 2 disables it and
        // turns it grey. Other values leave the button unchanged.
        if (status == 0) {
            tv_join_in.setText("报名加入");
            tv_join_in.setBackgroundColor(Color.parseColor("#FF2A8AB6"));
        } else if (status == 1) {
            tv_join_in.setText("中途加入");
            tv_join_in.setBackgroundColor(Color.parseColor("#FF2A8AB6"));
        } else if (status == 2) {
            tv_join_in.setText("已完结");
            tv_join_in.setEnabled(false);
            tv_join_in.setBackgroundColor(Color.GRAY);
        }

        //项目相关信息头像
        boolean isJoin = false;
        // Rebuilds the avatar row from scratch with removeAllViews, so a repeat call does not
        // duplicate icons; each 30 dp icon opens that member's profile.
        if (memberInfoList != null && memberInfoList.size() > 0) {
            mLlUserIconContainer.removeAllViews();
            // 动态添加项目相关ImageView
            for (int i = 0; i < memberInfoList.size(); i++) {

                final GroupMemberInfo memberInfo = memberInfoList.get(i);
                final ImageView userIcon = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(this, 30), SizeUtils.dp2px(this, 30));
                int gender = memberInfo.getGender();
                // The image loads as a bitmap and is shown as a circular drawable; gender 1 picks
                // the boy_default placeholder and any other value picks girl_default.
                Glide.with(this)
                        .load("http://img.example" + memberInfo.getUserImg())
                        .asBitmap()
                        .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                        .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                        .centerCrop()
                        .into(new BitmapImageViewTarget(userIcon) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(TaoTuApplication.mContext.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                userIcon.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                // Each icon after the first gets a 12 dp left gap; three 30 dp icons, for example,
                // start at 0, 42 and 84 dp.
                if (i != 0)
                    params.leftMargin = SizeUtils.dp2px(this, 12);
                userIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WaitingTourDetailsActivity.this, PersonDetailsInfoActivity.class);
                        intent.putExtra("shopUserId", memberInfo.getShopUserId());
                        startActivity(intent);
                    }
                });
                mLlUserIconContainer.addView(userIcon, params);

                // isJoin becomes true if any member's shopUserId equals the signed-in user's id;
                // the status text is shown only then and hidden otherwise.
                int mShopUserId = TaoTuApplication.getInstance(this).getShopUser().getId();
                if (memberInfoList.get(i).getShopUserId() == mShopUserId) {
                    //表示用户已经在团中
                    isJoin = true;
                }
            }
            if (isJoin) {
                mTvTourStatus.setText("您已经在团中");
            } else {
                mTvTourStatus.setVisibility(View.GONE);
            }
        }
        // When both an original route and an original article exist, the article text is written
        // last and wins, matching onClick, which also checks the article first.
        if (mCopyDistance != null) {
            mTvSeeOriginalDistance.setVisibility(View.VISIBLE);
            mTvSeeOriginalDistance.setText("点击查看作者原线路");
        }
        if (mOriginArticle != null) {
            mTvSeeOriginalDistance.setVisibility(View.VISIBLE);
            mTvSeeOriginalDistance.setText("点击查看作者原文章");
        }

        //获取权责列表
        responsibilityList = TaoTuApplication.getInstance(this).getResponsibilityList();
        List<String> tagList = new ArrayList<>();
        for (int i = 0; i < memberInfoList.size(); i++) {
            if (memberInfoList.get(i).getIsCommand() == 1) {
                List<String> temp = Utils.parseTag2List(memberInfoList.get(i).getResponsibility(), responsibilityList);
                tagList.addAll(temp);
            }
        }
        mRvResp.setHasFixedSize(true);
        final RespTagAdapter respAdapter = new RespTagAdapter();
        mRvResp.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvResp.setItemAnimator(new DefaultItemAnimator());
        mRvResp.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        respAdapter.setDataList(tagList);
        mRvResp.setAdapter(respAdapter);
        respAdapter.notifyDataSetChanged();

        ShopUserExt ext = distance.getShopUser().getShopUserExt();

        initAutoRollLayoutData();
        mTvDest.setText("目的地(" + distance.getGoalWay() + ")");
        mTvTxtContent.setText(distance.getIntro());
        //伴侣要求
        String coupleNeed = distance.getCoupleNeed();
        // Utils.parseTag turns coupleNeed into text against the request tag list; an empty result
        // shows "不限" instead.
        String request = Utils.parseTag(coupleNeed, TaoTuApplication.getInstance(this).getRequestTagList());
        if (StringUtil.isEmpty(request) == false && !request.equals("")) {
            mTvFriendsRequest.setText(request);
        } else {
            mTvFriendsRequest.setText("不限");
        }
        // Both times go through DateUtils.formatDate and are joined with '-'.
        String startDate = DateUtils.formatDate(distance.getStartTime());
        String endDate = DateUtils.formatDate(distance.getEndTime());
        String strDate = startDate + "-" + endDate;
        mTvDate.setText(strDate);

        // When both bounds are 0 the text is "不限"; otherwise it is the range, e.g. min 2 and max 5
        // gives "2-5".
        int min = distance.getMinNeedPartnerNum();
        int max = distance.getMaxNeedPartnerNum();
        if (min == 0 && max == 0) {
            mTvFriendsCount.setText("不限");
        } else
            mTvFriendsCount.setText(min + "-" + max);

        // The publisher's name, age, gender colors and icon are filled only when the user
        // extension is present; the payment type text sits inside the same check.
        if (ext != null) {
            //用户昵称,年龄,性别
            mTvUserName.setText(ext.getNickName());
            mTvAge.setText(ext.getAge() + "岁");
            int gender = ext.getGender();
            // Gender 0 and 1 each choose an icon and a background color; other values leave both
            // as the layout defines them.
            if (gender == 0) {
                mIvSex.setImageResource(R.drawable.gril);
                mLlUserSexAge.setBackgroundColor(getResources().getColor(R.color.bg_gril));
            } else if (gender == 1) {
                mIvSex.setImageResource(R.drawable.boy);
                mLlUserSexAge.setBackgroundColor(getResources().getColor(R.color.bg_boy));
            }
            //发布者头像
            Glide.with(this)
                    .load("http://img.example" + ext.getUserImg())
                    .asBitmap()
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

            // Pay types 1 and 2 set their labels; other values leave the text unchanged.
            int freeType = distance.getPayType();
            if (freeType == 1) {
                mTvFreeType.setText("线下AA");
            } else if (freeType == 2) {
                mTvFreeType.setText("我买单");
            }
        }
    }

    /**
     * Adds one carousel item per photo, each URL built from its icon path; with no photos, a
     * single fixed default image is shown instead. Auto-roll is on in both cases.
     */
    private void initAutoRollLayoutData() {
        //轮播条的监听
        mArl.setOnItemClickListener(this);
        List<AutoRollLayout.IShowItem> items = new ArrayList<>();
        //获取数据数量
        if (photoList.size() > 0 && photoList != null) {
            for (final MaterialInfoBean photo : photoList) {
                items.add(new AutoRollLayout.IShowItem() {
                    @Override
                    public String getImageUrl() {
                        return "http://img.example" + photo.getIconPath();
                    }
                });
            }
            mArl.setItems(items);
            mArl.setAllowAutoRoll(true);
        } else {
            items.add(new AutoRollLayout.IShowItem() {
                @Override
                public String getImageUrl() {
                    return "http://img.example/materialInfo/icon/20161027113620_261.jpg";
                }
            });
            mArl.setItems(items);
            mArl.setAllowAutoRoll(true);
        }
    }

    @OnClick({R.id.civ_user_icon, R.id.iv_collect, R.id.tv_cancel
            , R.id.tv_see_original_distance, R.id.rl_similar_tour, R.id.ll_comment, R.id.rl_talk, R.id.tv_join_in,R.id.iv_upload
            , R.id.tv_publish_comment})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.civ_user_icon:
                Intent intent = new Intent(this, PersonDetailsInfoActivity.class);
                intent.putExtra("shopUserId", shopUserId);
                startActivity(intent);
                break;
            // Acts only when Utils.filter() returns true. The icon and isCollect flip at once and
            // the request is sent; the reply then confirms through MSG_CARE_DISTANCE or
            // MSG_CARE_CANCEL_DISTANCE.
            case R.id.iv_collect:
                if (Utils.filter()) {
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
                }
                break;
            case R.id.tv_cancel://取消PopupWindow
                mPopupWindow.dismiss();
                break;
            // The original article takes precedence over the original route, the same order
            // initViewData uses for the label.
            case R.id.tv_see_original_distance:
                if (mOriginArticle != null) {
                    //查看原文章
                    Intent artIntent = new Intent(this, HotTourDetailsActivity.class);
                    artIntent.putExtra("articleId", mOriginArticle.getArticleId());
                    startActivity(artIntent);
                } else if (mCopyDistance != null) {
                    //查看原线路
                    Intent artIntent = new Intent(this, EndTourDetailsActivity.class);
                    artIntent.putExtra("distanceId", mCopyDistance.getDistanceId());
                    startActivity(artIntent);
                }

                break;
            case R.id.rl_similar_tour:
                //相似路线
                Intent similar = new Intent(this, SimilarDistanceActivity.class);
                similar.putExtra("distanceId", distanceId);
                startActivity(similar);
                break;
            // Opens the input for a comment on the tour itself: isCommentDistance true makes the
            // publish branch send -1 as the parent comment id.
            case R.id.ll_comment:
                mEtInputComment.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                mLlBottom.setVisibility(View.GONE);
                mViewComment.setVisibility(View.VISIBLE);
                String hintText = "评论线路:";
                mEtInputComment.setHint(hintText);
                isCommentDistance = true;
                break;
            // The publisher cannot chat with themselves. Otherwise the chat screen opens for
            // imUid, and a null intent from the kit shows a message instead.
            case R.id.rl_talk:
                if (isOwn) {
                    UIUtil.showToast(this, "暂不支持跟自己私信");
                    return;
                }
                final YWIMKit mIMKit = TaoTuApplication.getmIMKit();
                String target = imUid;
                String appKey = "YOUR_IM_APP_KEY";
                Intent mIntent = mIMKit.getChattingActivityIntent(target, appKey);
                if (mIntent == null) {
                    UIUtil.showToast(this, "改用户暂不支持通信");
                    return;
                }
                mIMKit.hideCustomView();
                startActivity(mIntent);
                break;
            // The publisher is told they are already in the group; anyone else goes to the
            // application screen with the tour id and status "apply".
            case R.id.tv_join_in:
                //报名加入
                if (isOwn) {
                    UIUtil.showToast(this, "您已经在团中了，亲!");
                    return;
                }
                Intent apply = new Intent(this, ApplyForJoinActivity.class);
                apply.putExtra("distanceId", distanceId);
                apply.putExtra("status", "apply");
                startActivity(apply);
                break;
            //分享到微信好友
            case R.id.rl_weixin:
                // Shares mShareInfo's title, description, link and cover image to the chosen
                // platform, then closes the popup; mShareInfo comes from the detail reply.
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withTitle(mShareInfo.getTitle())//分享标题
                        .withText(mShareInfo.getDes())//分享内容
                        .withTargetUrl(mShareInfo.getLinkUrl())//分享url
                        .withMedia(new UMImage(this, mShareInfo.getImgUrl()))//分享封面图
                        .setCallback(umShareListener)//回调监听器
                        .share();
                mPopupWindow.dismiss();
                break;
            //分享到微信朋友圈
            case R.id.rl_quan:
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withTitle(mShareInfo.getTitle())
                        .withText(mShareInfo.getDes())
                        .withTargetUrl(mShareInfo.getLinkUrl())
                        .withMedia(new UMImage(this, mShareInfo.getImgUrl()))
                        .setCallback(umShareListener)
                        .share();

                mPopupWindow.dismiss();
                break;
            case R.id.iv_upload:
                //分享：微信好友，朋友圈
                mPopupWindow = new PopupWindow(this, null, R.style.Transparent_PopupWindow);
                UIUtil.showSharePopup(mPopupWindow, WaitingTourDetailsActivity.this, mLlRoot);
                break;
            case R.id.tv_publish_comment:
                hideSoftKeyBoard();
                String commentContent = mEtInputComment.getText().toString().trim();
                // The parent id is -1 for a tour comment, the nested comment's id when replying to
                // a nested comment, and otherwise the top comment's id; after the request is sent
                // the bottom bar returns and the overlay hides.
                int disCommentId = -1;
                if (!isCommentDistance) {
                    if (isCommentDistanceSon) {
                        Son son = commentList.get(clickItemIndex).getSon().get(clickItemSonIndex);
                        disCommentId = son.getId();
                    } else {
                        disCommentId = commentList.get(clickItemIndex).getTop().getId();
                    }
                }
                mCallback.addRequestCode(TransactionUsrContext.PUBLISH_DISTANCE_COMMENT);
                HttpDataEngine.getInstance().publishDistanceComment(TransactionUsrContext.PUBLISH_DISTANCE_COMMENT, mCallback, commentContent, disCommentId, distanceId);

                mLlBottom.setVisibility(View.VISIBLE);
                mViewComment.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair is handled.
        if (RESULT_CODE_COMMENT == resultCode && REQUEST_CODE_COMMENT == requestCode) {
            data.getStringExtra("comment");
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Share result callbacks; only an error is acted on, by logging its message.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    @Override
    protected void onDestroy() {
        // Detaches mCallback from the engine and forwards the destroy to the map view, just as
        // onResume and onPause forward theirs.
        super.onDestroy();
        HttpDataEngine.getInstance().removeCallBack(mCallback);
        if (mBmapView != null) {
            mBmapView.onDestroy();
        }
    }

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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the comment input when the bottom bar is hidden and the comment area is
        // visible, and consumes the key; otherwise the default handling runs.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && mLlBottom.getVisibility() == View.GONE && mRlComment.getVisibility() == View.VISIBLE) {
            mViewComment.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.VISIBLE);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


    /**
     * 点击轮播图，跳转查看图片界面
     *
     * @param position
     */
    @Override
    public void onItemClick(int position) {

        // Builds the gallery list from each photo's iconPath in carousel order and passes the
        // tapped position with it.
        ArrayList<String> imags = new ArrayList<>();
        for (MaterialInfoBean info : photoList) {
            imags.add(info.getIconPath());
        }
        Intent intent = new Intent(this, FullScreenImageGalleryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(KEY_IMAGES, imags);
        bundle.putInt(KEY_POSITION, position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private List<Comment> moreCommentInfo;
    boolean isLoadMore = false;

    //加载更多评论
    private void lodeMore() {
        // Pages hold 10 comments, so a size that is a multiple of 10 may have more: with 20
        // comments it asks for 10 from offset 20, and with 23 it sends nothing. isLoadMore blocks
        // repeat requests until the reply or an error clears it.
        if (commentList.size() % 10 == 0) {
            isLoadMore = true;
            mDialog.show();
            mCallback.addRequestCode(TransactionUsrContext.DISTANCE_COMMENT_MORE);
            HttpDataEngine.getInstance().getDistanceComment(TransactionUsrContext.DISTANCE_COMMENT_MORE, mCallback, distanceId, 10, commentList.size());
        }
    }

    /**
     * When scrolling stops at the bottom and no page is loading, asks lodeMore for the next page.
     */
    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {

        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (isSlideToBottom(mRvComment) && !isLoadMore) {
                    //加载更多评论
                    lodeMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Records whether the last scroll went down (dy > 0).
            if (dy > 0) {
                isSlidingToLast = true;
            } else {
                isSlidingToLast = false;
            }
        }
    };

    /**
     * True when the visible extent plus the scroll offset reaches the total range, e.g. extent 800
     * plus offset 1200 against range 2000; a null view gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange()) {
            Log.e("tzh", "和1==" + recyclerView.computeVerticalScrollExtent() + "和2==" + recyclerView.computeVerticalScrollOffset() +
                    ";滑动距离==" + recyclerView.computeVerticalScrollRange());
            return true;
        }
        return false;
    }
}
