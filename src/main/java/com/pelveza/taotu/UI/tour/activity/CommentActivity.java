/*
 * Shows the comments of one article and lets the user post a comment on the article, or a reply to
 * a top-level comment or to one of its sub-replies. getIntentData reads articleId and requests the
 * first page. Every network reply goes through mCallBack, which parses the JSON into commentList
 * or moreCommentList and posts a message to mHandler, which then updates the placeholder and the
 * adapter. Pull-to-refresh reloads from offset 0, scrolling to the end appends the next page, and
 * a successful post resets the reply target and reloads. Item taps set clickItemIndex,
 * clickItemSonIndex, isCommentArt and isCommentArtSon, and onClick reads them to choose which
 * comment id the new text replies to.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

import com.fennotix.common.utils.JsonUtils;
import com.fennotix.common.utils.StringUtil;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.pelveza.taotu.UI.tour.adapter.CommentAdapter;
import com.pelveza.taotu.bean.ArtComment;
import com.pelveza.taotu.bean.ArtSon;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.EndlessRecyclerOnScrollListener;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 美文评论
 */
public class CommentActivity extends MyBaseActivity {

    /**
     * These fields are not private because the view binder assigns them directly during
     * ButterKnife.bind in onCreate.
     */
    @Bind(R.id.tv_title) TextView mTvTitle;
    @Bind(R.id.rv_comment) RecyclerView mRvComment;
    @Bind(R.id.refresh_layout) PtrFrameLayout mRefreshLayout;
    @Bind(R.id.tv_publish_comment) TextView mTvPublishComment;
    @Bind(R.id.et_input_comment) EditText mEtInputComment;
    @Bind(R.id.rl_comment) RelativeLayout mRlComment;
    @Bind(R.id.iv_default) ImageView mIvDefault;
    @Bind(R.id.tv_default) TextView mTvDefault;
    @Bind(R.id.ll_default) LinearLayout mLlDefault;

    /**
     * Stays 0 if the intent has no "articleId" extra, and becomes -1 if the extra is not an int.
     * In both cases no list is loaded, but sync, lodeMore and posting still send whatever value is
     * here.
     */
    int articleId;
    CommentAdapter mAdapter;
    /**
     * Null until the first successful load; replaced by a first load or a sync, and extended in
     * place by load-more pages.
     */
    List<ArtComment> commentList;
    /**
     * Holds one fetched page only until mHandler appends it to commentList, then it is emptied.
     */
    List<ArtComment> moreCommentList;

    /**
     * -1 means no top-level comment is selected; a successful post puts it back to -1.
     */
    int clickItemIndex = -1;
    int clickItemSonIndex;
    /**
     * True sends the next post to the article itself; false makes onClick reply to the comment
     * picked by the index fields.
     */
    boolean isCommentArt = true;
    boolean isCommentArtSon = false;

