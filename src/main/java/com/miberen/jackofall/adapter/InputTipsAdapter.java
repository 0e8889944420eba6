/*
 * Lists address-search tips from the map services. Each row shows the Tip's name with its district
 * and address joined on a second line. The list may be null, which counts as empty, so no rows
 * show before the first result arrives. A ViewHolder in the view's tag keeps the two text views
 * across recycling.
 */
package com.miberen.jackofall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.miberen.jackofall.R;

import java.util.List;

/**
 * Input tips of the address search: the place name over its district and address. getItem
 * returns the Tip, which the list's click listener reads.
 */
public class InputTipsAdapter extends BaseAdapter {

    private Context context = null;
    private LayoutInflater inflater;
    private List<Tip> listItems;

    public InputTipsAdapter(Context context, List<Tip> listItems) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem and getView are only asked for positions below
        // this count, so they never touch the null list.
        return listItems == null ? 0 : listItems.size();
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
        Tip tip = listItems.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_input_tip, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(tip.getName());
        // Null parts become empty strings before joining. A tip with district "X" and no address
        // therefore shows "X" rather than "Xnull".
        String address = (tip.getDistrict() == null ? "" : tip.getDistrict())
                + (tip.getAddress() == null ? "" : tip.getAddress());
        holder.tv_address.setText(address);
        // The second line is hidden only when both parts are empty. It is explicitly made visible
        // otherwise because a recycled row may still be GONE from an earlier tip.
        holder.tv_address.setVisibility(address.length() == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    private class ViewHolder {
        TextView tv_name;
        TextView tv_address;
    }
}
