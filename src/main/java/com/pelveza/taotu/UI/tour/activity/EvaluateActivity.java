/*
 * Shows one shop user's comments in a vertical list, with pull-to-refresh and paging as the user
 * scrolls. `onCreate` reads `shopUserId` and requests the first page at offset 0, then builds the
 * views. The one shared callback tells responses apart by request code: a first-page response
 * replaces the whole list, and a more-pages response appends to it. Load-more runs only when the
 * current count is an exact multiple of `Constants.PAGE_MAX`, so a short page is treated as the
 * end. `isLoadMoreing` allows one page request at a time, and `onDestroy` detaches the callback
 * from the engine.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.adapter.EvaluateAdapter;
import com.pelveza.taotu.UI.tour.bean.ShopUserComment;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.ToolBarUtil;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;
import com.pelveza.taotu.widget.EndlessRecyclerOnScrollListener;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EvaluateActivity extends BaseActivity {

    @Bind(R.id.rv_evaluate)
    RecyclerView mRvEvaluate;
    @Bind(R.id.rl_default)
    RelativeLayout mRlDefault;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;

    private List<ShopUserComment> mEvaluateList;
    private EvaluateAdapter adapter;

    BaseProgressDialog mDialog;

    int shopUserId;
    /**
     * Both branches remove the code that was registered just before their request was sent, and
     * only then read the result.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if (code == TransactionUsrContext.EVALUATE_LIST) {
                mCallBack.removeRequestCode(TransactionUsrContext.EVALUATE_LIST);
                mRefreshLayout.refreshComplete();
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                // A missing or empty array shows the placeholder view and leaves an empty list.
                // Later load-more checks then see size 0 and request nothing.
                if (jsonArray == null || jsonArray.length() == 0) {
                    mRlDefault.setVisibility(View.VISIBLE);
                } else {
                    mRlDefault.setVisibility(View.GONE);
                }
                // Every first-page response builds a new list, so a pull-to-refresh discards any
                // pages appended earlier.
                mEvaluateList = new ArrayList<>();
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    // Each element wraps the comment under "shopUserComment". That inner object is
                    // turned back into a string and parsed into `ShopUserComment` by `JsonUtils`.
                    JSONObject jsonObject = jsonArray.optJSONObject(i).optJSONObject("shopUserComment");
                    ShopUserComment shopUserComment = JsonUtils.executeObject(String.valueOf(jsonObject), ShopUserComment.class);
                    mEvaluateList.add(shopUserComment);
                }
                adapter.setList(mEvaluateList);
                adapter.notifyDataSetChanged();
            } else if (code == TransactionUsrContext.EVALUATE_LIST_MORE) {
                mCallBack.removeRequestCode(code);
                isLoadMoreing = false;
                mDialog.dismiss();
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                // Each element is wrapped as {"shopUserComment":{...}}, as on the first page.
                List<ShopUserComment> moreInfo = new ArrayList<>();
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    moreInfo.add(JsonUtils.executeObject(String.valueOf(jsonArray.optJSONObject(i).optJSONObject("shopUserComment")), ShopUserComment.class));
                }
                // The appended items grow `mEvaluateList`, and its size becomes the offset of the
                // next page request.
                mEvaluateList.addAll(moreInfo);
                // Empties only the temporary list. `addAll` already copied its element references
                // into `mEvaluateList`, so nothing shown is lost.
                moreInfo.removeAll(moreInfo);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // After any server message is shown, only the in-progress state of the failed code is
            // undone: the load-more flag and dialog, or the refresh header.
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(EvaluateActivity.this, result.getMessage());
            }
            if (code == TransactionUsrContext.EVALUATE_LIST_MORE) {
                isLoadMoreing = false;
                mDialog.dismiss();
            }
            if (code == TransactionUsrContext.EVALUATE_LIST) {
                mRefreshLayout.refreshComplete();
            }
        }
    };
    /**
     * Set in `lodeMore` before a page request is sent, and cleared by both the success and the
     * error handling of `EVALUATE_LIST_MORE`.
     */
    boolean isLoadMoreing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);

        initToolBar();
        initData();
        initView();
    }

    private void initData() {
        // -1 is the fallback when the extra is absent. In that case no first request is made and
        // the list stays empty.
        shopUserId = getIntent().getIntExtra("shopUserId", -1);
        if (shopUserId != -1) {
            mCallBack.addRequestCode(TransactionUsrContext.EVALUATE_LIST);
            HttpDataEngine.getInstance().getEvaluateList(TransactionUsrContext.EVALUATE_LIST, mCallBack,
                    shopUserId, 0);
        }
    }

    private void initView() {

        // One non-dismissable-by-touch dialog is reused for every load-more request.
        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);

        adapter = new EvaluateAdapter();
        mRvEvaluate.setHasFixedSize(false);
        mRvEvaluate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvEvaluate.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvEvaluate.setItemAnimator(new DefaultItemAnimator());
        mRvEvaluate.setAdapter(adapter);


        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(this);
        mRefreshLayout.setHeaderView(defaultHeader);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        // A pull is allowed only when the list content can no longer scroll up. A refresh reloads
        // from offset 0 through `sync`.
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

        mRvEvaluate.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                lodeMore();
            }
        });
    }

    private void lodeMore() {
        if (!isLoadMoreing)
            if (mEvaluateList != null && mEvaluateList.size() > 0 && mEvaluateList.size() % Constants.PAGE_MAX == 0) {
                isLoadMoreing = true;
                mDialog.show();
                mCallBack.addRequestCode(TransactionUsrContext.EVALUATE_LIST_MORE);
                HttpDataEngine.getInstance().getEvaluateList(TransactionUsrContext.EVALUATE_LIST_MORE, mCallBack,
                        shopUserId, mEvaluateList.size());
            }
    }

    /**
     * Same request as `initData`. Its success branch calls `refreshComplete`, which ends the
     * pull-to-refresh animation.
     */
    private void sync() {
        mCallBack.addRequestCode(TransactionUsrContext.EVALUATE_LIST);
        HttpDataEngine.getInstance().getEvaluateList(TransactionUsrContext.EVALUATE_LIST, mCallBack, shopUserId, 0);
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
        // The anonymous callback references this activity. Removing it from the engine singleton
        // ends that link.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
