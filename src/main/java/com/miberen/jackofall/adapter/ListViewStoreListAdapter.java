/*
 * Draws a ListView from a list of StoreBean rows. Each bean's list type picks the row layout:
 * index_top_menu, store_list_item, store_banner, select_area_layout, marquee_layout or
 * store_sort_layout. getView first inflates a row view or reuses one with its Holder, then fills
 * in the views that belong to that type. A like tap on a store row goes to a ZanShopPresenter,
 * whose success callback writes the returned zan info into the list and redraws. The static
 * DiscoverFragment.sorttype is shared state: it decides which sort label is bold and whether rank
 * icons show. Tapping a sort label changes it and posts a sticky CHANGE_SORT event.
 */
package com.miberen.jackofall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.navi.model.NaviLatLng;
import com.miberen.jackofall.R;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.module.StoreBean;
import com.miberen.jackofall.presenter.view.ZanShopPresenter;
import com.miberen.jackofall.presenter.view.ZanShopView;
import com.miberen.jackofall.ui.activity.AddStoreActivity;
import com.miberen.jackofall.ui.activity.BindPhoneActivity;
import com.miberen.jackofall.ui.activity.LoginActivity;
import com.miberen.jackofall.ui.activity.RouteNaviActivity;
import com.miberen.jackofall.ui.activity.StoreDetailActivity;
import com.miberen.jackofall.ui.fragment.DiscoverFragment;
import com.miberen.jackofall.utils.ImageUtils;
import com.miberen.jackofall.utils.SPUtils;
import com.miberen.jackofall.utils.StringUtils;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import widget.NoScrollGridView;

/**
 * The caller's list is kept by reference, so changes the caller makes to it appear after
 * notifyDataSetChanged.
 */
public class ListViewStoreListAdapter extends BaseAdapter {
    private LayoutInflater listContainer;
    private List<StoreBean> listItems;
    private Activity context;
    /**
     * Marquee texts built by setMarquue, handed to the marquee row each time that row is drawn.
     */
    List<CharSequence> list = new ArrayList<>();
    ZanShopPresenter zanShopPresenter;

    class Holder {
        @Nullable
        @BindView(R.id.llayout_item)
        LinearLayout llayout_item;
        @Nullable
        @BindView(R.id.llayout_gps)
        LinearLayout llayout_gps;
        @Nullable
        @BindView(R.id.tv_name)
        TextView tv_name;
        @Nullable
        @BindView(R.id.tv_time_sort)
        TextView tv_time_sort;
        @Nullable
        @BindView(R.id.tv_hot_sort)
        TextView tv_hot_sort;
        @Nullable
        @BindView(R.id.tv_address)
        TextView tv_address;
        @Nullable
        @BindView(R.id.iv_sanjiao)
        ImageView iv_sanjiao;
        @Nullable
        @BindView(R.id.iv_store_face)
        ImageView iv_store_face;
        @Nullable
        @BindView(R.id.tv_zaninfo)
        TextView tv_zaninfo;
        @Nullable
        @BindView(R.id.rl_zan)
        RelativeLayout rl_zan;
        @Nullable
        @BindView(R.id.iv_banner2)
        ImageView iv_banner2;
        @Nullable
        @BindView(R.id.gridview_top_menu)
        NoScrollGridView gridview_top_menu;
        @Nullable
        @BindView(R.id.iv_user_face)
        ImageView iv_user_face;
        @Nullable
        @BindView(R.id.marqueeView)
        MarqueeView marqueeView;
        @Nullable
        @BindView(R.id.llayout_add)
        LinearLayout llayout_add;
        @Nullable
        @BindView(R.id.iv_gold)
        ImageView gold_cion1;
        public Holder(View view) {
            ButterKnife.bind(this, view);//绑定初始化黄油刀控件注解
        }
    }


    /**
     * zanShopView is an instance field initializer, so it is already set when the constructor body
     * runs and can be attached to the presenter here.
     */
    public ListViewStoreListAdapter(Activity context, List<StoreBean> data) {
        this.context = context;
        listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
        listItems = data;
        zanShopPresenter = new ZanShopPresenter(context);
        zanShopPresenter.attachView(zanShopView);
    }

