/*
 * Drives the app's group-chat screens under Robolectric against the server that AppServer starts
 * once for the class. Each test registers new phones, publishes a tour as the maker, opens the
 * main screen through the login form and then walks a reply-bar action or a tip from an answer. It
 * checks the card that lands in the chat by flattening the card's view tree into one string. The
 * server store, the static session cookie, the engine's callbacks and a system property are shared
 * across tests, so they are cleared after each one.
 */
package com.pelveza.taotu.UI.message;

import static com.pelveza.taotu.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.kit.chat.ChattingActivity;
import com.pelveza.taotu.AppServer;
import com.pelveza.taotu.Manager.PwdManager;
import com.pelveza.taotu.R;
import com.pelveza.taotu.Tours;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.aa.BillDetailsActivity;
import com.pelveza.taotu.UI.aa.EditAABillActivity;
import com.pelveza.taotu.UI.aa.SelectAAPartnerActivity;
import com.pelveza.taotu.UI.message.activity.ServiceMessageActivity;
import com.pelveza.taotu.UI.question.activity.AnswerDetailsActivity;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.im.LocationActivity;
import com.pelveza.taotu.im.redPackage.EditRedPackageDialogActivity;
import com.pelveza.taotu.protocol.TransactionImpl.FileSource;
import com.pelveza.taotu.util.Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The group chat jobs from the launcher against stubs/server: a tour's group chat (its title, the AA bill and the
 * location from its reply bar, the cards of its custom messages) and the messages tab's dot.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatJobsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before every test of the class, so all tests share one server and its store;
        // they stay apart only because each registers new phones.
        AppServer.start();
    }

    @After
    public void forgetCallbacks() {
        // Clears static state that would otherwise carry into the next test: the engine's pending
        // callbacks, the session cookie and the location property that
        // aLocationIsSentFromTheReplyBar sets.
        HttpDataEngine.getInstance().removeAllCallBack();
        PwdManager.cookie = null;
        System.clearProperty("taotu.location");
    }

    @Test
    public void theGroupChatIsTitledWithTheToursName() throws Exception {
        String maker = register(newPhone(), PASSWORD);
        publish(maker, "阳朔");
        // The maker has published just this one tour, so the first group row on the messages tab
        // is its chat, and the chat's title must be the tour's goal.
        ChattingActivity chat = openGroupChat(home(maker).get());
        assertEquals("阳朔", ((TextView) chat.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aGroupBillIsSentFromTheReplyBarAndItsCardShowsTheShareAndOpensTheBill() throws Exception {
        String maker = register(newPhone(), PASSWORD);
        publish(maker, "桂林");
        ChattingActivity chat = openGroupChat(home(maker).get());
        // The reply-bar button is found by its label, and it opens the bill screen in its group
        // form, titled AA收款.
        tap(button(chat.getWindow().getDecorView(), "AA收款"));
        final EditAABillActivity edit = open(EditAABillActivity.class);
        assertEquals("AA收款", text(edit, R.id.tv_title));
        tap(edit.findViewById(R.id.iv_traffic));
        // The total goes into et_result. With one member the share stays 300, which the card later
        // shows as 300.0.
        type(edit, R.id.et_result, "300");
        settle();
        tapPaused(edit.findViewById(R.id.tv_send_aa));
        SelectAAPartnerActivity select = open(SelectAAPartnerActivity.class);
        final RecyclerView members = (RecyclerView) select.findViewById(R.id.rv_member);
        // Only the maker is in the group, so select-all waits until the member list holds exactly
        // one row.
        waitFor("the group's members", new Check() {
            public boolean done() {
                return members.getAdapter().getItemCount() == 1;
            }
        });
        tap(select.findViewById(R.id.tv_select_all));
        tapPaused(select.findViewById(R.id.tv_menu));

        // The send ends on a new chat screen. Its first message is the bill card, whose texts join
        // as the tag, the share (300 / 1 = 300.0) and the member count.
        ListView messages = messagesOf(open(ChattingActivity.class));
        assertEquals("[AA账单]\n每人¥300.0\n共1人", texts(messages.getAdapter().getView(0, null, messages)));
        // Clicking position 0 opens the bill. Its total shows as 300.0 once the bill's reply
        // arrives.
        messages.performItemClick(null, 0, 0);
        waitForText(open(BillDetailsActivity.class), R.id.tv_result, "300.0");
    }

    @Test
    public void aLocationIsSentFromTheReplyBar() throws Exception {
        String maker = register(newPhone(), PASSWORD);
        publish(maker, "北京");
        // The property holds latitude, longitude, city and address, separated by commas; the card
        // below shows only the address field after its tag.
        System.setProperty("taotu.location", "39.9151,116.4040,北京市,北京市东城区东长安街");
        // Both location permissions are granted on the application before the chat opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ChattingActivity chat = openGroupChat(home(maker).get());
        tap(button(chat.getWindow().getDecorView(), "位置"));
        LocationActivity location = open(LocationActivity.class);
        assertEquals("我的位置", text(location, R.id.tv_title));
        // The title bar's menu button sends the shown position into the group chat.
        tap(location.findViewById(R.id.tv_menu));

        ListView messages = messagesOf(open(ChattingActivity.class));
        assertEquals("[位置]北京市东城区东长安街", texts(messages.getAdapter().getView(0, null, messages)));
    }

    @Test
    public void aTipShowsAsARedPackageCardInTheChat() throws Exception {
        String asker = register(newPhone(), PASSWORD);
        String answerer = register(newPhone(), PASSWORD);
        logIn(asker, PASSWORD);
        // The asker posts the question directly through the engine. Tours.send hands back the
        // reply, and its id ties the answer and the details screen to that question.
        final int question = ((JSONObject) Tours.send("the question", new Tours.Request() {
            public void send(BasePtlCallBack callBack) {
                HttpDataEngine.getInstance().publishAnswer(1, callBack, "漓江坐竹筏还是游船？", false, 0,
                        new ArrayList<FileSource>());
            }
        })).getInt("id");
        logIn(answerer, PASSWORD);
        Tours.send("the answer", new Tours.Request() {
            public void send(BasePtlCallBack callBack) {
                HttpDataEngine.getInstance().addQuestionReply(1, callBack, "坐竹筏", question, -1);
            }
        });

        // Gives the asker a wallet balance of 8.0, which is more than the 5 tipped below.
        AppServer.server.store.balances.put(AppServer.server.store.userByPhone(asker).id, 8.0);
        logIn(asker, PASSWORD);
        AnswerDetailsActivity details = Robolectric.buildActivity(AnswerDetailsActivity.class,
                new Intent().putExtra("question_id", question)).setup().get();
        final RecyclerView answers = (RecyclerView) details.findViewById(R.id.rv_best_answer);
        waitFor("the answer", new Check() {
            public boolean done() {
                return answers.getAdapter() != null && answers.getAdapter().getItemCount() > 0;
            }
        });
        // A RecyclerView has no child views until it is measured and laid out. It is given an
        // exact 1080-pixel width and up to 20000 pixels of height, so getChildAt(0) below returns
        // the answer row.
        answers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        answers.layout(0, 0, 1080, answers.getMeasuredHeight());
        tap(answers.getChildAt(0));
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Tapping the answer shows a dialog menu, and its third entry (position 2) opens the tip
        // screen.
        menu.performItemClick(null, 2, 2);
        EditRedPackageDialogActivity tip = open(EditRedPackageDialogActivity.class);
        settle();
        // The amount 5 and the remark 谢谢 reappear on the card as ¥5.0 and the remark.
        type(tip, R.id.et_money_value, "5");
        type(tip, R.id.et_remark, "谢谢");
        tapSlowly(tip.findViewById(R.id.iv_ok));

        ChattingActivity chat = open(ChattingActivity.class);
        ListView messages = messagesOf(chat);
        assertEquals("[打赏红包]\n¥5.0\n谢谢", texts(messages.getAdapter().getView(0, null, messages)));
        // A one-to-one chat's reply bar offers the location but no AA bill.
        assertNotNull(button(chat.getWindow().getDecorView(), "位置"));
        assertNull(button(chat.getWindow().getDecorView(), "AA收款"));
    }

    @Test
    public void theDotShowsWhileAnApplicationWaitsForAnAnswer() throws Exception {
        String maker = register(newPhone(), PASSWORD);
        String applicant = register(newPhone(), PASSWORD);
        // The tour id lets the applicant apply to it, and that pending application is what the
        // maker's dot should reflect.
        final int tour = publish(maker, "大理").getInt("id");
        Tours.apply(applicant, tour, "想一起去", "501");

        ActivityController<MainActivity> home = home(maker);
        // The same dot view is polled twice: first until it shows, and later, on the same screen,
        // until it hides.
        final View dot = home.get().findViewById(R.id.iv_dot);
        waitFor("the dot", new Check() {
            public boolean done() {
                return dot.getVisibility() == View.VISIBLE;
            }
        });
        // Tab index 2 holds the message entries. Its service-message row opens the list of
        // applications.
        tap(openTab(home.get(), 2).getView().findViewById(R.id.ll_service_message));
        ServiceMessageActivity messages = open(ServiceMessageActivity.class);
        final RecyclerView rows = (RecyclerView) messages.findViewById(R.id.rv_msg);
        waitFor("the application", new Check() {
            public boolean done() {
                return rows.findViewHolderForAdapterPosition(0) != null;
            }
        });
        // Agreeing answers the only pending application, so nothing remains for the dot to report.
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_agree));
        waitForToast("操作成功");
        // Takes the main screen from pause through restart back to resume, so its resume work runs
        // again and rereads whether the dot should show.
        home.pause().stop().restart().start().resume();
        waitFor("the dot gone", new Check() {
            public boolean done() {
                return dot.getVisibility() != View.VISIBLE;
            }
        });
    }

    // --- helpers ----------------------------------------------------------------------------------

    /** Logs in through the form as this user and opens the main screen. */
    static ActivityController<MainActivity> home(String phone) throws Exception {
        // logIn's result is the Intent that launches the main screen. The controller is returned
        // instead of the activity so a test can drive the screen's lifecycle later.
        return Robolectric.buildActivity(MainActivity.class, logIn(phone, PASSWORD)).setup();
    }

    /** The user publishes a tour with one photo, as the publish screens send it; returns the tour. */
    static JSONObject publish(String phone, String goalWay) throws Exception {
        logIn(phone, PASSWORD);
        // The description is 一起去 followed by the goal. The goal is what later titles the tour's
        // group chat.
        return Tours.publish(Tours.tour(goalWay, "", "一起去" + goalWay), 1);
    }

    /** Opens the messages tab and the chat of its first group. */
    static ChattingActivity openGroupChat(MainActivity home) {
        // The groups list fills from a reply, so it is polled until it holds at least one row
        // before the first one is tapped.
        final LinearLayout groups = (LinearLayout) openTab(home, 2).getView().findViewById(R.id.ll_groups);
        waitFor("a group", new Check() {
            public boolean done() {
                return groups.getChildCount() > 0;
            }
        });
        tap(groups.getChildAt(0));
        return open(ChattingActivity.class);
    }

    static ListView messagesOf(ChattingActivity chat) {
        // This version only lets pending work finish and does not wait for a message count, so
        // callers read position 0 right after it returns.
        settle();
        return find(chat.getWindow().getDecorView(), ListView.class);
    }

    /** The texts a view shows, one after another. */
    static String texts(View root) {
        // A TextView, which includes EditText and Button, ends the recursion with its own text,
        // even if it has no text.
        if (root instanceof TextView) {
            return ((TextView) root).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        // The instance check sits in the loop condition, so a leaf that is neither a TextView nor
        // a ViewGroup adds an empty string. Nothing is put between pieces, so each newline in an
        // expected card string comes from a view's own text.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) root).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Taps a button guarded by Utils.filter() a full interval after any other screen's call of it. */
    static void tapPaused(View button) throws InterruptedException {
        // Sleeps one millisecond past Utils.INTERVAL, so the time since the last guarded call
        // strictly exceeds the interval.
        Thread.sleep(Utils.INTERVAL + 1);
        tapSlowly(button);
    }
}
