/*
 * Shows the user center, with nickname, district and avatar at the top and a grid of actions
 * below. The header is refilled from SPUtils.getUserInfo on every onResume, so it reflects
 * whatever is stored each time the screen returns. Grid positions 0 to 4 open the publish list,
 * collections, WeChat sharing, user info and store setup, and send users without an account or
 * login to LoginActivity. Any other position shows a toast. Activity results are forwarded to
 * UMShareAPI for the share flow.
 */
package com.miberen.jackofall.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberen.jackofall.R;
import com.miberen.jackofall.api.URLs;
import com.miberen.jackofall.adapter.GridViewUserCenterAdapter;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.base.BaseFragmentWithHeader;
import com.miberen.jackofall.common.UIHelper;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.ui.activity.AddStoreActivity;
import com.miberen.jackofall.ui.activity.BindPhoneActivity;
import com.miberen.jackofall.ui.activity.CollectThreadActivity;
import com.miberen.jackofall.ui.activity.LoginActivity;
import com.miberen.jackofall.ui.activity.UserInfoActivirty;
import com.miberen.jackofall.ui.activity.UserPublishActivity;
import com.miberen.jackofall.utils.ImageUtils;
import com.miberen.jackofall.utils.SPUtils;
import com.miberen.jackofall.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import widget.NoScrollGridView;

public class UserHomeFragment extends BaseFragmentWithHeader {
    @Override
    protected void onHeadLeftClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Any exception while filling the header is printed and ignored, so the screen still
        // resumes.
        try {
            initUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_user_home;
    }

    @BindView(R.id.gridview_top_menu)
    NoScrollGridView gridview_top_menu;
    GridViewUserCenterAdapter gridViewUserCenterAdapter;

    @BindView(R.id.iv_user_face)
    ImageView iv_user_face;

    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    Account account;

    @Override
    protected void onCreateView() {
        setTitle("个人中心");
        hiddenLeftIcon();
        // Placeholder face until initUserInfo loads the stored avatar.
        ImageUtils.loadCircleImage(R.mipmap.huazai_face, iv_user_face);
        gridViewUserCenterAdapter = new GridViewUserCenterAdapter(mContext);
        gridview_top_menu.setAdapter(gridViewUserCenterAdapter);
        gridview_top_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Positions 0 and 1 check the login flag, while 3 and 4 check for a stored
                        // account.
                        if (SPUtils.isLogin()) {
                            UserPublishActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext);
                        }
                        break;
                    case 1:
                        if (SPUtils.isLogin()) {
                            CollectThreadActivity.start(mContext);
                        } else {
                            LoginActivity.start(mContext);
                        }
                        break;
                    case 2:
                        UMWeb web = new UMWeb(URLs.URL_SHARE_APP);
                        // The title embeds AppContext.township, and the share panel lists only
                        // WeChat and WeChat moments.
                        web.setTitle("城镇百事通"+AppContext.township+"人最大的信息交流平台，让您的生活更便捷。");//标题
                        web.setThumb(new UMImage(mContext, R.mipmap.app_logo));  //缩略图
                        web.setDescription("寻人寻物，求购出售，顺风车带货，苗木，各类信息免费发布，省时省钱还省心，让您的生活更便捷。");//描述
                        new ShareAction(getActivity()).withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).open();
                        break;
                    case 3:
                        account = SPUtils.getUserInfo();
                        if (account == null) {
                            LoginActivity.start(getContext());
                        } else {
                            UserInfoActivirty.start(getContext());
                        }
                        break;
                    case 4:
                        account = SPUtils.getUserInfo();
                        if (account == null) {
                            LoginActivity.start(getContext());
                        } else {
                            // Checked in order: stored account, then login flag, then phone, so an
                            // account with no phone goes to BindPhoneActivity before it can reach
                            // AddStoreActivity.
                            Account account = SPUtils.getUserInfo();
                            if (!SPUtils.isLogin()) {
                                LoginActivity.start(getActivity());
                            } else {
                                if (StringUtils.isEmpty(account.getPhone())) {
                                    BindPhoneActivity.start(getActivity());
                                } else {
                                    AddStoreActivity.start(getContext());
                                }
                            }

                        }
                        break;
                    default:
                        UIHelper.ToastMessage(getActivity(), "暂未开放");
                        break;
                }
            }
        });
    }

    @Override
    public void onReloadData() {

    }


    /**
     * Tapping the user header row routes the same way as grid position 3.
     */
    @OnClick(R.id.ll_user)
    public void onViewClicked() {
        account = SPUtils.getUserInfo();
        if (account == null) {
            LoginActivity.start(getContext());
        } else {
            UserInfoActivirty.start(getContext());
        }
    }

    private void initUserInfo() {
        account = SPUtils.getUserInfo();
        // With no stored account the header falls back to placeholder text and the default face.
        if (account == null) {
            tv_nickname.setText("未登录");
            tv_area.setText("");
            ImageUtils.loadCircleImage(R.mipmap.huazai_face, iv_user_face);
        } else {
            if (StringUtils.isEmpty(account.getNickname())) {
                tv_nickname.setText("未填写昵称");
            } else {
                tv_nickname.setText(account.getNickname());
            }
            // The area comes from AppContext.district, not from the account.
            if (StringUtils.isEmpty(AppContext.district)) {
                tv_area.setText("暂无");
            } else {
                tv_area.setText(AppContext.district);
            }
            if (!StringUtils.isEmpty(account.getAvatar())) {
                ImageUtils.loadCircleImage(account.getAvatar(), iv_user_face);
            } else {
                ImageUtils.loadCircleImage(R.mipmap.huazai_face, iv_user_face);
            }
        }
    }
    /**
     * Every callback is empty, so share results, errors and cancels pass without any feedback.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to UMShareAPI, so the share SDK receives the results of the
        // screens it opened.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
