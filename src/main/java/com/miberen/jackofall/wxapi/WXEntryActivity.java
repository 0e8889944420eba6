/*
 * Receives the WeChat SDK's reply to an authorization request and, on success, swaps the returned
 * auth code for a login with the app's server. onResp takes the code from a successful SendAuth
 * response, starts otherLogin and closes the activity. Other result codes, and a success whose
 * handling throws, fall through to the parent class's onResp. otherLogin builds the request
 * parameters, adding any stored token; on a reply with data it saves the user info and posts a
 * sticky LOGIN event on EventBus.
 */
package com.miberen.jackofall.wxapi;

import android.widget.Toast;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.LoginResponse;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.utils.SPUtils;
import com.miberen.jackofall.utils.StringUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.utils.Log;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity{

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                try {
                    // The cast assumes an ERR_OK reply is a SendAuth response; if anything here
                    // throws, the catch prints it and control breaks out to super.onResp instead
                    // of finishing.
                    String mCode = ((SendAuth.Resp) resp).code;
                    otherLogin(mCode);

                    Log.d("WXEntryActivity",mCode);
                    // finish runs as soon as the request is sent, before its callback fires; the
                    // return skips super.onResp for this case.
                    finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        super.onResp(resp);
    }

    private void otherLogin(String mCode) {
        // TreeMap keeps the parameters sorted by key.
        Map<String, String> param = new TreeMap<>();
        param.put("code", mCode);

        String token = SPUtils.getToken();
        // The token is added only when one is stored, so a first login sends no token key at all.
        if (!StringUtils.isEmpty(token))
            param.put("token", token);

        param.put("model", "");
        param.put("imei", "");
        param.put("imsi", "");
        param.put("mac", "");
        ApiHelper.wxLogin(param, new HttpCallBack<LoginResponse>(LoginResponse.class) {
            @Override
            public void onCallBackSuccess(LoginResponse response) {
                // A success status with null data still counts as a failure and only shows a retry
                // toast.
                if (response.getData() != null) {
                    SPUtils.setUserInfo(response.getData());
                    // Sticky, so a subscriber that registers later still receives this LOGIN
                    // event.
                    EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGIN));
                } else
                    Toast.makeText(WXEntryActivity.this, "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String e, LoginResponse response) {
                Toast.makeText(WXEntryActivity.this, "code 登录失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOtherStatus(int status, LoginResponse response) {
                Toast.makeText(WXEntryActivity.this, "登录失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
