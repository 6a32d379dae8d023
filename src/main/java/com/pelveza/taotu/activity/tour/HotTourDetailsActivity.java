/*
 * Shows one article by id: it fetches the article's details and follow state, renders them into a
 * title, counters and a web page, and lets the user follow, like, comment, buy, open a map screen
 * and share. onCreate binds views, then getIntentData starts two requests whose replies reach
 * mCallBack keyed by request code. mCallBack stores parsed values in fields and posts message
 * codes to mHandler, which updates the views. isCollect, praiseFlag, articleDetail, mShareInfo and
 * clientKey are shared by the callback, the handler and onClick, so click branches that read them
 * depend on the detail reply having arrived.
 */
package com.pelveza.taotu.activity.tour;

import android.content.Intent;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.diatance.activity.BuyDistanceActivity;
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

/**
 * @describtion 热门旅图详情页面
 */
public class HotTourDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes for mHandler; each successful reply in mCallBack posts one, so view changes
     * run on the handler's thread rather than inside the callback.
     */
    private static final int MSG_JUDGE_ARTICLE_ABOUT = 1;//判断是否关注过文章
    private static final int MSG_ARTICLE_ABOUT = 2;//关注文章
    private static final int MSG_ARTICLE_CANCEL = 3;//取消关注文章

    private static final int MSG_ARTICLE_PRAISE = 4;//文章点赞
    private static final int MSG_ARTICLE_PRAISE_CANCEL = 5;//取消文章点赞

    private static final int MSG_GET_ARTICLE_DETAILS = 6;//获取文章详情

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.web)
    WebView mWeb;
    @Bind(R.id.tv_tour_details)
    TextView mTvTourDetails;
    @Bind(R.id.tv_publish)
    TextView mTvPublish;
    @Bind(R.id.tv_tip_num)
    TextView mTvTipNum;
    @Bind(R.id.tv_comment_num)
    TextView mTvCommentNum;
    @Bind(R.id.tv_praise_num)
    TextView mTvPraiseNum;
    @Bind(R.id.tv_buy)
    TextView mTvBuy;
    @Bind(R.id.iv_collect)
    ImageView mIvCollect;
    @Bind(R.id.iv_praise)
    ImageView mIvPraise;
    @Bind(R.id.ll_root)
    LinearLayout mLlRoot;

    private PopupWindow mPopupWindow;

    /**
     * Whether the user follows the article; set from the isAbout reply, flipped at tap time in
     * onClick, and restored in onHttpError when a follow or unfollow request fails.
     */
    private boolean isCollect;

    ArticleDetails articleDetail;

    String content;

    int articleId;

    int commentNum;

    int praiseNum;

    /**
     * 0 means not liked and 1 means liked, taken from zanFlag; it picks which request the like
     * button sends and changes only after the server confirms.
     */
    int praiseFlag;

    ShareInfo mShareInfo;

    /**
     * Filled by the CLIENT_KEY reply and handed to BuyDistanceActivity; it stays null until that
     * reply arrives, and a failed fetch shows no toast.
     */
    String clientKey;

    BaseProgressDialog mDialog;

    /**
     * A Handler made with no Looper argument binds to the thread that constructs the activity, so
     * messages posted here from mCallBack run on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage (Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_JUDGE_ARTICLE_ABOUT://判断是否关注文章
                    // Only redraws the icon from isCollect; the isAbout reply and the failure
                    // paths in onHttpError both set isCollect before posting this code.
                    mIvCollect.setImageResource(isCollect ? R.drawable.nav_collect_active : R.drawable.nav_collect);
                    break;
                case MSG_ARTICLE_ABOUT://关注文章

                    // The icon was already switched in onClick, so a success only reasserts the
                    // flag.
                    isCollect = true;
                    break;
                case MSG_ARTICLE_CANCEL://取消关注文章

                    isCollect = false;
                    break;

                case MSG_ARTICLE_PRAISE://文章点赞

                    mIvPraise.setImageResource(R.drawable.zan_active);
                    // The new count is read back from the label rather than from praiseNum: with
                    // "12" shown, a confirmed like writes "13" and a later confirmed cancel writes
                    // "12" again, while praiseNum keeps its loaded value.
                    mTvPraiseNum.setText(Integer.valueOf(mTvPraiseNum.getText().toString()) +1+"");
                    praiseFlag = 1;
                    break;
                case MSG_ARTICLE_PRAISE_CANCEL://取消文章点赞

                    mIvPraise.setImageResource(R.drawable.zan_normal);
                    mTvPraiseNum.setText(Integer.valueOf(mTvPraiseNum.getText().toString()) -1+"");
                    praiseFlag = 0;
                    break;

                case MSG_GET_ARTICLE_DETAILS://获取文章数据
                    initViewData();
                    break;

                default:
                    break;

            }
        }
    };

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess (int transID, TaskResult taskResult, Integer code, Object item) {
            // Each branch matches the request code passed when the call was made, so this one
            // callback serves every request the screen sends.
            if (code == TransactionUsrContext.ARTICLE_DETAILS) {
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_DETAILS);
                mDialog.dismiss();
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                // The article and shareInfo objects are parsed from their JSON text; optInt yields
                // 0 for a missing zan, zanFlag or articleComments, so a missing zanFlag reads as
                // not liked.
                articleDetail = JsonUtils.executeObject(String.valueOf(jsonObject.optJSONObject("article")), ArticleDetails.class);
                content = jsonObject.optString("content");
                //点赞数，
                praiseNum = jsonObject.optInt("zan");
                //点赞标识
                praiseFlag = jsonObject.optInt("zanFlag");
                //评论数
                commentNum = jsonObject.optInt("articleComments");

                //分享对象的数据
                mShareInfo = JsonUtils.executeObject(String.valueOf(jsonObject.optJSONObject("shareInfo")), ShareInfo.class);
                // Views are filled only after every field above is set, because initViewData reads
                // all of them.
                mHandler.obtainMessage(MSG_GET_ARTICLE_DETAILS).sendToTarget();

            } else if (code == TransactionUsrContext.JUDGE_ARTICLE_ABOUT) {

                // A value other than 0 or 1 leaves isCollect as it was before the reply.
                int status = ((JSONObject) taskResult.getObj()).optInt("isAbout");
                if (status == 0) {
                    isCollect = false;
                } else if (status == 1) {
                    isCollect = true;
                }
                mHandler.obtainMessage(MSG_JUDGE_ARTICLE_ABOUT).sendToTarget();

            } else if (code == TransactionUsrContext.ARTICLE_CARE) {
                UIUtil.showToast(HotTourDetailsActivity.this, "关注成功");
                mHandler.obtainMessage(MSG_ARTICLE_ABOUT).sendToTarget();
            } else if (code == TransactionUsrContext.ARTICLE_CANCEL) {
                UIUtil.showToast(HotTourDetailsActivity.this, "取消关注");
                mHandler.obtainMessage(MSG_ARTICLE_CANCEL).sendToTarget();
            } else if (code == TransactionUsrContext.ARTICLE_PRAISE) {
                UIUtil.showToast(HotTourDetailsActivity.this, "点赞成功");
                mHandler.obtainMessage(MSG_ARTICLE_PRAISE).sendToTarget();
            } else if (code == TransactionUsrContext.ARTICLE_PRAISE_CANCEL) {
                UIUtil.showToast(HotTourDetailsActivity.this, "取消点赞");
                mHandler.obtainMessage(MSG_ARTICLE_PRAISE_CANCEL).sendToTarget();
            }else if (code == TransactionUsrContext.CLIENT_KEY) {

                mCallBack.removeRequestCode(TransactionUsrContext.CLIENT_KEY);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                clientKey = jsonObject.optString("clientKey");
            }else if(code == TransactionUsrContext.SHARE_CALLBACK){

                UIUtil.showToast(HotTourDetailsActivity.this, "分享成功----------2");
            }
        }

        @Override
        public void onHttpError (int transId, Integer code, TaskResult result, Object item) {
            // mDialog is dismissed on any failure, including failures that come after the detail
            // load has finished.
            mDialog.dismiss();
            // Rolls back the toggle made at tap time: a failed follow sets the flag back to false,
            // a failed unfollow sets it back to true, and the icon is redrawn to match.
            if (code == TransactionUsrContext.ARTICLE_CARE) {
                isCollect = false;
                mHandler.obtainMessage(MSG_JUDGE_ARTICLE_ABOUT).sendToTarget();
            } else if (code == TransactionUsrContext.ARTICLE_CANCEL) {
                isCollect = true;
                mHandler.obtainMessage(MSG_JUDGE_ARTICLE_ABOUT).sendToTarget();
            }
            // 获取clientKey失败时不提示
            if (code != TransactionUsrContext.CLIENT_KEY) {
                // A failed share report shows two toasts, first the fixed share-failed text and
                // then the server message.
                if (code == TransactionUsrContext.SHARE_CALLBACK) {
                    UIUtil.showToast(HotTourDetailsActivity.this, "分享失败");
                }
                UIUtil.showToast(HotTourDetailsActivity.this, result.getMessage());
            }
        }
    };

    /**
     * Needs articleDetail to be set; it runs only from MSG_GET_ARTICLE_DETAILS, which is posted
     * after the detail reply is parsed.
     */
    private void initViewData () {

        mTvTitle.setText(articleDetail.getTitle());
        mTvPraiseNum.setText(praiseNum + "");
        mTvCommentNum.setText(commentNum + "");
        // A zanFlag other than 0 or 1 leaves the layout's own icon in place.
        if (praiseFlag == 0) {
            mIvPraise.setImageResource(R.drawable.zan_normal);
        } else if (praiseFlag == 1) {
            mIvPraise.setImageResource(R.drawable.zan_active);
        }
        html = articleDetail.getDetailFileName();
        // The page address is URLConstants.HTML_URL joined directly to the detail file name, with
        // no separator added here.
        mWeb.loadUrl(URLConstants.HTML_URL + html);
        initWebView();

        String outUrl = articleDetail.getOutUrl();
        // The buy button appears only for articles with an outUrl, and only then is the client key
        // requested, since the buy screen is its one user.
        if (!TextUtils.isEmpty(outUrl)) {
            mTvBuy.setVisibility(View.VISIBLE);
            mCallBack.addRequestCode(TransactionUsrContext.CLIENT_KEY);
            HttpDataEngine.getInstance().getClientKey(TransactionUsrContext.CLIENT_KEY, mCallBack);
        } else {
            mTvBuy.setVisibility(View.GONE);
        }

    }

    private void initWebView () {

        WebSettings ws = mWeb.getSettings();
        ws.setJavaScriptEnabled(true);
        mWeb.setWebViewClient(new WebViewClient() {
            // Loading the link into the same view and returning true keeps navigation inside mWeb
            // instead of passing it to another app.
            public boolean shouldOverrideUrlLoading (com.tencent.smtt.sdk.WebView view, String url) {// 重写此方法表明点击网页里面的链接还是在当前的webview里跳转
                view.loadUrl(url);// 使用当前WebView加载页面
                return true;
            }

            @Override
            public void onReceivedHttpAuthRequest (com.tencent.smtt.sdk.WebView webview, HttpAuthHandler handler, String host, String realm) {// webview需要授权时回调此方法
                // The handler is cancelled after this query and the query's result is not used, so
                // a page asking for HTTP authentication is not authorised.
                handler.useHttpAuthUsernamePassword();// 查询是否可使用用户名密码进行授权
                handler.cancel();
            }
        });
    }

    /**
     * File name of the article's page, set in initViewData.
     */
    private String html;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hot_tour_details);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The window resizes when the keyboard opens, and the keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Binding has to follow setContentView, because the binder finds its views in the layout
        // just set.
        ButterKnife.bind(this);

        getIntentData();
        initToolBar();

    }

    private void getIntentData () {
        // The dialog is created before the id check, so it exists by the time any reply's callback
        // dismisses it.
        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        Intent data = getIntent();
        // -1 marks a missing articleId; in that case no request is sent, the dialog is not shown,
        // and the detail fields stay null.
        if (data != null && data.getIntExtra("articleId", -1) != -1) {
            articleId = data.getIntExtra("articleId", -1);

            mDialog.show();
            //获取文章详情
            mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_DETAILS);
            HttpDataEngine.getInstance().getArticleDetails(TransactionUsrContext.ARTICLE_DETAILS, mCallBack, articleId);
            //判断文章是否关注
            mCallBack.addRequestCode(TransactionUsrContext.JUDGE_ARTICLE_ABOUT);
            // The follow-state request goes out alongside the detail request; the two replies set
            // separate fields, so their order does not matter.
            HttpDataEngine.getInstance().judgeArticleAbout(TransactionUsrContext.JUDGE_ARTICLE_ABOUT, mCallBack, articleId);
        }
    }

    private void initToolBar () {
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        // The default action-bar title is hidden, and the article title goes into mTvTitle
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.rl_tip, R.id.rl_comment, R.id.tv_publish, R.id.tv_tour_details, R.id.rl_praise, R.id.tv_buy, R.id.iv_collect, R.id.iv_share})
    @Override
    public void onClick (View v) {
        switch (v.getId()) {
            case R.id.rl_tip:
                // rl_tip has no action.
                break;
            case R.id.rl_comment:
                Intent comment = new Intent(this, CommentActivity.class);
                comment.putExtra("articleId", articleId);
                startActivity(comment);
                break;
            case R.id.tv_publish:
                Intent publish = new Intent(this, PublishTourActivity.class);
                // articleDetail is still null here if the detail reply has not arrived yet, and it
                // is passed as it is.
                publish.putExtra("article_details", articleDetail);
                startActivity(publish);
                break;
            case R.id.tv_tour_details:
                // With no loaded article there is no route to show, so the tap is ignored.
                if (articleDetail == null) {
                    break;
                }
                Intent intent = new Intent(this, HotTourDetailsMapActivity.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("path", articleDetail.getGoalWay());
                intent.putExtra("position", articleDetail.getPosition());
                startActivity(intent);
                break;
            case R.id.rl_praise://文章点赞和取消

                // Requests go out only when Utils.filter() returns true.
                if (Utils.filter()) {

                    // praiseFlag, not the icon, selects between like and cancel; it changes only
                    // in mHandler after the server confirms.
                    if (praiseFlag == 0) {
                        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_PRAISE);
                        HttpDataEngine.getInstance().articlePraise(TransactionUsrContext.ARTICLE_PRAISE, mCallBack, articleId);
                    } else if (praiseFlag == 1) {
                        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_PRAISE_CANCEL);
                        HttpDataEngine.getInstance().articlePraiseCancel(TransactionUsrContext.ARTICLE_PRAISE_CANCEL, mCallBack, articleId);
                    }
                }
                break;

            case R.id.tv_buy://去购买

                Intent buy = new Intent(this, BuyDistanceActivity.class);
                // tv_buy is visible only when outUrl is non-empty, as set in initViewData;
                // clientKey may still be null if its reply has not come.
                buy.putExtra("outUrl", articleDetail.getOutUrl());
                buy.putExtra("clientKey", clientKey);
                startActivity(buy);

                break;
            case R.id.iv_collect://关注文章和取消

                if (Utils.filter()) {

                    // Icon and flag switch before the reply arrives; onHttpError reverts both if
                    // the request fails.
                    if (!isCollect) {
                        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_CARE);
                        HttpDataEngine.getInstance().articleCare(TransactionUsrContext.ARTICLE_CARE, mCallBack, articleId);
                        mIvCollect.setImageResource(R.drawable.nav_collect_active);

                        isCollect = true;
                    } else {
                        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_CANCEL);
                        HttpDataEngine.getInstance().articleCancel(TransactionUsrContext.ARTICLE_CANCEL, mCallBack, articleId);
                        mIvCollect.setImageResource(R.drawable.nav_collect);
                        isCollect = false;
                    }
                }
                break;
            // tv_cancel, rl_weixin, rl_quan, rl_qq and rl_sina are not in the @OnClick list; they
            // reach this method through the share popup, which showSharePopup is given this
            // activity for.
            case R.id.tv_cancel:
                mPopupWindow.dismiss();
                break;

            case R.id.iv_share:
                // The popup opens only once shareInfo has been parsed, so the share branches below
                // can read mShareInfo.
                if (mShareInfo == null) {
                    break;
                }

                // A new popup is built on each tap and replaces the previous one in mPopupWindow,
                // which the cancel and share branches dismiss.
                mPopupWindow = new PopupWindow(HotTourDetailsActivity.this,null, R.style.Transparent_PopupWindow);
                UIUtil.showSharePopup(mPopupWindow, this, mLlRoot);
                break;

            case R.id.rl_weixin:

                // Each share branch sends the same title, text, link and image from mShareInfo;
                // only the target platform differs, and umShareListener handles the outcome.
                new ShareAction(HotTourDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)
                        .withTitle(mShareInfo.getTitle())
                        .withText(mShareInfo.getDes())
                        .withTargetUrl(mShareInfo.getLinkUrl())
                        .withMedia(new UMImage(HotTourDetailsActivity.this, mShareInfo.getImgUrl()))
                        .setCallback(umShareListener)
                        .share();
                mPopupWindow.dismiss();
                break;

            case R.id.rl_quan:

                new ShareAction(HotTourDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withTitle(mShareInfo.getTitle())
                        .withText(mShareInfo.getDes())
                        .withTargetUrl(mShareInfo.getLinkUrl())
                        .withMedia(new UMImage(HotTourDetailsActivity.this, mShareInfo.getImgUrl()))
                        .setCallback(umShareListener)
                        .share();
                mPopupWindow.dismiss();
                break;

            case R.id.rl_qq:

                new ShareAction(HotTourDetailsActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .withTitle(mShareInfo.getTitle())
                        .withText(mShareInfo.getDes())
                        .withTargetUrl(mShareInfo.getLinkUrl())
                        .withMedia(new UMImage(HotTourDetailsActivity.this, mShareInfo.getImgUrl()))
                        .setCallback(umShareListener)
                        .share();
                mPopupWindow.dismiss();
                break;

            case R.id.rl_sina:

                new ShareAction(HotTourDetailsActivity.this).setPlatform(SHARE_MEDIA.SINA)
                        .withTitle(mShareInfo.getTitle())
                        .withText(mShareInfo.getDes())
                        .withTargetUrl(mShareInfo.getLinkUrl())
                        .withMedia(new UMImage(HotTourDetailsActivity.this, mShareInfo.getImgUrl()))
                        .setCallback(umShareListener)
                        .share();
                mPopupWindow.dismiss();
                break;
        }

    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        // Unregisters mCallBack from the shared HttpDataEngine instance, which receives it with
        // each request sent here.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }

    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult (SHARE_MEDIA platform) {

            // A completed share is reported to the server for this article with a fixed second
            // argument of 2, and the reply is handled under SHARE_CALLBACK in mCallBack.
            mCallBack.addRequestCode(TransactionUsrContext.SHARE_CALLBACK);
            HttpDataEngine.getInstance().forwardSuccess(TransactionUsrContext.SHARE_CALLBACK,mCallBack,articleId,2);
        }

        @Override
        public void onError (SHARE_MEDIA platform, Throwable t) {
            // Failure and cancel only show a toast; nothing is sent to the server.
            Toast.makeText(HotTourDetailsActivity.this, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel (SHARE_MEDIA platform) {
            Toast.makeText(HotTourDetailsActivity.this, "分享取消", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 接受回传的值*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }
}
