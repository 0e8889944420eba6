/*
 * Shows each MenuBean's name as one cell of a grid, reading straight from the list it was given.
 * The caller changes that list and calls notifyDataSetChanged to redraw. getItem returns the
 * MenuBean itself, and getItemId is just the position, so ids shift whenever the list changes.
 */
package com.miberen.jackofall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.module.MenuBean;

import java.util.List;

/**
 * Grid of town names to switch to; taps go to the grid's own item click listener.
 */
public class GridViewLocationAdapter extends BaseAdapter {

    private Context context = null;
    private LayoutInflater inflater;
    private List<MenuBean> listItems;

    public GridViewLocationAdapter(Context context, List<MenuBean> listItems) {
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
        if (convertView == null) {
            // Only a fresh cell is inflated, since a recycled one already holds the label layout.
            // The name is still set on every call because a recycled cell shows its previous
            // position's text.
            convertView = inflater.inflate(R.layout.item_grid_lable, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(listItems.get(position).getName());
        return convertView;
    }
}