    private static final int MSG_GET_COMMENT_LIST = 0x0001;
    private static final int MSG_GET_COMMENT_LIST_MORE = 0x0002;
    private static final int MSG_GET_COMMENT_LIST_SYNC = 0x0003;
    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity, which
     * is the main thread; list and view changes are applied there.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_COMMENT_LIST:
                case MSG_GET_COMMENT_LIST_SYNC:
                    // An empty or null result (for example an article with 0 comments) hides the
                    // list and shows the no-comment image instead.
                    if (commentList == null || commentList.size() == 0) {
                        mLlDefault.setVisibility(View.VISIBLE);
                        mRvComment.setVisibility(View.GONE);
                        mIvDefault.setImageResource(R.drawable.default_no_comment);
                    } else {
                        mLlDefault.setVisibility(View.GONE);
                        mRvComment.setVisibility(View.VISIBLE);
                    }
                    mAdapter.setArtData(commentList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case MSG_GET_COMMENT_LIST_MORE:
                    // A page that came back empty leaves the list and the adapter unchanged.
                    if (moreCommentList != null && moreCommentList.size() != 0) {
                        commentList.addAll(moreCommentList);
                        // Emptying the list after appending keeps a repeated MORE message from
                        // adding the same page twice.
                        moreCommentList.removeAll(moreCommentList);
                        mAdapter.setArtData(commentList);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Each branch clears the request code that was registered with addRequestCode when its request
     * was sent.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            if (code == TransactionUsrContext.ARTICLE_COMMENT_LIST) {
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_COMMENT_LIST);
                JSONArray commentJsonArray = ((JSONObject) taskResult.getObj()).optJSONArray("comment");
                commentList = JsonUtils.executeJsonArray(commentJsonArray, ArtComment.class);
                mHandler.obtainMessage(MSG_GET_COMMENT_LIST).sendToTarget();
            } else if (code == TransactionUsrContext.ARTICLE_COMMENT_LIST_MORE) {
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_COMMENT_LIST_MORE);
                // Clearing the flag lets the next scroll to the end start another page request.
                isLoadMoreing = false;
                JSONArray commentJsonArray = ((JSONObject) taskResult.getObj()).optJSONArray("comment");
                moreCommentList = JsonUtils.executeJsonArray(commentJsonArray, ArtComment.class);
                mHandler.obtainMessage(MSG_GET_COMMENT_LIST_MORE).sendToTarget();
            } else if (code == TransactionUsrContext.ARTICLE_COMMENT_LIST_SYNC) {
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_COMMENT_LIST_SYNC);
                JSONArray commentJsonArray = ((JSONObject) taskResult.getObj()).optJSONArray("comment");
                commentList = JsonUtils.executeJsonArray(commentJsonArray, ArtComment.class);
                mHandler.obtainMessage(MSG_GET_COMMENT_LIST).sendToTarget();
                // Ends the pull-to-refresh header animation started by the user's pull.
                mRefreshLayout.refreshComplete();
                mHandler.obtainMessage(MSG_GET_COMMENT_LIST_SYNC).sendToTarget();
            }else if (code == TransactionUsrContext.COMMENT_ARTICLE) {
                mCallBack.removeRequestCode(TransactionUsrContext.COMMENT_ARTICLE);

                // After a post succeeds, the input is cleared and the target reverts to the
                // article itself. The list is then reloaded from offset 0 so the new comment
                // appears.
                mEtInputComment.setText("");
                isCommentArt = true;
                isCommentArtSon = false;
                clickItemIndex = -1;
                mEtInputComment.setHint("评论文章");
                mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_COMMENT_LIST);
                HttpDataEngine.getInstance().articleCommentList(TransactionUsrContext.ARTICLE_COMMENT_LIST,
                        mCallBack, articleId, 0);
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // On failure the progress dialog and the refresh header are stopped, and the load-more
            // flag is cleared so loading can be retried. The server's message is then shown as a
            // toast.
            mDialog.dismiss();
            if (code == TransactionUsrContext.ARTICLE_COMMENT_LIST_SYNC) {
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_COMMENT_LIST_SYNC);
                mRefreshLayout.refreshComplete();
            } else if (code == TransactionUsrContext.ARTICLE_COMMENT_LIST_MORE) {
                isLoadMoreing = false;
            }
            UIUtil.showToast(CommentActivity.this, result.getMessage());
        }
    };

    /**
     * Guards against overlapping page requests: lodeMore sets it, and both a success and an error
     * for ARTICLE_COMMENT_LIST_MORE clear it.
     */
    boolean isLoadMoreing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Binding must come before initToolBar and initView, which both use the bound fields.
        ButterKnife.bind(this);
        initToolBar();

        // The adapter and listeners are set up before getIntentData sends the first request, so
        // mHandler finds mAdapter non-null when the reply arrives.
        initView();
        getIntentData();
    }

    private void initView() {
        mEtInputComment.setHint("评论文章");
        // Focuses the input and toggles the soft keyboard so the user can start typing at once.
        mEtInputComment.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);

        mEtInputComment.addTextChangedListener(mTextWatcher);

        mRvComment.setHasFixedSize(false);
        mRvComment.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        // This decoration overrides nothing, so it adds no offsets and draws nothing.
        mRvComment.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvComment.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new CommentAdapter();
        mAdapter.isArt(true);
        mRvComment.setAdapter(mAdapter);
        mAdapter.setItemOnClickListener(new CommentAdapter.OnClickItem() {
            @Override
            public void onClickItem(View v, int pos) {
                // Tapping a top-level comment makes it the reply target. clickItemSonIndex -1
                // tells onClick to use the top comment's own id, and the hint shows "回复:" plus
                // that comment's nickname.
                mRlComment.setVisibility(View.VISIBLE);
                mEtInputComment.setCursorVisible(true);
                clickItemIndex = pos;
                clickItemSonIndex = -1;
                isCommentArt = false;
                isCommentArtSon = false;

                ArtComment comment = commentList.get(pos);
                String topName = comment.getTop().getNickName();
                String hint = "回复:" + topName;
                mEtInputComment.setHint(hint);
            }

            @Override
            public void onClickSonItem(View v, int topPos, int sonPos) {
                // Tapping a sub-reply stores both positions. For example, topPos 3 and sonPos 1
                // make onClick reply to the id of son 1 under comment 3.
                mRlComment.setVisibility(View.VISIBLE);
                mEtInputComment.setCursorVisible(true);
                clickItemIndex = topPos;
                clickItemSonIndex = sonPos;
                isCommentArt = false;
                isCommentArtSon = true;

                ArtComment comment = commentList.get(topPos);
                String topName = ((ArtSon) comment.getSon().get(sonPos)).getNickName();
                String hint = "回复:" + topName;
                mEtInputComment.setHint(hint);
            }

            @Override
            public void onClickItemIcon(View v, int pos) {
            }
        });
        // Reaching the end of the list asks lodeMore for the next page; lodeMore itself decides
        // whether a request is actually sent.
        mRvComment.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                lodeMore();
            }
        });

        final PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list is scrolled to its top, so pulling down
                // mid-list scrolls the list instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                sync();
            }
        });

    }

    private void initToolBar() {
        mTvTitle.setText(R.string.comment);
    }

    /**
     * The dialog is shown and offset 0 is requested only when the extra is present and not -1;
     * otherwise the screen stays without data.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("articleId")) {
            articleId = intent.getIntExtra("articleId", -1);
            if (articleId != -1) {
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_COMMENT_LIST);
                HttpDataEngine.getInstance().articleCommentList(TransactionUsrContext.ARTICLE_COMMENT_LIST,
                        mCallBack, articleId, 0);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Uses the untrimmed text, so whitespace alone enables the button, but onClick trims
            // it and sends nothing.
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

    @OnClick({R.id.tv_publish_comment}) public void onClick() {
        // Trimming means leading and trailing spaces are never sent, and text that is only spaces
        // is dropped here.
        String content = mEtInputComment.getText().toString().trim();
        if (StringUtil.isEmpty(content)) {
            return;
        }
        if (isCommentArt) {
            mCallBack.addRequestCode(TransactionUsrContext.COMMENT_ARTICLE);
            // -1 as the last argument is used for a comment on the article rather than on another
            // comment.
            HttpDataEngine.getInstance().commentArticle(TransactionUsrContext.COMMENT_ARTICLE,
                    mCallBack, articleId, content, -1);
        } else {
            // This branch is reached only after an item tap has set isCommentArt to false, so
            // clickItemIndex indexes commentList as it was at tap time.
            mCallBack.addRequestCode(TransactionUsrContext.COMMENT_ARTICLE);
            int artiCommentId;
            if (isCommentArtSon && clickItemSonIndex != -1) {
                artiCommentId = ((ArtSon) commentList.get(clickItemIndex).getSon().get(clickItemSonIndex)).getId();
            } else {
                artiCommentId = commentList.get(clickItemIndex).getTop().getId();
            }
            HttpDataEngine.getInstance().commentArticle(TransactionUsrContext.COMMENT_ARTICLE,
                    mCallBack, articleId, content, artiCommentId);
        }
        // The keyboard is hidden as soon as the request is sent, before its result is known.
        hideSoftKeyBoard();
    }

    private void sync() {
        // Reloads from offset 0 and replaces commentList. The pull header shows progress, so no
        // dialog is used here.
        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_COMMENT_LIST_SYNC);
        HttpDataEngine.getInstance().articleCommentList(TransactionUsrContext.ARTICLE_COMMENT_LIST_SYNC,
                mCallBack, articleId, 0);
    }

    private void lodeMore() {
        if (isLoadMoreing) {
            return;
        }
        // only request the next page when the current list fills whole pages of 20
        if (commentList != null && commentList.size() > 0 && commentList.size() % Constants.PAGE_MAX == 0){
            isLoadMoreing = true;
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_COMMENT_LIST_MORE);
            HttpDataEngine.getInstance().articleCommentList(TransactionUsrContext.ARTICLE_COMMENT_LIST_MORE,
                    mCallBack, articleId, commentList.size());
        }
    }
}
