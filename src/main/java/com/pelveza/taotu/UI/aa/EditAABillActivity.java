/*
 * Lets the user enter a bill: pick one of six spending categories, type an amount in a chosen
 * currency or directly as the converted amount, add a remark, then either save the bill to the
 * server or hand it to SelectAAPartnerActivity. onCreate binds the views, reads the intent extras
 * and shapes the screen by record type; a tribe id in the intent starts a request for distanceId.
 * Two TextWatchers keep the input and result fields converted into each other with the rate of the
 * confirmed currency, which the user picks in a popup built when the exchange-rate request
 * succeeds. Every network reply comes back through mCallback, keyed by request code, and a "close"
 * broadcast finishes the activity.
 */
package com.pelveza.taotu.UI.aa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.FadeEnter.FadeEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.widget.popup.base.BasePopup;
import com.fennotix.common.utils.JsonUtils;
import com.fennotix.framework.activity.BaseActivity;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.aa.adapter.ExChangeRateAdapter;
import com.pelveza.taotu.UI.aa.bean.BillDetailsInfoBean;
import com.pelveza.taotu.UI.aa.bean.ExChangeRateBean;
import com.pelveza.taotu.bean.Distance;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.util.Constants;
import com.pelveza.taotu.util.StatusBarCompat;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;
import com.pelveza.taotu.widget.Dialog.BaseProgressDialog;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditAABillActivity extends BaseActivity {
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_menu)
    TextView mTvMenu;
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
    @Bind(R.id.ll_root)
    LinearLayout mLlRoot;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_send_aa)
    TextView mTvSendAa;
    @Bind(R.id.tv_only_record_bill)
    TextView mTvOnlyRecordBill;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_original_money_type)
    TextView mTvOriginalMoneyType;
    @Bind(R.id.et_result)
    EditText mEtResult;
    @Bind(R.id.et_remark)
    EditText mEtRemark;
    /**
     * Created anew on each successful exchange-rate reply; the popup's OK button dismisses it
     * through this field.
     */
    private SimpleCustomPop mSimpleCustomPop;
    /**
     * Null until the exchange-rate reply arrives and replaced on each later reply; selectUnit
     * indexes into it and the popup sets the select flags on its beans.
     */
    List<ExChangeRateBean> mExChangeRateList;
    Context mContext;
    /**
     * Index of the confirmed currency in mExChangeRateList; -1 means none, and then both watchers
     * copy the amount unchanged, as with a rate of 1.
     */
    int selectUnit = -1;
    /**
     * One instance reused for every tap: judgeInfo overwrites its type, amount, isAverage and
     * remark each time before it is sent or put into the intent.
     */
    BillDetailsInfoBean.BillBean mBillBean;
    long tribeId = -1;

    /**
     * Stays 0 until the IM_GET_DISTANCE reply arrives, and is passed on to
     * SelectAAPartnerActivity.
     */
    int distanceId;
    BaseProgressDialog mDialog;
    /**
     * Set from the "type" extra; 1, 2 and 3 shape the title and buttons in initView, and without
     * the extra it stays 0, so neither button is hidden and the title is left unchanged.
     */
    int recordType;

    /**
     * ButterKnife.bind must come before initToolBar, which writes to mTvMenu, and initIntentData
     * must come before initView, which reads recordType.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_aa_bill);
        ButterKnife.bind(this);
        mContext = this;
        initToolBar();
        initIntentData();
        initView();
        initEventBus();
    }

    /**
     * Pairs with the unregisterReceiver call in onDestroy.
     */
    private void initEventBus() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("close");
        registerReceiver(mReceiver, mIntentFilter);
    }

    /**
     * The intent's content is ignored; any broadcast matching the "close" filter ends this screen.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("type")) {
            recordType = intent.getIntExtra("type", -1);
        }
        if (intent != null && intent.hasExtra("tribeId")) {
            tribeId = intent.getLongExtra("tribeId", -1);
            // 根据tribeId获取distanceId
            if (tribeId != -1) {
                // The request code is registered on mCallback before the request starts and
                // removed in onHttpSuccess when that code's reply arrives; the exchange-rate and
                // create-bill requests follow the same pattern.
                mCallback.addRequestCode(TransactionUsrContext.IM_GET_DISTANCE);
                HttpDataEngine.getInstance().getGroupDistanceByTribeId(
                        TransactionUsrContext.IM_GET_DISTANCE,
                        mCallback,
                        tribeId);
            }
        }
    }

    private void initView() {
        mTvMenu.setVisibility(View.GONE);
        mBillBean = new BillDetailsInfoBean.BillBean();
        // Shown only for the exchange-rate request, but every reply and error dismisses it.
        mDialog = new BaseProgressDialog(this, "加载中...");
        mDialog.setCanceledOnTouchOutside(false);
        // setFlags replaces the whole flag set with just the underline flag, which clears
        // anti-aliasing; the next line turns it back on.
        mTvOriginalMoneyType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // 给paint设置上抗锯齿
        mTvOriginalMoneyType.getPaint().setAntiAlias(true);

        // The watchers are attached once here; afterwards they only detach and reattach each other
        // while writing.
        mEtInput.addTextChangedListener(inputWatcher);
        mEtResult.addTextChangedListener(resultWatcher);
        // Record types: 1 hides the AA button, 2 hides the record-only button, 3 keeps both.
        if (recordType == 1) {          //只有记账
            mTvTitle.setText("记账");
            mTvSendAa.setVisibility(View.GONE);
        } else if (recordType == 2) {     //只有AA收款
            mTvTitle.setText("AA收款");
            mTvOnlyRecordBill.setVisibility(View.GONE);
        } else if (recordType == 3) {           //AA收款和记账
            mTvTitle.setText("AA收款/记账");
        }
    }

    private void initToolBar() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getToolBar().setNavigationIcon(R.drawable.back);
        getToolBar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvMenu.setText("确定");
        StatusBarCompat.compat(this, getResources().getColor(R.color.statusColor));
    }

    @OnClick({R.id.tv_menu, R.id.ll_time, R.id.iv_consume, R.id.iv_shopping, R.id.iv_stay, R.id.iv_traffic, R.id.iv_eat, R.id.iv_entertainment, R.id.tv_original_money_type, R.id.tv_send_aa, R.id.tv_only_record_bill})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_consume:
                selectConsumeType(Constants.CONSUME_TYPE);
                break;
            case R.id.iv_shopping:
                selectConsumeType(Constants.SHOPPING_TYPE);
                break;
            case R.id.iv_stay:
                selectConsumeType(Constants.STAY_TYPE);
                break;
            case R.id.iv_traffic:
                selectConsumeType(Constants.TRAFFIC_TYPE);
                break;
            case R.id.iv_eat:
                selectConsumeType(Constants.EAT_TYPE);
                break;
            case R.id.iv_entertainment:
                selectConsumeType(Constants.ENTERTAINMENT_TYPE);
                break;
            case R.id.tv_original_money_type:
                // Taps are acted on only when Utils.filter() returns true.
                if (Utils.filter()) {
                    mDialog.show();
                    mCallback.addRequestCode(TransactionUsrContext.GET_EXCHANGE_RATE);
                    HttpDataEngine.getInstance().getExChangeRate(TransactionUsrContext.GET_EXCHANGE_RATE, mCallback);
                }
                break;
            case R.id.tv_send_aa: {
                if (!Utils.filter()) {
                    return;
                }
                // true makes judgeInfo store isAverage 1 on the bill.
                boolean isSendAA = true;
                if (judgeInfo(isSendAA)) {
                    // distanceId may still be 0 here if the distance reply has not yet arrived.
                    Intent intent = new Intent(this, SelectAAPartnerActivity.class);
                    intent.putExtra("distanceId", distanceId);
                    intent.putExtra("billInfo", mBillBean);
                    startActivity(intent);
                }
                break;
            }
            case R.id.tv_only_record_bill: {
                if (!Utils.filter()) {
                    return;
                }
                boolean isSendAA = false;
                if (judgeInfo(isSendAA)) {
                    // On success the callback shows a toast and finishes the activity.
                    mCallback.addRequestCode(TransactionUsrContext.CREATE_BILL);
                    HttpDataEngine.getInstance().createBill(TransactionUsrContext.CREATE_BILL, mCallback, mBillBean);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Checks run in order: category, amount, remark length. Each failure shows a toast and returns
     * false, but values already written to mBillBean stay; for example, with a category picked and
     * amount "abc", the type is stored, parsing fails and false is returned.
     */
    private boolean judgeInfo(boolean isAABill) {
        if (type == -1) {           //没有选择消费类型
            UIUtil.showToast(this, "请选择您的消费类型");
            return false;
        }
        mBillBean.setType(type);
        // The stored amount is read from the result field, which holds the converted amount, not
        // the typed foreign amount.
        String amountStr = mEtResult.getText().toString().trim();
        if (TextUtils.isEmpty(amountStr)) {
            UIUtil.showToast(this, "请输入您的消费金额");
            return false;
        }
        try {
            double amount = Double.valueOf(amountStr);
            mBillBean.setAmount(amount);
        } catch (NumberFormatException e) {
            UIUtil.showToast(this, "输入金额格式不正确");
            e.printStackTrace();
            return false;
        }
        mBillBean.setIsAverage(isAABill ? 1 : 0);
        String remark = mEtRemark.getText().toString().trim();
        // length counts UTF-16 chars, so 500 passes and 501 is rejected.
        if (remark.length() > 500) {
            UIUtil.showToast(this, "备注信息请不要超过500字");
            return false;
        }
        mBillBean.setRemark(remark);
        return true;
    }

    BasePtlCallBack mCallback = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            // Dismissed first on every reply, whichever request it answers.
            mDialog.dismiss();
            if (code == TransactionUsrContext.GET_EXCHANGE_RATE) {
                mCallback.removeRequestCode(TransactionUsrContext.GET_EXCHANGE_RATE);
                // For this code the result object is a JSONArray; the whole list is replaced,
                // while selectUnit keeps its index and now points into the new list.
                JSONArray jsonArray = (JSONArray) taskResult.getObj();
                mExChangeRateList = JsonUtils.executeJsonArray(jsonArray, ExChangeRateBean.class);
                // The popup is anchored to the bottom of mLlRoot with dimming and fades; its
                // setUiBeforShow fills in the rates before it shows.
                mSimpleCustomPop = new SimpleCustomPop(mContext);
                mSimpleCustomPop.anchorView(mLlRoot)
                        .offset(0, 0)
                        .gravity(Gravity.BOTTOM)
                        .showAnim(new FadeEnter())
                        .dismissAnim(new FadeExit())
                        .dimEnabled(true)
                        .show();
            } else if (code == TransactionUsrContext.CREATE_BILL) {
                mCallback.removeRequestCode(TransactionUsrContext.CREATE_BILL);
                UIUtil.showToast(mContext, "创建成功");
                finish();
            } else if (code == TransactionUsrContext.IM_GET_DISTANCE) {
                mCallback.removeRequestCode(TransactionUsrContext.IM_GET_DISTANCE);
                // The reply object carries a "distance" entry whose string form is parsed into a
                // Distance.
                Distance distance = JsonUtils.executeObject(String.valueOf(((JSONObject) taskResult.getObj()).opt("distance")), Distance.class);
                distanceId = distance.getId();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(mContext, result.getMessage());
            }
        }
    };

    /**
     * Converts the typed amount into the result field: with input "100" and a confirmed rate of
     * 6.5, the result becomes "650.0"; an empty input gives "0.0".
     */
    TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                double input = 0;
                if (TextUtils.isEmpty(s)) {
                    input = 0;
                } else {
                    String string = s.toString().trim();
                    input = Double.valueOf(string);
                }
                if (selectUnit != -1) {
                    input = input * mExChangeRateList.get(selectUnit).getBankConversionPri();
                }
                // Rounds half-up to two decimals; BigDecimal.valueOf takes the double's string
                // form, so 12.345 becomes 12.35.
                double result = BigDecimal.valueOf(input).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                mEtResult.setText(result + "");
            } catch (NumberFormatException e) {
                UIUtil.showToast(EditAABillActivity.this, "请输入正确的数据格式");
                e.printStackTrace();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Detaching resultWatcher stops the write to mEtResult in onTextChanged from running
            // resultWatcher and writing back into mEtInput, which would loop; afterTextChanged
            // reattaches it.
            mEtResult.removeTextChangedListener(resultWatcher);
        }

        @Override
        public void afterTextChanged(Editable s) {
            mEtResult.addTextChangedListener(resultWatcher);
        }
    };

    /**
     * The inverse of inputWatcher: divides by the rate, so a result of 100 at rate 6.5 gives
     * 15.384..., written to the input field as "15.38". inputWatcher is detached meanwhile, so
     * that write does not recompute the result.
     */
    TextWatcher resultWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                double result = 0;
                if (TextUtils.isEmpty(s)) {
                    result = 0;
                } else {
                    String string = s.toString().trim();
                    result = Double.valueOf(string);
                }
                if (selectUnit != -1) {
                    result = result / mExChangeRateList.get(selectUnit).getBankConversionPri();
                }
                double input = BigDecimal.valueOf(result).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                mEtInput.setText(input + "");
            } catch (NumberFormatException e) {
                UIUtil.showToast(EditAABillActivity.this, "请输入正确的数据格式");
                e.printStackTrace();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mEtInput.removeTextChangedListener(inputWatcher);
        }

        @Override
        public void afterTextChanged(Editable s) {
            mEtInput.addTextChangedListener(inputWatcher);
        }
    };

    /**
     * Inner popup listing the fetched rates; it reads and writes the activity's mExChangeRateList,
     * selectUnit and views directly.
     */
    class SimpleCustomPop extends BasePopup<SimpleCustomPop> {

        @Bind(R.id.tv_exchange_rate)
        TextView mTvExchangeRate;
        @Bind(R.id.tv_update_time)
        TextView mTvUpdateTime;
        @Bind(R.id.tv_ok)
        TextView mTvOk;
        @Bind(R.id.rv_rate_details)
        RecyclerView mRvRateDetails;
        // Row picked in this popup. It is written to selectUnit only when OK is pressed.
        int pendingUnit;

        public SimpleCustomPop(Context context) {
            super(context);
        }

        @Override
        public View onCreatePopupView() {
            // ButterKnife.bind fills the four popup fields from the inflated layout, so they exist
            // before setUiBeforShow runs.
            View inflate = View.inflate(mContext, R.layout.popup_exchange_rate, null);
            ButterKnife.bind(this, inflate);
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Returns before touching any view when the rates are not loaded or the first entry is
            // null.
            if (mExChangeRateList == null || mExChangeRateList.get(0) == null) {
                return;
            }
            // Starts from the confirmed currency, or row 0 when none is confirmed yet; that row is
            // marked selected and shown in the header.
            pendingUnit = selectUnit;
            if (pendingUnit == -1) {
                pendingUnit = 0;
            }
            final ExChangeRateBean defaultBean = mExChangeRateList.get(pendingUnit);

            // Header reads "1" + unit + "=" + rate + the currency suffix, built from the same bean
            // as the update time below.
            String exChangeRateStr = "1" + defaultBean.getUnit() + "=" + defaultBean.getBankConversionPri() + "人民币";
            mTvExchangeRate.setText(exChangeRateStr);

            String updateTime = "更新于：" + defaultBean.getDate() + " " + defaultBean.getTime();
            mTvUpdateTime.setText(updateTime);

            /**             1、recyclerview:
             * setHasFixedSize(true)
             * 重要属性LayoutManager
             * ItemDecoration
             * ItemAnimator
             * */
            final ExChangeRateAdapter adapter = new ExChangeRateAdapter();
            mRvRateDetails.setHasFixedSize(true);
            mRvRateDetails.setLayoutManager(new LinearLayoutManager(mContext));
            mRvRateDetails.setItemAnimator(new DefaultItemAnimator());
            mRvRateDetails.addItemDecoration(new RecyclerView.ItemDecoration() {
            });

            mExChangeRateList.get(pendingUnit).setSelect(true);
            adapter.setExChangeRateBeanList(mExChangeRateList);

            mRvRateDetails.setAdapter(adapter);
            adapter.setOnClickItemListener(new ExChangeRateAdapter.OnClickItemListener() {
                @Override
                public void onClick(View v, int pos) {
                    // A tap updates pendingUnit, flags exactly that row, redraws the list and
                    // refreshes the header; selectUnit changes only on OK, so closing the popup
                    // any other way keeps the old rate.
                    pendingUnit = pos;
                    for (int i = 0; i < mExChangeRateList.size(); i++) {
                        mExChangeRateList.get(i).setSelect(i == pos);
                    }
                    adapter.notifyDataSetChanged();
                    String exChangeRateStr = "1" + mExChangeRateList.get(pos).getUnit() + "=" + mExChangeRateList.get(pos).getBankConversionPri() + "人民币";
                    mTvExchangeRate.setText(exChangeRateStr);

                    String updateTime = "更新于：" + mExChangeRateList.get(pos).getDate() + " " + mExChangeRateList.get(pos).getTime();
                    mTvUpdateTime.setText(updateTime);

                }
            });

            mTvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Commits the choice, relabels the currency view, then recomputes the result
                    // with the new rate.
                    selectUnit = pendingUnit;
                    mSimpleCustomPop.dismiss();
                    mTvOriginalMoneyType.setText("币种(" + mExChangeRateList.get(selectUnit).getUnit() + ")");
                    syncMoney();
                }
            });
        }
    }

    /**
     * Recomputes the result from the typed amount after a currency change: input "100" with a new
     * rate of 7.0 writes "700.0". resultWatcher is detached around the write so the input text
     * stays as typed; an empty or bad input throws, is caught, and leaves the result unchanged.
     */
    private void syncMoney() {
        try {
            if (selectUnit != -1) {
                String input = mEtInput.getText().toString().trim();
                double inputNum = Double.valueOf(input);
                double result = BigDecimal.valueOf(inputNum * mExChangeRateList.get(selectUnit).getBankConversionPri()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                mEtResult.removeTextChangedListener(resultWatcher);
                mEtResult.setText(result + "");
                mEtResult.addTextChangedListener(resultWatcher);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }


    /**
     * Constant of the selected category, or -1 when none; judgeInfo refuses to continue while it
     * is -1.
     */
    int type = -1;

    /**
     * Toggles the selection: with EAT selected, tapping EAT resets its icon and sets type to -1;
     * tapping SHOPPING instead resets EAT's icon, stores SHOPPING and shows its active icon.
     */
    private void selectConsumeType(int consumeType) {
        if (type != -1) {
            changeType(type, true);
            if (type == consumeType) {
                type = -1;
                return;
            }
        }
        type = consumeType;
        changeType(consumeType, false);
    }

    /**
     * isSame true shows the normal icon and false the active icon; values outside the six
     * constants change nothing.
     */
    private void changeType(int consumeType, boolean isSame) {
        switch (consumeType) {
            case Constants.CONSUME_TYPE:
                mIvConsume.setImageResource(isSame ? R.drawable.pic_consume_normal : R.drawable.pic_consume_active);
                break;
            case Constants.SHOPPING_TYPE:
                mIvShopping.setImageResource(isSame ? R.drawable.pic_shopping_normal : R.drawable.pic_shopping_active);
                break;
            case Constants.STAY_TYPE:
                mIvStay.setImageResource(isSame ? R.drawable.pic_stay_normal : R.drawable.pic_stay_active);
                break;
            case Constants.TRAFFIC_TYPE:
                mIvTraffic.setImageResource(isSame ? R.drawable.pic_traffic_normal : R.drawable.pic_traffic_active);
                break;
            case Constants.EAT_TYPE:
                mIvEat.setImageResource(isSame ? R.drawable.pic_eat_normal : R.drawable.pic_eat_active);
                break;
            case Constants.ENTERTAINMENT_TYPE:
                mIvEntertainment.setImageResource(isSame ? R.drawable.pic_entertainment_normal : R.drawable.pic_entertainment_active);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching mCallback keeps replies that arrive after destruction from reaching this
        // activity.
        HttpDataEngine.getInstance().removeCallBack(mCallback);
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }
}
