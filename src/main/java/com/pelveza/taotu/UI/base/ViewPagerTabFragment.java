/*
 * Fragment base that shows a TabLayout over a ViewPager from a fixed layout, with pages supplied
 * by the subclass's createPagerAdapter. Once the views are found, the pager gets its adapter and
 * the tabs are bound to it, unless lazy loading is on. In that case the subclass must later call
 * setViewPagerAdapter or the setUp methods itself. Tabs scroll when there are more than four pages
 * and are fixed otherwise.
 */
package com.pelveza.taotu.UI.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennotix.framework.mvp.fragment.BaseFragment;
import com.pelveza.taotu.R;

public abstract class ViewPagerTabFragment extends BaseFragment {
    static final String TAG = "ViewPagerTabFragment";

    protected FragmentStatePagerAdapter mPagerAdapter;
    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;
    private boolean lazyLoad;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses can swap the layout through getContentViewId, but it must still contain the
        // tabLayout_common and pager views.
        return inflater.inflate(getContentViewId(), null);
    }

    public abstract FragmentStatePagerAdapter createPagerAdapter();

    public int getContentViewId() {
        return R.layout.fragment_tab_viewpager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTabLayout = (TabLayout) view.findViewById(R.id.tabLayout_common);
        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        // Applied before any adapter is set; the default keeps three pages on each side of the
        // current one.
        mViewPager.setOffscreenPageLimit(getOffscreenPageLimit());
        // setLazyLoad must be called before the view is created for this check to skip setup.
        if (!lazyLoad) {
            setUpViewPager(mViewPager);
            setUpTabLayout(mTabLayout);
        }
    }

    protected void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    protected boolean isLazyload() {
        return lazyLoad;
    }

    protected int getOffscreenPageLimit() {
        return 3;
    }

    protected void setUpViewPager(ViewPager mViewPager) {

        mPagerAdapter = createPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
    }

    protected void setUpTabLayout(TabLayout mTabLayout) {
        mTabLayout.setupWithViewPager(mViewPager);
        // Relies on setUpViewPager having run first; for example, five pages give scrollable tabs
        // and four give fixed ones.
        mTabLayout.setTabMode(mPagerAdapter.getCount() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
    }

    /**
     * For lazy loading: needs onViewCreated to have found the views, then sets the adapter and
     * rebuilds the tabs in one step.
     */
    protected void setViewPagerAdapter(FragmentStatePagerAdapter mAdapter) {
        mPagerAdapter = mAdapter;
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(mPagerAdapter.getCount() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        mTabLayout.setTabsFromPagerAdapter(mPagerAdapter);
    }

    /**
     * Usable only after onViewCreated, since mViewPager is null before that.
     */
    protected void setOffscreenPageLimit(int limit) {

        mViewPager.setOffscreenPageLimit(limit);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
