/*
 * Drives the app's start-up jobs under Robolectric: splash and guide, the bottom tabs and exit by
 * back, switching the town, the location prompt, and the loading that follows start-up. Each test
 * builds its activities with Robolectric and works their views by clicks or direct calls. It then
 * polls with waitUntil until the asynchronous results show up in views, in AppContext's static
 * fields, in SPUtils storage, or as the sticky MessageEvent on the default EventBus. The helpers
 * keep no instance state. They read the main looper, the shadowed LocationManager and
 * ShadowDialog's latest dialog, so prompt must run only after the dialog it checks has been shown.
 */
package com.miberen.jackofall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.module.LocationBean;
import com.miberen.jackofall.ui.MainActivity;
import com.miberen.jackofall.ui.activity.ChatActivity;
import com.miberen.jackofall.ui.activity.InputTipsActivity;
import com.miberen.jackofall.ui.activity.SplashActivity;
import com.miberen.jackofall.ui.activity.WelcomeGuideActivity;
import com.miberen.jackofall.ui.fragment.DiscoverFragment;
import com.miberen.jackofall.ui.fragment.IndexFragment;
import com.miberen.jackofall.ui.fragment.MessageFragment;
import com.miberen.jackofall.ui.fragment.PutFragment;
import com.miberen.jackofall.ui.fragment.UserHomeFragment;
import com.miberen.jackofall.utils.NotifyLocation;
import com.miberen.jackofall.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01 start, J02 tabs and exit, J05 切换地址, J06 location prompt, J40 background work. */
public class StartJobsTest extends JobTest {

    // ------------------------------------------------------------------ helpers

