package com.pelveza.taotu.UI.message;

import static com.pelveza.taotu.Jobs.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelveza.taotu.AppServer;
import com.pelveza.taotu.Manager.PwdManager;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.aa.AABillListActivity;
import com.pelveza.taotu.UI.aa.BillDetailsActivity;
import com.pelveza.taotu.UI.aa.EditAABillActivity;
import com.pelveza.taotu.engine.HttpDataEngine;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 15's jobs from the launcher against stubs/server: the messages tab, service messages, private chats,
 * a tour's group chat and AA bills. Each test logs in as a new user.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start();
    }

    @After
    public void forgetCallbacks() {
        HttpDataEngine.getInstance().removeAllCallBack();
        PwdManager.cookie = null;
    }

    @Test
    public void recordABillInAForeignCurrencyAndReadItBack() throws Exception {
        MainActivity home = logInAsNewUser();
        tap(openTab(home, 3).getView().findViewById(R.id.ll_aa_bill));
        ActivityController<AABillListActivity> listScreen =
                Robolectric.buildActivity(AABillListActivity.class, nextStarted(AABillListActivity.class)).setup();
        final AABillListActivity list = listScreen.get();
        waitForText(list, R.id.tv_default, "暂时没有任何账单");

        tap(list.findViewById(R.id.iv_add_bill));
        final EditAABillActivity edit = open(EditAABillActivity.class);
        assertEquals("记账", text(edit, R.id.tv_title));
        tap(edit.findViewById(R.id.iv_eat));
        tapSlowly(edit.findViewById(R.id.tv_only_record_bill));
        waitForToast("请输入您的消费金额");

        tapSlowly(edit.findViewById(R.id.tv_original_money_type));
        waitFor("the rates", new Check() {
            public boolean done() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog rates = ShadowDialog.getLatestDialog();
        assertEquals("1美元=6.9人民币", ((TextView) rates.findViewById(R.id.tv_exchange_rate)).getText().toString());
        tap(rates.findViewById(R.id.tv_ok));
        assertEquals("币种(美元)", text(edit, R.id.tv_original_money_type));
        ((EditText) edit.findViewById(R.id.et_input)).setText("100");
        assertEquals("690.0", text(edit, R.id.et_result));
        type(edit, R.id.et_remark, "晚餐");
        tapSlowly(edit.findViewById(R.id.tv_only_record_bill));
        waitForToast("创建成功");

        listScreen.pause().stop().restart().start().resume();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv);
        waitFor("the bill in the list", new Check() {
            public boolean done() {
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1;
            }
        });
        settle();
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        final BillDetailsActivity details = open(BillDetailsActivity.class);
        waitForText(details, R.id.tv_remark, "晚餐");
        assertEquals("690.0", text(details, R.id.tv_result));
        assertEquals("记账", text(details, R.id.tv_title));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void waitForText(final Activity screen, final int id, final String text) {
        waitFor(text, new Check() {
            public boolean done() {
                return text.equals(text(screen, id));
            }
        });
    }
}
