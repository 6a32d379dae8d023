/*
 * Hosts the app's main screen: a four-tab FragmentTabHost built from the parallel arrays, plus a
 * center button that checks camera and storage permissions and launches the camera into the image
 * folder. Each onResume asks the server for service messages through mCallBack, and the callback
 * shows or hides the red dot on the messages tab, whose view is captured while the tabs are built.
 * onNewIntent routes status strings from other screens either to the first tab's fragment or to a
 * success screen. A back press ends the process only if it comes within five seconds of the
 * previous one.
 */
package com.pelveza.taotu.UI;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.Manager.PwdManager;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.diatance.DistanceFragment;
import com.pelveza.taotu.UI.message.MessagesFragment;
import com.pelveza.taotu.UI.message.bean.ApplyMessage;
import com.pelveza.taotu.UI.own.OwnFragment;
import com.pelveza.taotu.UI.states.activity.PublishStatesSuccessActivity;
import com.pelveza.taotu.UI.tour.TourTogetherFragment2;
import com.pelveza.taotu.UI.tour.activity.PublishTourSuccessActivity;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.PermissionUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.StringUtils;
import com.pelveza.taotu.util.UIUtil;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built in initTabView during onCreate. onNewIntent switches tabs through it, so it must
     * already be set up when an intent arrives.
     */
    private FragmentTabHost mTabHost;

    /**
     * fragmentArray, mImageViewArray and mTextviewArray are parallel by index and must keep the
     * same length and order. The label text also serves as the tab tag.
     */
    private Class fragmentArray[] = {TourTogetherFragment2.class, DistanceFragment.class, MessagesFragment.class, OwnFragment.class};

    private int mImageViewArray[] = {R.drawable.tab_tour_together,R.drawable.tab_my_states,R.drawable.tab_message,R.drawable.tab_own};

    private String mTextviewArray[] = {"拼游","线路", "消息", "我的"};

    private ImageView iv_center; //中间的按钮

    private int currentIndex = 0;

    /**
     * Static, so the back-press timestamp outlives a single activity instance.
     */
    private static long firstTime = 0;

    /**
     * Passed to PermissionUtils.checkPermision and matched again in onRequestPermissionsResult to
     * recognize the camera and storage request.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_CMERA = 1;

    /**
     * Red dot inside the messages tab indicator. It stays null until getTabItemView(2) runs.
     */
    ImageView mIvDot;

    /**
     * The folder that receives camera output. It is set only when the camera is launched, so
     * onActivityResult ignores results while it is still null.
     */
    File photoPath;
    int photoSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        //已登录进入主页: 此后服务器要求"重新登录"时回到登录页(BasePtlCallBack)
        PwdManager.isActionToMain = true;
        initToolBar();
        // initTabView must run before any server response reaches showDot or hideDot, because
        // those methods use the dot view it creates.
        initTabView();
        initView();
    }

    private void initToolBar() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    private void initTabView() {
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

        // setup has to come before addTab. The tab fragments are placed into
        // android.R.id.tabcontent by the support FragmentManager.
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        int count = fragmentArray.length;

        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            // The null bundle means each tab fragment is created with no arguments.
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
        }
    }

    private void initView() {
        iv_center = (ImageView) findViewById(R.id.iv_center);
        iv_center.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 有待回复的申请(服务消息)时显示消息红点
        mCallBack.addRequestCode(TransactionUsrContext.APPLY_MESSAGE);
        HttpDataEngine.getInstance().getServiceMessage(TransactionUsrContext.APPLY_MESSAGE, mCallBack, 0);
    }

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mCallBack.removeRequestCode(code);
            boolean waiting = false;
            // The dot is needed if any message has type 2 and a target status of 0. For example,
            // messages (type 2, status 1) and (type 2, status 0) give true. An empty array gives
            // false and hides the dot.
            for (ApplyMessage message : JsonUtils.executeJsonArray((JSONArray) taskResult.getObj(), ApplyMessage.class)) {
                waiting |= message.getType() == 2 && message.getTarget().getStatus() == 0;
            }
            final boolean show = waiting;
            // runOnUiThread runs the block at once when already on the UI thread and otherwise
            // posts it there, so the view is only touched from the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (show) {
                        showDot();
                    } else {
                        hideDot();
                    }
                }
            });
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // The error path only clears the request code and leaves the dot as it was.
            mCallBack.removeRequestCode(code);
        }
    };

    /*显示消息红点*/
    public void showDot() {
        // mIvDot is assigned only while tab index 2 is built. These methods rely on initTabView
        // having run.
        mIvDot.setVisibility(View.VISIBLE);
    }

    /*隐藏消息红点*/
    public void hideDot() {
        // INVISIBLE keeps the dot's space in the layout, so the tab contents do not shift when it
        // toggles.
        mIvDot.setVisibility(View.INVISIBLE);
    }
    private View getTabItemView(int index) {
        View view;
        // tabWidget is used only as the inflation parent for indexes 1 and 2.
        TabWidget tabWidget  = (TabWidget) findViewById(android.R.id.tabs);

        if (index == 1) {
            // Tabs 1 and 2 inflate against tabWidget so their layout params apply. The others
            // inflate with no parent.
            view = LayoutInflater.from(this).inflate(R.layout.tab_item_view2, tabWidget, false);
        } else if (index == 2){
            view = LayoutInflater.from(this).inflate(R.layout.tab_item_view3, tabWidget, false);
            mIvDot = (ImageView) view.findViewById(R.id.iv_dot);
        } else {
            view = View.inflate(this, R.layout.tab_item_view, null);
        }

        // Every tab layout must contain iv_tab_icon and tv_tab_txt, and tab_item_view3 must also
        // contain iv_dot.
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_tab_icon);
        imageView.setImageResource(mImageViewArray[index]);
        TextView textView = (TextView) view.findViewById(R.id.tv_tab_txt);
        textView.setText(mTextviewArray[index]);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_center:
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.CAMERA);
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // All three permissions are checked together, and the camera is launched only when
                // this returns true.
                boolean checked = PermissionUtils.checkPermision(this, permissionList, "是否允许访问多媒体?",
                        REQUEST_CODE_ASK_PERMISSIONS_CMERA);
                if (checked) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    photoPath = new File(Constants.IMAGE_PATH);

                    // mkdirs creates the whole folder chain if it is absent. listFiles returns
                    // null when the path is not a readable directory, which is why both counts
                    // guard against null.
                    if (!photoPath.exists()) {
                        photoPath.mkdirs();
                    }
                    File[] files = photoPath.listFiles();
                    // This is the file count before capture. onActivityResult compares against it
                    // to tell whether the camera wrote a new photo.
                    photoSize = files == null ? 0 : files.length;

                    // With EXTRA_OUTPUT the camera writes the full image to this file, named from
                    // the current date plus .jpg, instead of returning a thumbnail in the result
                    // data.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath,
                            StringUtils.getCurrentDate() + ".jpg")));
                    // Request code 1 here is a separate namespace from permission request code 1.
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && photoPath != null) {
            // For example, 4 files before and 5 after shows the toast. A cancelled capture that
            // leaves 4 files shows nothing, and so does a folder that somehow grew to 6.
            File[] afterFiles = photoPath.listFiles();
            int afterSize = afterFiles == null ? 0 : afterFiles.length;
            // Exactly one new file in the folder counts as a saved photo. The result code is not
            // consulted.
            if (afterSize == photoSize + 1) {
                UIUtil.showToast(MainActivity.this, "相片已为您保存在'旅行相册'中");
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A bundle without a status string is ignored, and an unrecognized status matches no
            // branch.
            String status = bundle.getString("status");
            if (status != null) {
                if (status.equals("search")) {
                    String data = bundle.getString("data");
                    // The tab is switched to index 0 first. The fragment is then found by its tag,
                    // the label "拼游".
                    mTabHost.setCurrentTab(0);
                    TourTogetherFragment2 fragment = (TourTogetherFragment2) getSupportFragmentManager().
                            findFragmentByTag(mTextviewArray[0]);
                    fragment.search(data);
                } else if (status.equals("publish_success")) {
                    mTabHost.setCurrentTab(0);
                    TourTogetherFragment2 fragment = (TourTogetherFragment2) getSupportFragmentManager().
                            findFragmentByTag(mTextviewArray[0]);
                    //发布成功后刷新拼游界面
                    fragment.sync();
                    // The -1 default is unused in practice because hasExtra guards the read.
                    if(intent.hasExtra("distanceId")){
                        int distanceId = intent.getIntExtra("distanceId",-1);
                        Intent intent1 = new Intent(this, PublishTourSuccessActivity.class);
                        intent1.putExtra("status", "publish_success");
                        intent1.putExtra("distanceId", distanceId);
                        startActivity(intent1);
                    }
                } else if (status.equals("apply_success")) {
                    // Unlike publish_success, this branch neither switches tabs nor refreshes the
                    // list. It only opens the success screen, and only when distanceId is present.
                    if (intent.hasExtra("distanceId")) {
                        int distanceId = intent.getIntExtra("distanceId", -1);
                        Intent p = new Intent(this, PublishTourSuccessActivity.class);
                        p.putExtra("distanceId", distanceId);
                        p.putExtra("status", "apply_success");
                        startActivity(p);
                    }
                } else if (status.equals("publish_states_success") || status.equals("publish_question_success")) {
                    Intent s = new Intent(this, PublishStatesSuccessActivity.class);
                    // The whole incoming bundle, status included, is forwarded, so the success
                    // screen can tell the states case from the question case.
                    s.putExtras(bundle);
                    startActivity(s);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes mCallBack from the singleton engine, so a response that arrives later is not
        // handled by this destroyed activity.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // 5 * 1000 = 5000 ms. A second back press within 5 seconds of the first exits the
            // process. Otherwise only the toast shows and the timestamp is reset.
            if (secondTime - firstTime > 5 * 1000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            } else {
                // System.exit ends the whole process, not just this activity.
                System.exit(0);
            }
        }
        // HOME returns false without reaching super. Every other key except BACK is passed to
        // super.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * 回调权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_CMERA:
                // Only grantResults[0] is examined. Denial of a later permission shows no toast,
                // and granting does not launch the camera; the button must be tapped again.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "权限拒绝", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            default:
                // Any other request code is handed to the base class unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }
}
