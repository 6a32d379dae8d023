/*
 * Robolectric tests that drive the app's screens against an in-process server, started once for
 * the whole class. Each test publishes tours straight to the server with putTour, opens the home
 * list as a newly registered viewer, finds a tour by its "目的地：" text and asserts on the screens
 * that open from it. The server's store persists across tests, so every test uses fresh authors
 * and fresh words from word() to tell its own tours apart. After each test the pending HTTP
 * callbacks and the login cookie are cleared, so one test's requests and session cannot leak into
 * the next.
 */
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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.pelveza.taotu.Tours;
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
import com.pelveza.taotu.engine.BasePtlCallBack;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.server.Store;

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

import java.util.ArrayList;
import java.util.List;

/**
 * The tour jobs from the launcher against stubs/server: browse the home list, search, open a tour by its
 * status, collect and share, comment, similar tours and related statuses, a person's page. The tours are published,
 * joined and started through the server's endpoints.
 */
@RunWith(RobolectricTestRunner.class)
public class TourJobsTest {
    /**
     * Appended to every word() so two words made within the same nanoTime remainder still differ;
     * static, so it keeps counting across all tests in the run.
     */
    private static int serial;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server serves every test; its store is never reset, so tours from earlier tests stay
        // listed.
        AppServer.start();
    }

    @After
    public void forgetCallbacks() {
        // Drops callbacks of requests a test left unanswered, so they cannot fire into the next
        // test's screens.
        HttpDataEngine.getInstance().removeAllCallBack();
        // Clears the session so the next test starts logged out until it calls logIn.
        PwdManager.cookie = null;
    }

    // --- tours published through the server's endpoints ------------------------------------------

    /** A new author, registered through the app's screens. */
    static Store.User newAuthor() throws Exception {
        // register returns the phone it used, which then looks up the user's record in the
        // server's store.
        return AppServer.server.store.userByPhone(register(newPhone(), PASSWORD));
    }

    /** The author publishes a tour (destinations "A-B", positions "lng,lat|lng,lat"), partners with role 502
     *  join it, and the author takes it to this status (1 under way, 2 ended). */
    static int putTour(Store.User author, String goalWay, String position, String intro, int status, int photos,
            Store.User... partners) throws Exception {
        // Publishing goes out under the current login, so the author must be logged in first.
        logIn(author.phone, PASSWORD);
        // The id comes from the server's reply and is what join, start and the tests' store
        // lookups use.
        int id = Tours.publish(Tours.tour(goalWay, position, intro), photos).getInt("id");
        for (Store.User p : partners) {
            Tours.join(author.phone, id, p.phone, "502");
        }
        // Status 0 leaves the tour recruiting; 1 starts it and 2 passes true to start so it also
        // ends, matching the Javadoc's 1 under way and 2 ended.
        if (status > 0) {
            // The author logs in again after the joins so the start request goes out under the
            // author's login.
            logIn(author.phone, PASSWORD);
            Tours.start(id, status == 2);
        }
        return id;
    }

    static String word() {
        // Example: a nanoTime of 123456789012 leaves 89012 after % 100000, and with serial at 3
        // the result is "城890123"; the post-increment uses 3 and leaves serial at 4.
        return "城" + System.nanoTime() % 100000 + (serial++);
    }

    // --- reading the screen -------------------------------------------------------------------------

    static void texts(View v, List<String> out) {
        // Views hidden directly or under a hidden ancestor are left out, so the check matches only
        // what is shown. EditText is a TextView, so typed input is collected too.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        // Depth-first: a group's text views come before the texts of its later siblings.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static boolean shows(View root, String text) {
        List<String> all = new ArrayList<String>();
        texts(root, all);
        // Substring match, so "目的地：" plus a word also finds an item whose text carries more after
        // it.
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
                // Measures and lays out on every poll at a fixed 1080x1920 so a RecyclerView turns
                // newly arrived adapter items into child views; without the layout, new rows never
                // become children and the text is never found.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                return shows(root, text);
            }
        });
    }

    /** The item of a list that shows the text. */
    static View itemShowing(RecyclerView rv, String text) {
        // Only children already laid out are searched, so the item must fall within the 1920-pixel
        // window of waitForText's layout.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no item shows " + text);
    }

    static ActivityController<MainActivity> home() throws Exception {
        // The viewer is a newly registered user whose logIn result is the launching Intent; setup
        // runs the activity through create, start and resume.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                logIn(register(newPhone(), PASSWORD), PASSWORD)).setup();
        // Lets the first requests run before the caller inspects the screen.
        settle();
        return c;
    }

    static RecyclerView tourList(MainActivity home) {
        // Tab 0 holds the tour list; its inner fragment's rv is the list the home tests read.
        TourTogetherFragment2 tab = (TourTogetherFragment2) openTab(home, 0);
        return (RecyclerView) tab.mTaotuTourFragment.getView().findViewById(R.id.rv);
    }

    // --- the jobs ----------------------------------------------------------------------------------

    @Test
    public void browseTheHomeListPagedBy20AndPullToRefresh() throws Exception {
        // A single author owns all 25 tours: after putTour with status 0 the cookie is still the
        // author's, so the loop's publishes are the author's too.
        Store.User author = newAuthor();
        String first = word();
        putTour(author, first + "-大理", "100.2,25.6|100.3,25.7", "第一条", 0, 1);
        // 24 more tours on top of the first make 25 in all, one page of 20 plus a partial second
        // page.
        for (int i = 0; i < 24; i++) {
            Tours.publish(Tours.tour(word(), "", "路线" + i), 1);
        }
        // Certifies the author through the cookie the publishes used, so the list can show the
        // author's nickname in ll_master.
        certify(PwdManager.cookie.getValue(), author.id, "");
        MainActivity home = home().get();
        final RecyclerView rv = tourList(home);
        // "路线23" is the last of the loop's tours and is expected on the first page.
        waitForText(rv, "路线23");
        waitForText(home.findViewById(R.id.ll_master), author.ext.getString("nickName"));
        // The first page holds exactly 20 tours even though 25 were published.
        assertEquals(20, rv.getAdapter().getItemCount());
        // A scroll far past the end reaches the last row, which is what asks for the next page.
        rv.scrollBy(0, 100000);
        waitFor("the second page", new Check() {
            public boolean done() {
                return rv.getAdapter().getItemCount() > 20;
            }
        });
        // Published after both pages loaded, so only a refresh can bring it to the list.
        String last = word();
        putTour(author, last, "", "刚发布", 0, 1);
        TourTogetherFragment2 tab = (TourTogetherFragment2) openTab(home, 0);
        // Back at the top, where a pull to refresh starts.
        rv.scrollToPosition(0);
        // The pull's onRefreshBegin (PtrFrameLayout's scroll animation never ends under the paused looper).
        tab.sync();
        // The new tour appears only once the refresh has gone back to the server.
        waitForText(rv, "目的地：" + last);
        // The refresh replaces the two loaded pages with a fresh first page of 20 rather than
        // adding to them.
        assertEquals(20, rv.getAdapter().getItemCount());
    }

    @Test
    public void searchKeepsTheHistoryAndShowsTheMatchingToursOrTheEmptyState() throws Exception {
        String w = word();
        // The destination contains the unique word, so searching for it matches exactly one tour.
        putTour(newAuthor(), "丽江-" + w, "", "古城", 0, 1);
        ActivityController<MainActivity> home = home();
        RecyclerView rv = tourList(home.get());
        TourTogetherFragment2 tab = (TourTogetherFragment2) openTab(home.get(), 0);
        // The search icon sits in the tab's own view, not in the inner list fragment.
        tap(tab.getView().findViewById(R.id.iv_search));
        SearchActivity search = open(SearchActivity.class);
        EditText input = (EditText) search.findViewById(R.id.et_search);
        input.setText(w);
        // Sends the search as the keyboard's search key would, which is what starts MainActivity
        // with the query.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Hands the Intent that SearchActivity started to the already-running home, the way a new
        // intent reaches an existing activity.
        home.newIntent(nextStarted(MainActivity.class));
        waitForText(rv, "目的地：丽江-" + w);
        final RecyclerView found = rv;
        // The unique word must leave exactly one row; waiting on the text alone would not rule out
        // other rows.
        waitFor("the search result", new Check() {
            public boolean done() {
                return found.getAdapter().getItemCount() == 1;
            }
        });
        assertTrue(shows(rv, "目的地：丽江-" + w));

        tap(tab.getView().findViewById(R.id.iv_search));
        search = open(SearchActivity.class);
        // The earlier query is now listed in the search history of the newly opened
        // SearchActivity.
        assertTrue(shows(search.findViewById(R.id.fl_history_search), w));
        tap(search.findViewById(R.id.tv_clear_history));
        // Clearing asks for confirmation in a dialog; the history empties only after its OK
        // button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_permision_ok));
        assertTrue(!shows(search.findViewById(R.id.fl_history_search), w));
        input = (EditText) search.findViewById(R.id.et_search);
        // Prefixed with text no destination contains, so the search returns nothing.
        input.setText("无此地" + w);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        home.newIntent(nextStarted(MainActivity.class));
        // ll_default is the list fragment's empty state, shown in place of the list.
        final View empty = tab.mTaotuTourFragment.getView().findViewById(R.id.ll_default);
        waitFor("the empty state", new Check() {
            public boolean done() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        // With no results the list itself is hidden, not just emptied.
        assertEquals(View.GONE, rv.getVisibility());
    }

    /** Logs in, finds the tour on the home list by its destinations and taps it. */
    static void tapTour(String goalWay) throws Exception {
        // Each call builds a new home with a new viewer, so the tour is never opened by its
        // author.
        RecyclerView rv = tourList(home().get());
        waitForText(rv, "目的地：" + goalWay);
        tap(itemShowing(rv, "目的地：" + goalWay));
    }

    static View screen(Activity a) {
        // The decor view spans the whole window, so texts outside the content view are read too.
        return a.getWindow().getDecorView();
    }

    static int drawn(ImageView v) {
        // Reads the resource the drawable was made from through Robolectric's shadow, letting a
        // test tell an icon's states apart by resource id.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void openATourByItsStatusShowsItsDetailsAndPhotos() throws Exception {
        Store.User author = newAuthor();
        Store.User partner = newAuthor();
        String wait = word(), doing = word(), end = word();
        // Two photos and one joined partner, checked below as two photos and two member icons.
        putTour(author, wait + "-大理", "100.2,25.6|100.3,25.7", "等人同行" + wait, 0, 2, partner);
        putTour(author, doing, "", "正在路上" + doing, 1, 1, partner);
        // One position point, so the ended tour has one toured place, asserted as "1个".
        putTour(author, end, "91.1,29.6", "已经回来" + end, 2, 1);
        String name = author.ext.getString("nickName");

        tapTour(wait + "-大理");
        WaitingTourDetailsActivity w = open(WaitingTourDetailsActivity.class);
        waitForText(screen(w), "等人同行" + wait);
        assertTrue(shows(screen(w), name));
        // The members: the maker and the agreed partner.
        assertEquals(2, ((ViewGroup) w.findViewById(R.id.ll_user_icon_container)).getChildCount());
        assertEquals("招募中", ((TextView) w.findViewById(R.id.tv_status)).getText().toString());
        RecyclerView photos = (RecyclerView) w.findViewById(R.id.rv_photo);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Tapping the second photo opens the gallery at index 1.
        tap(photos.getChildAt(1).findViewById(R.id.iv_photo));
        Intent gallery = nextStarted(FullScreenImageGalleryActivity.class);
        assertEquals(1, gallery.getIntExtra(FullScreenImageGalleryActivity.KEY_POSITION, -1));

        tapTour(doing);
        DoingTourDetailsActivity d = open(DoingTourDetailsActivity.class);
        waitForText(screen(d), "正在路上" + doing);
        // The destination has no "-", so tv_dest shows the word unchanged.
        assertEquals(doing, ((TextView) d.findViewById(R.id.tv_dest)).getText().toString());
        // The team lists the maker and the partner who joined.
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.ll_team)).getChildCount());
        assertTrue(shows(d.findViewById(R.id.rv_resp), "老司机"));

        tapTour(end);
        EndTourDetailsActivity e = open(EndTourDetailsActivity.class);
        waitForText(screen(e), name);
        waitForText(screen(e), "1个");
        // Three tours published: 150 experience, level 3, as the Me tab computes it.
        assertEquals("LV3", ((TextView) e.findViewById(R.id.tv_user_level)).getText().toString());
        tap(e.findViewById(R.id.ll_toured_place));
        // The tour's position "91.1,29.6" is lng,lat, so the marker stands at latitude 29.6 and
        // longitude 91.1.
        assertMarkerAt(open(TouredPlaceActivity.class), 29.6, 91.1);
    }

    /** Waits for the map's marker of the toured place (the reply's) and checks it stands at lat,lng. */
    static void assertMarkerAt(Activity screen, double lat, double lng) {
        // The first TextureMapView on the screen gives the map; its markers are read from the
        // map's "overlays" field by reflection.
        Object map = find(screen(screen), TextureMapView.class).getMap();
        final List<Marker> markers = ReflectionHelpers.getField(map, "overlays");
        // The list is fetched once, so the wait sees markers only if they are added to that same
        // list.
        waitFor("the marker", new Check() {
            public boolean done() {
                return !markers.isEmpty();
            }
        });
        // A tolerance of 1e-9 still requires the exact coordinates sent.
        assertEquals(lat, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(lng, markers.get(0).getPosition().longitude, 1e-9);
    }

    @Test
    public void collectAndUncollectSurviveReopeningShareAndChatWithTheOrganiser() throws Exception {
        Store.User author = newAuthor();
        String w = word();
        putTour(author, w, "100.2,25.6", "收藏我", 0, 1);
        tapTour(w);
        Intent details = nextStarted(WaitingTourDetailsActivity.class);
        // Built straight from the started Intent rather than through open so that the same Intent
        // can rebuild the screen below and show what the server kept.
        WaitingTourDetailsActivity tour = Robolectric.buildActivity(WaitingTourDetailsActivity.class, details).setup().get();
        waitForText(screen(tour), "收藏我");
        // Collecting succeeds only on a tour not yet collected: the server refuses a second collect.
        tapSlowly(tour.findViewById(R.id.iv_collect));
        waitForToast("收藏线路");

        // A second screen from the same Intent must load the collected state from the server,
        // shown as the active collect icon.
        final WaitingTourDetailsActivity again = Robolectric.buildActivity(WaitingTourDetailsActivity.class, details).setup().get();
        waitFor("the collected flag", new Check() {
            public boolean done() {
                return drawn((ImageView) again.findViewById(R.id.iv_collect)) == R.drawable.nav_collect_active;
            }
        });
        tapSlowly(again.findViewById(R.id.iv_collect));
        waitForToast("取消收藏线路");
        // A third build checks that the uncollect also survived, since collecting again succeeds
        // with "收藏线路".
        final WaitingTourDetailsActivity third = Robolectric.buildActivity(WaitingTourDetailsActivity.class, details).setup().get();
        waitForText(screen(third), "收藏我");
        tapSlowly(third.findViewById(R.id.iv_collect));
        waitForToast("收藏线路");

        // Opens the share popup, whose WeChat entry is tapped from the application's latest popup
        // window.
        tap(third.findViewById(R.id.iv_upload));
        // WeChat is not installed here: the served SDK sends nothing and no screen opens.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_weixin));
        settle();
        // Nothing was started by the share.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(third.findViewById(R.id.rl_talk));
        Intent chat = nextStarted(ChattingActivity.class);
        // The chat is opened with the organiser's id prefixed by "taotu".
        assertEquals("taotu" + author.id, chat.getStringExtra(ChattingActivity.EXTRA_USER_ID));
    }

    @Test
    public void commentOnAWaitingTourAndReplyPagedBy20() throws Exception {
        String w = word();
        putTour(newAuthor(), w, "", "评论我", 0, 1);
        tapTour(w);
        final WaitingTourDetailsActivity tour = open(WaitingTourDetailsActivity.class);
        // A new tour starts with the empty-comments text.
        waitForText(screen(tour), "暂时没有任何评论");
        final RecyclerView list = (RecyclerView) tour.findViewById(R.id.rv_comment);
        // 21 comments, one more than a page, so the last one needs a second page.
        for (int i = 1; i <= 21; i++) {
            tap(tour.findViewById(R.id.ll_comment));
            // Tapping ll_comment comes first, then the text is typed into et_input_comment.
            type(tour, R.id.et_input_comment, "第" + i + "条");
            tap(tour.findViewById(R.id.tv_publish_comment));
            waitForText(list, "第" + i + "条");
        }
        // Only 20 remain on this screen after 21 are published, so it holds one page.
        assertEquals(20, list.getAdapter().getItemCount());
        final WaitingTourDetailsActivity again = Robolectric.buildActivity(WaitingTourDetailsActivity.class,
                tour.getIntent()).setup().get();
        final RecyclerView all = (RecyclerView) again.findViewById(R.id.rv_comment);
        waitForText(all, "第21条");
        NestedScrollView ns = (NestedScrollView) again.findViewById(R.id.ns);
        // The child's height minus the viewport's height is the largest scroll offset, which
        // brings the list's end into view and asks for the second page.
        ns.scrollTo(0, ns.getChildAt(0).getMeasuredHeight() - ns.getMeasuredHeight());
        waitFor("the second page", new Check() {
            public boolean done() {
                // The second page brings the list from 20 to 21 comments.
                return all.getAdapter().getItemCount() == 21;
            }
        });

        tap(itemShowing(all, "第21条"));
        // Tapping a comment turns the input into a reply, its hint naming that comment's author
        // after "回复:".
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
        // The first tour's destinations "w-拉萨" and the second's "成都-w" share the word, which makes
        // them similar.
        putTour(author, w + "-拉萨", "", "原线路", 0, 1);
        putTour(newAuthor(), "成都-" + w, "", "相似线路", 0, 1);
        tapTour(w + "-拉萨");
        WaitingTourDetailsActivity tour = open(WaitingTourDetailsActivity.class);
        // The similar count is 1, since only the second tour shares that destination.
        waitForText(screen(tour), "有1个行程与TA的目的地相似");
        tap(tour.findViewById(R.id.rl_similar_tour));
        SimilarDistanceActivity similar = open(SimilarDistanceActivity.class);
        RecyclerView rv = (RecyclerView) similar.findViewById(R.id.rv);
        waitForText(rv, "成都");
        assertEquals(1, rv.getAdapter().getItemCount());

        // Tapped on the tour screen, which is still held after the similar screen opened.
        tap(tour.findViewById(R.id.tv_relate_states));
        RelateStatesActivity states = open(RelateStatesActivity.class);
        // No statuses were posted, so the empty text is shown.
        waitForText(screen(states), "暂无任何动态");
    }

    @Test
    public void aPersonsPageFollowsAndListsTheirToursEvaluationsAndPlaces() throws Exception {
        Store.User author = newAuthor();
        Store.User first = newAuthor();
        Store.User second = newAuthor();
        String w = word();
        putTour(author, w, "", "他的线路", 0, 1);
        // Ended with two partners, who rate the author below; its two positions are the author's
        // two places.
        int ended = putTour(author, word() + "-西宁", "101.7,36.6|101.8,36.7", "他的第二条", 2, 1, first, second);
        // Tags 401,402 and 402,404 give three distinct tags between them, listed once each in the
        // impression.
        rate(first, ended, author, "401,402", 5);
        rate(second, ended, author, "402,404", 3);
        tapTour(w);
        WaitingTourDetailsActivity tour = open(WaitingTourDetailsActivity.class);
        waitForText(screen(tour), "他的线路");
        tap(tour.findViewById(R.id.civ_user_icon));
        Intent page = nextStarted(PersonDetailsInfoActivity.class);
        PersonDetailsInfoActivity person = Robolectric.buildActivity(PersonDetailsInfoActivity.class, page).setup().get();
        waitForText(screen(person), author.ext.getString("nickName"));
        // The author published two tours, shown as "2条".
        assertEquals("2条", ((TextView) person.findViewById(R.id.tv_path)).getText().toString());
        assertEquals("2个", ((TextView) person.findViewById(R.id.tv_toured_place)).getText().toString());
        // The ratings: 5 and 3 stars make 4; the impression is each tag given, by name.
        assertEquals("守时 靠谱 热心", ((TextView) person.findViewById(R.id.tv_impression)).getText().toString());
        ViewGroup stars = (ViewGroup) person.findViewById(R.id.ll_evaluate);
        // An average of 4 stars lights children 0 to 3; child 4, the fifth, stays normal.
        assertEquals(R.drawable.star_active, drawn((ImageView) stars.getChildAt(3)));
        assertEquals(R.drawable.star_normal, drawn((ImageView) stars.getChildAt(4)));
        tapSlowly(person.findViewById(R.id.rl_collect));
        waitForToast("关注成功");
        // Rebuilt from the same Intent so the follow state comes back from the server, with the
        // button now reading "取消关注".
        person = Robolectric.buildActivity(PersonDetailsInfoActivity.class, page).setup().get();
        waitForText(screen(person), "取消关注");
        tapSlowly(person.findViewById(R.id.rl_collect));
        waitForToast("取消关注");

        tap(person.findViewById(R.id.ll_distance));
        OnesDistanceActivity ones = open(OnesDistanceActivity.class);
        RecyclerView rv = (RecyclerView) ones.findViewById(R.id.rv_details);
        waitForText(rv, "-西宁");
        // Both of the author's tours are listed.
        assertEquals(2, rv.getAdapter().getItemCount());

        tap(person.findViewById(R.id.tv_see_all_evaluate));
        RecyclerView evaluations = (RecyclerView) open(EvaluateActivity.class).findViewById(R.id.rv_evaluate);
        waitForText(evaluations, "热心");
        assertTrue(shows(evaluations, "守时"));

        tap(person.findViewById(R.id.ll_played_place));
        // The ended tour's first point "101.7,36.6" places the marker at latitude 36.6 and
        // longitude 101.7.
        assertMarkerAt(open(PlayedDistanceActivity.class), 36.6, 101.7);
    }

    /** The user rates the maker of an ended tour, as EvaluatePublishActivity sends it. */
    static void rate(Store.User by, final int tourId, final Store.User maker, final String tags, final int stars)
            throws Exception {
        // The rating is sent under the rater's login.
        logIn(by.phone, PASSWORD);
        // Tours.send receives an anonymous Request whose send method makes the evaluatePublish
        // call with the callback it is given.
        Tours.send("the rating", new Tours.Request() {
            public void send(BasePtlCallBack callBack) {
                HttpDataEngine.getInstance().evaluatePublish(1, callBack, tourId, maker.id, "好", tags, stars);
            }
        });
    }

    @Test
    public void aTourDeletedAfterListingShowsTheDeletedState() throws Exception {
        String w = word();
        int id = putTour(newAuthor(), w, "", "将被删除", 0, 1);
        RecyclerView rv = tourList(home().get());
        waitForText(rv, "目的地：" + w);
        // Removed only from the server's store after the list has loaded, so the row still shows
        // but the detail request finds no tour.
        AppServer.server.store.tours.remove(id);
        tap(itemShowing(rv, "目的地：" + w));
        WaitingTourDetailsActivity tour = open(WaitingTourDetailsActivity.class);
        waitForToast("线路已删除");
        waitForText(screen(tour), "线路已删除");
        // ll_default2 is the deleted state's view, shown along with the toast.
        assertEquals(View.VISIBLE, tour.findViewById(R.id.ll_default2).getVisibility());
    }
}
