/*
 * Lets a user fill in and save a store form (name, scope, phone, address, description, avatar and
 * pictures) and, when no store was loaded, publishes it as a note and offers to share it. initView
 * attaches the presenters and requests a StoreBean; a loaded one fills the form and marks the save
 * as an edit, and both that success and its failure start location, whose sticky event can fill
 * the address. Pictures and the avatar upload on background threads that post results to
 * main-thread Handlers, and picture URLs collect in listStr in selection order. Publishing runs a
 * callback chain: town code, store save, note publish, share dialog, share report, thread push,
 * and finally UserPublishActivity.
 */
package com.miberen.jackofall.ui.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.miberen.jackofall.R;
import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.response.FileResponse;
import com.miberen.jackofall.api.URLs;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.miberen.jackofall.common.UIHelper;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.module.StoreBean;
import com.miberen.jackofall.presenter.AddStorePresenter;
import com.miberen.jackofall.presenter.FinishSharePresenter;
import com.miberen.jackofall.presenter.PublishNotePresenter;
import com.miberen.jackofall.presenter.PushThreadPresenter;
import com.miberen.jackofall.presenter.RegonPresenter;
import com.miberen.jackofall.presenter.UserStorePresenter;
import com.miberen.jackofall.presenter.view.AddStoreView;
import com.miberen.jackofall.presenter.view.FinishShareView;
import com.miberen.jackofall.presenter.view.PublishNoteView;
import com.miberen.jackofall.presenter.view.PushThreadView;
import com.miberen.jackofall.presenter.view.RegonView;
import com.miberen.jackofall.presenter.view.UserStoreView;
import com.miberen.jackofall.utils.BugUtil;
import com.miberen.jackofall.utils.ImageUtils;
import com.miberen.jackofall.utils.NewLocationUtils;
import com.miberen.jackofall.utils.SPUtils;
import com.miberen.jackofall.utils.StringUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import widget.FeedBackView;
import widget.ShareDialog;
import widget.TzAlertDialog;

/**
 * Form fields are read into member strings when publishing, so that later callbacks (the save, the
 * note text and the share text) all use the same values.
 */
public class AddStoreActivity extends BaseActivityWithHeader {

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;

    @BindView(R.id.edit_store_name)
    EditText edit_store_name;
    @BindView(R.id.edit_regon)
    EditText edit_regon;
    @BindView(R.id.edit_store_phone)
    EditText edit_store_phone;

    @BindView(R.id.edit_store_address)
    EditText edit_store_address;

    AddStorePresenter addStorePresenter;

