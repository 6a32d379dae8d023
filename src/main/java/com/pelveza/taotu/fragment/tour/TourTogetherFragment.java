/*
 * Shows a two-column staggered feed of tour entries with a header row of article category cards,
 * and supports pull to refresh, paging on scroll, gender or relation filters, search, and opening
 * the publish, search and category screens. Each request goes through the HttpDataEngine singleton
 * under a TransactionUsrContext code registered on mCallBack; the callback parses the JSON into
 * DistanceInfo or ArticleCat lists and posts a message to mHandler, which updates the empty state
 * and the adapter. The chosen filters live in genderType and distanceType and are reused by sync
 * and loadMore, while isNoMore and isLoadMore gate paging. The inflated view is cached in mView
 * and reused, so bindings are restored on every onCreateView.
 */
package com.pelveza.taotu.fragment.tour;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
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
import com.pelveza.taotu.activity.SearchActivity;
import com.pelveza.taotu.activity.tour.ArticleListActivity;
import com.pelveza.taotu.activity.tour.PublishTourActivity;
import com.pelveza.taotu.bean.ArticleCat;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.bean.DistanceInfo;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.fragment.tour.adapter.TourTogetherAdapter;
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
 * Implements View.OnClickListener itself so the popup rows, wired with setOnClickListener(this),
 * land in the same switch as the bound views.
 */
