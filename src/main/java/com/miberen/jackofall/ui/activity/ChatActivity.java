/*
 * Conversation screen whose header title is the "title" query parameter of the launching intent's
 * data URI, and whose left header image closes it. initView requires that data URI to be present.
 */
package com.miberen.jackofall.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivity;

public class ChatActivity extends BaseActivity {

    @BindView(R.id.img_header_left)
    ImageView img_header_left;
    @BindView(R.id.txt_header_title)
    TextView txt_header_title;


    @Override
    public void onReloadData() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.conversation;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A URI without that parameter gives a null title.
        String title = intent.getData().getQueryParameter("title");
        txt_header_title.setText(title);
        img_header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
