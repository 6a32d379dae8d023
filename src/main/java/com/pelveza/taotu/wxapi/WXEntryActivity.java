package com.pelveza.taotu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelveza.taotu.module.TaoTuApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat calls back here after a login or a share. A granted login stores its code under
 * "weixin_code" and sends "WeiXinLoginSuccess" (LoginActivity then logs in with it); a finished
 * share sends "WeiXinShareSuccess" (the detail screens then report the forward).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    IWXAPI mApi;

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
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                TaoTuApplication.spUtils.putString("weixin_code", ((SendAuth.Resp) resp).code);
                sendBroadcast(new Intent("WeiXinLoginSuccess"));
            } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                sendBroadcast(new Intent("WeiXinShareSuccess"));
            }
        }
        finish();
    }
}
