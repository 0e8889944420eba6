/*
 * Lets a user publish a post with a chosen label, text, phone number and pictures, then share it
 * to WeChat Moments. Pictures returned by the picker are uploaded one at a time on a worker
 * thread, and a main-thread Handler collects their URLs in listStr in picture order. Pressing the
 * right header button validates the form, shows a loading dialog and asks RegonPresenter for a
 * town code. When the town code arrives, the joined URLs go to PublishNotePresenter. A successful
 * publish keeps the new thread id and opens a share dialog. Its share callbacks run
 * FinishSharePresenter and then PushThreadPresenter, before shareEnd leaves for
 * UserPublishActivity.
 */
package com.miberen.jackofall.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.miberen.jackofall.R;
import com.miberen.jackofall.adapter.GridViewPublishLableAdapter;
import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.URLs;
import com.miberen.jackofall.api.response.FileResponse;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.miberen.jackofall.common.UIHelper;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.module.MenuBean;
import com.miberen.jackofall.module.PublishMenu;
import com.miberen.jackofall.presenter.FinishSharePresenter;
import com.miberen.jackofall.presenter.PublishNotePresenter;
import com.miberen.jackofall.presenter.PushThreadPresenter;
import com.miberen.jackofall.presenter.RegonPresenter;
import com.miberen.jackofall.presenter.view.FinishShareView;
import com.miberen.jackofall.presenter.view.PublishNoteView;
import com.miberen.jackofall.presenter.view.PushThreadView;
import com.miberen.jackofall.presenter.view.RegonView;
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

import widget.FeedBackView;
import widget.NoScrollGridView;
import widget.ShareDialog;

public class PublishAdressActivity extends BaseActivityWithHeader {

    /**
     * Holds the post text and the picked pictures; its delete callback keeps listStr in step with
     * the pictures.
     */
    public FeedBackView mFeedBackView;


    /**
     * Last picture list returned by the picker or the preview; every non-empty list is uploaded
     * again in full.
     */
    ArrayList<ImageItem> images = null;
    private ArrayList<ImageItem> mImages;
    /**
     * Request codes that onActivityResult checks: SELECT pairs with ImagePicker.RESULT_CODE_ITEMS
     * and PREVIEW pairs with result code 1005.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Bound by PublishAdressActivity_ViewBinding to the edit_store_name view; holds the contact
     * phone, which must be 11 characters long to publish.
     */
    @BindView(R.id.edit_store_name)
    EditText edit_phone;

    private GridViewPublishLableAdapter gridViewPublishLableAdapter;
    private NoScrollGridView gridview_lable;
    private List<MenuBean> lables;
    /**
     * Grid position of the chosen label, or -1 while none is chosen; onHeadRightClick refuses to
     * publish while it is negative, and getRegonSuccess uses it as an array index.
     */
    private int select = -1;
    private PublishMenu publishMenu;

    /**
     * One entry per picked picture, in the order the worker sends them: its URL, or null when it
     * did not upload. Emptied before every re-upload; the URLs are joined with ";" when publishing
     * or sharing.
     */
    private List<String> listStr = new ArrayList<>();


    /**
     * Name of the chosen label, sent as the lable parameter of the share URL.
     */
    private String selectName = "";
    private PublishNotePresenter publishNotePresenter;
    private RegonPresenter regonPresenter;


    @Override
    protected void onHeadLeftClick() {
        finish();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_publish_address;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        hiddenLeftIcon();
        setTitle("我要发布");
        setLeftText("返回");
        setRightText("发布");
        // Prefills the phone with the stored account's number; the user can still edit it.
        Account account = SPUtils.getUserInfo();
        edit_phone.setText(account.getPhone());
        mFeedBackView = (FeedBackView) findViewById(R.id.feed_back);
        gridview_lable = (NoScrollGridView) findViewById(R.id.gridview_lable);


        // The menu must be read before initLable, which builds the label list from it; without
        // this extra the grid stays empty and no label can be chosen.
        publishMenu = (PublishMenu) getIntent().getSerializableExtra("menu");
        initLable();
        // The adapter shares the lables list, so the select flags set in onLableClick show up
        // after notifyDataSetChanged.
        gridViewPublishLableAdapter = new GridViewPublishLableAdapter(mContext, lables);
        gridview_lable.setAdapter(gridViewPublishLableAdapter);
        onLableClick();
        // regonView and publishNoteView are field initializers, so they already exist when they
        // are attached here.
        regonPresenter = new RegonPresenter(this);
        regonPresenter.attachView(regonView);

        publishNotePresenter = new PublishNotePresenter(this);
        publishNotePresenter.attachView(publishNoteView);

        // The listStr index equals the picture position, as every picture gets an entry.
        mFeedBackView.setOnDeleteClick(new FeedBackView.OnDeleteClick() {
            @Override
            public void onDelete(int position) {
                listStr.remove(position);
            }
        });
    }

