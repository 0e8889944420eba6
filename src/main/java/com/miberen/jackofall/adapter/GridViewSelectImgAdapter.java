/*
 * Fills a grid of picked images, one cell per ImageItem in a list shared with the caller, and lets
 * the user remove an image or open the image picker. getView reuses cells through a
 * ButterKnife-bound holder, loads each image by its path and attaches two click handlers. Removing
 * an item changes the shared list, refreshes the grid, shows the FeedBackView's add button once
 * the list is empty, and then calls the delete callback. The picker is started only from a
 * BaseActivityWithHeader, with request code 100, so that activity receives the result.
 */
package com.miberen.jackofall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.miberen.jackofall.utils.ImageUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;

import widget.FeedBackView;

public class GridViewSelectImgAdapter extends BaseAdapter {

    private Context context = null;
    private LayoutInflater inflater;
    /**
     * The caller's list object itself is held here, so removals made by this adapter are seen by
     * the code that passed it in.
     */
    private ArrayList<ImageItem> lables;
    FeedBackView feedBackView;

    /**
     * May be null; it is checked before each call.
     */
    FeedBackView.OnDeleteClick onDeleteClick;

    public GridViewSelectImgAdapter(Context context, ArrayList<ImageItem> lables, FeedBackView feedBackView, FeedBackView.OnDeleteClick onDeleteClick) {
        this.context = context;
        this.onDeleteClick = onDeleteClick;
        this.feedBackView = feedBackView;
        this.lables = lables;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return lables.size();
    }

    @Override
    public Object getItem(int position) {
        return lables.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ImageItem items = lables.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_img_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageUtils.loadResourceImageByCenterCrop(items.path, holder.iv_add1);

        // A new listener is set on every bind, so a recycled cell deletes the item at its current
        // position, not the one it first showed.
        holder.iv_clear_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The item is removed before the callback runs. Deleting index 2 of three
                    // images leaves two, and onDelete still receives 2.
                    lables.remove(position);
                    GridViewSelectImgAdapter.this.notifyDataSetChanged();
                    if (lables.size() == 0) {
                        feedBackView.mIvAdd1.setVisibility(View.VISIBLE);
                    }
                    if (onDeleteClick != null) {
                        onDeleteClick.onDelete(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        holder.iv_add1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSelectPic();
            }
        });
        return convertView;
    }

    private void startSelectPic() {
        // Only this activity type can receive the picker result, so any other context makes the
        // tap do nothing.
        if (context instanceof BaseActivityWithHeader) {
            ImagePicker imagePicker = ImagePicker.getInstance();
            // Up to 9 images can be picked, and the current list is passed along as the "IMAGES"
            // extra.
            imagePicker.setSelectLimit(9);
            Intent intent = new Intent(context, ImageGridActivity.class);
            intent.putExtra("IMAGES", lables);
            ((BaseActivityWithHeader) context).startActivityForResult(intent, 100);
        }
    }

    public class ViewHolder {

        @BindView(R.id.iv_clear_img1)
        ImageView iv_clear_img1;

        @BindView(R.id.iv_add1)
        ImageView iv_add1;

        /**
         * ButterKnife fills both fields through the generated binding, which throws if either id
         * is missing from select_img_item.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
