/*
 * Checks how the app handles WeChat's pay answer for a question's reward: a new user asks a
 * question, chooses WeChat pay, and the test delivers pay answers through the SDK's own channel to
 * WXPayEntryActivity. Two orders exist for the question, one made by orderFor through the app's
 * engine and one from the pay screen; Gateway.pay marks the user's order with the greatest orderNo
 * paid. The answer for the unpaid order must only raise a toast and start nothing, and the paid
 * one must return to MainActivity with the question's id.
 */
package com.pelveza.taotu.wxapi;

import static com.pelveza.taotu.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.pelveza.taotu.AppServer;
import com.pelveza.taotu.Manager.PwdManager;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.question.activity.EditQuestionActivity;
import com.pelveza.taotu.UI.question.activity.RewardPayActivity;
import com.pelveza.taotu.UI.tour.TourTogetherFragment2;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.TaskResult;
import com.pelveza.taotu.server.Gateway;
import com.pelveza.taotu.server.PayApi;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat's pay answer for a question's reward: a paid order is settled and opens the question; an unpaid one not. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The port is not kept here; the app's engine finds the server without it.
        AppServer.start();
    }

    @After
    public void forgetCallbacks() {
        HttpDataEngine.getInstance().removeAllCallBack();
        PwdManager.cookie = null;
    }

    @Test
    public void aPaidAnswerSettlesTheOrderAndOpensTheQuestionAnUnpaidOneDoesNot() throws Exception {
        MainActivity home = logInAsNewUser();
        settle();
        // Clears starts left by login so that the null check below sees only what the unpaid
        // answer started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(((TourTogetherFragment2) openTab(home, 0)).getView().findViewById(R.id.iv_edit));
        tapSlowly(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_publish_question));
        EditQuestionActivity ask = open(EditQuestionActivity.class);
        type(ask, R.id.et_edit_content, "微信付了悬赏吗？");
        tapSlowly(ask.findViewById(R.id.tv_menu));
        Intent toPay = nextStarted(RewardPayActivity.class);
        // The pay screen's payId is the new question's id, used for the order, the answers and the
        // final check.
        int questionId = toPay.getIntExtra("payId", -1);
        String unpaid = orderFor(questionId);

        final RewardPayActivity pay = Robolectric.buildActivity(RewardPayActivity.class, toPay).setup().get();
        tap(pay.findViewById(R.id.rl_weixin_pay));
        tapSlowly(pay.findViewById(R.id.tv_pay));
        // Paying by WeChat finishes the pay screen once it has its order; only then is there an
        // order for the gateway to mark.
        waitFor("the order", new Check() {
            public boolean done() {
                return pay.isFinishing();
            }
        });
        // Gateway.pay marks paid the user's order with the greatest orderNo and returns it.
        String paid = Gateway.pay(PayApi.store.session(PwdManager.cookie.getValue()).id);

        answer(unpaid, questionId);
        waitForToast("订单未支付");
        // An unpaid order must stop at the toast, with no screen started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        answer(paid, questionId);
        Intent question = nextStarted(MainActivity.class);
        assertEquals("publish_question_success", question.getStringExtra("status"));
        assertEquals(questionId, question.getIntExtra("questionId", -1));
    }

    /** An order as RewardPayActivity asks for one (createOrderWeixin), through the app's engine; its number. */
    private static String orderFor(int questionId) {
        final String[] orderNo = new String[1];
        BasePtlCallBack callBack = new BasePtlCallBack() {
            @Override
            public void onHttpSuccess(int transID, TaskResult taskResult, Integer code, Object item) {
                // The order number comes from the reply's obj; optString gives an empty string if
                // it is absent.
                orderNo[0] = ((JSONObject) taskResult.getObj()).optString("orderNo");
            }

            @Override
            public void onHttpError(int transId, Integer code, TaskResult result, Object item) {
                // An error also sets a value, an empty string, so the wait below ends instead of
                // waiting forever.
                orderNo[0] = "";
            }
        };
        // The callback answers only for codes it has registered, so the same code is passed as the
        // request's transID.
        callBack.addRequestCode(4415);
        HttpDataEngine.getInstance().createOrderWeixin(4415, callBack, questionId, 20, -1);
        waitFor("the order", new Check() {
            public boolean done() {
                return orderNo[0] != null;
            }
        });
        return orderNo[0];
    }

    /** WeChat's pay answer, sent through the SDK's channel (MMessageActV2) with the extData the app gave it. */
    private static void answer(String orderNo, int questionId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        // extData carries what the entry activity reads to settle: the order number, the pay type
        // and the question's id.
        resp.extData = new JSONObject().put("orderNo", orderNo).put("type", "QUESTION_PAY").put("refId", questionId)
                .toString();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=wx0000000000000000";
        args.bundle = new Bundle();
        // The response is written into the bundle the SDK channel sends, as WeChat's own reply
        // would be.
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        Intent fromWeChat = nextStarted(WXPayEntryActivity.class);
        fromWeChat.putExtra("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat's own mark on what it sends
        // setup runs the entry activity's creation, which reads the answer and settles or refuses
        // the order.
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup();
    }
}
