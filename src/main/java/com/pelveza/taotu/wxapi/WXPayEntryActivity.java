package com.pelveza.taotu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.question.activity.RewardPayActivity;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.util.UIUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat calls back here after a payment. A paid one is reported with wxMobileReturn for the order
 * number RewardPayActivity put into extData; once the server takes it, a question's reward opens
 * the published question as RewardPayActivity's 4404 does. extData carries no red package, so a
 * tip, an accepted answer or an AA share only closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    IWXAPI mApi;
    JSONObject mExtData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            try {
                mExtData = new JSONObject(((PayResp) resp).extData);
                mCallBack.addRequestCode(4404);
                HttpDataEngine.getInstance().wxMobileReturn(4404, mCallBack, mExtData.optString("orderNo"));
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
            if (code == 4404) {
                mCallBack.removeRequestCode(4404);
                if (RewardPayActivity.PayType.QUESTION_PAY.equals(mExtData.optString("type"))) {
                    Intent intent = new Intent(WXPayEntryActivity.this, MainActivity.class);
                    intent.putExtra("status", "publish_question_success");
                    intent.putExtra("questionId", mExtData.optInt("refId"));
                    startActivity(intent);
                }
                finish();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(WXPayEntryActivity.this, result.getMessage());
            }
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
