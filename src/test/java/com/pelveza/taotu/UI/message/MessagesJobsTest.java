/*
 * Drives the messages tab, service messages, private chats, a tour's group chat and AA bills under
 * Robolectric against one server started for the class. Users are created with fresh phones. Some
 * data, such as tours, applications, follows and bills, is posted straight through HttpDataEngine
 * or Tours, and balances are put straight into the server store. The screens are then opened
 * through the main screen's tabs and checked by polling views until replies arrive. home logs the
 * previous user out before the next logs in, because the tests switch users mid-test while earlier
 * screens stay open. The helpers row, messagesOf and waitForField wrap this polling, and tapText
 * and tapPaused handle dialogs and guarded buttons.
 */
package com.pelveza.taotu.UI.message;

import static com.pelveza.taotu.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.mobileim.kit.chat.ChattingActivity;
import com.pelveza.taotu.AppServer;
import com.pelveza.taotu.Manager.PwdManager;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.aa.AABillListActivity;
import com.pelveza.taotu.UI.aa.BillDetailsActivity;
import com.pelveza.taotu.UI.aa.EditAABillActivity;
import com.pelveza.taotu.UI.aa.SelectAAPartnerActivity;
import com.pelveza.taotu.UI.aa.bean.BillDetailsInfoBean;
import com.pelveza.taotu.UI.question.activity.RewardPayActivity;
import com.pelveza.taotu.UI.message.activity.EvaluatePublishActivity;
import com.pelveza.taotu.UI.message.activity.PrivateChatActivity;
import com.pelveza.taotu.UI.message.activity.ServiceMessageActivity;
import com.pelveza.taotu.UI.tour.activity.EvaluateActivity;
import com.pelveza.taotu.UI.tour.activity.SimilarDistanceActivity;
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.Tours;
import com.pelveza.taotu.bean.TourBean;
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
import org.robolectric.util.ReflectionHelpers;

