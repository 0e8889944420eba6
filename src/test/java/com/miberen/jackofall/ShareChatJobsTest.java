/*
 * Drives the app's share, chat, phone and navigation flows under Robolectric from the screens that
 * start them, and checks the clipboard, toasts, dialogs, started intents and fetched share pages.
 * WeChatApp replaces WXAPIFactory, so each IWXAPI the app creates records its last sendReq request
 * in a static slot that shareVia clears before a pick and reads after it. Helpers seed threads and
 * stores through server.api with a token and the AppContext town fields, then build MainActivity
 * and poll its lists until the seeded row appears. The main field must be set by homeRow, storeRow
 * or a direct build before tab or assertStarted run. Every click is followed by idling the main
 * looper, so posted work finishes before the asserts.
 */
package com.miberen.jackofall;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miberen.jackofall.api.URLs;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.ui.MainActivity;
import com.miberen.jackofall.ui.activity.ChatActivity;
import com.miberen.jackofall.ui.activity.LoginActivity;
import com.miberen.jackofall.ui.activity.RouteNaviActivity;
import com.miberen.jackofall.ui.activity.StoreDetailActivity;
import com.miberen.jackofall.ui.activity.ThreadDetailActivity;
import com.miberen.jackofall.ui.activity.UserPublishActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J12, J13, J14, J21, J24, J27 and J31: sharing threads, stores and the app, chat and the
 * 圈子 tab, phoning and navigating, each from the screen where a user starts it.
 */
@Config(shadows = ShareChatJobsTest.WeChatApp.class)
public class ShareChatJobsTest extends JobTest {

    /** WeChat installed on the device: the OpenSDK hands it the request, which the test reads. */
    @Implements(WXAPIFactory.class)
    public static class WeChatApp {
        /**
         * Static so that the proxy from any createWXAPI call and the test share one slot; it holds
         * only the latest request, and each sendReq overwrites it.
         */
        static SendMessageToWX.Req sent;

