/*
 * Robolectric tests drive the app's Me-tab flows through its real activities. Each test logs in as
 * a new user, reaches screens by tapping, and checks views, toasts, dialogs, started intents and
 * the in-process server's store. The server starts once per class, so every test shares its store,
 * while the HTTP callbacks and the static login cookie are cleared after each test. The private
 * helpers chain together: aPhotoOnTheDevice must run before pickFromAlbum, because the picker
 * reads its only photo from the DevicePhotos provider, and returnTo delivers each picker's result
 * by hand.
 */
package com.pelveza.taotu.UI.own;

import static com.pelveza.taotu.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelveza.taotu.AppServer;
import com.pelveza.taotu.Manager.PwdManager;
import com.pelveza.taotu.R;
import com.pelveza.taotu.UI.MainActivity;
import com.pelveza.taotu.UI.photo.CollectPhotoActivity;
import com.pelveza.taotu.UI.photo.FullScreenImageGalleryActivity;
import com.pelveza.taotu.bean.MaterialInfoBean;
import com.pelveza.taotu.engine.HttpDataEngine;
import com.pelveza.taotu.util.Constants;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/**
 * The Me jobs from the launcher against stubs/server: the Me tab and its level, editing the profile,
 * the wallet, feedback, certification, and a collected photo in the gallery with its download.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnJobsTest {
    /**
     * Runs once before any test; all tests in the class then talk to the same server and see each
     * other's data.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start();
    }

    /**
     * Runs after every test so that state kept in static fields does not leak into the next one.
     */
    @After
    public void forgetCallbacks() {
        // The engine is a singleton; callbacks registered by this test's screens would otherwise
        // still be attached when the next test's requests complete.
        HttpDataEngine.getInstance().removeAllCallBack();
        // The cookie is a static field, so the finished test's session would otherwise carry over
        // into the next login.
        PwdManager.cookie = null;
    }

    /** Opens a setting of the Me tab's Settings screen and returns the screen it opens. */
    private static <T extends Activity> T fromSettings(MainActivity home, int entry, Class<T> screen) {
        // Tab index 3 is the Me tab, whose Settings row opens SettingsActivity; the entry id then
        // picks which settings screen opens, and the type parameter lets callers use the result
        // without a cast.
        tap(openTab(home, 3).getView().findViewById(R.id.ll_my_settings));
        SettingsActivity settings = open(SettingsActivity.class);
        tap(settings.findViewById(entry));
        return open(screen);
    }

    @Test
    public void theMeTabShowsTheUserAndTheLevelThatAchievementShowsToo() throws Exception {
        MainActivity home = logInAsNewUser();
        Fragment me = openTab(home, 3);
        View tab = me.getView();
        // A new user has no experience: level 1, on the way to level 2 at 50.
        waitForText(tab, R.id.tv_tour_level_value, "0/50");
        assertEquals("LV1", text(tab, R.id.tv_level_num));
        assertEquals("新手驴友", text(tab, R.id.tv_tour_level));
        assertTrue(text(tab, R.id.tv_user_name).startsWith("淘友"));

        // The achievement screen is expected to show the same level and progress as the Me tab, so
        // the same "0/50" and "LV1" are checked there.
        tap(tab.findViewById(R.id.rl_achievement));
        AchievementActivity achievement = open(AchievementActivity.class);
        waitForText(achievement.getWindow().getDecorView(), R.id.tv_tour_level_value, "0/50");
        assertEquals("LV1", text(achievement.getWindow().getDecorView(), R.id.tv_level_num));
    }

    @Test
    public void eachEntryOfTheMeTabOpensItsScreen() throws Exception {
        MainActivity home = logInAsNewUser();
        View tab = openTab(home, 3).getView();
        int[] entries = {R.id.ll_my_tour, R.id.ll_my_states, R.id.ll_photo_album, R.id.ll_my_wallet,
                R.id.ll_my_tour_line, R.id.ll_aa_bill, R.id.ll_my_collect, R.id.ll_my_settings};
        Class<?>[] screens = {OwnTourActivity2.class, OwnStatesActivity.class, TourPhotoAlbumActivity.class,
                OwnWalletActivity.class, com.pelveza.taotu.UI.tour.activity.OnesDistanceActivity.class,
                com.pelveza.taotu.UI.aa.AABillListActivity.class, OwnCollectActivity.class, SettingsActivity.class};
        // entries and screens are paired by index, so an added entry needs its screen at the same
        // position. getNextStartedActivity consumes the recorded start, so each iteration sees
        // only the screen started by its own tap.
        for (int i = 0; i < entries.length; i++) {
            tap(tab.findViewById(entries[i]));
            assertEquals(screens[i].getName(), shadowOf(home.getApplication()).getNextStartedActivity()
                    .getComponent().getClassName());
        }
    }

    @Test
    public void myToursOfANewUserShowTheEmptyListAndTheListCanBeScrolledBeforeItLoads() throws Exception {
        MainActivity home = logInAsNewUser();
        tap(openTab(home, 3).getView().findViewById(R.id.ll_my_tour));
        // Built with create() only, so the activity is not started or resumed when the scroll
        // callback fires; the test passes only if that callback returns normally on a list with no
        // data yet.
        OwnTourActivity2 tours = Robolectric.buildActivity(OwnTourActivity2.class, nextStarted(OwnTourActivity2.class))
                .create().get();
        android.widget.ListView list = (android.widget.ListView) tours.findViewById(R.id.list);
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list,
                android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Once loading ends for a user with no tours, the empty view and its message are expected.
        waitForText(tours.getWindow().getDecorView(), R.id.tv_default, "没和陌生人一起出行的人生，是不完整的");
        assertEquals(View.VISIBLE, tours.findViewById(R.id.ll_default).getVisibility());
    }

    @Test
    public void myToursListAWaitingTourThatOpensByItsStatusAndIsDissolvedBySwipeDelete() throws Exception {
        MainActivity home = logInAsNewUser();
        // The tour is written straight into the server's store rather than created through the
        // app, so the test controls its fields.
        com.pelveza.taotu.server.Store store = AppServer.server.store;
        com.pelveza.taotu.server.Store.User me = store.session(PwdManager.cookie.getValue());
        int id = store.nextId("tour");
        // Status 0 is the state the list is expected to show as "招募中"; the owner is the logged-in
        // user's shopUser, so the tour belongs to this user's list.
        org.json.JSONObject d = new org.json.JSONObject().put("id", id).put("goalWay", "大理-洱海").put("status", 0)
                .put("startTime", "2030-05-01").put("endTime", "2030-05-04").put("intro", "洱海骑行")
                .put("minNeedPartnerNum", 1).put("maxNeedPartnerNum", 3).put("havePartnerNum", 1).put("payType", 0)
                .put("coupleNeed", "").put("createTime", "2026-12-17 08:00:00").put("shopUser", me.shopUser());
        store.tours.put(id, new org.json.JSONObject().put("distance", d).put("materialInfoList", new org.json.JSONArray())
                .put("shopUserList", new org.json.JSONArray()));

        tap(openTab(home, 3).getView().findViewById(R.id.ll_my_tour));
        final OwnTourActivity2 tours = open(OwnTourActivity2.class);
        final android.widget.ListView list = (android.widget.ListView) tours.findViewById(R.id.list);
        // Waits until the list has exactly one row, the tour inserted above.
        waitFor("my tour", new Check() {
            public boolean done() {
                return list.getChildCount() == 1;
            }
        });
        View row = list.getChildAt(0);
        assertEquals("大理-洱海", text(row, R.id.tv_tour_line));
        assertEquals("招募中", text(row, R.id.tv_status));
        com.pelveza.taotu.widget.slide.SwipeLayout swipe =
                (com.pelveza.taotu.widget.slide.SwipeLayout) row.findViewById(R.id.swipelayout);
        // A down and an up at the same point and time make a tap with no movement, so the swipe
        // layout handles it as a click rather than a swipe.
        long t = android.os.SystemClock.uptimeMillis();
        swipe.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        swipe.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        // A waiting tour opens the waiting-tour details screen; -1 as the default makes a missing
        // distanceId fail the next assertion.
        Intent toTour = nextStarted(com.pelveza.taotu.UI.tour.activity.WaitingTourDetailsActivity.class);
        assertEquals(id, toTour.getIntExtra("distanceId", -1));

        // The delete view's first child is tapped as the delete button, which asks for
        // confirmation in a dialog.
        tap(((android.view.ViewGroup) swipe.getDeleteView()).getChildAt(0));
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        tap(findText(ask.getWindow().getDecorView(), "确定"));
        waitForToast("删除成功");
        // After deletion the row is gone from the adapter, while the server keeps the tour in its
        // store with status 9.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(9, store.tours.get(id).getJSONObject("distance").getInt("status"));
    }

    /**
     * Searches the view tree depth first and returns the first TextView whose text equals the
     * given string exactly, or null if none matches.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // The instanceof check sits in the loop condition, so a leaf view ends the loop at once
        // without a cast.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = findText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void editTheProfileAndTheMeTabShowsIt() throws Exception {
        MainActivity home = logInAsNewUser();
        tap(openTab(home, 3).getView().findViewById(R.id.rl_personal_info));
        Intent toInfo = nextStarted(PersonalInfoActivity.class);
        // setup() runs the activity through create, start and resume, so its views are ready for
        // taps.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, toInfo).setup().get();
        // Must come before pickFromAlbum, because the picker lists the photo this puts on the
        // device.
        aPhotoOnTheDevice(home);
        pickFromAlbum(info, R.id.civ_user_icon);
        type(info, R.id.et_user_name, "洱海边的风");
        // A single tap is expected to leave the sex at "女".
        tap(info.findViewById(R.id.tv_user_sex));
        assertEquals("女", text(info.getWindow().getDecorView(), R.id.tv_user_sex));

        tap(info.findViewById(R.id.rl_age));
        Intent toAge = nextStarted(AgeSelectActivity.class);
        AgeSelectActivity age = Robolectric.buildActivity(AgeSelectActivity.class, toAge).setup().get();
        // Remembers the toast count so the next assertions prove that one, and only one, toast
        // came from the empty age.
        int toasts = ShadowToast.shownToastCount();
        tapSlowly(age.findViewById(R.id.tv_menu));
        assertEquals("请输入您的年龄", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        type(age, R.id.et_age, "28");
        tapSlowly(age.findViewById(R.id.tv_menu));
        assertTrue(age.isFinishing());
        // Robolectric does not deliver activity results on its own, so the age screen's result is
        // handed to the profile screen here.
        shadowOf(info).receiveResult(toAge, shadowOf(age).getResultCode(), shadowOf(age).getResultIntent());
        assertEquals("28", text(info.getWindow().getDecorView(), R.id.tv_user_age));

        tap(info.findViewById(R.id.rl_profession));
        ProfessionSelectActivity pro = open(ProfessionSelectActivity.class);
        android.widget.ListView professions = (android.widget.ListView) pro.findViewById(R.id.lv_profession);
        // Remembers the first profession so it can be compared with what the server returns when
        // the profile reopens.
        String job = (String) professions.getAdapter().getItem(0);
        professions.performItemClick(null, 0, 0);
        returnTo(info, pro);
        tap(info.findViewById(R.id.rl_address));
        AddressSelectActivity address = open(AddressSelectActivity.class);
        type(address, R.id.et_address, "云南大理");
        tapSlowly(address.findViewById(R.id.tv_menu));
        returnTo(info, address);
        tap(info.findViewById(R.id.rl_sign));
        SignInputActivity sign = open(SignInputActivity.class);
        type(sign, R.id.et_sign, "喜欢慢慢走");
        tap(sign.findViewById(R.id.tv_menu));
        returnTo(info, sign);
        // At most three personality tags.
        android.view.ViewGroup tags = (android.view.ViewGroup) info.findViewById(R.id.fl_signs);
        // Taps four tags while at most three are allowed, so the fourth tap brings the limit toast
        // and three tags remain to be saved.
        for (int i = 0; i < 4; i++) {
            tap(tags.getChildAt(i));
        }
        assertEquals("个性标签不得超过三个", ShadowToast.getTextOfLatestToast());

        shadowOf(info).clickMenuItem(R.id.menu_save);
        waitForToast("保存成功");
        // Only the result code is passed back; the Me tab is then expected to show the saved name
        // and age.
        shadowOf(home).receiveResult(toInfo, shadowOf(info).getResultCode(), null);
        View tab = openTab(home, 3).getView();
        assertEquals("洱海边的风", text(tab, R.id.tv_user_name));
        assertEquals("28岁", text(tab, R.id.tv_age));
        // The profile screen opens again with what the server kept.
        tap(tab.findViewById(R.id.rl_personal_info));
        View again = open(PersonalInfoActivity.class).getWindow().getDecorView();
        assertEquals(job, text(again, R.id.tv_user_job));
        assertEquals("云南大理", text(again, R.id.tv_address));
        assertEquals("喜欢慢慢走", text(again, R.id.tv_user_intro));
        assertEquals("女", text(again, R.id.tv_user_sex));
        // The saved tags are shown space-separated, so the trimmed text splits into exactly three
        // parts.
        assertEquals(3, text(again, R.id.tv_sign).trim().split(" ").length);
        // The avatar went up with the profile: the user now has a picture of their own.
        assertTrue(com.pelveza.taotu.module.TaoTuApplication.getInstance(home).getShopUser().getShopUserExt()
                .getUserImg().startsWith("/upload/user/"));
    }

    /** Hands a picker's result back to the screen that asked for it, as the system does when it finishes. */
    private static void returnTo(Activity asker, Activity picker) {
        // Checks that the picker finished itself before its result is used.
        assertTrue(picker.isFinishing());
        // The picker's own intent identifies which startActivityForResult call the result answers.
        shadowOf(asker).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void theWalletShowsTheBalanceTheServerKeeps() throws Exception {
        MainActivity home = logInAsNewUser();
        // A balance only a payment brings: the test puts it in the wallet, as the gateway would.
        AppServer.server.store.balances.put(AppServer.server.store.session(PwdManager.cookie.getValue()).id, 12.5);
        tap(openTab(home, 3).getView().findViewById(R.id.ll_my_wallet));
        OwnWalletActivity wallet = open(OwnWalletActivity.class);
        waitForText(wallet, R.id.tv_money, "12.5");
        assertEquals("我的钱包", text(wallet.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void feedbackReachesTheServerAndAnEmptyOneIsRefused() throws Exception {
        MainActivity home = logInAsNewUser();
        HelpAndFeedbackActivity help = fromSettings(home, R.id.tv_help_and_feedback, HelpAndFeedbackActivity.class);
        // Submitting with no text is refused with a toast.
        tap(help.findViewById(R.id.tv_menu));
        waitForToast("请输入您的意见");
        type(help, R.id.et_input, "希望能按目的地筛选行程");
        // The counter shows typed characters over the 255-character limit: the 11 characters of
        // the text give "11/255".
        assertEquals("11/255", text(help.getWindow().getDecorView(), R.id.tv_tip));
        tap(help.findViewById(R.id.tv_menu));
        waitForToast("发布成功");
        // A successful submission closes the feedback screen.
        assertTrue(help.isFinishing());
    }

    @Test
    public void certificationRefusesAFormWithoutTheIdPhotos() throws Exception {
        MainActivity home = logInAsNewUser();
        CertifyActivity certify = fromSettings(home, R.id.tv_certify, CertifyActivity.class);
        // Waits for the dialog shown while the application's state is requested; closed captures
        // whichever dialog is the latest at this moment.
        waitFor("the application's state", closed(ShadowDialog.getLatestDialog()));
        // Not applied yet: the first step stays.
        assertTrue(!certify.isFinishing());
        tap(certify.findViewById(R.id.tv_menu));
        CertifyNextActivity next = open(CertifyNextActivity.class);
        type(next, R.id.et_user_name, "张三");
        type(next, R.id.et_code, "530102199001011234");
        // Name and ID number are filled in, but no photos are, so the form is refused.
        tap(next.findViewById(R.id.tv_menu));
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        // The next step's shadow recorded no start, so the form stayed on this screen.
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void aCollectedPhotoOpensInTheGalleryWhereItIsLikedAndDownloadedWithItsPlace() throws Exception {
        MainActivity home = logInAsNewUser();
        // Removes the file the gallery is expected to write for photo 1, so the wait below only
        // passes after a fresh download.
        File saved = new File(Constants.IMAGE_PATH_TEMP, "image_1.jpg");
        saved.delete();
        // A status's photo opens the gallery so (as the states screens do); the server holds photo 1.
        FullScreenImageGalleryActivity gallery = gallery("/photo/erhai.jpg", 1);
        waitFor("the downloaded photo", new Check() {
            public boolean done() {
                // File.length() is 0 for a missing file, so this waits until the file exists and
                // has content.
                return saved.length() > 0;
            }
        });
        tapSlowly(gallery.findViewById(R.id.iv_collect));
        waitForToast("收藏成功");
        // Closes the gallery before the collected-photos screen is opened from Settings.
        gallery.finish();

        CollectPhotoActivity collected = fromSettings(home, R.id.tv_collect_photo, CollectPhotoActivity.class);
        // The collected photo's row opens it in the gallery, where the server knows it is collected.
        final android.support.v7.widget.RecyclerView list =
                (android.support.v7.widget.RecyclerView) collected.findViewById(R.id.rv_collect_image);
        // Waits until the collection request has filled the adapter with at least one item.
        waitFor("the collected photo", new Check() {
            public boolean done() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        assertEquals(View.GONE, collected.findViewById(R.id.ll_default).getVisibility());
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt(0)
        // needs this layout pass.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(0));
        final FullScreenImageGalleryActivity again = open(FullScreenImageGalleryActivity.class);
        // The collect icon switches to pic_fav_high when the server reports the photo as
        // collected.
        waitFor("the photo's state", new Check() {
            public boolean done() {
                return shadowOf(((ImageView) again.findViewById(R.id.iv_collect)).getDrawable())
                        .getCreatedFromResId() == R.drawable.pic_fav_high;
            }
        });
        // Photo 1 is every test's: its likes are counted from what the server said before this one.
        View praised = again.findViewById(R.id.tv_praise_num);
        // A hidden count is read as 0 likes; calling text on the count view finds the view itself
        // by its own id.
        int likes = praised.getVisibility() == View.VISIBLE ? Integer.parseInt(text(praised, R.id.tv_praise_num)) : 0;
        tapSlowly(again.findViewById(R.id.iv_praise));
        waitForToast("点赞成功");
        // If the count showed 4 before the tap, the like must make it read "5".
        assertEquals("" + (likes + 1), text(again.getWindow().getDecorView(), R.id.tv_praise_num));
        // The saved file is a real JPEG with a place in its EXIF: the GPS button offers the map apps.
        assertEquals(R.drawable.pic_gps_high,
                shadowOf(((ImageView) again.findViewById(R.id.iv_gps)).getDrawable()).getCreatedFromResId());
        // With a place in the photo, tapping GPS opens a dialog.
        tap(again.findViewById(R.id.iv_gps));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Tapping collect a second time removes the photo from the collection again.
        tapSlowly(again.findViewById(R.id.iv_collect));
        waitForToast("取消收藏");
    }

    @Test
    public void myCollectionShowsBothTabsEmptyForANewUser() throws Exception {
        MainActivity home = logInAsNewUser();
        tap(openTab(home, 3).getView().findViewById(R.id.ll_my_collect));
        final OwnCollectActivity collect = open(OwnCollectActivity.class);
        View screen = collect.getWindow().getDecorView();
        // The routes tab is shown first and, for a new user, ends with its empty view visible.
        waitFor("the empty routes", visible(collect.findViewById(R.id.ll_default)));
        assertEquals("还没有收藏", text(screen, R.id.tv_default));
        assertEquals("线路", text(screen, R.id.tv_left));
        // Waits until the articles have loaded, so switching tabs shows their final empty state
        // rather than a pending one.
        waitFor("the articles", new Check() {
            public boolean done() {
                return collect.mArticleList != null;
            }
        });
        tap(collect.findViewById(R.id.tv_right));
        assertEquals(View.VISIBLE, collect.findViewById(R.id.ll_default).getVisibility());
    }

    @Test
    public void inviteFriendsLoadsTheRulesPageAddress() throws Exception {
        MainActivity home = logInAsNewUser();
        final AskVpFriendActivity invite = fromSettings(home, R.id.tv_ask_vp_friend, AskVpFriendActivity.class);
        assertEquals("邀请有奖", text(invite.getWindow().getDecorView(), R.id.tv_title));
        // rewardUrl is only set once the invite configuration has arrived; tapping the rules row
        // before that would pass no address.
        waitFor("the invite config", new Check() {
            public boolean done() {
                return invite.rewardUrl != null;
            }
        });
        tap(invite.findViewById(R.id.ll_rule));
        Intent toRule = nextStarted(AskVpFriendRuleActivity.class);
        // The rules screen receives the address through the rewardUrl extra.
        assertTrue(toRule.getStringExtra("rewardUrl").endsWith("/upload/reward.html"));
        AskVpFriendRuleActivity rule = Robolectric.buildActivity(AskVpFriendRuleActivity.class, toRule).setup().get();
        assertEquals("活动规则", text(rule.getWindow().getDecorView(), R.id.tv_title));
    }

    @Test
    public void aPhotoTheCameraSavedShowsInTheTourAlbum() throws Exception {
        MainActivity home = logInAsNewUser();
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Empties the album folder so the single photo saved below is the only one counted;
        // listFiles returns null when the folder is missing, which the loop allows for.
        File album = new File(Constants.IMAGE_PATH);
        File[] old = album.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        // The centre button starts the camera for a result, recorded by the shadow rather than
        // run.
        tap(home.findViewById(R.id.iv_center));
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera app writes the photo where it was asked to.
        android.net.Uri out = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // In place of a camera app, a few bytes are written to the path given in EXTRA_OUTPUT.
        java.nio.file.Files.write(new File(out.getPath()).toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        // The result carries no data, since the photo is already at the output path.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals("相片已为您保存在'旅行相册'中", ShadowToast.getTextOfLatestToast());

        tap(openTab(home, 3).getView().findViewById(R.id.ll_photo_album));
        TourPhotoAlbumActivity photos = open(TourPhotoAlbumActivity.class);
        assertEquals(View.GONE, photos.findViewById(R.id.ll_default).getVisibility());
        // The album is expected to list exactly the one photo written above.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) photos.findViewById(R.id.rv_tour_photo_album))
                .getAdapter().getItemCount());
    }

    @Test
    public void weiboCertificationShowsNoAccountWhenTheSignInServiceRefuses() throws Exception {
        MainActivity home = logInAsNewUser();
        SinaCertifyActivity sina = fromSettings(home, R.id.tv_sina_certify, SinaCertifyActivity.class);
        // Without a Weibo sign-in the server refuses: the user stays on this step.
        tap(sina.findViewById(R.id.tv_menu));
        // Waits for the dialog shown during the request to close.
        waitFor("the refusal", closed(ShadowDialog.getLatestDialog()));
        // The application's shadow records starts from any activity, so null means nothing at all
        // was opened after the refusal.
        assertNull(shadowOf(home.getApplication()).getNextStartedActivity());
        assertTrue(!sina.isFinishing());
    }

    @Test
    public void certifyWithTheIdPhotosFromThePickerAndTheNextVisitSaysItIsApplied() throws Exception {
        MainActivity home = logInAsNewUser();
        aPhotoOnTheDevice(home);

        CertifyActivity certify = fromSettings(home, R.id.tv_certify, CertifyActivity.class);
        // Waits for the application's state to load before going on to the next step.
        waitFor("the application's state", closed(ShadowDialog.getLatestDialog()));
        tap(certify.findViewById(R.id.tv_menu));
        CertifyNextActivity next = open(CertifyNextActivity.class);
        type(next, R.id.et_user_name, "张三");
        type(next, R.id.et_code, "530102199001011234");
        // Two picks fill the two ID photo slots; after the second, its delete button is visible.
        pickFromAlbum(next, R.id.iv_add_photo1);
        pickFromAlbum(next, R.id.iv_add_photo2);
        assertEquals(View.VISIBLE, next.findViewById(R.id.iv_delete_photo_back).getVisibility());
        tap(next.findViewById(R.id.tv_menu));
        // A complete form goes on to the last step.
        nextStarted(CertifyLastActivity.class);

        // On the second visit the server already has the application, so the certify screen goes
        // straight to its last step.
        fromSettings(home, R.id.tv_certify, CertifyActivity.class);
        nextStarted(CertifyLastActivity.class);
    }

    /**
     * The dialog is fixed when the check is made, and the check is done once that dialog is no
     * longer showing.
     */
    private static Check closed(final android.app.Dialog progress) {
        return new Check() {
            public boolean done() {
                return !progress.isShowing();
            }
        };
    }

    /**
     * Done once the given view is visible.
     */
    private static Check visible(final View view) {
        return new Check() {
            public boolean done() {
                return view.getVisibility() == View.VISIBLE;
            }
        };
    }

    /** Puts one photo into the device's photo library (MediaStore), for the image picker, and allows the media. */
    private static void aPhotoOnTheDevice(Activity home) throws Exception {
        // The picker and the album screens are only expected to show photos once these permissions
        // are granted.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(home.getFilesDir(), "photo.jpg");
        // Copies erhai.jpg, found next to PhotoApi, into the app's files folder; REPLACE_EXISTING
        // lets the copy run again when the file is already there.
        java.nio.file.Files.copy(com.pelveza.taotu.server.PhotoApi.class.getResourceAsStream("erhai.jpg"),
                photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Registering the provider under the MediaStore authority makes media queries reach
        // DevicePhotos, and the photo's path is set on the created instance.
        android.content.pm.ProviderInfo media = new android.content.pm.ProviderInfo();
        media.authority = android.provider.MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(DevicePhotos.class).create(media).get().path = photo.getPath();
    }

    /** Taps the button, "从相册中选择" in the action sheet, and the device's photo in the picker. */
    private static void pickFromAlbum(Activity screen, int button) {
        tap(screen.findViewById(button));
        // Takes the first ListView in the latest dialog, the action sheet opened by the button.
        android.widget.ListView sheet = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                android.widget.ListView.class);
        // Row 1 is checked to be "从相册中选择" before it is tapped, so a reordered sheet fails here
        // instead of opening the wrong action.
        assertEquals("从相册中选择", ((TextView) sheet.getAdapter().getView(1, null, sheet)).getText().toString());
        sheet.performItemClick(null, 1, 1);
        com.lzy.imagepicker.ui.ImageGridActivity picker = open(com.lzy.imagepicker.ui.ImageGridActivity.class);
        android.widget.GridView grid = find(picker.getWindow().getDecorView(), android.widget.GridView.class);
        // Taps grid position 1, the item whose selection the picker hands back to the asking
        // screen.
        grid.performItemClick(null, 1, 1);
        returnTo(screen, picker);
    }

    /** The device's photo library (MediaStore) with one photo. */
    public static class DevicePhotos extends android.content.ContentProvider {
        /**
         * Set by aPhotoOnTheDevice right after the provider is created; each query reports this
         * path.
         */
        String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                String[] args, String order) {
            // Every query, whatever its arguments, returns one row whose DATA column holds the
            // photo's path.
            android.database.MatrixCursor c = new android.database.MatrixCursor(
                    new String[]{android.provider.MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        /**
         * Writes and deletes change nothing, so the single photo stays for every query.
         */
        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Opens the gallery with the extras a status screen passes: one image path, position 0, the
     * isStates flag and a photo list whose single bean carries the id the server knows.
     */
    private static FullScreenImageGalleryActivity gallery(String path, int id) {
        Bundle bundle = new Bundle();
        ArrayList<String> images = new ArrayList<String>();
        images.add(path);
        bundle.putStringArrayList(FullScreenImageGalleryActivity.KEY_IMAGES, images);
        bundle.putInt("KEY_POSITION", 0);
        // With isStates set, the gallery is expected to offer its collect, like and GPS actions
        // for the photo.
        bundle.putBoolean("isStates", true);
        MaterialInfoBean photo = new MaterialInfoBean();
        photo.setId(id);
        photo.setIconPath(path);
        ArrayList<MaterialInfoBean> photos = new ArrayList<MaterialInfoBean>();
        photos.add(photo);
        bundle.putParcelableArrayList("photoList", photos);
        Intent intent = new Intent().putExtras(bundle);
        // setup() takes the gallery to resumed, so its requests and download can begin.
        return Robolectric.buildActivity(FullScreenImageGalleryActivity.class, intent).setup().get();
    }
}
