// Stand-in for com.umeng.socialize.ShareAction (Umeng share SDK): open() shows a share sheet (an
// AlertDialog whose items are the display list); choosing a platform, or share() after setPlatform,
// hands the web page to WeChat through its OpenSDK. When WeChat can't take it the listener gets
// onError; otherwise WeChat's answer arrives in WXCallbackActivity.onResp.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Sends every share to WeChat through its OpenSDK, unlike Umeng's SDK, which routes each platform
 * to its own app. open() shows a plain AlertDialog instead of Umeng's share board. share() does
 * nothing unless both a platform and a web page are set. The listener of the last accepted send is
 * kept in static fields until onWeChatResp takes it and clears it.
 */
public class ShareAction {

    /** The share that waits for WeChat's answer. */
    private static UMShareListener waiting;
    private static SHARE_MEDIA waitingPlatform;

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        platform = displayList[which];
                        share();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void share() {
        if (platform == null || web == null) return;
        if (listener != null) listener.onStart(platform);
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(web.toUrl()));
        message.title = web.getTitle();
        message.description = web.getDescription();
        Bitmap thumb = web.getThumbImage() == null ? null : web.getThumbImage().toBitmap(120);
        if (thumb != null) message.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = platform.getScene();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        if (api.isWXAppInstalled() && api.sendReq(req)) {
            waiting = listener;
            waitingPlatform = platform;
        } else if (listener != null) {
            listener.onError(platform, new IllegalStateException("无法打开微信"));
        }
    }

    /** WeChat's answer to the waiting share (called by WXCallbackActivity). */
    public static void onWeChatResp(BaseResp resp) {
        UMShareListener l = waiting;
        waiting = null;
        if (l == null) return;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            l.onResult(waitingPlatform);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            l.onCancel(waitingPlatform);
        } else {
            l.onError(waitingPlatform, new Exception(resp.errCode + " " + resp.errStr));
        }
    }
}
