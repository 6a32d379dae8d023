/*
 * Hosts three swipeable pages below an app bar header that holds two horizontal strips, one of
 * article categories and one of users from a list request. Network results arrive in mCallBack,
 * which parses them into articleCats and mDarenBeanList and redraws the matching strip. The first
 * onCreateView and each pull-to-refresh issue both requests, and sync also tells the visible page
 * to reload. currentFragmentIndex is shared by the page listener, the header buttons and sync, so
 * it must follow the pager's position. The root view is kept across view recreation, while the
 * bound views are null between onDestroyView and the next onCreateView.
 */
package com.pelveza.taotu.UI.tour;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.SearchActivity;
import com.pelveza.taotu.UI.diatance.activity.DistanceListActivity;
import com.pelveza.taotu.UI.question.AnswerZoneFragment;
import com.pelveza.taotu.UI.question.activity.EditQuestionActivity;
import com.pelveza.taotu.UI.states.MasterStatesFragment;
import com.pelveza.taotu.UI.states.activity.EditStatesActivity;
import com.pelveza.taotu.UI.states.activity.MasterDetailsActivity;
import com.pelveza.taotu.UI.states.activity.MasterListActivity;
import com.pelveza.taotu.UI.tour.activity.PublishTourActivity;
import com.pelveza.taotu.UI.tour.bean.DarenBean;
import com.pelveza.taotu.bean.ArticleCat;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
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
 * Acts as click listener for the header buttons and the popup items, and as app bar offset
 * listener that gates pull-to-refresh.
 */
