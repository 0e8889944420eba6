/*
 * Draws each label name and colours it by its MenuBean's select flag. A set flag gives a green
 * background with white text; a clear one gives a white background with blue text. The adapter
 * keeps no selection state of its own: the caller flips the flags in the shared list and calls
 * notifyDataSetChanged, and getView redraws every visible cell from them.
 */
package com.miberen.jackofall.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.module.MenuBean;

import java.util.List;

/**
 * Label grid of the publish form. The caller keeps the single choice through MenuBean.setSelect;
 * the selected label is drawn highlighted.
 */
public class GridViewPublishLableAdapter extends BaseAdapter {

    private Context context = null;
    private LayoutInflater inflater;
    private List<MenuBean> listItems;

    public GridViewPublishLableAdapter(Context context, List<MenuBean> listItems) {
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
        MenuBean items = listItems.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_lable, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        tv_name.setText(items.getName());
        // Both branches set the background and the text colour because a recycled cell keeps
        // whatever its previous position left. If only the selected branch set them, an unselected
        // label could still show green.
        if (items.isSelect()) {
            tv_name.setBackgroundResource(R.drawable.green_bg3);
            tv_name.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            tv_name.setBackgroundResource(R.color.white);
            tv_name.setTextColor(ContextCompat.getColor(context, R.color.myblue));
        }
        return convertView;
    }
}
