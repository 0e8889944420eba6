package com.miberen.jackofall;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.miberen.jackofall.api.URLs;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.ui.fragment.DiscoverFragment;
import com.miberen.jackofall.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import io.rong.imkit.RongIM;
import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh stand-in server per test with the app pointed at it, the app's
 * default town, and the process-wide state the app keeps in statics set back: a fresh EventBus (its
 * subscribers and sticky events), ButterKnife's click lock (a click's re-enabling runnable dies
 * with the test's looper), the chat client signed out, the unlocated device and the hot sort.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start();
        URLs.setHost(server.baseUrl());
        AppContext.township = "镇头镇";
        AppContext.lon = "113.329417";
        AppContext.lat = "28.0061681";
        AppContext.city = "长沙市";
        AppContext.cityCode = "0731";
        AppContext.towncode = "430181115000";
        AppContext.province = "湖南省";
        AppContext.district = "浏阳市";
        AppContext.adcode = "430181";
        AppContext.address = "";
        AppContext.shopLat = AppContext.userLat = "28.0061681";
        AppContext.shopLon = AppContext.userLon = "113.329417";
        DiscoverFragment.sorttype = "1";
        SPUtils.typeStr = null;
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        RongIM.getInstance().disconnect();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper, letting real time pass for replies from worker threads, until cond holds. */
    protected void waitUntil(Callable<Boolean> cond) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in 10 s");
    }

    /** Runs the main looper once a reply waits on it; the server, held meanwhile, answers nothing else. */
    protected void takeOneReply() throws Exception {
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        synchronized (server) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected void waitForToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** A user on the server, signed in on the device as accountLogin signs in. */
    protected Account signIn(String phone, String nickname) {
        server.createUser(phone, "secret", nickname);
        Map<String, String> params = new HashMap<>();
        params.put("account", phone);
        params.put("password", AppContext.md5("secret"));
        JSONObject answer = server.api("accountLogin", params);
        Account account = answer.getJSONObject("data").toJavaObject(Account.class);
        SPUtils.setUserInfo(account);
        return account;
    }
}
