/*
 * Default paged-list presenter that loads pages over HTTP. requestList builds page and pageSize
 * parameters, sends them to HttpDataEngine with a handler that parses items under keyForJson into
 * modelClass, and marks the pager loading. The inner callback takes the parsed PagerListBean and
 * either clears the pager for a reset or advances its index for a load-more. It then appends the
 * items, updates the page count, refreshes the adapter, clears the loading flag and hides the
 * dialog and refresh spinner. Subclasses supply view holders and can add URL parameters, filter
 * results or replace the handler.
 */
package com.pelveza.taotu.UI.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fennotix.adapter.recyclerview.BaseViewHolder;
import com.fennotix.adapter.recyclerview.OnItemClickListener;
import com.fennotix.adapter.recyclerview.RecyclerViewAdapter;
import com.fennotix.common.pager.Pager;
import com.fennotix.framework.mvp.SwipeRecyclerView;
import com.pelveza.taotu.dataUtil.PagerListBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.ResponseHandler;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.UrlBuilder;
import com.pelveza.taotu.util.Constants;

import java.util.List;
import java.util.Map;

public abstract class RecyclerViewPresenterImpl<T, V extends SwipeRecyclerView>
        extends RecyclerViewPresenter<T, V>
        implements OnItemClickListener {
    /**
     * 加载请求代码
     */
    protected final int requestCode = hashCode();
    /**
     * 重置请求代码
     */
    protected final int resetRequestCode = hashCode() * 10;
    /**
     * 回调
     */
    protected final BasePtlCallBack mCallBack = createCallBack();
    /**
     * 请求的地址
     */
    final String requestUrl;
    /**
     * 解析数据的key
     */
    final String keyForJson;
    final Class<T> modelClass;


    public RecyclerViewPresenterImpl(V mView, String requestUrl, String keyForJson, Class<T> clss) {
        super(mView);
        this.requestUrl = requestUrl;
        this.keyForJson = keyForJson;
        this.modelClass = clss;
        // Both codes are registered with the callback before any request is sent.
        mCallBack.addRequestCode(requestCode);
        mCallBack.addRequestCode(resetRequestCode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Pager<T> createPager() {
        // Pager sized by Constants.PAGE_MAX, the same pageSize sent with each request.
        return new Pager<T>(Constants.PAGE_MAX, 1);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mView.getContext());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RecyclerViewAdapter<T> createAdapter(Pager<T> data) {
        RecyclerViewAdapter<T> adapter = new RecyclerViewAdapter<T>(mView.getContext(), data, mView.getSwipeRecyclerView()) {
            @Override
            public BaseViewHolder<T> createViewHolderByViewType(Context context, int viewType) {
                return createViewHolderInstance(context, viewType);
            }
        };
        // Item clicks go to this presenter's onItemClick.
        adapter.setOnItemClickListener(this);//设置点击监听
        return adapter;
    }

    /**
     * 创建回调类
     *
     * @return
     */
    public BasePtlCallBack createCallBack() {
        // The view's context must be an Activity, or this cast fails.
        return new SimpleListCallBack((Activity) mView.getContext());
    }

    /**
     * 上次请求Url前可添加部分请求参数到url
     *
     * @param builder
     * @return
     */
    public UrlBuilder.UrlParameterBuilder onRequest(UrlBuilder.UrlParameterBuilder builder) {
        return builder;
    }

    /**
     * 创建解析返回数据的Handler，可继承后重写
     *
     * @return
     */
    public ResponseHandler.Handler createHandler() {
        return new ResponseHandler.SimplePagerList<T>(keyForJson, modelClass);
    }

    /**
     * 请求一页数据
     *
     * @param mList   当前列表
     * @param replace 是否从第一页重新请求
     * @return
     */
    @Override
    public boolean requestList(Pager<T> mList, boolean replace) {
        int index;
        // Example: with current index 2, a load-more asks for page 3, while a refresh always asks
        // for page 1.
        if (replace) {
            index = 1;
        } else {
            index = mList.getCurrentIndex() + 1;
        }
        UrlBuilder.UrlParameterBuilder builder = new UrlBuilder.UrlParameterBuilder("page", index).append("pageSize", Constants.PAGE_MAX);
        // The return value is ignored, so subclasses must add parameters to the given builder in
        // place.
        onRequest(builder);
        Map<String, String> map = builder.map();
        // The code chosen here tells the callback whether to clear the list or append to it.
        int requestCode = replace ? this.resetRequestCode : this.requestCode;
        HttpDataEngine.getInstance()
                .request(requestCode, requestUrl, mCallBack, map, createHandler())
                .begin();
        // Marked loading after the request begins; load-more and refresh check this flag to avoid
        // duplicate requests.
        mList.makeLoading();
        // Always false; the result arrives later through mCallBack.
        return false;
    }

    /**
     * 获得加载请求代码
     *
     * @return
     */
    public int getRequestCode() {
        return requestCode;
    }

    /**
     * 获得重置代码
     *
     * @return
     */
    public int getResetRequestCode() {
        return resetRequestCode;
    }

    /**
     * 请求成功后的对数据进行过虑
     */

    protected void filter() {

    }

    /**
     * 获得Application
     *
     * @return
     */
    protected TaoTuApplication getApp() {
        return TaoTuApplication.get(mView.getContext());
    }

    /**
     * 取消请求数据的回调
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the callback from the shared engine when the presenter is destroyed.
        if (mCallBack != null) {
            HttpDataEngine.getInstance().removeCallBack(mCallBack);
        }
    }

    /**
     * 生成一个ViewHolder 此方法用来实现可传入多种ViewHolder
     *
     * @param context  上下文Context
     * @param viewType adapter中设置的每个item类型
     * @return
     */
    public abstract BaseViewHolder createViewHolderInstance(Context context, int viewType);


    class SimpleListCallBack extends BasePtlCallBack {

        public SimpleListCallBack(Activity mActivity) {
            super(mActivity);
        }

        @Override
        public void onHttpSuccess(int requestCode, TaskResult taskResult, Integer src, Object object) {
            @SuppressWarnings("unchecked")
            PagerListBean<T> list = (PagerListBean<T>) taskResult.getResultValue();
            if (list != null) {
                List<T> pager = list.getResultList();
                // src is unboxed for the compare. A reset clears the old items, while a load-more
                // only advances the index because the new page is appended.
                if (src == resetRequestCode) { // 重置请求
                    mList.clear();
                } else {
                    mList.indexUp();
                }
                // The page count comes from the response's last page number.
                mList.setPageCount(list.getLastPageNumber());
                mList.addAll(pager);
                // Runs after the items are added and before the adapter is notified, so a subclass
                // filter changes what is displayed.
                filter();
                notifyDataSetChanged();
            }
            // Runs whether or not a list was parsed, so a success always clears the loading flag
            // and the dialog.
            mView.makeEmptyVisibility();
            mView.dismissDialog();
            mView.completeRefreshDelay(300);
            mList.finishLoading();
        }

        @Override
        public void onHttpError(int requestCode, Integer src, TaskResult taskResult, Object object) {
            // Clears loading first so a later refresh or load-more can retry.
            mList.finishLoading();
            mView.makeEmptyVisibility();
            mView.dismissDialog();
            mView.completeRefreshDelay(300);
            mView.showToast(taskResult.getMessage());
        }
    }
}
