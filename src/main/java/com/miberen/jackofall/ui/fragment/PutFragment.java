/*
 * Publish tab. It loads the stored list of publish categories, gives each one a menu icon chosen
 * by its name and shows them in a grid. Tapping a cell checks login, bound phone and profile
 * completeness, in that order, before opening the publish address screen for that category.
 * onResume rebuilds the menu and posts a sticky PUT_PRESS event, and onPause posts PUT_NORMAL, so
 * subscribers can tell whether this tab is in front. initMenu replaces listItems and the adapter
 * together, so a grid position indexes the list that onItemClick reads.
 */
package com.miberen.jackofall.ui.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.miberen.jackofall.R;
import com.miberen.jackofall.adapter.GridviewMenuAdapter;
import com.miberen.jackofall.base.BaseFragmentWithHeader;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.module.PublishMenu;
import com.miberen.jackofall.ui.activity.BindPhoneActivity;
import com.miberen.jackofall.ui.activity.LoginActivity;
import com.miberen.jackofall.ui.activity.PublishAdressActivity;
import com.miberen.jackofall.ui.activity.UserInfoActivirty;
import com.miberen.jackofall.utils.SPUtils;
import com.miberen.jackofall.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import widget.NoScrollGridView;
import widget.TzAlertDialog;

public class PutFragment extends BaseFragmentWithHeader implements AdapterView.OnItemClickListener {

    @BindView(R.id.gridview_top_menu)
    NoScrollGridView gridview_top_menu;
    /**
     * Replaced together with listItems on each initMenu call.
     */
    GridviewMenuAdapter gridviewMenuAdapter;
    /**
     * Starts empty and is swapped for the stored menu list by initMenu; onItemClick indexes into
     * it by grid position.
     */
    private List<PublishMenu> listItems = new ArrayList<>();

    @Override
    public int getlayoutId() {
        return R.layout.fragment_put;
    }



    @Override
    protected void onCreateView() {
        setTitle("发布");
        hiddenLeftIcon();
        // initMenu is also called from onResume, so the menu is built twice on first display and
        // again on every return to the tab.
        initMenu();

    }

    @Override
    public void onResume() {
        super.onResume();
        initMenu();
        // Sticky posting keeps the latest state, so a subscriber that registers later still
        // receives it.
        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.PUT_PRESS));

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.PUT_NORMAL));
    }

    @Override
    public void onReloadData() {

    }


    @Override
    protected void onHeadLeftClick() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        //跳转到发布地址界面
        //首先判断是否登录，未登录跳转到登录界面
        //已登录未绑定手机号，跳转到手机绑定
        //已登录并且已绑定手机号

        Account account = SPUtils.getUserInfo();
        // The checks run in order and the first missing piece decides the destination. For
        // example, a logged-in user without a phone goes to binding even if the nickname is also
        // empty.
        if (account == null) {
            LoginActivity.start(getActivity());
        } else if (StringUtils.isEmpty(account.getPhone())) {
            BindPhoneActivity.start(getActivity());
        } else if (StringUtils.isEmpty(account.getNickname()) || StringUtils.isEmpty(account.getAvatar())) {
            new TzAlertDialog.Builder(mContext)
                    .setContent("请完善信息或使用微信登录？")
                    .setPositiveText("确定")
                    .setNegativeText("取消")
                    .onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(Dialog dialog) {
                            UserInfoActivirty.start(getActivity());
                            dialog.dismiss();
                        }
                    })
                    .onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            // position comes from the grid, which shows listItems, so it selects the same category
            // the user tapped.
            PublishAdressActivity.start(getContext(), listItems.get(position));
        }


    }
    private void initMenu() {
        // Whatever SPUtils returns becomes the list; items whose names match no case below keep
        // their existing resource.
        listItems = SPUtils.getMenuType();
        for (PublishMenu temp:listItems
                ) {
            // Only the name string selects the case, and several names share the same icon.
            switch (temp.getName()){
                case "\u5176\u4ed6\u4fe1\u606f":
                    temp.setResourse(R.mipmap.icon_bendi3x);
                    break;
                case "\u5bfb\u4eba\u5bfb\u7269":
                    temp.setResourse(R.mipmap.icon_look);
                    break;
                case "\u987a\u98ce\u8f66\u8baf":
                    temp.setResourse(R.mipmap.icon_car);
                    break;
                case "\u5f81\u5a5a\u4ea4\u53cb":
                    temp.setResourse(R.mipmap.icon_friend);
                    break;
                case "\u6c42\u8d2d\u8f6c\u8ba9":
                    temp.setResourse(R.mipmap.icon_wup);
                    break;
                case "\u54a8\u8be2\u670d\u52a1":
                    temp.setResourse(R.mipmap.icon_fuwu);
                    break;
                case "\u79df\u623f\u552e\u623f":
                    temp.setResourse(R.mipmap.icon_bendi3x);
                    break;
                case "\u82b1\u5349\u82d7\u6728":
                    temp.setResourse(R.mipmap.icon_wood3x);
                    break;
                case "\u6c42\u804c\u62db\u8058":
                    temp.setResourse(R.mipmap.icon_car);
                    break;
                case "\u5546\u4e1a\u670d\u52a1":
                    temp.setResourse(R.mipmap.icon_look);
                    break;
                case "\u6700\u7f8e\u5bb6\u4e61":
                    temp.setResourse(R.mipmap.icon_zonghe);
                    break;
                case "\u5bb6\u5c45\u5bb6\u5177":
                    temp.setResourse(R.mipmap.icon_wup);
                    break;
                case "\u4eb2\u5b50\u4e50\u56ed":
                    temp.setResourse(R.mipmap.icon_wup);
                    break;
                case "\u6d4f\u9633\u82b1\u70ae":
                    temp.setResourse(R.mipmap.icon_wup);
                    break;

            }
        }
        // Each call builds a new adapter instead of refreshing the old one and sets the click
        // listener again.
        gridviewMenuAdapter = new GridviewMenuAdapter(mContext, listItems);
        gridview_top_menu.setAdapter(gridviewMenuAdapter);
        gridview_top_menu.setOnItemClickListener(this);
    }


}