    /**
     * Adds one text per store, the shop name plus a fixed suffix, without clearing the list first.
     * Calling it twice with the same stores lists each name twice. The marquee row picks up the
     * texts only when it is next drawn.
     */
    public void setMarquue(List<StoreBean> data){
        for (StoreBean temp : data){
            list.add(temp.getShopname()+"成功入驻");
        }
    }

    /**
     * Every StoreBean is one row, including the menu, banner, marquee and sort rows, so header
     * rows count toward positions too.
     */
    public int getCount() {
        return listItems.size();
    }

    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Runs in two passes. The first switch inflates the layout for the row's type, or takes the
     * Holder stored in the tag of a reused view. Reuse works because the ListView only hands back
     * a recycled view of the same view type. The second switch fills in the views for that type.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        int type = getItemViewType(position);
        final StoreBean store = listItems.get(position);
        switch (type){
            case 1:
                if (convertView == null) {
                    convertView = listContainer.inflate(R.layout.store_list_item, null);
                    holder = new Holder(convertView);
                    // The tag keeps the holder, so a reused view skips the id lookups.
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                break;
            case 2:
                if (convertView == null) {
                    convertView = listContainer.inflate(R.layout.store_banner, null);
                    holder = new Holder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                break;
            case 0:
                if (convertView == null) {
                    convertView = listContainer.inflate(R.layout.index_top_menu, null);
                    holder = new Holder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                break;
            case 5:
                if (convertView == null){
                    convertView = listContainer.inflate(R.layout.marquee_layout,null);
                    holder = new Holder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                break;
            case 6:
                if (convertView == null){
                    convertView = listContainer.inflate(R.layout.store_sort_layout,null);
                    holder = new Holder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                break;
            case 4:
                if (convertView == null){
                    convertView = listContainer.inflate(R.layout.select_area_layout,null);
                    holder = new Holder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (Holder) convertView.getTag();
                }
                break;
        }
        switch (type){
            case 1:
                // The listener is set again on every bind so it captures this row's store and
                // position. The position travels through the presenter and returns in
                // zanShopSuccess to select the item to update.
                holder.rl_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        zanShopPresenter.zanShop(store.getId(),position);
                    }
                });
                String zaninfo =  store.getZan_info();
                // An empty zan info hides both the text and the iv_sanjiao image. Otherwise a
                // recycled row would keep a previous store's text.
                if (!StringUtils.isEmpty(zaninfo) ){
                    holder.iv_sanjiao.setVisibility(View.VISIBLE);
                    holder.tv_zaninfo.setVisibility(View.VISIBLE);
                    holder.tv_zaninfo.setText(zaninfo);
                } else {
                    holder.tv_zaninfo.setVisibility(View.GONE);
                    holder.iv_sanjiao.setVisibility(View.GONE);
                }
                // Rank icons appear only for sort type "1". The position counts from the top of
                // the whole list, header rows included. For example, position 3 gets gold_cion1, 4
                // gets gold_cion2, 5 gets gold_cion3, and 6 to 12 get hot_icon. Any other position
                // gets a border drawable, which also overwrites an icon left on a recycled row.
                if (DiscoverFragment.sorttype.equals("1")){
                    holder.gold_cion1.setVisibility(View.VISIBLE);
                    switch (position){
                        case 3:
                            holder.gold_cion1.setImageResource(R.mipmap.gold_cion1);
                            break;
                        case 4:
                            holder.gold_cion1.setImageResource(R.mipmap.gold_cion2);
                            break;
                        case 5:
                            holder.gold_cion1.setImageResource(R.mipmap.gold_cion3);
                            break;
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                            holder.gold_cion1.setImageResource(R.mipmap.hot_icon);
                              break;
                        default:
                            holder.gold_cion1.setImageResource(R.drawable.white_3dp_border);
                            break;
                    }
                } else {
                    holder.gold_cion1.setVisibility(View.GONE);
                }

                holder.llayout_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StoreDetailActivity.start(context,store);
                    }
                });
                // A null avatar, or an exception thrown while starting the network load, falls
                // back to the img_shangjiax resource.
                if(store.getAvatar()!=null){
                    try{
                        String path = store.getAvatar();
                        ImageUtils.loadNetImageByCrop(path,holder.iv_store_face);
                    }catch (Exception e){
                        e.printStackTrace();
                        ImageUtils.loadResourceImage(R.mipmap.img_shangjiax, holder.iv_store_face);
                    }
                }else {
                    ImageUtils.loadResourceImage(R.mipmap.img_shangjiax, holder.iv_store_face);
                }
                holder.tv_name.setText(store.getShopname());
                holder.tv_address.setText(store.getAddress());
                // Both coordinates are parsed from strings when the user taps, not when the row is
                // drawn. The start is the user's position held in AppContext and the end is the
                // store's, with the gps extra set to false.
                holder.llayout_gps.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RouteNaviActivity.class);
                        intent.putExtra("gps", false);
                        intent.putExtra("start", new NaviLatLng(Double.parseDouble(AppContext.userLat), Double.parseDouble(AppContext.userLon)));
                        intent.putExtra("end", new NaviLatLng(Double.parseDouble(store.getLat()), Double.parseDouble(store.getLon())));
                        context.startActivity(intent);
                    }
                });
                break;
            case 2:
                // The banner always shows the bundled default_banner1 image; nothing from the bean
                // is used.
                ImageUtils.loadResourceImage(R.mipmap.default_banner1,holder.iv_banner2);
                break;
            case 5:
                // The marquee restarts with the current text list on every bind of this row.
                holder.marqueeView.startWithList(list);
                holder.llayout_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order: a user who is not logged in goes to login, a
                        // logged-in user without a phone goes to phone binding, and anyone else
                        // goes to adding a store.
                        Account account = SPUtils.getUserInfo();
                        if (!SPUtils.isLogin()){
                            LoginActivity.start(context);
                        } else if (StringUtils.isEmpty(account.getPhone())){
                            BindPhoneActivity.start(context);
                        } else {
                            AddStoreActivity.start(context);
                        }
                    }
                });
                break;
            case 6:
                // holder is assigned in several branches, so it is not effectively final. This
                // final copy lets the anonymous listeners use it.
                final Holder finalHolder = holder;
                // The bold label reflects the current shared sort type each time the row is drawn.
                if (DiscoverFragment.sorttype.equals("1")){
                    finalHolder.tv_hot_sort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    finalHolder.tv_time_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    finalHolder.tv_hot_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    finalHolder.tv_time_sort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                holder.tv_hot_sort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The labels change at once, before the new sort type is stored and the
                        // sticky CHANGE_SORT event is posted. EventBus keeps a sticky event and
                        // also delivers it to subscribers that register later.
                        finalHolder.tv_hot_sort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        finalHolder.tv_time_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        DiscoverFragment.sorttype = "1";
                        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.CHANGE_SORT));
                    }
                });
                holder.tv_time_sort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalHolder.tv_hot_sort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        finalHolder.tv_time_sort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        // Time sort stores "0". Any value other than "1" hides the rank icons on
                        // store rows.
                        DiscoverFragment.sorttype = "0";
                        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.CHANGE_SORT));
                    }
                });
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
       // The row type comes straight from each bean. The ListView requires it to be between 0 and
       // getViewTypeCount() minus 1, here 0 to 10.
       return listItems.get(position).getListType();
    }

    @Override
    public int getViewTypeCount() {

        // This count must be larger than every list type in use. The types that getView handles
        // are 0, 1, 2, 4, 5 and 6.
        return 11;
    }

    /**
     * Presenter callback attached in the constructor. On success it copies only the zan info from
     * the returned bean into the item at the given position, then redraws every row.
     */
    ZanShopView zanShopView = new ZanShopView() {
        @Override
        public void zanShopSuccess(StoreBean bean, int position) {
            // The position is the one captured when the like was tapped, so it assumes the list
            // order has not changed since then.
            StoreBean storeBean = listItems.get(position);
            storeBean.setZan_info(bean.getZan_info());
            notifyDataSetChanged();
        }

        @Override
        public void zanShopFaid() {

        }
    };
}
