/*
 * Shows on a Baidu map the places recorded for one shop user. onCreate binds the views, styles the
 * toolbar, then creates the progress dialog and map before getIntentData, which uses both. When
 * the intent carries a usable shopUserId, it shows the dialog and requests data under the code
 * PLAY_DISTANCE. On success the callback parses the JSON array into touredPlaceList and posts
 * MSG_GET_TOURED_PLACE, and the handler then draws the markers. The lifecycle overrides pass
 * resume, pause and destroy on to the map view, and onDestroy also unregisters the callback.
 */
package com.pelveza.taotu.activity.tour;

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
import com.pelveza.taotu.activity.tour.bean.TouredPlace;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.MapUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.List;

import org.json.JSONArray;

/***************************************************************
 * 玩过的距离
 ***************************************************************/
public class PlayedDistanceActivity extends BaseActivity {

    /**
     * The only message id the handler reacts to; any other what value falls through the switch.
     */
    private static final int MSG_GET_TOURED_PLACE = 1;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tMapView)
    TextureMapView mTMapView;
    /**
     * Stays 0 unless the intent supplies it; -1 is the "absent" value used by getIntentData.
     */
    int shopUserId;
    BaseProgressDialog mDialog;
    BaiduMap mBaiduMap;
    List<TouredPlace> touredPlaceList;
    /**
     * The handler is created during field setup with no Looper argument, so it uses the looper of
     * the thread that builds the activity. Marker drawing then runs there, not in the network
     * callback.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_GET_TOURED_PLACE:
                    MapUtils.showMarker(touredPlaceList, PlayedDistanceActivity.this, mBaiduMap);
                    break;
            }
        }
    };
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // Only the PLAY_DISTANCE response is handled; responses carrying any other code are
            // ignored.
            if (code == TransactionUsrContext.PLAY_DISTANCE) {
                // The code is unregistered before parsing, so this branch handles at most one
                // response for each request that was added.
                mCallBack.removeRequestCode(TransactionUsrContext.PLAY_DISTANCE);
                mDialog.dismiss();
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                touredPlaceList = JsonUtils.executeJsonArray(jsonArray, TouredPlace.class);
                // touredPlaceList is assigned before the message is sent, so the handler reads the
                // parsed list when it runs.
                mHandler.obtainMessage(MSG_GET_TOURED_PLACE).sendToTarget();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // Any error only closes the dialog; no markers are drawn and no request is retried.
            mDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_played_distance);
        ButterKnife.bind(this);
        initToolBar();
        // initView must precede getIntentData, because getIntentData calls mDialog.show(), and
        // mDialog is created in initView.
        initView();
        getIntentData();
    }

    private void initToolBar() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        mTvTitle.setText("去过的地方");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        mBaiduMap = mTMapView.getMap();
    }

    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("shopUserId")) {
            shopUserId = intent.getIntExtra("shopUserId", -1);
            // A missing or non-int extra gives the default -1, so no request is sent and the map
            // stays empty.
            if (shopUserId != -1) {
                mDialog.show();
                // The code is registered before the request is sent, so the callback knows the
                // code when the response arrives.
                mCallBack.addRequestCode(TransactionUsrContext.PLAY_DISTANCE);
                HttpDataEngine.getInstance().getPlayDistance(TransactionUsrContext.PLAY_DISTANCE, mCallBack, shopUserId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is removed so that a late response does not dismiss the dialog or post
        // markers into a destroyed activity.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mTMapView != null) {
            mTMapView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTMapView != null) {
            mTMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTMapView != null) {
            mTMapView.onPause();
        }
    }
}
