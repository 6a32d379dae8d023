/*
 * Shows the user's wallet balance. onCreate binds the views, sets the title bar text and requests
 * the account info. The callback then parses the JSON reply into an AccountBean and writes the
 * rounded amount into mTvMoney. mDialog is not declared here, so it comes from MyBaseActivity; it
 * is shown before the request and dismissed on either reply.
 */
package com.pelveza.taotu.UI.own;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fennotix.common.utils.JsonUtils;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.pelveza.taotu.UI.own.bean.AccountBean;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;

import java.math.BigDecimal;

import org.json.JSONObject;

public class OwnWalletActivity extends MyBaseActivity {


    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Bind(R.id.tv_menu)
    TextView mTvMenu;

    @Bind(R.id.tv_money)
    TextView mTvMoney;

    @Bind(R.id.tv_get)
    TextView mTvGet;

    AccountBean mAccountBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_wallet);
        ButterKnife.bind(this);
        initToolBar();
        getData();
    }

    private void getData() {
        // 4410 is the request code that is registered on the callback and also matched in
        // onHttpSuccess, so the two must stay equal.
        mDialog.show();
        callBack.addRequestCode(4410);
        HttpDataEngine.getInstance().getAccountInfo(4410, callBack);
    }

    private void initToolBar() {
        mTvTitle.setText("我的钱包");
        mTvMenu.setText("记录");
        mTvMenu.setVisibility(View.GONE);
    }

    BasePtlCallBack callBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            mDialog.dismiss();
            if (code == 4410) {
                callBack.removeRequestCode(4410);
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                mAccountBean = JsonUtils.executeObject(String.valueOf(jsonObject), AccountBean.class);
                initViewData();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            mDialog.dismiss();
        }
    };

    private void initViewData() {
        double amount = mAccountBean.getAmount();
        // A zero amount leaves mTvMoney untouched. Any other value is rounded half-up to two
        // places, so 12.345 becomes 12.35. Going back through double drops trailing zeros, so 3.10
        // shows as 3.1.
        if (amount != 0) {
            BigDecimal price = BigDecimal.valueOf(amount);
            double roundedAmount = price.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mTvMoney.setText(roundedAmount+"");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches callBack from the engine singleton when the activity ends.
        HttpDataEngine.getInstance().removeCallBack(callBack);
    }

    @OnClick({R.id.tv_menu, R.id.tv_get})
    public void onClick(View view) {
        switch (view.getId()) {
            //点击记录
            case R.id.tv_menu:
                break;
            //点击提现
            case R.id.tv_get:
                break;
        }
    }
}