    /**
     * Second step of publishing, reached from onHeadRightClick: turns the town code into a publish
     * request.
     */
    RegonView regonView = new RegonView() {
        @Override
        public void getRegonSuccess(final String townCode) {
            String content = mFeedBackView.getContent();
            String fabutype = publishMenu.getFabutype();
            // select is a grid position, used here to index the small-type array, which is
            // expected to be in the same order as the names initLable turned into labels.
            String fabusmalltype = publishMenu.getFabusmalltype()[select];
            String imagessmall = "";
            String imagesbig = "";
            // Joins the uploaded URLs with a trailing semicolon and skips failed pictures: ["a",
            // null, "b"] gives "a;b;". With no pictures both strings stay empty. The same string
            // is sent as both the small and the big images.
            if (listStr.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < listStr.size(); i++) {
                    if (listStr.get(i) != null) {
                        stringBuffer.append(listStr.get(i) + ";");
                    }
                }
                imagessmall = stringBuffer.toString();
                imagesbig = stringBuffer.toString();
            }
            String towncode = townCode;
            // adcode and cityCode come from AppContext statics, not from the town code lookup.
            String adcode = AppContext.adcode;
            String citycode = AppContext.cityCode;
            publishNotePresenter.publishNote(content, fabutype, fabusmalltype,
                    imagessmall, imagesbig, towncode, adcode, citycode,edit_phone.getText().toString());
        }

