/*
 * Presenter-free base fragment with the same view-creation flow as AbstractFragment: initView,
 * then initData, then the one-time loads. Those loads are gated by the same two flags, and the
 * ViewPager flag is saved in the bundle. setReFetchInViewPager and setReFetchData reset those
 * flags so the loads run again. It also carries the same dialog, toast and child-fragment helpers,
 * except that showDialog calls show without first checking isShowing.
 */
package com.fennotix.framework.mvp.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.fennotix.framework.mvp.SimpleProgressDialog;

import java.util.List;

/**
 * 简单封装的fragment,mvp模式的fragment需要各自重写
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Same key string as AbstractFragment.SAVE_LAZYDATE.
     */
    static final String EXTRA_LAZY = "isDataInitializedInViewPager";
    /**
     * fragment是否已经生成view
     */
    boolean isViewCreated = false;
    /**
     * viewpager中初始化
     */
    boolean isDataInitializedInViewPager = false;
    Dialog mProgressDialog = null;
    Handler mHandler = new Handler();


    Toast mToast;
    /**
     * Memory-only, so it starts false again after recreation.
     */
    private boolean isDataFetched;//fetchData是否已执行过


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring the flag stops a recreated page from repeating its lazy load.
            isDataInitializedInViewPager = savedInstanceState.getBoolean(EXTRA_LAZY, false);
        }
    }

    /**
     * @param savedInstanceState 保存的信息
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // 初始化界面
        initView();
        // 初始化数据
        initData(savedInstanceState);
        isViewCreated = true;
        // 当作为viewpager的第一个fragment时，由于重建机制。。。
        if (isFirstItemInViewPager() && !isDataInitializedInViewPager) {
            LazyLoadInViewPager();
            // 标志已经加载过
            isDataInitializedInViewPager = true;
        }

        // 当添加到fragmentmanager时,如果hidden为false，手动调用显示fragment
        if (!isHidden() && isFirstAddToFragmentManager()) {
            // onHiddenChanged fires only on a change of state, so a fragment added visible is
            // given its first fetchData here.
            onHiddenChanged(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The first call after view creation loads whatever isVisibleToUser is; later calls do
        // nothing until setReFetchInViewPager.
        if (isViewCreated) {
            // 当viewpager第一项数据加载没有加载过，可进行数据的加载
            if (!isDataInitializedInViewPager) {
                LazyLoadInViewPager();
                // 标志已经加载过
                isDataInitializedInViewPager = true;
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // fetchData runs once until setReFetchData re-arms it.
        if (!hidden && !isDataFetched) {//默认为隐藏时不处理逻辑，但是不刷新逻辑又要进行刷新
            fetchData();
            isDataFetched = true;
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(EXTRA_LAZY, isDataInitializedInViewPager);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Pending delayed dismissals and a visible dialog are cleared before super.onDestroy, the
        // reverse of AbstractFragment's order.
        mHandler.removeCallbacksAndMessages(null);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 设置重新刷新数据，将原有标识为false fragement和FragmentPagerAdapter原样结合使用
     */
    public void setReFetchInViewPager() {
        // The next setUserVisibleHint after view creation calls LazyLoadInViewPager again.
        isDataInitializedInViewPager = false;
    }


    /**
     * 重新刷新数据，但是外部页面依旧保留,配合hide和show
     */
    public void setReFetchData() {
        // The next onHiddenChanged(false) calls fetchData again.
        isDataFetched = false;
    }


    /**
     * 添加embed的fragment
     */
    public void addFragment(int layoutId, int showPosition, Fragment[] mFragments, String[] mTag) {
        // One transaction adds all the fragments and shows only index showPosition;
        // executePendingTransactions makes them findable as soon as this returns.
        if (mFragments != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (int i = 0; i < mFragments.length; i++) {
                Fragment fragment = mFragments[i];
                String tag = null;
                if (mTag != null) {
                    tag = mTag[i];
                }
                ft.add(layoutId, fragment, tag);
                //进行显示隐藏
                if (i == showPosition) {
                    ft.show(fragment);
                } else {
                    ft.hide(fragment);
                }
            }
            ft.commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Leaves mIgnoreFragment untouched, shows the target and hides the other children; does
     * nothing when there are no children.
     */
    public void showFragment(Fragment mShowFragment, Fragment mIgnoreFragment) {
        if (mShowFragment != null) {
            FragmentManager mFm = getChildFragmentManager();
            List<Fragment> mFragments = mFm.getFragments();

            if (mFragments != null && mFragments.size() != 0) {
                FragmentTransaction ft = mFm.beginTransaction();
                for (Fragment mFragment : mFragments) {
                    if (mIgnoreFragment != null && mIgnoreFragment == mFragment) {
                        continue;
                    }
                    if (mFragment == mShowFragment) {
                        ft.show(mFragment);
                    } else {
                        ft.hide(mFragment);
                    }
                }
                ft.commitAllowingStateLoss();
            }
        }
    }


    /**
     * 创建view
     */
    protected void initView() {

    }

    protected void initData(Bundle save) {

    }

    /**
     * @return 用于判断是否到新的fragment
     */
    public boolean isFirstAddToFragmentManager() {
        return false;
    }

    /**
     * @return 用于判断是否作为ViewPager第一个选中
     */
    public boolean isFirstItemInViewPager() {
        return false;
    }

    /**
     * 专用于为已经加入到fragmentManager中的某个fragment的数据刷新
     */
    public void fetchData() {

    }


    // ----------------------------下面放下固定部分

    /**
     * ViewPager第一项才会被执行的数据加载
     */
    protected void LazyLoadInViewPager() {
    }

    public void showDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = createProgressDialog();
        }
        // No isShowing check here, unlike AbstractFragment.showDialog.
        mProgressDialog.show();
    }

    public void dismissDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = createProgressDialog();
        }

        mProgressDialog.dismiss();
    }

    public void dismissDialog(long delay) {
        // delay is in milliseconds; onDestroy removes it if it has not run yet.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        }, delay);
    }


    public void showToast(CharSequence message) {
        if (mToast == null) {
            // Reuses one toast, so a new message replaces the current text.
            mToast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        } else {
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.setText(message);
        }
        mToast.show();
    }


    public void showToast(int id) {
        showToast(getString(id));
    }


    /**
     * 该方法获取创建dialog
     *
     * @return
     */
    public Dialog createProgressDialog() {
        // Override to supply a different dialog; the text comes from getProgressMessage.
        SimpleProgressDialog dialog = new SimpleProgressDialog(getContext(), getProgressMessage());
        return dialog;
    }


    public String getProgressMessage() {
        return "请稍后...";

    }


}
