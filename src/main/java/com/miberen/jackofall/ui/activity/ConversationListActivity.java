/*
 * Screen that only shows the conversationlist layout and sets up no views or reload behaviour.
 */
package com.miberen.jackofall.ui.activity;

import com.miberen.jackofall.R;
import com.miberen.jackofall.base.BaseActivity;

public class ConversationListActivity extends BaseActivity {




    @Override
    protected int getResLayoutId() {
        return R.layout.conversationlist;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onReloadData() {

    }

}
