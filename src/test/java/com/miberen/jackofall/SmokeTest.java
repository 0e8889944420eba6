package com.miberen.jackofall;

import android.os.Looper;

import com.miberen.jackofall.api.URLs;
import com.miberen.jackofall.ui.MainActivity;
import com.miberen.jackofall.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void startsMain() throws Exception {
        StubServer server = new StubServer();
        server.start();
        URLs.setHost(server.baseUrl());
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 100; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30); }
        System.out.println("OK " + c.get().mTabHost.getCurrentTabTag());
        server.stop();
    }
}