    /**
     * Opens the screen with no extras; all starting data comes from SPUtils, AppContext and the
     * store request made in initView.
     */
    public static void start(Context context){

        Intent intent = new Intent(context, AddStoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * Because it is sticky, this also receives the last location event posted before registration
     * in initView. Success and failure events are handled the same way: any non-empty message is
     * kept for the location button, but it only fills the address when the field is empty, so
     * neither AppContext.address nor user typing is overwritten.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MesssageEventBus(MessageEvent event) {

        if (event.type == EventConstant.LOCATION || event.type == EventConstant.LOCATION_FAILD) {

            if (!StringUtils.isEmpty(event.message)) {

                locationAddress = event.message;

                if(StringUtils.isEmpty(edit_store_address.getText().toString())){
                    edit_store_address.setText(event.message);
                }

            }

        }

    }

    /**
     * Unlike the event handler, this overwrites whatever is typed. An empty locationAddress means
     * no location event has yet carried text.
     */
    @OnClick(R.id.tv_location)
    public void onLocationClick(){

        if (StringUtils.isEmpty(locationAddress)) {
            UIHelper.ToastMessage(mContext, "定位失败");
            return;
        }

        edit_store_address.setText(locationAddress);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so that a destroyed activity no longer
        // receives location events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {

        // Registering comes before anything that starts location (the store callbacks), so that
        // even a sticky event from an earlier run reaches this screen.
        setTitle("入驻商家");
        setRightText("发布");

        EventBus.getDefault().register(this);

        Account account = SPUtils.getUserInfo();

        // The avatar sent with the store starts as the account's avatar and is only replaced by a
        // successful upload from the picker.
        storeAvater = account.getAvatar();

        if(StringUtils.isEmpty(storeAvater)) {
            ImageUtils.loadResourceImage(R.mipmap.huazai_face, iv_avatar);
        } else {
            ImageUtils.loadNetImageByCrop(storeAvater, iv_avatar);
        }

        // Each delete removes the URL at the same index, which holds only while listStr and the
        // view's pictures stay index for index.
        mFeedBackView = (FeedBackView) findViewById(R.id.feed_back);
        // A deleted picture leaves the uploaded list too, as on the publish screen.
        mFeedBackView.setOnDeleteClick(new FeedBackView.OnDeleteClick() {
            @Override
            public void onDelete(int position) {
                listStr.remove(position);
            }
        });

        addStorePresenter = new AddStorePresenter(mContext);
        // Every presenter is attached before getUserStore, because its callbacks can lead straight
        // into the other views.
        addStorePresenter.attachView(addStoreView);

        regonPresenter = new RegonPresenter(mContext);
        regonPresenter.attachView(regonView);

        // Set before location starts, so a later location event leaves this address in place
        // unless it was empty.
        edit_store_address.setText(AppContext.address);

        publishNotePresenter = new PublishNotePresenter(this);
        publishNotePresenter.attachView(publishNoteView);

        userStorePresenter = new UserStorePresenter(mContext);
        userStorePresenter.attachView(userStoreView);

        // The result goes to userStoreView; whether it succeeds or fails, that view then starts
        // location.
        userStorePresenter.getUserStore();

    }

    @OnClick(R.id.iv_avatar)
    public void onHeaderClick(){


        // Tries the gallery picker first and falls back to a generic content chooser. Both use
        // request code 16, which onActivityResult treats as an avatar upload.
        try {
            Intent i = new Intent(Intent.ACTION_PICK, null);
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(i, 16);
        } catch (ActivityNotFoundException e) {

            e.printStackTrace();

            try {
                Intent i = new Intent(
                        Intent.ACTION_GET_CONTENT, null);
                i.setType("image/*");
                startActivityForResult(i, 16);
            } catch (ActivityNotFoundException ex) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 点击发布
     */
    @Override
    protected void onHeadRightClick() {
        super.onHeadRightClick();


        // Values are kept in fields, not locals, because addStoreSuccess and the share click build
        // their text from them after the asynchronous calls return.
        showName = edit_store_name.getText().toString();

        shopAddress = edit_store_address.getText().toString();

        fanwei = edit_regon.getText().toString();

        jianjie = mFeedBackView.getContent();

        phone = edit_store_phone.getText().toString();


        //可以
        if (!showName.trim().equals("") && !shopAddress.trim().equals("") &&
                !fanwei.trim().equals("") && !jianjie.trim().equals("") && !phone.equals("")) {

            //默认坐标，说明未定位成功
            if(AppContext.shopLat.equals("28.0061681") && AppContext.shopLon.equals("113.329417")){
                // The save goes ahead only on the positive button, through getTownCode; the
                // negative button just closes the dialog and nothing is sent.
                new TzAlertDialog.Builder(mContext)
                        .setContent("定位地址失败，影响导航功能使用")
                        .setPositiveText("确定")
                        .setNegativeText("取消")
                        .onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(Dialog dialog) {

                                showLoadingDialog();

                                regonPresenter.getTownCode(AppContext.lat, AppContext.lon);

                                dialog.dismiss();

                            }
                        }).onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(Dialog dialog) {

                            dialog.dismiss();
                        }
                    }
                ).show();
            } else {
                showLoadingDialog();

                // Both branches end in regonView, whose success calls addStore with the town code
                // it receives.
                regonPresenter.getTownCode2(AppContext.lat, AppContext.lon, false);
            }


        } else {//不可以

            UIHelper.ToastMessage(mContext, "请填写完整表单");

        }


    }

    String showName = "", shopAddress = "", fanwei = "", jianjie = "", phone = "";
    ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    public FeedBackView mFeedBackView;
    /**
     * Set only when an existing store loads; addStoreSuccess then finishes instead of publishing a
     * note and sharing.
     */
    boolean isadd = false;

