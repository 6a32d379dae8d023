/*
 * Shows one bill fetched from the server and lets the signed-in user pay their share of a split
 * (AA) bill. On create and on every restart, initData requests the bill. The shared mCallBack
 * receives replies keyed by request code and parses the details into mBillDetailsInfoBean, then
 * initViewData fills the views and the pay button. Tapping pay requests the account balance, and
 * getPayType either pays from it or offers RewardPayActivity. A successful balance payment reloads
 * the bill.
 */
package com.pelveza.taotu.UI.aa;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.aa.adapter.AARecordAdapter;
import com.pelveza.taotu.UI.aa.bean.BillDetailsInfoBean;
import com.pelveza.taotu.UI.question.activity.RewardPayActivity;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

/**
 * - 功能：账单详情界面
 */

public class BillDetailsActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.iv_consume)
    ImageView mIvConsume;
    @Bind(R.id.iv_shopping)
    ImageView mIvShopping;
    @Bind(R.id.iv_stay)
    ImageView mIvStay;
    @Bind(R.id.iv_traffic)
    ImageView mIvTraffic;
    @Bind(R.id.iv_eat)
    ImageView mIvEat;
    @Bind(R.id.iv_entertainment)
    ImageView mIvEntertainment;
    @Bind(R.id.tv_original_money_type)
    TextView mTvOriginalMoneyType;
    @Bind(R.id.tv_result_money_type)
    TextView mTvResultMoneyType;
    @Bind(R.id.tv_input)
    TextView mTvInput;
    @Bind(R.id.tv_result)
    TextView mTvResult;
    @Bind(R.id.rv_details)
    RecyclerView mRvDetails;
    @Bind(R.id.tv_remark)
    TextView mTvRemark;
    @Bind(R.id.ll_remark)
    LinearLayout mLlRemark;
    @Bind(R.id.ll_aa_record)
    LinearLayout mLlAARecord;
    @Bind(R.id.tv_return_money)
    TextView mTvReturnMoney;
    Context mContext;
    /**
     * Single callback for every request from this screen. Each request adds its code before it is
     * sent, and the matching success branch removes it. Every reply first dismisses the shared
     * progress dialog.
     */
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            if (code == 4370) {
                mCallBack.removeRequestCode(4370);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                mBillDetailsInfoBean = JsonUtils.executeObject(String.valueOf(jsonObject), BillDetailsInfoBean.class);
                initViewData();
            } else if (code == 4378) {
                mCallBack.removeRequestCode(4378);
                JSONObject obj = (JSONObject) taskResult.getObj();
            } else if (code == 4417) {
                mCallBack.removeRequestCode(4417);
                UIUtil.showToast(BillDetailsActivity.this, "支付成功");
                // Reloading after a balance payment fetches the new pay status, so showNextBtn
                // hides the button once the user's share is no longer unpaid.
                initData();
            } else if (code == 4410) {
                mCallBack.removeRequestCode(4410);
                JSONObject obj = (JSONObject) taskResult.getObj();
                // optDouble yields NaN when the reply has no amount. In getPayType, payAmount >
                // NaN is false, so that case takes the balance branch.
                double amount = obj.optDouble("amount");
                getPayType(amount);

            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(BillDetailsActivity.this, result.getMessage());
            }
        }
    };
    int billId;
    BillDetailsInfoBean mBillDetailsInfoBean;
    AARecordAdapter mAARecordAdapter;
    BaseProgressDialog mDialog;
    boolean isAABill;
    boolean isMyBill;
    /**
     * -1 means no unpaid share of the current user was found; getPayType only sends a balance
     * payment when this holds a real id.
     */
    int shopUserContactBillId = -1;
    /**
     * The current user's unpaid share, taken from the split list in showNextBtn and compared with
     * the balance in getPayType.
     */
    double payAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_details);
        ButterKnife.bind(this);
        mContext = this;
        initToolbar();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is removed from the engine singleton when the screen ends. The progress
        // dialog is closed only if initData created one.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
        if (mDialog != null) {
            mDialog.closeNow();
        }
    }

    /**
     * Each call makes a fresh progress dialog. Without a billId extra, the default -1 skips the
     * request, so the screen stays unfilled and the dialog is never shown.
     */
    private void initData() {
        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        billId = getIntent().getIntExtra("billId", -1);
        if (billId != -1) {
            mDialog.show();
            mCallBack.addRequestCode(4370);
            HttpDataEngine.getInstance().getBillDetails(4370, mCallBack, billId);
        }
    }

    private void initToolbar() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initViewData() {
        BillDetailsInfoBean.BillBean bill = mBillDetailsInfoBean.getBill();
        isAABill = bill.getIsAverage() == 1;
        isMyBill = mBillDetailsInfoBean.isIsMyBill();
        mTvTitle.setText(isAABill ? "AA账单" : "记账");
        // Keeps the part before the first space and turns its hyphens into dots, so "Y-M-D hh:mm"
        // shows as "Y.M.D".
        mTvTime.setText(bill.getCreateTime().split(" ")[0].replace("-", "."));
        int type = bill.getType();
        showType(type);
        double amount = bill.getAmount();
        // Rounds half up to two places via BigDecimal.valueOf: 12.345 becomes 12.35, and 7.5 shows
        // as "7.5" because concatenation adds no padding zeros.
        double result = BigDecimal.valueOf(amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        mTvInput.setText(result + "");
        mTvResult.setText(result + "");
        String remark = bill.getRemark();
        if (!TextUtils.isEmpty(remark)) {
            mLlRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(remark);
        }
        if (isAABill) {
            mLlAARecord.setVisibility(View.VISIBLE);
            showAABillDetails();
        }
        showNextBtn();
    }

    /**
     * Only for split bills. It scans the split list for entries whose shop user id matches the
     * signed-in user. An unpaid entry (payStatus 0) turns the button into a white "支付" button and
     * stores its id and amount; a paid one hides it. The last matching entry wins, and with no
     * match the button keeps its layout state.
     */
    private void showNextBtn() {
        if (isAABill) {
            List<BillDetailsInfoBean.AvergeBean> avergeList = mBillDetailsInfoBean.getAverge();
            int myShopUserId = TaoTuApplication.getInstance(BillDetailsActivity.this).getShopUser().getShopUserExt().getShopUserId();
            for (BillDetailsInfoBean.AvergeBean avergeBean : avergeList) {
                if (avergeBean.getShopUserId() == myShopUserId) {
                    int payStatus = avergeBean.getPayStatus();
                    if (payStatus == 0) {
                        mTvReturnMoney.setVisibility(View.VISIBLE);
                        mTvReturnMoney.setText("支付");
                        shopUserContactBillId = avergeBean.getShopUserContactBillId();
                        payAmount = avergeBean.getAmount();
                        mTvReturnMoney.setTextColor(getResources().getColor(R.color.white));
                        mTvReturnMoney.setBackgroundResource(R.drawable.selector_rect_deep_bg);
                    }else {
                        mTvReturnMoney.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @OnClick(R.id.tv_return_money)
    public void onClick() {
        // All four checks must pass: Utils.filter(), a split bill, a bill that is not the user's
        // own, and the button showing "支付", which only showNextBtn sets.
        if (Utils.filter()&&isAABill&&!isMyBill&&mTvReturnMoney.getText().equals("支付")) {
            mDialog.show();
            mCallBack.addRequestCode(4410);
            HttpDataEngine.getInstance().getAccountInfo(4410, mCallBack);
        }
    }

    /**
     * Compares the share with the balance. With payAmount 50 and balance 30, the user is asked to
     * confirm third-party payment. With balance 50 or 80, the share is paid from the balance
     * through request 4417.
     */
    private void getPayType(double amount) {

        if (payAmount > amount) {
            final MaterialDialog dialog = new MaterialDialog(mContext);
            dialog.btnNum(2)
                    .content("您当前余额不足，是否确定使用第三方支付？")
                    .btnText("取消", "确定")
                    .show();
            // The first listener, for "取消", only closes the dialog. The second, for "确定", opens
            // RewardPayActivity with the contact-bill id as payId, the share as amount, and type
            // AA_PAY.
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    //跳转到支付页面
                    Intent intent = new Intent(BillDetailsActivity.this, RewardPayActivity.class);
                    intent.putExtra("payId", shopUserContactBillId);
                    intent.putExtra("amount", payAmount);
                    intent.putExtra("type", "AA_PAY");
                    startActivity(intent);
                }
            });
        } else {
            //使用余额支付
            if (shopUserContactBillId != -1) {
                mDialog.show();
                mCallBack.addRequestCode(4417);
                HttpDataEngine.getInstance().aaPay(4417, mCallBack, shopUserContactBillId);
            }
        }
    }

    /**
     * Reloads whenever the screen returns to the front, such as after RewardPayActivity, so the
     * shown pay status is fetched again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    /**
     * Builds a new adapter on each load, tells it whether the bill is the user's own, and hands it
     * the split list. The anonymous ItemDecoration overrides nothing, so it adds no offsets.
     */
    private void showAABillDetails() {
        List<BillDetailsInfoBean.AvergeBean> avergeList = mBillDetailsInfoBean.getAverge();
        mAARecordAdapter = new AARecordAdapter();
        mAARecordAdapter.setMyBill(mBillDetailsInfoBean.isIsMyBill());
        mAARecordAdapter.setAvergeBeanList(avergeList);
        mRvDetails.setHasFixedSize(true);
        mRvDetails.setLayoutManager(new LinearLayoutManager(this));
        mRvDetails.setItemAnimator(new DefaultItemAnimator());
        mRvDetails.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvDetails.setAdapter(mAARecordAdapter);
    }

    /**
     * Highlights one category icon for types 1 to 6 by switching it to its active drawable; any
     * other type leaves every icon as the layout set it.
     */
    private void showType(int type) {
        switch (type) {
            case 1:
                mIvConsume.setImageResource(R.drawable.pic_consume_active);
                break;
            case 2:
                mIvShopping.setImageResource(R.drawable.pic_shopping_active);
                break;
            case 3:
                mIvStay.setImageResource(R.drawable.pic_stay_active);
                break;
            case 4:
                mIvTraffic.setImageResource(R.drawable.pic_traffic_active);
                break;
            case 5:
                mIvEat.setImageResource(R.drawable.pic_eat_active);
                break;
            case 6:
                mIvEntertainment.setImageResource(R.drawable.pic_entertainment_active);
                break;
            default:

                break;
        }
    }

}
