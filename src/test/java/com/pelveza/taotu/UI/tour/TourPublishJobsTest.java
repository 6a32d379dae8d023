/*
 * Drives the tour screens end to end under Robolectric: a freshly registered user publishes,
 * copies, searches for places and joins tours by tapping views, and each test then checks both the
 * screens and what the server in this JVM stored. The server is started once for the class; tests
 * seed tours and read details back through post, and some read or change AppServer.server.store
 * directly. A screen that another one starts is built by hand from the Intent it was started with,
 * and its result is handed back with giveResult, so the order of these steps matters. The engine's
 * callbacks and the login cookie are static and are cleared after every test.
 */
package com.pelveza.taotu.UI.tour;

import static com.pelveza.taotu.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelveza.taotu.AppServer;
import com.pelveza.taotu.Jobs;
import com.pelveza.taotu.activity.tour.EndTourDetailsActivity;
import com.pelveza.taotu.Manager.PwdManager;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.tour.activity.ApplyForJoinActivity;
import com.pelveza.taotu.UI.tour.activity.DestMapActivity;
import com.pelveza.taotu.UI.tour.activity.DoingTourDetailsActivity;
import com.pelveza.taotu.UI.tour.activity.EditDestActivity;
import com.pelveza.taotu.UI.tour.activity.MapSearchActivity;
import com.pelveza.taotu.UI.tour.activity.PublishTourActivity;
import com.pelveza.taotu.UI.tour.activity.PublishTourNextActivity;
import com.pelveza.taotu.UI.tour.activity.PublishTourSuccessActivity;
import com.pelveza.taotu.UI.tour.activity.WaitingTourDetailsActivity;
import com.pelveza.taotu.UI.tour.bean.DestInfoBean;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.protocol.TransactionUsrContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Publish a tour (dates, partners, destinations, photos) and join one, from the launcher against
 * stubs/server in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class TourPublishJobsTest {
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = AppServer.start();
    }

    /**
     * Clears static state that outlives a test: registered engine callbacks and the session
     * cookie, so the next test's login and requests start from nothing.
     */
    @After
    public void forgetCallbacks() {
        HttpDataEngine.getInstance().removeAllCallBack();
        PwdManager.cookie = null;
    }

    @Test
    public void publishATourWithPickedSearchedAndEditedPlacesThenFindItOnTheHomeTab() throws Exception {
        // The cookie is read right after login so that post later acts as this same user; tours it
        // seeds belong to the publisher.
        ActivityController<MainActivity> main = logInAsNew();
        String cookie = PwdManager.cookie.getValue();
        PublishTourActivity publish = openPublish(main.get());

        pickDates(publish);
        tap(publish.findViewById(R.id.tv_48));
        tap(publish.findViewById(R.id.tv_iPay));
        ViewGroup tags = (ViewGroup) publish.findViewById(R.id.fl_container);
        // The tags are chosen by child index; tv_sign lists the labels of the two tapped tags,
        // each followed by a space, in tap order.
        tap(tags.getChildAt(3));
        tap(tags.getChildAt(4));
        assertEquals("会开车 不吸烟 ", text(publish, R.id.tv_sign));

        // The destination picker: a hot destination, a sight from the drawer (shown where the data has sights, with
        // no tour yet), a searched place; then one dropped.
        tap(publish.findViewById(R.id.rl_dest));
        // Robolectric records the start without running it, so the destination screen is built
        // from that recorded Intent.
        Intent toDest = nextStarted(DestMapActivity.class);
        DestMapActivity dest = Robolectric.buildActivity(DestMapActivity.class, toDest).setup().get();
        tap(dest.findViewById(R.id.tv_right));
        RecyclerView regions = (RecyclerView) dest.findViewById(R.id.rv_details);
        tap(waitForText(regions, "丽江"));
        // The region row's sights button opens the drawer; its title must name that region before
        // a sight in it is picked.
        tap(row(regions, "云南").findViewById(R.id.tv_about_sight));
        assertEquals("云南", ((TextView) dest.findViewById(R.id.mDrawerLayout).findViewById(R.id.tv_title)).getText().toString());
        tap(waitForText((RecyclerView) dest.findViewById(R.id.rv_about_sigh), "玉龙雪山"));
        tap(dest.findViewById(R.id.tv_ok));

        tap(dest.findViewById(R.id.tv_search));
        Intent toSearch = nextStarted(MapSearchActivity.class);
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, toSearch).setup().get();
        assertEquals("国内", text(search, R.id.tv_search_type));
        // A single character is enough to return rows; the row whose text is exactly the place
        // name is the one added.
        search("乌", search);
        tap(row(waitForRows((RecyclerView) search.findViewById(R.id.rv_search_result)), "乌镇").findViewById(R.id.iv_add));
        // The tip joins picked places with dashes in the order they were added: hot destination,
        // drawer sight, searched place.
        giveResult(search, dest, toSearch);
        assertEquals("丽江-玉龙雪山-乌镇", text(dest, R.id.tv_tip));

        tap(dest.findViewById(R.id.tv_tip));
        Intent toEdit = nextStarted(EditDestActivity.class);
        EditDestActivity edit = Robolectric.buildActivity(EditDestActivity.class, toEdit).setup().get();
        // Deleting the sight in the edit screen and cancelling still returns a result, and the tip
        // drops only that place.
        tap(row(waitForRows((RecyclerView) edit.findViewById(R.id.rv_select)), "玉龙雪山").findViewById(R.id.rl_delete));
        tap(edit.findViewById(R.id.iv_cancel));
        giveResult(edit, dest, toEdit);
        assertEquals("丽江-乌镇", text(dest, R.id.tv_tip));
        tap(dest.findViewById(R.id.tv_next));
        // The destination screen's own result uses toDest, the Intent publish started it with, so
        // publish sees its request.
        giveResult(dest, publish, toDest);
        assertEquals("丽江-乌镇", text(publish, R.id.tv_dest));

        // A tour of the same places, for the success screen's similar tours.
        post(cookie, "distanceSave", "goalWay", "丽江-大理-沙溪", "locationId", "301,302", "startTime", "2030-01-01",
                "endTime", "2030-01-05", "intro", "一起去云南", "responsibility", "501");
        tapSlowly(publish.findViewById(R.id.tv_next));
        describeAndPublish(open(PublishTourNextActivity.class));

        // Publishing sends the user to MainActivity first; feeding that Intent to the running main
        // screen is what starts the success screen read next.
        main.newIntent(nextStarted(MainActivity.class));
        Intent toSuccess = nextStarted(PublishTourSuccessActivity.class);
        // -1 stands for a missing extra; a wrong id would make the detail request below fail on
        // its code check.
        int id = toSuccess.getIntExtra("distanceId", -1);
        PublishTourSuccessActivity success = Robolectric.buildActivity(PublishTourSuccessActivity.class, toSuccess).setup().get();
        assertEquals("发布成功", text(success, R.id.tv_success));
        // The similar tours: this test's own, which no other test posts.
        waitForText((RecyclerView) success.findViewById(R.id.rv), "目的地：丽江-大理-沙溪");

        // The stored tour is read back as this user; each expected value is the one produced by
        // the taps above (places, partner count, pay option, the two tags, one photo), plus the
        // responsibility seeded by the earlier post.
        JSONObject detail = post(cookie, "distanceDetail", "distanceId", "" + id);
        JSONObject tour = detail.getJSONObject("distance");
        assertEquals("301,402", tour.getString("locationId"));
        assertEquals("2,2", tour.getString("local"));
        assertEquals("4", tour.getString("minNeedPartnerNum"));
        assertEquals(2, tour.getInt("payType"));
        assertEquals("304,305", tour.getString("coupleNeed"));
        assertEquals("501", tour.getString("responsibility"));
        assertEquals(1, detail.getJSONArray("materialInfoList").length());

        // The new tour must also appear on the home tab's list once it loads.
        TourTogetherFragment2 home = (TourTogetherFragment2) openTab(main.get(), 0);
        waitForText((RecyclerView) home.mTaotuTourFragment.getView().findViewById(R.id.rv), "目的地：丽江-乌镇");
    }

    @Test
    public void copyATourFromItsDetailsIntoANewTourOfTheSamePlaces() throws Exception {
        logInAsNew();
        String cookie = PwdManager.cookie.getValue();
        // The original carries positions as well as places, so the copy can be checked to keep the
        // exact coordinates.
        int original = post(cookie, "distanceSave", "goalWay", "丽江-大理", "locationId", "301,302", "local", "2,2",
                "position", "100.2299,26.8721|100.2676,25.6065", "startTime", "2030-03-01", "endTime", "2030-03-04",
                "intro", "原行程", "responsibility", "503").getInt("id");
        Intent toEnd = new Intent(RuntimeEnvironment.getApplication(), EndTourDetailsActivity.class)
                .putExtra("distanceId", original);
        final EndTourDetailsActivity end = Robolectric.buildActivity(EndTourDetailsActivity.class, toEnd).setup().get();
        // The author's name appears only once the detail reply has loaded, and copying before that
        // would carry no places.
        waitFor("the tour's author", new Check() {
            public boolean done() {
                return text(end, R.id.tv_user_name).startsWith("淘友");
            }
        });
        tap(end.findViewById(R.id.tv_copy));
        PublishTourActivity publish = open(PublishTourActivity.class);
        assertEquals("丽江-大理", text(publish, R.id.tv_dest));
        // Dates are still picked by hand on the copied form before it can go on.
        pickDates(publish);
        tapSlowly(publish.findViewById(R.id.tv_next));
        describeAndPublish(open(PublishTourNextActivity.class));

        // No success screen is built here; the copy's id is read from the Intent that sends the
        // user back to MainActivity.
        int copy = nextStarted(MainActivity.class).getIntExtra("distanceId", -1);
        JSONObject tour = post(cookie, "distanceDetail", "distanceId", "" + copy);
        // The copy records the original's id under copyDistance, and keeps its route and positions
        // unchanged.
        assertEquals(original, tour.getJSONArray("copyDistance").getJSONObject(0).getInt("distanceId"));
        assertEquals("100.2299,26.8721|100.2676,25.6065", tour.getJSONObject("distance").getString("position"));
        assertEquals("丽江-大理", tour.getJSONObject("distance").getString("goalWay"));
    }

    @Test
    public void aPlaceTheServerDoesNotKnowIsReportedNotFound() throws Exception {
        logInAsNew();
        // Extra type 1 selects the search mode this test needs; the first search has no match and
        // only shows a toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapSearchActivity.class).putExtra("type", 1);
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, intent).setup().get();
        search("丽江", search);
        waitForToast("暂时未匹配到相关地点");
        search("东京", search);
        // Adding a found place finishes the search screen at once, which is how it hands the place
        // back.
        tap(row(waitForRows((RecyclerView) search.findViewById(R.id.rv_search_result)), "东京").findViewById(R.id.iv_add));
        assertTrue(search.isFinishing());
    }

    @Test
    public void aPlaceShownBeforeASearchWithNoMatchIsStillTheOneAdded() throws Exception {
        logInAsNew();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapSearchActivity.class).putExtra("type", 1);
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, intent).setup().get();
        search("东京", search);
        // The list is kept from the first search so its rows can be tapped after the second search
        // fails.
        RecyclerView results = waitForRows((RecyclerView) search.findViewById(R.id.rv_search_result));
        search("丽江", search);
        waitForToast("暂时未匹配到相关地点");
        // After a search with no match the earlier rows remain, and the place added is the one
        // shown, not the failed query.
        tap(row(results, "东京").findViewById(R.id.iv_add));
        assertTrue(search.isFinishing());
        DestInfoBean.SonBean added = shadowOf(search).getResultIntent().getParcelableExtra("search_dest");
        assertEquals("东京", added.getName());
    }

    @Test
    public void requiredFieldsLeftOutAreRefusedBeforeAnyRequest() throws Exception {
        PublishTourActivity publish = openPublish(logInAsNew().get());
        // With no destination, next is refused with a toast before anything else is checked.
        tapSlowly(publish.findViewById(R.id.tv_next));
        assertEquals("请输入目的地", ShadowToast.getTextOfLatestToast());

        // The second screen is built directly, with no data from the first, to check its own
        // required photo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishTourNextActivity.class);
        PublishTourNextActivity next = Robolectric.buildActivity(PublishTourNextActivity.class, intent).setup().get();
        type(next, R.id.et_edit_content, "介绍");
        tap(next.findViewById(R.id.iv_leader));
        tapSlowly(next.findViewById(R.id.tv_menu));
        assertEquals("请上传至少一张照片", ShadowToast.getTextOfLatestToast());
        // Refused on the screen: the publish request (8), whose reply alone could open a screen, was not sent.
        Object callBack = ReflectionHelpers.getField(next, "mCallBack");
        assertFalse(ReflectionHelpers.<java.util.List<?>>getField(callBack, "requestCode").contains(TransactionUsrContext.PUBLISH_TOUR));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void joinAWaitingTourFromTheHomeListAndApplyingTwiceIsRefused() throws Exception {
        // The first user is the organiser; its cookie is kept because the next login replaces
        // PwdManager.cookie.
        logInAsNew();
        String organiser = PwdManager.cookie.getValue();
        int id = post(organiser, "distanceSave", "goalWay", "曼谷", "locationId", "201", "startTime", "2030-02-01",
                "endTime", "2030-02-03", "intro", "泰国三日", "responsibility", "502").getInt("id");

        // A second fresh user joins, so the applicant is never the tour's author.
        ActivityController<MainActivity> main = logInAsNew();
        TourTogetherFragment2 home = (TourTogetherFragment2) openTab(main.get(), 0);
        RecyclerView list = (RecyclerView) home.mTaotuTourFragment.getView().findViewById(R.id.rv);
        tap(row(list, "目的地：曼谷"));
        WaitingTourDetailsActivity waiting = open(WaitingTourDetailsActivity.class);
        final TextView join = (TextView) waiting.findViewById(R.id.tv_join_in);
        // The button reads the join label only after the tour's details load; tapping earlier
        // would act on an empty screen.
        waitFor("the tour", new Check() {
            public boolean done() {
                return "报名加入".equals(join.getText().toString());
            }
        });
        tap(join);
        ApplyForJoinActivity apply = open(ApplyForJoinActivity.class);
        tap(apply.findViewById(R.id.iv_translate));
        type(apply, R.id.et_content, "我会泰语");
        tap(apply.findViewById(R.id.tv_apply));
        waitForToast("申请成功");
        Intent back = nextStarted(MainActivity.class);
        assertEquals(id, back.getIntExtra("distanceId", -1));
        // Returning to MainActivity with the application's tour id opens the success screen, here
        // in its "application sent" form.
        main.newIntent(back);
        PublishTourSuccessActivity success = open(PublishTourSuccessActivity.class);
        assertEquals("申请已发送", text(success, R.id.tv_success));

        // The same apply screen sends again; the server keeps the first application and replies
        // with a refusal toast.
        tap(apply.findViewById(R.id.tv_apply));
        waitForToast("您已申请过该行程，请等待发起人处理");
    }

    @Test
    public void joinATourInProgressMidwayFromTheHomeList() throws Exception {
        logInAsNew();
        String organiser = PwdManager.cookie.getValue();
        int id = post(organiser, "distanceSave", "goalWay", "清迈", "locationId", "202", "startTime", "2030-04-01",
                "endTime", "2030-04-03", "intro", "清迈三日", "responsibility", "502").getInt("id");
        // Setting status 1 straight in the store moves the tour to the state shown by the
        // in-progress details screen, without a server call.
        AppServer.server.store.tours.get(id).getJSONObject("distance").put("status", 1);

        ActivityController<MainActivity> main = logInAsNew();
        // The joiner's user id comes from the server's session for the new cookie, to find this
        // user's application below.
        int joiner = AppServer.server.store.session(PwdManager.cookie.getValue()).id;
        TourTogetherFragment2 home = (TourTogetherFragment2) openTab(main.get(), 0);
        tap(row((RecyclerView) home.mTaotuTourFragment.getView().findViewById(R.id.rv), "目的地：清迈"));
        DoingTourDetailsActivity doing = open(DoingTourDetailsActivity.class);
        tap(doing.findViewById(R.id.tv_publish));
        Intent toApply = nextStarted(ApplyForJoinActivity.class);
        // The in-progress screen marks the application with status "doing", which the server
        // stores as a midway join.
        assertEquals("doing", toApply.getStringExtra("status"));
        ApplyForJoinActivity apply = Robolectric.buildActivity(ApplyForJoinActivity.class, toApply).setup().get();
        tap(apply.findViewById(R.id.iv_translate));
        type(apply, R.id.et_content, "中途加入");
        tap(apply.findViewById(R.id.tv_apply));
        waitForToast("申请成功");
        Intent back = nextStarted(MainActivity.class);
        assertEquals("apply_success", back.getStringExtra("status"));
        assertEquals(id, back.getIntExtra("distanceId", -1));
        main.newIntent(back);
        assertEquals("申请已发送", text(open(PublishTourSuccessActivity.class), R.id.tv_success));

        JSONObject held = null;
        // Scans every stored application; the one kept is the last match for this tour and user.
        for (JSONObject a : AppServer.server.store.applications.values()) {
            if (a.getInt("distanceId") == id && a.getJSONObject("shopUser").getInt("id") == joiner) {
                held = a;
            }
        }
        assertNotNull(held);
        assertTrue(held.getBoolean("midway"));
        assertEquals("中途加入", held.getString("msg"));
    }

    // --- the user's steps on these screens --------------------------------------------------------

    private static ActivityController<MainActivity> logInAsNew() throws Exception {
        // A new phone number each time gives every test its own account, so tours and applications
        // from other tests cannot collide.
        return Robolectric.buildActivity(MainActivity.class, logIn(register(newPhone(), PASSWORD), PASSWORD)).setup();
    }

    /** The home tab's edit button, then the popup's "publish a tour". */
    private static PublishTourActivity openPublish(MainActivity main) throws Exception {
        TourTogetherFragment2 home = (TourTogetherFragment2) openTab(main, 0);
        tap(home.getView().findViewById(R.id.iv_edit));
        // tapSlowly is used for the popup item, as for the other taps that open a screen or send a
        // request.
        tapSlowly(home.popupWindow.getContentView().findViewById(R.id.ll_publish_tour));
        return open(PublishTourActivity.class);
    }

    /** Two days of the calendar, some weeks on. */
    private static void pickDates(PublishTourActivity publish) {
        tap(publish.findViewById(R.id.rl_show_calendar));
        final RecyclerView days = waitForRows((RecyclerView) publish.findViewById(R.id.rv_calendar));
        // Day rows are bound lazily, so the test waits until position 70 has a holder before
        // tapping children near the end.
        days.scrollToPosition(70); // some weeks ahead: the days before today take no tap
        waitFor("the days some weeks ahead", new Check() {
            public boolean done() {
                return days.findViewHolderForAdapterPosition(70) != null;
            }
        });
        // With, say, 20 bound children, the taps hit children 15 and 18: two later days in order,
        // start then end, so the shown date is a range.
        tap(days.getChildAt(days.getChildCount() - 5));
        tap(days.getChildAt(days.getChildCount() - 2));
        assertTrue(text(publish, R.id.tv_date).contains("-"));
    }

    /** The second step: the intro, one role, one photo; then publish. */
    private static void describeAndPublish(PublishTourNextActivity next) throws Exception {
        type(next, R.id.et_edit_content, "古镇和雪山，四到八人");
        tap(next.findViewById(R.id.iv_take_photo));
        pickPhoto(next);
        tapSlowly(next.findViewById(R.id.tv_menu));
    }

    private static void search(String words, MapSearchActivity search) {
        EditText input = (EditText) search.findViewById(R.id.et_input);
        input.setText(words);
        // Fires the keyboard's search action, the same path as the search key on the soft
        // keyboard.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A camera-sized photo through the add cell: it is kept at a quarter of its sides or less, so nine fit in memory. */
    private static void pickPhoto(PublishTourNextActivity next) throws Exception {
        // A 4000x3000 picture scaled to a quarter of its sides gives 1000x750; the item count is 2
        // because the add cell stays after the one photo.
        Bitmap kept = Jobs.pickPhoto(next, 4000, 3000);
        assertEquals(2, ((RecyclerView) next.findViewById(R.id.rv_add_image)).getAdapter().getItemCount());
        // The assertion message shows the actual size kept when the bound is exceeded.
        assertTrue(kept.getWidth() + "x" + kept.getHeight(), kept.getWidth() <= 1000 && kept.getHeight() <= 750);
    }

    /** Hands the finished screen's result to the screen that started it. */
    private static void giveResult(Activity from, Activity to, Intent startedWith) {
        assertTrue(from.isFinishing());
        // The result code and Intent set by the finishing screen are delivered against the Intent
        // that started it, as Android would on return.
        shadowOf(to).receiveResult(startedWith, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Runs work posted by the result handler, so views such as the tip are updated before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static RecyclerView waitForRows(final RecyclerView list) {
        waitFor("rows", new Check() {
            public boolean done() {
                return list.getChildCount() > 0;
            }
        });
        return list;
    }

    /** Waits until a row of the list shows the text; returns the view that shows it. */
    private static View waitForText(final RecyclerView list, final String text) {
        final View[] found = new View[1];
        waitFor(text, new Check() {
            public boolean done() {
                // Searched afresh on every check, since rows appear or are rebound while the list
                // loads.
                found[0] = find(list, text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        View v = waitForText(list, text);
        // Climbs from the matching text view to the list's direct child; this ends because
        // waitForText only returns views found under the list.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Depth first in child order, so the first view whose whole text equals the given string is
     * returned.
     */
    private static View find(View v, String text) {
        // Not isShown(): the drawer's slide runs in draw(), which Robolectric does not call.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    // --- the publish endpoint, as another screen of the app would call it ---------------------------

    /** POSTs /distance/<name> as multipart with one photo for distanceSave; returns obj (fails on code 0). */
    private static JSONObject post(String cookie, String name, String... fields) throws Exception {
        // Defaults for the required counts and pay type come first; a later field of the same name
        // replaces the value but keeps its place in the order.
        Map<String, String> form = new java.util.LinkedHashMap<String, String>();
        form.put("minNeedPartnerNum", "1");
        form.put("maxNeedPartnerNum", "3");
        form.put("payType", "1");
        // Fields come as name, value pairs, so an odd count fails with an index error.
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
        }
        String b = "----taotu11";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : form.entrySet()) {
            body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                    + e.getValue() + "\r\n").getBytes("UTF-8"));
        }
        // A file part named iconUpload is appended after the fields on every call, then the
        // closing boundary.
        body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"iconUpload\"; filename=\"1.JPG\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\nJPG\r\n--" + b + "--\r\n").getBytes("UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/distance/" + name).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        c.setRequestProperty("Cookie", "JSESSIONID=" + cookie);
        c.getOutputStream().write(body.toByteArray());
        JSONObject answer = new JSONObject(new String(readAll(c), "UTF-8"));
        // The whole reply is the assertion message, so a refused request shows the server's
        // reason; code 1 is success.
        assertEquals(answer.toString(), 1, answer.getInt("code"));
        assertNotNull(answer.optJSONObject("obj"));
        return answer.getJSONObject("obj");
    }

    private static byte[] readAll(HttpURLConnection c) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        java.io.InputStream in = c.getInputStream();
        // read returns -1 at the end of the stream, which stops the loop.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void aSightCancelledInTheDrawerStaysOutOfTheNextPickAndASearchedPlaceStaysIn() throws Exception {
        tap(openPublish(logInAsNew().get()).findViewById(R.id.rl_dest));
        DestMapActivity dest = Robolectric.buildActivity(DestMapActivity.class, nextStarted(DestMapActivity.class))
                .setup().get();
        tap(dest.findViewById(R.id.tv_right));
        tap(dest.findViewById(R.id.tv_search));
        Intent toSearch = nextStarted(MapSearchActivity.class);
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, toSearch).setup().get();
        search("乌", search);
        tap(row(waitForRows((RecyclerView) search.findViewById(R.id.rv_search_result)), "乌镇").findViewById(R.id.iv_add));
        giveResult(search, dest, toSearch);
        RecyclerView regions = (RecyclerView) dest.findViewById(R.id.rv_details);
        tap(row(regions, "云南").findViewById(R.id.tv_about_sight));
        tap(waitForText((RecyclerView) dest.findViewById(R.id.rv_about_sigh), "玉龙雪山"));
        tap(dest.findViewById(R.id.rl_close));
        tap(waitForText(regions, "丽江"));
        assertEquals("乌镇-丽江", text(dest, R.id.tv_tip));
    }
}
