/*
 * Fetches the newest published version through ApiHelper.getAppVersion and compares its
 * versionCode with the installed package's versionCode. Only a strictly larger server code opens a
 * two-button dialog, and its positive button opens the download URL in a viewer app. The single
 * UpdateManager instance keeps no state of its own; data flows only through the callback's
 * captured context and the parsed VersionResponse. When isShowMsg is false, every outcome except
 * an available update stays silent; when it is true, the user also gets a toast for the
 * up-to-date, other-status and error replies.
 */
package com.miberen.jackofall.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.miberen.jackofall.api.ApiHelper;
import com.miberen.jackofall.api.callback.HttpCallBack;
import com.miberen.jackofall.api.response.BaseResponse;
import com.miberen.jackofall.common.UIHelper;

import widget.TzAlertDialog;

/**
 * Asks the server for the newest app version and offers it when it is newer than the installed
 * one.
 */
public class UpdateManager {

    private static UpdateManager updateManager;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static UpdateManager getUpdateManager() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    /**
     * @param isShowMsg also tell the user when the app is already the newest or the check failed
     */
    public void checkAppUpdate(final Context context, final boolean isShowMsg) {
        // VersionResponse.class is handed to HttpCallBack along with the type parameter; the
        // success branch reads the AppVersion from the reply's data field.
        ApiHelper.getAppVersion(new HttpCallBack<VersionResponse>(VersionResponse.class) {
            @Override
            public void onCallBackSuccess(VersionResponse response) {
                AppVersion version = response.getData();
                // Drops the result when the caller is an activity that is already finishing,
                // because the reply may arrive after the screen has started closing.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                // Strict comparison, so equal codes count as up to date. Example: server 12 and
                // installed 11 opens the dialog, while server 12 and installed 12 falls to the
                // toast branch. If the package lookup fails, installed counts as 0, so any
                // positive server code offers the update.
                if (version.getVersionCode() > currentVersionCode(context)) {
                    showUpdateDialog(context, version);
                } else if (isShowMsg) {
                    UIHelper.ToastMessage(context, "已经是最新版本");
                }
            }

            // Runs for a reply whose status is not success; the server's msg is shown as it is.
            @Override
            public void onOtherStatus(int status, VersionResponse response) {
                if (isShowMsg) {
                    UIHelper.ToastMessage(context, response.getMsg());
                }
            }

            // Runs on a network or parse failure; a fixed text is shown instead of the server
            // message.
            @Override
            public void onError(String msg, VersionResponse response) {
                if (isShowMsg) {
                    UIHelper.ToastMessage(context, "网络异常");
                }
            }
        });
    }

    /**
     * Reads versionCode of this app's own package; getPackageInfo declares NameNotFoundException,
     * and that case returns 0 here.
     */
    private static int currentVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showUpdateDialog(final Context context, final AppVersion version) {
        // The message is the version name, followed on a new line by the release notes only when
        // content is non-empty.
        new TzAlertDialog.Builder(context)
                .setContent("发现新版本 " + version.getVersionName() + "，是否更新？"
                        + (TextUtils.isEmpty(version.getContent()) ? "" : "\n" + version.getContent()))
                .setPositiveText("立即更新")
                .setNegativeText("以后再说")
                .onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                        // A null or empty url just closes the dialog and opens nothing.
                        if (!TextUtils.isEmpty(version.getUrl())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl()));
                            // NEW_TASK lets startActivity succeed even when the context is not an
                            // activity, such as an application context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                })
                .onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /** Reply of getAppVersion. */
    public static class VersionResponse extends BaseResponse {

        private AppVersion data;

        public AppVersion getData() {
            return data;
        }

        public void setData(AppVersion data) {
            this.data = data;
        }
    }

    /** The newest published version: code, name, download page and release notes. */
    public static class AppVersion {

        private int versionCode;
        private String versionName;
        private String url;
        private String content;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
