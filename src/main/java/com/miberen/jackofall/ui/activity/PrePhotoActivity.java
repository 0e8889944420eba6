/*
 * Shows a list of image URLs as a swipeable full-screen gallery and lets the user save the page
 * currently shown to external storage. Callers go through start, which puts the URL list and
 * starting index into the intent; initView reads them back, builds one PhotoView per URL, and
 * hands these to a pager adapter that loads each image when its page is created. A page counter
 * follows scrolling, and tapping a photo or the back view closes the screen. Saving snapshots the
 * current page on the main thread, writes a JPEG on a worker thread, and reports back through a
 * Handler.
 */
package com.miberen.jackofall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivity;
import com.miberen.jackofall.common.UIHelper;
import com.miberen.jackofall.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import widget.HackyViewPager;

public class PrePhotoActivity extends BaseActivity {
    @BindView(R.id.hacky_viewpager)
    HackyViewPager hvpPhoto;

    @BindView(R.id.tv_page)
    TextView tv_page;

    @BindView(R.id.tv_download)
    TextView tv_download;

    /**
     * Zero-based page to open first, read from the "index" extra with a default of 0.
     */
    private int index;

    private List<String> listItems;
    /**
     * One PhotoView per URL in the same order as listItems; the adapter reuses these rather than
     * creating views, and onDownload picks one by the pager's current item.
     */
    List<PhotoView> views;

    /**
     * Folder that saved images go into, under the external storage root; saveImage creates it when
     * missing.
     */
    String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/czt";

    /**
     * The cast throws ClassCastException at runtime if the caller passes a List implementation
     * that is not Serializable.
     */
    public static void start(Context activity, List<String> listItems, int index) {
        Intent intent = new Intent(activity, PrePhotoActivity.class);
        intent.putExtra("imgs", (Serializable) listItems);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }


    @Override
    protected void initView() {
        listItems = (List<String>) getIntent().getSerializableExtra("imgs");
        index = getIntent().getIntExtra("index", 0);
        views = new ArrayList<PhotoView>();

        for (String url : listItems) {
            PhotoView photoView = new PhotoView(mContext);
            views.add(photoView);
        }

        // The counter is one-based: index 2 with 5 images shows "3/5".
        tv_page.setText((index + 1) + "/" + listItems.size());

        hvpPhoto.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return listItems.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A position always maps to the same prebuilt view, so creating a page only
                // attaches it and starts its image load.
                PhotoView photoView = views.get(position);
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float v, float v1) {
                        finish();
                    }
                });

                // This runs again each time the pager recreates the page after it left the pager's
                // kept range.
                ImageUtils.loadNetImageByCrop(listItems.get(position), photoView);
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        // Called after setAdapter so there are pages to jump to; the listener is added afterwards,
        // so this jump does not reach it, which is why the counter was set above.
        hvpPhoto.setCurrentItem(index);

        hvpPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Updated while dragging rather than on selection; position is the leftmost page
                // in view, so swiping back from page 2 shows "1/n" as soon as page 1 appears.
                tv_page.setText((position + 1) + "/" + listItems.size());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        finish();
    }


    @Override
    protected int getResLayoutId() {
        return R.layout.activity_pre_photo;
    }

    @Override
    public void onReloadData() {

    }

    @OnClick(R.id.tv_download)
    public void onDownload() {
        // If external storage is not mounted, a toast is shown and no worker thread is started.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            UIHelper.ToastMessage(mContext, "无法储存");
            return;
        }
        PhotoView photoView = views.get(hvpPhoto.getCurrentItem());


        // The drawing cache holds the view as drawn, so the saved image reflects the current zoom
        // and pan rather than the original file.
        photoView.setDrawingCacheEnabled(true);
        final Bitmap bitmap = Bitmap.createBitmap(photoView.getDrawingCache());
        photoView.setDrawingCacheEnabled(false);


        // The counter stays hidden until the handler reports the result.
        tv_page.setVisibility(View.GONE);
        final String fileName = System.currentTimeMillis() + "";

        // Created on the main thread, so its messages are handled there, where changing views and
        // showing toasts is allowed.
        final Handler handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                // 1 means saved; the worker sends -1 on failure, and any value other than 1 falls
                // to default.
                switch (msg.what) {
                    case 1:
                        UIHelper.ToastMessage(mContext, "保存成功");
                        break;
                    default:
                        UIHelper.ToastMessage(mContext, "保存失败");
                        break;
                }
                tv_page.setVisibility(View.VISIBLE);

            }
        };
        // Compression and file writing run off the main thread; bitmap and fileName are final so
        // the runnable can capture them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                boolean result = saveImage(fileName, bitmap);
                if (result) {
                    message.what = 1;
                } else {
                    message.what = -1;
                }
                handler.sendMessage(message);
            }
        }).start();
    }

    private boolean saveImage(String fileName, Bitmap bitmap) {
        boolean success = false;
        try {
            // For example, fileName "123" becomes dir/123.jpg; two saves in the same millisecond
            // would target the same name.
            File file = new File(dir, fileName + ".jpg");
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // So that it'll show up in default album app.
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri));
            // Only reached when every step above completed; any exception leaves success false.
            success = true;
        } catch (Exception e) {
        }

        return success;
    }
}
