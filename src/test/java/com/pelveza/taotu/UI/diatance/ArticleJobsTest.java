/*
 * Drives the routes tab and its article screens under Robolectric against the in-JVM server,
 * asserting on what each screen shows once the server's replies have arrived. Every test starts
 * from home(), which logs in through logInAsNewUser, then opens screens by tapping rows and
 * picking up the activity that was started. Tests wait on Check conditions rather than fixed
 * delays. The replies() listener records request codes as the engine dispatches them, so
 * openArticle, openComments and openCollection know when a screen's first load has answered. Only
 * then does the test act on that screen.
 */
package com.pelveza.taotu.UI.diatance;

import static com.pelveza.taotu.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.pelveza.taotu.AppServer;
import com.pelveza.taotu.Manager.PwdManager;
import com.pelveza.taotu.R;
import com.pelveza.taotu.Tours;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.diatance.activity.BuyDistanceActivity;
import com.pelveza.taotu.UI.diatance.activity.DistanceDetailsActivity;
import com.pelveza.taotu.UI.diatance.activity.DistanceListActivity;
import com.pelveza.taotu.UI.diatance.activity.DistanceRouteActivity;
import com.pelveza.taotu.UI.own.OwnCollectActivity;
import com.pelveza.taotu.UI.states.activity.EditStatesActivity;
import com.pelveza.taotu.UI.tour.activity.CommentActivity;
import com.pelveza.taotu.UI.tour.activity.PublishTourActivity;
import com.pelveza.taotu.bean.ArticleDetails;
import com.pelveza.taotu.bean.TourBean;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.engine.PtlCallBack;
import com.pelveza.taotu.protocol.TransactionUsrContext;
import com.pelveza.taotu.protocol.URLConstants;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The route articles from the launcher against stubs/server: the routes tab, a category's list, an
 * article with its page, like, collect, share, publish and buy, its route map, its comments. The articles are
 * the server's (stubs/server/.../articles.json: 22 articles, 5 in 北京, article 1 has an outside URL).
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {
    /**
     * The server is started once for the class, before any test opens a screen.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start();
    }

    /**
     * Runs after each test. Removing every engine callback stops this test's listeners, including
     * those made by replies(), from recording the next test's replies. PwdManager.cookie is
     * static, so without the reset the session would outlive the test.
     */
    @After
    public void forgetCallbacks() {
        HttpDataEngine.getInstance().removeAllCallBack();
        PwdManager.cookie = null;
    }

    @Test
    public void theRoutesTabListsCategoriesAndArticlesPagesAndPostsAStatus() throws Exception {
        View tab = openTab(home(), 1).getView();
        final RecyclerView list = (RecyclerView) tab.findViewById(R.id.rv_artList);
        // The category cards, the tip row and the first 20 articles.
        waitForRows(list, 22);
        ViewGroup cards = (ViewGroup) row(list, 0).findViewById(R.id.ll_article);
        // The first row holds one card per hot category. The test expects 5 cards with 北京 first,
        // and that card's count text matches the 5 北京 articles on the server.
        assertEquals(5, cards.getChildCount());
        assertEquals("北京", text(cards.getChildAt(0), R.id.tv_country));
        assertEquals("5条线路", text(cards.getChildAt(0), R.id.tv_num));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.ll_root).getVisibility());
        assertEquals("北京经典3日游", text(row(list, 2), R.id.tv_title));
        assertEquals("淘途编辑部", text(row(list, 2), R.id.tv_user_name));
        // Row 2 is the first article, and its ll_tag holds exactly two tag views.
        assertEquals(2, ((ViewGroup) row(list, 2).findViewById(R.id.ll_tag)).getChildCount());

        // Scrolling to row 21 pulls in the next page. The server has only 22 articles, so 2 more
        // arrive and the list grows from 22 to 24 rows, ending with the article at row 23.
        list.smoothScrollToPosition(21);
        waitForRows(list, 24);
        assertEquals("上海摄影2日游", text(row(list, 23), R.id.tv_title));

        // The tab's edit button must start EditStatesActivity next.
        tap(tab.findViewById(R.id.iv_edit_states));
        nextStarted(EditStatesActivity.class);
    }

    /**
     * Reads the 北京 card's started-tours count and publishes a tour tied to article 1 as the
     * logged-in user. It then reopens home as another new user and expects the count to have grown
     * by exactly one. Counting relative to before keeps the test independent of tours that other
     * tests publish against the same server.
     */
    @Test
    public void aCategoryCardCountsThePeopleWhoStartedToursFromItsArticles() throws Exception {
        int before = startedInBeijing(home());
        TourBean tour = Tours.tour("天安门-故宫博物院-颐和园", "", "照着路线走");
        // Article 1 is 北京经典3日游, so this tour counts toward the 北京 card. Tours.tour leaves the
        // article id at -1.
        tour.setArticleId(1);
        Tours.publish(tour, 1);
        assertEquals(before + 1, startedInBeijing(home()));
    }

    /** The number of people the 北京 card says started tours there, once the routes tab has its reply. */
    private static int startedInBeijing(MainActivity home) {
        RecyclerView list = (RecyclerView) openTab(home, 1).getView().findViewById(R.id.rv_artList);
        waitForRows(list, 22);
        String people = text(((ViewGroup) row(list, 0).findViewById(R.id.ll_article)).getChildAt(0), R.id.tv_useNum);
        // The suffix check guards the parse below. On failure, the whole text is the assertion
        // message.
        assertTrue(people, people.endsWith("人\n在此发出拼游"));
        // The number is everything before the first '人'. For example, "7人\n在此发出拼游" gives 7, and
        // text with no '人' fails at indexOf -1.
        return Integer.parseInt(people.substring(0, people.indexOf('人')));
    }

    @Test
    public void aCategoryCardListsThatCategorysArticles() throws Exception {
        // Tapping the 北京 card opens a list titled with the category, holding just its 5 articles.
        DistanceListActivity beijing = openBeijing();
        assertEquals("北京", ((TextView) beijing.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = (RecyclerView) beijing.findViewById(R.id.rv_artList);
        waitForRows(list, 5);
        assertEquals("北京经典3日游", text(row(list, 0), R.id.tv_title));
        assertEquals("北京深度3日游", text(row(list, 1), R.id.tv_title));
    }

    @Test
    public void anArticleShowsItsPageIsLikedAndCollectedAndTheCollectionShowsIt() throws Exception {
        MainActivity home = home();
        DistanceDetailsActivity article = openArticle(home);
        assertEquals("北京经典3日游", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        // The page URL is HTML_URL plus the article id. read() fetches that page from the server
        // to check its heading.
        String url = ((WebView) article.findViewById(R.id.web)).getUrl();
        assertEquals(URLConstants.HTML_URL + "/article/1.html", url);
        assertTrue(read(url).contains("<h1>北京经典3日游</h1>"));

        // Article 1 is every test's: its likes are counted from what the server said before this one.
        int likes = Integer.parseInt(((TextView) article.findViewById(R.id.tv_praise_num)).getText().toString());
        tapSlowly(article.findViewById(R.id.rl_praise));
        waitForToast("点赞成功");
        assertEquals("" + (likes + 1), ((TextView) article.findViewById(R.id.tv_praise_num)).getText().toString());
        tapSlowly(article.findViewById(R.id.iv_collect));
        waitForToast("收藏成功");
        assertEquals("北京经典3日游", text(collection(home), R.id.tv_title));

        // Uncollecting puts the state back. The collection reopened below, switched to articles by
        // tv_right, then shows its ll_default view instead of rows.
        tapSlowly(article.findViewById(R.id.iv_collect));
        waitForToast("取消收藏");
        OwnCollectActivity again = openCollection(home);
        tap(again.findViewById(R.id.tv_right));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_default).getVisibility());
    }

    @Test
    public void fromAnArticleShareThenPublishATourAndBuyTheRoute() throws Exception {
        DistanceDetailsActivity article = openArticle(home());
        tap(article.findViewById(R.id.iv_share));
        // The share tap opens a popup, taken as the application's latest popup window.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // Choosing the WeChat row dismisses the popup. The share request is logged later.
        tap(share.getContentView().findViewById(R.id.rl_weixin));
        assertFalse(share.isShowing());
        // The share reaches the served SDK once its thumbnail has loaded from the server.
        waitFor("the share request", new Check() {
            public boolean done() {
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
                    if (item.msg.startsWith("sendReq")) {
                        return true;
                    }
                }
                return false;
            }
        });
        // No WeChat app here: the served SDK sends nothing, so no share is reported.
        assertFalse("分享成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(article.findViewById(R.id.tv_publish));
        // Publish hands the article to PublishTourActivity as a parcelable under
        // "article_details". Its goal way is the route's three places.
        ArticleDetails route = nextStarted(PublishTourActivity.class).getParcelableExtra("article_details");
        assertEquals("天安门-故宫博物院-颐和园", route.getGoalWay());

        // Article 1 has an outside URL, so the buy button shows. openArticle already waited for
        // the client key reply in that case, so the buy intent can carry it.
        assertEquals(View.VISIBLE, article.findViewById(R.id.tv_buy).getVisibility());
        tap(article.findViewById(R.id.tv_buy));
        Intent buy = nextStarted(BuyDistanceActivity.class);
        assertEquals("http://shop.example/route/1", buy.getStringExtra("outUrl"));
        // Only the key's length is checked, 32 characters. Its value is the server's.
        assertEquals(32, buy.getStringExtra("clientKey").length());
    }

    @Test
    public void theRouteMapShowsTheDaysAndAMarkerAtEachPlace() throws Exception {
        DistanceDetailsActivity article = openArticle(home());
        tap(article.findViewById(R.id.tv_tour_details));
        final DistanceRouteActivity map = open(DistanceRouteActivity.class);
        final ViewPager days = (ViewPager) map.findViewById(R.id.vp_route);
        waitFor("day pages", new Check() {
            public boolean done() {
                // The pager counts as ready once its adapter reports 3 days and at least one page
                // view exists. days.getChildAt(0) below relies on that.
                return days.getAdapter() != null && days.getAdapter().getCount() == 3 && days.getChildCount() > 0;
            }
        });
        assertEquals("D1", text(days.getChildAt(0), R.id.tv_index));
        assertEquals("天安门一日", text(days.getChildAt(0), R.id.tv_title));

        BaiduMap baiduMap = ((TextureMapView) map.findViewById(R.id.tMapView)).getMap();
        // Markers are read from the map's overlays field by reflection, one per place. The first
        // marker's latitude and the third's longitude are checked.
        List<Marker> markers = ReflectionHelpers.getField(baiduMap, "overlays");
        assertEquals(3, markers.size());
        assertEquals(39.915119, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(116.281600, markers.get(2).getPosition().longitude, 1e-6);
        // Zoomed to their span: centred on the box around the three places.
        Object centre = ReflectionHelpers.getField(baiduMap, "target");
        // The expected centre is the midpoint of the two extreme latitudes: (39.915119 +
        // 40.005300) / 2 = 39.9602095.
        assertEquals((39.915119 + 40.005300) / 2, ReflectionHelpers.<Double>getField(centre, "latitude"), 1e-6);

        tap(map.findViewById(R.id.tv_about_tour));
        // With nothing related, the button only shows a toast. The menu button then opens
        // PublishTourActivity.
        assertEquals("暂无相关信息", ShadowToast.getTextOfLatestToast());
        tapSlowly(map.findViewById(R.id.tv_menu));
        nextStarted(PublishTourActivity.class);
    }

    @Test
    public void commentOnAnArticleThenReplyToTheComment() throws Exception {
        // The third article, on which no other test comments.
        DistanceDetailsActivity article = openArticle(home(), 4);
        // The comment area opens CommentActivity. openComments holds the test until the first list
        // reply, so the post below cannot be overwritten by that load.
        tap(article.findViewById(R.id.rl_comment));
        CommentActivity comments = openComments();
        final RecyclerView list = (RecyclerView) comments.findViewById(R.id.rv_comment);
        type(comments, R.id.et_input_comment, "故宫要早点去");
        tap(comments.findViewById(R.id.tv_publish_comment));
        waitForRows(list, 1);
        assertEquals("故宫要早点去", text(row(list, 0), R.id.tv_chat_content));

        // Tapping a comment switches the input to reply mode. This shows as the hint "回复:"
        // followed by that comment's author.
        tap(row(list, 0));
        String author = text(row(list, 0), R.id.tv_user_name);
        assertEquals("回复:" + author, ((EditText) comments.findViewById(R.id.et_input_comment)).getHint().toString());
        type(comments, R.id.et_input_comment, "同意");
        tap(comments.findViewById(R.id.tv_publish_comment));
        // The reply is listed in rv_son inside the comment's own row, not as a new row of the
        // outer list.
        final RecyclerView replies = (RecyclerView) row(list, 0).findViewById(R.id.rv_son);
        waitFor("the reply", new Check() {
            public boolean done() {
                return replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1
                        && replies.getChildCount() == 1;
            }
        });
        assertTrue(((TextView) replies.getChildAt(0).findViewById(R.id.name)).getText().toString().contains("同意"));

        // The reply posted, the next words are a new comment on the article again, listed first.
        type(comments, R.id.et_input_comment, "八点半开门");
        tap(comments.findViewById(R.id.tv_publish_comment));
        waitForRows(list, 2);
        assertEquals("八点半开门", text(row(list, 0), R.id.tv_chat_content));
    }

    @Test
    public void commentsArePagedTwentyAtATime() throws Exception {
        // Row 3 is the second article, so these 21 comments land on an article that the other
        // comment test leaves alone.
        DistanceDetailsActivity article = openArticle(home(), 3);
        tap(article.findViewById(R.id.rl_comment));
        final CommentActivity comments = openComments();
        final RecyclerView list = (RecyclerView) comments.findViewById(R.id.rv_comment);
        for (int i = 1; i <= 21; i++) {
            type(comments, R.id.et_input_comment, "第" + i + "条");
            tap(comments.findViewById(R.id.tv_publish_comment));
            // Each comment's reply empties the input and reloads the first page, newest first.
            final int rows = Math.min(i, 20);
            final String newest = "第" + i + "条";
            waitFor(i + " comments", new Check() {
                public boolean done() {
                    // Waiting for the cleared input as well as the row count means the next
                    // comment is typed only after this one's reply has been handled.
                    return text(comments, R.id.et_input_comment).isEmpty() && list.getAdapter().getItemCount() == rows
                            && newest.equals(text(row(list, 0), R.id.tv_chat_content));
                }
            });
        }
        // Reopening loads the 20 newest comments. Scrolling to row 19 loads the second page, whose
        // one row is the oldest, 第1条, at row 20.
        tap(article.findViewById(R.id.rl_comment));
        CommentActivity again = open(CommentActivity.class);
        RecyclerView paged = (RecyclerView) again.findViewById(R.id.rv_comment);
        waitForRows(paged, 20);
        paged.smoothScrollToPosition(19);
        waitForRows(paged, 21);
        assertEquals("第1条", text(row(paged, 20), R.id.tv_chat_content));
    }

    // --- helpers of this class -------------------------------------------------------------------

    /** Logged in on the home tab, once its replies (the hot categories among them) have arrived. */
    private static MainActivity home() throws Exception {
        // settle() runs before any tab is inspected.
        MainActivity home = logInAsNewUser();
        settle();
        return home;
    }

    private static DistanceListActivity openBeijing() throws Exception {
        RecyclerView list = (RecyclerView) openTab(home(), 1).getView().findViewById(R.id.rv_artList);
        waitForRows(list, 22);
        // Card 0 of the first row is 北京. Tapping it starts the DistanceListActivity that open()
        // builds.
        tap(((ViewGroup) row(list, 0).findViewById(R.id.ll_article)).getChildAt(0));
        return open(DistanceListActivity.class);
    }

    /** The routes tab's first article (北京经典3日游, id 1), opened and loaded. */
    private static DistanceDetailsActivity openArticle(MainActivity home) {
        return openArticle(home, 2);
    }

    /** The article at this row of the routes tab (the first is at 2, after the cards and the tip). */
    private static DistanceDetailsActivity openArticle(MainActivity home, int position) {
        RecyclerView list = (RecyclerView) openTab(home, 1).getView().findViewById(R.id.rv_artList);
        waitForRows(list, 22);
        // The listener is registered before the tap, so no reply to the article's requests can
        // slip by unrecorded.
        final List<Object> replied = replies();
        tap(row(list, position));
        final DistanceDetailsActivity article = open(DistanceDetailsActivity.class);
        // The details, whether it is collected and, for a route on sale, the client key.
        waitFor("the article", new Check() {
            public boolean done() {
                // The article needs its page URL and the collected-state reply
                // (JUDGE_ARTICLE_ABOUT). The client key reply is awaited only when tv_buy is
                // visible.
                return ((WebView) article.findViewById(R.id.web)).getUrl() != null && replied.contains(TransactionUsrContext.JUDGE_ARTICLE_ABOUT)
                        && (article.findViewById(R.id.tv_buy).getVisibility() != View.VISIBLE || replied.contains(TransactionUsrContext.CLIENT_KEY));
            }
        });
        return article;
    }

    /** The Me tab's collection, switched to its articles: the first row. */
    private static View collection(MainActivity home) {
        OwnCollectActivity collect = openCollection(home);
        tap(collect.findViewById(R.id.tv_right));
        RecyclerView list = (RecyclerView) collect.findViewById(R.id.rv_my_collect);
        waitForRows(list, 1);
        return row(list, 0);
    }

    /** The comments screen once its first load has answered: a comment posted before it would race it. */
    private static CommentActivity openComments() {
        // Registered before the screen is opened, so the first ARTICLE_COMMENT_LIST reply is
        // caught.
        final List<Object> replied = replies();
        CommentActivity comments = open(CommentActivity.class);
        waitFor("the first comments", new Check() {
            public boolean done() {
                return replied.contains(TransactionUsrContext.ARTICLE_COMMENT_LIST);
            }
        });
        return comments;
    }

    private static OwnCollectActivity openCollection(MainActivity home) {
        tap(openTab(home, 3).getView().findViewById(R.id.ll_my_collect));
        final List<Object> replied = replies();
        OwnCollectActivity collect = open(OwnCollectActivity.class);
        // Returns only after the OWN_ARTICLE reply, the collection's own list request, has been
        // dispatched.
        waitFor("the collected articles", new Check() {
            public boolean done() {
                return replied.contains(TransactionUsrContext.OWN_ARTICLE);
            }
        });
        return collect;
    }

    private static void waitForRows(final RecyclerView list, final int rows) {
        waitFor(rows + " rows", new Check() {
            public boolean done() {
                // Needs exactly this item count, not at least, plus at least one laid-out child. A
                // list holding more items never satisfies the check.
                return list.getAdapter().getItemCount() == rows && list.getChildCount() > 0;
            }
        });
    }

    private static View row(final RecyclerView list, final int position) {
        // RecyclerView has view holders only for positions it has laid out. So it scrolls first,
        // then waits until the holder for this position exists and returns that holder's item
        // view.
        list.scrollToPosition(position);
        waitFor("row " + position, new Check() {
            public boolean done() {
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The request codes whose replies the engine has handed to the screens from now on: the dispatcher tells
     * every listener, and this one, added first, hears each reply before the screen that asked.
     */
    private static List<Object> replies() {
        final List<Object> replied = new ArrayList<Object>();
        HttpDataEngine.getInstance().addCallBack(new PtlCallBack() {
            @Override
            public void onSuccess(int transID, Object message, Object userContext, Object item) {
                // Success and error both record the request code (userContext), so a failed load
                // still ends a wait. Callers check only that a code arrived, not the outcome.
                replied.add(userContext);
            }

            @Override
            public void onError(int transID, Object error, Object userContext, Object item) {
                replied.add(userContext);
            }
        });
        return replied;
    }

    private static String read(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = c.getInputStream();
        try {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // body as one UTF-8 string. An empty body makes next() throw.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }
}
