/*
 * Lets the user move destinations between a selected grid and a removed grid, then hands the
 * selected ones back. onCreate fills the selected list from the "select_dest" extra. initView
 * gives each list to its adapter and registers this activity as the adapter's delete or reset
 * listener. Those callbacks move one item by position between the lists. The cancel icon returns
 * the current selected list under "edit_dest" and finishes; removed items are not returned.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.adapter.DeleteDestAdapter;
import com.pelveza.taotu.UI.tour.adapter.SelectDestAdapter;
import com.pelveza.taotu.UI.tour.bean.DestInfoBean;

import java.util.ArrayList;

/**
 * 编辑目的地界面
 */
public class EditDestActivity extends Activity implements SelectDestAdapter.OnClickDeleteListener,
        DeleteDestAdapter.OnClickResetListener {

    @Bind(R.id.rv_select)
    RecyclerView mRvSelect;
    @Bind(R.id.rv_delete)
    RecyclerView mRvDelete;

    SelectDestAdapter mSelectDestAdapter;
    DeleteDestAdapter mDeleteDestAdapter;
    Context mContext;
    /**
     * onDelete and onReset change both lists in place, and each change is followed by
     * notifyDataSetChanged on the matching adapter.
     */
    ArrayList<DestInfoBean.SonBean> mSelectDestList = new ArrayList<>();
    ArrayList<DestInfoBean.SonBean> mDeleteDestList = new ArrayList<>();

    /**
     * Result code passed to setResult in onClick; it is the only result this screen sets.
     */
    private static final int RESULT_CODE_EDIT_DEST = 0xf010;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_dest);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this);
        mContext = this;
        //得到传的值
        if (getIntent() != null && getIntent().hasExtra("select_dest")) {
            mSelectDestList = getIntent().getParcelableArrayListExtra("select_dest");
        }
        //初始化视图
        initView();
    }

    private void initView() {
        //选中目的地的列表
        mSelectDestAdapter = new SelectDestAdapter();
        mSelectDestAdapter.setSonBeanArrayList(mSelectDestList);
        mSelectDestAdapter.setOnClickDeleteListener(this);
        mRvSelect.setHasFixedSize(true);
        mRvSelect.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvSelect.setItemAnimator(new DefaultItemAnimator());
        mRvSelect.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvSelect.setAdapter(mSelectDestAdapter);

        //删除目的地的列表
        mDeleteDestAdapter = new DeleteDestAdapter();
        mDeleteDestAdapter.setDeleteDestList(mDeleteDestList);
        mDeleteDestAdapter.setOnClickResetListener(this);
        mRvDelete.setHasFixedSize(true);
        mRvDelete.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRvDelete.setItemAnimator(new DefaultItemAnimator());
        mRvDelete.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvDelete.setAdapter(mDeleteDestAdapter);
    }

    //取消按钮
    @OnClick(R.id.iv_cancel)
    public void onClick() {
        // Despite the cancel label, the result carries the edited selected list, so the caller
        // receives the deletions.
        Intent mIntent = new Intent();
        mIntent.putParcelableArrayListExtra("edit_dest", mSelectDestList);
        setResult(RESULT_CODE_EDIT_DEST, mIntent);
        finish();
    }

    //删除目的地
    @Override
    public void onDelete(View v, int pos) {
        // Reading get(pos) before remove(pos) matters: with selected [A, B, C] and pos 1, B is
        // appended to the removed list and selected becomes [A, C].
        mDeleteDestList.add(mSelectDestList.get(pos));
        mDeleteDestAdapter.notifyDataSetChanged();
        mSelectDestList.remove(pos);
        mSelectDestAdapter.notifyDataSetChanged();
    }

    //还原目的地
    @Override
    public void onReset(View v, int pos) {
        // Mirror of onDelete: the item is appended to the end of the selected list, not put back
        // where it was.
        mSelectDestList.add(mDeleteDestList.get(pos));
        mSelectDestAdapter.notifyDataSetChanged();
        mDeleteDestList.remove(pos);
        mDeleteDestAdapter.notifyDataSetChanged();
    }
}