    /** MainActivity once the home feed's first page (town, hot stores, threads) has arrived. */
    private MainActivity main() throws Exception {
        // setup() runs create, start, resume and visible, so the home fragment's view and list
        // exist when get() returns, while the feed itself arrives asynchronously afterwards.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls until the list footer no longer reads 正在更多; any other text ends the wait, so this
        // alone does not prove the page loaded successfully.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView more = homeList(main).findViewById(R.id.listview_foot_more);
                return !"正在更多".equals(more.getText().toString());
            }
        });
        return main;
    }

    /**
     * Looks a fragment up by its tab tag, the same strings the tests pass as tags, such as 首页 or
     * 发布; findFragmentByTag returns null when no fragment carries the tag.
     */
    private static Fragment tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Throws a NullPointerException if the home fragment or its view does not exist yet, so it is
     * only called after the activity is set up.
     */
    private static ListView homeList(MainActivity main) {
        return tab(main, "首页").getView().findViewById(R.id.listview_index);
    }

    private static String homeTitle(MainActivity main) {
        return ((TextView) tab(main, "首页").getView().findViewById(R.id.txt_header_title)).getText().toString();
    }

    /**
     * Needed because the header title changes only after an asynchronous reload, so a direct
     * assertion right after the triggering click would see the old title.
     */
    private void waitForTitle(final MainActivity main, final String title) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.equals(homeTitle(main));
            }
        });
    }

    /** The platform's last known fix. */
    private static void deviceAt(double lat, double lon) {
        // Only stores a last known GPS location in the shadow LocationManager; listeners are not
        // called, so only code that asks for the last known location sees it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // Stamped with the current time rather than left at zero.
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call consumes one
     * start and returns null once none is left.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Returns the latest MessageEvent posted sticky, or null; each postSticky of that class
     * replaces the previous one, so only the newest type is ever visible.
     */
    private static MessageEvent sticky() {
        return EventBus.getDefault().getStickyEvent(MessageEvent.class);
    }

    /**
     * Checks the type as well as presence because an older sticky of another type may still be
     * held when the wait begins.
     */
    private void waitForSticky(final int type) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sticky() != null && sticky().type == type;
            }
        });
    }

    /**
     * isFinishing turns true once finish() has been called, before the activity is destroyed, so
     * the started intent can be read right after this wait.
     */
    private void waitUntilFinishing(final Activity activity) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private static void clickItem(AdapterView<?> list, int position) {
        // Runs due main-looper tasks and those scheduled within the next 100 ms, so the adapter's
        // rows are laid out before getChildAt looks them up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getChildAt indexes the visible children, so position matches the child index only while
        // the list shows its first item at the top; the position is also passed as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static Dialog prompt(String content) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the latest dialog's tv_title2 and fails if the text differs; throws a
        // NullPointerException when no dialog has been shown.
        assertEquals(content, ((TextView) dialog.findViewById(R.id.tv_title2)).getText().toString());
        return dialog;
    }

    // ------------------------------------------------------------------ J01

    @Test
    public void firstRunSetsDefaultTownThenGuideOpensMain() throws Exception {
        // Clearing both statics makes the assertions below show that the splash itself sets the
        // default town, not state left by an earlier test.
        AppContext.township = null;
        AppContext.towncode = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final ImageView picture = splash.findViewById(R.id.iv_splash);
        // Waits for the splash image before waiting for finish, so the run covers the image load
        // as well as the timed move on.
        waitUntil(() -> picture.getDrawable() != null);
        waitUntilFinishing(splash);
        Intent guide = nextStarted(splash);
        assertEquals(WelcomeGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("镇头镇", AppContext.township);
        assertEquals("430181115000", AppContext.towncode);
        // On first run the splash goes to the guide, sets 镇头镇 with code 430181115000 and clears
        // the first-run flag.
        assertFalse(SPUtils.getKeyFirst());

        // The guide is built from the captured intent, so it receives exactly the extras the
        // splash sent.
        WelcomeGuideActivity welcome = Robolectric.buildActivity(WelcomeGuideActivity.class, guide).setup().get();
        welcome.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterRunRestoresSavedTownAndOpensMain() throws Exception {
        // With the first-run flag already false and a saved LocationBean, the splash skips the
        // guide and copies the saved town, code and latitude into AppContext.
        SPUtils.setKeyFirst(false);
        LocationBean saved = new LocationBean();
        saved.setTownship("淮川街道");
        saved.setTowncode("430181001000");
        saved.setDistrict("浏阳市");
        saved.setLat("28.137925");
        saved.setLon("113.626683");
        SPUtils.setLocationInfo(saved);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntilFinishing(splash);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals("淮川街道", AppContext.township);
        assertEquals("430181001000", AppContext.towncode);
        assertEquals("28.137925", AppContext.lat);
    }

    // ------------------------------------------------------------------ J02

    @Test
    public void tabsShowTheirFragmentsAndCentreImageFollowsPublishTab() throws Exception {
        MainActivity main = main();
        Class<?>[] fragments = {IndexFragment.class, DiscoverFragment.class, PutFragment.class,
                MessageFragment.class, UserHomeFragment.class};
        // Index i of tags pairs with index i of fragments; idle() lets the fragment transaction
        // commit before the tab's fragment is looked up and checked as resumed.
        String[] tags = {"首页", "商家", "发布", "圈子", "我的"};
        for (int i = 0; i < tags.length; i++) {
            main.mTabHost.getTabWidget().getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tags[i], main.mTabHost.getCurrentTabTag());
            Fragment shown = tab(main, tags[i]);
            assertTrue(fragments[i].isInstance(shown));
            assertTrue(shown.isResumed());
            // Only index 2, the publish tab, should show the pressed centre drawable; after tabs 3
            // and 4 the assertion below expects the normal drawable back.
            if (i == 2) {
                assertEquals(R.mipmap.btn_fabux_press, shadowOf(main.imageview.getDrawable()).getCreatedFromResId());
            }
        }
        assertEquals(R.mipmap.btn_fabux, shadowOf(main.imageview.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesEveryActivity() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.rl_header).performClick();
        // Opening InputTipsActivity first gives a second activity, so the test can show that exit
        // finishes every open activity and not only MainActivity.
        InputTipsActivity tips = Robolectric.buildActivity(InputTipsActivity.class, nextStarted(main)).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // No clock advance happens between the two calls, so they fall well within the two-second
        // window; the first only shows the toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertTrue(tips.isFinishing());
    }

    // ------------------------------------------------------------------ J05

    @Test
    public void hotTownSwitchesAndSavesTheLocationAndHomeTitle() throws Exception {
        MainActivity main = main();
        // The starting title pairs the district with the default town.
        assertEquals("浏阳市-镇头镇", homeTitle(main));
        main.findViewById(R.id.rl_header).performClick();
        Intent intent = nextStarted(main);
        InputTipsActivity tips = Robolectric.buildActivity(InputTipsActivity.class, intent).setup().get();

        // Index 3 of the hot-town grid is clicked; the test expects it to set 关口街道 and city code
        // 0731 before the activity's finish.
        clickItem((GridView) tips.findViewById(R.id.gridview_lable_chengqu), 3);
        assertTrue(tips.isFinishing());
        assertEquals("关口街道", AppContext.township);
        assertEquals("0731", AppContext.cityCode);
        assertEquals(EventConstant.LOCATION, sticky().type);
        // The home feed's reload looks the town up by its point (setting the address) and keeps it.
        waitUntil(() -> AppContext.address != null);
        assertEquals("430181004000", AppContext.towncode);
        assertEquals("关口街道", SPUtils.getLocationInfo().getTownship());
        waitForTitle(main, "浏阳市-关口街道");
    }

    @Test
    public void keywordListsPlacesAndOnlyAPlaceWithCoordinatesSwitchesTown() throws Exception {
        final InputTipsActivity tips = Robolectric.buildActivity(InputTipsActivity.class).setup().get();
        final ListView list = tips.findViewById(R.id.inputtip_list);
        SearchView search = tips.findViewById(R.id.keyWord);

        search.setQuery("浏阳", false);
        // Typing swaps the hot-town layout for the tip list at once, before any tips have arrived.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, tips.findViewById(R.id.llayout_hot).getVisibility());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the first tips arrive, so it is checked before
                // counting.
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        });
        clickItem(list, 0);
        // The single tip for 浏阳 is refused with a toast and the screen stays open.
        assertEquals("请选择精确地址", ShadowToast.getTextOfLatestToast());
        assertFalse(tips.isFinishing());

        search.setQuery("集里", false);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The name is checked too, because a count of one is already true for the previous
                // query's result.
                return list.getAdapter().getCount() == 1 && "集里街道".equals(((Tip) list.getAdapter().getItem(0)).getName());
            }
        });
        clickItem(list, 0);
        // A tip with a point finishes the screen with result code 100 and sets lat at once; the
        // town name and code follow with the LOCATION sticky.
        assertTrue(tips.isFinishing());
        assertEquals(100, shadowOf(tips).getResultCode());
        assertEquals("28.16544", AppContext.lat);
        waitForSticky(EventConstant.LOCATION);
        assertEquals("集里街道", AppContext.township);
        assertEquals("430181002000", AppContext.towncode);

        // An empty query brings the hot-town layout back.
        search.setQuery("", false);
        assertEquals(View.VISIBLE, tips.findViewById(R.id.llayout_hot).getVisibility());
    }

    @Test
    public void relocateTakesTheDeviceFix() throws Exception {
        // Set before the screen opens, so relocating can read it as the last known GPS location.
        deviceAt(28.2376, 113.0801);
        InputTipsActivity tips = Robolectric.buildActivity(InputTipsActivity.class).setup().get();
        tips.findViewById(R.id.llayout_location).performClick();
        // A progress dialog shows while relocating.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitForSticky(EventConstant.LOCATION);
        // Idling one second lets a posted or delayed finish run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(tips.isFinishing());
        assertEquals("星沙街道", AppContext.township);
        assertEquals("长沙县", AppContext.district);
        assertEquals("星沙街道", SPUtils.getLocationInfo().getTownship());
        // userLat takes the device location itself, while the township and district come from the
        // lookup of that point.
        assertEquals("28.2376", AppContext.userLat);
    }

    // ------------------------------------------------------------------ J06

    @Test
    public void locationPromptCancelKeepsTownAndConfirmRelocates() throws Exception {
        SPUtils.set("notify", "1");
        MainActivity main = main();
        deviceAt(27.978623, 113.401336);

        // NotifyLocation is started directly against the device location set above; its result
        // arrives as a NOTIFY_LOCATION sticky, which MainActivity turns into the confirm dialog.
        new NotifyLocation(main).startLocation();
        waitForSticky(EventConstant.NOTIFY_LOCATION);
        Dialog dialog = prompt("定位地址为:普迹镇,是否切换?");
        assertEquals("镇头镇", AppContext.township);
        // Cancel closes the dialog and leaves AppContext on 镇头镇.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("镇头镇", AppContext.township);

        // Posting the same sticky again by hand re-shows the dialog without a second location
        // request; OK then switches, saves the town and retitles the feed.
        EventBus.getDefault().postSticky(new MessageEvent("普迹镇", EventConstant.NOTIFY_LOCATION));
        dialog = prompt("定位地址为:普迹镇,是否切换?");
        dialog.findViewById(R.id.tv_ok).performClick();
        assertFalse(dialog.isShowing());
        waitForTitle(main, "浏阳市-普迹镇");
        assertEquals("普迹镇", SPUtils.getLocationInfo().getTownship());
    }

    // ------------------------------------------------------------------ J40

    @Test
    public void startupFixKeepsTheTownAndFetchesItsMenuIntoHomeAndPublishGrids() throws Exception {
        SPUtils.set("notify", "1");
        deviceAt(28.137925, 113.626683);
        final MainActivity main = main();
        // The startup location posts a LOCATION sticky naming 淮川街道 and sets shopLat, yet the home
        // title and towncode below stay on 镇头镇.
        waitForSticky(EventConstant.LOCATION);
        assertEquals("淮川街道", sticky().message);
        assertEquals("28.137925", AppContext.shopLat);
        assertEquals("浏阳市-镇头镇", homeTitle(main));
        assertEquals("430181115000", AppContext.towncode);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting on the banner URL waits for the town's menu request; after it, SPUtils
                // holds the menu types, more than eight of them.
                return (server.baseUrl() + "/files/banner.png").equals(AppContext.banner);
            }
        });
        int rows = SPUtils.getMenuType().size();
        assertTrue(rows > 8);

        main.mTabHost.setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        GridView publish = tab(main, "发布").getView().findViewById(R.id.gridview_top_menu);
        // The publish grid shows every menu type, while the home grid below is capped at 8.
        assertEquals(rows, publish.getCount());
        main.mTabHost.setCurrentTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        GridView home = homeList(main).findViewById(R.id.gridview_top_menu);
        assertEquals(8, home.getCount());
    }

    @Test
    public void newerVersionOnTheServerIsOffered() throws Exception {
        // The server advertises version code 2 with a name, a download URL and notes, and
        // MainActivity is expected to offer it in a prompt.
        server.setAppVersion(2, "2.0", server.baseUrl() + "/share/app", "修复问题");
        MainActivity main = main();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog dialog = prompt("发现新版本 2.0，是否更新？\n修复问题");
        dialog.findViewById(R.id.tv_ok).performClick();
        // Tapping OK starts an intent whose data is the download URL.
        Intent view = nextStarted(main);
        assertEquals(Uri.parse(server.baseUrl() + "/share/app"), view.getData());
    }

    @Test
    public void unreadMessagesShowOnTheCircleTabUntilRead() throws Exception {
        signIn("13800000001", "小明");
        String friend = server.createUser("13800000002", "secret", "小红");
        final MainActivity main = main();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Messages can only be received once the RongIM client reports it is connected.
                return RongIM.getInstance().isConnected();
            }
        });
        assertEquals(View.GONE, main.tv_message_count.getVisibility());

        // Two messages from one friend give a badge of 2, also kept in SPUtils as the string "2".
        RongIM.getInstance().receiveMessage(friend, "你好");
        RongIM.getInstance().receiveMessage(friend, "在吗");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.tv_message_count.getVisibility());
        assertEquals("2", main.tv_message_count.getText().toString());
        assertEquals("2", SPUtils.getUnreadCount());

        main.mTabHost.setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        ListView conversations = main.findViewById(android.R.id.list);
        // The first row of the circle tab's conversation list is expected to be the friend's
        // conversation, whose intent carries the friend as targetId.
        clickItem(conversations, 0);
        Intent chat = nextStarted(main);
        assertEquals(friend, chat.getData().getQueryParameter("targetId"));
        // Building ChatActivity from that intent marks the conversation read, which hides the
        // badge and stores "0".
        Robolectric.buildActivity(ChatActivity.class, chat).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.tv_message_count.getVisibility());
        assertEquals("0", SPUtils.getUnreadCount());
    }
}
