/*
 * Lets the user rate a route and publish an evaluation made of a star rating, up to three tags
 * from the app's evaluation tag list, and free text. onCreate binds the views, then reads the
 * route id, shop user id and path from the Intent before the view setup shows the path and builds
 * one tappable chip per tag. Chip taps update userStrList and the mTvSign summary. The submit menu
 * validates the input, joins the chosen tags' ids and sends them with the rating through
 * HttpDataEngine, and mCallBack closes the screen on success. onDestroy detaches the callback and
 * closes the dialog.
 */
package com.pelveza.taotu.activity.message;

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
     * Tags from the application, used both to build the chips and to turn chosen names back into
     * ids on submit.
     */
    List<DefinedTag> evaluateList;
    int distanceId;
    int shopUserId;
    String path;
    /**
     * Whole-star rating. It stays 0 if the star bar is never touched.
     */
    int starLevel;
    BaseProgressDialog mDialog;
    /**
     * Receives publish results. onDestroy removes it from HttpDataEngine.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // Only the publish code is handled. One success clears the code from the callback,
            // closes the dialog, confirms with a toast and finishes the activity.
            if (code == TransactionUsrContext.EVALUATE_PUBLISH) {
                mCallBack.removeRequestCode(TransactionUsrContext.EVALUATE_PUBLISH);
                mDialog.dismiss();
                UIUtil.showToast(EvaluatePublishActivity.this, "评价成功");
                finish();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // On failure the server message is shown and the dialog closed. The screen stays open,
            // so the user can submit again.
            UIUtil.showToast(EvaluatePublishActivity.this, result.getMessage());
            mDialog.dismiss();
        }
    };

    /**
     * Names of the selected tags, in the order they were picked. clickSign caps it at three, and
     * submit maps each name back to an id.
     */
    List<String> userStrList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_publish);
        // Binding must come first because initToolBar and intiView write to the bound views.
        // getIntentData runs before intiView because intiView shows the path it reads.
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

    public void getIntentData() {
        Intent intent = getIntent();
        // Extras are read only when both distanceId and path are present; otherwise the fields
        // keep their defaults of 0 and null. shopUserId is not required and falls back to -1 when
        // missing.
        if (intent != null && intent.hasExtra("distanceId") && intent.hasExtra("path")) {
            distanceId = intent.getIntExtra("distanceId", -1);
            shopUserId = intent.getIntExtra("shopUserId", -1);
            path = intent.getStringExtra("path");
        }
    }

    private void intiView() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        mTvDest.setText(path);
        mStarBar.setIntegerMark(true);
        mStarBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The mark is truncated to an int, e.g. 3.5 becomes 3.
                starLevel = (int) mark;
            }
        });
        initRequestTag();
    }

    @OnClick({R.id.tv_menu, R.id.et_idea})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_menu: //提交
                // Empty text stops submission with a toast, and break leaves the switch without
                // sending anything.
                if (StringUtil.isEmpty(mEtIdea)) {
                    UIUtil.showToast(this, "请输入您的评价内容");
                    break;
                }
                // At least one tag must be chosen. The ids are joined with commas and no trailing
                // comma, so if the chosen names map to ids 4 and 7, the request carries "4,7".
                if (userStrList != null && userStrList.size() != 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < userStrList.size(); i++) {
                        // The id comes from Utils.getTagId, given the tag name and evaluateList.
                        int tagId = Utils.getTagId(userStrList.get(i), evaluateList);
                        if (i == userStrList.size() - 1) {
                            sb.append(tagId + "");
                        } else {
                            sb.append(tagId + ",");
                        }
                    }
                    String result = sb.toString();
                    String msg = mEtIdea.getText().toString().trim();
                    // The dialog is shown and the request code registered before the request is
                    // sent; onHttpSuccess removes the code again.
                    mDialog.show();
                    mCallBack.addRequestCode(TransactionUsrContext.EVALUATE_PUBLISH);
                    HttpDataEngine.getInstance().evaluatePublish(TransactionUsrContext.EVALUATE_PUBLISH, mCallBack, distanceId, shopUserId, msg, result, starLevel);
                } else {
                    UIUtil.showToast(this, "请选择评价标签");
                    break;
                }
                break;
            case R.id.et_idea:
                // Tapping the idea field makes it focusable and shows its cursor.
                mEtIdea.setFocusable(true);
                mEtIdea.setCursorVisible(true);
                break;
        }
    }

    private void initRequestTag() {
        evaluateList = TaoTuApplication.get(this).getEvaluateList();
        List<String> tagStrList = new ArrayList<>();
        // Existing children are cleared first, so a second call does not duplicate the chips.
        mFlContainer.removeAllViews();
        for (int i = 0; i < evaluateList.size(); i++) {
            tagStrList.add(evaluateList.get(i).getArrName());
        }
        for (int i = 0; i < tagStrList.size(); i++) {
            TextView textView = new TextView(EvaluatePublishActivity.this);
            // Each chip gets 12dp left and top margins and 9dp horizontal by 5dp vertical padding.
            // It starts in the unselected colours that clickSign restores when a chip is
            // deselected.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = SizeUtils.dp2px(this, 12);
            lp.topMargin = SizeUtils.dp2px(this, 12);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chip's own text is the key that clickSign uses to track selection.
                    clickSign((TextView) v);
                }
            });
            textView.setText(tagStrList.get(i));
            textView.setEnabled(true);
            textView.setTextSize(15);
            textView.setTextColor(getResources().getColor(R.color.txt_color));
            textView.setBackgroundResource(R.color.window_background);
            textView.setPadding(SizeUtils.dp2px(this, 9), SizeUtils.dp2px(this, 5), SizeUtils.dp2px(this, 9), SizeUtils.dp2px(this, 5));
            mFlContainer.addView(textView, lp);
        }
    }


    private void clickSign(TextView tv) {
        // Selection is keyed by the chip's text. Tapping a selected chip removes it and resets the
        // unselected style. Tapping an unselected chip adds it and highlights it in white, unless
        // three are already chosen; in that case only a toast is shown.
        if (userStrList.contains(tv.getText().toString())) {
            userStrList.remove(tv.getText().toString());
            tv.setBackgroundResource(R.color.window_background);
            tv.setTextColor(getResources().getColor(R.color.txt_color));
        } else {
            if (userStrList.size() >= 3) {
                UIUtil.showToast(EvaluatePublishActivity.this, "任务评价标签不得超过三个");
            } else {
                userStrList.add(tv.getText().toString());
                tv.setTextColor(getResources().getColor(R.color.txt_color_deep));
                tv.setBackgroundColor(Color.WHITE);
            }
        }
        // mTvSign is rebuilt from the whole list after every tap, with each name followed by a
        // space, e.g. "A B " for two picks.
        StringBuffer sb = new StringBuffer();
        for (String tempStr : userStrList) {
            sb.append(tempStr + " ");
        }
        mTvSign.setText(sb.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        // mDialog is null-checked because it is only created in intiView.
        if (mDialog != null) {
            mDialog.closeNow();
        }
    }
}
