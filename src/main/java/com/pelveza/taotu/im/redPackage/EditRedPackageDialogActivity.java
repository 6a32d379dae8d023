/*
 * Dialog for entering a money amount and a remark on a comment, either as a tip or, when launched
 * with status 1, as a reward distributed from a remaining balance. On creation it reads the
 * extras, sets the titles for the chosen mode and asks the server for the recipient's IM uid
 * (request 4122). Confirming validates the amount, requires that uid and sends a wallet request
 * (4412 for a tip, 4418 for a distribution). The shared callback then either sends the red-package
 * message and closes, or on result -2 hands the same data to RewardPayActivity.
 */
package com.pelveza.taotu.im.redPackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.question.activity.RewardPayActivity;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;

import java.math.BigDecimal;

public class EditRedPackageDialogActivity extends Activity {
    @Bind(R.id.et_money_value)
    EditText mEtMoneyValue;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_next)
    TextView mTvNext;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    Context mContext;
    int commentId;
    int status;//分配还是打赏
    int userId;
    String imUid;//IM用户ID
    double amount;//打赏的金额
    String remark;//备注
    double remainAmount;//剩余金额
    /**
     * True only in distribute mode; it selects the titles, the remaining-amount check, the request
     * code and the message flag.
     */
    boolean isAcceptBest = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_red_package);
        ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContext = getApplicationContext();
        // Without a commentId extra no field is read, so status stays 0 and the dialog opens in
        // tip mode.
        if (getIntent() != null && getIntent().hasExtra("commentId")) {
            commentId = getIntent().getIntExtra("commentId", -1);
            status = getIntent().getIntExtra("status", -1);
            userId = getIntent().getIntExtra("userId", -1);
            if (status == 1) {
                isAcceptBest = true;
                double remainNum = getIntent().getDoubleExtra("remain_amount", 0);
                // Rounds the remaining balance to two decimals, half up: 7.125 becomes 7.13.
                remainAmount = new BigDecimal(remainNum).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
        initView();
        initData();
    }

    private void initData() {
        if (userId != -1) {
            // The code is registered before the request and removed when its success arrives in
            // mCallBack.
            mCallBack.addRequestCode(4122);
            HttpDataEngine.getInstance().getBaiChuanUserUid(4122, mCallBack, userId);
        }
    }

    private void initView() {
        if (isAcceptBest) {
            mTvTitle.setText("分配奖励金额");
            mTvNext.setText("塞入");
            mTvTip.setText("剩余" + remainAmount);
        } else {
            mTvTitle.setText("打赏金额");
            mTvNext.setText("感谢");
        }
    }

    @OnClick({R.id.iv_ok, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                finish();
                overridePendingTransition(R.anim.topin, R.anim.topout);
                break;
            case R.id.iv_ok:
                if (Utils.filter()) {
                    String moneyValueStr = mEtMoneyValue.getText().toString();
                    remark = mEtRemark.getText().toString().trim();
                    if (TextUtils.isEmpty(moneyValueStr)) {
                        UIUtil.showToast(mContext, "请输入正确的金额数额");
                    } else {
                        try {
                            amount = Double.valueOf(moneyValueStr);
                            // Only distribute mode caps the amount: with 5.0 remaining, an input
                            // of 6 shows a toast and sends nothing.
                            if (isAcceptBest && amount > remainAmount) {
                                UIUtil.showToast(mContext, "输入金额不能大于剩余金额");
                            } else if (TextUtils.isEmpty(imUid)) {
                                UIUtil.showToast(mContext, "正在获取用户信息，请稍后重试");
                                initData();
                            } else {
                                if (isAcceptBest) {
                                    mCallBack.addRequestCode(4418);
                                    HttpDataEngine.getInstance().distributionRewardByWallet(4418, mCallBack, commentId, amount);
                                } else {
                                    mCallBack.addRequestCode(4412);
                                    HttpDataEngine.getInstance().rewardPayByWallet(4412, mCallBack, commentId, amount);
                                }
                            }
                        } catch (NumberFormatException e) {
                            // Reached when the text is not a number Double.valueOf accepts, such
                            // as a lone dot.
                            UIUtil.showToast(mContext, "请输入正确的金额数额");
                        }
                    }
                }
                break;
        }
    }

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if (code == 4412 || code == 4418) {
                mCallBack.removeRequestCode(code);
                Object resultObj = taskResult.getObj();
                // An Integer result is a status code: -2 opens the pay page with the same amount,
                // remark and uid, and any other integer leaves the dialog open with nothing sent.
                if (resultObj instanceof Integer) {
                    int status = (int) resultObj;
                    // -2: wallet payment not possible, go to the pay page
                    if (status == -2) {
                        Intent intent = new Intent(mContext, RewardPayActivity.class);
                        // imUid was obtained before the payment request was sent.
                        intent.putExtra("imUid", imUid);
                        intent.putExtra("amount", amount);
                        intent.putExtra("payId", commentId);
                        intent.putExtra("remark", remark);
                        intent.putExtra("type", isAcceptBest ? "ACCEPT_BEST_PAY" : "DASHANG");
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // Any non-Integer result counts as success, so the red-package message goes to
                    // imUid with flag 0 for a distribution or 1 for a tip.
                    if (isAcceptBest) {
                        Utils.sendRedPackage(imUid, amount, remark, mContext, 0);
                    } else {
                        Utils.sendRedPackage(imUid, amount, remark, mContext, 1);
                    }
                    finish();
                }
            } else if (code == 4122) {
                mCallBack.removeRequestCode(4122);
                // imUid is set only when the result is a String; otherwise it stays empty and
                // confirm keeps retrying.
                if (taskResult.getObj() instanceof String) {
                    imUid = (String) taskResult.getObj();
                }
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // Errors only show the server message, and the dialog stays open for another try.
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(mContext, result.getMessage());
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the callback from the shared engine when the dialog is destroyed.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
