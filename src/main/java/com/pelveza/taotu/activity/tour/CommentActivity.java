/*
 * Shows one article's comments in a list, lets the user post a comment or a reply, and loads
 * further pages on scroll and a fresh first page on pull-to-refresh. Each request goes through
 * HttpDataEngine with a transaction code registered on mCallBack before the call and removed when
 * its answer arrives. onHttpSuccess stores the parsed list and posts a message to mHandler, which
 * toggles the empty-state panel and refreshes the adapter. Selection state set by the adapter's
 * item clicks decides whether onClick posts to the article, a top comment or a nested reply.
 */
package com.pelveza.taotu.activity.tour;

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
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.tour.adapter.CommentAdapter;
import com.pelveza.taotu.bean.ArtComment;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv_comment)
    RecyclerView mRvComment;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;
    @Bind(R.id.tv_publish_comment)
    TextView mTvPublishComment;
    @Bind(R.id.et_input_comment)
    EditText mEtInputComment;
    @Bind(R.id.rl_comment)
    RelativeLayout mRlComment;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;

    /**
     * Read from the "articleId" extra; when the extra holds -1 no first load is made.
     */
    int articleId;
    /**
     * Backs the adapter: replaced by the first load and by refresh, appended to by load-more, and
     * null until the first response arrives.
     */
    List<ArtComment> commentList;
    /**
     * Holds one load-more page only until the handler appends it to commentList and empties it.
     */
    List<ArtComment> moreCommentList;
    CommentAdapter mAdapter;

    private static final int MSG_GET_COMMENT_LIST = 1;
    private static final int MSG_GET_COMMENT_LIST_MORE = 2;
    private static final int MSG_GET_COMMENT_LIST_SYNC = 3;

    /**
     * Position of the tapped top comment in commentList, -1 when none; clickItemSonIndex picks a
     * nested reply inside it, -1 for the top comment itself.
     */
    int clickItemIndex = -1;
    int clickItemSonIndex;
    /**
     * isCommentArt true sends the next post to the article; otherwise isCommentArtSon chooses
     * between a nested reply and the top comment.
     */
    boolean isCommentArt = true;
    boolean isCommentArtSon = false;
    boolean showInputView = true;
    /**
     * Stops overlapping load-more requests; cleared when that request succeeds or fails.
     */
    boolean isLoadingMore = false;


    /**
     * Created while the activity is constructed, so its messages run on that thread's looper,
     * where the view updates below are made.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_COMMENT_LIST:
                case MSG_GET_COMMENT_LIST_SYNC:
                    // A null or empty list shows the default panel with the no-comment image
                    // instead of the list; the adapter still receives the list either way.
                    if (commentList == null || commentList.size() == 0){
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
                    // Cleared before the size check, so an empty page still lets a later scroll
                    // request again.
                    isLoadingMore = false;
                    if (moreCommentList != null && moreCommentList.size() != 0){
                        // Appends the page, e.g. 10 loaded plus 10 more gives 20, which becomes
                        // the offset of the next load-more.
                        commentList.addAll(moreCommentList);
                        // Removing the list from itself empties it, so the same page cannot be
                        // appended twice.
                        moreCommentList.removeAll(moreCommentList);
                        mAdapter.setArtData(commentList);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // The code tells which request answered; each branch removes that code before using
            // the result.
            if (code == TransactionUsrContext.ARTICLE_COMMENT_LIST) {
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_COMMENT_LIST);
                // The result is read as a JSONObject whose "comment" array JsonUtils turns into
                // ArtComment items.
                JSONObject o = (JSONObject) taskResult.getObj();
                JSONArray array = o.optJSONArray("comment");
                commentList = JsonUtils.executeJsonArray(array, ArtComment.class);
                mHandler.obtainMessage(MSG_GET_COMMENT_LIST).sendToTarget();
            } else if (code == TransactionUsrContext.COMMENT_ARTICLE) {
                // After a post succeeds, the input and the reply target are reset to the article,
                // and the first page (offset 0) is reloaded through the branch above.
                mCallBack.removeRequestCode(TransactionUsrContext.COMMENT_ARTICLE);
                mEtInputComment.setText("");
                isCommentArt = true;
                isCommentArtSon = false;
                clickItemIndex = -1;
                mEtInputComment.setHint("评论文章");
                mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_COMMENT_LIST);
                HttpDataEngine.getInstance().articleCommentList(TransactionUsrContext.ARTICLE_COMMENT_LIST, mCallBack, articleId, 0);
            } else if (code == TransactionUsrContext.ARTICLE_COMMENT_LIST_MORE){
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_COMMENT_LIST_MORE);
                JSONObject o = (JSONObject) taskResult.getObj();
                JSONArray array = o.optJSONArray("comment");
                moreCommentList = JsonUtils.executeJsonArray(array, ArtComment.class);
                mHandler.obtainMessage(MSG_GET_COMMENT_LIST_MORE).sendToTarget();
            }else if (code == TransactionUsrContext.ARTICLE_COMMENT_LIST_SYNC){
                // Refresh replaces the list like the first load and then ends the pull animation
                // with refreshComplete.
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_COMMENT_LIST_SYNC);
                JSONObject o = (JSONObject) taskResult.getObj();
                JSONArray array = o.optJSONArray("comment");
                commentList = JsonUtils.executeJsonArray(array, ArtComment.class);
                mHandler.obtainMessage(MSG_GET_COMMENT_LIST).sendToTarget();
                mRefreshLayout.refreshComplete();
                mHandler.obtainMessage(MSG_GET_COMMENT_LIST_SYNC).sendToTarget();

            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // A failed refresh must still end its animation, and a failed load-more frees the
            // guard so scrolling can retry; every error shows the result's message as a toast.
            if (code == TransactionUsrContext.ARTICLE_COMMENT_LIST_SYNC){
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_COMMENT_LIST_SYNC);
                mRefreshLayout.refreshComplete();
            }
            if (code == TransactionUsrContext.ARTICLE_COMMENT_LIST_MORE) {
                isLoadingMore = false;
            }
            UIUtil.showToast(CommentActivity.this, result.getMessage());
        }
    };
    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {
        // Remembers whether the last scroll moved down, so reaching the bottom while scrolling up
        // does not load more.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 判断是否滚动到底部
                if (isSlideToBottom(mRvComment) && isSlidingToLast) {
                    // 加载更多功能的代码
                    if (commentList.size() >= Constants.PAGE_MAX) {
                        // Reached only when scrolling stopped at the bottom after a downward move
                        // and the list holds at least Constants.PAGE_MAX items.
                        lodeMore();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy>0 表示向下滑动
            if (dy > 0) {
                isSlidingToLast = true;
            } else {
                isSlidingToLast = false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);

        initToolBar();
        initView();
        // Runs after initView because responses to the request it sends update mAdapter, which
        // initView creates.
        getIntentData();
    }

    private void initView() {
        mEtInputComment.setHint("评论文章");
        // Focusing the input and toggling the soft keyboard opens it as the screen appears.
        mEtInputComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //显示输入法
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        mEtInputComment.addTextChangedListener(mTextWatcher);
        mRvComment.setHasFixedSize(false);
        mRvComment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvComment.addItemDecoration(new RecyclerView.ItemDecoration() {});
        mRvComment.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new CommentAdapter();
        mAdapter.isArt(true);
        mRvComment.setAdapter(mAdapter);

        // Item clicks choose the reply target and put the target's nickname into the hint.
        mAdapter.setItemOnClickListener(new CommentAdapter.OnClickItem() {
            @Override
            public void onClickItem(View v, int pos) {
                mRlComment.setVisibility(View.VISIBLE);
                mEtInputComment.setCursorVisible(true);
                clickItemIndex = pos;
                clickItemSonIndex = -1;
                isCommentArt = false;
                isCommentArtSon = false;
                // pos indexes commentList directly, so adapter positions must follow the list's
                // order.
                ArtComment artComment = commentList.get(pos);
                String name = artComment.getTop().getNickName();
                String hint = "回复:" + name;
                mEtInputComment.setHint(hint);
            }

            @Override
            public void onClickItemIcon(View v, int pos) {

            }

            @Override
            public void onClickSonItem(View v, int pos, int posSon) {
                mRlComment.setVisibility(View.VISIBLE);
                mEtInputComment.setCursorVisible(true);
                clickItemIndex = pos;
                clickItemSonIndex = posSon;
                isCommentArt = false;
                isCommentArtSon = true;
                ArtComment artComment = commentList.get(pos);
                // posSon indexes the tapped comment's son list, e.g. pos 0 and posSon 2 reply to
                // the third nested reply under the first comment.
                String sonName = artComment.getSon().get(posSon).getNickName();
                String sonHint = "回复:" + sonName;
                mEtInputComment.setHint(sonHint);
            }
        });

        mRvComment.addOnScrollListener(rvosl);

        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);
        // Pull-to-refresh starts only while the content can be pulled down at its top, and then
        // calls sync().
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                sync();
            }
        });

    }

    private void initToolBar() {
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        mTvTitle.setText(R.string.comment);
    }

    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("articleId")) {
            articleId = intent.getIntExtra("articleId", -1);
            if (articleId != -1) {
                mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_COMMENT_LIST);
                // Offset 0 requests the first page.
                HttpDataEngine.getInstance().articleCommentList(TransactionUsrContext.ARTICLE_COMMENT_LIST, mCallBack, articleId, 0);
            }
        }
    }

    /**
     * The button is disabled by mTextWatcher while StringUtil.isEmpty reports the input empty; the
     * text is trimmed before sending.
     */
    @OnClick(R.id.tv_publish_comment)
    public void onClick() {
        String comment = mEtInputComment.getText().toString().trim();
        if (isCommentArt) {
            mCallBack.addRequestCode(TransactionUsrContext.COMMENT_ARTICLE);
            // A reply id of -1 posts the comment to the article itself.
            HttpDataEngine.getInstance().commentArticle(TransactionUsrContext.COMMENT_ARTICLE, mCallBack, articleId, comment, -1);
        } else {
            mCallBack.addRequestCode(TransactionUsrContext.COMMENT_ARTICLE);
            int replyId = -1;
            // A tapped nested reply supplies its own id; otherwise the top comment's id is used,
            // e.g. item 1 with son -1 uses commentList.get(1).getTop().getId().
            if (isCommentArtSon && clickItemSonIndex != -1) {
                replyId = commentList.get(clickItemIndex).getSon().get(clickItemSonIndex).getId();
            } else {
                replyId = commentList.get(clickItemIndex).getTop().getId();
            }

            HttpDataEngine.getInstance().commentArticle(TransactionUsrContext.COMMENT_ARTICLE, mCallBack, articleId, comment, replyId);
        }
        // The keyboard is hidden right after the request is sent, before any answer arrives.
        hideSoftKeyBoard();
    }

    /**
     * 同步刷新
     */
    private void sync() {
        // Uses its own code so the callback knows to end the refresh animation along with
        // replacing the list.
        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_COMMENT_LIST_SYNC);
        HttpDataEngine.getInstance().articleCommentList(TransactionUsrContext.ARTICLE_COMMENT_LIST_SYNC, mCallBack, articleId, 0);


    }

    private void lodeMore() {
        // Returns early while a load-more is pending; the offset is the current list size, e.g. 20
        // loaded items ask for items from 20 on.
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_COMMENT_LIST_MORE);
        HttpDataEngine.getInstance().articleCommentList(TransactionUsrContext.ARTICLE_COMMENT_LIST_MORE, mCallBack, articleId, commentList.size());
    }

    /**
     * The visible extent plus the scroll offset reaching the total range means the end is on
     * screen, e.g. 800 + 1200 >= 2000 gives true; null gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each text change toggles whether publish is enabled and swaps its background and
            // text colour to match.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
