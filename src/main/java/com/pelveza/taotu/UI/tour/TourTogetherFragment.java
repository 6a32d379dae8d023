/*
 * Shows a two-column staggered list of travel-companion entries, with a horizontal strip of
 * category cards in the list header. onCreateView inflates the layout once and caches it,
 * initMyView wires the list, progress dialog, bottom-scroll listener and pull-to-refresh, and
 * getData sends the first list and category requests. Every response comes back through mCallBack,
 * which tells requests apart by request code, parses the JSON into DistanceInfo or ArticleCat
 * objects, and mostly hands UI updates to mHandler. The current list, the gender and distance
 * filters, and the isLoadMore and isNoMore flags are shared between the click handlers, the scroll
 * listener and the callback. Each request registers its code with addRequestCode before it is
 * sent, and the success branch removes it again.
 */
package com.pelveza.taotu.UI.tour;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.mvp.fragment.BaseFragment;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.SearchActivity;
import com.pelveza.taotu.UI.diatance.activity.DistanceListActivity;
import com.pelveza.taotu.UI.tour.activity.PublishTourActivity;
import com.pelveza.taotu.UI.tour.adapter.TourTogetherAdapter;
import com.pelveza.taotu.bean.ArticleCat;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.DistanceInfo;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 寻同行
 */