public class TourTogetherFragment2 extends Fragment implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.ll_article)
    LinearLayout mLlArticle;
    @Bind(R.id.hsv_article)
    HorizontalScrollView mHsvArticle;
    @Bind(R.id.ll_master)
    LinearLayout mLlMaster;
    @Bind(R.id.hsv_master)
    HorizontalScrollView mHsvMaster;
    @Bind(R.id.view1)
    View mView1;
    @Bind(R.id.view2)
    View mView2;
    @Bind(R.id.view3)
    View mView3;

    @Bind(R.id.viewpager)
    public ViewPager mViewpager;
    @Bind(R.id.appbar)
    AppBarLayout mAppBarLayout;
    /**
     * Page fragments, created once in initView and placed in the pager in the order tour, master
     * states, answer zone; sync and search call them directly.
     */
    public TaotuTourFragment mTaotuTourFragment;
    public AnswerZoneFragment mAnswerZoneFragment;
    public MasterStatesFragment mMasterStatesFragment;
    /**
     * Page count reported by the adapter; it must equal mFragmentList's size, since getItem
     * indexes that list and a larger count would throw IndexOutOfBoundsException.
     */
    private final int PAGE_NUM = 3;
    @Bind(R.id.refresh_layout)
    PtrFrameLayout mRefreshLayout;
    @Bind(R.id.ll)
    LinearLayout mLl;
    List<Fragment> mFragmentList;
    FragmentPagerAdapter mFragmentPagerAdapter;
    Context mContext;
    /**
     * Root view, inflated once and reused, so the header, pager and page fragments survive view
     * recreation.
     */
    View mView;
    /**
     * Pager position from 0 to 2, set by onPageSelected and by the header buttons.
     */
    int currentFragmentIndex = 0;//当前Fragment的index
    /**
     * Created anew on each edit tap; the popup item clicks dismiss whichever popup was shown last.
     */
    PopupWindow popupWindow;

    /**
     * Shared by every request this fragment sends. code tells which request answered, and the same
     * transaction constant is also passed as the request's id.
     */
    private BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // The refresh header is stopped on every outcome; mRefreshLayout is null between
            // onDestroyView and the next onCreateView, hence the check.
            mDialog.dismiss();
            if (mRefreshLayout != null) {
                mRefreshLayout.refreshComplete();
            }
            if (code == TransactionUsrContext.ARTICLE_CAT) {
                mCallBack.removeRequestCode(TransactionUsrContext.ARTICLE_CAT);
                // The category response is an object whose "category" array holds the items, while
                // the user list response is itself the array.
                JSONArray catArray = ((JSONObject) taskResult.getObj()).optJSONArray("category");
                articleCats = JsonUtils.executeJsonArray(catArray, ArticleCat.class);
                // initArticleHeadView returns without drawing when mLlArticle is null, so a
                // response that lands while the view is gone only stores the data.
                initArticleHeadView();
            } else if (code == TransactionUsrContext.DAREN_LIST) {
                mCallBack.removeRequestCode(TransactionUsrContext.DAREN_LIST);
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                mDarenBeanList = JsonUtils.executeJsonArray(jsonArray, DarenBean.class);
                initMasterHeadView();
            } else if (code == TransactionUsrContext.CARE_ABOUT_ONES) {
                mDarenBeanList.get(selectIndex).setIsFollow(true);
                initMasterHeadView();
            } else if (code == TransactionUsrContext.CANCEL_CARE_ABOUT_ONES) {
                mDarenBeanList.get(selectIndex).setIsFollow(false);
                initMasterHeadView();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            if (mRefreshLayout != null) {
                mRefreshLayout.refreshComplete();
            }
            // A failed request shows the server's message only when it is non-empty; the strips
            // keep their last data.
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(mContext, result.getMessage());
            }
        }
    };
    BaseProgressDialog mDialog;//数据处理的时候弹出
    List<DarenBean> mDarenBeanList;
    List<ArticleCat> articleCats;
    int selectIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        // The first creation inflates, binds and starts loading. Later calls reuse mView, which
        // must first leave its old parent, because a view can have only one parent and adding it
        // again would throw.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_tour_together2, container, false);
            ButterKnife.bind(this, mView);
            initToolBar();
            initView();
            getData();
        } else {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        // Binding again is needed on the reuse path, where onDestroyView cleared every bound
        // field.
        ButterKnife.bind(this, mView);
        // Strip responses that arrived while the view was unbound were skipped; redraw them from
        // the loaded data. Before the first load both lists are null and nothing is drawn.
        initArticleHeadView();
        initMasterHeadView();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; mView and the data lists are kept for the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Done in onDestroy rather than onDestroyView, so the callback stays registered while only
        // the view is being recreated.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }

    public void getData() {
        // Each request code is added to the callback before the request is sent; the success
        // branch removes it when that answer is handled.
        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_CAT);
        HttpDataEngine.getInstance().getArticleCat(TransactionUsrContext.ARTICLE_CAT, mCallBack, 1);
        mCallBack.addRequestCode(TransactionUsrContext.DAREN_LIST);
        HttpDataEngine.getInstance().getDarenList(TransactionUsrContext.DAREN_LIST, mCallBack, 0, 10);
    }

    /**
     * Reloads only the user strip, with the same arguments as getData.
     */
    public void syncDarenList() {
        mCallBack.addRequestCode(TransactionUsrContext.DAREN_LIST);
        HttpDataEngine.getInstance().getDarenList(TransactionUsrContext.DAREN_LIST, mCallBack, 0, 10);
    }

    /**
     * 初始化视图控件
     */
    private void initView() {
        // Created once with the view; both callback methods dismiss it on every response.
        mDialog = new BaseProgressDialog(mContext, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);

        /*********************viewpager相关*************************/
        mMasterStatesFragment = new MasterStatesFragment();
        mTaotuTourFragment = new TaotuTourFragment();
        mAnswerZoneFragment = new AnswerZoneFragment();
        mFragmentList = new ArrayList<>();
        mFragmentList.add(mTaotuTourFragment);
        mFragmentList.add(mMasterStatesFragment);
        mFragmentList.add(mAnswerZoneFragment);
        // getItem hands back the prebuilt instances, so the adapter never creates pages itself.
        mFragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return PAGE_NUM;
            }
        };

        mViewpager.setAdapter(mFragmentPagerAdapter);
        // A limit of 2 on each side of the current page keeps all three pages alive, so switching
        // pages does not rebuild them.
        mViewpager.setOffscreenPageLimit(2);
        // The listener keeps currentFragmentIndex and the three indicator views in step with
        // swipes as well as button taps.
        mViewpager.setOnPageChangeListener(opcl);

        if (mAppBarLayout != null) {
            // Offset changes decide whether pull-to-refresh is allowed; see onOffsetChanged.
            mAppBarLayout.addOnOffsetChangedListener(this);
        }

        /**********************下拉刷新*******************************/
        mRefreshLayout.disableWhenHorizontalMove(true);
        PtrClassicDefaultHeader defaultHeader = new PtrClassicDefaultHeader(getContext());
        mRefreshLayout.setHeaderView(defaultHeader);
        // The header is also registered as a UI handler, so it follows the pull and refresh states
        // it displays.
        mRefreshLayout.addPtrUIHandler(defaultHeader);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every completed pull reloads both strips and the visible page.
                sync();
            }
        });

    }


    /**
     * Shows the tours page with the routes found for data (MainActivity, status "search").
     */
    public void search(String data) {
        // The tours page is index 0, so the pager moves there before the query is passed on.
        mViewpager.setCurrentItem(0);
        mTaotuTourFragment.search(data);
    }

    /**
     * 更新数据的时候
     */
    public void sync() {
        mCallBack.addRequestCode(TransactionUsrContext.ARTICLE_CAT);
        HttpDataEngine.getInstance().getArticleCat(TransactionUsrContext.ARTICLE_CAT, mCallBack, 1);

        mCallBack.addRequestCode(TransactionUsrContext.DAREN_LIST);
        HttpDataEngine.getInstance().getDarenList(TransactionUsrContext.DAREN_LIST, mCallBack, 0, 10);

        // currentFragmentIndex picks which page reloads; any value outside 0 to 2 falls back to
        // page 0.
        switch (currentFragmentIndex) {
            case 0:
                mTaotuTourFragment.sync();
                break;
            case 1:
                mMasterStatesFragment.sync();
                break;
            case 2:
                mAnswerZoneFragment.sync();
                break;
            default:
                mTaotuTourFragment.sync();
                break;
        }
    }

    /**
     * 初始化Toolbar视图控件
     */
    private void initToolBar() {
        mTvTitle.setText(R.string.app_name);
    }

    @SuppressWarnings("deprecation")
    @OnClick({R.id.tv_title, R.id.iv_edit, R.id.rl_states, R.id.rl_distance, R.id.rl_tour, R.id.tv_more, R.id.iv_search})
    @Override
    public void onClick(View v) {
        // Header buttons map to pages by position: rl_states opens page 0, rl_tour page 1 and
        // rl_distance page 2. A tap on the page already shown skips the switch and only moves
        // focus to mLl.
        switch (v.getId()) {
            case R.id.rl_states:
                if (currentFragmentIndex != 0) {
                    mViewpager.setCurrentItem(0);
                    // Set here as well as in onPageSelected, which setCurrentItem also triggers
                    // when the page changes.
                    currentFragmentIndex = 0;
                }
                mLl.setFocusable(true);
                mLl.requestFocus();
                break;
            case R.id.rl_distance:
                if (currentFragmentIndex != 2) {
                    mViewpager.setCurrentItem(2);
                    currentFragmentIndex = 2;
                }
                mLl.setFocusable(true);
                mLl.requestFocus();
                break;
            case R.id.rl_tour:
                if (currentFragmentIndex != 1) {
                    mViewpager.setCurrentItem(1);
                    currentFragmentIndex = 1;
                }
                mLl.setFocusable(true);
                mLl.requestFocus();
                break;
            case R.id.tv_more:
                Intent moreMaster = new Intent(getContext(), MasterListActivity.class);
                startActivity(moreMaster);
                break;
            // The ll_publish ids belong to the popup's content, which showPopupWindow wires to
            // this method. Each one opens its editor only when Utils.filter() returns true, and
            // dismisses the popup either way.
            case R.id.ll_publish_states:
                if (Utils.filter()) {
                    Intent publishStatesIntent = new Intent(mContext, EditStatesActivity.class);
                    startActivity(publishStatesIntent);
                }
                popupWindow.dismiss();
                break;
            case R.id.ll_publish_tour:
                if (Utils.filter()) {
                    Intent intent = new Intent(getActivity(), PublishTourActivity.class);
                    startActivity(intent);
                }
                popupWindow.dismiss();
                break;
            case R.id.ll_publish_question:
                if (Utils.filter()) {
                    Intent publishQuestionIntent = new Intent(mContext, EditQuestionActivity.class);
                    startActivity(publishQuestionIntent);
                }
                popupWindow.dismiss();
                break;
            case R.id.ll_publish_notice:
                //TODO 发布公告跳转界面未做
                popupWindow.dismiss();
                break;
            case R.id.iv_search:
                Intent search = new Intent(getActivity(), SearchActivity.class);
                startActivity(search);
                break;
            case R.id.iv_edit:
                showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 展示PopupWindow
     */
    private void showPopupWindow() {
        // Inflated with no parent because the popup supplies its own window.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_index_edit, null);
        popupWindow = new PopupWindow(mContext, null, R.style.Transparent_PopupWindow);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A non-null background is what lets an outside touch dismiss the popup on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.id.ll_publish_states).setOnClickListener(this);
        view.findViewById(R.id.ll_publish_tour).setOnClickListener(this);
        view.findViewById(R.id.ll_publish_question).setOnClickListener(this);
        view.findViewById(R.id.ll_publish_notice).setOnClickListener(this);
        // x is used as the vertical offset. The status bar height plus the title bar's height puts
        // the popup just under the title bar, anchored top right and 12 dp in from the right edge;
        // for example a 24 px status bar and a 56 px title give 80 px.
        int x = StatusBarCompat.getStatusBarHeight(getActivity()) + mRlTitle.getHeight();
        popupWindow.showAtLocation(mRlTitle, Gravity.RIGHT | Gravity.TOP, SizeUtils.dp2px(getActivity(), 12), x);
        popupWindow.setFocusable(true);
    }

    /**
     * 初始化文章相关的HeadView
     */
    private void initArticleHeadView() {
        // Does nothing until categories have loaded and the strip is bound. removeAllViews comes
        // first so that a redraw does not stack a second set of cards.
        if (articleCats != null && mLlArticle != null) {
            mLlArticle.removeAllViews();
            int showNum = articleCats.size();
            for (int i = 0; i < showNum; i++) {
                // index is captured so each card's click reads its own entry; the lookup happens
                // at click time, from whatever articleCats holds then.
                final int index = i;
                // Each card is 128 by 170 dp with a 12 dp gap on its left, converted to pixels for
                // the current screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dp2px(getActivity(), 128), SizeUtils.dp2px(getActivity(), 170));
                params.leftMargin = SizeUtils.dp2px(getActivity(), 12);
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_view_pager_article_cat, mLlArticle, false);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent art = new Intent(getActivity(), DistanceListActivity.class);
                        art.putExtra("articleCatId", articleCats.get(index).getId());
                        art.putExtra("name", articleCats.get(index).getName());
                        startActivity(art);
                    }
                });
                ArticleCat artCat = articleCats.get(i);
                ImageView mIvBg = ((ImageView) itemView.findViewById(R.id.iv_bg));//默认展示图片
                Glide.with(mContext).load("http://images.example" + artCat.getImageUrl())
                        .error(R.drawable.index_default)
                        .into(mIvBg);
                TextView mTvCountry = (TextView) itemView.findViewById(R.id.tv_country);
                mTvCountry.setText(artCat.getName());
                TextView mTvNum = (TextView) itemView.findViewById(R.id.tv_num);
                // A category with getNumber 5 reads "5条线路".
                mTvNum.setText(artCat.getNumber() + "条线路");
                TextView mTvUseNum = (TextView) itemView.findViewById(R.id.tv_useNum);
                mTvUseNum.setText(artCat.getUserNumber() + "人\n在此发出拼游");
                //是否推荐图标
                ImageView iv_hot = (ImageView) itemView.findViewById(R.id.iv_hot);
                // Only a hot value of exactly 1 shows the badge; any other value hides it and
                // frees its space with GONE.
                if (artCat.getHot() == 1) {
                    iv_hot.setVisibility(View.VISIBLE);
                } else {
                    iv_hot.setVisibility(View.GONE);
                }
                mLlArticle.addView(itemView, params);
            }
        }
    }

    /**
     * 初始化达人相关的HeadView
     */
    private void initMasterHeadView() {
        // Same guard as the article strip; the strip is rebuilt from scratch on every redraw,
        // including after a follow change.
        if (mDarenBeanList != null && mLlMaster != null) {
            if (mLlMaster != null) {
                mLlMaster.removeAllViews();
            }
            for (int i = 0; i < mDarenBeanList.size(); i++) {
                final DarenBean darenBean = mDarenBeanList.get(i);
                // A null entry ends the method, so that user and every later one are left out of
                // the strip.
                if (darenBean == null) return;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = SizeUtils.dp2px(getActivity(), 6);
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_head_view_master, mLlMaster, false);
                final ImageView mIvMasterIcon = (ImageView) itemView.findViewById(R.id.iv_master_icon);
                final ImageView mIvMark = (ImageView) itemView.findViewById(R.id.iv_mark);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent masterDetails = new Intent(getActivity(), MasterDetailsActivity.class);

                        // The detail screen is keyed by getRefId, passed as the shopUserId extra.
                        masterDetails.putExtra("shopUserId", darenBean.getRefId());

                        startActivity(masterDetails);
                    }
                });


                boolean isFollow = darenBean.getIsFollow();
                // The follow mark is shown only for users whose isFollow is true.
                mIvMark.setVisibility(isFollow ? View.VISIBLE : View.GONE);

                TextView mTvMasterName = ((TextView) itemView.findViewById(R.id.tv_master_user_name));
                mTvMasterName.setText(darenBean.getName());

                // Gender 1 gets the boy placeholder and error image; every other value, including
                // 0, gets the girl one.
                int gender = darenBean.getGender();
                Glide.with(mContext).load("http://images.example" + darenBean.getUserImg())
                        .asBitmap()
                        .placeholder(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                        .error(gender == 1 ? R.drawable.boy_default : R.drawable.girl_default)
                        .centerCrop()
                        .into(new BitmapImageViewTarget(mIvMasterIcon) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                //Create a new RoundedBitmapDrawable
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                //Pass it to the view
                                mIvMasterIcon.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                TextView mTvMasterUserName = (TextView) itemView.findViewById(R.id.tv_master_user_name);
                mTvMasterUserName.setText(darenBean.getName());

                mLlMaster.addView(itemView, params);
            }

        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports 0 when fully expanded and negative values while collapsing.
        // Pull-to-refresh is therefore allowed only with the header fully open; an offset of -40
        // disables it.
        mRefreshLayout.setEnabled(verticalOffset >= 0);
    }

    ViewPager.OnPageChangeListener opcl = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Swipes update the index too, so sync and the header buttons see the page that is
            // actually shown.
            currentFragmentIndex = position;
            // Exactly one indicator is visible. INVISIBLE rather than GONE keeps the others'
            // layout space, so the row does not shift.
            switch (currentFragmentIndex) {
                case 0:
                    mView1.setVisibility(View.VISIBLE);
                    mView2.setVisibility(View.INVISIBLE);
                    mView3.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    mView1.setVisibility(View.INVISIBLE);
                    mView2.setVisibility(View.VISIBLE);
                    mView3.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    mView1.setVisibility(View.INVISIBLE);
                    mView2.setVisibility(View.INVISIBLE);
                    mView3.setVisibility(View.VISIBLE);
                    break;
                default:
                    mView1.setVisibility(View.VISIBLE);
                    mView2.setVisibility(View.INVISIBLE);
                    mView3.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