/**
 * The messages jobs from the launcher against stubs/server: the messages tab, service messages, private chats,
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
        // Clears the engine's pending callbacks and the static session cookie, so the next test
        // starts with no session and no callbacks left over.
        HttpDataEngine.getInstance().removeAllCallBack();
        PwdManager.cookie = null;
    }

    @Test
    public void recordABillInAForeignCurrencyAndReadItBack() throws Exception {
        MainActivity home = logInAsNewUser();
        // Tab index 3 holds the AA-bill entry. A new user has no bills, so the list first shows
        // its empty text.
        tap(openTab(home, 3).getView().findViewById(R.id.ll_aa_bill));
        // The list is built from the Intent the tap started, giving a controller whose lifecycle
        // is cycled below to reload the list.
        ActivityController<AABillListActivity> listScreen =
                Robolectric.buildActivity(AABillListActivity.class, nextStarted(AABillListActivity.class)).setup();
        final AABillListActivity list = listScreen.get();
        waitForText(list, R.id.tv_default, "暂时没有任何账单");

        tap(list.findViewById(R.id.iv_add_bill));
        final EditAABillActivity edit = open(EditAABillActivity.class);
        assertEquals("记账", text(edit, R.id.tv_title));
        tap(edit.findViewById(R.id.iv_eat));
        // Recording with no amount typed is refused with a toast, which checks validation before
        // any request is sent.
        tapPaused(edit.findViewById(R.id.tv_only_record_bill));
        waitForToast("请输入您的消费金额");

        // The currency picker loads rates from a reply, so the dialog is polled until it shows and
        // holds its rate line.
        tapPaused(edit.findViewById(R.id.tv_original_money_type));
        waitFor("the rates", new Check() {
            public boolean done() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.tv_exchange_rate) != null;
            }
        });
        Dialog rates = ShadowDialog.getLatestDialog();
        assertEquals("1美元=6.9人民币", ((TextView) rates.findViewById(R.id.tv_exchange_rate)).getText().toString());
        tap(rates.findViewById(R.id.tv_ok));
        assertEquals("币种(美元)", text(edit, R.id.tv_original_money_type));
        ((EditText) edit.findViewById(R.id.et_input)).setText("100");
        assertEquals("690.0", text(edit, R.id.et_result));
        type(edit, R.id.et_remark, "晚餐");
        tapPaused(edit.findViewById(R.id.tv_only_record_bill));
        waitForToast("创建成功");

        // Runs the list screen from pause through restart to resume, so it reloads and shows the
        // bill just created.
        listScreen.pause().stop().restart().start().resume();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv);
        waitFor("the bill in the list", new Check() {
            public boolean done() {
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1;
            }
        });
        // Lets pending layout work finish, so the row's view holder is bound before it is tapped.
        settle();
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        final BillDetailsActivity details = open(BillDetailsActivity.class);
        waitForText(details, R.id.tv_remark, "晚餐");
        assertEquals("690.0", text(details, R.id.tv_result));
        assertEquals("记账", text(details, R.id.tv_title));
    }

    @Test
    public void aBillOfTwoPointSixSevenFiveShowsTwoPointSixEightWhenTypedAndReadBack() throws Exception {
        MainActivity home = logInAsNewUser();
        View bills = openTab(home, 3).getView().findViewById(R.id.ll_aa_bill);
        tap(bills);
        tap(open(AABillListActivity.class).findViewById(R.id.iv_add_bill));
        EditAABillActivity edit = open(EditAABillActivity.class);
        tap(edit.findViewById(R.id.iv_eat));
        // The double nearest to 2.675 lies just below it, so 2.68 appears only if the typed
        // decimal is rounded half up to two places.
        type(edit, R.id.et_input, "2.675");
        assertEquals("2.68", text(edit, R.id.et_result));
        // The 人民币 field is the amount sent; typed there, the other field follows it.
        type(edit, R.id.et_result, "2.675");
        assertEquals("2.68", text(edit, R.id.et_input));
        type(edit, R.id.et_remark, "咖啡");
        tapPaused(edit.findViewById(R.id.tv_only_record_bill));
        waitForToast("创建成功");

        // The bills entry view from the same tab is tapped again to reopen a fresh list that holds
        // the new bill.
        tap(bills);
        tap(row(open(AABillListActivity.class), R.id.rv, 0));
        BillDetailsActivity details = open(BillDetailsActivity.class);
        waitForText(details, R.id.tv_remark, "咖啡");
        assertEquals("2.68", text(details, R.id.tv_result));
    }

    @Test
    public void anApplicationIsAgreedAndTheApplicantSeesTheAnswerAndTheGroup() throws Exception {
        String maker = register(newPhone(), PASSWORD);
        String applicant = register(newPhone(), PASSWORD);
        JSONObject tour = publish(maker, Tours.tour("大理", "", "一起去大理"));
        // The tour id from the publish reply ties the application to that tour.
        Tours.apply(applicant, tour.getInt("id"), "想一起去", "501,502");

        tap(openTab(home(maker), 2).getView().findViewById(R.id.ll_service_message));
        ServiceMessageActivity messages = open(ServiceMessageActivity.class);
        View row = row(messages, R.id.rv_msg, 0);
        assertEquals("想一起去", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        tap(row.findViewById(R.id.rl_agree));
        waitForToast("操作成功");
        // The row is looked up again after the agree tap, so its status text reflects the reply.
        waitForText(row(messages, R.id.rv_msg, 0), R.id.tv_status, "已同意");

        // The applicant's messages tab should now list the tour's group, named after the goal 大理.
        Fragment tab = openTab(home(applicant), 2);
        LinearLayout groups = (LinearLayout) tab.getView().findViewById(R.id.ll_groups);
        waitForText(groups, R.id.tv_user_name, "大理");
        tap(tab.getView().findViewById(R.id.ll_service_message));
        View answer = row(open(ServiceMessageActivity.class), R.id.rv_msg, 0);
        // The applicant's first service message is the answer to the application, naming the tour
        // in brackets.
        assertEquals("您已经成功加入(大理)团", ((TextView) answer.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void theMakerStartsAndEndsTheTourInItsGroupChatAndAPartnerRatesHim() throws Exception {
        String maker = register(newPhone(), PASSWORD);
        String partner = register(newPhone(), PASSWORD);
        // Tours.join puts the partner into the maker's newly published tour, so the group has two
        // members.
        Tours.join(maker, publish(maker, Tours.tour("丽江", "", "一起去丽江")).getInt("id"), partner, "502");

        final ChattingActivity chat = openGroupChat(home(maker));
        // The group is titled with the tour's name, which the server gave the tribe at publish.
        assertEquals("丽江", ((TextView) chat.findViewById(R.id.title)).getText().toString());
        waitForText(chat.getWindow().getDecorView(), R.id.tv_content, "一起去丽江");
        // The operate button moves from 开团 to 结束 to 已结束. Each tap needs the confirm dialog's OK
        // before the next state shows.
        waitForText(chat.getWindow().getDecorView(), R.id.tv_operate, "开团");
        tap(chat.findViewById(R.id.rl_operate));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_permision_ok));
        waitForText(chat.getWindow().getDecorView(), R.id.tv_operate, "结束");
        tap(chat.findViewById(R.id.rl_operate));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_permision_ok));
        waitForText(chat.getWindow().getDecorView(), R.id.tv_operate, "已结束");

        // The partner's first service message says the tour has ended, and its evaluate button
        // opens the rating screen.
        tap(openTab(home(partner), 2).getView().findViewById(R.id.ll_service_message));
        View ended = row(open(ServiceMessageActivity.class), R.id.rv_msg, 0);
        assertEquals("您的(丽江)旅途已结束", ((TextView) ended.findViewById(R.id.tv_content)).getText().toString());
        tap(ended.findViewById(R.id.rl_evaluate));
        EvaluatePublishActivity rate = open(EvaluatePublishActivity.class);
        assertEquals("丽江", text(rate, R.id.tv_dest));
        View stars = rate.findViewById(R.id.starBar);
        // A single down touch at x 10000 on the star bar precedes sending the rating.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10000, 1, 0));
        ViewGroup tags = (ViewGroup) rate.findViewById(R.id.fl_container);
        // Picks the first two tags of the container before writing the comment.
        tap(tags.getChildAt(0));
        tap(tags.getChildAt(1));
        type(rate, R.id.et_idea, "很靠谱的领队");
        tap(rate.findViewById(R.id.tv_menu));
        waitForToast("评价成功");

        // The person page's evaluations entry opens EvaluateActivity with the person's shopUserId.
        Intent evaluations = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
                .putExtra("shopUserId", id(maker));
        // Builds the evaluations screen directly with the maker's id and waits for the partner's
        // comment in its first row.
        View evaluation = row(Robolectric.buildActivity(EvaluateActivity.class, evaluations).setup().get(), R.id.rv_evaluate, 0);
        waitForText(evaluation, R.id.tv_content, "很靠谱的领队");
    }

    @Test
    public void anAABillFromTheGroupIsSentIntoItsChatAndAPartnerPaysHisShareFromTheWallet() throws Exception {
        String maker = register(newPhone(), PASSWORD);
        String partner = register(newPhone(), PASSWORD);
        final JSONObject tour = publish(maker, Tours.tour("桂林", "", "一起去桂林"));
        Tours.join(maker, tour.getInt("id"), partner, "502");
        // A wallet's balance only a payment could bring: set by the test.
        AppServer.server.store.balances.put(id(partner), 200.0);

        openGroupChat(home(maker));
        // The bill screen for the group (GroupChatJobsTest opens it from the chat's reply bar).
        Intent aa = new Intent(RuntimeEnvironment.getApplication(), EditAABillActivity.class)
                .putExtra("type", 3).putExtra("tribeId", Long.parseLong(tour.getString("tribeId")));
        EditAABillActivity edit = Robolectric.buildActivity(EditAABillActivity.class, aa).setup().get();
        assertEquals("AA收款/记账", text(edit, R.id.tv_title));
        tap(edit.findViewById(R.id.iv_traffic));
        type(edit, R.id.et_result, "300");
        // The screen keeps the tour the group's reply names; nothing shows it.
        waitForField(edit, "distanceId", tour.getInt("id"));
        tapPaused(edit.findViewById(R.id.tv_send_aa));
        SelectAAPartnerActivity select = open(SelectAAPartnerActivity.class);
        // Waits until the member list has a second row, meaning both the maker and the partner are
        // listed.
        row(select, R.id.rv_member, 1);
        // getLong boxes to a Long, so the screen's field must hold the same boxed type for equals
        // to match; an Integer 1 never equals a Long 1.
        waitForField(select, "tribeId", tour.getLong("tribeId"));
        tap(select.findViewById(R.id.tv_select_all));
        tapPaused(select.findViewById(R.id.tv_menu));
        ListView messages = messagesOf(open(ChattingActivity.class), 1);
        // The 300 total is split across 2 members, so 300 / 2 = 150.0 each.
        assertEquals("[AA账单]\n每人¥150.0\n共2人", texts(messages.getAdapter().getView(0, null, messages)));
        messages.performItemClick(null, 0, 0);
        BillDetailsActivity mine = open(BillDetailsActivity.class);
        waitForText(mine, R.id.tv_title, "AA账单");
        // The bill details hold one row per member. The maker owes nothing, so the pay button
        // stays hidden for him.
        assertEquals(2, ((RecyclerView) mine.findViewById(R.id.rv_details)).getAdapter().getItemCount());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_return_money).getVisibility());

        // The IM stand-in delivers no message to another user: the partner finds the bill among his bills.
        tap(openTab(home(partner), 3).getView().findViewById(R.id.ll_aa_bill));
        tap(row(open(AABillListActivity.class), R.id.rv, 0));
        final BillDetailsActivity bill = open(BillDetailsActivity.class);
        // The partner's copy of the bill shows the pay button and the 300.0 total.
        waitForText(bill, R.id.tv_return_money, "支付");
        assertEquals("300.0", text(bill, R.id.tv_result));
        tapPaused(bill.findViewById(R.id.tv_return_money));
        waitForToast("支付成功");
        waitFor("the paid share", new Check() {
            public boolean done() {
                return bill.findViewById(R.id.tv_return_money).getVisibility() == View.GONE;
            }
        });
        // The wallet paid the share: 200 − 150 = 50 left for the partner, while the maker, never
        // given a balance here, holds exactly 150.
        assertEquals(50.0, AppServer.server.store.balances.get(id(partner)), 0.001);
        assertEquals(150.0, AppServer.server.store.balances.get(id(maker)), 0.001);
    }

    @Test
    public void aChatWithSomeoneNoLongerFollowedIsListedAmongThePrivateChatsByHisName() throws Exception {
        String me = register(newPhone(), PASSWORD);
        String friend = register(newPhone(), PASSWORD);
        // Following puts the friend among the contacts on the messages tab, listed by his nickname
        // from the store.
        follow(me, friend, true);
        String name = AppServer.server.store.userByPhone(friend).ext.getString("nickName");

        MainActivity home = home(me);
        Fragment tab = openTab(home, 2);
        LinearLayout contacts = (LinearLayout) tab.getView().findViewById(R.id.ll_contacts);
        waitForText(contacts, R.id.tv_user_name, name);
        tap(contacts.getChildAt(0));
        ChattingActivity chat = open(ChattingActivity.class);
        EditText input = (EditText) find(chat.getWindow().getDecorView(), EditText.class);
        input.setText("一起去吗");
        // The send control is taken as the second child of the input's parent.
        tap(((ViewGroup) input.getParent()).getChildAt(1));
        // Waits until the chat holds exactly the one message just sent.
        messagesOf(chat, 1);

        // Unfollowing, as the person page sends it.
        follow(me, friend, false);
        // After the unfollow, the private-chat list must still list him by name, because a chat
        // with him exists.
        tap(tab.getView().findViewById(R.id.ll_private_chat));
        PrivateChatActivity chats = open(PrivateChatActivity.class);
        assertEquals("私信", text(chats, R.id.tv_title));
        View row = row(chats, R.id.rv_contact, 0);
        waitForText(row, R.id.tv_user_name, name);
        tap(row);
        ListView messages = messagesOf(open(ChattingActivity.class), 1);
        assertEquals("一起去吗", texts(messages.getAdapter().getView(0, null, messages)));
    }

    /** The chat's message list, once it holds this many messages. */
    static ListView messagesOf(ChattingActivity chat, final int count) {
        // The message list is polled until it holds exactly count items. A list that already holds
        // more never matches, so the wait cannot pass on it.
        final ListView list = find(chat.getWindow().getDecorView(), ListView.class);
        waitFor(count + " messages", new Check() {
            public boolean done() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
        return list;
    }

    /** Waits until a screen's field holds what a reply brings to it and nothing shows. */
    static void waitForField(final Activity screen, final String field, final Object value) {
        waitFor(field, new Check() {
            public boolean done() {
                // Reads the named field by reflection, private fields included, and compares with
                // equals, so the wait ends only when the boxed types and values agree.
                return value.equals(ReflectionHelpers.getField(screen, field));
            }
        });
    }

    /** The texts a view shows, one after another. */
    static String texts(View root) {
        // A TextView ends the recursion with its text, and a leaf that is neither a TextView nor a
        // ViewGroup adds an empty string; pieces are joined with nothing between them.
        if (root instanceof TextView) {
            return ((TextView) root).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Opens the messages tab and the chat of its first group. */
    static ChattingActivity openGroupChat(MainActivity home) {
        // Polls tab 2's groups list until it has a row, then opens the chat of the first one.
        final LinearLayout groups = (LinearLayout) openTab(home, 2).getView().findViewById(R.id.ll_groups);
        waitFor("a group", new Check() {
            public boolean done() {
                return groups.getChildCount() > 0;
            }
        });
        tap(groups.getChildAt(0));
        return open(ChattingActivity.class);
    }

    @Test
    public void aRefusedApplicantIsToldIsOfferedSimilarToursAndDeletesTheAnswer() throws Exception {
        String maker = register(newPhone(), PASSWORD);
        String applicant = register(newPhone(), PASSWORD);
        JSONObject tour = publish(maker, Tours.tour("西藏", "", "一起去西藏"));
        // An application without responsibilities: its row still gets its buttons.
        Tours.apply(applicant, tour.getInt("id"), "带我一个", "503");

        tap(openTab(home(maker), 2).getView().findViewById(R.id.ll_service_message));
        ServiceMessageActivity makers = open(ServiceMessageActivity.class);
        // The maker refuses the only application, and the status then reads 已拒绝.
        tap(row(makers, R.id.rv_msg, 0).findViewById(R.id.rl_refuse));
        waitForToast("操作成功");
        waitForText(row(makers, R.id.rv_msg, 0), R.id.tv_status, "已拒绝");

        tap(openTab(home(applicant), 2).getView().findViewById(R.id.ll_service_message));
        final ServiceMessageActivity messages = open(ServiceMessageActivity.class);
        // The applicant gets two rows: the similar-tours offer first and the refusal second.
        View recommend = row(messages, R.id.rv_msg, 0);
        assertEquals("有多个行程与您的目的地(西藏)相似,点击查看", ((TextView) recommend.findViewById(R.id.tv_content)).getText().toString());
        View answer = row(messages, R.id.rv_msg, 1);
        assertEquals("(西藏)拒绝了您的请求", ((TextView) answer.findViewById(R.id.tv_content)).getText().toString());
        tap(recommend);
        // Tapping the offer starts SimilarDistanceActivity with distanceId equal to the refused
        // tour's id.
        assertEquals(tour.getInt("id"), nextStarted(SimilarDistanceActivity.class).getIntExtra("distanceId", -1));

        // A long click asks to delete the refusal. Confirming leaves one row, and reopening the
        // screen shows that the server also kept just one.
        answer.performLongClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("删除成功");
        assertEquals(1, ((RecyclerView) messages.findViewById(R.id.rv_msg)).getAdapter().getItemCount());
        tap(openTab(home(applicant), 2).getView().findViewById(R.id.ll_service_message));
        ServiceMessageActivity again = open(ServiceMessageActivity.class);
        row(again, R.id.rv_msg, 0);
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rv_msg)).getAdapter().getItemCount());
    }

    @Test
    public void aFullTourRefusesToAgreeOneMoreApplication() throws Exception {
        String maker = register(newPhone(), PASSWORD);
        String first = register(newPhone(), PASSWORD);
        String second = register(newPhone(), PASSWORD);
        TourBean full = Tours.tour("敦煌", "", "一起去敦煌");
        // A maximum of one partner makes the tour full after the first agreement.
        full.setMaxNeedPartnerNum("1");
        JSONObject tour = publish(maker, full);
        Tours.apply(first, tour.getInt("id"), "我先来", "501");
        Tours.apply(second, tour.getInt("id"), "我也想去", "502");

        tap(openTab(home(maker), 2).getView().findViewById(R.id.ll_service_message));
        ServiceMessageActivity messages = open(ServiceMessageActivity.class);
        // Row 1 holds the first application and row 0 the second, so agreeing to row 1 fills the
        // tour.
        tap(row(messages, R.id.rv_msg, 1).findViewById(R.id.rl_agree));
        waitForText(row(messages, R.id.rv_msg, 1), R.id.tv_status, "已同意");
        tap(row(messages, R.id.rv_msg, 0).findViewById(R.id.rl_agree));
        waitForToast("该行程人数已满");
        // The refused agree leaves the second row shown, and the server still counts one partner.
        assertEquals(View.VISIBLE, row(messages, R.id.rv_msg, 0).findViewById(R.id.ll_root).getVisibility());
        assertEquals(1, AppServer.server.store.tour(tour.getInt("id")).getInt("havePartnerNum"));
    }

    @Test
    public void aPartnerLeavesTheGroupFromItsChat() throws Exception {
        String maker = register(newPhone(), PASSWORD);
        String partner = register(newPhone(), PASSWORD);
        JSONObject tour = publish(maker, Tours.tour("三亚", "", "一起去三亚"));
        Tours.join(maker, tour.getInt("id"), partner, "502");

        MainActivity home = home(partner);
        ChattingActivity chat = openGroupChat(home);
        waitForText(chat.getWindow().getDecorView(), R.id.tv_operate, "退团");
        tap(chat.findViewById(R.id.rl_operate));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_permision_ok));
        waitForToast("退团成功");
        // A successful leave finishes the chat screen.
        assertTrue(chat.isFinishing());
        // Switching to tab 3 and back to tab 2 makes the groups list load again, so it can empty
        // out.
        openTab(home, 3);
        final LinearLayout groups = (LinearLayout) openTab(home, 2).getView().findViewById(R.id.ll_groups);
        waitFor("the group gone from the tab", new Check() {
            public boolean done() {
                return groups.getChildCount() == 0;
            }
        });
        // The tour's partner count returns to 0 after the partner leaves.
        assertEquals(0, AppServer.server.store.tour(tour.getInt("id")).getInt("havePartnerNum"));
    }

    @Test
    public void aShareLargerThanTheBalanceGoesToThePaymentScreenAndStaysUnpaid() throws Exception {
        String maker = register(newPhone(), PASSWORD);
        String partner = register(newPhone(), PASSWORD);
        // The previous registrations are logged out before the bill is created as the maker.
        logOut();
        logIn(maker, PASSWORD);
        final BillDetailsInfoBean.BillBean bean = new BillDetailsInfoBean.BillBean();
        bean.setType(3);
        // The bill of 80 is split evenly at 40 a head between the maker and the partner.
        bean.setAmount(80);
        bean.setIsAverage(1);
        bean.setShareMoney(40);
        bean.setShopUserIds(id(maker) + "," + id(partner));
        Tours.send("the bill", new Tours.Request() {
            public void send(BasePtlCallBack callBack) {
                HttpDataEngine.getInstance().createBill(1, callBack, bean);
            }
        });

        tap(openTab(home(partner), 3).getView().findViewById(R.id.ll_aa_bill));
        tap(row(open(AABillListActivity.class), R.id.rv, 0));
        ActivityController<BillDetailsActivity> screen =
                Robolectric.buildActivity(BillDetailsActivity.class, nextStarted(BillDetailsActivity.class)).setup();
        BillDetailsActivity bill = screen.get();
        waitForText(bill, R.id.tv_return_money, "支付");
        tapPaused(bill.findViewById(R.id.tv_return_money));
        // The partner's wallet holds less than 40, so a confirm dialog offers paying some other
        // way; it is polled until its text appears.
        waitFor("the question", new Check() {
            public boolean done() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您当前余额不足，是否确定使用第三方支付？");
            }
        });
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming starts RewardPayActivity with type AA_PAY and the 40.0 share as the amount.
        Intent pay = nextStarted(RewardPayActivity.class);
        assertEquals("AA_PAY", pay.getStringExtra("type"));
        assertEquals(40.0, pay.getDoubleExtra("amount", 0), 0.001);

        // A new screen shows 已还款 (the layout's text) until the bill's reply says it is still to pay.
        BillDetailsActivity again = Robolectric.buildActivity(BillDetailsActivity.class, bill.getIntent()).setup().get();
        waitForText(again, R.id.tv_return_money, "支付");
    }

    /** Taps a button guarded by Utils.filter() a full interval after any other screen's call of it. */
    static void tapPaused(View button) throws InterruptedException {
        // Sleeps one millisecond past Utils.INTERVAL, so the time since the last guarded call
        // strictly exceeds the interval.
        Thread.sleep(Utils.INTERVAL + 1);
        tapSlowly(button);
    }

    static void tapText(View root, String text) {
        // Taps every TextView whose text matches exactly, walking the whole tree rather than
        // stopping at the first match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            tap(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Logs in through the form as this user and opens the main screen. */
    static MainActivity home(String phone) throws Exception {
        // The previous user is logged out first, so logIn starts from no session when tests switch
        // users mid-test.
        logOut();
        return Robolectric.buildActivity(MainActivity.class, logIn(phone, PASSWORD)).setup().get();
    }

    /** The maker publishes the tour through the server's endpoint; returns the reply's Distance. */
    static JSONObject publish(String maker, TourBean tour) throws Exception {
        logIn(maker, PASSWORD);
        return Tours.publish(tour, 1);
    }

    static int id(String phone) {
        // Looks the user up in the server store by phone. The id is what the engine calls and bill
        // member lists take.
        return AppServer.server.store.userByPhone(phone).id;
    }

    /** The user follows or unfollows the other, as the person page sends it. */
    static void follow(String phone, String other, final boolean follow) throws Exception {
        // Logs in as the follower first, because the request is sent with that user's session.
        logIn(phone, PASSWORD);
        final int id = id(other);
        Tours.send("the follow", new Tours.Request() {
            public void send(BasePtlCallBack callBack) {
                if (follow) {
                    HttpDataEngine.getInstance().careAboutPerson(1, callBack, id);
                } else {
                    HttpDataEngine.getInstance().cancelAboutPerson(1, callBack, id);
                }
            }
        });
    }

    /** The user before lets his screens' requests end, then logs out as SettingsActivity does it, so the next
     *  login screen does not log him in again. His screens stay open here, where a real logout closes them: a
     *  reply that one of them gets without a session must not open the login screen over the next user's. */
    static void logOut() {
        // Lets pending replies finish under the old session before the login flag and cookie are
        // cleared.
        settle();
        TaoTuApplication.spUtils.putBoolean("isLogin", false);
        PwdManager.cookie = null;
        PwdManager.isActionToMain = false;
    }

    /** The row at this position of the list, once it shows. */
    static View row(Activity screen, int list, final int position) {
        final RecyclerView rows = (RecyclerView) screen.findViewById(list);
        waitFor("row " + position, new Check() {
            public boolean done() {
                // Waits until the adapter holds more than position items and that row is bound. A
                // row off-screen never binds, so callers scroll to it first.
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() > position
                        && rows.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void afterDeletingOneOfTwentyServiceMessagesScrollingToTheEndShowsTheOlderOne() throws Exception {
        String maker = register(newPhone(), PASSWORD);
        String applicant = register(newPhone(), PASSWORD);
        logIn(maker, PASSWORD);
        // Publishes 21 tours, one more than the 20 rows that the first page of service messages
        // shows.
        final int[] tours = new int[21];
        for (int i = 0; i < tours.length; i++) {
            tours[i] = Tours.publish(Tours.tour("洱海" + i, "", "一起去洱海"), 1).getInt("id");
        }
        logIn(applicant, PASSWORD);
        for (int i = 0; i < tours.length; i++) {
            final int tour = tours[i];
            // Applications are numbered from 1, so 第1个申请 is the oldest and ends up last in the
            // list.
            final String msg = "第" + (i + 1) + "个申请";
            Tours.send("the application", new Tours.Request() {
                public void send(BasePtlCallBack callBack) {
                    HttpDataEngine.getInstance().applyDistance(1, callBack, tour, msg, "501");
                }
            });
        }

        tap(openTab(home(maker), 2).getView().findViewById(R.id.ll_service_message));
        ServiceMessageActivity messages = open(ServiceMessageActivity.class);
        // Deletes the newest row, which leaves 19 of the first page's 20.
        row(messages, R.id.rv_msg, 0).performLongClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForToast("删除成功");
        final RecyclerView list = (RecyclerView) messages.findViewById(R.id.rv_msg);
        assertEquals(19, list.getAdapter().getItemCount());
        // Scrolling near the end loads the next page, which brings in the one older application,
        // for 19 + 1 = 20 rows.
        list.smoothScrollToPosition(18);
        waitFor("the older message", new Check() {
            public boolean done() {
                return list.getAdapter().getItemCount() == 20;
            }
        });
        // Row 19 is scrolled into view so row() can bind it and read the oldest application.
        list.scrollToPosition(19);
        assertEquals("第1个申请", text(row(messages, R.id.rv_msg, 19), R.id.tv_content));
    }
}
