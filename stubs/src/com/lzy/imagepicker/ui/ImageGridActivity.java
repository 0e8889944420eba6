// Stand-in for com.lzy.imagepicker.ui.ImageGridActivity: a grid (built in code) of the images on
// the device (MediaStore, plus the files in the public Pictures and DCIM folders); the user ticks
// up to ImagePicker's limit and "完成" returns them as ImagePicker.EXTRA_RESULT_ITEMS with
// RESULT_CODE_ITEMS. Views use framework ids: android.R.id.list (grid), button1 (完成), button2 (返回).
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageGridActivity extends Activity implements AdapterView.OnItemClickListener {

    private final ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * The choice is held in this activity only, whereas the library keeps the selected images in
     * the shared ImagePicker, where its other screens read them.
     */
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private int limit, cell;
    private TextView title;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the select limit is read from ImagePicker here. The library's grid also puts a
        // camera cell first when showCamera is set, and this grid never shows one.
        limit = ImagePicker.getInstance().getSelectLimit();
        cell = getResources().getDisplayMetrics().widthPixels / 3;
        loadImages();
        // Images chosen earlier start ticked; entries that are not on the device (e.g. URLs) are dropped.
        List<?> chosen = (List<?>) getIntent().getSerializableExtra(ImagePicker.EXTRA_SELECTED_IMAGES);
        if (chosen != null) {
            for (Object o : chosen) {
                int i = images.indexOf(o);
                if (i >= 0 && !selected.contains(o) && selected.size() < limit) selected.add(images.get(i));
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0xFF393A3F);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = barText("返回");
        back.setId(android.R.id.button2);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = barText("");
        done = new Button(this);
        done.setId(android.R.id.button1);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(ImagePicker.RESULT_CODE_ITEMS,
                        new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(selected)));
                finish();
            }
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setId(android.R.id.list);
        grid.setNumColumns(3);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        TextView empty = barText("没有找到图片");
        empty.setTextColor(Color.GRAY);
        root.addView(empty);
        grid.setEmptyView(empty);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateBar();
    }

    private TextView barText(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(17);
        tv.setPadding(24, 24, 24, 24);
        return tv;
    }

    private void updateBar() {
        title.setText("图片  已选 " + selected.size() + "/" + limit);
        done.setText("完成(" + selected.size() + "/" + limit + ")");
        done.setEnabled(!selected.isEmpty());
    }

    /**
     * A tap toggles the tick at once. In the library, tapping a picture opens a full-screen
     * preview, and ticking is done on the cell's check box.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem item = images.get(position);
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= limit) {
            Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateBar();
    }

    /** Newest first; each file once. */
    private void loadImages() {
        Cursor c = null;
        try {
            // Images from all folders go into one flat list, while the library's grid also lets
            // the user switch between image folders.
            c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            while (c != null && c.moveToNext()) {
                add(new File(c.getString(0)));
            }
        } catch (Exception e) {
            // no media provider: the folders below still count
        } finally {
            if (c != null) c.close();
        }
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 2);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 2);
        Collections.sort(images, new Comparator<ImageItem>() {
            @Override
            public int compare(ImageItem a, ImageItem b) {
                return Long.compare(b.addTime, a.addTime);
            }
        });
    }

    private void scan(File dir, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                if (depth > 0) scan(f, depth - 1);
            } else {
                add(f);
            }
        }
    }

    private void add(File f) {
        String name = f.getName().toLowerCase();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1);
        if (!f.isFile() || !Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp").contains(ext)) return;
        ImageItem item = new ImageItem();
        item.path = f.getAbsolutePath();
        item.name = f.getName();
        item.size = f.length();
        item.addTime = f.lastModified();
        item.mimeType = "image/" + (ext.equals("jpg") ? "jpeg" : ext);
        if (!images.contains(item)) images.add(item);
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cellView = (FrameLayout) convertView;
            if (cellView == null) {
                cellView = new FrameLayout(ImageGridActivity.this);
                cellView.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                ImageView iv = new ImageView(ImageGridActivity.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setBackgroundColor(Color.LTGRAY);
                cellView.addView(iv, new FrameLayout.LayoutParams(cell, cell));
                TextView check = new TextView(ImageGridActivity.this);
                check.setText("✓");
                check.setTextColor(Color.WHITE);
                check.setGravity(Gravity.CENTER);
                cellView.addView(check, new FrameLayout.LayoutParams(cell / 4, cell / 4, Gravity.TOP | Gravity.RIGHT));
            }
            ImageItem item = images.get(position);
            ImageView iv = (ImageView) cellView.getChildAt(0);
            ImageLoader loader = ImagePicker.getInstance().getImageLoader();
            if (loader != null) {
                loader.displayImage(ImageGridActivity.this, item.path, iv, cell, cell);
            } else {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(item.path, o);
                o.inSampleSize = Math.max(1, Math.max(o.outWidth, o.outHeight) / Math.max(1, cell));
                o.inJustDecodeBounds = false;
                iv.setImageBitmap(BitmapFactory.decodeFile(item.path, o));
            }
            boolean on = selected.contains(item);
            iv.setAlpha(on ? 0.6f : 1f);
            cellView.getChildAt(1).setBackgroundColor(on ? 0xFF1AAD19 : 0x66000000);
            return cellView;
        }
    }
}
