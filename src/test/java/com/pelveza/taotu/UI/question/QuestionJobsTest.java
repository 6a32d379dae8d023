/*
 * Robolectric tests that drive the question features through the app's real screens, against a
 * local server started once for the class. Each test registers new phones and logs in with home().
 * It publishes questions with ask() and then published(); a question with a reward goes through
 * payAsTheGatewayWould() before published() can follow it. It opens a question by id with
 * details(), which waits until the screen holds its question. State that lives across screens and
 * tests sits in statics: the login session in PwdManager.cookie, the HTTP callbacks in
 * HttpDataEngine, and the users and wallet balances in PayApi.store.
 */
package com.pelveza.taotu.UI.question;

import static com.pelveza.taotu.Jobs.PASSWORD;
import static com.pelveza.taotu.Jobs.button;
import static com.pelveza.taotu.Jobs.find;
import static com.pelveza.taotu.Jobs.logIn;
import static com.pelveza.taotu.Jobs.newPhone;
import static com.pelveza.taotu.Jobs.nextStarted;
import static com.pelveza.taotu.Jobs.open;
import static com.pelveza.taotu.Jobs.register;
import static com.pelveza.taotu.Jobs.settle;
import static com.pelveza.taotu.Jobs.tap;
import static com.pelveza.taotu.Jobs.tapSlowly;
import static com.pelveza.taotu.Jobs.type;
import static com.pelveza.taotu.Jobs.waitFor;
import static com.pelveza.taotu.Jobs.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelveza.taotu.AppServer;
import com.pelveza.taotu.Jobs;
import com.pelveza.taotu.Manager.PwdManager;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.ReportActivity;
import com.pelveza.taotu.UI.question.activity.AnswerDetailsActivity;
import com.pelveza.taotu.UI.question.activity.EditQuestionActivity;
import com.pelveza.taotu.UI.question.activity.EditReplyActivity;
import com.pelveza.taotu.UI.question.activity.RewardPayActivity;
import com.pelveza.taotu.UI.question.activity.SecondReplyDetailsActivity;
import com.pelveza.taotu.UI.states.activity.PublishStatesSuccessActivity;
import com.pelveza.taotu.UI.tour.TourTogetherFragment2;
import com.pelveza.taotu.UI.tour.activity.RewardRuleDialogActivity;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.im.redPackage.EditRedPackageDialogActivity;
import com.pelveza.taotu.im.redPackage.RedPackageDetailsActivity;
import com.alibaba.mobileim.kit.chat.ChattingActivity;
import com.pelveza.taotu.server.Gateway;
import com.pelveza.taotu.server.PayApi;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The question jobs from the launcher against stubs/server: list, ask, a question, answer, tip and accept. */
@RunWith(RobolectricTestRunner.class)
public class QuestionJobsTest {

