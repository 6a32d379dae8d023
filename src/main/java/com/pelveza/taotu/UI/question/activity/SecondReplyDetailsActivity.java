/*
 * Lists the sub-replies under one top-level reply and lets the user post a new reply. The parent
 * reply comes from the intent extra "replyBean" and is shown as the adapter head, and its id
 * drives every loadSecondReply request. All network results come back through the single
 * mCallBack, which branches on the request code. A first load or pull-to-refresh replaces the
 * list, a scroll-triggered load appends to it, and a successful post reloads from offset 0.
 * Tapping an item points the next post at that item through selectReplyId.
 */
package com.pelveza.taotu.UI.question.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotix.common.utils.JsonUtils;
import com.fennotix.common.utils.StringUtil;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.pelveza.taotu.UI.question.adapter.SecondSubReplyAdapter;
import com.pelveza.taotu.UI.question.bean.QuestionReplyBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;
import com.pelveza.taotu.widget.EndlessRecyclerOnScrollListener;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.json.JSONArray;

/**
 * 二级评论列表
 */
public class SecondReplyDetailsActivity extends MyBaseActivity implements SecondSubReplyAdapter.OnClickItemListener {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rv_sub)
    RecyclerView mRvSub;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;

    /**
     * Stays -1 when the intent has no "replyBean" extra, and sync and lodeMore then request with
     * -1.
     */
    int replyId = -1;

    @Bind(R.id.et_input_comment)
    EditText mEtInputComment;
    @Bind(R.id.tv_publish_comment)
    TextView mTvPublishComment;


    /**
     * Null until the first LOAD_SECOND_REPLY success, which is why lodeMore checks for null before
     * reading its size.
     */
    private List<QuestionReplyBean> mSubReplayBeanList;
    /**
     * 二级回复列表头部
     */
    QuestionReplyBean mQuestionReplyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_reply_details);
        // Binding must come before initHead and initView because they use the bound views.
        // initView must run before initData, which uses mDialog and mSubReplyAdapter.
        ButterKnife.bind(this);
        mContext = this;
        initHead();
        initView();
        initData();
    }

    /**
     * Sent with each addQuestionReply call, and left at -1 when the "questionId" extra is absent.
     */
    int questionId = -1;

    private void initView() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        mEtInputComment.setHint("请输入回答内容");

        mEtInputComment.addTextChangedListener(mTextWatcher);


        mSubReplyAdapter = new SecondSubReplyAdapter();
        mSubReplyAdapter.setOnClickItemListener(this);

        mRvSub.setLayoutManager(new LinearLayoutManager(mContext));
        mRvSub.setAdapter(mSubReplyAdapter);

        final PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-to-refresh reloads from offset 0 without the progress dialog. The
                // callback calls refreshComplete on both success and error so the header retracts.
                sync();
            }
        });
        mRvSub.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                lodeMore();
            }
        });
    }

    /**
     * Blocks duplicate load-more requests while scroll events keep firing. It is cleared by the
     * LOAD_SECOND_REPLY_MORE branch of both onHttpSuccess and onHttpError.
     */
    boolean isLoading = false;

    private void lodeMore() {
        // More is requested only when the list ends on a full page. For example, if PAGE_MAX were
        // 10, a list of 20 items requests offset 20, while 15 items request nothing because the
        // last page came back partial.
        if (!isLoading && mSubReplayBeanList != null && mSubReplayBeanList.size() > 0 && mSubReplayBeanList.size() % Constants.PAGE_MAX == 0) {
            isLoading = true;
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.LOAD_SECOND_REPLY_MORE);
            // The current list size is used as the offset of the next page.
            HttpDataEngine.getInstance().loadSecondReply(TransactionUsrContext.LOAD_SECOND_REPLY_MORE, mCallBack, replyId, mSubReplayBeanList.size());
        }
    }

    private void sync() {
        mCallBack.addRequestCode(TransactionUsrContext.LOAD_SECOND_REPLY);
        HttpDataEngine.getInstance().loadSecondReply(TransactionUsrContext.LOAD_SECOND_REPLY, mCallBack, replyId, 0);
    }

    private void initHead() {
        mTvTitle.setText("问答详情");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent data = getIntent();
        if (data != null) {
            if (data.hasExtra("replyBean")) {
                mQuestionReplyBean = (QuestionReplyBean) data.getSerializableExtra("replyBean");
                questionId = data.getIntExtra("questionId", -1);
                mSubReplyAdapter.setHeadQuestionReplyBean(mQuestionReplyBean);
                replyId = mQuestionReplyBean.getId();
                // Defaults the reply target to the parent reply, so a post made without tapping an
                // item answers the parent.
                selectReplyId = replyId;
                // Ids of 0 and -1 are treated as missing, and no load is started for them.
                if (replyId != -1 && replyId != 0) {
                    mDialog.show();
                    mCallBack.addRequestCode(TransactionUsrContext.LOAD_SECOND_REPLY);
                    HttpDataEngine.getInstance().loadSecondReply(TransactionUsrContext.LOAD_SECOND_REPLY, mCallBack, replyId, 0);
                }
            }
        }

    }

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            // code is an Integer compared against int constants, so it is unboxed for each
            // comparison.
            if (code == TransactionUsrContext.LOAD_SECOND_REPLY) {
                mCallBack.removeRequestCode(code);
                mRefreshLayout.refreshComplete();
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                // The adapter is given this same list instance, so the addAll in the load-more
                // branch changes what the adapter shows.
                mSubReplayBeanList = JsonUtils.executeJsonArray(jsonArray, QuestionReplyBean.class);
                mSubReplyAdapter.setSubReplayBeanList(mSubReplayBeanList);
                mSubReplyAdapter.notifyDataSetChanged();
            } else if (code == TransactionUsrContext.LOAD_SECOND_REPLY_MORE) {
                mCallBack.removeRequestCode(code);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                List<QuestionReplyBean> moreInfo = JsonUtils.executeJsonArray(jsonArray, QuestionReplyBean.class);
                // The new page is appended to the shared list, and notifyDataSetChanged then
                // redraws it.
                mSubReplayBeanList.addAll(moreInfo);
                mSubReplyAdapter.notifyDataSetChanged();
                isLoading = false;
            } else if (code == TransactionUsrContext.ADD_QUESTION_REPLY) {
                isPublishingAnswer = false;
                UIUtil.showToast(mContext, "回复成功");
                mEtInputComment.setText("");
                // After a post, the reply target goes back to the parent and page 0 is reloaded so
                // the new reply appears.
                selectReplyId = replyId;
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.LOAD_SECOND_REPLY);
                HttpDataEngine.getInstance().loadSecondReply(TransactionUsrContext.LOAD_SECOND_REPLY, mCallBack, replyId, 0);
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            if (code == TransactionUsrContext.LOAD_SECOND_REPLY) {
                // Without this call a failed refresh would leave the pull header stuck open.
                mRefreshLayout.refreshComplete();
            }
            if (code == TransactionUsrContext.LOAD_SECOND_REPLY_MORE) {
                isLoading = false;
            }
            if (code == TransactionUsrContext.ADD_QUESTION_REPLY) {
                isPublishingAnswer = false;
                // The reply target is reset to the parent on failure as well, matching the hint
                // reset done in onViewClicked.
                selectReplyId = replyId;
            }
        }
    };

    int selectReplyId = -1;

    @Override
    public void onClickItem(View v, QuestionReplyBean bean) {
        // The next publish replies to the tapped item, and the hint shows that item's nickname.
        selectReplyId = bean.getId();
        mEtInputComment.setHint("回复：" + bean.getNickName());
    }


    @OnClick(R.id.tv_publish_comment)
    public void onViewClicked() {
        // Both Utils.filter() and isPublishingAnswer must allow the post, so a second tap cannot
        // send another request before the callback clears the flag. The keyboard is hidden whether
        // or not a request is sent.
        if (Utils.filter() && !isPublishingAnswer) {
            isPublishingAnswer = true;
            mEtInputComment.setHint("请输入回答内容");
            String input = mEtInputComment.getText().toString().trim();
            mCallBack.addRequestCode(TransactionUsrContext.ADD_QUESTION_REPLY);
            HttpDataEngine.getInstance().addQuestionReply(TransactionUsrContext.ADD_QUESTION_REPLY, mCallBack, input, questionId, selectReplyId);
        }
        hideSoftKeyBoard();
    }

    // 监听输入框文字的改变

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text disables the publish button and gives it the muted style. Any other text
            // enables it with the enabled background and white text.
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
        // Detaches mCallBack from the shared engine so that late responses no longer reach this
        // destroyed activity's views.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        mEtInputComment.removeTextChangedListener(mTextWatcher);
    }

    SecondSubReplyAdapter mSubReplyAdapter;

    /**
     * Set while an addQuestionReply request is in flight, and cleared in either callback branch
     * for ADD_QUESTION_REPLY.
     */
    boolean isPublishingAnswer = false;
}
