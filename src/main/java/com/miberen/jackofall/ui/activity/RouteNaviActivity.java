/*
 * Shows an AMap navigation view titled 导航 and sets the route when both end points arrive with the
 * intent; the header's left button closes the screen.
 */
package com.miberen.jackofall.ui.activity;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader;

/**
 * Route from "start" to "end" (NaviLatLng extras); "gps" false means emulated navigation.
 */
public class RouteNaviActivity extends BaseActivityWithHeader {

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_route_navi;
    }

    @Override
    protected void initView() {
        setTitle("导航");
        NaviLatLng start = (NaviLatLng) getIntent().getSerializableExtra("start");
        NaviLatLng end = (NaviLatLng) getIntent().getSerializableExtra("end");
        AMapNaviView naviView = (AMapNaviView) findViewById(R.id.navi_view);
        // If either point is missing, the view is left without a route and no error is shown.
        if (start != null && end != null) {
            // The last argument inverts the gps extra: when it is absent or false, true is passed.
            naviView.setRoute(start, end, !getIntent().getBooleanExtra("gps", false));
        }
    }

    @Override
    protected void onHeadLeftClick() {
        finish();
    }

    @Override
    public void onReloadData() {
    }
}
