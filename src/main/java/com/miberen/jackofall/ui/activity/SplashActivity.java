/*
 * Launch screen. onCreate goes fullscreen, loads the welcome image and calls waitingStart, which
 * sleeps two seconds on a worker thread and then posts to a UI-thread Handler. That handler runs
 * sendTo unless the activity is finishing. sendTo fills the static AppContext location fields. On
 * first launch it uses fixed values; later it uses the LocationBean saved through SPUtils. It then
 * opens the guide or main screen and finishes itself.
 */
package com.miberen.jackofall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.base.BaseActivity;
import com.miberen.jackofall.module.LocationBean;
import com.miberen.jackofall.ui.MainActivity;
import com.miberen.jackofall.utils.ImageUtils;
import com.miberen.jackofall.utils.SPUtils;

public class SplashActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    Context context;
    ImageView iv_splash;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides status and navigation bars. IMMERSIVE_STICKY lets a swipe reveal them only
        // briefly, and the LAYOUT_ flags lay content out as if the bars were absent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        iv_splash = (ImageView) findViewById(R.id.iv_splash);
        ImageUtils.loadResourceImageByCenterCrop(R.mipmap.welcome, iv_splash);
        waitingStart();
    }


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onReloadData() {

    }


    /**
     * 等待启动
     */
    private void waitingStart() {

        // Created on the UI thread, so sendTo runs there even though the wait happens on a worker
        // thread. If the user left the splash (back) during the wait, nothing is opened.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (!isFinishing()) {
                    sendTo();
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                super.run();

                // An interrupted sleep is only logged. The message is still sent afterwards, so
                // the next screen opens early rather than never.
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
                handler.sendEmptyMessage(1);


            }
        }.start();

    }

    /**
     * 首次启动设置默认位置并进入引导页，否则恢复保存的位置信息并进入主页面
     */
    private void sendTo() {
        // The first-launch flag is cleared before navigating, so the fixed values below are
        // written on one launch only; later launches take the else branch.
        if (SPUtils.getKeyFirst()){
            AppContext.township="镇头镇";
            AppContext.lon="113.329417";
            AppContext.lat="28.0061681";
            AppContext.city="长沙市";
            AppContext.cityCode="0731";
            AppContext.towncode="430181115000";
            AppContext.province="湖南省";
            AppContext.district="浏阳市";
            AppContext.adcode="430181";
            AppContext.address="";
            SPUtils.setKeyFirst(false);
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, WelcomeGuideActivity.class);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so back from the next screen does
            // not return here.
            finish();
        }else {
            LocationBean locationBean=SPUtils.getLocationInfo();
            // With no saved LocationBean, the AppContext fields keep whatever they already held,
            // and the main screen still opens.
            if(locationBean!=null){
                AppContext.township=locationBean.getTownship();
                AppContext.lon=locationBean.getLon();
                AppContext.lat=locationBean.getLat();
                AppContext.city=locationBean.getCity();
                AppContext.cityCode=locationBean.getCityCode();
                AppContext.towncode=locationBean.getTowncode();
                AppContext.province=locationBean.getProvince();
                AppContext.district=locationBean.getDistrict();
                AppContext.adcode=locationBean.getAdcode();
                AppContext.address=locationBean.getAddress();
            }
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }


}
