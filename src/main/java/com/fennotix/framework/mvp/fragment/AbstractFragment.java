/*
 * Base MVP fragment that owns a presenter, a lazily built progress dialog, a reused toast, and
 * helpers that add, show and hide child fragments. onViewCreated destroys any earlier presenter
 * and builds a new one. It then runs initView, the subclass initData and the presenter's initData,
 * and then fires the one-time loads. Two flags gate those loads. isDataInitializedInViewPager is
 * kept in the saved-state bundle and lets LazyLoadInViewPager run once. isDataFetched lives only
 * in memory and lets fetchData run once when the fragment is unhidden. Save, restore and destroy
 * are forwarded to the presenter, so they rely on mPresenter having been set in onViewCreated.
 */
package com.fennotix.framework.mvp.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fennotix.framework.mvp.BasePresenter;
import com.fennotix.framework.mvp.BaseView;
import com.fennotix.framework.mvp.SimpleProgressDialog;

import java.util.List;

public abstract class AbstractFragment<P extends BasePresenter<? extends BaseView>> extends Fragment implements BaseView {

    /**
     * Bundle key for isDataInitializedInViewPager; it is the same string as
     * BaseFragment.EXTRA_LAZY.
     */
    static final String SAVE_LAZYDATE = "isDataInitializedInViewPager";
    /**
     * Null until the first onViewCreated; it is replaced every time the view is recreated.
     */
    protected P mPresenter;
    /**
     * fragment是否已经生成view
     */
    boolean isViewCreated = false;
    /**
     * viewpager中初始化
     */
    boolean isDataInitializedInViewPager = false;
    /**
     * Built on first use by showDialog or dismissDialog through createProgressDialog, then reused.
     */
    Dialog mProgressDialog = null;
    /**
     * Created with the constructing thread's Looper; it carries delayed dismissals, and onDestroy
     * clears everything still pending on it.
     */
    Handler mHandler = new Handler();
    /**
     * A single instance is kept, so a later message replaces the text of the current toast instead
     * of queuing another one.
     */
    Toast mToast;//防止重复出现toast

    /**
     * Not written to the bundle, so a recreated fragment runs fetchData again on its first unhide.
     */
    private boolean isDataFetched;//fetchData是否已执行过

    /**
     * 创建相应的presenter
     *
     * @return
     */
    @NonNull
    protected abstract P createPresenter();

    /**
     * Layout resource that onCreateView inflates.
     */
    protected abstract int getContentViewId();

    /**
     * 创建view
     */
    protected abstract void initView();

    /**
     * Runs after initView and before the presenter's initData; save is null on first creation.
     */
    protected void initData(Bundle save) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the flag stops a recreated page from repeating its ViewPager lazy load.
        if (savedInstanceState != null) {
            isDataInitializedInViewPager = savedInstanceState.getBoolean(SAVE_LAZYDATE, false);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view itself.
        return inflater.inflate(getContentViewId(), null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // The fragment instance outlives its view, for example when it comes back from the back
        // stack, so the previous presenter is destroyed before being replaced.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = createPresenter();
        // 初始化界面
        initView();
        // 初始化数据
        initData(savedInstanceState);
        //presenter初始化数据
        mPresenter.initData(savedInstanceState);
        isViewCreated = true;
        // 当作为viewpager的第一个fragment时，由于重建机制。。。
        if (isFirstItemInViewPager() && !isDataInitializedInViewPager) {
            LazyLoadInViewPager();
            // 标志已经加载过
            isDataInitializedInViewPager = true;
        }

        // 当添加到fragmentmanager时,如果hidden为false，手动调用
        if (!isHidden() && isFirstAddToFragmentManager()) {
            // The framework calls onHiddenChanged only when the hidden state changes, so a
            // fragment added visible would never reach fetchData without this call.
            onHiddenChanged(false);
        }
    }

    /**
     * 进行手动设置，避免使用懒加载的判断方式
     */
    protected void setDataInitializedInViewPager(boolean isDataInitializedInViewPager) {
        // Setting true suppresses the next lazy load; setting false re-arms it.
        this.isDataInitializedInViewPager = isDataInitializedInViewPager;
    }
    /**
     * ViewPager第一项才会被执行的数据加载
     */
    protected void LazyLoadInViewPager() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Once the view exists, the first call triggers the load whether isVisibleToUser is true
        // or false, and later calls do nothing until the flag is reset.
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
        // fetchData runs at most once per instance unless setDataFetchedState(false) re-arms it.
        if (!hidden && !isDataFetched) {//默认为隐藏时不处理逻辑，但是不刷新逻辑又要进行刷新
            fetchData();
            isDataFetched = true;
        }
        super.onHiddenChanged(hidden);
    }

