/*
 * Screen for changing the user's nickname. One ExpandEdittext takes the new name, and the commit
 * button sends it through ModifyNicknamePresenter. The button is enabled only while the field
 * reports conforming input through isConform. A loading dialog covers the request and both
 * presenter callbacks dismiss it. Success shows a toast and closes the screen, while failure shows
 * the returned message and stays open.
 */
package com.miberen.jackofall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivityWithHeader;
import com.miberen.jackofall.common.UIHelper;
import com.miberen.jackofall.presenter.ModifyNicknamePresenter;
import com.miberen.jackofall.presenter.view.ModifyNicknameView;

import widget.EditEnum;
import widget.ExpandEdittext;

public class ModifyNickNameActivity extends BaseActivityWithHeader implements ExpandEdittext.InputConformListener {
    public static void start(Context context) {

        Intent intent = new Intent(context, ModifyNickNameActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("修改昵称");
        edit_nickname.setTitle("昵称");

        edit_nickname.setInputModule(EditEnum.OTHER);

        edit_nickname.setHint("请设置2位字符以上的昵称");
        edit_nickname.setInputConformListener(this);

        // Created and attached here, before any commit click can reach onCommit.
        modifyNicknamePresenter = new ModifyNicknamePresenter(mContext);
        modifyNicknamePresenter.attachView(modifyNicknameView);

    }

    @OnClick(R.id.btn_commit)
    public void  onCommit(){
        // The dialog is shown before the request so that either callback has one to dismiss, and
        // the name is sent as read, with no local length check.
        showLoadingDialog();
        String name = edit_nickname.getText();
        modifyNicknamePresenter.modifyNickname(name);

    }

    @BindView(R.id.edit_nickname) ExpandEdittext edit_nickname;
    @BindView(R.id.btn_commit) Button btn_commit;


    ModifyNicknamePresenter modifyNicknamePresenter;

    ModifyNicknameView modifyNicknameView = new ModifyNicknameView() {
        @Override
        public void modifySuccess(String nickname) {
            dismissLoadingDialog();
            UIHelper.ToastMessage(mContext,"修改成功");
            finish();
        }

        @Override
        public void modifyFaild(String message) {
            UIHelper.ToastMessage(mContext,message);
            dismissLoadingDialog();
        }
    };
    @Override
    public void onReloadData() {

    }

    @Override
    protected void onHeadLeftClick() {
        finish();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void isConform() {
        // The commit button follows the field's own conform flag, so it stays disabled until the
        // field accepts the input.
        boolean nick = edit_nickname.getConform();
        btn_commit.setEnabled(nick);
    }
}
