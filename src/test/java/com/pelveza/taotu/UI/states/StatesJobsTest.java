/*
 * Robolectric tests that drive the statuses features through the app's screens against a local
 * server: the feed, the expert list and pages, a status's details with photos and comments,
 * posting, and the user's own statuses. otherUser() logs a new user in through the screens and
 * saves that user's session in SESSIONS under the user id, so that post() can later act as that
 * user while another user is logged in. Some tests set the taotu.location system property to give
 * the editor a location fix; it is cleared after each test. Rows are read by laying out
 * RecyclerViews at a phone width with row().
 */
package com.pelveza.taotu.UI.states;

import static com.pelveza.taotu.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.mobileim.kit.chat.ChattingActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.pelveza.taotu.AppServer;
import com.pelveza.taotu.Manager.PwdManager;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.ReportActivity;
import com.pelveza.taotu.UI.own.OwnStatesActivity;
import com.pelveza.taotu.UI.photo.FullScreenImageGalleryActivity;
import com.pelveza.taotu.UI.states.activity.EditStatesActivity;
import com.pelveza.taotu.UI.states.activity.MasterDetailsActivity;
import com.pelveza.taotu.UI.states.activity.MasterListActivity;
import com.pelveza.taotu.UI.states.activity.PublishStatesSuccessActivity;
import com.pelveza.taotu.UI.states.activity.StateDetailsActivity;
import com.pelveza.taotu.UI.tour.TourTogetherFragment2;
import com.pelveza.taotu.UI.tour.activity.MapSearchActivity;
import com.pelveza.taotu.UI.tour.activity.PersonDetailsInfoActivity;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.module.TaoTuApplication;
import com.pelveza.taotu.server.StatesApi;
import com.pelveza.taotu.server.Store;
import com.pelveza.taotu.util.Constants;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The statuses jobs from the launcher against stubs/server: the feed, the experts and their pages,
 * a status with its comments, posting one, and my statuses. Other users register through the screens and post
 * through the server's endpoints; an expert applies and is approved through them.
 */
