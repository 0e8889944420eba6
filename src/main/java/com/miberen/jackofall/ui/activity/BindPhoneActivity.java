/*
 * Screen where the user binds a phone number. It reads a phone number and an SMS code from two
 * ExpandEdittext fields, asks SendSmsCodePresenter for a code and submits both through
 * BindPhonePresenter. initView must run before any click, because it creates both presenters and
 * attaches the two anonymous view callbacks to them. The login button is enabled only while both
 * fields report conforming input through isConform. A successful bind stores the returned account
 * with SPUtils and closes the screen; a failure or an already bound number shows a toast and keeps
 * it open.
 */
package com.miberen.jackofall.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.miberen.jackofall.common.UIHelper;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.presenter.BindPhonePresenter;
import com.miberen.jackofall.presenter.SendSmsCodePresenter;
import com.miberen.jackofall.presenter.view.BindPhoneView;
import com.miberen.jackofall.presenter.view.SendSmsCodeView;
import com.miberen.jackofall.utils.SPUtils;

import widget.CountDownTimerView;
import widget.EditEnum;
import widget.ExpandEdittext;

public class BindPhoneActivity extends BaseActivityWithHeader implements ExpandEdittext.InputConformListener {

    /**
     * Enabled and disabled from isConform as either field's input changes.
     */
    public
    @BindView(R.id.btn_login)
    Button btnLogin;
    private static final int REQUESTCODE = 1;
    @Override
    protected void onHeadLeftClick() {
        finish();
    }

    public static void start(Activity activity) {

        Intent intent = new Intent(activity, BindPhoneActivity.class);

        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        setTitle("绑定手机");
        editPhone.setTitle("手机号");

        editPhone.setInputModule(EditEnum.PHONE);

        editPhone.setTitleColor(R.color.blue26);
        // Both fields report to this activity's isConform, so a change in either one re-evaluates
        // the login button.
        editPhone.setInputConformListener(this);
        editPhone.setHint("请输入手机号");

        editCode.setTitle("验证码");

        editCode.setInputModule(EditEnum.SMS_CODE);
        editCode.setInputConformListener(this);
        editCode.setHint("请输入验证码");

        // Each presenter is attached to its callback object here, and onBtnClick relies on both
        // being set.
        mSendSmsCodePresenter = new SendSmsCodePresenter(mContext);

        mSendSmsCodePresenter.attachView(mSendSmsCodeView);

        bindPhonePresenter = new BindPhonePresenter(mContext);

        bindPhonePresenter.attachView(bindPhoneView);

    }

    @OnClick({R.id.btn_code, R.id.btn_login})
    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                // The phone is read again on each click rather than kept from an earlier request.
                mPhone = editPhone.getText();
                if (!checkPhone(mPhone)) {
                    Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A new countdown of 60000 ms in 1000 ms ticks runs on the code button before the
                // request goes out.
                mCountDownTimerView = new CountDownTimerView(btn_code, 60000, 1000);
                mCountDownTimerView.start();
                mSendSmsCodePresenter.sendSmsCode(mPhone);

                break;
            case R.id.btn_login:
                // No checkPhone here; the button can only be pressed while both fields conform.
                mPhone = editPhone.getText();
                mCode = editCode.getText();

                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the loading dialog appears over the form.
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Each bindPhoneView callback dismisses this dialog.
                showLoadingDialog();
                bindPhonePresenter.bindPhone(mPhone, mCode);

                break;
        }
    }

    BindPhoneView bindPhoneView = new BindPhoneView() {
        @Override
        public void bindPhoneSuccess(Account account) {
            dismissLoadingDialog();
            // The bound account is stored before the screen closes.
            SPUtils.setUserInfo(account);
            UIHelper.ToastMessage(mContext,"绑定成功");
            finish();
        }

        @Override
        public void bindPhoneFaild(String message) {
            dismissLoadingDialog();
            UIHelper.ToastMessage(mContext,message);
        }


        @Override
        public void phoneStatusBinded() {
            dismissLoadingDialog();
            UIHelper.ToastMessage(mContext,"手机号已绑定");
        }
    };
    /**
     * 验证手机号码是否合法
     */
    public static boolean checkPhone(String phone) {
        // Accepts exactly 11 characters starting with '1' and checks nothing else, so
        // "13800138000" passes and "1abcdefghij" passes too. "2380013800" fails on both the prefix
        // and the length, and null or "" fail at isEmpty.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11 && phone.startsWith("1")) {
            return true;
        }
        return false;
    }

    public
    @BindView(R.id.edit_phone)
    ExpandEdittext editPhone;
    public
    @BindView(R.id.edit_code)
    ExpandEdittext editCode;
    public
    @BindView(R.id.btn_code)
    Button btn_code;
    private SendSmsCodePresenter mSendSmsCodePresenter;
    private BindPhonePresenter bindPhonePresenter;

    /**
     * Holds the countdown started most recently, which is the one onDestroy cancels.
     */
    private CountDownTimerView mCountDownTimerView;
    private String mPhone;
    private String mCode;

    /**
     * Success does nothing further here. A failure only shows the message and leaves the countdown
     * running.
     */
    SendSmsCodeView mSendSmsCodeView = new SendSmsCodeView() {
        @Override
        public void sendSmsCodeSuccess() {

        }

        @Override
        public void sendSmsCodeFaild(String msg) {
            UIHelper.ToastMessage(mContext, msg);
        }
    };

    @Override
    public void isConform() {
        // Login is allowed only when both the phone and the code conform; one failing field
        // disables it.
        boolean phone = editPhone.getConform();
        boolean code = editCode.getConform();
        btnLogin.setEnabled(phone && code);
    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running code countdown is stopped with the screen, so it no longer holds its button.
        if (mCountDownTimerView != null) {
            mCountDownTimerView.cancel();
        }
    }
}
