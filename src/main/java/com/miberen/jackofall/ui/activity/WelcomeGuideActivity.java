/*
 * Shows the welcome guide layout, whose start button opens MainActivity.
 */
package com.miberen.jackofall.ui.activity;

import android.content.Intent;
import android.view.View;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivity;
import com.miberen.jackofall.ui.MainActivity;

/**
 * First-run guide: the welcome picture and a button that opens the main page.
 */
public class WelcomeGuideActivity extends BaseActivity {

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_welcome_guide;
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WelcomeGuideActivity.this, MainActivity.class));
                // Finishing right after startActivity removes the guide from the back stack, so
                // Back from the main page does not return here.
                finish();
            }
        });
    }

    /**
     * The guide loads no data, so there is nothing to reload.
     */
    @Override
    public void onReloadData() {

    }
}
