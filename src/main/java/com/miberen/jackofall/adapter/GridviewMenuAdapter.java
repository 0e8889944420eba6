/*
 * Fills each tile from a PublishMenu, putting its name into the text view and its getResourse
 * value into the icon through ImageUtils.loadResourceImage. A ViewHolder stored as the view's tag
 * keeps the two child views, so a recycled tile skips the findViewById lookups. getItem returns
 * the PublishMenu, which the grid's item listener can read.
 */
package com.miberen.jackofall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.module.PublishMenu;
import com.miberen.jackofall.utils.ImageUtils;

import java.util.List;

/**
 * Publish menu grid: one tile per menu type with its icon and name. Taps go to the grid's own
 * item click listener.
 */
public class GridviewMenuAdapter extends BaseAdapter {

    private Context context = null;
    private LayoutInflater inflater;
    private List<PublishMenu> listItems;

    public GridviewMenuAdapter(Context context, List<PublishMenu> listItems) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        PublishMenu items = listItems.get(position);
        ViewHolder holder;
        // A holder is created only with a fresh view and read back from the tag otherwise. Every
        // view this adapter returns was inflated and tagged here, so the cast in the else branch
        // always finds a ViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.index_top_menu_item, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(items.getName());
        ImageUtils.loadResourceImage(items.getResourse(), holder.iv_icon);
        return convertView;
    }

    /**
     * Caches a tile's text and icon views between bindings; it lives only as long as the tile view
     * it is tagged on.
     */
    private class ViewHolder {
        TextView tv_name;
        ImageView iv_icon;
    }
}
