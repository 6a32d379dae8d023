/*
 * Shows a vertical list of ten strings, "0" through "9", through PhotoWallAdapter, under a toolbar
 * titled with the photo_wall string. onCreate calls iniData before initView because the list must
 * exist when it is passed to the adapter's constructor.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.adapter.PhotoWallAdapter;
import com.pelveza.taotu.util.ToolBarUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoWallActivity extends BaseActivity{
    private PhotoWallAdapter mAdapter;
    private List<String> list;
    private RecyclerView rv_photo_wall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_wall);
        initToolBar();
        iniData();
        initView();
    }

    private void iniData(){
        list = new ArrayList<String>();
        // Fills the list with the strings "0" through "9", one per row.
        for(int i =0;i<10;i++){
            list.add(i+"");
        }
    }
    private void initView(){
        rv_photo_wall = (RecyclerView)findViewById(R.id.photo_wall);
        mAdapter = new PhotoWallAdapter(list);
        rv_photo_wall.setAdapter(mAdapter);
        // The adapter is set before the layout manager; rows are laid out once both are present.
        rv_photo_wall.setLayoutManager(new LinearLayoutManager(this));
        rv_photo_wall.setItemAnimator(new DefaultItemAnimator());

        // An empty decoration overrides nothing and changes no item spacing.
        rv_photo_wall.addItemDecoration(new RecyclerView.ItemDecoration() {
        });

    }


    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ToolBarUtil.addToolbarTitle(getToolBar(), R.string.photo_wall);
    }
}
