/*
 * Registration screen. initView labels the four ExpandEdittext inputs and gives each an input
 * mode. It registers this activity as their listener and attaches an anonymous SendSmsCodeView to
 * a SendSmsCodePresenter. Each listener callback lands in isConform, which enables the register
 * button only while all four inputs report conforming input. The code button checks the phone with
 * checkPhone, starts a 60 s countdown on itself and asks the presenter to send the code; the
 * outcome comes back as a toast. onDestroy cancels the countdown still held.
 */
package com.miberen.jackofall.ui.activity;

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
import com.miberen.jackofall.presenter.SendSmsCodePresenter;
import com.miberen.jackofall.presenter.view.SendSmsCodeView;

import widget.CountDownTimerView;
import widget.EditEnum;
import widget.ExpandEdittext;

public class RegisterActivity extends BaseActivityWithHeader implements ExpandEdittext.InputConformListener{

    @BindView(R.id.edit_phone)
    public ExpandEdittext editPhone;

    @BindView(R.id.edit_code)
    public ExpandEdittext editCode;

    @BindView(R.id.edit_nickname)
    public ExpandEdittext editNickname;

    @BindView(R.id.edit_password)
    public ExpandEdittext editPassword;

    @BindView(R.id.btn_code)
    public Button btn_code;

    @BindView(R.id.btn_register)
    public Button btnRegister;

    private CountDownTimerView mCountDownTimerView;
    private SendSmsCodePresenter mSendSmsCodePresenter;
    private boolean isRegister = true;
    /**
     * Presenter results surface only as short fixed toasts; the failure text msg passed in is not
     * shown.
     */
    SendSmsCodeView mSendSmsCodeView = new SendSmsCodeView() {
        @Override
        public void sendSmsCodeSuccess() {
            Toast.makeText(RegisterActivity.this, "SendSms success", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void sendSmsCodeFaild(String msg) {
            Toast.makeText(RegisterActivity.this, "SendSms faild", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onHeadLeftClick() {
        finish();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_publish_register;
    }

    @Override
    protected void initView() {
        setTitle("注册");

        editPhone.setTitle("手机");
        editPhone.setInputModule(EditEnum.PHONE);
        editPhone.setTitleColor(R.color.blue26);
        editPhone.setInputConformListener(this);
        editPhone.setHint("请输入手机号");

        editCode.setTitle("短信验证码");
        editCode.setInputModule(EditEnum.SMS_CODE);
        editCode.setInputConformListener(this);
        editCode.setHint("请输入验证码");

        editPassword.setTitle("密码");
        editPassword.setInputModule(EditEnum.PASSWORD);
        editPassword.setInputConformListener(this);
        editPassword.setHint("请设置6-15位密码");

        editNickname.setTitle("昵称");
        editNickname.setInputModule(EditEnum.OTHER);
        editNickname.setHint("请设置昵称");
        editNickname.setInputConformListener(this);

        // The presenter is created and given its view here, and the code branch of onclick calls
        // it without a null check, so initView has to have run before any click.
        mSendSmsCodePresenter = new SendSmsCodePresenter(RegisterActivity.this);
        mSendSmsCodePresenter.attachView(mSendSmsCodeView);
    }

    @OnClick({R.id.btn_register, R.id.btn_code})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                String phone = editPhone.getText();
                if (!checkPhone(phone)) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    // Each valid tap makes a new 60000 ms countdown ticking every 1000 ms. Only
                    // the latest is kept in mCountDownTimerView, so onDestroy cancels only that
                    // one.
                    mCountDownTimerView = new CountDownTimerView(btn_code, 60000, 1000);
                    mCountDownTimerView.start();
                    mSendSmsCodePresenter.sendSmsCode(phone);
                }
                break;
            case R.id.btn_register:
                // Checks run in order and stop at the first failure: phone first, then nickname
                // length.
                if (!checkPhone(editPhone.getText())) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else if ((editNickname.getText().length() < 2) || (editNickname.getText().length() > 15)) {
                    Toast.makeText(this, "昵称长度2-15个字，可以是汉字、字母或数字", Toast.LENGTH_SHORT).show();
                } else {
                    // The branch depends only on isRegister. While it is true, a tap that passed
                    // both checks ends in the already-registered toast rather than hiding the
                    // keyboard.
                    if (isRegister) {
                        Toast.makeText(this, "该手机号已经被注册或绑定!", Toast.LENGTH_SHORT).show();
                    } else {
                        //隐藏虚拟键盘
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                break;

        }
    }

    /**
     * Accepts exactly 11 characters beginning with "1", with no digit check. "13800000000" passes,
     * while "1380000000" (10 chars) and "23800000000" fail. Null or empty fails through
     * TextUtils.isEmpty.
     */
    public static boolean checkPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() == 11) {
                if (phone.startsWith("1")) {
                    return true;
                }
            }
        }
        return false;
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

    /**
     * Entry point that builds an explicit Intent for this class and starts it from the given
     * context.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Recomputes the button state from all four getConform flags on every callback, so the order
     * in which fields become valid does not matter. Any one turning false disables the button
     * again.
     */
    @Override
    public void isConform() {
        boolean phone = editPhone.getConform();
        boolean code = editCode.getConform();
        boolean nick = editNickname.getConform();
        boolean password = editPassword.getConform();
        if (phone && code && nick && password) {
            btnRegister.setEnabled(true);
        } else {
            btnRegister.setEnabled(false);
        }
    }
}