    /**
     * One server serves every test in the class, so tests stay apart by registering new phones
     * rather than by restarting it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start();
    }

    @After
    public void forgetCallbacks() {
        // Callbacks left by this test's screens are dropped, so a late reply is not delivered
        // while the next test runs.
        HttpDataEngine.getInstance().removeAllCallBack();
        // Clearing the session makes the next test start logged out; payAsTheGatewayWould needs a
        // logged-in cookie again before it is called.
        PwdManager.cookie = null;
    }

    @Test
    public void theThirdPageListsTheQuestionsWithTheUrgentAndRewardMarks() throws Exception {
        ActivityController<MainActivity> home = home(register(newPhone(), PASSWORD));
        // 15 is above the urgent minimum of 10, so ask() raises no dialog. The reward still sends
        // the question to the payment screen.
        ask(home.get(), "西湖边哪家店好吃？", "15", true);
        payAsTheGatewayWould(open(RewardPayActivity.class));
        published(home);
        // A question with a reward of 0 and no urgency is published without any payment.
        ask(home.get(), "灵隐寺几点开门？", "0", false);
        published(home);

        View list = questionList();
        // The list formats the reward with two decimals ("15.00"), whereas the question's header
        // uses one decimal.
        waitFor("the questions", shows(list, "[急][悬赏¥15.00]西湖边哪家店好吃？"));
        String rows = text(list);
        // indexOf gives -1 for a missing row, and -1 would pass this ordering check on its own.
        // That is why presence is checked separately below.
        assertTrue(rows, rows.indexOf("灵隐寺几点开门？") < rows.indexOf("[急][悬赏¥15.00]西湖边哪家店好吃？"));
        assertTrue(rows, rows.indexOf("灵隐寺几点开门？") >= 0);
    }

    @Test
    public void askingWithARewardGoesToPaymentWhichStaysUnpaidAndWithoutOneIsPublished() throws Exception {
        ActivityController<MainActivity> home = home(register(newPhone(), PASSWORD));
        // A reward of 5 with urgency sets off ask()'s dialog, which raises the reward to the
        // minimum. The payment screen should therefore show 10.0.
        ask(home.get(), "带孩子去千岛湖要几天？", "5", true);
        RewardPayActivity pay = open(RewardPayActivity.class);
        assertEquals("10.0", ((TextView) pay.findViewById(R.id.tv_money_num)).getText().toString());
        // Tapping pay without the gateway step only shows the failure toast, so this question
        // remains unpaid.
        tap(pay.findViewById(R.id.tv_pay));
        waitForToast("支付失败");

        ask(home.get(), "杭州地铁几点停运？", "0", false);
        AnswerDetailsActivity details = published(home);
        waitFor("the question", shows(details, "杭州地铁几点停运？"));
        View list = questionList();
        waitFor("the questions", shows(list, "杭州地铁几点停运？"));
        // The unpaid question must not be in the list, while the free question asked after it is.
        assertFalse(text(list).contains("千岛湖"));
    }

    @Test
    public void aCameraSizedPhotoIsKeptAtAQuarterOfItsSidesOrLessSoThatNineFitInMemory() throws Exception {
        ActivityController<MainActivity> home = home(register(newPhone(), PASSWORD));
        TourTogetherFragment2 pager = (TourTogetherFragment2) Jobs.openTab(home.get(), 0);
        tap(pager.getView().findViewById(R.id.iv_edit));
        tapSlowly(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_publish_question));
        // pickPhoto feeds a 4000x3000 image to the editor and returns the bitmap the screen kept.
        // A quarter of each side is 1000x750, so any downscaling by four or more passes the check.
        Bitmap kept = Jobs.pickPhoto(open(EditQuestionActivity.class), 4000, 3000);
        assertTrue(kept.getWidth() + "x" + kept.getHeight(), kept.getWidth() <= 1000 && kept.getHeight() <= 750);
    }

    @Test
    public void aQuestionTakesRepliesLikesTheRulesAndReports() throws Exception {
        ActivityController<MainActivity> asker = home(register(newPhone(), PASSWORD));
        ask(asker.get(), "乌镇住哪里方便？", "20", false);
        payAsTheGatewayWould(open(RewardPayActivity.class));
        // The details screen carries the question id as an extra; -1 would mean that the success
        // screen passed none.
        int id = published(asker).getIntent().getIntExtra("question_id", -1);

        // Logging in as a second user replaces the cookie, so the reply below comes from someone
        // other than the asker.
        home(register(newPhone(), PASSWORD));
        AnswerDetailsActivity details = details(id);
        // The header shows the reward with one decimal, unlike the list's two decimals.
        waitFor("the header", shows(details, "[悬赏¥20.0]"));
        assertTrue(text(details.findViewById(R.id.tv_remaining_days)).contains("剩余5天"));
        type(details, R.id.et_input_comment, "住西栅里面");
        tapSlowly(details.findViewById(R.id.tv_publish_comment));
        waitFor("the reply", shows(details, "住西栅里面"));

        // choose() always acts on the first reply. A like followed by an unlike leaves the like
        // count where it started.
        choose(details, "点赞");
        waitForToast("点赞成功");
        waitFor("the like", shows(details.findViewById(R.id.tv_praise_num), "1"));
        choose(details, "取消点赞");
        waitForToast("取消点赞");

        tap(details.findViewById(R.id.rl_title));
        nextStarted(RewardRuleDialogActivity.class);
        // The report screen's submit, tapped with no reason filled in, must refuse with a toast.
        choose(details, "举报");
        ReportActivity report = open(ReportActivity.class);
        tapSlowly(report.findViewById(R.id.tv_menu));
        waitForToast("请说明您举报的缘由");
    }

    @Test
    public void theAskerOfAQuestionWithoutARewardReportsAReplyFromTheFourItemMenu() throws Exception {
        String askerPhone = register(newPhone(), PASSWORD);
        ActivityController<MainActivity> asker = home(askerPhone);
        ask(asker.get(), "莫干山民宿推荐？", "0", false);
        int id = published(asker).getIntent().getIntExtra("question_id", -1);
        home(register(newPhone(), PASSWORD));
        AnswerDetailsActivity details = details(id);
        type(details, R.id.et_input_comment, "加我微信");
        tapSlowly(details.findViewById(R.id.tv_publish_comment));
        waitFor("the reply", shows(details, "加我微信"));

        // Logging in again as the asker and reopening the question makes the screen build its
        // reply menu for the asker's session.
        home(askerPhone);
        details = details(id);
        waitFor("the reply", shows(details, "加我微信"));
        choose(details, "举报");
        nextStarted(ReportActivity.class);
    }

    @Test
    public void anAnswerAndItsSecondLevelRepliesPageByPage() throws Exception {
        ActivityController<MainActivity> home = home(register(newPhone(), PASSWORD));
        ask(home.get(), "西安肉夹馍哪家正宗？", "0", false);
        AnswerDetailsActivity details = published(home);
        waitFor("the question", shows(details, "西安肉夹馍"));
        // Here the asker answers their own question through the separate reply editor.
        tap(details.findViewById(R.id.tv_answer));
        EditReplyActivity answer = open(EditReplyActivity.class);
        type(answer, R.id.et, "回民街的老字号");
        tapSlowly(answer.findViewById(R.id.tv_menu));
        // The editor finishes once its send succeeds. Reopening the question then loads the new
        // answer.
        waitFor("the answer's reply", finished(answer));
        details = details(details.getIntent().getIntExtra("question_id", -1));
        waitFor("the answer", shows(details, "回民街的老字号"));

        // The list is laid out so that the answer row exists before its reply-details link is
        // tapped.
        layOut(details.findViewById(R.id.rv_best_answer));
        tap(details.findViewById(R.id.tv_reply_details));
        SecondReplyDetailsActivity second = open(SecondReplyDetailsActivity.class);
        // Only the first 20 sub-replies are awaited, because the 21st lands beyond the first page
        // and is not shown until more rows are loaded.
        for (int i = 1; i <= 21; i++) {
            type(second, R.id.et_input_comment, "第" + i + "条");
            tapSlowly(second.findViewById(R.id.tv_publish_comment));
            if (i <= 20) {
                waitFor("sub-reply " + i, shows(second, "第" + i + "条"));
            }
        }
        // Clearing toasts makes the wait below see the 21st reply's success toast, rather than one
        // left from an earlier reply.
        ShadowToast.reset();
        waitForToast("回复成功");
        settle();
        RecyclerView rv = (RecyclerView) second.findViewById(R.id.rv_sub);
        assertFalse(text(rv).contains("第21条"));
        // Unlike layOut's 20000-pixel bound, a 1200-pixel viewport lets the scroll below reach the
        // end of the list, which is what loads the next page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1200);
        rv.scrollBy(0, 1000000);
        waitFor("the next page", shows(rv, "第21条"));
        String page = text(rv);
        // text() ends each view's text with '|', so "第2条|" matches one row exactly. Equal first
        // and last positions mean that the page load repeated no rows.
        assertEquals(page, page.indexOf("第2条|"), page.lastIndexOf("第2条|"));

        // a reply to a sub-reply goes under it
        rv.scrollToPosition(0);
        layOut(rv);
        // This is the child at index 1 of the laid-out list; a reply typed after tapping it must
        // show up in the same list.
        tap(rv.getChildAt(1));
        type(second, R.id.et_input_comment, "同意");
        tapSlowly(second.findViewById(R.id.tv_publish_comment));
        waitFor("the reply to a sub-reply", shows(rv, "同意"));
    }

    @Test
    public void aTipIsPaidFromTheWalletAndTheBestAnswerFromTheReward() throws Exception {
        String askerPhone = register(newPhone(), PASSWORD);
        ActivityController<MainActivity> asker = home(askerPhone);
        // Ids come from the server's store, so that wallet balances can be set and checked
        // directly.
        int askerId = PayApi.store.userByPhone(askerPhone).id;
        ask(asker.get(), "黄山看日出住哪？", "20", false);
        payAsTheGatewayWould(open(RewardPayActivity.class));
        int id = published(asker).getIntent().getIntExtra("question_id", -1);

        String answererPhone = register(newPhone(), PASSWORD);
        home(answererPhone);
        int answererId = PayApi.store.userByPhone(answererPhone).id;
        AnswerDetailsActivity details = details(id);
        type(details, R.id.et_input_comment, "住光明顶");
        tapSlowly(details.findViewById(R.id.tv_publish_comment));
        waitFor("the reply", shows(details, "住光明顶"));

        home(askerPhone);
        // The asker's wallet is set to 8.0. The 5 tip below should leave 3.0.
        PayApi.store.balances.put(askerId, 8.0);
        details = details(id);
        waitFor("the reply", shows(details, "住光明顶"));
        choose(details, "打赏");
        EditRedPackageDialogActivity tip = open(EditRedPackageDialogActivity.class);
        // The tip dialog looks up the answerer's IM id asynchronously, so the test waits for it
        // before it types the amount.
        waitFor("the answerer's IM id", imUidOf(tip));
        type(tip, R.id.et_money_value, "5");
        tapSlowly(tip.findViewById(R.id.iv_ok));
        waitFor("the tip", finished(tip));
        assertEquals(3.0, PayApi.store.balances.get(askerId), 0.001);
        ChattingActivity chat = open(ChattingActivity.class);
        ListView messages = find(chat.getWindow().getDecorView(), ListView.class);
        layOut(messages);
        assertTrue(text(messages), text(messages).contains("[打赏红包]"));
        // Clicking the first message, the tip's red package, opens its details, which must show
        // the 5.0 that was sent.
        messages.performItemClick(messages.getChildAt(0), 0, 0);
        RedPackageDetailsActivity shown = open(RedPackageDetailsActivity.class);
        waitFor("the red package", shows(shown, "5.0"));

        choose(details, "采纳最佳");
        EditRedPackageDialogActivity best = open(EditRedPackageDialogActivity.class);
        // Accepting the best answer pays out of the question's reward; all 20.0 of it is still
        // left.
        assertEquals("剩余20.0", text(best.findViewById(R.id.tv_tip)));
        waitFor("the answerer's IM id", imUidOf(best));
        type(best, R.id.et_money_value, "20");
        tapSlowly(best.findViewById(R.id.iv_ok));
        waitFor("the payout", finished(best));
        nextStarted(ChattingActivity.class);
        // The answerer now holds 25.0: the 5 tip plus the 20 reward payout.
        assertEquals(25.0, PayApi.store.balances.get(answererId), 0.001);

        details = details(id);
        waitFor("the reward", shows(details, "获得￥25.0奖励"));
        choose(details, "打赏");
        tip = open(EditRedPackageDialogActivity.class);
        waitFor("the answerer's IM id", imUidOf(tip));
        type(tip, R.id.et_money_value, "5");
        tapSlowly(tip.findViewById(R.id.iv_ok));
        RewardPayActivity pay = open(RewardPayActivity.class);
        // After the first tip the asker's wallet holds 3.0, which is below this 5. This tip goes
        // to the payment screen for the full 5.0.
        assertEquals("5.0", text(pay.findViewById(R.id.tv_money_num)));
    }

    // --- helpers ----------------------------------------------------------------------------------

    /** Logs in and opens the home screen; the screens a saved login starts meanwhile are let go. */
    private static ActivityController<MainActivity> home(String phone) throws Exception {
        // logIn's result is the intent the home screen is built with; setup() runs the activity
        // through to resumed.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, logIn(phone, PASSWORD)).setup();
        // Two seconds of idle looper time lets delayed posts made at startup run before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        settle();
        // Screens started during startup are forgotten, so that nextStarted and open in the test
        // see only the screens that the test's own taps start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return home;
    }