    UserStoreView userStoreView = new UserStoreView() {

        @Override
        public void getUserStoreSuccess(StoreBean storeBean) {

            isadd = true;

            edit_store_address.setText(storeBean.getAddress());
            edit_store_name.setText(storeBean.getShopname());
            edit_regon.setText(storeBean.getShopfanwei());
            edit_store_phone.setText(storeBean.getPhone());
            mFeedBackView.setContent(storeBean.getJianjie());

            if(StringUtils.isEmpty(storeBean.getAvatar())) {
                ImageUtils.loadResourceImage(R.mipmap.huazai_face, iv_avatar);
            } else {
                ImageUtils.loadNetImageByCrop(storeBean.getAvatar(), iv_avatar);
            }

            // String.split drops trailing empty strings, so "a.jpg;b.jpg;" gives two entries. An
            // empty string gives one empty entry, which the imgs[0] check skips, so no pictures
            // are added.
            String[] imgs = storeBean.getShopImages().split(";");

            if(imgs.length > 0) {
                if(!StringUtils.isEmpty(imgs[0])){
                    for (int i = 0; i < imgs.length; i++) {

                        // URLs of pictures that are already stored go into listStr as well, so a
                        // save without new picks keeps them.
                        listStr.add(imgs[i]);

                        ImageItem imageItem = new ImageItem();
                        imageItem.path = imgs[i];

                        images.add(imageItem);
                    }

                    mFeedBackView.onSelectPicResult(images);
                }
            }

            // Location starts only after the form is filled, so the sticky event's address check
            // sees the loaded store address.
            NewLocationUtils newLocationUtils = new NewLocationUtils(mContext);
            newLocationUtils.startLocation();

        }

        @Override
        public void getUserStoreFaild(String messaage) {
            NewLocationUtils newLocationUtils = new NewLocationUtils(mContext);
            newLocationUtils.startLocation();
        }

        @Override
        public void noStoreData() {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cleared on every result. For the avatar request no picker result code matches, so the
        // empty list returns early below and no picture upload starts.
        images.clear();

        if (requestCode == 16) {
            if (data == null || data.getData() == null) {
                return;
            } else {
                showLoadingDialog();

                // May yield a path the upload cannot use; the upload thread then reports failure
                // through its handler.
                String photoPath = BugUtil.getPath(mContext, data.getData());

                uploadImage(photoPath);
            }
        }

        // The result code is checked before the request code: 100 with RESULT_CODE_ITEMS is a
        // fresh pick, and 101 with 1005 carries the edited item list. Either way the list replaces
        // images.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {

            if (data != null && requestCode == 100) {

                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    if (mFeedBackView != null) {
                        mFeedBackView.onSelectPicResult(images);
                    }
                }

            }


        } else if (resultCode == 1005) {
            if (data != null && requestCode == 101) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    if (mFeedBackView != null) {
                        mFeedBackView.onSelectPicResult(images);
                    }
                }

            }
        }

        if (images == null || images.size() == 0) {
            return;
        } else {

            // The returned list is treated as the complete selection, so every URL is dropped and
            // all images are uploaded again, keeping listStr in step with the view's positions.
            listStr.clear();

            showLoadingDialog();

            uploadImage(images);
        }

    }

    private void uploadImage(ArrayList<ImageItem> list){

        // Created on the main thread, so messages from the worker are handled there and may touch
        // views and listStr.
        Handler handler = new Handler(){
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);

                switch (msg.what){

                    case 1://上传成功
                        String url = (String) msg.obj;
                        // URLs are added in message order, which is selection order. A failed
                        // image keeps its place with null (below), so an index is a picture's
                        // position, and the loop goes on.
                        listStr.add(url);

                        break;
                    // Sent once after the loop, so in a run where every image succeeds the loading
                    // dialog closes only when the last one is done.
                    case 2://上传完毕

                        dismissLoadingDialog();

                        break;
                    case -1:

                        // Closes the dialog at the first failure even though later images keep
                        // uploading.
                        dismissLoadingDialog();

                        String text = (String) msg.obj;

                        // For a non-1 status msg.obj is the raw response body, so the server's
                        // text is what the toast shows.
                        UIHelper.ToastMessage(mContext, text);

                        listStr.add(null);

                        break;
                    default:

                        dismissLoadingDialog();

                        UIHelper.ToastMessage(mContext, "图片上传失败");

                        dismissLoadingDialog();

                        listStr.add(null);

                        break;

                }

            }
        };

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Uploads run one at a time, and each image sends exactly one message, either 1 or
                // -1. For example, three picks with the second failing leave listStr as [url1,
                // null, url3].
                for(int i = 0; i < list.size(); i ++){

                    Message msg = new Message();

                    // If the upload throws, result stays null. Parsing then gives no usable
                    // response, and the catch below reports it as -1 with "网络异常".
                    String result = null;

                    try {
                        result = ApiHelper.uploadBitmap(list.get(i).path);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        FileResponse fileResponse = JSON.parseObject(result, FileResponse.class);

                        switch (fileResponse.getStatus()){
                            case 1://上传成功

                                msg.what = 1;
                                msg.obj = fileResponse.getData().getFile_url();

                                break;

                            default:
                                msg.what = -1;
                                msg.obj = result;
                                break;
                        }
                    } catch (Exception e){

                        e.printStackTrace();

                        msg.what = -1;
                        msg.obj = result == null ? "网络异常" : e.getMessage();
                    }

                    // Messages from this single thread are queued in send order, so the handler
                    // appends URLs in image order.
                    handler.sendMessage(msg);

                }

                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);

            }
        });
        thread.start();

    }


    @Override
    protected void onHeadLeftClick() {
        finish();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_store;
    }

    @Override
    public void onReloadData() {

    }


    //收录的地址
    private String locationAddress = "";

    /**
     * Closes the share dialog if it was created, opens UserPublishActivity and closes this screen.
     * It is reached on share error, cancel, push success and finish-share failure.
     */
    private void shareEnd(){

        if(shareDialog != null) {
            shareDialog.dismiss();
        }

        UserPublishActivity.start(mContext);
        finish();
    }

    AddStoreView addStoreView = new AddStoreView() {

        @Override
        public void addStoreSuccess() {

            // Uses the form values captured in onHeadRightClick, including the form phone, for the
            // note body.
            String content = "本店已成功入驻, 店名：" + showName + ",  主营：" + fanwei + ",  联系电话：" + phone +
                    ",  地址：" + shopAddress;

            String fabutype = "8";
            String fabusmalltype = "82";

            StringBuffer stringBuffer = new StringBuffer();

            if(listStr.size() > 0){

                // Joins the non-null URLs with a trailing separator, for example [u1, null, u2]
                // gives "u1;u2;". A failed upload therefore drops out of the saved list.
                for(int i = 0; i < listStr.size(); i ++){
                    if(listStr.get(i) != null){
                        stringBuffer.append(listStr.get(i) + ";");
                    }
                }
            }

            String imagessmall = stringBuffer.toString();

            String imagesbig = stringBuffer.toString();

            // These codes come from AppContext, not from the town code that regonView passed to
            // addStore.
            String towncode = AppContext.towncode;
            String adcode = AppContext.adcode;
            String citycode = AppContext.cityCode;

            // An edited store closes the screen with a toast; only a store that was not loaded is
            // published as a note.
            if(isadd) {
                finish();
                UIHelper.ToastMessage(mContext, "操作成功");
            } else {

                publishNotePresenter.publishNote(content, fabutype, fabusmalltype,
                        imagessmall, imagesbig, towncode, adcode, citycode, phone);

            }

        }

        @Override
        public void addStoreFaild(String message) {

            // The loading dialog is closed only on failure here; on success it stays up until
            // publishSuccess or publishFaild, or until the screen finishes.
            dismissLoadingDialog();

            UIHelper.ToastMessage(mContext, message);

        }
    };



    RegonPresenter regonPresenter;
    RegonView regonView = new RegonView() {

        @Override
        public void getRegonSuccess(String townCode) {

            // Builds the same semicolon list as addStoreSuccess, so failed (null) uploads are left
            // out of the stored images.
            StringBuffer stringBuffer = new StringBuffer();

            if(listStr.size() > 0){

                for(int i = 0; i < listStr.size(); i ++){
                    if(listStr.get(i) != null){
                        stringBuffer.append(listStr.get(i) + ";");
                    }
                }
            }

            // Arguments are passed in the order the presenter expects; storeAvater is the account
            // avatar unless a new one was uploaded.
            addStorePresenter.addStore(townCode, showName, shopAddress,
                    fanwei, jianjie, stringBuffer.toString(), storeAvater, phone);

        }

        @Override
        public void getRegonFaild(String message) {

            // The dialog is closed and the reason shown; the store is not saved.
            dismissLoadingDialog();

            UIHelper.ToastMessage(mContext, message);

        }
    };

    /**
     * Holds one entry per picture position: a URL, or null when that upload failed. It is filled
     * by the upload handler and the store loader, and trimmed by the delete callback.
     */
    private List<String> listStr = new ArrayList<>();

    private String storeAvater = "";

    ShareDialog shareDialog;
    /**
     * Set from publishSuccess and later passed to pushThread once the share is reported.
     */
    private String threadId;

    /**
     * onStart creates the push and finish-share presenters, so onResult depends on onStart having
     * run first for the same share.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

            pushThreadPresenter = new PushThreadPresenter(mContext);
            pushThreadPresenter.attachView(pushThreadView);

            finishSharePresenter = new FinishSharePresenter(mContext);
            finishSharePresenter.attachView(finishShareView);

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Reporting the share leads to finishShareView; its success pushes the thread and its
            // failure ends the flow.
            finishSharePresenter.finishShare();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            shareEnd();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            shareEnd();
        }
    };

    private PublishNotePresenter publishNotePresenter;
    UserStorePresenter userStorePresenter;
    PushThreadPresenter pushThreadPresenter;
    FinishSharePresenter finishSharePresenter;

    PublishNoteView publishNoteView = new PublishNoteView() {

        @Override
        public void publishSuccess(String Id) {

            dismissLoadingDialog();

            // Kept for pushThread, which runs only after a share completes.
            threadId = Id;

            shareDialog = new ShareDialog(mContext);
            shareDialog.setOnShareClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // This local shadows the phone field, so the shared text uses the phone saved
                    // in the account rather than the one typed in the form.
                    String phone = SPUtils.getUserInfo().getPhone();

                    String content = "本店已成功入驻, 店名：" + showName + ",  主营：" + fanwei + ",  联系电话：" + phone +
                            ",  地址：" + shopAddress + "  欢迎光临！";

                    UMWeb web = new UMWeb(URLs.URL_SHARE_APP);
                    web.setTitle("城镇百事通" + AppContext.township + "人最大的信息交流平台，让您的生活更便捷。");
                    web.setThumb(new UMImage(mContext, R.mipmap.app_logo));  //缩略图
                    web.setDescription(content);
                    // Shares a web link to WeChat Moments; the outcome arrives through
                    // umShareListener.
                    new ShareAction(mContext).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .share();

                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    ClipData mClipData = ClipData.newPlainText("Label", content);
                    // The share text is also put on the clipboard, so the user can paste it along
                    // with the link.
                    cm.setPrimaryClip(mClipData);

                    UIHelper.ToastMessage(mContext, "内容已复制");

                }
            });
            shareDialog.show();

        }

        @Override
        public void publishFaild(String message) {

            dismissLoadingDialog();

            UIHelper.ToastMessage(mContext, message);
        }

    };

    PushThreadView pushThreadView = new PushThreadView() {

        @Override
        public void pushThreadSuccess() {

            shareEnd();
        }

        // Only shows the message; the dialog stays open and the screen does not finish.
        @Override
        public void pushThreadFaild(String message) {

            UIHelper.ToastMessage(mContext, message);

        }
    };

    FinishShareView finishShareView = new FinishShareView() {

        @Override
        public void finishShareSuccess() {

            // Runs only after the share report succeeds, using the id kept from publishSuccess.
            pushThreadPresenter.pushThread(threadId);

        }

        @Override
        public void finishShareFaild(String message) {

            // The toast is shown after shareEnd has already started the next screen and finished
            // this one.
            shareEnd();
            UIHelper.ToastMessage(mContext, message);

        }
    };

    private void uploadImage(String path){

        // Like the picture upload handler this runs on the main thread, but it stores a single URL
        // in storeAvater instead of adding to listStr.
        Handler handler = new Handler(){
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);

                switch (msg.what){

                    case 1://上传成功

                        String url = (String) msg.obj;

                        storeAvater = url;

                        dismissLoadingDialog();

                        // An empty URL from a status-1 response shows the default face while still
                        // clearing storeAvater.
                        if(StringUtils.isEmpty(storeAvater)) {
                            ImageUtils.loadResourceImage(R.mipmap.huazai_face, iv_avatar);
                        } else {
                            ImageUtils.loadNetImageByCrop(storeAvater, iv_avatar);
                        }

                        break;
                    default:

                        dismissLoadingDialog();

                        UIHelper.ToastMessage(mContext, "上传图片失败");

                        break;

                }

            }
        };

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                // Runs exactly once, so one message is sent; there is no completion message, and
                // each case closes the dialog itself.
                for(int i = 0; i < 1; i ++){

                    Message msg = new Message();

                    String result = null;

                    // path is null when the picked image gave none; that fails here too.
                    try {
                        result = ApiHelper.uploadBitmap(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        FileResponse fileResponse = JSON.parseObject(result, FileResponse.class);

                        switch (fileResponse.getStatus()){
                            case 1://上传成功

                                msg.what = 1;
                                msg.obj = fileResponse.getData().getFile_url();

                                break;

                            default:
                                // Unlike the picture upload, no text is attached, so the handler
                                // shows a fixed failure toast.
                                msg.what = -1;
                                break;
                        }
                    } catch (Exception e){

                        e.printStackTrace();

                        msg.what = -1;
                    }

                    handler.sendMessage(msg);

                }

            }
        });
        thread.start();

    }

}
