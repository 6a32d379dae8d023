/*
 * Shows the user's states screen: a toolbar with the my_states title and a back arrow that
 * finishes the activity, plus a one-column staggered list built from ten placeholder strings.
 * onCreate binds the views, fills mData, sets up the toolbar, then builds the list. initView needs
 * mData filled before it creates the adapter. As initView leaves the screen, the empty-state panel
 * is visible and the list is hidden.
 */
package com.pelveza.taotu.activity.own;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.own.adapter.OwnStatesAdapter;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.ToolBarUtil;

import java.util.ArrayList;
import java.util.List;

public class OwnStatesActivity extends BaseActivity {

    @Bind(R.id.iv_default)          ImageView mIvDefault;
    @Bind(R.id.tv_default)          TextView mTvDefault;
    @Bind(R.id.ll_default)          LinearLayout mLlDefault;
    @Bind(R.id.rv_my_states)        RecyclerView mRvMyStates;
    private OwnStatesAdapter myAdapter;
    private List<String> mData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_states);
        ButterKnife.bind(this);
        initData();
        initToolBar();
        initView();
    }

    private void initData() {
        mData = new ArrayList<>();
        // Fills mData with the strings 0 through 9, giving the adapter ten rows.
        for (int i = 0; i < 10; i++) {
            mData.add("" + i);
        }
    }

    private void initView() {
        // Shows the empty-state panel with its image and hides the list; the adapter is still
        // attached below, so making the list visible would show the ten rows.
        mLlDefault.setVisibility(View.VISIBLE);
        mRvMyStates.setVisibility(View.GONE);
        mIvDefault.setImageResource(R.drawable.default_no_states);

        mRvMyStates = (RecyclerView) findViewById(R.id.rv_my_states);
        mRvMyStates.setHasFixedSize(true);
        // 设置显示样式
        mRvMyStates.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // 设置适配器
        myAdapter = new OwnStatesAdapter(mData);
        mRvMyStates.setAdapter(myAdapter);
        // 设置间距
        mRvMyStates.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        // 设置动画
        mRvMyStates.setItemAnimator(new DefaultItemAnimator());
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ToolBarUtil.addToolbarTitle(getToolBar(), R.string.my_states);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }
}
