/*
 * Fragment that shows a paged list of questions and opens a details screen when one is tapped. On
 * the first view creation it sets up the list and requests the first page; scrolling to the end
 * requests the next page when the last page was full. All requests go through the HttpDataEngine
 * singleton with one shared callback, and request codes separate first-page results from load-more
 * results. The isLoadingMore flag stops a second load-more from starting while one is pending.
 */
package com.pelveza.taotu.UI.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.question.activity.AnswerDetailsActivity;
import com.pelveza.taotu.UI.question.adapter.AnswerZoneAdapter;
import com.pelveza.taotu.UI.question.bean.QuestionBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;
import com.pelveza.taotu.widget.EndlessRecyclerOnScrollListener;

import java.util.List;

import org.json.JSONArray;

public class AnswerZoneFragment extends Fragment implements AnswerZoneAdapter.OnClickItemListener {

    View mView;
    Context mContext;
    @Bind(R.id.rv_answer)
    RecyclerView mRvAnswer;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;
    List<QuestionBean> mQuestionList;
    AnswerZoneAdapter mAnswerZoneAdapter;
    BaseProgressDialog mDialog;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        // The inflated view is cached. Only the first call inflates it, builds the list and
        // fetches data; later calls detach the cached view from its old parent, because a view
        // cannot be added to two parents.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_answer_zone, container, false);
            ButterKnife.bind(this, mView);
            initMyView();
            getData();

        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Binding runs again on every call because onDestroyView unbinds the fields.
        ButterKnife.bind(this, mView);
        return mView;
    }


    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            // A first-page result replaces the whole list and hands the new list instance to the
            // adapter.
            if (code == TransactionUsrContext.QUESTION_LIST) {
                mCallBack.removeRequestCode(TransactionUsrContext.QUESTION_LIST);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                mQuestionList = JsonUtils.executeJsonArray(jsonArray, QuestionBean.class);
                mAnswerZoneAdapter.setQuestionList(mQuestionList);
                mAnswerZoneAdapter.notifyDataSetChanged();
            } else if (code == TransactionUsrContext.QUESTION_LIST_MORE) {
                mCallBack.removeRequestCode(TransactionUsrContext.QUESTION_LIST_MORE);
                isLoadingMore = false;
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                List<QuestionBean> moreInfo = JsonUtils.executeJsonArray(String.valueOf(jsonArray), QuestionBean.class);
                // Appending to the same list the adapter holds means a single notify is enough to
                // show the new rows.
                mQuestionList.addAll(moreInfo);
                mAnswerZoneAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            // Clearing the flag after a failed load-more lets the next scroll to the end try
            // again.
            if (code == TransactionUsrContext.QUESTION_LIST_MORE) {
                isLoadingMore = false;
            }
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(getActivity(), result.getMessage());
            }
        }


    };
    boolean isLoadingMore = false;

    private void getData() {
        mCallBack.addRequestCode(TransactionUsrContext.QUESTION_LIST);
        // The first page starts at offset 0 and asks for PAGE_MAX entries.
        HttpDataEngine.getInstance().questionList(TransactionUsrContext.QUESTION_LIST, mCallBack, 0, Constants.PAGE_MAX);
    }

    private void initMyView() {
        mDialog = new BaseProgressDialog(mContext, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mAnswerZoneAdapter = new AnswerZoneAdapter();
        mAnswerZoneAdapter.setOnClickItemListener(this);
        mRvAnswer.setHasFixedSize(false);
        mRvAnswer.setLayoutManager(new LinearLayoutManager(mContext));
        mRvAnswer.setAdapter(mAnswerZoneAdapter);
        // onLoadMore fires as the list is scrolled toward its end; loadMore decides whether a
        // request is actually sent.
        mRvAnswer.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    private void loadMore() {
        if (isLoadingMore) {
            return;
        }
        // Nothing is requested before the first page has produced at least one entry.
        if (mQuestionList != null && mQuestionList.size() > 0) {
            // Only a full last page can be followed by more entries
            if (mQuestionList.size() % Constants.PAGE_MAX == 0) {
                isLoadingMore = true;
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.QUESTION_LIST_MORE);
                // The offset is the current entry count, so pages follow on without overlap.
                HttpDataEngine.getInstance().questionList(TransactionUsrContext.QUESTION_LIST_MORE, mCallBack, mQuestionList.size(), Constants.PAGE_MAX);
            }
        }
    }

    /**
     * Reloads from the first page; its result replaces the list instead of appending to it.
     */
    public void sync() {
        getData();
    }

    @Override
    public void onClickItem(View v, int pos) {
        // The intent is built from the parent fragment's activity and carries the tapped
        // question's id.
        Intent details = new Intent(getParentFragment().getActivity(), AnswerDetailsActivity.class);
        details.putExtra("question_id", mQuestionList.get(pos).getId());
        startActivity(details);
    }

    @Override
    public void onDestroyView() {
        // The callback is removed from the engine so results no longer reach this fragment. A
        // pending load-more has its flag, request code and dialog cleared so a reused view does
        // not stay blocked.
        super.onDestroyView();
        ButterKnife.unbind(this);
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        if (isLoadingMore) {
            isLoadingMore = false;
            mCallBack.removeRequestCode(TransactionUsrContext.QUESTION_LIST_MORE);
            mDialog.dismiss();
        }
    }
}
