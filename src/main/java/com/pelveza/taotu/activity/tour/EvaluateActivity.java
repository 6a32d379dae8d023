/*
 * Shows the comments for one shop user in a vertical list. onCreate binds the views, reads
 * shopUserId from the intent and, when it is present, asks HttpDataEngine for the list with
 * mCallBack as the receiver. A successful response is parsed into ShopUserComment objects and
 * signalled to mHandler, which toggles the placeholder layout and refreshes the adapter. Errors
 * show the result message as a toast, and onDestroy detaches the callback from the engine.
 */
package com.pelveza.taotu.activity.tour;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.tour.adapter.EvaluateAdapter;
import com.pelveza.taotu.activity.tour.bean.ShopUserComment;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.ToolBarUtil;
import com.pelveza.taotu.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EvaluateActivity extends BaseActivity {
    /**
     * Message id that mCallBack sends once mEvaluateList has been rebuilt from a response.
     */
    private static final int MSG_GET_EVALUATE = 1;

    @Bind(R.id.rv_evaluate)
    RecyclerView mRvEvaluate;
    @Bind(R.id.rl_default)
    RelativeLayout mRlDefault;
    private EvaluateAdapter adapter;
    private List<ShopUserComment> mEvaluateList;
    int shopUserId;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_EVALUATE:
                    // A null or empty list shows mRlDefault as the placeholder, and any other list
                    // hides it so only the RecyclerView rows show.
                    if (mEvaluateList == null || mEvaluateList.size() == 0) {
                        mRlDefault.setVisibility(View.VISIBLE);
                    } else {
                        mRlDefault.setVisibility(View.GONE);
                    }
                    adapter.setList(mEvaluateList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if (code == TransactionUsrContext.EVALUATE_LIST) {
                mCallBack.removeRequestCode(TransactionUsrContext.EVALUATE_LIST);
                // The result object is cast to a JSONArray. Each element wraps its comment under
                // the shopUserComment key, and that inner object is turned back into a string and
                // mapped to ShopUserComment.
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                // A fresh list replaces the previous one, so each response shows only its own
                // comments rather than adding to earlier ones.
                mEvaluateList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject evaluateJson = jsonArray.optJSONObject(i).optJSONObject("shopUserComment");
                    ShopUserComment shopUserComment = JsonUtils.executeObject(String.valueOf(evaluateJson), ShopUserComment.class);
                    mEvaluateList.add(shopUserComment);
                }
                // View changes are made in handleMessage rather than here, with the parsed list
                // passed through the shared mEvaluateList field.
                mHandler.obtainMessage(MSG_GET_EVALUATE).sendToTarget();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            UIUtil.showToast(EvaluateActivity.this, result.getMessage());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        initToolBar();
        // initData only starts the request. The adapter that mHandler fills is created in
        // initView, right after it.
        initData();
        initView();
    }

    private void initData() {
        // -1 marks a missing extra. In that case no request is sent and mEvaluateList stays null.
        shopUserId = getIntent().getIntExtra("shopUserId", -1);
        if (shopUserId != -1) {
            // The request code is registered on the callback before the call and removed again in
            // onHttpSuccess once the matching response arrives.
            mCallBack.addRequestCode(TransactionUsrContext.EVALUATE_LIST);
            HttpDataEngine.getInstance().getEvaluateList(TransactionUsrContext.EVALUATE_LIST, mCallBack, shopUserId);
        }
    }

    private void initView() {
        adapter = new EvaluateAdapter();
        // Size is not fixed because every response can replace the list with a different number of
        // items.
        mRvEvaluate.setHasFixedSize(false);
        mRvEvaluate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvEvaluate.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvEvaluate.setItemAnimator(new DefaultItemAnimator());
        mRvEvaluate.setAdapter(adapter);
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        ToolBarUtil.addToolbarTitle(getToolBar(), R.string.all_evaluate);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching mCallBack from the shared engine instance keeps later responses from reaching
        // this destroyed activity's views.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