public class TourTogetherFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;
    @Bind(R.id.tv_right_slide)
    TextView mTvRightSlide;
    @Bind(R.id.iv_add)
    ImageView mIvAdd;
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
    private TourTogetherAdapter mAdapter;
    /**
     * Replaced by a new list on each first-page, sync or non-empty search result and grown in
     * place by load-more pages; its size is the offset sent for the next page.
     */
    private List<DistanceInfo> mDistanceInfoList;

    /**
     * Message codes for mHandler; each success branch of mCallBack posts one so the list and
     * header change in handleMessage rather than inside the callback.
     */
    private static final int MSG_GET_DATA = 18;
    private static final int MSG_GET_ARTICLE_CAT = 19;
    private static final int MSG_GET_DATA_MORE = 20;
    private static final int MSG_GET_DATA_SYNC = 21;
    /**
     * Shown by getData, search and loadMore; dismissed by the INDEX, load-more and search success
     * branches and by every error.
     */
    BaseProgressDialog mDialog;
    /**
     * Kept across onDestroyView so the same inflated tree, adapter and list come back when the
     * fragment's view is recreated.
     */
    View mView;
    private static final int MSG_SEARCH_DISTANCE = 22;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates, binds, sets up the list and starts loading; later calls
        // must detach the cached view from its old parent, because a view can have only one parent
        // and the framework would throw when adding it to the new container.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_tour_together, container,
                    false);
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
        // Checked on every call, so while the arguments still say publish_success each view
        // recreation starts a fresh sync with the current filters.
        Bundle data = getArguments();
        if (data != null) {
            String status = data.getString("status");
            if ("publish_success".equals(status)) {
                sync();
            }
        }
        // On the reuse path this restores the fields that onDestroyView cleared; on the first path
        // it repeats the earlier bind.
        ButterKnife.bind(this, mView);
        return mView;
    }

    private void initToolBar() {
        mTvTitle.setText(R.string.main_title);
    }

    /**
     * Dereferences the bound views, so it must run after ButterKnife.bind. The adapter starts with
     * mDistanceInfoList, which is still null here, and gets real data from mHandler; the header
     * inflated here is the container that MSG_GET_ARTICLE_CAT fills with category cards.
     */
    protected void initMyView() {
        mDialog = new BaseProgressDialog(getActivity(), "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mTvRightSlide.setVisibility(View.GONE);
        mIvAdd.setVisibility(View.GONE);
        mRv.setHasFixedSize(false);
        // Two vertical columns whose items keep their own heights, which is why the scroll
        // listener has to combine per-column last positions.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRv.setItemAnimator(new DefaultItemAnimator());
        // mRv is passed only to supply layout params; attachToRoot is false, so the adapter
        // decides where the header goes.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.title_root, mRv, false);
        mAdapter = new TourTogetherAdapter(mDistanceInfoList);
        mAdapter.setHeaderView(header);
        mRv.setAdapter(mAdapter);
        mRv.addOnScrollListener(rvosl);
        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(getActivity());
        mRefreshLayout.setHeaderView(defaultHeader);
        // Keeps a horizontal swipe, such as across the category header row, from starting a pull
        // to refresh.
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only when the content cannot scroll further up, so pulling in the
                // middle of the list just scrolls.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull to refresh reloads the first page with the current filters plus the
                // categories; the spinner stops in completeRefresh from the SYNC success or error
                // branch.
                sync();
            }
        });

    }



    /**
     * The title, filter, search and menu views reach this through the ViewBinder, and the popup
     * rows through showPopupWindow. Each filter row closes the popup, reloads from offset 0 under
     * the INDEX code and records its filter so sync and loadMore reuse it; isNoMore is reset
     * because the new result set may have further pages.
     */
    @Override
    @OnClick({R.id.tv_title, R.id.iv_filter, R.id.iv_search, R.id.tv_menu})
    public void onClick(View view) {
        int i = view.getId();
        switch (i) {
            case R.id.tv_title:
                showPopupWindow(2);
                break;
            case R.id.ll_all:
                popupWindow.dismiss();
                UIUtil.showToast(getActivity(), "所有");
                mCallBack.addRequestCode(TransactionUsrContext.INDEX);
                // Arguments after the callback are offset, gender and relation; null sends no
                // constraint, so this row clears both filters.
                HttpDataEngine.getInstance().getDistanceIndex(TransactionUsrContext.INDEX, mCallBack, 0, null, null);
                genderType = null;
                distanceType = null;
                isNoMore = false;
                break;
            case R.id.ll_only_women:
                popupWindow.dismiss();
                UIUtil.showToast(getActivity(), "所有女生");
                mCallBack.addRequestCode(TransactionUsrContext.INDEX);
                // This row sends gender 0 and the next sends 1, each clearing the relation filter,
                // so a gender and a relation filter are never both set.
                HttpDataEngine.getInstance().getDistanceIndex(TransactionUsrContext.INDEX, mCallBack, 0, 0, null);
                genderType = 0;
                distanceType = null;
                isNoMore = false;
                break;
            case R.id.ll_only_men:
                popupWindow.dismiss();
                UIUtil.showToast(getActivity(), "所有男生");
                mCallBack.addRequestCode(TransactionUsrContext.INDEX);
                HttpDataEngine.getInstance().getDistanceIndex(TransactionUsrContext.INDEX, mCallBack, 0, 1, null);
                genderType = 1;
                distanceType = null;
                isNoMore = false;
                break;
            case R.id.ll_all_partner:
                popupWindow.dismiss();
                UIUtil.showToast(getActivity(), "所有伴友");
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
                // Relation value 1 here and 2 for the mine row, each clearing the gender filter.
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
                // The publish screen opens only when Utils.filter() returns true; otherwise this
                // click does nothing.
                if(Utils.filter()){
                    Intent intent = new Intent(getActivity(), PublishTourActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.iv_search:
                Intent search = new Intent(getActivity(), SearchActivity.class);
                startActivity(search);
                break;
            case R.id.iv_filter:
                showPopupWindow(1);
                break;
        }
    }

    private PopupWindow popupWindow;

    /**
     * Type 1 inflates the gender menu and drops it below the filter icon; type 2 inflates the
     * relation menu and places it at the top, centred, offset 12 dp across and below the status
     * and title bars. A new PopupWindow replaces the field on each call, so the row handlers in
     * onClick dismiss the latest one.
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
        // A non-null background is what lets setOutsideTouchable close the popup on an outside tap
        // on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Vertical offset for type 2: a 24 px status bar plus a 56 px title bar gives 80, so the
        // menu opens just under the title.
        int x = StatusBarCompat.getStatusBarHeight(getActivity()) + mRlTitle.getHeight();

        if (type == 1) {
            LinearLayout ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
            ll_all.setOnClickListener(this);
            LinearLayout ll_only_women = (LinearLayout) view.findViewById(R.id.ll_only_women);
            ll_only_women.setOnClickListener(this);
            LinearLayout ll_only_men = (LinearLayout) view.findViewById(R.id.ll_only_men);
            ll_only_men.setOnClickListener(this);
            popupWindow.showAsDropDown(mIvFilter);
        } else if (type == 2) {
            LinearLayout ll_all_partner = (LinearLayout) view.findViewById(R.id.ll_all_partner);
            ll_all_partner.setOnClickListener(this);
            LinearLayout ll_about_me = (LinearLayout) view.findViewById(R.id.ll_about_me);
            ll_about_me.setOnClickListener(this);
            LinearLayout ll_only_men = (LinearLayout) view.findViewById(R.id.ll_mine);
            ll_only_men.setOnClickListener(this);
            popupWindow.showAtLocation(mRlTitle, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                    SizeUtils.dp2px(getActivity(), 12), x);

        }
        popupWindow.setFocusable(true);
    }

    RecyclerView.LayoutManager layoutManager;
    /**
     * Its ll_head child is cleared and refilled with category cards on every category response.
     */
    View header;
    /**
     * Holds one parsed load-more page between the callback and mHandler, which appends it to
     * mDistanceInfoList and then empties it.
     */
    private List<DistanceInfo> mMoreInfo;

    List<ArticleCat> articleCats;

    //同步数据
    public void sync() {
        // No progress dialog here because the pull header is the indicator; both codes are
        // registered before their requests so the callback recognises the responses.
        isNoMore = false;
        mCallBack.addRequestCode(TransactionUsrContext.SYNC);
        HttpDataEngine.getInstance().getDistanceIndex(TransactionUsrContext.SYNC, mCallBack, 0, genderType, distanceType);
        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_CAT);
        HttpDataEngine.getInstance().getArticleCat(TransactionUsrContext.ARTICLE_CAT, mCallBack);
    }

    //获取数据
    public void getData() {
        // Always asks for the first page with no filters, whatever genderType and distanceType
        // hold; the dialog closes in the INDEX branch or in onHttpError.
        mDialog.show();
        mCallBack.addRequestCode(TransactionUsrContext.INDEX);
        HttpDataEngine.getInstance().getDistanceIndex(TransactionUsrContext.INDEX, mCallBack, 0, null, null);
        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_CAT);
        HttpDataEngine.getInstance().getArticleCat(TransactionUsrContext.ARTICLE_CAT, mCallBack);
    }

    public void search(String data) {
        // A non-empty result replaces the list; an empty one keeps the current list and shows a
        // toast.
        mDialog.show();
        mCallBack.addRequestCode(TransactionUsrContext.SEARCH_DISTANCE);
        HttpDataEngine.getInstance().searchDistance(TransactionUsrContext.SEARCH_DISTANCE, mCallBack, data);
    }

    /**
     * Dispatches on the request code, and each branch removes its code before parsing. The INDEX,
     * SYNC, load-more and search branches read the same shape: a distance array whose elements
     * carry a MaterialInfo photo array and a nested distance object, combined into one
     * DistanceInfo per element.
     */
    private BasePtlCallBack mCallBack = new BasePtlCallBack() {

        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult,
                                  Integer code, Object item) {
            JSONArray distanceArray;

            if (code == TransactionUsrContext.INDEX) {
                mCallBack.removeRequestCode(TransactionUsrContext.INDEX);
                mDialog.dismiss();
                mDistanceInfoList = new ArrayList<>();
                JSONObject obj = (JSONObject) taskResult.getObj();
                distanceArray = obj.optJSONArray("distance");
                for (int i = 0; i < distanceArray.length(); i++) {
                    DistanceInfo distanceInfo = new DistanceInfo();
                    JSONObject json = distanceArray.optJSONObject(i);
                    JSONArray photoArray = json.optJSONArray("MaterialInfo");
                    List<MaterialInfoBean> photoList = JsonUtils.executeJsonArray(photoArray, MaterialInfoBean.class);
                    distanceInfo.setPhotoList(photoList);
                    JSONObject distanceJson = json.optJSONObject("distance");
                    // String.valueOf turns a missing nested object into the text null before
                    // JsonUtils parses it.
                    Distance distance = JsonUtils.executeObject(String.valueOf(distanceJson), Distance.class);
                    distanceInfo.setDistance(distance);
                    mDistanceInfoList.add(distanceInfo);
                }
                total = obj.optInt("total");

                // The dialog is already gone; the adapter and empty-state views change later in
                // mHandler.
                mHandler.obtainMessage(MSG_GET_DATA).sendToTarget();
            } else if (code == TransactionUsrContext.SYNC) {
                mCallBack.removeRequestCode(TransactionUsrContext.SYNC);

                JSONObject obj = (JSONObject) taskResult.getObj();

                mDistanceInfoList = new ArrayList<>();
                distanceArray = obj.optJSONArray("distance");
                for (int i = 0; i < distanceArray.length(); i++) {
                    DistanceInfo distanceInfo = new DistanceInfo();

                    JSONObject json = distanceArray.optJSONObject(i);
                    JSONArray photoArray = json.optJSONArray("MaterialInfo");
                    List<MaterialInfoBean> photoList = JsonUtils.executeJsonArray(photoArray, MaterialInfoBean.class);
                    distanceInfo.setPhotoList(photoList);
                    JSONObject distanceJson = json.optJSONObject("distance");
                    Distance distance = JsonUtils.executeObject(String.valueOf(distanceJson), Distance.class);
                    distanceInfo.setDistance(distance);
                    mDistanceInfoList.add(distanceInfo);


                }
                total = obj.optInt("total");
                mHandler.obtainMessage(MSG_GET_DATA_SYNC).sendToTarget();
                // Called right after posting, so the spinner can stop before mHandler has swapped
                // in the new list.
                completeRefresh();
            } else if (code == TransactionUsrContext.ARTICLE_CAT) {
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_CAT);
                JSONObject obj = (JSONObject) taskResult.getObj();
                JSONArray catArray = obj.optJSONArray("category");
                // Kept in a field because each card's click listener looks its category up here by
                // index when tapped.
                articleCats = JsonUtils.executeJsonArray(catArray, ArticleCat.class);
                mHandler.obtainMessage(MSG_GET_ARTICLE_CAT).sendToTarget();

            } else if (code == TransactionUsrContext.INDEX_LODE_MORE) {
                mCallBack.removeRequestCode(TransactionUsrContext.INDEX_LODE_MORE);
                // Cleared as soon as the page arrives, so the scroll listener may ask for the next
                // one.
                isLoadMore = false;
                mDialog.dismiss();
                JSONObject obj = (JSONObject) taskResult.getObj();
                mMoreInfo = new ArrayList<>();
                distanceArray = obj.optJSONArray("distance");
                for (int i = 0; i < distanceArray.length(); i++) {
                    DistanceInfo distanceInfo = new DistanceInfo();
                    JSONObject json = distanceArray.optJSONObject(i);
                    JSONArray photoArray = json.optJSONArray("MaterialInfo");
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
                // Kept so an empty search leaves the displayed list as it was.
                List<DistanceInfo> previous = mDistanceInfoList;
                mDistanceInfoList = new ArrayList<>();
                JSONObject obj = (JSONObject) taskResult.getObj();
                distanceArray = obj.optJSONArray("distance");
                for (int i = 0; i < distanceArray.length(); i++) {
                    DistanceInfo distanceInfo = new DistanceInfo();
                    JSONObject json = distanceArray.optJSONObject(i);
                    JSONArray photoArray = json.optJSONArray("MaterialInfo");
                    List<MaterialInfoBean> photoList = JsonUtils.executeJsonArray(photoArray, MaterialInfoBean.class);
                    distanceInfo.setPhotoList(photoList);
                    JSONObject distanceJson = json.optJSONObject("distance");
                    Distance distance = JsonUtils.executeObject(String.valueOf(distanceJson), Distance.class);
                    distanceInfo.setDistance(distance);
                    mDistanceInfoList.add(distanceInfo);
                }

                // With zero results previous is restored and no message is sent, so the adapter
                // and isNoMore keep their current state.
                if (mDistanceInfoList == null || mDistanceInfoList.size() == 0) {
                    mDistanceInfoList = previous;
                    UIUtil.showToast(getActivity(), "未搜索到相关线路");
                } else {
                    mHandler.obtainMessage(MSG_SEARCH_DISTANCE).sendToTarget();
                }

            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            UIUtil.showToast(getActivity(), result.getMessage());
            if (code == TransactionUsrContext.SYNC) {
                completeRefresh();

            } else if (code == TransactionUsrContext.INDEX_LODE_MORE) {
                isLoadMore = false;
            }
        }
    };

    /**
     * Built with the no-argument constructor, it handles messages on the looper of the thread that
     * creates the fragment, where the views and adapter are changed.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_DATA:
                case MSG_GET_DATA_SYNC:
                    if (mLlDefault == null) {
                        // The view is unbound; only the adapter below is updated.
                    } else if (mDistanceInfoList == null || mDistanceInfoList.size() == 0) {
                        mLlDefault.setVisibility(View.VISIBLE);

                        mRv.setVisibility(View.GONE);
                        mIvDefault.setImageResource(R.drawable.default_no_distance);
                    } else {
                        mLlDefault.setVisibility(View.GONE);
                        mRv.setVisibility(View.VISIBLE);

                    }
                    mAdapter.setDistanceInfoList(mDistanceInfoList);
                    mAdapter.notifyDataSetChanged();
                    break;
                case MSG_GET_DATA_MORE:
                    //没有更多线路
                    isNoMore = mMoreInfo.size() != Constants.PAGE_MAX ? true : false;
                    mDistanceInfoList.addAll(mMoreInfo);
                    mMoreInfo.removeAll(mMoreInfo);
                    mAdapter.notifyDataSetChanged();
                    break;
                case MSG_GET_ARTICLE_CAT:
                    // Old cards are removed first because both getData and sync request
                    // categories, and each response would otherwise append another set.
                    LinearLayout mLlHead = (LinearLayout) header.findViewById(R.id.ll_head);
                    mLlHead.removeAllViews();
                    for (int i = 0; i < articleCats.size(); i++) {
                        // Each card is 128 by 170 dp with a 12 dp left margin, converted to pixels
                        // for this screen's density.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                SizeUtils.dp2px(getActivity(), 128),
                                SizeUtils.dp2px(getActivity(), 170));
                        params.leftMargin = SizeUtils.dp2px(getActivity(), 12);
                        View itemView = LayoutInflater.from(TaoTuApplication.mContext).inflate(
                                R.layout.item_view_pager_article_cat, mLlHead, false);
                        // Final copy of the index for the listener, which passes that category's
                        // id and name to ArticleListActivity.
                        final int finalI = i;
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent art = new Intent(getActivity(), ArticleListActivity.class);
                                art.putExtra("articleCatId", articleCats.get(finalI).getId());
                                art.putExtra("name",articleCats.get(finalI).getName());
                                startActivity(art);
                            }
                        });
                        ArticleCat artCat = articleCats.get(i);
                        ImageView mIvBg = (ImageView) itemView.findViewById(R.id.iv_bg);
                        Glide.with(TaoTuApplication.mContext)
                                .load("http://cdn.example" + artCat.getImageUrl())
                                .error(R.drawable.index_default)
                                .into(mIvBg);
                        TextView mTvCountry = (TextView) itemView.findViewById(R.id.tv_country);
                        mTvCountry.setText(artCat.getName());
                        TextView mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
                        mTvNum.setText(artCat.getNumber() + "条线路");
                        TextView mTvUseNum = (TextView) itemView.findViewById(R.id.tv_useNum);
                        mTvUseNum.setText(artCat.getUserNumber() + "人\n在此发出拼游");
                        ImageView iv_hot = (ImageView)itemView.findViewById(R.id.iv_hot);
                        // Only a hot value of 1 shows the badge; any other value hides it.
                        if (artCat.getHot() == 1){
                            iv_hot.setVisibility(View.VISIBLE);
                        }else {
                            iv_hot.setVisibility(View.GONE);
                        }
                        mLlHead.addView(itemView, params);
                    }

                    break;

                case MSG_SEARCH_DISTANCE:
                    if (mLlDefault != null) {
                        mLlDefault.setVisibility(View.GONE);
                        mRv.setVisibility(View.VISIBLE);
                    }
                    // Keeps a bottom scroll over search results from calling loadMore, which would
                    // page the unsearched index; sync and every filter row reset it.
                    isNoMore = true;
                    mAdapter.setDistanceInfoList(mDistanceInfoList);
                    mAdapter.notifyDataSetChanged();
                    break;


            }
        }
    };
    /**
     * isNoMore stops loadMore after the last page or while search results are shown; isLoadMore
     * blocks a second page request while one is pending.
     */
    boolean isNoMore = false;
    private int total;

    boolean isLoadMore = false;
    /**
     * Calls loadMore when scrolling stops with the last item visible and the latest movement went
     * towards the end.
     */
    RecyclerView.OnScrollListener rvosl = new RecyclerView.OnScrollListener() {
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // 当不滚动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                //获取每列最后一个可见的item位置
                int[] lastVisiblePositions = manager.findLastVisibleItemPositions(new int[manager.getSpanCount()]);

                // Each column reports its own last visible position and the largest is the lowest
                // item on screen: columns at 9 and 10 with 11 items give 10, which equals 11 - 1,
                // so the bottom is reached.
                int lastVisiblePos = getMaxElem(lastVisiblePositions);

                int totalItemCount = manager.getItemCount();
                // 判断是否滚动到底部
                if (lastVisiblePos == (totalItemCount - 1) && isSlidingToLast) {
                    // Skipped while a page request is still pending.
                    if (!isLoadMore) {
                        loadMore();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only the latest delta counts, so a final nudge back up before the list stops cancels
            // loading even at the bottom.
            super.onScrolled(recyclerView, dx, dy);

            //dx水平
            //dy竖直
            if (dy > 0) {
                //大于0表示，正在向下滚动
                isSlidingToLast = true;
            } else {
                //小于等于0表示停止或向上滚动
                isSlidingToLast = false;
            }
        }

    };
    /**
     * Null sends no constraint; sync and loadMore reuse these so refreshed and appended pages
     * match the filter on screen.
     */
    Integer genderType = null;
    Integer distanceType = null;

    private void loadMore() {
        // The offset is the number of entries already held: with 20 loaded, the request asks for
        // the page starting at 20.
        if (!isNoMore) {
            isLoadMore = true;
            mDialog.show();
            mCallBack.addRequestCode(TransactionUsrContext.INDEX_LODE_MORE);
            HttpDataEngine.getInstance().getDistanceIndex(TransactionUsrContext.INDEX_LODE_MORE, mCallBack, mDistanceInfoList.size(), genderType, distanceType);
        }
    }

    /**
     * Needed by both SYNC outcomes; without it the pull header stays in its refreshing state.
     */
    private void completeRefresh() {
        // The cached mView outlives the bindings, so the layout is looked up through it.
        ((PtrFrameLayout) mView.findViewById(R.id.refresh_layout)).refreshComplete();
    }

    //得到最大值
    private int getMaxElem(int[] arr) {
        // Returns Integer.MIN_VALUE for an empty array; the caller always passes one slot per
        // span, which is two here.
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
        // Detaches mCallBack from the engine singleton before destruction, since the callback
        // touches this fragment's dialog and handler.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the ViewBinder while mView survives; onCreateView binds
        // them again when the cached view is reused.
        ButterKnife.unbind(this);
    }
}
