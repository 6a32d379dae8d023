/*
 * Screen for writing a post: onCreate builds the layout, borrows the location client held on
 * TaoTuApplication, registers myListener and starts it, then wires the toolbar and the input
 * views. The listener fills tv_location with the address from the first network fix and stops the
 * client, and onDestroy unregisters and stops it again when the screen closes. Photo,
 * location-detail, share and publish taps only show a toast; the cancel text in the toolbar closes
 * the screen.
 */
package com.pelveza.taotu.activity.states;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.Logger;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.ToolBarUtil;

public class EditStatesActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_edit_content;//说说的文字描述
    private LinearLayout ll_photo_container;
    private TextView tv_location;
    private ImageView iv_location_details;
    private ImageView iv_quan_share;
    private ImageView iv_weixin_share;
    private ImageView iv_qq_share;
    private ImageView iv_weibo_share;
    private TextView nav_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_states);
        // The client is shared through a static on the application, so this screen registers and
        // removes only its own listener instead of creating a client.
        mLocationClient = TaoTuApplication.mLocationClient;
        // myListener is a field initializer, so it already exists when it is registered here.
        mLocationClient.registerLocationListener(myListener);// 注册定位监听函数
        mLocationClient.start();
        initToolBar();
        initView();
    }

    /**
     * Looks up each view and makes this activity the click handler for the photo container, the
     * location arrow and the four share icons, which onClick tells apart by view id.
     */
    private void initView() {
        et_edit_content = (EditText) findViewById(R.id.et_edit_content);
        ll_photo_container = (LinearLayout) findViewById(R.id.ll_photo_container);
        ll_photo_container.setOnClickListener(this);
        tv_location = (TextView) findViewById(R.id.tv_location);
        iv_location_details = (ImageView) findViewById(R.id.iv_location_details);
        iv_location_details.setOnClickListener(this);
        iv_quan_share = (ImageView) findViewById(R.id.iv_quan_share);//朋友圈图标
        iv_quan_share.setOnClickListener(this);
        iv_weixin_share = (ImageView) findViewById(R.id.iv_weixin_share);//微信图标
        iv_weixin_share.setOnClickListener(this);
        iv_qq_share = (ImageView) findViewById(R.id.iv_qq_share);//qq
        iv_qq_share.setOnClickListener(this);
        iv_weibo_share = (ImageView) findViewById(R.id.iv_weibo_share);//微博
        iv_weibo_share.setOnClickListener(this);
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);//不显示标题
        ToolBarUtil.addToolbarTitle(getToolBar(), R.string.publish_states);
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        // Removing the navigation icon leaves nav_content as the toolbar's way back, and its click
        // finishes the activity.
        getToolBar().setNavigationIcon(null);
        nav_content = (TextView) findViewById(R.id.nav_content);
        nav_content.setText("取消");
        nav_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_publish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The publish item only shows a toast, and the event still goes to super so the base class
        // handling is kept.
        switch (item.getItemId()) {
            case R.id.menu_publish:
                Toast.makeText(this, "点击了发布按钮", Toast.LENGTH_SHORT).show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    LocationClient mLocationClient;
    public BDLocationListener myListener = new MyLocationListener();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips cleanup when no client was obtained; stopping here also covers a
        // screen closed before any fix arrived.
        if (mLocationClient != null){
            mLocationClient.unRegisterLocationListener(myListener);
            mLocationClient.stop();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_photo_container://选择图片按钮
                Toast.makeText(this,"点击了添加图片",Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_location_details://点击查看位置详情
                Toast.makeText(this,"定位后面的小箭头",Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_quan_share://朋友圈分享
                Toast.makeText(this,"朋友圈分享",Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_weixin_share://微信分享
                Toast.makeText(this,"微信分享",Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_qq_share://qq分享
                Toast.makeText(this,"qq分享",Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_weibo_share://微博分享
                Toast.makeText(this,"微博分享",Toast.LENGTH_SHORT).show();
                break;

            default:
        }
    }

    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Every callback logs the location type code, but only TypeNetWorkLocation results
            // update the address text.
            Logger.i("tzh", "定位状态码=" + bdLocation.getLocType());
            if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                String addressStr = bdLocation.getAddrStr();
                tv_location.setText(addressStr);
                Logger.i("tzh", addressStr);
            }
            // Stops after the first callback whatever its type, so each opening of the screen asks
            // for a single fix; a non-network result leaves the address text unchanged.
            mLocationClient.stop();
        }
    }
}