    /** Asks through the home pager's publish menu. */
    private static void ask(MainActivity home, String text, String money, boolean urgent) throws Exception {
        // Tab 0 is the home pager; its edit button opens a popup holding the publish menu.
        TourTogetherFragment2 pager = (TourTogetherFragment2) Jobs.openTab(home, 0);
        tap(pager.getView().findViewById(R.id.iv_edit));
        tapSlowly(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_publish_question));
        EditQuestionActivity ask = open(EditQuestionActivity.class);
        type(ask, R.id.et_edit_content, text);
        type(ask, R.id.et_money_value, money);
        if (urgent) {
            tap(ask.findViewById(R.id.switch_urgent));
            // Only urgent questions with a reward below 10 get the raise dialog. For example, "5"
            // becomes "10", while "15" passes untouched.
            if (Double.parseDouble(money) < 10) {
                // the dialog offers to raise the reward to the urgent minimum
                tap(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
                assertEquals("10", ((TextView) ask.findViewById(R.id.et_money_value)).getText().toString());
            }
        }
        // The menu button publishes. It leads either to the payment screen or to the success path
        // that published() follows.
        tapSlowly(ask.findViewById(R.id.tv_menu));
    }

    /** Follows publish_question_success from MainActivity to the question. */
    private static AnswerDetailsActivity published(ActivityController<MainActivity> home) throws Exception {
        // The publish success comes as an intent to MainActivity. Passing it to the existing
        // controller with newIntent has the live home screen handle it and open the success
        // screen.
        home.newIntent(nextStarted(MainActivity.class));
        PublishStatesSuccessActivity done = open(PublishStatesSuccessActivity.class);
        tapSlowly(done.findViewById(R.id.tv_details));
        return open(AnswerDetailsActivity.class);
    }