@RunWith(RobolectricTestRunner.class)
public class StatesJobsTest {
    /** The sessions of the users made by otherUser(), by id. */
    private static final java.util.Map<Integer, String> SESSIONS = new java.util.HashMap<Integer, String>();

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is shared by all tests in the class, and each test creates its own users.
        AppServer.start();
    }

    @After
    public void forgetCallbacks() {
        HttpDataEngine.getInstance().removeAllCallBack();
        PwdManager.cookie = null;
        // Clearing the location makes a test that sets none see no fix, which the test without a
        // fix relies on.
        System.clearProperty("taotu.location");
    }

    @Test
    public void theFeedShowsANewStatusFirstAfterAPull() throws Exception {
        // The author posts before the viewer logs in, so the first feed load already holds this
        // status.
        Store.User author = otherUser();
        postAs(author, "外滩的早晨", "上海市黄浦区中山东一路");
        TourTogetherFragment2 home = home(logInAsNewUser());
        tap(home.getView().findViewById(R.id.rl_tour));
        // Tapping rl_tour shows the statuses fragment, whose list is the feed.
        RecyclerView feed = (RecyclerView) home.mMasterStatesFragment.getView().findViewById(R.id.rv_master_states);
        waitForText(feed, 0, R.id.tv_content, "外滩的早晨");

        postAs(author, "西湖边的傍晚", "杭州市西湖区");
        // What the pull's handler calls (onRefreshBegin): PtrFrameLayout's own scroll waits for frame time,
        // which Robolectric's paused looper never advances.
        home.sync();
        waitForText(feed, 0, R.id.tv_content, "西湖边的傍晚");
        // The earlier status moves down to row 1 below the new one.
        assertEquals("外滩的早晨", text(row(feed, 1), R.id.tv_content));
    }

    @Test
    public void anExpertIsFollowedFromTheListAndHisPageShowsHisStatusesAndOpensAChat() throws Exception {
        // The tags are sent comma-separated; the expert page shows them separated by a space.
        Store.User expert = expert("美食,摄影");
        postAs(expert, "成都的火锅", "成都市锦江区");
        Store.User asker = otherUser();
        // Another user's question, answered once by the expert, gives the page's help count of 1
        // checked below.
        int question = post("/fapi/userCenter/publicQuestion", SESSIONS.get(asker.id), "content", "成都哪里的火锅好吃？")
                .getJSONObject("obj").getInt("id");
        post("/fapi/question/addQuestionReplay", SESSIONS.get(expert.id), "id", "" + question, "content", "玉林路");
        String name = expert.ext.getString("nickName");
        TourTogetherFragment2 home = home(logInAsNewUser());
        tap(home.getView().findViewById(R.id.tv_more));
        MasterListActivity list = open(MasterListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_master_list);
        // The list's order is not fixed, so the expert's row is looked for by name.
        int pos = waitForRow(rows, R.id.tv_user_name, name);
        assertEquals("+关注", text(row(rows, pos), R.id.tv_follow_status));
        // Following from the list is a toggle: one tap follows and a second tap unfollows.
        tap(row(rows, pos).findViewById(R.id.tv_follow_status));
        waitForText(rows, pos, R.id.tv_follow_status, "已关注");
        tap(row(rows, pos).findViewById(R.id.tv_follow_status));
        waitForText(rows, pos, R.id.tv_follow_status, "+关注");

        tap(row(rows, pos));
        Intent toPage = nextStarted(MasterDetailsActivity.class);
        // The page is built from the intent the list started.
        MasterDetailsActivity page = Robolectric.buildActivity(MasterDetailsActivity.class, toPage).setup().get();
        waitForText(page, R.id.tv_name, name);
        waitForText(page, R.id.tv_master_level, "美食 摄影");
        waitForText(page, R.id.tv_help_num, "1");
        waitForText(page, R.id.tv_follow, "+关注");
        RecyclerView states = (RecyclerView) page.findViewById(R.id.rv_states);
        waitForText(states, 0, R.id.tv_content, "成都的火锅");
        tapSlowly(page.findViewById(R.id.tv_follow));
        waitForToast("关注成功");
        assertEquals("已关注", text(page.getWindow().getDecorView(), R.id.tv_follow));
        // A newly built page from the same intent shows a follower count of 1, so the count comes
        // back from the server.
        waitForText(Robolectric.buildActivity(MasterDetailsActivity.class, toPage).setup().get(), R.id.tv_follow_num, "1");
        tap(page.findViewById(R.id.tv_private_letter));
        assertEquals(name, text(open(ChattingActivity.class).getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void aStatusShowsItsPhotosLikesCommentsAndReplies() throws Exception {
        Store.User author = otherUser();
        // Each "images" key with a null value adds one photo to the form; two pairs give the two
        // photos counted below.
        postAs(author, "雪后的故宫", "北京市东城区景山前街4号", "images", null, "images", null);
        TourTogetherFragment2 home = home(logInAsNewUser());
        tap(home.getView().findViewById(R.id.rl_tour));
        RecyclerView feed = (RecyclerView) home.mMasterStatesFragment.getView().findViewById(R.id.rv_master_states);
        int pos = waitForRow(feed, R.id.tv_content, "雪后的故宫");
        tap(row(feed, pos));
        StateDetailsActivity state = open(StateDetailsActivity.class);
        waitForText(state, R.id.tv_content, "雪后的故宫");
        assertEquals(author.ext.getString("nickName"), text(state.getWindow().getDecorView(), R.id.tv_user_name));
        // Opening the status counts as a view, so the scan count contains 1.
        assertTrue(text(state.getWindow().getDecorView(), R.id.tv_scan).contains("1"));

        RecyclerView photos = (RecyclerView) state.findViewById(R.id.rv_photo);
        assertEquals(2, photos.getAdapter().getItemCount());
        // clickable() goes down the row to the first view that has a click listener.
        tap(clickable(row(photos, 1)));
        Intent toGallery = nextStarted(FullScreenImageGalleryActivity.class);
        assertEquals(1, toGallery.getIntExtra(StateDetailsActivity.KEY_POSITION, -1));
        // The second photo is one the server keeps: it is downloaded, liked and collected.
        int photoId = toGallery.<MaterialInfoBean>getParcelableArrayListExtra("photoList").get(1).getId();
        // The old file is deleted so that the wait below sees this download, not one left on disk.
        final File saved = new File(Constants.IMAGE_PATH_TEMP, "image_" + photoId + ".jpg");
        saved.delete();
        final long size = jpeg().length;
        FullScreenImageGalleryActivity gallery = Robolectric.buildActivity(FullScreenImageGalleryActivity.class,
                toGallery).setup().get();
        // The wait ends once the saved file has the length of jpeg().
        waitFor("the downloaded photo", new Check() {
            public boolean done() {
                return saved.length() == size;
            }
        });
        tapSlowly(gallery.findViewById(R.id.iv_praise));
        waitForToast("点赞成功");
        assertEquals("1", text(gallery.getWindow().getDecorView(), R.id.tv_praise_num));
        tapSlowly(gallery.findViewById(R.id.iv_collect));
        waitForToast("收藏成功");
        gallery.finish();

        tapSlowly(state.findViewById(R.id.ll_praise));
        waitForToast("点赞成功");
        tapSlowly(state.findViewById(R.id.ll_praise));
        waitForToast("取消点赞");
        tapSlowly(state.findViewById(R.id.ll_collect));
        // The collect tap on the status is expected to show the follow-success toast.
        waitForToast("关注成功");

        RecyclerView comments = (RecyclerView) state.findViewById(R.id.rv_comment);
        tap(state.findViewById(R.id.ll_comment));
        type(state, R.id.et_input_comment, "真美");
        tap(state.findViewById(R.id.tv_publish_comment));
        waitForText(comments, 0, R.id.tv_chat_content, "真美");

        // Tapping a comment makes the next comment a reply to it, shown in that comment's nested
        // rv_son list.
        tap(row(comments, 0));
        type(state, R.id.et_input_comment, "谢谢");
        tap(state.findViewById(R.id.tv_publish_comment));
        waitFor("a reply", sons(comments, 1));
        RecyclerView son = (RecyclerView) row(comments, 0).findViewById(R.id.rv_son);
        String me = TaoTuApplication.get(state).getShopUser().getShopUserExt().getNickName();
        // A reply row reads "name:text". A reply to a reply reads "name回复name:text", and here both
        // names are the current user's.
        assertEquals(me + ":谢谢", text(row(son, 0), R.id.name));
        tap(row(son, 0));
        type(state, R.id.et_input_comment, "不客气");
        tap(state.findViewById(R.id.tv_publish_comment));
        waitFor("a reply to the reply", sons(comments, 2));
        son = (RecyclerView) row(comments, 0).findViewById(R.id.rv_son);
        assertEquals(me + "回复" + me + ":不客气", text(row(son, 1), R.id.name));

        // The options menu opens the report screen.
        shadowOf(state).clickMenuItem(R.id.openMenu);
        nextStarted(ReportActivity.class);
        tapSlowly(state.findViewById(R.id.iv_user_icon));
        // The author of this status is no expert, so the avatar opens the person page for that
        // author's id.
        assertEquals(author.id, nextStarted(PersonDetailsInfoActivity.class).getIntExtra("shopUserId", -1));
    }

    @Test
    public void anExpertsAvatarOnAStatusOpensTheExpertsPage() throws Exception {
        // Empty tags still make the user a certified expert, whose avatar leads to the expert page
        // instead.
        Store.User expert = expert("");
        postAs(expert, "达人的动态", "成都市锦江区");
        TourTogetherFragment2 home = home(logInAsNewUser());
        tap(home.getView().findViewById(R.id.rl_tour));
        RecyclerView feed = (RecyclerView) home.mMasterStatesFragment.getView().findViewById(R.id.rv_master_states);
        tap(row(feed, waitForRow(feed, R.id.tv_content, "达人的动态")));
        StateDetailsActivity state = open(StateDetailsActivity.class);
        waitForText(state, R.id.tv_content, "达人的动态");
        tapSlowly(state.findViewById(R.id.iv_user_icon));
        assertEquals(expert.id, nextStarted(MasterDetailsActivity.class).getIntExtra("shopUserId", -1));
    }

    @Test
    public void aStatusIsPostedWithAPhotoAndAPlaceAndOpensFromTheResult() throws Exception {
        // The property reads as latitude, longitude, city and address. The editor shows only the
        // address after "位置：".
        System.setProperty("taotu.location", "39.9151,116.4040,北京市,北京市东城区东长安街");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                logIn(register(newPhone(), PASSWORD), PASSWORD)).setup();
        EditStatesActivity edit = openEditor(main.get());
        waitForText(edit, R.id.tv_location, "位置：北京市东城区东长安街");

        // Posting with no content is refused with a toast, and nothing is sent.
        tapSlowly(edit.findViewById(R.id.tv_menu));
        assertEquals("请输入介绍内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        type(edit, R.id.et_edit_content, "长安街上的灯");
        RecyclerView images = (RecyclerView) edit.findViewById(R.id.rv_add_image);
        tap(clickable(row(images, 0)));
        // Sheet item 1 leads to the image picker; its result is delivered by hand below.
        chooseInSheet(1);
        Intent pick = nextStarted(ImageGridActivity.class);
        ArrayList<ImageItem> picked = new ArrayList<ImageItem>();
        ImageItem item = new ImageItem();
        item.path = photo();
        picked.add(item);
        // Request code 1004 with one picked item leaves the adapter with two items, while the
        // posted status later shows one photo.
        shadowOf(edit).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked));
        assertEquals(2, images.getAdapter().getItemCount());

        tap(edit.findViewById(R.id.ll_see_location));
        MapSearchActivity place = open(MapSearchActivity.class);
        RecyclerView places = (RecyclerView) place.getWindow().getDecorView().findViewById(R.id.rv_search_result);
        assertTrue(places.getAdapter().getItemCount() > 0);
        View first = row(places, 0);
        // The name is the first text in the first result row, and the editor must show it after
        // the place is chosen.
        String placeName = firstText(first);
        tap(clickable(first));
        Intent back = shadowOf(place).getResultIntent();
        assertNotNull(back);
        // The picked place is sent back to the editor with the result code and intent that the map
        // screen set.
        shadowOf(edit).receiveResult(nextStartedFor(edit, MapSearchActivity.class), shadowOf(place).getResultCode(), back);
        assertEquals("位置：" + placeName, text(edit.getWindow().getDecorView(), R.id.tv_location));

        tapSlowly(edit.findViewById(R.id.tv_menu));
        Intent done = nextStarted(MainActivity.class);
        // Posting starts MainActivity with this status, which routes to the success screen when
        // passed to the live controller.
        assertEquals("publish_states_success", done.getStringExtra("status"));
        main.newIntent(done);
        PublishStatesSuccessActivity success = open(PublishStatesSuccessActivity.class);
        tapSlowly(success.findViewById(R.id.tv_details));
        StateDetailsActivity state = open(StateDetailsActivity.class);
        waitForText(state, R.id.tv_content, "长安街上的灯");
        assertEquals(1, ((RecyclerView) state.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
    }

    @Test
    public void withoutAFixTheEditorShowsNoPlaceAndRefusesToPost() throws Exception {
        MainActivity main = logInAsNewUser();
        // A one-element array lets the anonymous listener hand back the fix that it receives.
        final BDLocation[] fix = new BDLocation[1];
        TaoTuApplication.mLocationClient.registerLocationListener(new BDLocationListener() {
            public void onReceiveLocation(BDLocation location) {
                fix[0] = location;
            }
        });
        EditStatesActivity edit = openEditor(main);
        waitFor("the failed fix", new Check() {
            public boolean done() {
                return fix[0] != null;
            }
        });
        // Without the property no network fix arrives, so the editor keeps its default location
        // text.
        assertTrue(fix[0].getLocType() != BDLocation.TypeNetWorkLocation);
        assertEquals("所在位置", text(edit.getWindow().getDecorView(), R.id.tv_location));
        type(edit, R.id.et_edit_content, "没有定位的动态");
        tapSlowly(edit.findViewById(R.id.tv_menu));
        assertEquals("请检查您的定位位置是否正确", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The refusal opens no screen.
        assertNoScreenOpens();
    }

    @Test
    public void myOpenRouteIsLinkedToANewStatusWhoseRowLeadsToTheRoute() throws Exception {
        System.setProperty("taotu.location", "30.2590,120.1388,杭州市,杭州市西湖区北山街");
        Store.User me = otherUser();
        // The route is created and then started through the server as this user. The editor then
        // finds it as the user's open route and links it.
        int tourId = post("/distance/distanceSave", SESSIONS.get(me.id), "startTime", "2027-01-01", "endTime",
                "2027-01-03", "goalWay", "杭州-乌镇", "intro", "去乌镇", "responsibility", "摄影", "minNeedPartnerNum", "1",
                "maxNeedPartnerNum", "3", "payType", "1", "iconUpload", null).getJSONObject("obj").getInt("id");
        // The server answers code 1 on success.
        assertEquals(1, post("/distance/startDistance", SESSIONS.get(me.id), "distanceId", "" + tourId).getInt("code"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(me.phone, PASSWORD)).setup().get();
        EditStatesActivity edit = openEditor(main);
        waitForText(edit, R.id.tv_relate, "线路：杭州-乌镇");
        waitForText(edit, R.id.tv_location, "位置：杭州市西湖区北山街");
        type(edit, R.id.et_edit_content, "出发去乌镇");
        tapSlowly(edit.findViewById(R.id.tv_menu));
        nextStarted(MainActivity.class);

        TourTogetherFragment2 home = home(main);
        tap(home.getView().findViewById(R.id.rl_tour));
        // As in the feed test, sync() stands in for a pull to refresh, so the new status is
        // loaded.
        home.sync();
        RecyclerView feed = (RecyclerView) home.mMasterStatesFragment.getView().findViewById(R.id.rv_master_states);
        waitForText(feed, 0, R.id.tv_content, "出发去乌镇");
        // A status linked to a route shows a mark in its feed row.
        assertEquals(View.VISIBLE, row(feed, 0).findViewById(R.id.iv_mark).getVisibility());
        tap(row(feed, 0));
        StateDetailsActivity state = open(StateDetailsActivity.class);
        waitForText(state, R.id.tv_content, "出发去乌镇");
        assertEquals(View.VISIBLE, state.findViewById(R.id.tv_look_distance).getVisibility());
        tap(state.findViewById(R.id.tv_look_distance));
        // The link leads to the route's page with its id.
        assertEquals(tourId, nextStarted(com.pelveza.taotu.UI.tour.activity.WaitingTourDetailsActivity.class)
                .getIntExtra("distanceId", -1));
    }

    @Test
    public void myStatusesAreListedOpenedAndDeletedAfterTheDialog() throws Exception {
        Store.User me = otherUser();
        postAs(me, "我的第一条动态", "西安市碑林区");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(me.phone, PASSWORD)).setup().get();
        // Tab 3 holds the user's own entry to "my statuses".
        openTab(main, 3);
        tap(main.findViewById(R.id.ll_my_states));
        OwnStatesActivity own = open(OwnStatesActivity.class);
        final RecyclerView mine = (RecyclerView) own.findViewById(R.id.rv_my_states);
        waitForText(mine, 0, R.id.tv_content, "我的第一条动态");
        tap(row(mine, 0));
        assertTrue(nextStarted(StateDetailsActivity.class).getIntExtra("statesId", -1) > 0);

        // A long press asks for confirmation; the row goes only after the dialog's confirm button
        // is tapped.
        row(mine, 0).performLongClick();
        tap(buttonInDialog("确定"));
        waitFor("the row to go", new Check() {
            public boolean done() {
                return mine.getAdapter().getItemCount() == 0;
            }
        });
    }

    // --- helpers ---------------------------------------------------------------------------------

    /** A new user who applies for certification (with the ID photos) and whom the server's staff approve. */
    private static Store.User expert(String tags) throws Exception {
        Store.User u = otherUser();
        // The certification is sent with the user's saved session, and the server approves it.
        certify(SESSIONS.get(u.id), u.id, tags);
        return u;
    }

    /** A new user, registered and logged in through the screens; his session is kept to act as him. */
    private static Store.User otherUser() throws Exception {
        MainActivity main = logInAsNewUser();
        // After logging in through the screens, the store's record is looked up by the id that the
        // app holds.
        Store.User u = StatesApi.current.store().user(TaoTuApplication.get(main).getShopUser().getId());
        // The cookie now belongs to this user. It is saved before a later login replaces it.
        SESSIONS.put(u.id, PwdManager.cookie.getValue());
        return u;
    }

    /** The user posts a status at the place, as the editor sends it (photos: "images", null for each). */
    private static void postAs(Store.User u, String content, String place, String... photos) throws Exception {
        // The form is a flat list of key and value pairs. copyOf pads it with nulls to 4 plus the
        // number of photo entries, and arraycopy then fills the tail. For example, ("images",
        // null, "images", null) gives 8 entries.
        String[] form = java.util.Arrays.copyOf(new String[]{"content", content, "place", place}, 4 + photos.length);
        System.arraycopy(photos, 0, form, 4, photos.length);
        // The server answers code 1 when the status is stored.
        assertEquals(1, post("/fapi/userCenter/publicDynamics", SESSIONS.get(u.id), form).getInt("code"));
    }

    /** Home tab, the edit button, then the popup's "post a status". */
    private static EditStatesActivity openEditor(MainActivity main) throws Exception {
        // Location, camera and storage are granted first, so the editor finds them allowed and the
        // photo sheet can start the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(home(main).getView().findViewById(R.id.iv_edit));
        tapSlowly(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_publish_states));
        return open(EditStatesActivity.class);
    }

    private static TourTogetherFragment2 home(MainActivity main) {
        return (TourTogetherFragment2) main.getSupportFragmentManager().findFragmentByTag("拼游");
    }

    /** The row at pos as the list lays it out on a phone-sized screen. */
    private static View row(RecyclerView list, int pos) {
        // Each call lays the list out again at 1080 wide and up to 4000 high, so rows loaded since
        // the last call exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        // A position that is not laid out gives null. text() turns null into null, so waits retry
        // instead of throwing.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View root, int id) {
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitForText(final RecyclerView list, final int pos, final int id, final String want) {
        waitFor(want, new Check() {
            public boolean done() {
                // want comes first, so a null text simply fails the check.
                return want.equals(text(row(list, pos), id));
            }
        });
    }

    private static void waitForText(final Activity screen, final int id, final String want) {
        waitFor(want, new Check() {
            public boolean done() {
                return want.equals(text(screen.getWindow().getDecorView(), id));
            }
        });
    }

    /** Waits for a row whose view shows the text, and returns its position. */
    private static int waitForRow(final RecyclerView list, final int id, final String want) {
        // The array carries the found position out of the anonymous check.
        final int[] at = {-1};
        waitFor(want, new Check() {
            public boolean done() {
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    if (want.equals(text(row(list, i), id))) {
                        at[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        return at[0];
    }

    private static Check sons(final RecyclerView comments, final int n) {
        return new Check() {
            public boolean done() {
                View top = row(comments, 0);
                // The nested list may not exist yet while the top comment's row is still being
                // laid out, so each step is checked for null.
                RecyclerView son = top == null ? null : (RecyclerView) top.findViewById(R.id.rv_son);
                return son != null && son.getAdapter() != null && son.getAdapter().getItemCount() == n;
            }
        };
    }

    private static void chooseInSheet(int position) {
        AdapterView<?> items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AdapterView.class);
        // getView makes a fresh item view to hand to the click. settle() then runs whatever the
        // click posted.
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        settle();
    }

    private static View buttonInDialog(String label) {
        return byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    /**
     * The search is depth-first and returns the first view whose text equals the label, or null.
     */
    private static View byText(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = byText(((ViewGroup) v).getChildAt(i), label);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static String firstText(View v) {
        // find() supplies the first TextView under the row, which in a result row is the place
        // name.
        TextView t = find(v, TextView.class);
        return t.getText().toString();
    }

    /**
     * The search is depth-first: the view itself if it has a click listener, otherwise the first
     * such descendant, or null.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = clickable(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The intent the screen started for a result (already taken by open()): rebuilt for receiveResult. */
    private static Intent nextStartedFor(Activity screen, Class<? extends Activity> target) {
        // The rebuilt intent names the same target screen, which is what the editor's result is
        // delivered for.
        return new Intent(screen, target);
    }

    /** A small photo on the device, as the picker returns it. */
    private static String photo() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        // A 40x30 bitmap is saved as a JPEG of quality 90. Each call writes the same cache file.
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(f);
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return f.getAbsolutePath();
    }

    @Test
    public void commentsOnAStatusOpenedWithNonePageOnPastTwenty() throws Exception {
        System.setProperty("taotu.location", "39.9151,116.4040,北京市,北京市东城区东长安街");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                logIn(register(newPhone(), PASSWORD), PASSWORD)).setup();
        EditStatesActivity edit = openEditor(main.get());
        waitForText(edit, R.id.tv_location, "位置：北京市东城区东长安街");
        type(edit, R.id.et_edit_content, "等评论的动态");
        tapSlowly(edit.findViewById(R.id.tv_menu));
        main.newIntent(nextStarted(MainActivity.class));
        tapSlowly(open(PublishStatesSuccessActivity.class).findViewById(R.id.tv_details));
        StateDetailsActivity state = open(StateDetailsActivity.class);
        // A new status with no comments shows the no-comment tip.
        waitForText(state, R.id.tv_default, state.getString(R.string.no_comment_tip));
        final RecyclerView comments = (RecyclerView) state.findViewById(R.id.rv_comment);
        for (int i = 1; i <= 21; i++) {
            tap(state.findViewById(R.id.ll_comment));
            type(state, R.id.et_input_comment, "第" + i + "条");
            tap(state.findViewById(R.id.tv_publish_comment));
            waitForText(state, R.id.et_input_comment, "");
            // As a user does, the next comment waits for the reload: the screen drops the answer
            // of a reload sent while another is out.
            final int shown = Math.min(i, 20);
            waitFor("the reload", new Check() {
                public boolean done() {
                    return comments.getAdapter() != null && comments.getAdapter().getItemCount() == shown;
                }
            });
        }
        final ViewGroup ns = (ViewGroup) state.findViewById(R.id.ns);
        // Scrolled to the end again while waiting: the reload after the last comment may replace a
        // page loaded before it.
        waitFor("the second page", new Check() {
            public boolean done() {
                // The view goes back to the top first, so the scroll to the end is a change again
                // on every poll.
                ns.scrollTo(0, 0);
                // The end is the content height minus the view's height. For example, 3000 minus
                // 1200 gives a scroll of 1800.
                ns.scrollTo(0, ns.getChildAt(0).getMeasuredHeight() - ns.getMeasuredHeight());
                return comments.getAdapter().getItemCount() == 21;
            }
        });
    }
}