public class TourTogetherFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bound by ButterKnife and set to null again in onDestroyView, which is why code that may run
     * after that looks views up through mView.
     */
    @Bind(R.id.rv)
    RecyclerView mRv;
    /**
     * A new window is built on each showPopupWindow call, and the popup row clicks in onClick
     * dismiss it, so it is set before those rows can be clicked.
     */
    private PopupWindow popupWindow;
    /**
     * The list shown by the adapter. INDEX, SYNC and non-empty search responses replace it,
     * load-more appends to it, and its size is the offset for the next page.
     */
    private List<DistanceInfo> mDistanceInfoList;
    private TourTogetherAdapter mAdapter;
    /**
     * Holds one page from a load-more response until the handler appends it to mDistanceInfoList
     * and empties it.
     */
    private List<DistanceInfo> mMoreInfo;
    private int total;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;
    @Bind(R.id.rl_root)
    RelativeLayout mRlRoot;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.iv_search)
    ImageView mIvSearch;
    @Bind(R.id.iv_filter)
    ImageView mIvFilter;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.iv_default)
    ImageView mIvDefault;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.ll_default)
    LinearLayout mLlDefault;
    /**
     * Kept across onCreateView calls, so returning to the fragment reuses the same view tree and
     * does not refetch data.
     */
    View mView;

    /**
     * Set once a load-more page comes back with a size other than Constants.PAGE_MAX. It stops
     * loadMore and is reset when a filter is picked from the title popup.
     */
    boolean isNoMore = false;
    /**
     * The what values switched on in mHandler; they only need to differ from one another.
     */
    private static final int MSG_GET_DATA = 18;
    private static final int MSG_GET_DATA_SYNC = 21;
    private static final int MSG_GET_ARTICLE_CAT = 19;
    private static final int MSG_GET_DATA_MORE = 20;
    private static final int MSG_SEARCH_DISTANCE = 22;

    BaseProgressDialog mDialog;
    /**
     * The no-argument Handler attaches to the looper of the thread that builds the fragment, so
     * the callback posts here to touch views on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_DATA:
                // The first load and a refresh differ only in the request code, so both show the
                // fresh list the same way.
                case MSG_GET_DATA_SYNC:
                    // The cached mView outlives the bindings, so the views are looked up through it.
                    View llDefault = mView.findViewById(R.id.ll_default);
                    View rv = mView.findViewById(R.id.rv);
                    // With no entries, the empty-state block with its default image replaces the
                    // list. Otherwise the list is shown and the block hidden.
                    if (mDistanceInfoList == null || mDistanceInfoList.size() == 0) {
                        llDefault.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                        ((ImageView) mView.findViewById(R.id.iv_default)).setImageResource(R.drawable.default_no_distance);
                    } else {
                        llDefault.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                    }
                    // The adapter receives the list reference itself, so later appends to
                    // mDistanceInfoList show up after notifyDataSetChanged.
                    mAdapter.setDistanceInfoList(mDistanceInfoList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case MSG_GET_DATA_MORE:
                    // A page shorter or longer than the page size marks the end. If PAGE_MAX were
                    // 10 and 7 entries arrived, isNoMore becomes true and loadMore sends nothing
                    // more.
                    isNoMore = mMoreInfo.size()!=Constants.PAGE_MAX;
                    mDistanceInfoList.addAll(mMoreInfo);
                    // addAll has already copied the references, so emptying the staging list here
                    // leaves the merged entries in place.
                    mMoreInfo.removeAll(mMoreInfo);
                    mAdapter.notifyDataSetChanged();
                    break;
                case MSG_GET_ARTICLE_CAT:
                    // The strip is cleared first, so each category response rebuilds the cards
                    // rather than adding a second set.
                    LinearLayout mLlHead = (LinearLayout) header.findViewById(R.id.ll_head);
                    mLlHead.removeAllViews();
                    for (int i = 0; i < articleCats.size(); i++) {
                        //new一个LayoutParams，参数为所需的宽和高。
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(getActivity(), 128), SizeUtils.dp2px(getActivity(), 170));
                        // Each card is 128 by 170 dp with a 12 dp left margin, converted to pixels
                        // for the current screen density.
                        params.leftMargin = SizeUtils.dp2px(getActivity(), 12);
                        View itemView = LayoutInflater.from(TaoTuApplication.mContext).inflate(R.layout.item_view_pager_article_cat, mLlHead, false);
                        // The index is copied into a final local for the listener, which reads
                        // articleCats when tapped and opens DistanceListActivity with that
                        // category's id and name.
                        final int finalI = i;
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent art = new Intent(getActivity(), DistanceListActivity.class);
                                art.putExtra("articleCatId", articleCats.get(finalI).getId());
                                art.putExtra("name", articleCats.get(finalI).getName());
                                startActivity(art);
                            }
                        });
                        ArticleCat artCat = articleCats.get(i);
                        ImageView mIvBg = (ImageView) itemView.findViewById(R.id.iv_bg);
                        // The image path from the category is prefixed with a fixed host, and the
                        // index_default drawable is shown if loading fails.
                        Glide.with(TaoTuApplication.mContext).load("http://cdn.example" + artCat.getImageUrl())
                                .error(R.drawable.index_default)
                                .into(mIvBg);
                        TextView mTvCountry = (TextView) itemView.findViewById(R.id.tv_country);
                        mTvCountry.setText(artCat.getName());
                        TextView mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
                        mTvNum.setText(artCat.getNumber() + "条线路");
                        TextView mTvUseNum = (TextView) itemView.findViewById(R.id.tv_useNum);
                        mTvUseNum.setText(artCat.getUserNumber() + "人\n" + "在此发出拼游");
                        ImageView iv_hot = (ImageView) itemView.findViewById(R.id.iv_hot);
                        // The hot badge is shown when getHot returns 1 and hidden for any other
                        // value, because recycled layouts are not involved here but each card is
                        // set explicitly.
                        if (artCat.getHot() == 1) {
                            iv_hot.setVisibility(View.VISIBLE);
                        } else {
                            iv_hot.setVisibility(View.GONE);
                        }
                        mLlHead.addView(itemView, params);
                    }
                    break;
            }
        }
    };
    /**
     * Set by the ARTICLE_CAT response and read by the handler and by each card's click listener.
     */
    List<ArticleCat> articleCats;
    /**
     * Inflated once in initMyView and passed to the adapter as the list header. The category cards
     * are placed inside its ll_head container.
     */
    View header;
    /**
     * One callback serves every request from this fragment. The Integer code passed back selects
     * the branch, and unknown codes fall through with no effect.
     */
    private BasePtlCallBack mCallBack = new BasePtlCallBack() {

        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult,
                                  Integer code, Object item) {
            // The first load and each filter choice from the title popup arrive here. The list is
            // rebuilt from the response and the progress dialog is closed.
            if (code == TransactionUsrContext.INDEX) {
                mCallBack.removeRequestCode(TransactionUsrContext.INDEX);
                mDialog.dismiss();
                JSONObject obj;
                // A new list replaces the old one, so a filter change discards any pages loaded
                // before it.
                mDistanceInfoList = new ArrayList<>();
                obj = (JSONObject) taskResult.getObj();
                JSONArray distanceArray = obj.optJSONArray("distance");
                for (int i = 0; i < distanceArray.length(); i++) {
                    DistanceInfo distanceInfo = new DistanceInfo();
                    JSONObject json = distanceArray.optJSONObject(i);
                    // Each element holds a "MaterialInfoBean" array of photos and a "distance"
                    // object. Both are mapped into one DistanceInfo.
                    JSONArray photoArray = json.optJSONArray("MaterialInfoBean");
                    List<MaterialInfoBean> photoList = JsonUtils.executeJsonArray(photoArray, MaterialInfoBean.class);
                    distanceInfo.setPhotoList(photoList);

                    JSONObject distanceJson = json.optJSONObject("distance");
                    // String.valueOf turns the JSONObject back into JSON text, because
                    // JsonUtils.executeObject takes a string.
                    Distance distance = JsonUtils.executeObject(String.valueOf(distanceJson), Distance.class);
                    distanceInfo.setDistance(distance);

                    mDistanceInfoList.add(distanceInfo);
                }
                total = obj.optInt("total");
                mHandler.obtainMessage(MSG_GET_DATA).sendToTarget();
            } else if (code == TransactionUsrContext.SYNC) {
                mCallBack.removeRequestCode(TransactionUsrContext.SYNC);
                JSONObject obj;
                obj = (JSONObject) taskResult.getObj();
                mDistanceInfoList = new ArrayList<>();
                JSONArray distanceArray = obj.optJSONArray("distance");
                for (int i = 0; i < distanceArray.length(); i++) {
                    DistanceInfo distanceInfo = new DistanceInfo();
                    JSONObject json = distanceArray.optJSONObject(i);
                    JSONArray photoArray = json.optJSONArray("MaterialInfoBean");
                    List<MaterialInfoBean> photoList = JsonUtils.executeJsonArray(photoArray, MaterialInfoBean.class);
                    distanceInfo.setPhotoList(photoList);

                    JSONObject distanceJson = json.optJSONObject("distance");
                    Distance distance = JsonUtils.executeObject(String.valueOf(distanceJson), Distance.class);
                    distanceInfo.setDistance(distance);

                    mDistanceInfoList.add(distanceInfo);
                }
                total = obj.optInt("total");
                mHandler.obtainMessage(MSG_GET_DATA_SYNC).sendToTarget();
                ((PtrFrameLayout) mView.findViewById(R.id.refresh_layout)).refreshComplete();
            } else if (code == TransactionUsrContext.ARTICLE_CAT) {
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_CAT);
                // The "category" array is mapped straight to ArticleCat objects, and the header is
                // rebuilt through the handler.
                JSONArray catArray = ((JSONObject) taskResult.getObj()).optJSONArray("category");
                articleCats = JsonUtils.executeJsonArray(catArray, ArticleCat.class);
                mHandler.obtainMessage(MSG_GET_ARTICLE_CAT).sendToTarget();
            } else if (code == TransactionUsrContext.INDEX_LODE_MORE) {
                mCallBack.removeRequestCode(TransactionUsrContext.INDEX_LODE_MORE);
                // Clearing the in-flight flag first lets the scroll listener ask for the next page
                // once this one is shown.
                isLoadMore = false;
                mDialog.dismiss();
                JSONObject obj;
                obj = (JSONObject) taskResult.getObj();
                mMoreInfo = new ArrayList<>();
                JSONArray distanceArray = obj.optJSONArray("distance");
                for (int i = 0; i < distanceArray.length(); i++) {
                    DistanceInfo distanceInfo = new DistanceInfo();
                    JSONObject json = distanceArray.optJSONObject(i);
                    JSONArray photoArray = json.optJSONArray("MaterialInfoBean");
                    List<MaterialInfoBean> photoList = JsonUtils.executeJsonArray(photoArray, MaterialInfoBean.class);
                    distanceInfo.setPhotoList(photoList);

                    JSONObject distanceJson = json.optJSONObject("distance");
                    Distance distance = JsonUtils.executeObject(String.valueOf(distanceJson), Distance.class);
                    distanceInfo.setDistance(distance);

                    mMoreInfo.add(distanceInfo);
                }
                mHandler.obtainMessage(MSG_GET_DATA_MORE).sendToTarget();
            } else if (code == TransactionUsrContext.SEARCH_DISTANCE) {
                mCallBack.removeRequestCode(TransactionUsrContext.SEARCH_DISTANCE);
                mDialog.dismiss();
                JSONObject obj;
                List<DistanceInfo> searchList = new ArrayList<>();
                obj = (JSONObject) taskResult.getObj();
                JSONArray distanceArray = obj.optJSONArray("distance");
                for (int i = 0; i < distanceArray.length(); i++) {
                    DistanceInfo distanceInfo = new DistanceInfo();
                    JSONObject json = distanceArray.optJSONObject(i);
                    JSONArray photoArray = json.optJSONArray("MaterialInfoBean");
                    List<MaterialInfoBean> photoList = JsonUtils.executeJsonArray(photoArray, MaterialInfoBean.class);
                    distanceInfo.setPhotoList(photoList);

                    JSONObject distanceJson = json.optJSONObject("distance");
                    Distance distance = JsonUtils.executeObject(String.valueOf(distanceJson), Distance.class);
                    distanceInfo.setDistance(distance);

                    searchList.add(distanceInfo);
                }
                // An empty result only shows a toast and leaves the current list on screen.
                if (searchList.size() == 0) {
                    UIUtil.showToast(getActivity(), "未搜索到相关线路");
                } else {
                    mDistanceInfoList = searchList;
                    mAdapter.setDistanceInfoList(mDistanceInfoList);
                    mAdapter.notifyDataSetChanged();
                    ((RecyclerView) mView.findViewById(R.id.rv)).removeOnScrollListener(rvosl);
                }
            }
        }

        @Override
        public void onHttpError(int transId, Integer code,
                                TaskResult result, Object item) {
            // On any failure the dialog is closed and the server message is shown. Then the
            // per-request state is undone so the user can retry.
            mDialog.dismiss();
            UIUtil.showToast(getActivity(), result.getMessage());
            if (code == TransactionUsrContext.SYNC) {
                ((PtrFrameLayout) mView.findViewById(R.id.refresh_layout)).refreshComplete();
            } else if (code == TransactionUsrContext.INDEX_LODE_MORE) {
                // Without this reset, isLoadMore would stay true and the scroll listener would
                // never request another page.
                isLoadMore = false;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds, sets up and fetches. Later calls detach the cached
        // view from its old parent, because a view can have only one parent at a time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_tour_together, container, false);
            ButterKnife.bind(this, mView);
            initMyView();
            getData();
            initToolBar();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // When the arguments carry status "publish_success", the list and categories are reloaded
        // so a newly published entry appears.
        Bundle data = getArguments();
        if (data != null) {
            if (data.getString("status").equals("publish_success")) {
                sync();
            }
        }
        // Binding again on every call restores the fields that onDestroyView cleared while mView
        // was kept.
        ButterKnife.bind(this, mView);
        return mView;
    }

    private void initToolBar() {
        mTvTitle.setText(R.string.main_title);
    }

    /**
     * Must run before getData, which shows mDialog. The adapter starts with mDistanceInfoList,
     * which is null until the first response replaces it.
     */
    protected void initMyView() {
        mDialog = new BaseProgressDialog(getActivity(), "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mRv.setHasFixedSize(false);
        // Two columns laid out vertically. Items keep their own heights, so each column ends at a
        // different position.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        // An empty decoration adds no offsets or drawing.
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
        });

        header = LayoutInflater.from(getActivity()).inflate(R.layout.title_root, mRv, false);

        mAdapter = new TourTogetherAdapter(mDistanceInfoList);

        // The header is attached before setAdapter, so the category strip is part of the adapter's
        // items from the first layout.
        mAdapter.setHeaderView(header);
        mRv.setAdapter(mAdapter);
        mRv.addOnScrollListener(rvosl);

        // header
        final PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(getActivity());
        mRefreshLayout.setHeaderView(defaultHeader);
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        // A pull starts only when the content is already scrolled to its top. Releasing it calls
        // sync.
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

    /**
     * Handles both the three bound views and the rows of the title popup, which register this
     * fragment as their listener in showPopupWindow.
     */
    @OnClick({R.id.tv_title, R.id.tv_menu, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                // Type 2 is the title popup, whose rows choose all entries, entries about me, or
                // my own entries.
                showPopupWindow(2);
                break;
            case R.id.ll_all_partner:
                popupWindow.dismiss();
                UIUtil.showToast(getActivity(), "所有伴友");
                // Each row reloads from offset 0 with distance type null, 1 or 2. The chosen
                // filter is kept for later sync and loadMore calls, and isNoMore is reset so
                // paging can start again.
                mCallBack.addRequestCode(TransactionUsrContext.INDEX);
                HttpDataEngine.getInstance().getDistanceIndex(TransactionUsrContext.INDEX, mCallBack, 0, null, null);
                genderType = null;
                distanceType = null;
                isNoMore = false;
                break;
            case R.id.ll_about_me:
                popupWindow.dismiss();
                UIUtil.showToast(getActivity(), "所有与我相关");
                mCallBack.addRequestCode(TransactionUsrContext.INDEX);
                HttpDataEngine.getInstance().getDistanceIndex(TransactionUsrContext.INDEX, mCallBack, 0, null, 1);
                genderType = null;
                distanceType = 1;
                isNoMore = false;
                break;
            case R.id.ll_mine:
                popupWindow.dismiss();
                UIUtil.showToast(getActivity(), "所有我的");
                mCallBack.addRequestCode(TransactionUsrContext.INDEX);
                HttpDataEngine.getInstance().getDistanceIndex(TransactionUsrContext.INDEX, mCallBack, 0, null, 2);
                genderType = null;
                distanceType = 2;
                isNoMore = false;
                break;
            case R.id.tv_menu:
                // The publish screen opens only when Utils.filter() returns true.
                if (Utils.filter()) {
                    Intent intent = new Intent(getActivity(), PublishTourActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.iv_search:
                Intent search = new Intent(getActivity(), SearchActivity.class);
                startActivity(search);
                break;
        }
    }

    /**
     * Type 1 inflates the filter layout anchored under the filter icon, and type 2 inflates the
     * title layout anchored under the title. A non-null background together with outside touch
     * lets a tap outside the window dismiss it.
     */
    private void showPopupWindow(int type) {
        View view = null;
        if (type == 1) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window_select, null);
        } else if (type == 2) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window_title, null);
        }
        popupWindow = new PopupWindow(getActivity(), null, R.style.Transparent_PopupWindow);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        StatusBarCompat.getStatusBarHeight(getActivity());
        if (type == 1) {

            LinearLayout ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
            ll_all.setOnClickListener(this);
            LinearLayout ll_only_women = (LinearLayout) view.findViewById(R.id.ll_only_women);
            ll_only_women.setOnClickListener(this);
            LinearLayout ll_only_men = (LinearLayout) view.findViewById(R.id.ll_only_men);
            ll_only_men.setOnClickListener(this);

            popupWindow.showAsDropDown(mIvFilter);

        } else if (type == 2) {
            view.findViewById(R.id.ll_all_partner).setOnClickListener(this);
            view.findViewById(R.id.ll_about_me).setOnClickListener(this);
            view.findViewById(R.id.ll_mine).setOnClickListener(this);

            popupWindow.showAsDropDown(mTvTitle);
        }
        popupWindow.setFocusable(true);
    }

    /**
     * Reloads the first page with the current gender and distance filters and refreshes the
     * categories. It shows no dialog, because the pull-to-refresh header shows progress instead.
     */
    public void sync() {
        // Adds back the bottom-scroll listener that a successful search removes.
        mRv.addOnScrollListener(rvosl);
        mCallBack.addRequestCode(TransactionUsrContext.SYNC);
        HttpDataEngine.getInstance().getDistanceIndex(TransactionUsrContext.SYNC, mCallBack, 0, genderType, distanceType);
        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_CAT);
        HttpDataEngine.getInstance().getArticleCat(TransactionUsrContext.ARTICLE_CAT, mCallBack, 1);
    }

    /**
     * The first load uses no filters. The dialog it shows is closed by the INDEX success branch or
     * by onHttpError.
     */
    public void getData() {
        mDialog.show();
        mCallBack.addRequestCode(TransactionUsrContext.INDEX);
        HttpDataEngine.getInstance().getDistanceIndex(TransactionUsrContext.INDEX, mCallBack, 0, null, null);
        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_CAT);
        HttpDataEngine.getInstance().getArticleCat(TransactionUsrContext.ARTICLE_CAT, mCallBack, 1);
    }
    /**
     * Sends the query text to the search endpoint. The reply replaces the list only when it is not
     * empty.
     */
    public void search(String data) {
        mDialog.show();
        mCallBack.addRequestCode(TransactionUsrContext.SEARCH_DISTANCE);
        HttpDataEngine.getInstance().searchDistance(TransactionUsrContext.SEARCH_DISTANCE, mCallBack, data);
    }

    StaggeredGridLayoutManager layoutManager;
    /**
     * True while a load-more request is in flight, so a second bottom reach does not send a
     * duplicate request.
     */
    boolean isLoadMore = false;
    /**
     * Triggers loadMore when scrolling stops on the last adapter item, the last movement was
     * downward, and no page is already loading.
     */
    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // 判断是否滚动到底部
            //SCROLL_STATE_IDLE = 0 静止没有滚动
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //获取最后一个可见的ItemPosition
                int[] lastVisiblePositions = manager.findLastVisibleItemPositions(new int[manager.getSpanCount()]);
                int lastVisiblePos = getMaxElem(lastVisiblePositions);
                int totalItemCount = manager.getItemCount();

				/*如果是最后显示的条目 --> totalItemCount -1 第一条是索引值为0的条目*/
                if (lastVisiblePos == (totalItemCount - 1) && isSlidingToLast && !isLoadMore) {
				/*进行加载更多*/
                    loadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //dx表示横向滑动的距离，dy表示纵向滑动的距离
            //大于0向左或向上滑动，小于0向右或向下滑动
            //RecyclerView滚动到底部,一直向下滑动的过程中一直为true
            if (dy > 0) {
                // Remembers that the last movement was downward. An upward or zero dy clears it,
                // so stopping at the bottom after scrolling up does not load more.
                isSlidingToLast = true;
            } else {
                //小于0，一直向上滑动的过程中一直为false
                isSlidingToLast = false;
            }
        }
    };
    /**
     * Filters remembered from the title popup and reused by sync and loadMore. Only distanceType
     * is ever set in the shown code.
     */
    Integer genderType = null;
    Integer distanceType = null;

    /**
     * Requests the page starting at the number of entries already held. With 20 entries, the
     * offset is 20; the header is not counted, because the list size is used rather than the
     * adapter count.
     */
    private void loadMore() {
        if (!isNoMore) {
            isLoadMore = true;
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.INDEX_LODE_MORE);
            HttpDataEngine.getInstance().getDistanceIndex(TransactionUsrContext.INDEX_LODE_MORE, mCallBack, mDistanceInfoList.size(), genderType, distanceType);
        }
    }

    //找到数组中的最大值
    private int getMaxElem(int[] arr) {
        // Returns Integer.MIN_VALUE for an empty array, which never equals a valid last index, so
        // no load is triggered.
        int size = arr.length;
        int maxVal = Integer.MIN_VALUE;

        for (int i = 0; i < size; i++) {
            if (arr[i] > maxVal)
                maxVal = arr[i];
        }
        return maxVal;
    }

    @Override
    public void onDestroy() {
        // Unregisters the callback from the shared engine, so responses arriving after destruction
        // no longer reach this fragment.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields while mView stays cached. The next onCreateView binds them
        // again.
        ButterKnife.unbind(this);
    }
}
