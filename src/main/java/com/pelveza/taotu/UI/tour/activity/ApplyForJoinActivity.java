/*
 * Lets the user pick one or more roles by tapping seven icons, type a message, and send an
 * application for the trip identified by distanceId. onCreate binds the views, reads the status
 * and distanceId extras, sets up the toolbar and builds the label list that changeImage recolours.
 * Each icon tap toggles a role name in userFunc. Pressing apply turns those names into tag ids,
 * registers request code 1 on mCallBack and calls HttpDataEngine.applyDistance. The callback
 * closes the progress dialog and on success opens MainActivity, and onDestroy detaches the
 * callback from the engine.
 */
package com.pelveza.taotu.UI.tour.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.ToolBarUtil;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class ApplyForJoinActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.iv_take_photo)
    ImageView mIvTakePhoto;
    @Bind(R.id.iv_old_driver)
    ImageView mIvOldDriver;
    @Bind(R.id.iv_translate)
    ImageView mIvTranslate;
    @Bind(R.id.iv_leader)
    ImageView mIvLeader;
    @Bind(R.id.iv_baike)
    ImageView mIvBaike;
    @Bind(R.id.iv_houqin)
    ImageView mIvHouqin;
    @Bind(R.id.iv_viewer)
    ImageView mIvViewer;
    @Bind(R.id.et_content)
    EditText mRetContent;
    @Bind(R.id.tv_apply)
    TextView mTvApply;
    @Bind(R.id.tv_take_photo)
    TextView mTvTakePhoto;
    @Bind(R.id.tv_old_driver)
    TextView mTvOldDriver;
    @Bind(R.id.tv_translate)
    TextView mTvTranslate;
    @Bind(R.id.tv_leader)
    TextView mTvLeader;
    @Bind(R.id.tv_baike)
    TextView mTvBaike;
    @Bind(R.id.tv_houqin)
    TextView mTvHouqin;
    @Bind(R.id.tv_viewer)
    TextView mTvViewer;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.iv_details)
    ImageView mIvDetails;
    @Bind(R.id.rl_local)
    RelativeLayout mRlLocal;
    /**
     * Shown when the apply request is sent and dismissed by either branch of mCallBack.
     */
    BaseProgressDialog mDialog;
    /**
     * Holds the seven labels in the same order as imagesId, so tvs.get(i) is the label under icon
     * i.
     */
    List<TextView> tvs;
    /**
     * allFuncs, imagesId, normalImage, activeImage and tvs are all indexed in parallel, so they
     * must keep the same length and order; the names here are what Utils.getTagId looks up in the
     * cached tag list.
     */
    private String[] allFuncs = new String[]{"拍摄","老司机","翻译","行程指挥","百科全书","后勤保障","吃瓜群众"};
    /**
     * Selected role names in the order tapped; changeImage removes a name that is already present,
     * so no name appears twice.
     */
    private List<String> userFunc;
    private int[] imagesId = new int[]{R.id.iv_take_photo,R.id.iv_old_driver,R.id.iv_translate,R.id.iv_leader,R.id.iv_baike,R.id.iv_houqin,R.id.iv_viewer};
    private int[] normalImage = new int[]{R.drawable.undertake_take_photo_normal,R.drawable.undertake_old_driver_normal,R.drawable.undertake_translate_normal,R.drawable.undertake_leader_normal,
            R.drawable.undertake_baike_normal,R.drawable.undertake_tuhao_normal,R.drawable.undertake_jiangyou_normal};
    private int[] activeImage = new int[]{R.drawable.undertake_take_photo_active,R.drawable.undertake_old_driver_active,R.drawable.undertake_translate_active,R.drawable.undertake_leader_active,
            R.drawable.undertake_baike_active,R.drawable.undertake_tuhao_active,R.drawable.undertake_jiangyou_active};
    LocationClient mLocationClient;
    /**
     * Stays 0 when the intent has no status or an unrecognised one, and becomes -1 when status is
     * "doing" or "apply" but no distanceId extra was given.
     */
    private int distanceId;
    private boolean isMidway = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_join);
        // Must follow setContentView and precede initView, which reads the bound labels; it also
        // installs the @OnClick forwarding.
        ButterKnife.bind(this);
        getIntentData();
        initToolBar();
        initView();

    }

    /**
     * "doing" and "apply" both read distanceId and differ only in isMidway; any other status
     * leaves both fields at their defaults.
     */
    private void getIntentData() {
        Intent data = getIntent();
        if(data != null){
            String status = data.getStringExtra("status");
            if(status != null){
                if ("doing".equals(status)) {
                    isMidway = true;
                    distanceId = data.getIntExtra("distanceId",-1);

                }else if("apply".equals(status)){
                    isMidway = false;
                    distanceId = data.getIntExtra("distanceId",-1);
                }
            }
        }
    }


    private void initView() {
        mDialog = new BaseProgressDialog(this,"加载中...");
        userFunc = new ArrayList<>();
        tvs = new ArrayList<>();
        tvs.add(mTvTakePhoto);
        tvs.add(mTvOldDriver);
        tvs.add(mTvTranslate);
        tvs.add(mTvLeader);
        tvs.add(mTvBaike);
        tvs.add(mTvHouqin);
        tvs.add(mTvViewer);
        if (isMidway) {
            mRlLocal.setVisibility(View.GONE);
        }
        else{
            mRlLocal.setVisibility(View.GONE);
        }
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ToolBarUtil.addToolbarTitle(getToolBar(), R.string.apply_join);
        StatusBarCompat.compat(this,getResources().getColor(R.color.statusColor));
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only the seven icons and tv_apply reach a case; et_content is listed but matches none, so
     * nothing happens for it.
     */
    @OnClick({R.id.iv_take_photo, R.id.iv_old_driver, R.id.iv_translate, R.id.iv_leader, R.id.iv_baike, R.id.iv_houqin, R.id.iv_viewer,R.id.et_content,R.id.tv_apply})
    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.iv_take_photo:
            case R.id.iv_old_driver:
            case R.id.iv_translate:
            case R.id.iv_leader:
            case R.id.iv_baike:
            case R.id.iv_houqin:
            case R.id.iv_viewer:
                changeImage(view);
                break;
            case R.id.tv_apply:
                // With no role selected the request is not sent and only a toast is shown.
                if (userFunc==null || userFunc.size()==0) {
                    UIUtil.showToast(this,"请至少选择一个担当");
                    break;
                }
                // The message is trimmed and may be empty; it is sent as is.
                String msg = mRetContent.getText().toString().trim();
                StringBuffer sb = new StringBuffer();
                // Names with no matching cached tag (id -1) are skipped, and ids are joined in tap
                // order; for example, if translate then take-photo were tapped and their tags had
                // ids 3 and 1, responsibility would be "3,1". If none match, an empty string is
                // still sent.
                for (int i = 0; i < userFunc.size(); i++) {
					//从应用缓存中取担当标签列表
                    List<DefinedTag> responsibilityTagList = TaoTuApplication.getInstance(this).getResponsibilityList();
                    int id = Utils.getTagId(userFunc.get(i), responsibilityTagList);
                    if (id==-1) {
                        continue;
                    }
                    if (sb.length()==0) {
                        sb.append(id);
                    }
                    else{
                        sb.append(","+id);
                    }
                }
                String responsibility = sb.toString();
                // Code 1 is registered before the call because both callback branches act only on
                // code 1, and the success branch removes it again.
                mCallBack.addRequestCode(1);
                HttpDataEngine.getInstance().applyDistance(1,mCallBack,distanceId,msg,responsibility);
                mDialog.show();
                break;
        }
    }

    /**
     * Finds the tapped icon's position by comparing its id with imagesId, then flips that role in
     * userFunc along with the matching drawable and label colour; e.g. tapping iv_translate gives
     * index 2, so the third name is added, activeImage[2] shown and tvs.get(2) darkened, and a
     * second tap reverses all three. An id not in imagesId leaves index at -1 and changes nothing.
     */
    private void changeImage(View v) {
        ImageView iv = (ImageView) v;
        int index = -1;
        for (int i = 0; i < imagesId.length; i++) {
            if (imagesId[i]==v.getId()) {
                index = i;
            }
        }
        if (index!=-1) {
            if (userFunc.contains(allFuncs[index])) {
                userFunc.remove(allFuncs[index]);
                iv.setImageResource(normalImage[index]);
                tvs.get(index).setTextColor(getResources().getColor(R.color.txt_color));
            }
            else{
                userFunc.add(allFuncs[index]);
                iv.setImageResource(activeImage[index]);
                tvs.get(index).setTextColor(getResources().getColor(R.color.txt_color_deeper));

            }
        }

    }


    /**
     * Created with the activity and shared by onClick, which passes it to applyDistance, and
     * onDestroy, which removes it.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if (code==1) {
                this.removeRequestCode(1);
                mDialog.dismiss();
                UIUtil.showToast(ApplyForJoinActivity.this,"申请成功");
                Intent intent = new Intent(ApplyForJoinActivity.this,MainActivity.class);
                intent.putExtra("status","apply_success");
                intent.putExtra("distanceId",distanceId);
                // If MainActivity is already in the task, CLEAR_TOP finishes the activities above
                // it, this one included, so back does not return to this form.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // On failure the server message is shown and the form stays open for another try; code
            // 1 stays registered and is registered again on the next press.
            if (code==1) {
                mDialog.dismiss();
                UIUtil.showToast(ApplyForJoinActivity.this,result.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
