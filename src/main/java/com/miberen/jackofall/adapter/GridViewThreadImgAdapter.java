/*
 * Loads each picture address into a cropped thumbnail and makes the thumbnail itself clickable. A
 * tap hands the whole address list and the tapped position to PrePhotoActivity.start, so the
 * viewer can page through every picture. ListViewPublishAdapter builds one of these per row from
 * the thread's split picture string.
 */
package com.miberen.jackofall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.ui.activity.PrePhotoActivity;
import com.miberen.jackofall.utils.ImageUtils;

import java.util.List;

/**
 * Thumbnails of a thread's pictures. A tap opens all of them full screen at the tapped one.
 */
public class GridViewThreadImgAdapter extends BaseAdapter {

    private Context context = null;
    private LayoutInflater inflater;
    private List<String> listItems;

    public GridViewThreadImgAdapter(Context context, List<String> listItems) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_thread_img, null);
        }
        ImageView iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
        ImageUtils.loadNetImageByCrop(listItems.get(position), iv_img);
        // A new listener is set on every call, replacing the one a recycled cell carried. The
        // captured position is therefore always the cell's current one: a cell reused for position
        // 2 opens the viewer at index 2.
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrePhotoActivity.start(context, listItems, position);
            }
        });
        return convertView;
    }
}
