/*
 * Phone login by SMS code. The code button checks the number, starts a 60-second countdown on
 * itself and asks SendSmsCodePresenter for a code; the login button sends the number and code to
 * RegisterPresenter. Both presenters are created and attached to their callback views in
 * onCreateView. The fields report validity through isConform, which enables login only when both
 * inputs pass. A successful register callback connects the chat server and closes the activity,
 * failures from either presenter are shown as toasts, and onDestroy cancels a countdown that is
 * still running.
 */
package com.miberen.jackofall.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseFragment;
import com.miberen.jackofall.common.UIHelper;
import com.miberen.jackofall.presenter.RegisterPresenter;
import com.miberen.jackofall.presenter.SendSmsCodePresenter;
import com.miberen.jackofall.presenter.view.RegisterView;
import com.miberen.jackofall.presenter.view.SendSmsCodeView;
import com.miberen.jackofall.utils.RongUtils;

import widget.CountDownTimerView;
import widget.EditEnum;
import widget.ExpandEdittext;

/**
 * 手机登录的fragment
 */
public class LoginPhoneFragment extends BaseFragment implements ExpandEdittext.InputConformListener{
    private  static  final  int REQUESTCODE=1;
    @BindView(R.id.edit_phone)
    public ExpandEdittext editPhone;
    @BindView(R.id.edit_code)
    public ExpandEdittext editCode;
    @BindView(R.id.btn_code)
    public TextView btn_code;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    //发送验证码的控制器
    private SendSmsCodePresenter mSendSmsCodePresenter;
    //注册的控制器
    private RegisterPresenter mRegisterPresenter;
    //计时器
     private CountDownTimerView mCountDownTimerView;
    //手机号码
     private  String mPhone;
    /**
     * Code read when the login button was last pressed; set only in onClick.
     */
    private  String mCode;

    @Override
    public int getlayoutId() {
        return R.layout.fragment_login_phone;
    }

    @Override
    protected void onCreateView() {
        editPhone.setTitle("手机号");
        editPhone.setInputModule(EditEnum.PHONE);
        editPhone.setTitleColor(R.color.blue26);
        editPhone.setInputConformListener(this);
        editPhone.setHint("请输入手机号");

        editCode.setTitle("验证码");
        editCode.setInputModule(EditEnum.SMS_CODE);
        editCode.setInputConformListener(this);
        editCode.setHint("请输入验证码");
        mSendSmsCodePresenter=new SendSmsCodePresenter(getContext());
        // The callback objects are field initialisers, so they already exist when this runs;
        // attaching them here lets both presenters report back.
        mSendSmsCodePresenter.attachView(mSendSmsCodeView);

        mRegisterPresenter=new RegisterPresenter(getContext());
        mRegisterPresenter.attachView(mRegisterView);
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void isConform() {
        boolean phone=editPhone.getConform();
        boolean code=editCode.getConform();
        // Login is enabled only when both fields pass their module checks; if either fails, it is
        // disabled.
        btnLogin.setEnabled(phone&&code);

    }

    @OnClick({R.id.btn_code, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                mPhone = editPhone.getText();
                // checkPhone runs here on its own, so the code button does not depend on the field
                // state used by isConform.
                if (!checkPhone(mPhone)) {
                    Toast.makeText(getContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // A 60000 ms total with a 1000 ms tick gives 60 ticks on btn_code. Each valid
                    // press creates a new timer, and mCountDownTimerView keeps only the latest one
                    // for onDestroy.
                    mCountDownTimerView = new CountDownTimerView(btn_code, 60000, 1000);
                    mCountDownTimerView.start();
                    mSendSmsCodePresenter.sendSmsCode(mPhone);
                }
                break;
            case R.id.btn_login:
                // Unlike the code branch, this one does no local check and relies on isConform
                // having enabled the button.
                mPhone = editPhone.getText();
                mCode = editCode.getText();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // The dialog stays up until registerSuccess or registerFaild dismisses it.
                progressDialog.show();
                mRegisterPresenter.register(mPhone, mCode);
                break;

        }

    }

    /**
     * 验证手机号码
     */
    public static boolean checkPhone(String phone) {
        // Accepts exactly 11 characters that begin with 1. For example, "10000000000" passes,
        // while a 10-character string or one starting with 2 fails; the other characters are not
        // checked.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11 && phone.startsWith("1")) {
            return true;
        } else {
            return false;
        }
    }
     //发送验证码的回调函数
    SendSmsCodeView mSendSmsCodeView=new SendSmsCodeView() {
        @Override
        public void sendSmsCodeSuccess() {
        }

        @Override
        public void sendSmsCodeFaild(String msg) {
            UIHelper.ToastMessage(mContext,msg);
        }
    };
    //注册的回调函数
   RegisterView mRegisterView=new RegisterView() {
       @Override
       public void registerSuccess() {
           progressDialog.dismiss();
           RongUtils.connectServer();
           getActivity().finish();

       }

       @Override
       public void registerFaild(String message) {
           progressDialog.dismiss();
           UIHelper.ToastMessage(getActivity(),message);
       }
   };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running code countdown is stopped with the page, so it no longer holds its button.
        if (mCountDownTimerView != null) {
            mCountDownTimerView.cancel();
        }
    }
}
