/*
 * Lets the user pay an amount with Alipay or WeChat Pay, then continues the flow that asked for
 * the payment. Intent extras give the payment kind, the target id and the amount. The kind becomes
 * a productId, which is sent with the order and later picks the follow-up step. Tapping pay asks
 * HttpDataEngine to create an order, with mCallBack as the callback. For Alipay, the returned
 * order string is paid on a worker thread and the result goes to mHandler, which reports it back
 * to the server; that reply opens MainActivity, sends a red package or closes the screen. For
 * WeChat, the returned fields build a PayReq for the WeChat app and the screen closes.
 */
package com.pelveza.taotu.UI.question.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.base.MyBaseActivity;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.pay.PayResult;
import com.pelveza.taotu.util.UIUtil;
import com.pelveza.taotu.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardPayActivity extends MyBaseActivity {


    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_money_num)
    TextView mTvMoneyNum;
    @Bind(R.id.iv_alipay)
    ImageView mIvAlipay;
    @Bind(R.id.iv_weixin_pay)
    ImageView mIvWeixinPay;

    public static final int ALIPAY = 1; //支付宝
    public static final int WEIXIN_PAY = 2; //微信支付
    /**
     * Only the two row clicks change this. The pay button reads it to choose which order request
     * to send.
     */
    int payType = ALIPAY; //支付方式
    /**
     * The what code for messages from the Alipay thread; mHandler acts on no other value.
     */
    private static final int SDK_PAY_FLAG = 1;
    double amount;
    String type;
    boolean isQuestionReward = false;
    /**
     * Stays 0 until a known type is read. AA_PAY maps to -3, DASHANG and ACCEPT_BEST to -2, and
     * QUESTION_PAY to -1. The value goes to the server with the order and selects the follow-up
     * once the 4404 reply arrives.
     */
    int productId = 0;
    String remark;
    String imUid;
    /**
     * Stays -1 when there is no payId extra, and then the pay button does nothing.
     */
    int refId = -1;
    /**
     * Tells ACCEPT_BEST apart from DASHANG, since both use productId -2. It switches the last
     * sendRedPackage argument from 1 to 0.
     */
    boolean isAcceptBest;
    /**
     * The strings callers put in the type extra. DASHANG_PAY's value is "DASHANG", so callers must
     * send exactly that text.
     */
    public interface PayType{
        String QUESTION_PAY = "QUESTION_PAY";//支付问题付款
        String AA_PAY="AA_PAY";
        String DASHANG_PAY = "DASHANG";
        String ACCEPT_BEST_PAY = "ACCEPT_BEST_PAY";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_pay);
        // Must come before initHead and initView, because both write to the bound TextViews.
        ButterKnife.bind(this);
        initHead();
        // Runs before initView so the amount shown is the one from the intent.
        initIntentData();
        initView();
    }

    private void initIntentData() {
        Intent data = getIntent();
        // Without a type extra every field keeps its default (refId -1, amount 0), so tapping pay
        // is a no-op.
        if(data==null||!data.hasExtra("type"))return;
        type = data.getStringExtra("type");
        refId = data.getIntExtra("payId", -1);
        amount = data.getDoubleExtra("amount", 0);
        switch (type){
            case PayType.AA_PAY:
                productId = -3;
                break;
            case PayType.ACCEPT_BEST_PAY:
                remark = data.getStringExtra("remark");
                imUid = getIntent().getStringExtra("imUid");
                productId = -2;
                isAcceptBest = true;
                break;
            case PayType.DASHANG_PAY:
                remark = data.getStringExtra("remark");
                imUid = getIntent().getStringExtra("imUid");
                productId = -2;
                break;
            case PayType.QUESTION_PAY:
                productId = -1;
                isQuestionReward = true;
                break;
        }
    }

    private void initView() {
        // Concatenation prints the double in Java's format, so 12.5 shows as "12.5" and 10 shows
        // as "10.0".
        mTvMoneyNum.setText("" + amount);
    }

    private void initHead() {
        mTvTitle.setText(R.string.pay);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        String signSrc = "";
                        String sign = "";
                        try {
                            // The sync result is parsed as JSON. The text of the
                            // alipay_trade_app_pay_response object and the separate sign field are
                            // sent to the server as they are.
                            JSONObject jsonObject = new JSONObject(resultInfo);
                            JSONObject signJson = jsonObject.optJSONObject("alipay_trade_app_pay_response");
                            signSrc = signJson.toString();
                            sign = jsonObject.optString("sign");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 4404: 支付宝支付结果回传
                        mCallBack.addRequestCode(4404);
                        HttpDataEngine.getInstance().alipayMobileReturn(4404,mCallBack, sign, signSrc);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    BasePtlCallBack mCallBack = new BasePtlCallBack() {
        @Override
        public void onHttpSuccess(int transID, final TaskResult taskResult, Integer code, Object item) {
            // Dismissed first for every reply code.
            mDialog.dismiss();
            if (code == 4402) {
                // Each branch removes its own request code before acting on the reply.
                mCallBack.removeRequestCode(4402);
                final String orderInfo = (String) taskResult.getObj();   // 订单信息
                // payV2 blocks while the Alipay screen is open, so it runs on its own thread; true
                // asks the SDK to show its loading view. The result map is posted to mHandler
                // instead of being handled here.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(RewardPayActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Log.i("msp", result.toString());
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }else if(code == 4404){
                mCallBack.removeRequestCode(4404);
                // Picks the follow-up after the server accepts the Alipay result. -1 opens
                // MainActivity with "publish_question_success" and the question id from refId; -2
                // sends the red package and closes; -3 just closes. Any other productId leaves the
                // screen open.
                if(productId==-1){
                    Intent intent = new Intent(mContext, MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("status","publish_question_success");
                    bundle.putInt("questionId",refId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else if(productId==-2){
                    if (isAcceptBest) {
                        Utils.sendRedPackage(imUid,amount,remark,mContext,0);
                        finish();
                    }else{
                        Utils.sendRedPackage(imUid, amount, remark, mContext, 1);
                        finish();
                    }
                }else if(productId==-3){
                    finish();
                }
            }else if(code == 4415){
                mCallBack.removeRequestCode(4415);
                // For 4415 the payload is a JSONObject, unlike the plain order string for 4402.
                // optString gives an empty string for a missing key, so a PayReq is still built.
                JSONObject jsonObject = (JSONObject) taskResult.getObj();
                String appid = jsonObject.optString("appid");
                String orderNo = jsonObject.optString("orderNo");
                // 将该app注册到微信
                IWXAPI api = WXAPIFactory.createWXAPI(RewardPayActivity.this, appid);
                // The app id comes from the server reply and is registered before sendReq uses the
                // same api.
                api.registerApp(appid);

                PayReq payReq = new PayReq();
                payReq.appId = appid; // 应用ID
                payReq.partnerId = jsonObject.optString("partnerid");// 商户号
                payReq.prepayId = jsonObject.optString("prepayid"); // 预支付交易会话ID
                payReq.packageValue = jsonObject.optString("package"); // 扩展字段
                payReq.nonceStr = jsonObject.optString("noncestr"); // 随机字符串
                payReq.timeStamp = jsonObject.optString("timestamp");// 时间戳
                payReq.sign = jsonObject.optString("sign");// 签名
                // 设置回调Ext
                JSONObject extObj = new JSONObject();
                // extData holds orderNo, type and refId. WeChat passes it back with the pay
                // response, so whatever handles that response can tell which payment it was, since
                // this screen finishes right after sending.
                try {
                    extObj.put("orderNo", orderNo);
                    extObj.put("type", type);
                    extObj.put("refId", refId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                payReq.extData = extObj.toString();

                api.sendReq(payReq); // 发送预支付请求
                finish();
            }
        }

        @Override
        public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
            // Also called for failed requests, so the dialog closes either way. A toast appears
            // only when the server sent a message.
            mDialog.dismiss();
            if (!TextUtils.isEmpty(result.getMessage())) {
                UIUtil.showToast(mContext, result.getMessage());
            }
        }
    };

    /**
     * One handler for three views, told apart by view id.
     */
    @OnClick({R.id.rl_alipay, R.id.rl_weixin_pay, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_alipay:
                // Tapping the row that is already selected changes nothing; otherwise the two
                // check images swap.
                if(payType!=ALIPAY){
                    payType=ALIPAY;
                    mIvAlipay.setImageResource(R.drawable.pic_select_on);
                    mIvWeixinPay.setImageResource(R.drawable.pic_select_off);
                }
                break;
            case R.id.rl_weixin_pay:
                if(payType!=WEIXIN_PAY){
                    payType = WEIXIN_PAY;
                    mIvAlipay.setImageResource(R.drawable.pic_select_off);
                    mIvWeixinPay.setImageResource(R.drawable.pic_select_on);
                }
                break;
            case R.id.tv_pay:
                // Orders are only created with a payId extra and a non-zero amount.
                if(refId==-1||amount==0)return;
                if(payType== ALIPAY){
                    // The loading dialog is shown only on the Alipay path; onHttpSuccess or
                    // onHttpError dismisses it.
                    mDialog.show();
                    // 4402: 支付宝下单
                    mCallBack.addRequestCode(4402);
                    HttpDataEngine.getInstance().createAlipayBill(4402,mCallBack,refId,amount,productId);
                }else if(payType==WEIXIN_PAY){
                    // 4415: 微信下单
                    mCallBack.addRequestCode(4415);
                    HttpDataEngine.getInstance().createOrderWeixin(4415,mCallBack,refId,amount,productId);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters mCallBack from the shared engine singleton when the screen is destroyed.
        HttpDataEngine.getInstance().removeCallBack(mCallBack);
    }
}
