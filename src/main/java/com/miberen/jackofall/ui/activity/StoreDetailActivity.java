/*
 * Store detail screen, opened through start with a Serializable StoreBean in the "store" extra.
 * initView reads that bean back and builds rows told apart by list type: 0 for the header with
 * name, address, range and coordinates, 1 for each image, 2 for the introduction. The chat button
 * opens a chat with the store's uid when SPUtils reports a login, and otherwise opens login; the
 * phone button confirms through PhoneDialog before calling. The right header button opens WeChat
 * sharing of a URL built from the store fields and copies a text summary to the clipboard.
 * onActivityResult passes results on to UMShareAPI.
 */
package com.miberen.jackofall.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberen.jackofall.R;
import com.miberen.jackofall.adapter.ListViewStoreDetailAdapter;
import com.miberen.jackofall.api.URLs;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.miberen.jackofall.common.UIHelper;
import com.miberen.jackofall.module.StoreBean;
import com.miberen.jackofall.utils.RongUtils;
import com.miberen.jackofall.utils.SPUtils;
import com.miberen.jackofall.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import widget.PhoneDialog;

public class StoreDetailActivity extends BaseActivityWithHeader {

    ListViewStoreDetailAdapter listViewStoreDetailAdapter;

    @BindView(R.id.listview_index)
    ListView listview_index;

    @BindView(R.id.tv_chat)
    TextView tv_chat;

    @BindView(R.id.tv_mobile)
    TextView tv_mobile;

    /**
     * Set once in initView from the intent. Every click handler below reads it and assumes it is
     * present.
     */
    private StoreBean storeBean;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    public static void start(Context context, StoreBean storeBean) {
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra("store", storeBean);
        context.startActivity(intent);
    }

    @Override
    protected void onHeadLeftClick() {
        finish();
    }

    @Override
    protected void onHeadRightClick() {
        String detail = storeBean.getJianjie();
        if (StringUtils.isEmpty(detail)) {
        }
        new UMImage(mContext, R.mipmap.wechatimg121);
        // Each store field is encoded with StringUtils.encode and appended to URL_SHARE_SHOP as a
        // query parameter; every parameter, the first included, is joined with "&".
        StringBuffer shareStr = new StringBuffer();
        shareStr.append(URLs.URL_SHARE_SHOP);
        shareStr.append("&shopName=" + StringUtils.encode(storeBean.getShopname()));
        shareStr.append("&shopAddress=" + StringUtils.encode(storeBean.getAddress()));
        shareStr.append("&shopRange=" + StringUtils.encode(storeBean.getShopfanwei()));
        shareStr.append("&shopDetail=" + StringUtils.encode(storeBean.getJianjie()));
        shareStr.append("&shopImages=" + StringUtils.encode(storeBean.getShopImages()));
        shareStr.append("&shopPhone=" + StringUtils.encode(storeBean.getPhone()));
        shareStr.append("&townName=" + StringUtils.encode(AppContext.township));
        // The same text serves as the share title and as the clipboard copy.
        String content = "本店已成功入驻, 店名："+storeBean.getShopname()+",  主营："+storeBean.getShopfanwei()+",  联系电话："
                +storeBean.getPhone()+",  地址："+storeBean.getAddress();
        UMWeb web = new UMWeb(shareStr.toString());
        web.setTitle(content);
        web.setThumb(new UMImage(mContext, R.mipmap.app_logo));
        web.setDescription("城镇百事通"+ AppContext.township+"人最大的信息交流平台，让您的生活更便捷。");
        // open() shows a chooser limited to WeChat chat and moments. The clipboard copy below runs
        // right after, whether or not the user goes on to share.
        new ShareAction(mContext).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener).open();
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", content);
        cm.setPrimaryClip(mClipData);
        UIHelper.ToastMessage(mContext, "内容已复制");
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void initView() {
        setRightText("分享");
        setTitle("商家详情");
        storeBean = (StoreBean) getIntent().getSerializableExtra("store");
        tv_phone.setText(storeBean.getPhone());
        initListType();
    }

    @Override
    public void onReloadData() {

    }

    /**
     * Filled once by initListType and handed to the detail adapter.
     */
    List<StoreBean> storeBeanList = new ArrayList<>();

    private void initListType() {
        StoreBean storeTop = new StoreBean();
        storeTop.setShopname(storeBean.getShopname());
        storeTop.setAddress(storeBean.getAddress());
        storeTop.setShopfanwei(storeBean.getShopfanwei());
        storeTop.setLat(storeBean.getLat());
        storeTop.setLon(storeBean.getLon());
        storeTop.setListType(0);
        storeBeanList.add(storeTop);

        // Image paths are separated by ";", so "a.jpg;b.jpg" gives two type-1 rows. An empty
        // string splits to one empty element, which the imgs[0] check rejects, so no image rows
        // are added.
        String[] imgs = storeBean.getShopImages().split(";");
        if (imgs != null && !StringUtils.isEmpty(imgs[0])) {
            for (String temp : imgs) {
                StoreBean img = new StoreBean();
                img.setShopImages(temp);
                img.setListType(1);
                storeBeanList.add(img);
            }
        }

        StoreBean storeMiddle = new StoreBean();
        String detail = storeBean.getJianjie();
        // An empty introduction is replaced with placeholder text, so the type-2 row is added in
        // every case.
        if (StringUtils.isEmpty(detail)) {
            detail = "暂无简介";
        }
        storeMiddle.setJianjie(detail);
        storeMiddle.setListType(2);
        storeBeanList.add(storeMiddle);
        // Final row order is header, then images, then introduction.
        listViewStoreDetailAdapter = new ListViewStoreDetailAdapter(mContext, storeBeanList);
        listview_index.setAdapter(listViewStoreDetailAdapter);
    }


    @OnClick(R.id.tv_chat)
    public void onChatClick() {
        // Without a login the user is sent to LoginActivity, and no chat is opened.
        if (SPUtils.isLogin()){
            // The store's uid, name and avatar go to RongUtils before the chat opens with the same
            // uid and name.
            RongUtils.setOtherUserInfo(storeBean.getUid(), storeBean.getShopname(), storeBean.getAvatar());
            RongUtils.startChatActivity(mContext, storeBean.getUid(), storeBean.getShopname());
        }else {
            LoginActivity.start(mContext);
        }
    }

    @OnClick(R.id.tv_mobile)
    public void onMobileClick() {
        final PhoneDialog phoneDialog=new PhoneDialog(mContext);
        // The call is placed only after the dialog's confirm button is pressed, and the dialog
        // closes after the call request.
        phoneDialog.setOnNextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.call(mContext,storeBean.getPhone());
                phoneDialog.dismiss();
            }
        });
        phoneDialog.show();
    }

    /**
     * All four callbacks are empty, so share start, success, failure and cancel give no feedback
     * on this screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    /**
     * 将返回结果交给UMShareAPI处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share SDK receive the results of the platform screens it launched
        // from here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
