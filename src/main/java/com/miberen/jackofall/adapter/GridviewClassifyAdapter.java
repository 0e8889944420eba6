/*
 * Builds a grid of publish categories from the menu types returned by SPUtils and opens
 * ThreadClassifyActivity for the tapped category. getMenu runs in the constructor, takes the first
 * eight stored entries, copies each name and type code into a MenuBean, and picks an icon by
 * matching the name. getView binds each cell and puts a click handler on its layout, which passes
 * that entry's type and name on.
 */
package com.miberen.jackofall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.module.MenuBean;
import com.miberen.jackofall.module.PublishMenu;
import com.miberen.jackofall.ui.activity.ThreadClassifyActivity;
import com.miberen.jackofall.utils.ImageUtils;
import com.miberen.jackofall.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页面的适配器
 */

public class GridviewClassifyAdapter extends BaseAdapter {

    /**
     * Kept as an Activity because ThreadClassifyActivity.start is called with it when a category
     * is tapped.
     */
    private Activity context = null;
    private LayoutInflater inflater;
    private List<MenuBean> listItems;


    public GridviewClassifyAdapter(Activity context) {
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.index_top_menu_item, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.llayout_menu = (LinearLayout) convertView.findViewById(R.id.llayout_menu);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(items.getName());
        ImageUtils.loadResourceImage(items.getResourse(), holder.iv_icon);

        // A new listener is set on every bind, and it captures the final items of this call, so a
        // recycled cell opens the category it currently shows.
        holder.llayout_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreadClassifyActivity.start(context, items.getFabutype(), items.getName());
            }
        });

        return convertView;
    }

    private void getMenu() {
        listItems = new ArrayList<>();
        List<PublishMenu> publishMenu = SPUtils.getMenuType();
        // Exactly eight entries are read, so the stored list must hold at least eight or get
        // throws IndexOutOfBoundsException. Any entries after the eighth are not shown.
        for (int i = 0; i < 8; i++) {
            PublishMenu temp = publishMenu.get(i);
            MenuBean menu = new MenuBean();
            menu.setName(temp.getName());
            menu.setFabutype(temp.getFabutype());
            // The string switch compares names with equals and throws NullPointerException on a
            // null name. A name that matches no case leaves the resource unset. Several names
            // share an icon; for example, icon_wup is used for four of them.
            switch (temp.getName()) {
                case "寻人寻物":
                    menu.setResourse(R.mipmap.icon_look);
                    break;
                case "求购转让":
                    menu.setResourse(R.mipmap.icon_wup);
                    break;
                case "咨询服务":
                    menu.setResourse(R.mipmap.icon_fuwu);
                    break;
                case "商业服务":
                    menu.setResourse(R.mipmap.icon_look);
                    break;
                case "求职招聘":
                    menu.setResourse(R.mipmap.icon_car);
                    break;
                case "租房售房":
                    menu.setResourse(R.mipmap.icon_bendi3x);
                    break;
                case "顺风车讯":
                    menu.setResourse(R.mipmap.icon_car);
                    break;
                case "浏阳花炮":
                    menu.setResourse(R.mipmap.icon_wup);
                    break;
                case "最美家乡":
                    menu.setResourse(R.mipmap.icon_zonghe);
                    break;
                case "花卉苗木":
                    menu.setResourse(R.mipmap.icon_wood3x);
                    break;
                case "家居家具":
                    menu.setResourse(R.mipmap.icon_wup);
                    break;
                case "征婚交友":
                    menu.setResourse(R.mipmap.icon_friend);
                    break;
                case "亲子乐园":
                    menu.setResourse(R.mipmap.icon_wup);
                    break;
                case "其他信息":
                    menu.setResourse(R.mipmap.icon_bendi3x);
                    break;
            }
            listItems.add(menu);
        }
    }

    /**
     * A plain holder filled by findViewById once per inflated cell and then stored as the view's
     * tag.
     */
    private class ViewHolder {
        TextView tv_name;
        ImageView iv_icon;
        LinearLayout llayout_menu;
    }
}