        @Override
        public void getRegonFaild(String message) {
            // Ends the loading shown by onHeadRightClick and shows the reason.
            dismissLoadingDialog();
            UIHelper.ToastMessage(mContext, message);
        }
    };


    /**
     * Last step of publishing; both callbacks end the loading dialog that onHeadRightClick showed.
     */
    PublishNoteView publishNoteView = new PublishNoteView() {
        @Override
        public void publishSuccess(String Id) {
            dismissLoadingDialog();
            // Kept so that finishShareSuccess can push this thread after the share.
            threadId = Id;
            shareDialog = new ShareDialog(mContext);
            shareDialog.setOnShareClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds the URL list at click time in the same way as getRegonSuccess,
                    // skipping nulls.
                    StringBuffer stringBuffer = new StringBuffer();
                    if (listStr.size() > 0) {
                        for (int i = 0; i < listStr.size(); i++) {
                            if (listStr.get(i) != null) {
                                stringBuffer.append(listStr.get(i) + ";");
                            }
                        }
                    }
                    // Builds the share link by appending query parameters to URL_SHARE_THREAD.
                    // Each text value except the phone goes through StringUtils.encode. The time
                    // is in whole seconds, so 12345678 ms gives 12345.
                    StringBuffer shareStr = new StringBuffer();
                    Account account = SPUtils.getUserInfo();
                    shareStr.append(URLs.URL_SHARE_THREAD);
                    shareStr.append("&avatar="+ StringUtils.encode(account.getAvatar()));
                    shareStr.append("&userName="+StringUtils.encode(account.getNickname()));
                    shareStr.append("&images="+StringUtils.encode(stringBuffer.toString()));
                    shareStr.append("&content="+StringUtils.encode(mFeedBackView.getContent()));
                    shareStr.append("&lable="+StringUtils.encode(selectName) );
                    shareStr.append("&phone="+edit_phone.getText().toString());
                    shareStr.append("&time="+(System.currentTimeMillis() / 1000));
                    shareStr.append("&townName="+StringUtils.encode(AppContext.township));
                    UMWeb web = new UMWeb(shareStr.toString());
                    web.setTitle(mFeedBackView.getContent()+" 联系方式: "+ edit_phone.getText().toString());//标题
                    web.setThumb(new UMImage(mContext, R.mipmap.app_logo));  //缩略图
                    web.setDescription("城镇百事通" + AppContext.township + "人最大的信息交流平台，让您的生活更便捷。");//描述

                    // Shares the link to WeChat Moments. umShareListener.onStart creates the
                    // presenters that its later callbacks use, so onResult relies on onStart
                    // having run first.
                    new ShareAction(mContext).withMedia(web)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener).share();

                    // Copies the post text and phone to the clipboard right after the share
                    // starts, whatever the share's outcome.
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", mFeedBackView.getContent()+" 联系方式: "+ edit_phone.getText().toString());// 将内容放入粘贴管理器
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


    @Override
    public void onReloadData() {

    }

    /**
     * First step of publishing. It checks, in order, that a label is chosen, that the phone is
     * non-empty and exactly 11 characters (a 10-digit number is rejected), that the content is
     * non-empty, and that the network is up; only the first failing check is shown. On success the
     * loading dialog stays up until the region or publish callbacks dismiss it.
     */
    @Override
    protected void onHeadRightClick() {
        super.onHeadRightClick();
        if (select < 0) {
            UIHelper.ToastMessage(mContext, "请选择标签");
        } else {
            String phone = edit_phone.getText().toString();
            if (StringUtils.isEmpty(phone)||phone.length()!=11) {
                UIHelper.ToastMessage(mContext, "请填写正确的手机号");
            }else if(StringUtils.isEmpty(mFeedBackView.getContent())){
                UIHelper.ToastMessage(mContext,"请输入内容");
            }else if(!AppContext.getInstance().isNetworkConnected()){
                UIHelper.ToastMessage(mContext,"网络不可用");
            }else {
                showLoadingDialog();
                // The town code is looked up from the stored AppContext coordinates;
                // getRegonSuccess continues the publish.
                regonPresenter.getTownCode(AppContext.lat, AppContext.lon);
            }

        }

    }

    @Override
    protected void onHeadTitleClick() {
        super.onHeadTitleClick();

    }

    /**
     * Starts this screen with the menu as the "menu" extra that initView reads.
     */
    public static void start(Context context, PublishMenu publishMenu) {
        Intent intent = new Intent();
        intent.putExtra("menu", publishMenu);
        intent.setClass(context, PublishAdressActivity.class);
        context.startActivity(intent);
    }

    /**
     * Accepts picker results (RESULT_CODE_ITEMS with REQUEST_CODE_SELECT, read from
     * extra_result_items) and preview results (1005 with REQUEST_CODE_PREVIEW, read from
     * extra_image_items). It shows them in mFeedBackView and then re-uploads the whole list.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null && mFeedBackView != null) {
                    mFeedBackView.onSelectPicResult(images);
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null && mFeedBackView != null) {
                    mFeedBackView.onSelectPicResult(images);
                }
            }
        }
        if (images != null && images.size() != 0) {
            showLoadingDialog();
            // Clearing before the upload rebuilds listStr from index 0, so each entry lines up
            // with its picture.
            listStr.clear();
            uploadImage(images);
        }
    }


    /**
     * Uploads each picture in order on a new thread and posts one message per picture, then a
     * final what 2. The Handler is created here on the calling thread, which is the main thread
     * when called from onActivityResult. Its callbacks therefore touch listStr and the dialogs on
     * that thread, and messages arrive in the order they were sent.
     */
    private void uploadImage(final ArrayList<ImageItem> images) {
        Handler handler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    // Shows the failure and hides the loading, but the loop keeps going and later
                    // URLs are still added. A failed picture keeps its place with null.
                    case -1:
                        dismissLoadingDialog();
                        String text = (String) msg.obj;
                        UIHelper.ToastMessage(mContext, text);
                        listStr.add(null);
                        break;
                    // what 1 carries the uploaded file URL.
                    case 1:
                        String url = (String) msg.obj;
                        listStr.add(url);
                        break;
                    // what 2 is sent once, after the last picture, and ends the loading dialog.
                    case 2:
                        dismissLoadingDialog();
                        break;
                    // Reached by what 0, a picture skipped for an empty path.
                    default:
                        dismissLoadingDialog();
                        UIHelper.ToastMessage(mContext, "图片上传失败");
                        dismissLoadingDialog();
                        listStr.add(null);
                        break;

                }
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                // A picture with an empty path is not uploaded; its message keeps what 0, the
                // failure.
                for (int i = 0; i < images.size(); i++) {
                    Message message = new Message();

                    String result = null;
                    if (!StringUtils.isEmpty(images.get(i).path)) {
                        try {
                            result = ApiHelper.uploadBitmap(images.get(i).path);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // A failed upload leaves result null and is sent as what -1 with
                        // "网络异常". Any other exception while parsing or reading the response is
                        // sent as what -1 with its message.
                        try {
                            FileResponse fileResponse = JSON.parseObject(result, FileResponse.class);
                            // Status 1 yields the file URL; any other status sends the whole raw
                            // response text, which case -1 then shows as the toast.
                            switch (fileResponse.getStatus()) {
                                case 1:
                                    message.what = 1;
                                    message.obj = fileResponse.getData().getFile_url();
                                    break;
                                default:
                                    message.what = -1;
                                    message.obj = result;
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            message.what = -1;
                            message.obj = result == null ? "网络异常" : e.getMessage();
                        }
                    }
                    handler.sendMessage(message);
                }
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        }).start();

    }


    /**
     * Builds one unselected MenuBean per small-type name, in array order; a missing menu or name
     * array leaves the list empty and shows a toast.
     */
    private void initLable() {
        lables = new ArrayList<>();
        if (publishMenu != null && publishMenu.getFabusmallname() != null) {
            for (int i = 0; i < publishMenu.getFabusmallname().length; i++) {
                MenuBean menuBean = new MenuBean();
                menuBean.setName(publishMenu.getFabusmallname()[i]);
                lables.add(menuBean);
            }
        } else {
            UIHelper.ToastMessage(mContext, "类型初始化失败");
        }

    }


    /**
     * Single choice: clears every flag, marks the tapped label, stores its position and name for
     * publishing and sharing, then redraws the grid.
     */
    public void onLableClick() {
        gridview_lable.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clearLables();
                select = position;
                selectName = lables.get(position).getName();
                lables.get(position).setSelect(true);
                gridViewPublishLableAdapter.notifyDataSetChanged();
            }
        });
    }

    private void clearLables() {
        for (MenuBean menuBean : lables) {
            menuBean.setSelect(false);
        }
    }

    /**
     * Created in umShareListener.onStart; null until a share starts.
     */
    PushThreadPresenter pushThreadPresenter;


    /**
     * Pushes the thread after a finished share; success leaves the screen, while failure only
     * shows a toast and keeps the screen open.
     */
    PushThreadView pushThreadView = new PushThreadView() {
        @Override
        public void pushThreadSuccess() {
            shareEnd();
        }

        @Override
        public void pushThreadFaild(String message) {
            UIHelper.ToastMessage(mContext,message);
        }
    };


    FinishSharePresenter finishSharePresenter;

    /**
     * Reports a finished share; success goes on to push the thread kept in threadId, and failure
     * still leaves through shareEnd.
     */
    FinishShareView finishShareView = new FinishShareView() {
        @Override
        public void finishShareSuccess() {
            pushThreadPresenter.pushThread(threadId);
        }

        @Override
        public void finishShareFaild(String message) {
            shareEnd();
            UIHelper.ToastMessage(mContext,message);
        }
    };


    /**
     * onStart attaches the presenters, onResult reports the finished share, and onError leaves at
     * once. onCancel does nothing, so the share dialog stays open.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            pushThreadPresenter = new PushThreadPresenter(mContext);
            pushThreadPresenter.attachView(pushThreadView);
            finishSharePresenter = new FinishSharePresenter(mContext);
            finishSharePresenter.attachView(finishShareView);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            finishSharePresenter.finishShare();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            shareEnd();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Id returned by publishSuccess and read by finishShareSuccess.
     */
    private String threadId;
    ShareDialog shareDialog;

    /**
     * Closes the share dialog if one was made, opens UserPublishActivity and finishes this screen.
     */
    private void shareEnd() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        UserPublishActivity.start(mContext);
        finish();
    }
}
