package com.pelveza.taotu.UI.tour;

import static com.pelveza.taotu.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.widget.ImageView;

import com.alibaba.mobileim.kit.chat.ChattingActivity;
import com.pelveza.taotu.UI.photo.FullScreenImageGalleryActivity;
import com.pelveza.taotu.UI.tour.activity.DoingTourDetailsActivity;
import com.pelveza.taotu.UI.tour.activity.EvaluateActivity;
import com.pelveza.taotu.UI.tour.activity.OnesDistanceActivity;
import com.pelveza.taotu.UI.tour.activity.PersonDetailsInfoActivity;
import com.pelveza.taotu.UI.tour.activity.PlayedDistanceActivity;
import com.pelveza.taotu.UI.tour.activity.RelateStatesActivity;
import com.pelveza.taotu.UI.tour.activity.SimilarDistanceActivity;
import com.pelveza.taotu.UI.tour.activity.TouredPlaceActivity;
import com.pelveza.taotu.UI.tour.activity.WaitingTourDetailsActivity;
import com.pelveza.taotu.activity.tour.EndTourDetailsActivity;
import static org.junit.Assert.assertNull;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelveza.taotu.AppServer;
import com.pelveza.taotu.Manager.PwdManager;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.SearchActivity;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.server.Store;

import org.json.JSONArray;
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
import java.util.List;

/**
 * The tour jobs (issue 10) from the launcher against stubs/server: browse the home list, search, open a tour by its
 * status, collect and share, comment, similar tours and related statuses, a person's page. The tours are put into
 * the server's store in the shape the publish job writes (see Store.tours).
 */