        /**
         * Replaces the SDK factory: every IWXAPI the app asks for is this proxy, whatever context
         * or appId it passes.
         */
        @Implementation
        public static IWXAPI createWXAPI(Context context, String appId) {
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                    (proxy, method, args) -> {
                        // Only sendReq is recorded; its first argument is cast to
                        // SendMessageToWX.Req, the request type the app's share path sends.
                        if (method.getName().equals("sendReq")) {
                            sent = (SendMessageToWX.Req) args[0];
                        }
                        // Methods declared boolean, such as sendReq or registerApp, report success
                        // with true; all others get null.
                        return method.getReturnType() == boolean.class ? true : null;
                    });
        }
    }

    /**
     * Reassigned by homeRow, storeRow and the invite test; tab and assertStarted read it, so one
     * of those must run first.
     */
    private MainActivity main;

    // ------------------------------------------------------------------ J12, J24, J31 sharing

    @Test
    public void shareThreadFromRowAndDetail() throws Exception {
        // The ampersand in the content is checked later as &amp; in the share page, which shows
        // the page escapes HTML.
        postThread("13800000001", "老王", "出售旧自行车 & 头盔");
        View row = homeRow("出售旧自行车");
        View menu = row.findViewById(R.id.llayout_menu);
        // The reply icon opens the row's action menu; picking share hides it again, as the next
        // asserts check.
        click(row.findViewById(R.id.iv_reply));
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(row.findViewById(R.id.llayout_share));
        assertEquals(View.GONE, menu.getVisibility());
        // Copied text is the content, then " 联系方式: " and the poster's phone, with no nickname.
        assertEquals("出售旧自行车 & 头盔 联系方式: 13800000001", clipboard());
        assertTrue(ShadowToast.showedToast("内容已复制"));

        // Item 0 of the sheet is 微信 and must map to WXSceneSession; the URL continues
        // URL_SHARE_THREAD with "&avatar=", so that constant already carries a query string.
        String url = shareVia(0, SendMessageToWX.Req.WXSceneSession);
        assertTrue(url, url.startsWith(URLs.URL_SHARE_THREAD + "&avatar="));
        assertEquals("出售旧自行车 & 头盔 联系方式: 13800000001", WeChatApp.sent.message.title);
        // Fetches the URL WeChat received from the server, so the thread's fields must be encoded
        // in it; townName and lable are never set by this test's arguments.
        String page = get(url);
        assertTrue(page, page.contains("<p>content: 出售旧自行车 &amp; 头盔</p>"));
        assertTrue(page, page.contains("<p>userName: 老王</p>"));
        assertTrue(page, page.contains("<p>lable: 转让</p>"));
        assertTrue(page, page.contains("<p>phone: 13800000001</p>"));
        assertTrue(page, page.contains("<p>townName: 镇头镇</p>"));

        click(row.findViewById(R.id.rl_list_item));
        // Robolectric records the intent without launching it, so the detail screen is built by
        // hand from that intent.
        ThreadDetailActivity detail = Robolectric.buildActivity(ThreadDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        click(detail.findViewById(R.id.iv_reply));
        click(detail.findViewById(R.id.llayout_share));
        // Sharing the same thread from the detail screen via 朋友圈 must yield exactly the row's URL.
        assertEquals(url, shareVia(1, SendMessageToWX.Req.WXSceneTimeline));
    }

    @Test
    public void shareStoreFromDetail() throws Exception {
        openStore("13700000003", "王老板", "王记五金");
        StoreDetailActivity detail = storeDetail("王记五金");
        click(detail.findViewById(R.id.txt_header_right));
        // The double spaces after the commas are part of the expected format and must match
        // exactly.
        String content = "本店已成功入驻, 店名：王记五金,  主营：五金 水电,  联系电话：13700000003,  地址：镇头镇老街8号";
        assertEquals(content, clipboard());
        assertTrue(ShadowToast.showedToast("内容已复制"));

        String url = shareVia(0, SendMessageToWX.Req.WXSceneSession);
        assertTrue(url, url.startsWith(URLs.URL_SHARE_SHOP + "&shopName="));
        assertEquals(content, WeChatApp.sent.message.title);
        String page = get(url);
        assertTrue(page, page.contains("<p>shopName: 王记五金</p>"));
        assertTrue(page, page.contains("<p>shopRange: 五金 水电</p>"));
        assertTrue(page, page.contains("<p>shopPhone: 13700000003</p>"));
    }

    @Test
    public void inviteFriendsFromMyTabAndMyPosts() throws Exception {
        // Built directly because no row helper is used here; the invite works without signing in.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = tab(4).getView();
        AdapterView<?> grid = home.findViewById(R.id.gridview_top_menu);
        // Grid item 2 of tab 4 opens the share sheet; position and id are both 2.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        String url = shareVia(1, SendMessageToWX.Req.WXSceneTimeline);
        // The app invite is a fixed page under the server base, unlike thread and store shares
        // whose URLs carry fields.
        assertEquals(server.baseUrl() + "/share/app.html", url);
        assertTrue(WeChatApp.sent.message.title.endsWith("镇头镇人最大的信息交流平台，让您的生活更便捷。"));
        assertTrue(get(url).contains("<html>"));

        signIn("13900000002", "小李");
        // After sign-in, grid item 0 opens the user's own posts, whose header button shares the
        // same app page.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        UserPublishActivity posts = Robolectric.buildActivity(UserPublishActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        click(posts.findViewById(R.id.txt_header_right));
        assertEquals(url, shareVia(0, SendMessageToWX.Req.WXSceneSession));
    }

    // ------------------------------------------------------------------ J13, J27 chat

    @Test
    public void chatWithPosterKeepsTheMessage() throws Exception {
        // The returned uid is the chat target the intent must name.
        String poster = postThread("13800000001", "老王", "求购二手电脑");
        signIn("13900000002", "小李");
        View row = homeRow("求购二手电脑");
        click(row.findViewById(R.id.iv_reply));
        click(row.findViewById(R.id.llayout_weiliao));
        Intent open = shadowOf(main).getNextStartedActivity();
        // The intent is resolved through the package manager, so this passes whether it names
        // ChatActivity explicitly or by an action or URI.
        assertEquals(ChatActivity.class.getName(),
                main.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        assertEquals(poster, open.getData().getQueryParameter("targetId"));

        ChatActivity chat = openChat(open);
        assertEquals("老王", ((TextView) chat.findViewById(R.id.txt_header_title)).getText().toString());
        say(chat, "电脑还在吗？");
        click(chat.findViewById(R.id.img_header_left));
        // The header's back button only finishes the screen; the message must survive it.
        assertTrue(chat.isFinishing());

        // A fresh ChatActivity built from the same intent shows the earlier message, so history is
        // kept outside the activity.
        ListView again = openChat(open).findViewById(android.R.id.list);
        assertEquals(1, again.getCount());
        assertEquals("我: 电脑还在吗？", again.getItemAtPosition(0));
    }

    @Test
    public void circleTabListsChatsWithNamesFromServer() throws Exception {
        openStore("13700000003", "王老板", "王记五金");
        signIn("13900000002", "小李");
        StoreDetailActivity detail = storeDetail("王记五金");
        click(detail.findViewById(R.id.tv_chat));
        ChatActivity chat = openChat(shadowOf(detail).getNextStartedActivity());
        // Opened from a store, the header shows the shop name, yet the 圈子 list below must show the
        // owner's nickname from the server.
        assertEquals("王记五金", ((TextView) chat.findViewById(R.id.txt_header_title)).getText().toString());
        say(chat, "有螺丝吗？");

        tab(3);
        // Tab 3's fragment is taken from the container id rather than from tab(3)'s return value.
        final ListView list = main.getSupportFragmentManager().findFragmentById(R.id.container)
                .getView().findViewById(android.R.id.list);
        // Polls because names are fetched asynchronously; one conversation whose name is 王老板 means
        // the lookup finished.
        waitUntil(() -> list.getCount() == 1 && "王老板".equals(((Map<?, ?>) list.getItemAtPosition(0)).get("name")));
        assertEquals("有螺丝吗？", ((Map<?, ?>) list.getItemAtPosition(0)).get("text"));

        // No item view is passed; the list's click listener must work from position 0 alone.
        list.performItemClick(null, 0, 0);
        ChatActivity again = openChat(shadowOf(main).getNextStartedActivity());
        assertEquals("王老板", ((TextView) again.findViewById(R.id.txt_header_title)).getText().toString());
        assertEquals("我: 有螺丝吗？", ((ListView) again.findViewById(android.R.id.list)).getItemAtPosition(0));
    }

    @Test
    public void signedOutChatAndCircleTabOpenLogin() throws Exception {
        postThread("13800000001", "老王", "求购二手电脑");
        View row = homeRow("求购二手电脑");
        click(row.findViewById(R.id.iv_reply));
        click(row.findViewById(R.id.llayout_weiliao));
        // A signed-out user choosing 微聊 is sent to login instead of chat.
        assertStarted(LoginActivity.class);

        View circle = tab(3).getView();
        assertEquals("你还没登录呀！", ((TextView) circle.findViewById(R.id.tv_system_hint)).getText().toString());
        View button = circle.findViewById(R.id.bt_refresh);
        assertEquals("登录/注册", ((TextView) button).getText().toString());
        // The button may not own a listener, so tap climbs to the clickable ancestor as a real
        // touch would.
        tap(button);
        assertStarted(LoginActivity.class);

        openStore("13700000003", "王老板", "王记五金");
        StoreDetailActivity detail = storeDetail("王记五金");
        click(detail.findViewById(R.id.tv_chat));
        // The login intent is started from the detail screen, so its shadow is read, not main's.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ J14 phone, J21 navigation

    @Test
    public void phonePosterAndStoreOpenTheDialer() throws Exception {
        postThread("13800000001", "老王", "出租门面");
        View row = homeRow("出租门面");
        click(row.findViewById(R.id.iv_reply));
        click(row.findViewById(R.id.llayout_dianhua));
        // Choosing phone hides the action menu before the confirm dialog appears.
        assertEquals(View.GONE, row.findViewById(R.id.llayout_menu).getVisibility());
        assertDials(main, "13800000001");

        openStore("13700000003", "王老板", "王记五金");
        StoreDetailActivity detail = storeDetail("王记五金");
        assertEquals("13700000003", ((TextView) detail.findViewById(R.id.tv_phone)).getText().toString());
        click(detail.findViewById(R.id.tv_mobile));
        assertDials(detail, "13700000003");
    }

    @Test
    public void navigateToStoreFromRowAndDetail() throws Exception {
        // Permission, an enabled GPS provider and a simulated fix at 28.01, 113.33 give the app a
        // location to start routes from.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.01);
        here.setLongitude(113.33);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(here);
        openStore("13700000003", "王老板", "王记五金");

        View row = storeRow("王记五金");
        // Waits until the app has stored the fix as the string "28.01"; clicking earlier would
        // route without a start point.
        waitUntil(() -> "28.01".equals(AppContext.userLat));
        click(row.findViewById(R.id.llayout_gps));
        TextView route = showRoute(shadowOf(main).getNextStartedActivity());
        // Both points are printed to six decimals: start 28.01, 113.33 becomes 28.010000,
        // 113.330000 and the end is the store's 28.02, 113.34 from openStore.
        assertTrue(route.getText().toString(), route.getText().toString().contains("起点: 28.010000, 113.330000\n终点: 28.020000, 113.340000"));

        click(row.findViewById(R.id.llayout_item));
        StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ListView rows = detail.findViewById(R.id.listview_index);
        // Row 0 of the detail list has its own gps button, and its route must match the list row's
        // text.
        click(rows.getAdapter().getView(0, null, rows).findViewById(R.id.llayout_gps));
        assertEquals(route.getText().toString(), showRoute(shadowOf(detail).getNextStartedActivity()).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    private String postThread(String phone, String nickname, String content) {
        // Creates a poster account with password "secret"; the category codes below are sent as
        // given to publishNote.
        String uid = server.createUser(phone, "secret", nickname);
        Map<String, String> p = place(uid);
        p.put("content", content);
        p.put("phone", phone);
        p.put("fabutype", "2");
        p.put("fabusmalltype", "22");
        server.api("publishNote", p);
        return uid;
    }

    private void openStore(String phone, String owner, String shopname) {
        // The store's owner is a new user; lat and lon here become the route's end point.
        Map<String, String> p = place(server.createUser(phone, "secret", owner));
        p.put("strshopName", shopname);
        p.put("strshopAddress", "镇头镇老街8号");
        p.put("strshopFanwei", "五金 水电");
        p.put("strShopJianjie", "");
        p.put("shopImages", "");
        p.put("phone", phone);
        p.put("lat", "28.02");
        p.put("lon", "113.34");
        server.api("addStore", p);
    }

    /**
     * Shared fields: a token for uid and the town fields the app holds, so posts land in the town
     * it lists.
     */
    private Map<String, String> place(String uid) {
        Map<String, String> p = new HashMap<>();
        p.put("token", server.issueToken(uid));
        p.put("towncode", AppContext.towncode);
        p.put("townname", AppContext.township);
        p.put("adcode", AppContext.adcode);
        p.put("citycode", AppContext.cityCode);
        return p;
    }

    /** Switches MainActivity to tab i and returns its fragment. */
    private Fragment tab(int i) {
        main.mTabHost.setCurrentTab(i);
        // Idling commits the tab's fragment transaction; without it findFragmentByTag may return
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(main.mTabHost.getCurrentTabTag());
    }

    /** The home feed's row of the thread, as its adapter builds it. */
    private View homeRow(String content) throws Exception {
        // Builds a fresh MainActivity on each call, replacing main, so the list loads the data
        // seeded just before.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return row(tab(0), R.id.tv_content, content);
    }

    /** The 商家 tab's row of the store. */
    private View storeRow(String shopname) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return row(tab(1), R.id.tv_name, shopname);
    }

    private View row(Fragment fragment, final int textId, final String text) throws Exception {
        final ListView list = fragment.getView().findViewById(R.id.listview_index);
        // A one-element array lets the lambda hand back the matched view.
        final View[] found = new View[1];
        waitUntil(() -> {
            Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // Only rows of view type 1 are searched; other types are skipped, and the first
                // row containing the text wins.
                if (adapter.getItemViewType(i) == 1) {
                    // A null convertView builds a new view from the adapter, so clicks reach that
                    // view's listeners, not a view on screen.
                    View v = adapter.getView(i, null, list);
                    TextView t = v.findViewById(textId);
                    if (t.getText().toString().contains(text)) {
                        found[0] = v;
                        return true;
                    }
                }
            }
            return false;
        });
        return found[0];
    }

    private StoreDetailActivity storeDetail(String shopname) throws Exception {
        click(storeRow(shopname).findViewById(R.id.llayout_item));
        return Robolectric.buildActivity(StoreDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private ChatActivity openChat(Intent intent) {
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** Types and sends a message once the chat service has signed the user in. */
    private void say(ChatActivity chat, String text) throws Exception {
        // Sending before the chat service connects would fail, so this polls RongIM first.
        waitUntil(() -> RongIM.getInstance().isConnected());
        ((EditText) chat.findViewById(android.R.id.edit)).setText(text);
        click(chat.findViewById(android.R.id.button1));
        ListView messages = chat.findViewById(android.R.id.list);
        // The sent message must appear last as "我: " plus the text.
        assertEquals("我: " + text, messages.getItemAtPosition(messages.getCount() - 1));
    }

    /** Picks item i of the open share sheet (微信, 微信朋友圈); returns the page URL WeChat got. */
    private String shareVia(int i, int scene) {
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(sheet.isShowing());
        ListView items = sheet.getListView();
        // The sheet must offer exactly the two WeChat targets in this order.
        assertEquals(2, items.getCount());
        assertEquals("微信", items.getItemAtPosition(0));
        assertEquals("微信朋友圈", items.getItemAtPosition(1));
        // Cleared so a request left from an earlier share cannot satisfy the asserts below.
        WeChatApp.sent = null;
        items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
        // The share may be posted, so the looper runs before the request is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(WeChatApp.sent);
        assertEquals(scene, WeChatApp.sent.scene);
        // Shares are expected as web pages; the URL inside is what the callers fetch and compare.
        return ((WXWebpageObject) WeChatApp.sent.message.mediaObject).webpageUrl;
    }

    private void assertDials(android.app.Activity from, String phone) {
        // The latest dialog must be the confirm prompt; tv_commit confirms it, which must start
        // ACTION_DIAL with tel: and the phone and close the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_commit));
        Intent dial = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    private TextView showRoute(Intent intent) {
        assertEquals(RouteNaviActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the route screen from the intent and returns its navi_view, whose text holds both
        // end points.
        return Robolectric.buildActivity(RouteNaviActivity.class, intent).setup().get().findViewById(R.id.navi_view);
    }

    private void assertStarted(Class<?> activity) {
        // Consumes the next intent started by main, so each call checks one start in order.
        assertEquals(activity.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks v and lets the main looper run what the click posted (ButterKnife re-enables clicks so). */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on v: handled by v or, as a touch would be, by the nearest clickable parent. */
    private static void tap(View v) {
        // Climbs from v through its parents until one has a click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the primary clip.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the whole stream one token, read as UTF-8; an empty body
            // makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
