/*
 * Lets the user rate a route with tags, free text and stars. onCreate binds the views, reads the
 * ids and path from the intent, and shows the path. It then fills a flow layout with one tappable
 * label per evaluation tag held by the application. Tapping a label toggles it in userStrList,
 * with at most three, and echoes the chosen names into mTvSign, while the star bar keeps starLevel
 * as a whole number. Submitting checks for text and at least one tag, turns the names back into
 * ids and sends everything through mCallBack, which closes the dialog and, on success, the screen.
 */
package com.pelveza.taotu.UI.message.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotix.common.utils.StringUtil;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.bean.DefinedTag;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.SizeUtils;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;
import com.pelveza.taotu.widget.FlowLayout;
import com.pelveza.taotu.widget.StarBar;

import java.util.ArrayList;
import java.util.List;

public class EvaluatePublishActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
    @Bind(R.id.tv_dest)
    TextView mTvDest;
    @Bind(R.id.tv_sign)
    TextView mTvSign;
    @Bind(R.id.fl_container)
    FlowLayout mFlContainer;
    @Bind(R.id.et_idea)
    EditText mEtIdea;
    @Bind(R.id.starBar)
    StarBar mStarBar;
    /**
     * Tag definitions from the application; initRequestTag fills it, and submission looks each
     * chosen name up in it to get the id to send.
     */
    List<DefinedTag> evaluateList;
    /**
     * If the intent lacks distanceId or path, these stay at their defaults (0, null, 0), because
     * getIntentData returns before reading any extra; shopUserId becomes -1 only when the other
     * two are present and it is not.
     */
    int distanceId;
    String path;
    int shopUserId;
    /**
     * Stays 0 until the star bar reports a change, so submitting without touching the stars sends
     * 0.
     */
    int starLevel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_publish);
        // Binding must follow setContentView, and the steps after it use the bound fields, so this
        // order cannot change.
        ButterKnife.bind(this);
        initToolBar();
        getIntentData();
        intiView();
    }


    private void initToolBar() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setActionBarIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("线路评价");
        mTvMenu.setText("提交");
    }

    public void getIntentData(){
        Intent intent = getIntent();
        if(intent == null || !intent.hasExtra("distanceId") || !intent.hasExtra("path")) return;
        distanceId = intent.getIntExtra("distanceId" ,-1);
        shopUserId = intent.getIntExtra("shopUserId" ,-1);
        path = intent.getStringExtra("path");
    }

    private void intiView(){
        // The dialog is created here because both the submit branch and the callback show or
        // dismiss it.
        mDialog = new BaseProgressDialog(this ,"加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mTvDest.setText(path);
        mStarBar.setIntegerMark(true);
        mStarBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // Integer marks are on, and the cast drops any fraction, so a reported 3.0 is
                // stored as 3.
                starLevel = (int)mark;
            }
        });
        initRequestTag();
    }


    @OnClick({R.id.et_idea ,R.id.tv_menu})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.et_idea:
                mEtIdea.setFocusable(true);
                mEtIdea.setCursorVisible(true);
                break;
            case R.id.tv_menu:
                // Submission stops with a toast when the text is empty or no tag is chosen;
                // nothing is sent in either case.
                if(StringUtil.isEmpty(mEtIdea)){
                    UIUtil.showToast(this ,"请输入您的评价内容");
                    return;
                }
                if(userStrList == null || userStrList.size() == 0){
                    UIUtil.showToast(this ,"请选择评价标签");
                    return;
                }
                // Joins the tag ids with commas and no trailing comma, e.g. two chosen tags with
                // ids 4 and 7 give "4,7".
                StringBuffer sb = new StringBuffer();
                for(int i = 0 ; i < userStrList.size() ; i++){
                    int tagId = Utils.getTagId(userStrList.get(i),evaluateList);
                    if(i == userStrList.size() -1){
                        sb.append(tagId+"");
                    }else{
                        sb.append(tagId + ",");
                    }
                }
                String tagIds = sb.toString();
                String content = mEtIdea.getText().toString().trim();
                mDialog.show();
                // The request code is registered before the call, and the success branch removes
                // it once the reply arrives.
                mCallBack.addRequestCode(TransactionUsrContext.EVALUATE_PUBLISH);
                HttpDataEngine.getInstance().evaluatePublish(TransactionUsrContext.EVALUATE_PUBLISH ,mCallBack ,distanceId ,shopUserId ,content ,tagIds ,starLevel);
                break;
        }
    }

    /**
     * Success acts only on the publish code, while any error shows the server message and hides
     * the dialog, so a failed submit leaves the screen open for another try.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if(code == TransactionUsrContext.EVALUATE_PUBLISH){
                mCallBack.removeRequestCode(TransactionUsrContext.EVALUATE_PUBLISH);
                mDialog.dismiss();
                UIUtil.showToast(EvaluatePublishActivity.this,"评价成功");
                finish();
            }
        }
        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            UIUtil.showToast(EvaluatePublishActivity.this ,result.getMessage());
            mDialog.dismiss();
        }
    };

    // 用户点击的标签
    List<String> userStrList = new ArrayList<>();
    /**
     * Clears the container first so a repeat call does not duplicate labels, then adds one
     * unselected label per tag in evaluateList order, each with a 12dp left and top margin.
     */
    private void initRequestTag(){
        evaluateList = TaoTuApplication.get(this).getEvaluateList();
        List<String> tagStrList = new ArrayList<>();
        mFlContainer.removeAllViews();
        for(int i = 0 ; i< evaluateList.size() ; i++){
            tagStrList.add(evaluateList.get(i).getArrName());
        }
        for(int i = 0 ; i< tagStrList.size() ; i++){
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT ,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = SizeUtils.dp2px(this ,12);
            params.topMargin = SizeUtils.dp2px(this ,12);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickSign((TextView)v);
                }
            });
            tv.setText(tagStrList.get(i));
            tv.setEnabled(true);
            tv.setTextSize(15);
            tv.setTextColor(getResources().getColor(R.color.txt_color));
            tv.setBackgroundResource(R.color.window_background);
            tv.setPadding(SizeUtils.dp2px(this ,9), SizeUtils.dp2px(this ,5),SizeUtils.dp2px(this ,9),SizeUtils.dp2px(this ,5));
            mFlContainer.addView(tv ,params);
        }
    }
    /**
     * Toggles the tapped label by its text: a chosen label is removed and restyled as unselected,
     * otherwise it is added and highlighted. After either change, mTvSign is rebuilt as the names
     * joined by spaces, e.g. "A B ".
     */
    private void clickSign(TextView tv){
        // Membership is by label text, so two tags with the same name share one selection.
        if(userStrList.contains(tv.getText().toString())){
            userStrList.remove(tv.getText().toString());
            tv.setBackgroundResource(R.color.window_background);
            tv.setTextColor(getResources().getColor(R.color.txt_color));
        }else{
            // A size above 2 means three labels are already chosen, so a fourth is refused with a
            // toast and its style is left unchanged.
            if(userStrList.size() > 2){
                UIUtil.showToast(this ,"任务评价标签不得超过三个");
                return;
            }
            userStrList.add(tv.getText().toString());
            tv.setTextColor(getResources().getColor(R.color.txt_color_deep));
            tv.setBackgroundColor(Color.WHITE);
        }
        StringBuffer sb = new StringBuffer();
        for(String tag : userStrList){
            sb.append(tag+" ");
        }
        mTvSign.setText(sb.toString());
    }

    BaseProgressDialog mDialog;
    /**
     * Detaches mCallBack from the engine and closes the dialog if intiView created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        if(mDialog != null){
            mDialog.closeNow();
        }
    }
}
