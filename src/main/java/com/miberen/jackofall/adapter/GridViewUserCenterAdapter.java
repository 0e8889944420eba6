/*
 * Supplies a fixed grid of five user-centre menu entries, each with a label and a local icon
 * resource. The constructor builds the list through getMenu before the adapter can be asked for
 * counts or views. getView fills a reused or newly inflated cell from a plain view holder. This
 * adapter attaches no click handling.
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
import com.miberen.jackofall.module.MenuBean;
import com.miberen.jackofall.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class GridViewUserCenterAdapter extends BaseAdapter {

    private Context context = null;
    private LayoutInflater inflater;
    /**
     * Filled once by getMenu in the constructor and never changed afterwards, so it always holds
     * five entries.
     */
    private List<MenuBean> listItems;


    public GridViewUserCenterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        getMenu();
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
        final MenuBean items = listItems.get(position);
        ViewHolder holder;
        // findViewById runs only when a cell is first inflated. Reused cells get their cached
        // views back from the tag.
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
     * The add calls at the end, not the order of the declarations, set the order in which entries
     * appear in the grid.
     */
    private void getMenu() {
        listItems = new ArrayList<>();

        MenuBean fabu = new MenuBean();
        fabu.setName("发布记录");
        fabu.setResourse(R.mipmap.user_i_fabu3x);


        MenuBean shouc = new MenuBean();
        shouc.setName("收藏");
        shouc.setResourse(R.mipmap.user_i_shangc3x);


        MenuBean yaoqing = new MenuBean();
        yaoqing.setName("好友邀请");
        yaoqing.setResourse(R.mipmap.user_i_yaoqing3x);


        MenuBean geren = new MenuBean();
        geren.setName("个人中心");
        geren.setResourse(R.mipmap.user_i_geren3x);


        MenuBean juewu = new MenuBean();
        juewu.setName("我的商铺");
        juewu.setResourse(R.mipmap.user_i_renzheng3x);



        // The grid shows exactly these five entries in this order.
        listItems.add(fabu);
        listItems.add(shouc);
        listItems.add(yaoqing);
        listItems.add(geren);
        listItems.add(juewu);
    }

    private class ViewHolder {
        TextView tv_name;
        ImageView iv_icon;
    }
}
