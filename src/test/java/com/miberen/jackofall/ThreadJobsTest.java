/*
 * Drives the jobs of reading and acting on threads under Robolectric: the home feed and its
 * paging, the area tabs, categories, and the detail screen with like, collect, report and delete.
 * It also covers another user's page, full-screen photos and the 我的 tab's lists. Each test first
 * creates users and threads directly through server.api, with a token from as(), so the screens
 * read real server state. It then opens screens by clicking and building the next started intent,
 * and polls adapters, texts and toasts with waitUntil. The row helpers unwrap a
 * HeaderViewListAdapter and bind rows fresh, so checks see current data without layout.
 */
package com.miberen.jackofall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.miberen.jackofall.api.URLs;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.ui.MainActivity;
import com.miberen.jackofall.ui.activity.CollectThreadActivity;
import com.miberen.jackofall.ui.activity.LoginActivity;
import com.miberen.jackofall.ui.activity.PrePhotoActivity;
import com.miberen.jackofall.ui.activity.StoreDetailActivity;
import com.miberen.jackofall.ui.activity.ThreadClassifyActivity;
import com.miberen.jackofall.ui.activity.ThreadDetailActivity;
import com.miberen.jackofall.ui.activity.UserCenterActivity;
import com.miberen.jackofall.ui.activity.UserPublishActivity;
import com.miberen.jackofall.utils.SPUtils;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widget.ShareDialog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of reading and handling threads: J03, J04, J07-J11, J15-J17, J29, J30. */
public class ThreadJobsTest extends JobTest {

    /** towncode, township, adcode. */
    private static final String[] ZHENTOU = {"430181115000", "镇头镇", "430181"};
    /**
     * ZHENTOU and PUJI share adcode 430181 while XINGSHA's differs; the tests expect 镇头镇's feed to
     * list threads of the first two and none of XINGSHA's.
     */
    private static final String[] PUJI = {"430181116000", "普迹镇", "430181"};
    private static final String[] XINGSHA = {"430121001000", "星沙街道", "430121"};

    /**
     * Uid of 阿明, null until poster() first creates the account, then reused for the rest of the
     * test.
     */
    private String poster;

    /** The user's parameters for a server call: a fresh token, then key, value, ... */
    private Map<String, String> as(String uid, String... kv) {
        // Every call asks the server for a new token, so each request carries a token issued for
        // that uid.
        Map<String, String> p = new HashMap<>();
        p.put("token", server.issueToken(uid));
        // Pairs are read two at a time: as(uid, "threadid", "7") gives token plus threadid=7. An
        // odd-length kv throws on the last key, and a later duplicate key replaces the earlier
        // one, "token" included.
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return p;
    }

    /** Publishes a thread of sub-category small (fabutype is its first digit) and returns its id. */
    private String post(String uid, String[] town, String message, String small, String pics) {
        // fabutype is the first character of small, so "12" posts type 1, sub-type 12; an empty
        // small throws. pics joins URLs with ';'. The phone is fixed whatever the uid, and a
        // refused post fails with a NullPointerException when the reply lacks data.
        return server.api("publishNote", as(uid, "content", message, "imagessmall", pics, "phone", "13900000001",
                "towncode", town[0], "townname", town[1], "adcode", town[2], "citycode", "0731",
                "fabutype", small.substring(0, 1), "fabusmalltype", small))
                .getJSONObject("data").getJSONObject("thread").getString("id");
    }

    private String post(String message, String small) {
        // Shorthand for a thread by 阿明 in 镇头镇 with no pictures.
        return post(poster(), ZHENTOU, message, small, "");
    }

    /** 阿明, who posts the threads. */
    private String poster() {
        if (poster == null) {
            // The daily limit is raised before the first post, because tests post up to fourteen
            // threads as 阿明; it is set once per test, since poster is cached.
            server.setDailyLimit(50);
            poster = server.createUser("13900000001", "pw", "阿明");
        }
        return poster;
    }

