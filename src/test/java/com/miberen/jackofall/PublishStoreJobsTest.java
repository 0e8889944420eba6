/*
 * Drives the app's store and publishing screens end to end under Robolectric against the
 * StubServer that JobTest starts for each test. Each test seeds users, stores and likes through
 * server.api, builds MainActivity or a form activity, and acts on it by clicking and typing. It
 * then polls with waitUntil until a list, toast or dialog reaches the expected state. Finally it
 * reads back what the server saved through getUserStore or getThreadByUid. On the 商家 tab the list
 * holds three header rows (banner, marquee, sort bar), then the stores, then one footer, so its
 * counts are stores plus 4. The helpers at the end idle the main looper after each click so the
 * next click is not swallowed.
 */
package com.miberen.jackofall;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.miberen.jackofall.api.URLs;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.module.PublishMenu;
import com.miberen.jackofall.module.StoreBean;
import com.miberen.jackofall.ui.MainActivity;
import com.miberen.jackofall.ui.activity.AddStoreActivity;
import com.miberen.jackofall.ui.activity.BindPhoneActivity;
import com.miberen.jackofall.ui.activity.LoginActivity;
import com.miberen.jackofall.ui.activity.PublishAdressActivity;
import com.miberen.jackofall.ui.activity.PublishNormalActivity;
import com.miberen.jackofall.ui.activity.SearchStoreActivity;
import com.miberen.jackofall.ui.activity.StoreDetailActivity;
import com.miberen.jackofall.ui.activity.UserInfoActivirty;
import com.miberen.jackofall.ui.activity.UserPublishActivity;
import com.miberen.jackofall.ui.fragment.DiscoverFragment;
import com.miberen.jackofall.utils.SPUtils;
import com.sunfusheng.marqueeview.MarqueeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import widget.ShareDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J26, J41 (publishing) and J18-J25 (stores). */
public class PublishStoreJobsTest extends JobTest {

    /**
     * Equals the AppContext.towncode that JobTest sets before each test, so stores opened with it
     * fall in the device's default town and show on the 商家 tab.
     */
    private static final String TOWN = "430181115000";

    /**
     * Pairs alternating key and value arguments, so map("a", "1", "b", "2") gives {a=1, b=2}. An
     * odd count throws ArrayIndexOutOfBoundsException at kv[i + 1], and a repeated key keeps its
     * last value.
     */
    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** A new server user opens a store in the default town; returns the user's token. */
    private String openStore(String phone, String name) {
        // The id from createUser goes straight to issueToken, so the owner gets a token without a
        // login call; the owner's nickname is 店主 followed by the phone.
        String token = server.issueToken(server.createUser(phone, "secret", "店主" + phone));
        // The fields set here are the ones later assertions read: the address is the name plus 路1号
        // (店3 gives 店3路1号), the range is 百货, the intro and images are empty, and the store sits in
        // TOWN. Tests call addStore again with the returned token to change single fields of the
        // same store while the rest stay as set here.
        server.api("addStore", map("token", token, "strshopName", name, "strshopAddress", name + "路1号",
                "strshopFanwei", "百货", "strShopJianjie", "", "shopImages", "", "phone", phone,
                "towncode", TOWN, "lat", "28.01", "lon", "113.33"));
        return token;
    }

