/*
 * Account-and-password login screen. The two input fields report their validity through isConform,
 * which enables the login button only when both are valid. A click checks for empty text, shows
 * the progress dialog, hides the keyboard and hands the credentials to the presenter. The
 * presenter answers through loginAccountView, whose callbacks dismiss the dialog and then either
 * connect the chat server and close the activity or show the error message. The presenter is
 * created and attached in onCreateView, so it must run before any click.
 */
package com.miberen.jackofall.ui.fragment;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseFragment;
import com.miberen.jackofall.common.UIHelper;
import com.miberen.jackofall.presenter.LoginAccountPresenter;
import com.miberen.jackofall.presenter.view.LoginAccountView;
import com.miberen.jackofall.ui.activity.RegisterActivity;
import com.miberen.jackofall.utils.RongUtils;
import com.miberen.jackofall.utils.StringUtils;

import widget.EditEnum;
import widget.ExpandEdittext;

/**
 * 用户名登录
 */
public class LoginAccountFragment extends BaseFragment implements ExpandEdittext.InputConformListener {
    private static final int REQUESTCODE = 1;
    @BindView(R.id.edit_account)
    ExpandEdittext editAccount;
    @BindView(R.id.edit_password)
    ExpandEdittext editPassword;
    @BindView(R.id.btn_login)
    AppCompatButton btnLogin;
    /**
     * Built in onCreateView and null before that callback runs.
     */
    LoginAccountPresenter loginAccountPresenter;
    @Override
    public int getlayoutId() {
        return R.layout.fragment_login_account;
    }
    /**
     * Each result callback first dismisses the dialog shown in onLoginClick.
     */
    LoginAccountView loginAccountView= new LoginAccountView() {
        @Override
        public void loginAccountSuccess() {
            progressDialog.dismiss();
            // The chat server connection is made only after a successful login, and before the
            // activity closes.
            RongUtils.connectServer();
            getActivity().finish();

        }

        @Override
        public void loginAccountFaid(String message) {
            progressDialog.dismiss();
            UIHelper.ToastMessage(getActivity(),message);
        }
    };
    @Override
    protected void onCreateView() {
        // The input module set on each field decides what that field counts as valid, and this
        // feeds isConform.
        editAccount.setInputModule(EditEnum.ACCOUNT);
        editPassword.setInputModule(EditEnum.ACCOUNT_PASSWORD);

        editPassword.setTitle("密码");
        editPassword.setHint("请输入密码");
        editPassword.setInputConformListener(this);
        editAccount.setInputConformListener(this);
        loginAccountPresenter=new LoginAccountPresenter(mContext);
        // The view must be attached before loginAccount can report back.
        loginAccountPresenter.attachView(loginAccountView);

    }

    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        try {
            String account = editAccount.getText();
            String password = editPassword.getText();
            // The empty checks run even when the button is enabled, so empty text gives a message
            // and sends no request.
            if(StringUtils.isEmpty(account))
            {
                UIHelper.ToastMessage(mContext,"请填写账号");
            }
            else if(StringUtils.isEmpty(password))
            {
                UIHelper.ToastMessage(mContext,"请填写密码");
            }
            else {
                // The dialog is shown before the request and is dismissed only by one of the two
                // loginAccountView callbacks.
                progressDialog.show();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Using the button's window token works because the button is in the same window
                // as the focused field.
                imm.hideSoftInputFromWindow(btnLogin.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                loginAccountPresenter.loginAccount(account,password);

            }

        }catch (Exception e)
        {

        }

    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void isConform() {
        boolean isConformAccount=editAccount.getConform();
        boolean isConformedPassword=editPassword.getConform();
        btnLogin.setEnabled(isConformAccount&&isConformedPassword);
    }

    @OnClick({R.id.tv_register_password, R.id.tv_weichant})
    public void onViewClicked(View view) {
        // Only the register link has an action; a click on the other bound link falls to default
        // and does nothing.
        switch (view.getId()) {
            case R.id.tv_register_password:
                RegisterActivity.start(getContext());
                break;
            default:
                break;
        }
    }
}