    protected void setDataFetchedState(boolean isDataFetched) {
        this.isDataFetched = isDataFetched;
    }

    /**
     * 专用于为已经加入到fragmentManager中的某个fragment的数据刷新
     */
    public void fetchData() {

    }

    /**
     * @return 用于判断是否到新的fragment
     */
    public boolean isFirstAddToFragmentManager() {
        // Defaults to false; a subclass returns true to get fetchData when it is first added
        // visible.
        return false;
    }

    /**
     * @return 用于判断是否作为ViewPager第一个选中
     */
    public boolean isFirstItemInViewPager() {
        // Defaults to false; a subclass returns true to load in onViewCreated.
        return false;
    }
    /**
     * @return viewpager中的数据是否已加载
     * */
    protected boolean isDataInitializedInViewPager() {
        return isDataInitializedInViewPager;
    }



    protected boolean isDataFetch() {
        return isDataFetched;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The bundle is null on first creation and is passed to the presenter as is.
        mPresenter.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The flag is stored before the presenter adds its own entries to the same bundle.
        outState.putBoolean(SAVE_LAZYDATE, isDataInitializedInViewPager);
        mPresenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending dismissDialog(delay) runnables so none fires after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mPresenter.onDestroy();//消除引用
    }

    @Override
    public void showDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = createProgressDialog();
        }
        // Skips show when the dialog is already visible, so repeated calls are harmless.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissDialog() {
        // Builds the dialog when none exists yet, so the dismiss call always has a target.
        if (mProgressDialog == null) {
            mProgressDialog = createProgressDialog();
        }
        mProgressDialog.dismiss();
    }

    @Override
    public void dismissDialog(long delay) {
        // delay is in milliseconds; the runnable is discarded if onDestroy runs first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        }, delay);
    }


    @Override
    public void showToast(CharSequence message) {
        if (mToast == null) {
            // The first call builds the toast with the activity as context; later calls change the
            // text and duration of the same toast and show it again.
            mToast = Toast.makeText(getActivity(), message, Toast.LENGTH_LONG);
        } else {
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.setText(message);
        }
        mToast.show();
    }

    @Override
    public void showToast(int id) {
        showToast(getString(id));
    }

    /**
     * 设置dialog是否能被取消
     *
     * @param state
     */
    public void setDialogCancelable(boolean state) {
        // mProgressDialog is assigned only in showDialog or dismissDialog, so one of them must
        // have run first.
        mProgressDialog.setCancelable(state);
    }

    /**
     * 该方法获取创建dialog
     *
     * @return
     */
    public Dialog createProgressDialog() {
        // Override to supply another dialog; the text comes from getProgressMessage.
        SimpleProgressDialog dialog = new SimpleProgressDialog(getContext(), getProgressMessage());
        return dialog;
    }

    /**
     * 自定义提示信息
     *
     * @return
     */
    public String getProgressMessage() {
        return "请稍后...";
    }

    /**
     * 添加embed的fragment
     *
     * @param layoutId 父容器布局
     */
    public void addFragment(int layoutId, int showPosition, Fragment[] mFragments, String[] mTag) {
        // Adds every fragment to layoutId in one transaction and shows only index showPosition, so
        // an out-of-range position hides them all. A non-null mTag needs at least as many entries
        // as mFragments.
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
            // Runs the commit at once so the children can be found, for example by tag, as soon as
            // this returns.
            getChildFragmentManager().executePendingTransactions();
        }
    }

    /**
     * Shows mShowFragment, hides every other child and leaves mIgnoreFragment as it is. With
     * children A, B and C, showFragment(B, C) hides A, shows B and leaves C unchanged. Unlike
     * addFragment, the commit is not executed immediately.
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

    @Override
    public void over() {
        // Throws before getActivity() is dereferenced when the fragment is detached.
        ensureState();
        getActivity().finish();
    }

    @Override
    public void setResultData(int resultCode, Intent result) {
        ensureState();
        getActivity().setResult(resultCode, result);
    }

    public void ensureState() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("this fragment has no attached activity!state error!");
        }
    }

    /**
     * 显示一个fragment,离开一个fragment
     *
     * @param tag
     */
    public void showFragment(String tag, String mIgnoreFragmentTag) {
        // Both tags are looked up in the child manager. An unknown show tag yields null, so
        // nothing changes, and an unknown ignore tag means no child is skipped.
        if (tag != null) {
            Fragment mIgnoreFragment = null;
            if (mIgnoreFragmentTag != null) {
                mIgnoreFragment = getChildFragmentManager().findFragmentByTag(mIgnoreFragmentTag);
            }
            showFragment(getChildFragmentManager().findFragmentByTag(tag), mIgnoreFragment);
        }
    }
}
