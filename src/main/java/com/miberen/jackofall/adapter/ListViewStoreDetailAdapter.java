/*
 * Shows one store's details as a list of mixed rows, where each StoreBean's list type selects a
 * header row, an image row or a description row. getView picks the layout from getItemViewType,
 * reuses the tagged holder when the recycled view has the same type, and then fills only the
 * fields that layout has. Tapping the header row's location area opens RouteNaviActivity with a
 * route from the user's stored coordinates to the store's. getViewTypeCount must cover every value
 * getListType can return.
 */
package com.miberen.jackofall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.navi.model.NaviLatLng;
import com.miberen.jackofall.R;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.module.StoreBean;
import com.miberen.jackofall.ui.activity.RouteNaviActivity;
import com.miberen.jackofall.utils.ImageUtils;

import java.util.List;

public class ListViewStoreDetailAdapter extends BaseAdapter {
    private Activity context;
    private List<StoreBean> listItems;
    private LayoutInflater listContainer;           //视图容器

    public ListViewStoreDetailAdapter(Activity context, List<StoreBean> data) {
        this.context = context;
        listContainer = LayoutInflater.from(context);   //创建视图容器并设置上下文
        this.listItems = data;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    /**
     * Returns null for every row, just as getItemId returns 0. Rows are read straight from
     * listItems instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        final StoreBean storeBean = listItems.get(position);
        // ListView hands back a convertView only from a row of the same view type, so the cast to
        // Holder matches the layout chosen here. Only types 0, 1 and 2 create or fetch a holder.
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                if (convertView == null) {
                    convertView = listContainer.inflate(R.layout.store_top_item, null);
                    holder = new Holder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                break;
            case 1:
                if (convertView == null) {
                    convertView = listContainer.inflate(R.layout.list_img_item, null);
                    holder = new Holder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                break;
            case 2:
                if (convertView == null) {
                    convertView = listContainer.inflate(R.layout.store_middle_item, null);
                    holder = new Holder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                break;
        }
        // Holder fields whose ids are absent from the chosen layout are null, so each case touches
        // only the views its own layout contains.
        switch (type) {
            case 0:
                holder.tv_store_name.setText(storeBean.getShopname());
                holder.tv_store_address.setText("地址  :  "+storeBean.getAddress());
                holder.tv_store_regon.setText("经营范围  :  "+storeBean.getShopfanwei());

                holder.llayout_gps.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RouteNaviActivity.class);
                        intent.putExtra("gps", false);
                        // Coordinates are parsed from strings at tap time, so both the user's and
                        // the store's latitude and longitude must hold numeric text such as
                        // "28.15", or parseDouble throws NumberFormatException.
                        intent.putExtra("start", new NaviLatLng(Double.parseDouble(AppContext.userLat), Double.parseDouble(AppContext.userLon)));
                        intent.putExtra("end", new NaviLatLng(Double.parseDouble(storeBean.getLat()), Double.parseDouble(storeBean.getLon())));
                        context.startActivity(intent);
                    }
                });

                break;
            case 1:
                ImageUtils.loadIntoUseFitWidth(storeBean.getShopImages(),holder.iv_img);
                break;
            case 2:
                holder.tv_store_detail.setText(storeBean.getJianjie());
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return listItems.get(position).getListType();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    class Holder {
        @Nullable
        @BindView(R.id.tv_store_name)
        TextView tv_store_name;

        @Nullable
        @BindView(R.id.tv_store_address)
        TextView tv_store_address;

        @Nullable
        @BindView(R.id.tv_store_regon)
        TextView tv_store_regon;

        @Nullable
        @BindView(R.id.tv_store_detail)
        TextView tv_store_detail;

        @Nullable
        @BindView(R.id.llayout_gps)
        LinearLayout llayout_gps;

        @Nullable
        @BindView(R.id.iv_img)
        ImageView iv_img;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
