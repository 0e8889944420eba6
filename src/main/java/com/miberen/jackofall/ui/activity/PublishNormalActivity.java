/*
 * A plain publish screen with a header titled for publishing and a back text that finishes it.
 * Pictures chosen in the picker or changed in the preview come back through onActivityResult and
 * are handed to FeedBackView for display. Nothing here uploads them, reads labels or sends a post.
 */
package com.miberen.jackofall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

import widget.FeedBackView;

public class PublishNormalActivity extends BaseActivityWithHeader {

    public FeedBackView mFeedBackView;

    public static final int IMAGE_ITEM_ADD = -1;
    ArrayList<ImageItem> images = null;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    @Override
    protected void onHeadLeftClick() {
        finish();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_publish;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Takes picker results (RESULT_CODE_ITEMS with REQUEST_CODE_SELECT, list in
     * extra_result_items) and preview results (1005 with REQUEST_CODE_PREVIEW, list in
     * extra_image_items); a null intent or any other code leaves the view unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // mFeedBackView is set only in initView, so it is checked before use.
                if (images != null && mFeedBackView != null) {
                    mFeedBackView.onSelectPicResult(images);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null && mFeedBackView != null) {
                    mFeedBackView.onSelectPicResult(images);
                }
            }
        }
    }


    @Override
    protected void initView() {
        hiddenLeftIcon();
        setTitle("我要发布");
        setLeftText("返回");
        mFeedBackView = (FeedBackView) findViewById(R.id.feed_back);
    }

    @Override
    public void onReloadData() {

    }


    /**
     * Opens the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, PublishNormalActivity.class);
        context.startActivity(intent);

    }
}
