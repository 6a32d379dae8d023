/*
 * Shows on a map the places a user has visited, for the user id passed in the starting intent
 * under "shopUserId". onCreate binds the views, sets up the toolbar, takes the map from the map
 * view and then requests the data from HttpDataEngine. The success callback turns the JSON array
 * into TouredPlace objects, stores them in touredPlaceList and posts a message, and the handler
 * then has MapUtils draw them as markers on mBaiduMap. The map view's resume, pause and destroy
 * follow the activity's own lifecycle.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.tour.bean.TouredPlace;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.MapUtils;
import com.pelveza.taotu.util.StatusBarCompat;

import java.util.List;

import org.json.JSONArray;

public class TouredPlaceActivity extends BaseActivity {

    /**
     * This is the message code the handler uses to learn that touredPlaceList is ready to draw.
     */
    private static final int MSG_GET_TOURED_PLACE = 1;
    /**
     * A value of -1 means no user id was given, and then no request is sent.
     */
    int shopUserId = -1;

    @Bind(R.id.tMapView)
    TextureMapView mTMapView;
    BaiduMap mBaiduMap;

    List<TouredPlace> touredPlaceList;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    /**
     * The handler is built with no looper, so it belongs to the thread that constructs the
     * activity. Posting to it means markers are drawn there, whichever thread delivers the HTTP
     * callback.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_TOURED_PLACE:
                    MapUtils.showMarker(touredPlaceList,TouredPlaceActivity.this, mBaiduMap);
                    break;
            }
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toured_place);
        // Binding must come before initToolBar and initView, which use mTvTitle and mTMapView.
        // initView runs before initData so mBaiduMap is set before any markers are drawn.
        ButterKnife.bind(this);
        initToolBar();
        initView();
        initData();
    }

    private void initView() {
        mBaiduMap = mTMapView.getMap();
    }

    private void initToolBar() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        mTvTitle.setText("去过的地方");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        Intent data = getIntent();
        if (data != null) {
            shopUserId = data.getIntExtra("shopUserId", -1);
            if (shopUserId != -1) {
                // The request code is recorded before the call and removed again when its success
                // arrives.
                mCallBack.addRequestCode(TransactionUsrContext.PLAY_DISTANCE);
                HttpDataEngine.getInstance().getPlayDistance(TransactionUsrContext.PLAY_DISTANCE, mCallBack, shopUserId);
            }
        }
    }

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override public void onHttpError(int transId, Integer code, TaskResult result, Object item) {

        }

        @Override public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // Dispatch goes by the request code, not by transID, and other codes are ignored.
            switch (code) {
                case TransactionUsrContext.PLAY_DISTANCE:
                    mCallBack.removeRequestCode(TransactionUsrContext.PLAY_DISTANCE);
                    JSONArray jsonArray = (JSONArray) taskResult.getObj();
                    touredPlaceList = JsonUtils.executeJsonArray(jsonArray, TouredPlace.class);
                    mHandler.obtainMessage(MSG_GET_TOURED_PLACE).sendToTarget();
                    break;
            }
        }

    };

    @Override protected void onDestroy() {
        super.onDestroy();
        // Detaching the callback and dropping any queued message keep a late response from drawing
        // on a destroyed map view.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        mHandler.removeMessages(MSG_GET_TOURED_PLACE);
        if (mTMapView != null) {
            mTMapView.onDestroy();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        if (mTMapView != null) {
            mTMapView.onResume();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        if (mTMapView != null) {
            mTMapView.onPause();
        }
    }
}