    /** Opens the home pager's question list on a new home screen, as after a restart. */
    private static View questionList() {
        // A home screen built without a login intent loads the list afresh, so the test sees what
        // the server now returns.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TourTogetherFragment2 pager = (TourTogetherFragment2) Jobs.openTab(again, 0);
        // Tapping this header switches the pager to the answer zone, whose list is returned.
        tap(pager.getView().findViewById(R.id.rl_distance));
        return pager.mAnswerZoneFragment.getView().findViewById(R.id.rv_answer);
    }

    /** Opens the question once its reply (the question itself, which the reply menus read) has come. */
    private static AnswerDetailsActivity details(int id) {
        final AnswerDetailsActivity details = Robolectric.buildActivity(AnswerDetailsActivity.class,
                new Intent().putExtra("question_id", id)).setup().get();
        waitFor("the question", new Jobs.Check() {
            public boolean done() {
                // The private mQuestionBean is read by reflection; it stays null until the
                // question's reply has arrived.
                return ReflectionHelpers.getField(details, "mQuestionBean") != null;
            }
        });
        return details;
    }

    /** The gateway (this test) takes the order and Alipay's SDK answers 9000, as it does when paid. */
    private static void payAsTheGatewayWould(RewardPayActivity pay) throws Exception {
        // The first tap creates the order through the real payment path, which fails in tests with
        // the toast awaited below.
        tap(pay.findViewById(R.id.tv_pay));
        waitForToast("支付失败");
        // This needs a logged-in cookie. The gateway settles the latest order of that session's
        // user and returns the order number to echo back.
        String orderNo = Gateway.pay(PayApi.store.session(PwdManager.cookie.getValue()).id);
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "9000");
        result.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"" + orderNo + "\"},\"sign\":\"s\"}");
        Field f = RewardPayActivity.class.getDeclaredField("mHandler");
        f.setAccessible(true);
        // The message (what 1, carrying the result map) is sent to the screen's private handler,
        // which is where the payment result is delivered.
        Message msg = Message.obtain((Handler) f.get(pay), 1, result);
        msg.sendToTarget();
        settle();
    }

    /** Taps the first reply and picks an item of its menu. */
    private static void choose(AnswerDetailsActivity details, String item) {
        RecyclerView rv = (RecyclerView) details.findViewById(R.id.rv_best_answer);
        layOut(rv);
        // Tapping the first reply opens a dialog whose ListView holds the menu items as strings.
        tap(rv.getChildAt(0));
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getItemAtPosition(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        // If no item matches, the test fails here, naming the item that was missing.
        throw new AssertionError("no " + item);
    }

    private static void layOut(View v) {
        // A fixed 1080 width with up to 20000 of height lets a list create views for all of its
        // rows at once.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The words a view shows, its children's included. */
    private static String text(View v) {
        // A RecyclerView is laid out first so that its children exist. The check is made again on
        // each call, which lets polling see newly loaded rows.
        if (v instanceof RecyclerView) {
            layOut(v);
        }
        if (v instanceof EditText) {
            // Input fields count as empty, so text the test has typed never satisfies a "shows"
            // check.
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        // Visible children are joined with '|'. For example, a group of TextViews "a" and "b"
        // gives "a|b|", and a nested group's text is nested the same way.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            if (c.getVisibility() == View.VISIBLE) {
                sb.append(text(c)).append('|');
            }
        }
        return sb.toString();
    }

    private static Jobs.Check shows(final Activity screen, final String words) {
        // The activity's content view is used, which leaves out the window decor.
        return shows(screen.findViewById(android.R.id.content), words);
    }

    private static Jobs.Check shows(final View view, final String words) {
        return new Jobs.Check() {
            public boolean done() {
                // The text is read afresh on every poll, so waitFor keeps trying until the words
                // appear.
                return text(view).contains(words);
            }
        };
    }

    /** The dialog has the IM id of the answer's author, which its lookup reply brings. */
    private static Jobs.Check imUidOf(final EditRedPackageDialogActivity dialog) throws Exception {
        final Field f = EditRedPackageDialogActivity.class.getDeclaredField("imUid");
        f.setAccessible(true);
        return new Jobs.Check() {
            public boolean done() {
                try {
                    // The field was made accessible above, so an access error here can only fail
                    // the test.
                    return f.get(dialog) != null;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        };
    }

    private static Jobs.Check finished(final Activity screen) {
        return new Jobs.Check() {
            public boolean done() {
                // This becomes true as soon as the screen calls finish(), which it does after a
                // successful send.
                return screen.isFinishing();
            }
        };
    }

    @Test
    public void anAnswerShowsItsTextOnceInItsRowAndAtTheHeadOfItsReplies() throws Exception {
        ActivityController<MainActivity> home = home(register(newPhone(), PASSWORD));
        ask(home.get(), "兰州牛肉面哪家好？", "0", false);
        AnswerDetailsActivity details = published(home);
        waitFor("the question", shows(details, "兰州牛肉面"));
        tap(details.findViewById(R.id.tv_answer));
        EditReplyActivity answer = open(EditReplyActivity.class);
        type(answer, R.id.et, "马子禄的清汤");
        tapSlowly(answer.findViewById(R.id.tv_menu));
        waitFor("the answer sent", finished(answer));
        details = details(details.getIntent().getIntExtra("question_id", -1));
        waitFor("the answer", shows(details, "马子禄的清汤"));
        String row = text(details.findViewById(R.id.rv_best_answer));
        // The answer's text must appear only once in its row and only once in the reply page's
        // header.
        assertEquals(row, row.indexOf("马子禄的清汤"), row.lastIndexOf("马子禄的清汤"));
        tap(details.findViewById(R.id.tv_reply_details));
        SecondReplyDetailsActivity second = open(SecondReplyDetailsActivity.class);
        waitFor("the head", shows(second, "马子禄的清汤"));
        String head = text(second.findViewById(android.R.id.content));
        assertEquals(head, head.indexOf("马子禄的清汤"), head.lastIndexOf("马子禄的清汤"));
    }
}