@RunWith(RobolectricTestRunner.class)
public class TourJobsTest {
    private static int serial;

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start();
    }

    @After
    public void forgetCallbacks() {
        HttpDataEngine.getInstance().removeAllCallBack();
        PwdManager.cookie = null;
    }

    // --- the tours the publish job would have made ------------------------------------------------

    /** A new author, as the server keeps one. */
    static Store.User newAuthor() throws Exception {
        return AppServer.server.store.addUser(newPhone(), PASSWORD);
    }

    /** Puts a tour into the server's store: destinations "A-B", positions "lng,lat|lng,lat", photos' paths. */
    static int putTour(Store.User author, String goalWay, String position, String intro, int status, String... photos)
            throws Exception {
        Store store = AppServer.server.store;
        int id = store.nextId("tour");
        JSONObject d = new JSONObject().put("id", id).put("goalWay", goalWay).put("position", position)
                .put("intro", intro).put("status", status).put("startTime", "2027-05-01").put("endTime", "2027-05-06")
                .put("minNeedPartnerNum", 1).put("maxNeedPartnerNum", 3).put("havePartnerNum", 1).put("payType", 0)
                .put("coupleNeed", "").put("createTime", "2026-12-17 08:00:00").put("shopUser", author.shopUser());
        JSONArray images = new JSONArray();
        for (String p : photos) {
            images.put(new JSONObject().put("iconPath", p).put("bigPath", p));
        }
        JSONArray members = new JSONArray().put(new JSONObject().put("shopUserId", author.id).put("gender", 1)
                .put("userImg", "").put("isCommand", 1).put("responsibility", "1"));
        store.tours.put(id, new JSONObject().put("distance", d).put("materialInfoList", images)
                .put("shopUserList", members));
        return id;
    }

    static String word() {
        return "城" + System.nanoTime() % 100000 + (serial++);
    }

    // --- reading the screen -------------------------------------------------------------------------

    static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static boolean shows(View root, String text) {
        List<String> all = new ArrayList<String>();
        texts(root, all);
        for (String s : all) {
            if (s.contains(text)) {
                return true;
            }
        }
        return false;
    }

    static void waitForText(final View root, final String text) {
        waitFor("text " + text, new Check() {
            public boolean done() {
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                return shows(root, text);
            }
        });
    }

    /** The item of a list that shows the text. */
    static View itemShowing(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no item shows " + text);
    }

    static ActivityController<MainActivity> home() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                logIn(register(newPhone(), PASSWORD), PASSWORD)).setup();
        settle();
        return c;
    }

    static RecyclerView tourList(MainActivity home) {
        TourTogetherFragment2 tab = (TourTogetherFragment2) openTab(home, 0);
        return (RecyclerView) tab.mTaotuTourFragment.getView().findViewById(R.id.rv);
    }

    // --- the jobs ----------------------------------------------------------------------------------

    @Test
    public void browseTheHomeListPagedBy20AndPullToRefresh() throws Exception {
        Store.User author = newAuthor();
        String first = word();
        putTour(author, first + "-大理", "100.2,25.6|100.3,25.7", "第一条", 0);
        for (int i = 0; i < 24; i++) {
            putTour(author, word(), "", "路线" + i, 0);
        }
        String session = post("/user/loginPage", null, "phone", author.phone, "pwd", PASSWORD).getString("session");
        certify(session, author.id, "");
        MainActivity home = home().get();
        final RecyclerView rv = tourList(home);
        waitForText(rv, "路线23");
        waitForText(home.findViewById(R.id.ll_master), author.ext.getString("nickName"));
        assertEquals(20, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 100000);
        waitFor("the second page", new Check() {
            public boolean done() {
                return rv.getAdapter().getItemCount() > 20;
            }
        });
        String last = word();
        putTour(author, last, "", "刚发布", 0);
        TourTogetherFragment2 tab = (TourTogetherFragment2) openTab(home, 0);
        rv.scrollToPosition(0);
        // The pull's onRefreshBegin (PtrFrameLayout's scroll animation never ends under the paused looper).
        tab.sync();
        waitForText(rv, "目的地：" + last);
        assertEquals(20, rv.getAdapter().getItemCount());
    }

    @Test
    public void searchKeepsTheHistoryAndShowsTheMatchingToursOrTheEmptyState() throws Exception {
        String w = word();
        putTour(newAuthor(), "丽江-" + w, "", "古城", 0);
        ActivityController<MainActivity> home = home();
        RecyclerView rv = tourList(home.get());
        TourTogetherFragment2 tab = (TourTogetherFragment2) openTab(home.get(), 0);
        tap(tab.getView().findViewById(R.id.iv_search));
        SearchActivity search = open(SearchActivity.class);
        EditText input = (EditText) search.findViewById(R.id.et_search);
        input.setText(w);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        home.newIntent(nextStarted(MainActivity.class));
        waitForText(rv, "目的地：丽江-" + w);
        final RecyclerView found = rv;
        waitFor("the search result", new Check() {
            public boolean done() {
                return found.getAdapter().getItemCount() == 1;
            }
        });
        assertTrue(shows(rv, "目的地：丽江-" + w));

        tap(tab.getView().findViewById(R.id.iv_search));
        search = open(SearchActivity.class);
        assertTrue(shows(search.findViewById(R.id.fl_history_search), w));
        tap(search.findViewById(R.id.tv_clear_history));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_permision_ok));
        assertTrue(!shows(search.findViewById(R.id.fl_history_search), w));
        input = (EditText) search.findViewById(R.id.et_search);
        input.setText("无此地" + w);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        home.newIntent(nextStarted(MainActivity.class));
        final View empty = tab.mTaotuTourFragment.getView().findViewById(R.id.ll_default);
        waitFor("the empty state", new Check() {
            public boolean done() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, rv.getVisibility());
    }

    /** Logs in, finds the tour on the home list by its destinations and taps it. */
    static void tapTour(String goalWay) throws Exception {
        RecyclerView rv = tourList(home().get());
        waitForText(rv, "目的地：" + goalWay);
        tap(itemShowing(rv, "目的地：" + goalWay));
    }

    static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    static int drawn(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void openATourByItsStatusShowsItsDetailsAndPhotos() throws Exception {
        Store.User author = newAuthor();
        String wait = word(), doing = word(), end = word();
        putTour(author, wait + "-大理", "100.2,25.6|100.3,25.7", "等人同行" + wait, 0, "/p/1.jpg", "/p/2.jpg");
        putTour(author, doing, "", "正在路上" + doing, 1);
        putTour(author, end, "91.1,29.6", "已经回来" + end, 2);
        String name = author.ext.getString("nickName");

        tapTour(wait + "-大理");
        WaitingTourDetailsActivity w = open(WaitingTourDetailsActivity.class);
        waitForText(screen(w), "等人同行" + wait);
        assertTrue(shows(screen(w), name));
        assertEquals("招募中", ((TextView) w.findViewById(R.id.tv_status)).getText().toString());
        RecyclerView photos = (RecyclerView) w.findViewById(R.id.rv_photo);
        assertEquals(2, photos.getAdapter().getItemCount());
        tap(photos.getChildAt(1).findViewById(R.id.iv_photo));
        Intent gallery = nextStarted(FullScreenImageGalleryActivity.class);
        assertEquals(1, gallery.getIntExtra(FullScreenImageGalleryActivity.KEY_POSITION, -1));

        tapTour(doing);
        DoingTourDetailsActivity d = open(DoingTourDetailsActivity.class);
        waitForText(screen(d), "正在路上" + doing);
        assertEquals(doing, ((TextView) d.findViewById(R.id.tv_dest)).getText().toString());

        tapTour(end);
        EndTourDetailsActivity e = open(EndTourDetailsActivity.class);
        waitForText(screen(e), name);
        waitForText(screen(e), "1个");
        tap(e.findViewById(R.id.ll_toured_place));
        TouredPlaceActivity places = open(TouredPlaceActivity.class);
        waitForText(screen(places), "去过的地方");
    }

    @Test
    public void collectAndUncollectSurviveReopeningShareAndChatWithTheOrganiser() throws Exception {
        Store.User author = newAuthor();
        String w = word();
        putTour(author, w, "100.2,25.6", "收藏我", 0);
        tapTour(w);
        Intent details = nextStarted(WaitingTourDetailsActivity.class);
        WaitingTourDetailsActivity tour = Robolectric.buildActivity(WaitingTourDetailsActivity.class, details).setup().get();
        waitForText(screen(tour), "收藏我");
        assertEquals(R.drawable.nav_collect, drawn((ImageView) tour.findViewById(R.id.iv_collect)));
        tapSlowly(tour.findViewById(R.id.iv_collect));
        waitForToast("收藏线路");

        final WaitingTourDetailsActivity again = Robolectric.buildActivity(WaitingTourDetailsActivity.class, details).setup().get();
        waitFor("the collected flag", new Check() {
            public boolean done() {
                return drawn((ImageView) again.findViewById(R.id.iv_collect)) == R.drawable.nav_collect_active;
            }
        });
        tapSlowly(again.findViewById(R.id.iv_collect));
        waitForToast("取消收藏线路");
        final WaitingTourDetailsActivity third = Robolectric.buildActivity(WaitingTourDetailsActivity.class, details).setup().get();
        waitForText(screen(third), "收藏我");
        settle();
        assertEquals(R.drawable.nav_collect, drawn((ImageView) third.findViewById(R.id.iv_collect)));

        tap(third.findViewById(R.id.iv_upload));
        // WeChat is not installed here: the served SDK sends nothing and no screen opens.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_weixin));
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(third.findViewById(R.id.rl_talk));
        Intent chat = nextStarted(ChattingActivity.class);
        assertEquals("taotu" + author.id, chat.getStringExtra(ChattingActivity.EXTRA_USER_ID));
    }

    @Test
    public void commentOnAWaitingTourAndReplyPagedBy20() throws Exception {
        String w = word();
        putTour(newAuthor(), w, "", "评论我", 0);
        tapTour(w);
        final WaitingTourDetailsActivity tour = open(WaitingTourDetailsActivity.class);
        waitForText(screen(tour), "暂时没有任何评论");
        final RecyclerView list = (RecyclerView) tour.findViewById(R.id.rv_comment);
        for (int i = 1; i <= 21; i++) {
            tap(tour.findViewById(R.id.ll_comment));
            type(tour, R.id.et_input_comment, "第" + i + "条");
            tap(tour.findViewById(R.id.tv_publish_comment));
            waitForText(list, "第" + i + "条");
        }
        assertEquals(20, list.getAdapter().getItemCount());
        final WaitingTourDetailsActivity again = Robolectric.buildActivity(WaitingTourDetailsActivity.class,
                tour.getIntent()).setup().get();
        final RecyclerView all = (RecyclerView) again.findViewById(R.id.rv_comment);
        waitForText(all, "第21条");
        NestedScrollView ns = (NestedScrollView) again.findViewById(R.id.ns);
        ns.scrollTo(0, ns.getChildAt(0).getMeasuredHeight() - ns.getMeasuredHeight());
        waitFor("the second page", new Check() {
            public boolean done() {
                return all.getAdapter().getItemCount() == 21;
            }
        });

        tap(itemShowing(all, "第21条"));
        assertEquals("回复:" + ((TextView) itemShowing(all, "第21条").findViewById(R.id.tv_user_name)).getText(),
                ((EditText) again.findViewById(R.id.et_input_comment)).getHint().toString());
        type(again, R.id.et_input_comment, "回得好");
        tap(again.findViewById(R.id.tv_publish_comment));
        waitForText(all, "回得好");
    }

    @Test
    public void similarToursShareADestinationAndTheRelatedStatuses() throws Exception {
        Store.User author = newAuthor();
        String w = word();
        putTour(author, w + "-拉萨", "", "原线路", 0);
        putTour(newAuthor(), "成都-" + w, "", "相似线路", 0);
        tapTour(w + "-拉萨");
        WaitingTourDetailsActivity tour = open(WaitingTourDetailsActivity.class);
        waitForText(screen(tour), "有1个行程与TA的目的地相似");
        tap(tour.findViewById(R.id.rl_similar_tour));
        SimilarDistanceActivity similar = open(SimilarDistanceActivity.class);
        RecyclerView rv = (RecyclerView) similar.findViewById(R.id.rv);
        waitForText(rv, "成都");
        assertEquals(1, rv.getAdapter().getItemCount());

        tap(tour.findViewById(R.id.tv_relate_states));
        RelateStatesActivity states = open(RelateStatesActivity.class);
        waitForText(screen(states), "暂无任何动态");
    }

    @Test
    public void aPersonsPageFollowsAndListsTheirToursEvaluationsAndPlaces() throws Exception {
        Store.User author = newAuthor();
        String w = word();
        putTour(author, w, "", "他的线路", 0);
        putTour(author, word() + "-西宁", "101.7,36.6|101.8,36.7", "他的第二条", 2);
        tapTour(w);
        WaitingTourDetailsActivity tour = open(WaitingTourDetailsActivity.class);
        waitForText(screen(tour), "他的线路");
        settle();
        tap(tour.findViewById(R.id.civ_user_icon));
        Intent page = nextStarted(PersonDetailsInfoActivity.class);
        PersonDetailsInfoActivity person = Robolectric.buildActivity(PersonDetailsInfoActivity.class, page).setup().get();
        waitForText(screen(person), author.ext.getString("nickName"));
        assertEquals("2条", ((TextView) person.findViewById(R.id.tv_path)).getText().toString());
        assertEquals("2个", ((TextView) person.findViewById(R.id.tv_toured_place)).getText().toString());
        assertEquals("关注", ((TextView) person.findViewById(R.id.tv_collect)).getText().toString());
        tapSlowly(person.findViewById(R.id.rl_collect));
        waitForToast("关注成功");
        person = Robolectric.buildActivity(PersonDetailsInfoActivity.class, page).setup().get();
        waitForText(screen(person), "取消关注");
        tapSlowly(person.findViewById(R.id.rl_collect));
        waitForToast("取消关注");

        tap(person.findViewById(R.id.ll_distance));
        OnesDistanceActivity ones = open(OnesDistanceActivity.class);
        RecyclerView rv = (RecyclerView) ones.findViewById(R.id.rv_details);
        waitForText(rv, "-西宁");
        assertEquals(2, rv.getAdapter().getItemCount());

        tap(person.findViewById(R.id.tv_see_all_evaluate));
        EvaluateActivity evaluate = open(EvaluateActivity.class);
        settle();
        assertEquals(View.VISIBLE, evaluate.findViewById(R.id.rl_default).getVisibility());

        tap(person.findViewById(R.id.ll_played_place));
        PlayedDistanceActivity played = open(PlayedDistanceActivity.class);
        waitForText(screen(played), "去过的地方");
        settle();
    }

    @Test
    public void aTourDeletedAfterListingShowsTheDeletedState() throws Exception {
        String w = word();
        int id = putTour(newAuthor(), w, "", "将被删除", 0);
        RecyclerView rv = tourList(home().get());
        waitForText(rv, "目的地：" + w);
        AppServer.server.store.tours.remove(id);
        tap(itemShowing(rv, "目的地：" + w));
        WaitingTourDetailsActivity tour = open(WaitingTourDetailsActivity.class);
        waitForToast("线路已删除");
        waitForText(screen(tour), "线路已删除");
        assertEquals(View.VISIBLE, tour.findViewById(R.id.ll_default2).getVisibility());
    }
}
