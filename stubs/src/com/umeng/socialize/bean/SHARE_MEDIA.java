// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share SDK): the platforms the app offers,
// each with its name in the share sheet and its WeChat scene.
package com.umeng.socialize.bean;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public enum SHARE_MEDIA {
    WEIXIN("微信", SendMessageToWX.Req.WXSceneSession),
    WEIXIN_CIRCLE("微信朋友圈", SendMessageToWX.Req.WXSceneTimeline);

    private final String showWord;
    private final int scene;

    SHARE_MEDIA(String showWord, int scene) {
        this.showWord = showWord;
        this.scene = scene;
    }

    public String getShowWord() {
        return showWord;
    }

    public int getScene() {
        return scene;
    }
}