    /**
     * Builds a fresh row from the adapter with no recycled view, so the assertions read the
     * adapter's current data even for positions the ListView never laid out.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Searches the whole decor view, so ids in the header bar (title, right-hand button) are found
     * as well as content ids.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * The cast throws ClassCastException if the id is not a TextView, and the call throws
     * NullPointerException if the id is absent under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the 商家 tab and waits for its 3 header rows, this many stores and the footer. */
    private ListView storeTab(MainActivity main, final int stores) throws Exception {
        // Tab 1 hosts the fragment tagged 商家. Idling the looper lets the fragment transaction
        // commit, so findFragmentByTag returns it with its view.
        main.mTabHost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = (ListView) main.getSupportFragmentManager().findFragmentByTag("商家").getView()
                .findViewById(R.id.listview_index);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter stays null until the first reply arrives. Counting three header rows
                // and a footer, 15 stores make the wait end at 19 rows.
                return list.getAdapter() != null && list.getAdapter().getCount() == stores + 4;
            }
        });
        return list;
    }

    @Test
    public void storesTabShowsBannerMarqueeSortBarAndFifteenStoresAPage() throws Exception {
        // Sixteen stores is one more than a page. %04d gives the phones 13800000000 to
        // 13800000015, and the names run 店0 to 店15 in opening order, so 店15 is the newest.
        for (int i = 0; i < 16; i++) {
            openStore("1380000" + String.format("%04d", i), "店" + i);
        }
        // The fix uses the same coordinates that JobTest gives AppContext.lat and lon.
        locatedAt(28.0061681, 113.329417);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the sticky LOCATION MessageEvent that the app posts once it has the fix.
        // JobTest clears EventBus's default instance after every test, so no earlier test's sticky
        // event can end this wait.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                MessageEvent located = EventBus.getDefault().getStickyEvent(MessageEvent.class);
                return located != null && located.type == EventConstant.LOCATION;
            }
        });
        // the tab opens after the fix: the sticky location event must not load the list a second time
        final ListView list = storeTab(main, 15);
        // Row 0 is the banner, row 1 the marquee, row 2 the sort bar, and stores start at row 3.
        assertTrue(row(list, 0).findViewById(R.id.iv_banner2) != null);
        MarqueeView marquee = (MarqueeView) row(list, 1).findViewById(R.id.marqueeView);
        // The marquee gets one line per store of the first page, 15 in all, and its first line
        // names 店15.
        assertEquals(15, marquee.getChildCount());
        assertEquals("店15成功入驻", ((TextView) marquee.getChildAt(0)).getText().toString());
        assertEquals("店15", text(row(list, 3), R.id.tv_name));
        assertEquals("店15路1号", text(row(list, 3), R.id.tv_address));

        // pulled while the next page is on its way, the list starts again at the first page
        final ListAdapter firstLoad = list.getAdapter();
        // Selecting the last row and idling lays the list out at its end. Passing 0
        // (SCROLL_STATE_IDLE) to the list's own scroll listener then asks for the next page, as a
        // real fling that comes to rest would.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        // Returns after running the main looper once something has been posted to it, so the
        // refresh that follows starts before the test waits on the second page.
        takeOneReply();
        ((SwipeRefreshLayout.OnRefreshListener) main.getSupportFragmentManager().findFragmentByTag("商家")).onRefresh();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A different adapter holding 19 rows means the list reloaded the first page (15
                // stores plus 4) and did not append page two to the old list.
                return list.getAdapter() != firstLoad && list.getCount() == 19;
            }
        });
        assertEquals("店15", text(row(list, 3), R.id.tv_name));

        // scrolled to the end, the next page comes
        list.setSelection(list.getCount() - 1);
        // Same steps as above to reach the end of the list. This time nothing interrupts, so page
        // two's reply is appended.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Sixteen stores plus 4 rows gives 20.
                return list.getCount() == 20;
            }
        });
        // Stores fill rows 3 to 18, from 店15 down to 店0, so the single store on page two lands
        // after the first fifteen.
        assertEquals("店14", text(row(list, 4), R.id.tv_name));
        assertEquals("店0", text(row(list, 18), R.id.tv_name));
    }

    /** Waits for the store tab to list these stores, in this order, after its 3 header rows. */
    private void waitForStores(final ListView list, final String... names) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Returns false and keeps polling while the count differs, because the list may
                // still hold the previous sort's rows.
                ListAdapter a = list.getAdapter();
                if (a.getCount() != names.length + 4) {
                    return false;
                }
                for (int i = 0; i < names.length; i++) {
                    // View type 1 marks a store row. The check requires each name in turn at row i
                    // + 3, so both membership and order must match.
                    if (a.getItemViewType(i + 3) != 1 || !names[i].equals(text(row(list, i + 3), R.id.tv_name))) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    @Test
    public void sortBarAsksForTheStoresAgainByTimeOrByLikes() throws Exception {
        // 老店 is opened before 新店, and the customer between them only gives the like. Time order
        // therefore puts 新店 first, while likes put 老店 first.
        openStore("13800000001", "老店");
        String fan = server.issueToken(server.createUser("13800000009", "secret", "顾客"));
        openStore("13800000002", "新店");
        // Finds 老店's id through the server's searchStore by name and likes it with the customer's
        // token, giving it one like more than 新店.
        server.api("addZanShop", map("token", fan, "shopid", server.api("searchStore",
                map("key", "老店")).getJSONObject("data").getJSONArray("shop_list").getJSONObject(0).getString("id")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = storeTab(main, 2);
        waitForStores(list, "老店", "新店");
        // Under the default hot sort the leading store shows the iv_gold mark; under the time sort
        // it is GONE (asserted below).
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.iv_gold).getVisibility());

        View sortBar = row(list, 2);
        // The click writes the static DiscoverFragment.sorttype and bolds the label. JobTest puts
        // sorttype back to "1" before each test, so later tests start on the hot sort.
        sortBar.findViewById(R.id.tv_time_sort).performClick();
        assertEquals("0", DiscoverFragment.sorttype);
        assertEquals(Typeface.BOLD, ((TextView) sortBar.findViewById(R.id.tv_time_sort)).getTypeface().getStyle());
        waitForStores(list, "新店", "老店");
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.iv_gold).getVisibility());

        // A new sort bar row is built from the reloaded adapter rather than reusing the old
        // sortBar view.
        row(list, 2).findViewById(R.id.tv_hot_sort).performClick();
        waitForStores(list, "老店", "新店");
    }

    @Test
    public void likingAStoreShowsTheLikesTheServerAnswers() throws Exception {
        openStore("13800000001", "花店");
        // Signed in on the device as 小明, so the like is sent under that nickname.
        signIn("13900000000", "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = storeTab(main, 1);
        // The likes line stays hidden while the store has no likes.
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.tv_zaninfo).getVisibility());
        row(list, 3).findViewById(R.id.rl_zan).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row shows the nickname of whoever liked the store, as the server returns it
                // after the like.
                return "小明".equals(text(row(list, 3), R.id.tv_zaninfo));
            }
        });
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.tv_zaninfo).getVisibility());
    }

    @Test
    public void searchNeedsAKeyListsTheStoresNamedWithItAndOpensOne() throws Exception {
        openStore("13800000001", "花店");
        openStore("13800000002", "五金店");
        openStore("13800000003", "鲜花坊");
        // A store with the key in another town (普迹镇) is not listed.
        server.api("addStore", map("token", openStore("13800000004", "花卉园"), "towncode", "430181116000"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The search bar on the 商家 tab opens SearchStoreActivity, which is built from the intent
        // MainActivity started.
        main.findViewById(R.id.rl_search).performClick();
        SearchStoreActivity search = Robolectric.buildActivity(SearchStoreActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // A key of only spaces counts as empty, so only the toast appears and no search is made.
        type(search, R.id.search_et_input, "  ");
        click(search, R.id.search_tv_search);
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        // 花 is in 花店, 鲜花坊 and 花卉园 but not 五金店. With 花卉园 outside the town, two results remain, 鲜花坊
        // listed before 花店.
        type(search, R.id.search_et_input, "花");
        click(search, R.id.search_tv_search);
        final ListView list = (ListView) search.findViewById(R.id.listview_store);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        });
        assertEquals("鲜花坊", text(row(list, 0), R.id.tv_name));
        assertEquals("花店", text(row(list, 1), R.id.tv_name));
        // The item click starts StoreDetailActivity with the tapped StoreBean under the "store"
        // extra.
        shadowOf(list).performItemClick(1);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("花店", ((StoreBean) open.getSerializableExtra("store")).getShopname());

        // a failed search takes its loading view away again
        URLs.setHost("http://127.0.0.1:1");
        click(search, R.id.search_tv_search);
        waitForToast("网络异常");
        // After the failure toast, the loading view llayout_status must be GONE rather than left
        // spinning.
        assertEquals(View.GONE, search.findViewById(R.id.llayout_status).getVisibility());
    }

    @Test
    public void storeDetailShowsNameAddressRangeImagesIntroAndPhone() throws Exception {
        String token = openStore("13800000001", "花店");
        String img = server.baseUrl() + "/files/banner.png";
        // Two URLs, each ended by ";", become two picture rows in the detail list, making 4 rows:
        // header, two images and intro.
        server.api("addStore", map("token", token, "shopImages", img + ";" + img + ";"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView stores = storeTab(main, 1);
        // Tapping the first store row (row 3) opens its detail page from the list.
        row(stores, 3).findViewById(R.id.llayout_item).performClick();
        StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("商家详情", text(detail, R.id.txt_header_title));
        assertEquals("13800000001", text(detail, R.id.tv_phone));
        ListView list = (ListView) detail.findViewById(R.id.listview_index);
        assertEquals(4, list.getAdapter().getCount());
        View top = row(list, 0);
        assertEquals("花店", text(top, R.id.tv_store_name));
        assertEquals("地址  :  花店路1号", text(top, R.id.tv_store_address));
        assertEquals("经营范围  :  百货", text(top, R.id.tv_store_regon));
        assertTrue(row(list, 1).findViewById(R.id.iv_img) != null);
        assertTrue(row(list, 2).findViewById(R.id.iv_img) != null);
        // An empty intro is shown as 暂无简介.
        assertEquals("暂无简介", text(row(list, 3), R.id.tv_store_detail));
    }

    // ------------------------------------------------------------------ J25 my store

    @Test
    public void openingMyStoreChecksTheFormSavesItAnnouncesItAndOffersSharing() throws Exception {
        // Puts one PNG in the public Pictures folder so the image picker has exactly one item.
        photoOnDevice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stores the list holds only headers and footer; row 1 carries the add-store
        // button.
        ListView list = storeTab(main, 0);
        View add = row(list, 1).findViewById(R.id.llayout_add);
        // The add button checks in turn: signed in, else LoginActivity; a phone on the account,
        // else BindPhoneActivity; then the form. SPUtils.setUserInfo rewrites the stored account
        // so each click sees the change.
        add.performClick();
        assertStarted(main, LoginActivity.class);
        Account me = signIn("13900000000", "小明");
        me.setPhone("");
        SPUtils.setUserInfo(me);
        add.performClick();
        assertStarted(main, BindPhoneActivity.class);
        me.setPhone("13900000000");
        SPUtils.setUserInfo(me);
        add.performClick();

        AddStoreActivity form = Robolectric.buildActivity(AddStoreActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("入驻商家", text(form, R.id.txt_header_title));
        // Prefilled from AppContext.province, city, district and township, which JobTest sets.
        assertEquals("湖南省长沙市浏阳市镇头镇", text(form, R.id.edit_store_address)); // the town's address
        type(form, R.id.edit_store_name, "小明花店");
        type(form, R.id.edit_store_address, "花街1号");
        type(form, R.id.edit_store_phone, "13900000000");
        type(form, R.id.et_feed_back, "新鲜花卉");
        // The range and photo are still empty, so saving is refused with a toast.
        click(form, R.id.txt_header_right); // no range yet
        assertEquals("请填写完整表单", ShadowToast.getTextOfLatestToast());
        pickPhoto(form);
        // The picked photo uploads behind a dialog, and the range and save steps wait for that
        // dialog to close.
        waitForLoadingToEnd();
        type(form, R.id.edit_regon, "鲜花");
        click(form, R.id.txt_header_right);
        // not located: the app warns, and 确定 saves the store all the same
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("定位地址失败，影响导航功能使用", text(warning.getWindow().getDecorView(), R.id.tv_title2));
        warning.findViewById(R.id.tv_ok).performClick();
        Dialog share = waitForShareDialog();

        JSONObject store = server.api("getUserStore", map("token", me.getToken())).getJSONObject("data")
                .getJSONObject("shopinfo");
        assertEquals("小明花店", store.getString("shopname"));
        assertEquals("新鲜花卉", store.getString("jianjie"));
        // An upload is stored as /files/f followed by digits and .png, and the saved list ends
        // with ";".
        assertTrue(store.getString("shopImages").matches("http://.*/files/f\\d+\\.png;"));
        // Opening the store also posts a thread that announces it, with the store's name, range,
        // phone and address. It is filed under type 8, sub-type 82, and carries the store's
        // pictures.
        JSONObject note = myThreads(me).getJSONObject(0);
        assertEquals("本店已成功入驻, 店名：小明花店,  主营：鲜花,  联系电话：13900000000,  地址：花街1号",
                note.getString("message"));
        assertEquals("8/82", note.getString("fabutype") + "/" + note.getString("fabusmalltype"));
        assertEquals(store.getString("shopImages"), note.getString("messageSmallPics"));

        // WeChat can't take the page under Robolectric, so the share ends at once: on to 我的发布
        share.findViewById(R.id.llayout_share).performClick();
        assertEquals("内容已复制", ShadowToast.getTextOfLatestToast());
        assertStarted(form, UserPublishActivity.class);
        assertTrue(form.isFinishing());
    }

    @Test
    public void editingMyStoreSavesItWhereIAmWithoutAnnouncingIt() throws Exception {
        Account me = signIn("13900000000", "小明");
        // The store is created on the server for the signed-in user before the form opens, with
        // two image entries u1 and u2.
        server.api("addStore", map("token", me.getToken(), "strshopName", "小明花店", "strshopAddress", "花街1号",
                "strshopFanwei", "鲜花", "strShopJianjie", "新鲜花卉", "shopImages", "u1;u2;", "phone", "13900000000"));
        locatedAt(27.978623, 113.401336); // 普迹镇

        // Built without extras, the form loads the user's existing store. The wait also requires
        // AppContext.shopLat to take the new fix, because saving uses that position.
        final AddStoreActivity form = Robolectric.buildActivity(AddStoreActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "小明花店".equals(text(form, R.id.edit_store_name)) && "27.978623".equals(AppContext.shopLat);
            }
        });
        assertEquals("花街1号", text(form, R.id.edit_store_address));
        assertEquals("新鲜花卉", text(form, R.id.et_feed_back));
        type(form, R.id.edit_store_name, "小明鲜花店");
        GridView photos = form.findViewById(R.id.gridview_image);
        // The clear button on the first grid cell removes u1, leaving u2;.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_clear_img1).performClick(); // u1 goes
        click(form, R.id.txt_header_right);
        waitForToast("操作成功");
        assertTrue(form.isFinishing());
        JSONObject store = server.api("getUserStore", map("token", me.getToken())).getJSONObject("data")
                .getJSONObject("shopinfo");
        assertEquals("小明鲜花店", store.getString("shopname"));
        // The saved position is the device's new fix, not the store's earlier one, and editing
        // posts no announcement thread.
        assertEquals("27.978623,113.401336", store.getString("lat") + "," + store.getString("lon"));
        assertEquals("u2;", store.getString("shopImages"));
        assertEquals(0, myThreads(me).size());
    }

    // ------------------------------------------------------------------ J26, J41 publishing

    private Account signInWithFace() {
        // Sets an avatar on the server and on the stored account, which the publish gates require
        // besides sign-in and a phone.
        Account me = signIn("13900000000", "小明");
        String face = server.baseUrl() + "/files/banner.png";
        server.api("modifyUserFace", map("token", me.getToken(), "avatar", face));
        me.setAvatar(face);
        SPUtils.setUserInfo(me);
        return me;
    }

    /**
     * Idling commits the tab's fragment so its view exists when looked up by tag.
     */
    private static View fragmentView(MainActivity main, int tab, String tag) {
        main.mTabHost.setCurrentTab(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void publishTabAsksForSignInThenAPhoneThenAProfile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Item 7 of the publish menu goes through the same gates as the store button: sign-in,
        // then phone, then avatar. Each gate is checked by the activity or dialog it opens.
        GridView menu = (GridView) fragmentView(main, 2, "发布").findViewById(R.id.gridview_top_menu);
        shadowOf(menu).performItemClick(7);
        assertStarted(main, LoginActivity.class);
        Account me = signIn("13900000000", "小明");
        me.setPhone("");
        SPUtils.setUserInfo(me);
        shadowOf(menu).performItemClick(7);
        assertStarted(main, BindPhoneActivity.class);
        me.setPhone("13900000000");
        SPUtils.setUserInfo(me);
        shadowOf(menu).performItemClick(7); // no avatar
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("请完善信息或使用微信登录？", text(ask.getWindow().getDecorView(), R.id.tv_title2));
        ask.findViewById(R.id.tv_ok).performClick();
        assertStarted(main, UserInfoActivirty.class);
        // With an avatar stored, the menu item opens PublishAdressActivity and passes the chosen
        // PublishMenu under "menu".
        me.setAvatar("http://127.0.0.1/face.png");
        SPUtils.setUserInfo(me);
        shadowOf(menu).performItemClick(7);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishAdressActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("商业服务", ((PublishMenu) open.getSerializableExtra("menu")).getName());
    }

    @Test
    public void publishChecksLabelPhoneContentAndNetworkInOrderThenTheDailyLimit() throws Exception {
        signInWithFace();
        // With no "menu" extra the form cannot set itself up and says so in a toast.
        Robolectric.buildActivity(PublishAdressActivity.class).setup();
        assertEquals("类型初始化失败", ShadowToast.getTextOfLatestToast());

        // Uses the first menu type that SPUtils holds as the extra.
        PublishAdressActivity form = Robolectric.buildActivity(PublishAdressActivity.class,
                new Intent().putExtra("menu", SPUtils.getMenuType().get(0))).setup().get();
        // The contact field starts with the account's phone.
        assertEquals("13900000000", text(form, R.id.edit_store_name));
        // Each click meets the next check in turn: label, an 11-digit phone (10 digits fail),
        // content, network, then the server's daily limit. Each step fixes only the reason just
        // reported.
        click(form, R.id.txt_header_right);
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        shadowOf((GridView) form.findViewById(R.id.gridview_lable)).performItemClick(1);
        type(form, R.id.edit_store_name, "1390000000");
        click(form, R.id.txt_header_right);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_store_name, "13900000000");
        click(form, R.id.txt_header_right);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_feed_back, "捡到钱包一个");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The working NetworkInfo is kept so it can be put back once the offline case is checked.
        NetworkInfo up = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(form, R.id.txt_header_right);
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(up);
        // A limit of 0 makes the server refuse the post. After the toast, the progress dialog must
        // no longer be showing.
        server.setDailyLimit(0);
        click(form, R.id.txt_header_right);
        waitForToast("当日发布数量已达上限");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void publishingAThreadWithAPhotoStoresItOffersSharingAndShowsItInTheFeed() throws Exception {
        photoOnDevice();
        Account me = signInWithFace();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Item 0 of the publish menu opens the general publish form.
        shadowOf((GridView) fragmentView(main, 2, "发布").findViewById(R.id.gridview_top_menu)).performItemClick(0);
        PublishAdressActivity form = Robolectric.buildActivity(PublishAdressActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("我要发布", text(form, R.id.txt_header_title));
        shadowOf((GridView) form.findViewById(R.id.gridview_lable)).performItemClick(1); // 寻物
        type(form, R.id.et_feed_back, "寻找黑色钱包");
        pickPhoto(form);
        waitForLoadingToEnd();
        click(form, R.id.txt_header_right);
        Dialog share = waitForShareDialog();

        JSONObject note = myThreads(me).getJSONObject(0);
        assertEquals("寻找黑色钱包", note.getString("message"));
        // Label position 1 on this form files the thread as type 1, sub-type 12, with the
        // account's phone.
        assertEquals("1/12", note.getString("fabutype") + "/" + note.getString("fabusmalltype"));
        assertEquals("13900000000", note.getString("phone"));
        assertTrue(note.getString("messageSmallPics").matches("http://.*/files/f\\d+\\.png;"));

        // WeChat can't take the page under Robolectric, so the share ends at once: on to 我的发布
        share.findViewById(R.id.llayout_share).performClick();
        assertEquals("内容已复制", ShadowToast.getTextOfLatestToast());
        assertStarted(form, UserPublishActivity.class);
        assertTrue(form.isFinishing());

        // A fresh MainActivity loads the 首页 feed, and the poll scans every row but the last (the
        // footer). Rows without tv_content are skipped, and a row matches when its content starts
        // with the posted text.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView feed = (ListView) fragmentView(again, 0, "首页").findViewById(R.id.listview_index);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; feed.getAdapter() != null && i < feed.getAdapter().getCount() - 1; i++) {
                    TextView content = (TextView) row(feed, i).findViewById(R.id.tv_content);
                    if (content != null && content.getText().toString().startsWith("寻找黑色钱包")) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void deletingAPictureThatFailedToUploadKeepsTheOthers() throws Exception {
        photoOnDevice();
        // A second picture whose modified time is a minute ahead, so the picker lists it first
        // (item 0) and shop.png second.
        File gone = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gone.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", gone);
        gone.setLastModified(System.currentTimeMillis() + 60000); // listed first by the picker
        Account me = signInWithFace();
        PublishAdressActivity form = Robolectric.buildActivity(PublishAdressActivity.class,
                new Intent().putExtra("menu", SPUtils.getMenuType().get(0))).setup().get();
        shadowOf((GridView) form.findViewById(R.id.gridview_lable)).performItemClick(1);
        type(form, R.id.et_feed_back, "寻找黑色钱包");
        form.findViewById(R.id.iv_add1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, started.intent).setup().get();
        shadowOf((GridView) picker.findViewById(android.R.id.list)).performItemClick(0);
        shadowOf((GridView) picker.findViewById(android.R.id.list)).performItemClick(1);
        picker.findViewById(android.R.id.button1).performClick();
        // Deleted after it was picked but before the result reaches the form, so its upload fails
        // while shop.png's succeeds.
        gone.delete(); // its upload fails, shop.png's goes through
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Reads the form's private listStr and waits until it holds a /files/ URL, that is, until
        // shop.png's upload is done.
        final List<String> urls = ReflectionHelpers.getField(form, "listStr");
        waitUntil(() -> urls.toString().contains("/files/"));
        GridView photos = form.findViewById(R.id.gridview_image);
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_clear_img1).performClick(); // the failed one
        click(form, R.id.txt_header_right);
        waitForShareDialog();
        // Only the successful upload's URL is published.
        assertTrue(myThreads(me).getJSONObject(0).getString("messageSmallPics").matches("http://.*/files/f\\d+\\.png;"));
    }

    @Test
    public void publishNormalOpensByItsStartAndShowsThePickedPhotos() throws Exception {
        photoOnDevice();
        // A bare Activity hosts the start call, so only PublishNormalActivity.start decides the
        // intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PublishNormalActivity.start(host);
        PublishNormalActivity normal = Robolectric.buildActivity(PublishNormalActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("我要发布", text(normal, R.id.txt_header_title));
        assertEquals("返回", text(normal, R.id.txt_header_left));
        pickPhoto(normal);
        // One picked photo gives one grid cell and hides the add button.
        assertEquals(1, ((GridView) normal.findViewById(R.id.gridview_image)).getAdapter().getCount());
        assertEquals(View.GONE, normal.findViewById(R.id.iv_add1).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** The device's last known fix, which the app's location utils take. */
    private static void locatedAt(double lat, double lon) {
        // A GPS fix stamped with the current time, set as the shadow LocationManager's last known
        // location.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Returns the thread_list that getThreadByUid gives for the user's token. The tests read item
     * 0 as the latest post.
     */
    private JSONArray myThreads(Account me) {
        return server.api("getThreadByUid", map("token", me.getToken())).getJSONObject("data")
                .getJSONArray("thread_list");
    }

    /**
     * getNextStartedActivity takes intents off the shadow's queue, so calls in a row check starts
     * in a row. With none queued, the call throws NullPointerException.
     */
    private static void assertStarted(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private Dialog waitForShareDialog() throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both checks are needed, since a ShareDialog may exist before it is shown.
                return ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Idling after the click runs the runnable that ButterKnife's DebouncingOnClickListener posts
     * to re-enable clicks; without it, a second click in the same test is dropped.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
    }

    /**
     * Sets the text directly with no key events; an empty or space-only string is passed as given.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks the device's one picture in the picker that the app starts, and hands the result back. */
    private static void pickPhoto(Activity app) {
        // The add-photo button must start the picker with request code 100 for the form to accept
        // the result.
        app.findViewById(R.id.iv_add1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, started.intent).setup().get();
        // Item 0 is the newest picture, and button1 confirms the choice. receiveResult then hands
        // the picker's result code and intent to the app's onActivityResult.
        shadowOf((GridView) picker.findViewById(android.R.id.list)).performItemClick(0);
        picker.findViewById(android.R.id.button1).performClick();
        shadowOf(app).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void photoOnDevice() throws Exception {
        // mkdirs ensures the Pictures folder exists before the 8 by 8 RGB PNG named shop.png is
        // written into it.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "shop.png"));
    }

    private void waitForLoadingToEnd() throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Assumes a dialog has already been shown. With none, getLatestDialog returns null
                // and the call throws instead of polling.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }
}
