/*
 * Shows the signed-in user's profile with avatar, nickname and logout rows. Changing the avatar
 * runs in steps: changeFace opens an image picker with request code 16, and onActivityResult turns
 * the picked URI into a path and passes it to uploadImage. uploadImage uploads the file on a
 * background thread and hands the returned URL to ModifyFacePresenter through a main-thread
 * Handler. On success, modifyFaceView saves the new avatar into the stored user info and shows it.
 * Logout asks for confirmation, clears the stored login, posts a sticky LOGOUT event and closes
 * the screen. initView must run first, because it creates the presenter that the upload handler
 * calls.
 */
package com.miberen.jackofall.ui.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.miberen.jackofall.R;
import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.response.FileResponse;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.miberen.jackofall.common.UIHelper;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.presenter.ModifyFacePresenter;
import com.miberen.jackofall.presenter.view.ModifyFaceView;
import com.miberen.jackofall.utils.BugUtil;
import com.miberen.jackofall.utils.ImageUtils;
import com.miberen.jackofall.utils.SPUtils;
import com.miberen.jackofall.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import widget.TzAlertDialog;

public class UserInfoActivirty extends BaseActivityWithHeader {


    @BindView(R.id.rl_avatar)
    RelativeLayout rl_avatar;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.rl_nick)
    RelativeLayout rl_nick;
    @BindView(R.id.rl_change)
    RelativeLayout rl_change;

    /**
     * Opens this screen with no extras; it reads everything it shows from stored user info.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserInfoActivirty.class);
        context.startActivity(intent);
    }

    ModifyFacePresenter modifyFacePresenter;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onHeadLeftClick() {
        finish();
    }

    @Override
    protected void initView() {
        setTitle("个人信息");
        // An empty stored avatar URL leaves whatever image the layout gives iv_avatar.
        String avatarUrl = SPUtils.getUserInfo().getAvatar();
        if (!StringUtils.isEmpty(avatarUrl)) {
            ImageUtils.loadCircleImage(avatarUrl, iv_avatar);
        }

        modifyFacePresenter = new ModifyFacePresenter(mContext);
        // modifyFaceView is a field initializer, so it already exists when initView attaches it
        // here.
        modifyFacePresenter.attachView(modifyFaceView);
    }

    /**
     * Both callbacks hide the loading dialog that onActivityResult opened; a failed change shows
     * no message, and the old avatar stays in storage and on screen.
     */
    ModifyFaceView modifyFaceView = new ModifyFaceView() {
        @Override
        public void modifyFaceSuccess(String facePath) {
            dismissLoadingDialog();
            Account account = SPUtils.getUserInfo();
            account.setAvatar(facePath);
            SPUtils.setUserInfo(account);
            ImageUtils.loadCircleImage(facePath, iv_avatar);
            UIHelper.ToastMessage(mContext, "头像修改成功");
        }

        @Override
        public void modifyFaceFaild(String message) {
            dismissLoadingDialog();
        }
    };

    @OnClick(R.id.rl_nick)
    public void changeNickname() {
        ModifyNickNameActivity.start(mContext);
    }

    @OnClick(R.id.rl_avatar)
    public void changeFace() {
        // The media-store pick is tried first; if no app handles it, ACTION_GET_CONTENT for any
        // image is tried; if that also fails, nothing opens. Both use request code 16, the only
        // code onActivityResult handles.
        try {
            Intent intent = new Intent(
                    Intent.ACTION_PICK, null);
            intent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(intent, 16);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent(
                        Intent.ACTION_GET_CONTENT, null);
                intent.setType("image/*");
                startActivityForResult(intent, 16);
            } catch (ActivityNotFoundException e2) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A loading dialog is dismissed on every result and shown again only when an image URI
        // came back, so a cancelled pick with null data leaves no spinner.
        dismissLoadingDialog();
        switch (requestCode) {
            case 16:
                if (data != null && data.getData() != null) {
                    showLoadingDialog();
                    // The resolved path goes straight to uploadImage; a null path still starts the
                    // upload, which then ends as a failure.
                    String photoPath = BugUtil.getPath(mContext, data.getData());
                    uploadImage(photoPath);
                }
                break;
        }
    }

    @OnClick(R.id.bt_logout)
    public void onLogoutClick() {
       showDialog();
    }


    private void showDialog(){
        new TzAlertDialog.Builder(mContext)
                .setContent("确定退出登录吗？")
                .setPositiveText("确定")
                .setNegativeText("取消")
                .onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        SPUtils.logout();
                        // Because the post is sticky, a subscriber that registers after this
                        // screen finishes still receives the LOGOUT event.
                        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGOUT));
                        dialog.dismiss();
                        UIHelper.ToastMessage(UserInfoActivirty.this,"注销成功");
                        finish();
                    }
                })
                .onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
    @Override
    public void onReloadData() {

    }

    private void uploadImage(final String path) {

        // The Handler is created on the thread that calls uploadImage (here the main thread, from
        // onActivityResult), so dispatchMessage runs there and may touch the UI.
        final Handler uploadHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                // what 1 carries the uploaded file URL in obj and forwards it to the presenter,
                // leaving the loading dialog up until modifyFaceView answers; any other value (the
                // upload thread sends -1) hides the dialog and shows a toast.
                switch (msg.what) {
                    case 1:
                        String url = (String) msg.obj;
                        modifyFacePresenter.modifyUserFace(url);
                        break;

                    default:
                        dismissLoadingDialog();
                        UIHelper.ToastMessage(mContext, "上传图片失败");
                        break;
                }

            }
        };
        // The upload runs on a separate thread, off the main thread. A failed upload (an
        // IOException, or a null path when the picked image gave none), a null or unparsable
        // response, or a status other than 1 all end as what -1.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The loop runs exactly once, so each upload sends one message.
                for (int i = 0; i < 1; i++) {
                    Message msg = new Message();
                    String json = null;
                    try {
                        json = ApiHelper.uploadBitmap(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FileResponse fileResponse = JSON.parseObject(json, FileResponse.class);
                        switch (fileResponse.getStatus()) {
                            case 1:
                                msg.what = 1;
                                // A status of 1 with no data object throws here and is caught
                                // below, so it also ends as -1.
                                msg.obj = fileResponse.getData().getFile_url();
                                break;
                            default:
                                msg.what = -1;
                                break;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        msg.what = -1;
                    }
                    // Each path reaches this send exactly once, so the Handler always gets a
                    // result and the loading dialog is always closed or handed on.
                    uploadHandler.sendMessage(msg);
                }

            }
        };
        // uploadImage returns at once; the result arrives later through uploadHandler.
        new Thread(runnable).start();
    }

}
