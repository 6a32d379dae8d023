/*
 * Shows a vertical list in a RecyclerView built from the strings "0" to "9". onCreate sets the
 * layout and the toolbar title, then fills the list, and only then builds the adapter from it.
 * iniData must therefore run before initView, or the adapter would get a null list.
 */
package com.pelveza.taotu.activity.tour;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.activity.tour.adapter.PhotoWallAdapter;
import com.pelveza.taotu.util.ToolBarUtil;

import java.util.ArrayList;
import java.util.List;

/***************************************************************
 * 相册墙
 ***************************************************************/
public class PhotoWallActivity extends BaseActivity {
    private RecyclerView rv_photo_wall;
    private PhotoWallAdapter mAdapter;
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_wall);
        initToolBar();
        iniData();
        initView();
    }
    private void iniData(){
        list=new ArrayList<>();
        // Ten entries, i = 0..9, each stored as its decimal string, so the list reads "0", "1", …
        // "9".
        for (int i=0;i<10;i++){
            list.add(i+"");
        }
    }
    private void initView() {
        rv_photo_wall= (RecyclerView) findViewById(R.id.photo_wall);
        mAdapter=new PhotoWallAdapter(list);
        rv_photo_wall.setAdapter(mAdapter);
        rv_photo_wall.setLayoutManager(new LinearLayoutManager(this));
        rv_photo_wall.setItemAnimator(new DefaultItemAnimator());
        // Both ItemDecoration methods keep their default bodies, so this decoration adds no
        // offsets and draws nothing.
        rv_photo_wall.addItemDecoration(new RecyclerView.ItemDecoration() {

        });
    }


    private void initToolBar() {
        // The built-in action bar title is turned off, so only the title passed to ToolBarUtil
        // from the photo_wall string is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ToolBarUtil.addToolbarTitle(getToolBar(), R.string.photo_wall);
    }
}