    private JSONArray townThreads() {
        // Reads 镇头镇's threads straight from the server, up to 50, so a test can check what a
        // delete or hide left there, independent of any screen.
        return server.api("getThreadList", as(poster(), "location_level", "0", "towncode", ZHENTOU[0], "pageSize", "50"))
                .getJSONObject("data").getJSONArray("thread_list");
    }

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        // setup() runs the activity through create, start, resume and visible; the intent may be
        // null for screens that need no extras.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The intent a started, checked to be for the expected screen. */
    private static Intent next(Activity a, Class<?> expected) {
        // Pops the oldest started intent; fails if it is for another screen and throws a
        // NullPointerException if nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private static Adapter rows(ListView lv) {
        Adapter a = lv.getAdapter();
        // A list with header or footer views wraps its adapter in HeaderViewListAdapter; counting
        // on the wrapped adapter keeps indexes on the data rows, so a footer is never counted.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** Row i as the list's adapter binds it now. */
    private static View row(ListView lv, int i) {
        // getView with no convertView builds a new row from the adapter's current data, so rows
        // off screen can be read and changes show without layout. The view is detached, but clicks
        // on it still run the listeners bound to that row.
        return rows(lv).getView(i, null, lv);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static Activity main(ListView lv) {
        // Casts the list's context, which for these lists is the activity showing them; a wrapped
        // context would throw ClassCastException.
        return (Activity) lv.getContext();
    }

    private void waitRows(ListView lv, int n) throws Exception {
        // The adapter is checked first, since rows() passes a null adapter through and getCount
        // would then throw.
        waitUntil(() -> lv.getAdapter() != null && rows(lv).getCount() == n);
    }

    private void waitText(Activity a, int id, String s) throws Exception {
        waitUntil(() -> s.equals(text(a, id)));
    }

    /** The first lines of the rows' texts, from row first on. */
    private static List<String> threads(ListView lv, int first) {
        List<String> list = new ArrayList<>();
        for (int i = first; i < rows(lv).getCount(); i++) {
            // Only the first line of tv_content is kept, because the text can run on after a line
            // break, as the detail screen's contact line does; first skips non-thread rows, such
            // as the home feed's four top rows.
            list.add(text(row(lv, i), R.id.tv_content).split("\n")[0]);
        }
        return list;
    }

    /** Scrolls the list to its end and lets it come to rest, as a fling to the bottom does. */
    private static void scrollToEnd(ListView lv) {
        // setSelection fires no scroll-state change, so the list's own listener is read from
        // AbsListView's private field and told the scroll came to rest, which is what starts the
        // next page. The field name must match the platform's.
        lv.setSelection(lv.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        AbsListView.OnScrollListener l = ReflectionHelpers.getField(lv, "mOnScrollListener");
        l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static void pull(View swipe) {
        // Calls SwipeRefreshLayout's private listener directly, so the refresh runs without any
        // swipe gesture or spinner.
        SwipeRefreshLayout.OnRefreshListener l = ReflectionHelpers.getField(swipe, "mListener");
        l.onRefresh();
    }

    /** Waits for the status view with this hint. */
    private void waitStatus(Activity a, String hint) throws Exception {
        waitUntil(() -> {
            // The view may be missing or hidden; isShown also needs every ancestor visible, so a
            // hint inside a hidden parent does not count.
            TextView t = a.findViewById(R.id.tv_system_hint);
            return t != null && t.isShown() && hint.equals(t.getText().toString());
        });
    }

    /** Checks the question of the open confirm dialog and answers 确定. */
    private static void confirm(String question) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Throws a NullPointerException if no dialog was shown; the click runs the OK handler on
        // the spot.
        assertEquals(question, text(d.getWindow().getDecorView(), R.id.tv_title2));
        d.findViewById(R.id.tv_ok).performClick();
    }

    /** MainActivity on the home tab, its feed loaded with n rows. */
    private ListView home(int n) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView lv = main.findViewById(R.id.listview_index);
        // n counts every adapter row, so on the home feed one thread gives 5: four top rows and
        // the thread.
        waitRows(lv, n);
        return lv;
    }

    /** The detail screen of row i of the home feed (n rows), opened by tapping the row. */
    private ThreadDetailActivity detail(int n, int i) throws Exception {
        ListView lv = home(n);
        // i indexes the wrapped adapter, and the tap goes to a freshly bound row's rl_list_item.
        row(lv, i).findViewById(R.id.rl_list_item).performClick();
        return start(ThreadDetailActivity.class, next(main(lv), ThreadDetailActivity.class));
    }

    // ---------------------------------------------------------------- J03, J04: the home feed

    @Test
    public void homeFeedShowsBannerMenuHotStoresAndTownThreadsTenAPage() throws Exception {
        // Twelve threads in 镇头镇, one in 星沙街道 and a store for the hot-stores row. The first page
        // holds ten threads, newest first, after four top rows: 14 rows, 帖子12 down to 帖子3.
        server.api("addStore", as(poster(), "strshopName", "阿明花木店", "towncode", ZHENTOU[0]));
        for (int i = 1; i <= 12; i++) {
            post("帖子" + i, "12");
        }
        post(poster(), XINGSHA, "星沙的帖子", "12", "");
        LocationManager lm = (LocationManager) AppContext.getInstance().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
        ListView lv = home(14);
        assertEquals("浏阳市-镇头镇", text(main(lv), R.id.txt_header_title));
        for (int i = 0; i < 4; i++) {
            // The four top rows are checked by view type only, in the order 2, 0, 3, 4.
            assertEquals(new int[]{2, 0, 3, 4}[i], rows(lv).getItemViewType(i));
        }
        // The home menu grid shows 8 entries.
        assertEquals(8, ((GridView) row(lv, 1).findViewById(R.id.gridview_top_menu)).getAdapter().getCount());
        assertEquals("阿明花木店", text(row(lv, 2), R.id.tv_gold1));
        assertEquals("帖子12", threads(lv, 4).get(0));
        assertEquals("帖子3", threads(lv, 4).get(9));

        // Pulled while the next page is on its way (town, hot stores, then the page asked), the
        // feed starts again at the first page.
        Adapter firstLoad = rows(lv);
        scrollToEnd(lv);
        takeOneReply();
        takeOneReply();
        pull(main(lv).findViewById(R.id.swipeLayout));
        waitUntil(() -> rows(lv) != firstLoad && rows(lv).getCount() == 14);
        assertEquals("帖子12", threads(lv, 4).get(0));

        scrollToEnd(lv);
        // The second page adds 帖子2 and 帖子1: 14 + 2 = 16 rows. The 星沙 thread never appears.
        waitRows(lv, 16);
        assertEquals(asList("帖子2", "帖子1"), threads(lv, 14));

        // The device's location fix arrives: the town's menu (with the banner) is fetched, the feed reloads.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.0061681);
        here.setLongitude(113.329417);
        // Unlike a stored last location, simulateLocation calls the registered listeners; the feed
        // drops back to its first page of 14 rows, and the banner comes with the menu.
        shadowOf(lm).simulateLocation(here);
        waitRows(lv, 14);
        assertEquals(server.baseUrl() + "/files/banner.png", AppContext.banner);

        post("帖子13", "12");
        pull(main(lv).findViewById(R.id.swipeLayout));
        // After a new thread and a pull, the count stays 14 because the reload returns only the
        // first page, now led by 帖子13.
        waitUntil(() -> rows(lv).getCount() == 14 && threads(lv, 4).get(0).equals("帖子13"));
    }

    @Test
    public void homeFeedFailureShowsTheEmptyStatusView() throws Exception {
        // The server is down before the activity starts, so the first feed request fails and the
        // empty status shows.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitStatus(main, "好像什么都没有..");
    }

    @Test
    public void areaTabsAskForTheDistrictOrTheTown() throws Exception {
        post(poster(), ZHENTOU, "镇头的帖子", "12", "");
        post(poster(), PUJI, "普迹的帖子", "12", "");
        post(poster(), XINGSHA, "星沙的帖子", "12", "");
        ListView lv = home(6);
        // The default area lists both towns' threads, newest first; the 星沙 thread is left out.
        assertEquals(asList("普迹的帖子", "镇头的帖子"), threads(lv, 4));

        // tv_quxian narrows the feed to 镇头镇 and turns its text white, giving 4 + 1 = 5 rows;
        // tv_quanshi widens it back to 6.
        row(lv, 3).findViewById(R.id.tv_quxian).performClick();
        waitRows(lv, 5);
        assertEquals(asList("镇头的帖子"), threads(lv, 4));
        assertEquals(main(lv).getResources().getColor(R.color.white),
                ((TextView) row(lv, 3).findViewById(R.id.tv_quxian)).getCurrentTextColor());

        row(lv, 3).findViewById(R.id.tv_quanshi).performClick();
        waitRows(lv, 6);
    }

    // ---------------------------------------------------------------- J07: by category

    @Test
    public void categoryGridAndLabelOpenOneTabPerSubCategory() throws Exception {
        // Sub-types 11, 12 and 21 fall under types 1, 1 and 2 through post's first digit; with
        // four threads the home feed has 4 + 4 = 8 rows.
        post("寻人的帖子", "11");
        post("寻物的帖子A", "12");
        post("寻物的帖子B", "12");
        post("求购的帖子", "21");
        ListView lv = home(8);

        GridView grid = row(lv, 1).findViewById(R.id.gridview_top_menu);
        // Grid entry 0 opens the classify screen for type 1 with the title 寻人寻物.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.llayout_menu).performClick();
        Intent byGrid = next(main(lv), ThreadClassifyActivity.class);
        assertEquals("1", byGrid.getStringExtra("fabuType"));
        assertEquals("寻人寻物", byGrid.getStringExtra("title"));

        // Newest first puts 求购 at row 4 and 寻物的帖子B at row 5; its label opens classify titled by
        // the sub-category.
        View label = row(lv, 5).findViewById(R.id.tv_lable);
        assertEquals("寻物", ((TextView) label).getText().toString());
        label.performClick();
        FragmentActivity classify = start(ThreadClassifyActivity.class, next(main(lv), ThreadClassifyActivity.class));
        assertEquals("寻物", text(classify, R.id.txt_header_title));
        ViewPager pager = classify.findViewById(R.id.pager_login);
        // Type 1 has three sub-category tabs, and the pager starts on index 1, sub-type 12, the
        // label that was tapped.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("寻人", pager.getAdapter().getPageTitle(0));
        assertEquals(1, pager.getCurrentItem());

        Map<String, List<String>> tabs = new HashMap<>();
        // Each tab fragment loads its own list; the poll collects them as they fill, keyed by the
        // fabusmalltype argument. Row 0 of a tab list is not a thread, so tab 13 counts as loaded
        // with one row and an empty thread list.
        waitUntil(() -> {
            for (Fragment f : classify.getSupportFragmentManager().getFragments()) {
                ListView tab = f.getView() == null ? null : f.getView().findViewById(R.id.listview_index);
                if (tab != null && tab.getAdapter() != null && rows(tab).getCount() > 0) {
                    tabs.put(f.getArguments().getString("fabusmalltype"), threads(tab, 1));
                }
            }
            return tabs.size() == 3 && tabs.get("11").size() == 1 && tabs.get("12").size() == 2;
        });
        assertEquals(asList("寻人的帖子"), tabs.get("11"));
        assertEquals(asList("寻物的帖子B", "寻物的帖子A"), tabs.get("12"));
        assertEquals(asList(), tabs.get("13"));
    }

    // ---------------------------------------------------------------- J08 - J11: the detail screen

    @Test
    public void detailShowsTheThread() throws Exception {
        // Two picture URLs joined by ';' and one like from 小红; with a single thread, detail(5, 4)
        // opens row 4.
        String id = post(poster(), ZHENTOU, "丢了一只猫", "12", server.baseUrl() + "/files/a.jpg;" + server.baseUrl() + "/files/b.jpg");
        String other = server.createUser("13900000003", "pw", "小红");
        server.api("addZan", as(other, "threadid", id));
        ThreadDetailActivity d = detail(5, 4);
        assertEquals("详情", text(d, R.id.txt_header_title));
        assertEquals("阿明", text(d, R.id.tv_nickname));
        assertTrue(text(d, R.id.tv_content).startsWith("丢了一只猫\n\n联系我时，请说是在"));
        assertEquals("13900000001", text(d, R.id.tv_mobile));
        assertEquals("寻物", text(d, R.id.tv_lable));
        // The time line pairs the town with the relative time, separated by two spaces.
        assertEquals("镇头镇  刚刚", text(d, R.id.tv_time));
        assertEquals("小红", text(d, R.id.tv_zaninfo));
        assertEquals(2, ((GridView) d.findViewById(R.id.gridview_image)).getAdapter().getCount());
    }

    @Test
    public void likeAndUnlikeShowTheServersAnswer() throws Exception {
        post("丢了一只猫", "12");
        signIn("13900000002", "小红");
        ListView lv = home(5);
        // The like on the home row waits for the server's answer naming 小红 before the detail opens
        // from that row already liked.
        row(lv, 4).findViewById(R.id.llayout_zan).performClick();
        waitUntil(() -> text(row(lv, 4), R.id.tv_zaninfo).equals("小红"));
        assertEquals("取消赞", text(row(lv, 4), R.id.tv_zan));

        row(lv, 4).findViewById(R.id.rl_list_item).performClick();
        ActivityController<ThreadDetailActivity> c =
                Robolectric.buildActivity(ThreadDetailActivity.class, next(main(lv), ThreadDetailActivity.class)).setup();
        ThreadDetailActivity d = c.get();
        assertEquals("取消赞", text(d, R.id.tv_zan));
        d.findViewById(R.id.llayout_zan).performClick();
        // Un-liking flips the label at once, before the answer; tv_zaninfo hides only once the
        // answer comes back.
        assertEquals("点赞", text(d, R.id.tv_zan));
        waitUntil(() -> d.findViewById(R.id.tv_zaninfo).getVisibility() == View.GONE);
        // Leaving the detail hands the thread back to the home list's row.
        c.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点赞", text(row(lv, 4), R.id.tv_zan));
        assertEquals(View.GONE, row(lv, 4).findViewById(R.id.tv_zaninfo).getVisibility());
        c.resume();
        // After resuming, the same detail can like again and shows 小红 from the server's answer.
        d.findViewById(R.id.llayout_zan).performClick();
        waitText(d, R.id.tv_zaninfo, "小红");
        assertEquals("取消赞", text(d, R.id.tv_zan));
    }

    @Test
    public void signedOutActionsOpenLogin() throws Exception {
        post("丢了一只猫", "12");
        ThreadDetailActivity d = detail(5, 4);
        // Signed out, each of these five controls starts LoginActivity; next() pops and checks one
        // intent per click.
        for (int id : new int[]{R.id.llayout_zan, R.id.tv_shoucang, R.id.iv_shoucang, R.id.tv_jujbao, R.id.tv_user_name}) {
            d.findViewById(id).performClick();
            next(d, LoginActivity.class);
        }
    }

    @Test
    public void collectAndUncollectConfirmAndChangeMyCollections() throws Exception {
        String id = post("丢了一只猫", "12");
        Account me = signIn("13900000002", "小红");
        ThreadDetailActivity d = detail(5, 4);
        // Collecting asks first, then toasts and relabels; a new 我的收藏 screen lists the thread.
        d.findViewById(R.id.tv_shoucang).performClick();
        confirm("确认收藏该帖子吗？");
        waitForToast("收藏成功");
        assertEquals("取消收藏", text(d, R.id.tv_shoucang));
        CollectThreadActivity mine = start(CollectThreadActivity.class, null);
        ListView lv = mine.findViewById(R.id.listview_index);
        waitRows(lv, 1);
        assertEquals(asList("丢了一只猫"), threads(lv, 0));

        // The image next to the label also toggles; after cancelling, a freshly started 我的收藏 shows
        // the empty status.
        d.findViewById(R.id.iv_shoucang).performClick();
        confirm("确认取消收藏该帖子吗？");
        waitText(d, R.id.tv_shoucang, "收藏");
        waitStatus(start(CollectThreadActivity.class, null), "好像什么都没有..");

        // -46: un-collected elsewhere meanwhile; the screen still shows it as not collected.
        d.findViewById(R.id.tv_shoucang).performClick();
        confirm("确认收藏该帖子吗？");
        waitText(d, R.id.tv_shoucang, "取消收藏");
        server.api("cancelCollectThread", as(me.getUid(), "threadid", id));
        d.findViewById(R.id.tv_shoucang).performClick();
        confirm("确认取消收藏该帖子吗？");
        waitText(d, R.id.tv_shoucang, "收藏");
    }

    @Test
    public void reportConfirmsAndReports() throws Exception {
        String id = post("丢了一只猫", "12");
        signIn("13900000002", "小红");
        ThreadDetailActivity d = detail(5, 4);
        d.findViewById(R.id.tv_jujbao).performClick();
        confirm("确认举报该帖子吗？");
        waitForToast("举报成功");
        assertEquals(1, server.reportCount(id));
    }

    @Test
    public void refusedAndFailedActionsShowTheServersMessageOrANetworkError() throws Exception {
        String id = post("丢了一只猫", "12");
        signIn("13900000002", "小红");
        ThreadDetailActivity d = detail(5, 4);
        // Rule 100 makes this user an admin on the server, so the thread is gone before the
        // collect is confirmed; the server's message is toasted and the label stays 收藏.
        String other = server.createUser("13900000008", "pw", "管理员");
        server.setRule(other, 100);
        server.api("deleteThread", as(other, "threadid", id));
        d.findViewById(R.id.tv_shoucang).performClick();
        confirm("确认收藏该帖子吗？");
        waitForToast("帖子不存在");
        assertEquals("收藏", text(d, R.id.tv_shoucang));

        // With the server stopped, the report request fails and the network error is toasted
        // instead.
        server.stop();
        d.findViewById(R.id.iv_jubao).performClick();
        confirm("确认举报该帖子吗？");
        waitForToast("网络异常");
    }

    // ---------------------------------------------------------------- J15: another user's page

    @Test
    public void userPageShowsTheirStoreAndThreads() throws Exception {
        // The store gets a name and a scope; two threads make detail(6, 4) open the newer one,
        // whose user page lists both, newest first, and links the store.
        server.api("addStore", as(poster(), "strshopName", "阿明花木店", "strshopFanwei", "花木"));
        post("帖子1", "12");
        post("帖子2", "21");
        signIn("13900000002", "小红");
        ThreadDetailActivity d = detail(6, 4);
        d.findViewById(R.id.tv_user_name).performClick();
        UserCenterActivity u = start(UserCenterActivity.class, next(d, UserCenterActivity.class));
        assertEquals("阿明", text(u, R.id.txt_header_title));
        ListView lv = u.findViewById(R.id.listview_index);
        waitRows(lv, 2);
        assertEquals(asList("帖子2", "帖子1"), threads(lv, 0));
        waitText(u, R.id.tv_store_name, "入驻商铺 :  阿明花木店");
        u.findViewById(R.id.rl_store).performClick();
        next(u, StoreDetailActivity.class);
    }

    @Test
    public void userPageOfAUserWithPrivacyAndNoStore() throws Exception {
        post("帖子1", "12");
        // With privacy on, the user page shows the privacy status and hides the store row.
        server.setPrivacy(poster(), true);
        signIn("13900000002", "小红");
        ThreadDetailActivity d = detail(5, 4);
        d.findViewById(R.id.iv_user_face).performClick();
        UserCenterActivity u = start(UserCenterActivity.class, next(d, UserCenterActivity.class));
        waitStatus(u, "用户已设置隐私");
        assertEquals(View.GONE, u.findViewById(R.id.rl_store).getVisibility());
    }

    @Test
    public void userPageAsksAgainForALaterPageThatFailed() throws Exception {
        // Eleven threads make the home feed 4 + 10 rows and the user page a first page of 10.
        for (int i = 1; i <= 11; i++) {
            post("帖子" + i, "12");
        }
        signIn("13900000002", "小红");
        ThreadDetailActivity d = detail(14, 4);
        d.findViewById(R.id.tv_user_name).performClick();
        UserCenterActivity u = start(UserCenterActivity.class, next(d, UserCenterActivity.class));
        ListView lv = u.findViewById(R.id.listview_index);
        waitRows(lv, 10);
        URLs.setHost("http://127.0.0.1:1");
        scrollToEnd(lv);
        waitUntil(() -> u.findViewById(R.id.listview_foot_progress).getVisibility() == View.GONE);
        TextView hint = u.findViewById(R.id.tv_system_hint);
        assertTrue(hint == null || !hint.isShown());
        // With the host restored, scrolling again asks for the page once more and brings in the
        // 11th thread.
        URLs.setHost(server.baseUrl());
        scrollToEnd(lv);
        waitRows(lv, 11);
    }

    @Test
    public void leavingADetailChangesOnlyTheListThatOpenedIt() throws Exception {
        Account me = signIn("13900000002", "小红");
        post("帖子1", "12");
        // Only 帖子2 is collected, so 我的收藏 holds one row.
        server.api("collectThread", as(me.getUid(), "threadid", post("帖子2", "12")));
        post("帖子3", "12");
        // A detail left before: its thread and row reach 我的收藏 on registering.
        ListView home = home(7);
        row(home, 4).findViewById(R.id.rl_list_item).performClick();
        // pause() is where a detail hands its thread back; this detail, from home row 4 (帖子3), is
        // left before 我的收藏 exists.
        Robolectric.buildActivity(ThreadDetailActivity.class, next(main(home), ThreadDetailActivity.class)).setup().pause();
        CollectThreadActivity mine = start(CollectThreadActivity.class, null);
        ListView collected = mine.findViewById(R.id.listview_index);
        waitRows(collected, 1);
        row(collected, 0).findViewById(R.id.rl_list_item).performClick();
        ActivityController<ThreadDetailActivity> c =
                Robolectric.buildActivity(ThreadDetailActivity.class, next(mine, ThreadDetailActivity.class)).setup();
        c.get().findViewById(R.id.tv_user_name).performClick();
        c.pause();
        UserCenterActivity u = start(UserCenterActivity.class, next(c.get(), UserCenterActivity.class));
        ListView theirs = u.findViewById(R.id.listview_index);
        waitRows(theirs, 3);
        // Their newest thread, row 0 of their page, is opened and left: 我的收藏's row 0 stays.
        row(theirs, 0).findViewById(R.id.rl_list_item).performClick();
        Robolectric.buildActivity(ThreadDetailActivity.class, next(u, ThreadDetailActivity.class)).setup().pause();
        // Had the handback reached a list other than the opener, 帖子3 would show in 我的收藏's row 0 or
        // change the home list's row types.
        assertEquals(asList("帖子2"), threads(collected, 0));
        assertEquals(asList("帖子3", "帖子2", "帖子1"), threads(theirs, 0));
        assertEquals(2, rows(home).getItemViewType(0));
        // Nor did either screen fail on the thread it got on registering, before its list.
        assertEquals(asList(), ShadowLog.getLogsForTag("EventBus"));
    }

    // ---------------------------------------------------------------- J16: delete (admins)

    @Test
    public void onlyAdminsDeleteAThread() throws Exception {
        String first = post("帖子1", "12");
        post("帖子2", "12");
        signIn("13900000002", "小红");
        ListView lv = home(6);
        assertEquals(View.GONE, row(lv, 4).findViewById(R.id.tv_delete).getVisibility());

        // An admin (rule 100 or more) signs in.
        Account admin = signIn("13900000009", "管理员");
        // The rule is set to 100 both on the server and in the saved Account before a new
        // MainActivity is built.
        server.setRule(admin.getUid(), 100);
        admin.setRule("100");
        SPUtils.setUserInfo(admin);
        lv = home(6);
        View delete = row(lv, 4).findViewById(R.id.tv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        confirm("确认删除该帖子吗？");
        // The row goes from the list before the server answers, as this assertion runs before the
        // toast; the server then holds one thread.
        assertEquals(asList("帖子1"), threads(lv, 4));
        waitForToast("删除成功");
        assertEquals(1, townThreads().size());

        // Deleted meanwhile by someone else: the server's status code is shown.
        server.api("deleteThread", as(admin.getUid(), "threadid", first));
        row(lv, 4).findViewById(R.id.tv_delete).performClick();
        confirm("确认删除该帖子吗？");
        waitForToast("code-5");
    }

    // ---------------------------------------------------------------- J17: photos

    @Test
    public void photosOpenFullScreenAtTheTappedOneAndSave() throws Exception {
        // Three pictures; tapping index 1 opens the viewer on page "2/3" with pager index 1.
        String pics = server.baseUrl() + "/files/banner.png;" + server.baseUrl() + "/files/b.jpg;" + server.baseUrl() + "/files/c.jpg";
        post(poster(), ZHENTOU, "三张照片", "12", pics);
        ThreadDetailActivity d = detail(5, 4);
        GridView grid = d.findViewById(R.id.gridview_image);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_img).performClick();
        PrePhotoActivity photos = start(PrePhotoActivity.class, next(d, PrePhotoActivity.class));
        assertEquals("2/3", text(photos, R.id.tv_page));
        ViewPager pager = photos.findViewById(R.id.hacky_viewpager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", text(photos, R.id.tv_page));

        // With storage unmounted, saving toasts an error; once mounted, one file named by digits
        // with .jpg is written under czt.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        photos.findViewById(R.id.tv_download).performClick();
        waitForToast("无法储存");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        photos.findViewById(R.id.tv_download).performClick();
        waitForToast("保存成功");
        File[] saved = new File(Environment.getExternalStorageDirectory(), "czt").listFiles((dir, name) -> name.matches("\\d+\\.jpg"));
        assertEquals(1, saved.length);
    }

    // ---------------------------------------------------------------- J29, J30: mine

    /** Opens entry i of the 我的 tab's grid. */
    private Intent mine(int i, Class<?> expected) throws Exception {
        // Tab index 4 is 我的; idle() lets its fragment commit before its grid is looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = main.findViewById(R.id.gridview_top_menu);
        // Clicks with a freshly bound view, using i as both position and id.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        return next(main, expected);
    }

    @Test
    @Config(shadows = ShareChatJobsTest.WeChatApp.class)
    public void myThreadsRefreshPushHideAndShare() throws Exception {
        // The WeChatApp shadow from ShareChatJobsTest captures what is sent; the user's own two
        // threads list newest first.
        Account me = signIn("13900000002", "小红");
        server.setDailyLimit(50);
        post(me.getUid(), ZHENTOU, "我的帖子1", "12", "");
        post(me.getUid(), ZHENTOU, "我的帖子2", "12", "");
        UserPublishActivity p = start(UserPublishActivity.class, mine(0, UserPublishActivity.class));
        assertEquals("我的发布", text(p, R.id.txt_header_title));
        ListView lv = p.findViewById(R.id.listview_publish);
        waitRows(lv, 2);
        assertEquals("我的帖子2", text(row(lv, 0), R.id.tv_content));

        // Refresh and push need a share first: the share sheet is offered instead.
        row(lv, 1).findViewById(R.id.tv_refresh).performClick();
        // With no share done, refresh opens the ShareDialog; sharing copies the content, and the
        // sent page URL carries the sub-category name as lable.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.llayout_share).performClick();
        waitForToast("内容已复制");
        String page = ((WXWebpageObject) ShareChatJobsTest.WeChatApp.sent.message.mediaObject).webpageUrl;
        assertEquals("寻物", Uri.parse(page).getQueryParameter("lable"));

        // finishShare records a share on the server, after which refresh moves 我的帖子1 to the top
        // and a second one lets push move 我的帖子2 back.
        server.api("finishShare", as(me.getUid()));
        row(lv, 1).findViewById(R.id.tv_refresh).performClick();
        waitUntil(() -> rows(lv).getCount() == 2 && text(row(lv, 0), R.id.tv_content).equals("我的帖子1"));
        server.api("finishShare", as(me.getUid()));
        row(lv, 1).findViewById(R.id.tv_push).performClick();
        waitUntil(() -> rows(lv).getCount() == 2 && text(row(lv, 0), R.id.tv_content).equals("我的帖子2"));

        // Hiding removes the row from the list and from the town's threads, leaving one of each.
        row(lv, 0).findViewById(R.id.tv_hide).performClick();
        confirm("确认隐藏该帖子吗？");
        waitForToast("隐藏成功");
        assertEquals(1, rows(lv).getCount());
        assertEquals(1, townThreads().size());

        // The header's right button opens an AlertDialog titled 分享到.
        p.findViewById(R.id.txt_header_right).performClick();
        assertEquals("分享到", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // A reload that fails (network down) leaves the row in view.
        URLs.setHost("http://127.0.0.1:1");
        pull(p.findViewById(R.id.swipeLayout));
        waitUntil(() -> p.findViewById(R.id.llayout_status).getVisibility() == View.GONE);
        assertEquals(1, rows(lv).getCount());
    }

    @Test
    public void myCollectionsArePaged() throws Exception {
        Account me = signIn("13900000002", "小红");
        // Twelve collected threads page as 10 and then 2, newest first.
        for (int i = 1; i <= 12; i++) {
            server.api("collectThread", as(me.getUid(), "threadid", post("帖子" + i, "12")));
        }
        CollectThreadActivity c = start(CollectThreadActivity.class, mine(1, CollectThreadActivity.class));
        assertEquals("我的收藏", text(c, R.id.txt_header_title));
        ListView lv = c.findViewById(R.id.listview_index);
        waitRows(lv, 10);
        assertEquals("帖子12", threads(lv, 0).get(0));
        scrollToEnd(lv);
        waitRows(lv, 12);
        assertEquals(asList("帖子2", "帖子1"), threads(lv, 10));
        // A third scroll finds no more, shows the end text in the footer and keeps 12 rows.
        scrollToEnd(lv);
        waitText(c, R.id.listview_foot_more, "没有更多数据");
        assertEquals(12, rows(lv).getCount());
    }
}
