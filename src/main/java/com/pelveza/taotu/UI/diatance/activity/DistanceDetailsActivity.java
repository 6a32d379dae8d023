/*
 * Shows one article: it reads the article id from the launching intent, fetches the article
 * details and its follow state over HttpDataEngine, then fills the title, counts, praise icon and
 * a web view showing the article page. Every network result comes back through mCallBack, which
 * stores parsed values in fields and posts a message to mHandler, and the handler then updates the
 * views. Each request first registers its transaction code with mCallBack, and onDestroy detaches
 * both the callback and the broadcast receiver. Taps on collect and praise send toggle requests,
 * other taps open comment, publish, route or purchase screens, and a share-success broadcast is
 * reported to the server.
 */
package com.pelveza.taotu.UI.diatance.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.activity.CommentActivity;
import com.pelveza.taotu.UI.tour.activity.PublishTourActivity;
import com.pelveza.taotu.UI.tour.bean.ShareInfo;
import com.pelveza.taotu.bean.ArticleDetails;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.protocol.URLConstants;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import org.json.JSONObject;

public class DistanceDetailsActivity extends BaseActivity implements View
        .OnClickListener {

    @Bind(R.id.tv_title)
    TextView             mTvTitle;
    @Bind(R.id.web)
    WebView              mWeb;
    @Bind(R.id.tv_tour_details)
    TextView             mTvTourDetails;
    @Bind(R.id.tv_publish)
    TextView             mTvPublish;
    @Bind(R.id.tv_tip_num)
    TextView             mTvTipNum;
    @Bind(R.id.tv_comment_num)
    TextView             mTvCommentNum;
    @Bind(R.id.tv_praise_num)
    TextView             mTvPraiseNum;
    @Bind(R.id.tv_buy)
    TextView             mTvBuy;
    @Bind(R.id.iv_collect)
    ImageView            mIvCollect;
    @Bind(R.id.iv_praise)
    ImageView            mIvPraise;
    /**
     * Detail file name of the article, appended to URLConstants.HTML_URL to form the page loaded
     * into mWeb.
     */
    private String       html;
    ArticleDetails       articleDetail;
    /**
     * Whether the article is collected; set from the server check, flipped at once on each collect
     * tap, and restored by onHttpError if that request fails.
     */
    private boolean      isCollect;
    BaseProgressDialog   mDialog;
    /**
     * articleId is set only when the intent carries an extra other than -1, and otherwise stays 0.
     * praiseFlag is 0 or 1 from the server's zanFlag and decides which praise request a tap sends.
     * praiseNum and commentNum are the counts shown after loading.
     */
    int                  articleId, praiseFlag, praiseNum, commentNum;
    @Bind(R.id.ll_root)
    LinearLayout         mLlRoot;
    /**
     * content holds the content string from the details response. clientKey is filled once the key
     * request succeeds and is passed on to the purchase screen; it stays null until then.
     */
    String               content, clientKey;
    /**
     * A new popup is created on each share tap; the cancel and share-target cases dismiss the one
     * created last.
     */
    private PopupWindow  mPopupWindow;
    ShareInfo            mShareInfo;

    /**
     * Message codes for mHandler; each success branch in mCallBack posts one of them so the view
     * changes run in handleMessage.
     */
    private static final int MSG_JUDGE_ARTICLE_ABOUT = 1;
    private static final int MSG_ARTICLE_ABOUT       = 2;       //   文章关注
    private static final int MSG_ARTICLE_CANCEL      = 3;       //   文章取消关注
    private static final int MSG_ARTICLE_PRAISE      = 4;       //   文章点赞
    private static final int MSG_ARTICLE_PRAISE_CANCEL = 5;     //   文章取消点赞
    private static final int MSG_GET_ARTICLE_DETAILS = 6;       //   文章详情


    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * tied to the main thread's looper and handleMessage runs on the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_JUDGE_ARTICLE_ABOUT:           //  判断文章关注状态
                    if (isCollect) {
                        mIvCollect.setImageResource(R.drawable.nav_collect_active);
                    } else {
                        mIvCollect.setImageResource(R.drawable.nav_collect);
                    }
                    break;
                case MSG_ARTICLE_ABOUT: //  关注文章
                    isCollect = true;
                    break;
                case MSG_ARTICLE_CANCEL:      //  取消关注文章
                    isCollect = false;
                    break;
                case MSG_ARTICLE_PRAISE:    //  赞
                    mIvPraise.setImageResource(R.drawable.zan_active);
                    // The praise count is read back from the text view and changed by one; for
                    // example, "12" becomes "13". This relies on the view holding a plain integer,
                    // which initViewData sets from praiseNum.
                    mTvPraiseNum.setText((Integer
                            .valueOf(mTvPraiseNum.getText().toString()) + 1) +
                            "");
                    // Updating praiseFlag here means the next tap on rl_praise sends the opposite
                    // request.
                    praiseFlag = 1;
                    break;
                case MSG_ARTICLE_PRAISE_CANCEL:  //  取消赞
                    mIvPraise.setImageResource(R.drawable.zan_normal);
                    mTvPraiseNum.setText((Integer
                            .valueOf(mTvPraiseNum.getText().toString()) - 1) +
                            "");
                    praiseFlag = 0;
                    break;
                // Views are filled only after the details response has set articleDetail and the
                // counts.
                case MSG_GET_ARTICLE_DETAILS:
                    initViewData();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Dispatches on the transaction code each request was sent with; branches parse the JSON
     * payload into fields and hand view work to mHandler.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {

        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult,
                                  Integer code, Object item) {

            if (code == TransactionUsrContext.ARTICLE_DETAILS) {

                // The details request is answered once, so its code is removed and the loading
                // dialog opened in getIntentData is closed.
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_DETAILS);
                mDialog.dismiss();
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                // The article and shareInfo objects are turned back into strings and parsed by
                // JsonUtils into beans. If a key is missing, optJSONObject gives null and
                // String.valueOf passes on the text "null".
                articleDetail = JsonUtils.executeObject(String.valueOf(
                                jsonObject.optJSONObject("article")),
                        ArticleDetails.class);
                content = jsonObject.optString("content");
                praiseNum = jsonObject.optInt("zan");   //赞数
                praiseFlag = jsonObject.optInt("zanFlag");   //是否赞 0否 1是
                commentNum = jsonObject.optInt("articleComments"); //评论数
                mShareInfo = JsonUtils.executeObject(String.valueOf
                        (jsonObject.optJSONObject("shareInfo")), ShareInfo
                        .class);  //分享信息
                mHandler.obtainMessage(MSG_GET_ARTICLE_DETAILS).sendToTarget
                        ();

            } else if (code == TransactionUsrContext.JUDGE_ARTICLE_ABOUT) {
                // An isAbout of 0 or 1 sets isCollect; any other value leaves it as it was before
                // the icon is redrawn.
                int status = ((JSONObject) taskResult.getObj()).optInt
                        ("isAbout");
                if (status == 0) {
                    isCollect = false;
                } else if (status == 1) {
                    isCollect = true;
                }
                mHandler.obtainMessage(MSG_JUDGE_ARTICLE_ABOUT).sendToTarget
                        ();

            }
            //  取消关注
            else if (code == TransactionUsrContext.ARTICLE_CANCEL) {

                UIUtil.showToast(DistanceDetailsActivity.this, "取消收藏");
                // A collect or cancel success only confirms the state already set when the icon
                // was tapped, so no icon change is made here.
                mHandler.obtainMessage(MSG_ARTICLE_CANCEL)
                        .sendToTarget();
                //  关注成功
            }
            else if (code == TransactionUsrContext.ARTICLE_CARE) {

                UIUtil.showToast(DistanceDetailsActivity.this, "收藏成功");
                mHandler.obtainMessage(MSG_ARTICLE_ABOUT)
                        .sendToTarget();

                //  点赞成功
            } else if (code == TransactionUsrContext.ARTICLE_PRAISE) {

                // Praise changes are not applied on tap; the icon, count and praiseFlag change
                // only after this success, through the handler.
                UIUtil.showToast(DistanceDetailsActivity.this, "点赞成功");
                mHandler.obtainMessage(MSG_ARTICLE_PRAISE)
                        .sendToTarget();
                //  取消点赞
            } else if (code == TransactionUsrContext.ARTICLE_PRAISE_CANCEL) {

                UIUtil.showToast(DistanceDetailsActivity.this, "取消点赞");
                mHandler.obtainMessage(MSG_ARTICLE_PRAISE_CANCEL)
                        .sendToTarget();
                //  获取clientKey
            } else if (code == TransactionUsrContext.CLIENT_KEY) {
                mCallBack.removeRequestCode(TransactionUsrContext.CLIENT_KEY);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                // Stored for the purchase intent built in onClick.
                clientKey = jsonObject.optString("clientKey");
            } else if (code == TransactionUsrContext.SHARE_CALLBACK) {
                UIUtil.showToast(DistanceDetailsActivity.this, "分享成功");
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result,
                                Object item) {
            // Any failure closes the loading dialog, whichever request failed.
            mDialog.dismiss();
            if (code == TransactionUsrContext.ARTICLE_CARE || code == TransactionUsrContext.ARTICLE_CANCEL) {
                // Undoes the change made at tap time: a failed ARTICLE_CARE sets isCollect back to
                // false, a failed ARTICLE_CANCEL sets it back to true, and the icon is redrawn to
                // match.
                isCollect = code == TransactionUsrContext.ARTICLE_CANCEL;
                mHandler.obtainMessage(MSG_JUDGE_ARTICLE_ABOUT).sendToTarget
                        ();
            }
            // Errors from the client-key request show nothing. A failed share shows its own
            // message and then the server's message.
            if (code != TransactionUsrContext.CLIENT_KEY) {
                if (code == TransactionUsrContext.SHARE_CALLBACK) {
                    UIUtil.showToast(DistanceDetailsActivity.this, "分享失败");
                }
                UIUtil.showToast(DistanceDetailsActivity.this, result
                        .getMessage());
            }
        }
    };

    /**
     * Needs articleDetail to be set, which the details response does before posting
     * MSG_GET_ARTICLE_DETAILS; a null article would fail on the first line.
     */
    private void initViewData() {
        mTvTitle.setText(articleDetail.getTitle());
        mTvPraiseNum.setText(praiseNum + "");
        mTvCommentNum.setText(commentNum + "");

        // praiseFlag values other than 0 or 1 leave the layout's icon unchanged.
        if (praiseFlag == 0) {
            mIvPraise.setImageResource(R.drawable.zan_normal);
        } else if (praiseFlag == 1) {
            mIvPraise.setImageResource(R.drawable.zan_active);
        }


        html = articleDetail.getDetailFileName();
        mWeb.loadUrl(URLConstants.HTML_URL + html);
        initWebView();

        // A non-empty outUrl shows the buy button and starts the client-key request that the
        // purchase screen needs. An empty or null outUrl hides the button, and no key is fetched.
        String outUrl = articleDetail.getOutUrl();   //  判断是否能跳转
        if (!TextUtils.isEmpty(outUrl)) {
            mTvBuy.setVisibility(View.VISIBLE);
            mCallBack.addRequestCode(TransactionUsrContext.CLIENT_KEY);
            HttpDataEngine.getInstance().getClientKey(TransactionUsrContext.CLIENT_KEY, mCallBack);
        } else {
            mTvBuy.setVisibility(View.GONE);
        }
    }


    /**
     * Enables JavaScript and installs a client that keeps link navigation inside mWeb and answers
     * HTTP authentication from stored credentials.
     */
    private void initWebView() {
        //设置支持JavaScript
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here means every link opens in this same
                // view instead of being handed elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView
                                                          webview, HttpAuthHandler
                                                          httpAuthHandler, String
                                                          host, String realm) {
                // Saved credentials are used only when the handler allows it and both the user
                // name and the password are present; otherwise the request is cancelled rather
                // than left waiting.
                String[] credentials = httpAuthHandler.useHttpAuthUsernamePassword() ? webview.getHttpAuthUsernamePassword(host, realm) : null;
                if (credentials != null && credentials.length == 2 && credentials[0] != null && credentials[1] != null) {
                    httpAuthHandler.proceed(credentials[0], credentials[1]);
                } else {
                    httpAuthHandler.cancel();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the views. The receiver
        // is registered before the requests start, and getIntentData creates mDialog, which the
        // callbacks later dismiss.
        setContentView(R.layout.activity_hot_tour_details);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this);
        registerBroadcastReceiver();
        getIntentData();
        initToolBar();
    }

    private void getIntentData() {
        // The dialog exists before any request is sent, so the dismiss calls in the callback have
        // an object to act on.
        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        Intent data = getIntent();
        // -1 is the default for an absent extra; in that case nothing is loaded and the dialog is
        // not shown.
        if (data != null && data.getIntExtra("articleId", -1) != -1) {
            articleId = data.getIntExtra("articleId", -1);
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_DETAILS);
            // The details and follow-state requests run at the same time. Their answers may arrive
            // in either order, and each updates its own views through mHandler.
            HttpDataEngine.getInstance().getArticleDetails(TransactionUsrContext.ARTICLE_DETAILS, mCallBack,
                    articleId);
            //  判断文章是否被关注
            mCallBack.addRequestCode(TransactionUsrContext.JUDGE_ARTICLE_ABOUT);
            HttpDataEngine.getInstance()
                    .judgeArticleAbout(TransactionUsrContext.JUDGE_ARTICLE_ABOUT, mCallBack, articleId);

        }
    }

    private void initToolBar() {
        StatusBarCompat.compat(this, getResources().getColor(R.color
                .statusColor));
        // Hides the toolbar's own title; the back icon finishes the activity.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * These ids are wired by the generated binder. onClick also handles ids that the binder does
     * not wire.
     */
    @OnClick({R.id.tv_buy, R.id.rl_comment, R.id.iv_collect, R.id
                    .tv_tour_details, R.id.rl_praise, R.id.tv_publish, R.id
                    .iv_share, R.id.rl_tip

            }
    )

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            //  评论
            case R.id.rl_comment:
                Intent comment = new Intent(this, CommentActivity.class);
                comment.putExtra("articleId", articleId);
                startActivity(comment);
                break;
            //   分享
            case R.id.iv_share:
                // Sharing needs the share info from the details response, so taps before that
                // response arrives do nothing.
                if (mShareInfo == null) {
                    break;
                }
                mPopupWindow = new PopupWindow(this, null, R.style
                        .Transparent_PopupWindow);
                UIUtil.showSharePopup(mPopupWindow, this, mLlRoot);
                break;
            // tv_cancel, rl_weixin and rl_quan are not wired by the binder. They reach this method
            // only from views given this activity as their listener, and they use mPopupWindow,
            // which exists only after a share tap.
            case R.id.tv_cancel:
                mPopupWindow.dismiss();
                break;
            //  微信好友
            case R.id.rl_weixin:
                // WEIXIN sends mShareInfo to a WeChat chat, and WEIXIN_CIRCLE below sends it to
                // the WeChat timeline; the popup is closed afterwards.
                Utils.weiXinShare(SHARE_MEDIA.WEIXIN, mShareInfo, this);
                mPopupWindow.dismiss();
                break;
            //  朋友圈
            case R.id.rl_quan:
                Utils.weiXinShare(SHARE_MEDIA.WEIXIN_CIRCLE, mShareInfo, this);
                mPopupWindow.dismiss();
                break;
            case R.id.tv_publish:
                Intent publish = new Intent(this, PublishTourActivity.class);
                // articleDetail is passed as an extra, so it must already be loaded; before the
                // details response it is null.
                publish.putExtra("article_details", articleDetail);
                startActivity(publish);
                break;
            //  收藏
            case R.id.iv_collect:
                if (Utils.filter()) {

                    //  没有关注时，就执行关注操作，
                    if (!isCollect) {
                        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_CARE);
                        HttpDataEngine.getInstance().articleCare(TransactionUsrContext.ARTICLE_CARE,
                                mCallBack, articleId);
                        //  立即显示出关注动态图
                        mIvCollect.setImageResource(R.drawable
                                .nav_collect_active);
                        isCollect = true;
                    } else {  //  已经关注就执行取消关注
                        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_CANCEL);
                        HttpDataEngine.getInstance()
                                .articleCancel(TransactionUsrContext.ARTICLE_CANCEL, mCallBack, articleId);
                        mIvCollect.setImageResource(R.drawable
                                .nav_collect);
                        isCollect = false;
                    }
                }
                break;
            case R.id.tv_tour_details:
                Intent intent = new Intent(this, DistanceRouteActivity.class);
                intent.putExtra("article_details", articleDetail);
                startActivity(intent);
                break;
            //   点赞事件
            case R.id.rl_praise:

                //  连续快速点击时不执行操作
                if (Utils.filter()) {
                    //            当点赞状态为 0 时，就执行点赞操作
                    if (praiseFlag == 0) {
                        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_PRAISE);
                        HttpDataEngine.getInstance().articlePraise(TransactionUsrContext.ARTICLE_PRAISE,
                                mCallBack, articleId);

                        //  当点赞状态为 1 时，就执行取消点赞操作
                    } else if (praiseFlag == 1) {
                        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_PRAISE_CANCEL);
                        HttpDataEngine.getInstance().articlePraiseCancel
                                (TransactionUsrContext.ARTICLE_PRAISE_CANCEL, mCallBack, articleId);
                    }
                }
                break;
            //  购买
            case R.id.tv_buy:
                // clientKey is null here if the key request has not yet succeeded.
                Intent buy = new Intent(this, BuyDistanceActivity.class);
                buy.putExtra("outUrl", articleDetail.getOutUrl());
                buy.putExtra("clientKey", clientKey);
                startActivity(buy);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches mCallBack from the shared engine so that responses arriving after destruction
        // do not touch released views.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);

        // Stops share broadcasts from reaching this activity after it is destroyed.
        if (mBroadcastReceiver != null)
            unregisterReceiver(mBroadcastReceiver);

    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only WeiXinShareSuccess is in the filter. On that action the share is reported to
            // the server with type 2, and the result is shown as a toast by mCallBack.
            if (intent.getAction().equals("WeiXinShareSuccess")) {
                int type = 2;
                mCallBack.addRequestCode(TransactionUsrContext.SHARE_CALLBACK);
                HttpDataEngine.getInstance().forwardSuccess(TransactionUsrContext.SHARE_CALLBACK,
                        mCallBack, articleId, type);
            }
        }
    };

    /**
     * Runs from onCreate before any share can start, and pairs with the unregister in onDestroy.
     */
    public void registerBroadcastReceiver() {

        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("WeiXinShareSuccess");
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }
}
