/*
 * Robolectric tests that drive the account screens through their views against the test server
 * kept in JobTest's server field. The helpers type, click and idle run the main looper after each
 * input, so work the screens post runs before the next step. waitForToast and waitUntil wait for
 * asynchronous server answers. Results are read back from SPUtils, from the views and from the
 * latest sticky MessageEvent on EventBus. Most tests sign in with phone numbers of their own.
 */
package com.miberen.jackofall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.miberen.jackofall.api.URLs;
import com.miberen.jackofall.app.AppContext;
import com.miberen.jackofall.eventbus.EventConstant;
import com.miberen.jackofall.eventbus.MessageEvent;
import com.miberen.jackofall.module.Account;
import com.miberen.jackofall.presenter.ModifyNicknamePresenter;
import com.miberen.jackofall.presenter.view.ModifyNicknameView;
import com.miberen.jackofall.ui.MainActivity;
import com.miberen.jackofall.ui.activity.AddStoreActivity;
import com.miberen.jackofall.ui.activity.BindPhoneActivity;
import com.miberen.jackofall.ui.activity.CollectThreadActivity;
import com.miberen.jackofall.ui.activity.LoginActivity;
import com.miberen.jackofall.ui.activity.ModifyNickNameActivity;
import com.miberen.jackofall.ui.activity.RegisterActivity;
import com.miberen.jackofall.ui.activity.UserInfoActivirty;
import com.miberen.jackofall.ui.activity.UserPublishActivity;
import com.miberen.jackofall.ui.fragment.LoginAccountFragment;
import com.miberen.jackofall.ui.fragment.LoginPhoneFragment;
import com.miberen.jackofall.ui.fragment.UserHomeFragment;
import com.miberen.jackofall.utils.SPUtils;
import com.miberen.jackofall.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J28, J32-J39: signing in and out, registering, binding a phone, and the profile. */
public class AccountJobsTest extends JobTest {

    // ---------------------------------------------------------------- J35, J28 (signed in)

    @Test
    public void accountLoginFromTheUserTab() throws Exception {
        // The account this test later signs in with, password "secret".
        server.createUser("13800000001", "secret", "小明");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = userTab(main.get());
        assertEquals("未登录", text(tab, R.id.tv_nickname));
        click(tab, R.id.ll_user);
        // started takes the next started intent, so successive calls check successive launches in
        // order.
        Intent intent = started(main.get(), LoginActivity.class);
        // Pausing stands in for leaving the main screen. Resuming it later makes the user tab
        // reread the saved account.
        main.pause();

        // Built with the intent the user tab sent, as a real launch would be.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        View page = page(login, LoginAccountFragment.class);
        // Empty fields are checked in order: the account first, then the password, then the
        // server's answer to a wrong password.
        click(page, R.id.btn_login);
        waitForToast("请填写账号");
        type(page, R.id.edit_account, "13800000001");
        click(page, R.id.btn_login);
        waitForToast("请填写密码");
        type(page, R.id.edit_password, "wrong");
        click(page, R.id.btn_login);
        waitForToast("登录失败 code-3");
        // A refused sign-in leaves nothing saved.
        assertNull(SPUtils.getUserInfo());

        type(page, R.id.edit_password, "secret");
        shadowOf(login).setCurrentFocus(null); // no view has the focus: the login goes on all the same
        click(page, R.id.btn_login);
        // On success the screen finishes itself. waitUntil is needed because the server's answer
        // arrives asynchronously.
        waitUntil(login::isFinishing);
        assertEquals("小明", SPUtils.getUserInfo().getNickname());
        assertSticky(EventConstant.LOGIN);

        main.resume();
        assertEquals("小明", text(tab, R.id.tv_nickname));
        // Once signed in, the tab also fills the area line, which is blank while signed out.
        assertEquals("浏阳市", text(tab, R.id.tv_area));
    }

    // ---------------------------------------------------------------- J36

    @Test
    public void phoneLoginWithAnSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The tab strip's first child holds the tabs, and its child 1 is the phone tab; the pager
        // check after the click confirms it is page 1.
        TextView phoneTab = (TextView) ((ViewGroup) ((ViewGroup) login.findViewById(R.id.tabs_login)).getChildAt(0)).getChildAt(1);
        assertEquals("手机登录", phoneTab.getText().toString());
        phoneTab.performClick();
        idle();
        assertEquals(1, ((ViewPager) login.findViewById(R.id.pager_login)).getCurrentItem());
        View page = page(login, LoginPhoneFragment.class);
        // Seven digits fail the phone rule, so no code is requested and the button keeps its
        // label.
        type(page, R.id.edit_phone, "1380000");
        click(page, R.id.btn_code);
        waitForToast("请输入正确的手机号码");
        assertEquals("获取验证码", text(page, R.id.btn_code));

        String code = sendCode(page, "13800000002");
        // The countdown starts from 60 once a code is sent. Idling 61 seconds of looper time runs
        // it to the end.
        assertEquals("重新获取60S", text(page, R.id.btn_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(page, R.id.btn_code));

        // wrong(code) always differs from the real code yet is six digits, so the button stays
        // enabled and the server rejects it.
        type(page, R.id.edit_code, wrong(code));
        assertTrue(page.findViewById(R.id.btn_login).isEnabled());
        click(page, R.id.btn_login);
        waitForToast("验证码错误");
        assertNull(SPUtils.getUserInfo());

        type(page, R.id.edit_code, code);
        shadowOf(login).setCurrentFocus(null); // no view has the focus
        click(page, R.id.btn_login);
        waitUntil(login::isFinishing);
        assertEquals("13800000002", SPUtils.getUserInfo().getPhone());
        assertSticky(EventConstant.LOGIN);
    }

    // ---------------------------------------------------------------- J37

    @Test
    public void registerChecksTheFormAndEndsAtAlreadyRegistered() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(page(login, LoginAccountFragment.class), R.id.tv_register_password);
        Intent intent = started(login, RegisterActivity.class);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        View form = activity.getWindow().getDecorView();
        assertEquals("注册", text(form, R.id.txt_header_title));

        // Ten digits starting with 2 fail the phone rule.
        type(form, R.id.edit_phone, "2380000000");
        click(form, R.id.btn_code);
        waitForToast("请输入正确的手机号码");
        String code = sendCode(form, "13800000003");
        waitForToast("SendSms success");

        type(form, R.id.edit_code, code);
        type(form, R.id.edit_password, "secret1");
        // One character passes the field's non-blank rule, so the button is enabled. The
        // two-to-fifteen length rule is only applied when register is tapped.
        type(form, R.id.edit_nickname, "红");
        assertTrue(form.findViewById(R.id.btn_register).isEnabled());
        click(form, R.id.btn_register);
        waitForToast("昵称长度2-15个字，可以是汉字、字母或数字");
        type(form, R.id.edit_nickname, "小红");
        click(form, R.id.btn_register);
        waitForToast("该手机号已经被注册或绑定!");
        // The run ends at the server's refusal, and no account is saved.
        assertNull(SPUtils.getUserInfo());
    }

    /** ExpandEdittext's rules, as the register button (all four fields conform) shows them. */
    @Test
    public void conformRulesOfTheInputFields() throws Exception {
        View form = Robolectric.buildActivity(RegisterActivity.class).setup().get().getWindow().getDecorView();
        View button = form.findViewById(R.id.btn_register);
        int[] fields = {R.id.edit_phone, R.id.edit_code, R.id.edit_password, R.id.edit_nickname};
        // Each baseline value conforms, so while one field is varied it alone decides the button.
        String[] good = {"13800000004", "1234", "123456", "ab"};
        // PHONE 11 digits from 1, SMS_CODE 4-6 digits, PASSWORD 6-15, OTHER not blank; longer input
        // is cut to the field's limit and still conforms.
        String[][] conform = {{"138000000045"}, {"123456", "1234567"}, {"1234567890123456"}, {"小"}};
        String[][] not = {{"23800000004", "1380000000", ""}, {"123", ""}, {"12345", ""}, {" ", ""}};
        for (int i = 0; i < fields.length; i++) {
            // Fills all four fields first, so the button is enabled before any field is varied.
            type(form, fields[i], good[i]);
        }
        for (int i = 0; i < fields.length; i++) {
            for (String value : conform[i]) {
                // Over-long values are cut by the field's filter before the check. "138000000045"
                // becomes "13800000004", "1234567" becomes "123456", and the 16-character password
                // keeps 15.
                type(form, fields[i], value);
                assertTrue(value, button.isEnabled());
            }
            for (String value : not[i]) {
                type(form, fields[i], value);
                assertFalse(value, button.isEnabled());
            }
            // Restores the good value, so the next field is tested on its own.
            type(form, fields[i], good[i]);
            assertTrue(button.isEnabled());
        }

        // ACCOUNT and ACCOUNT_PASSWORD: anything but blank.
        View page = page(Robolectric.buildActivity(LoginActivity.class).setup().get(), LoginAccountFragment.class);
        type(page, R.id.edit_account, "a");
        // ACCOUNT_PASSWORD has no length rule, but blank text still disables the button.
        type(page, R.id.edit_password, " ");
        assertFalse(page.findViewById(R.id.btn_login).isEnabled());
        type(page, R.id.edit_password, "x");
        assertTrue(page.findViewById(R.id.btn_login).isEnabled());
    }

    // ---------------------------------------------------------------- J38

    @Test
    public void weChatAuthResponseSignsIn() throws Exception {
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancel.code = "wx-cancelled";
        WXEntryActivity first = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // Even a cancelled answer finishes the entry screen.
        first.onResp(cancel);
        assertTrue(first.isFinishing());

        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        ok.code = "wx-code";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(ok);
        assertTrue(entry.isFinishing());
        // The sign-in completes asynchronously, after the screen has already finished.
        waitUntil(() -> SPUtils.getUserInfo() != null);
        Account account = SPUtils.getUserInfo();
        assertTrue(account.getNickname(), account.getNickname().startsWith("微信用户"));
        assertSticky(EventConstant.LOGIN);
        // The cancelled answer (sent first) asked the server nothing: its code makes a new user now.
        JSONObject later = server.api("wxLogin", Collections.singletonMap("code", "wx-cancelled"));
        // The uids are compared as numbers, so "10" correctly counts as later than "9".
        assertTrue(Integer.parseInt(later.getJSONObject("data").getString("uid")) > Integer.parseInt(account.getUid()));
    }

    // ---------------------------------------------------------------- J39

    @Test
    public void bindPhoneWithAServerCode() throws Exception {
        server.createUser("13800000005", "pw", "老王");
        // A WeChat account without a phone, so binding is allowed.
        wxSignIn("wx-bind");
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        View form = activity.getWindow().getDecorView();

        // The phone already belongs to the account made above, so the binding is refused.
        type(form, R.id.edit_code, sendCode(form, "13800000005"));
        click(form, R.id.btn_login);
        waitForToast("手机号已绑定");
        // The progress dialog is closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Waits out the 60-second countdown so btn_code can send again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        String code = sendCode(form, "13800000006");
        type(form, R.id.edit_code, wrong(code));
        click(form, R.id.btn_login);
        waitForToast("请求异常");
        type(form, R.id.edit_code, code);
        shadowOf(activity).setCurrentFocus(null); // no view has the focus
        click(form, R.id.btn_login);
        waitForToast("绑定成功");
        assertTrue(activity.isFinishing());
        assertEquals("13800000006", SPUtils.getUserInfo().getPhone());
    }

    // ---------------------------------------------------------------- J28

    @Test
    public void userTabShowsTheAccountAndOpensItsScreens() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        View tab = userTab(activity);
        assertEquals("未登录", text(tab, R.id.tv_nickname));
        assertEquals("", text(tab, R.id.tv_area));
        GridView grid = (GridView) tab.findViewById(R.id.gridview_top_menu);
        // The grid has five items. Positions 0, 1, 3 and 4 ask a signed-out user to sign in;
        // position 2 is not checked.
        assertEquals(5, grid.getCount());
        for (int pos : new int[]{0, 1, 3, 4}) {
            assertOpens(activity, grid, pos, LoginActivity.class);
        }

        Account account = wxSignIn("wx-home");
        // An empty district makes the area line fall back to "暂无".
        AppContext.district = "";
        // pause and resume make the tab reread the saved account.
        main.pause().resume();
        assertEquals(account.getNickname(), text(tab, R.id.tv_nickname));
        assertEquals("暂无", text(tab, R.id.tv_area));
        assertOpens(activity, grid, 0, UserPublishActivity.class);
        assertOpens(activity, grid, 1, CollectThreadActivity.class);
        assertOpens(activity, grid, 3, UserInfoActivirty.class);
        // For a WeChat account without a phone, item 4 opens phone binding.
        assertOpens(activity, grid, 4, BindPhoneActivity.class);
        // An account with a phone but an empty nickname: item 4 now opens AddStoreActivity, and
        // the nickname line shows its fallback.
        signIn("13800000010", "");
        main.pause().resume();
        assertEquals("未填写昵称", text(tab, R.id.tv_nickname));
        assertOpens(activity, grid, 4, AddStoreActivity.class);
    }

    // ---------------------------------------------------------------- J32

    @Test
    public void pickedImageBecomesTheAvatar() throws Exception {
        signIn("13800000007", "阿花");
        UserInfoActivirty activity = Robolectric.buildActivity(UserInfoActivirty.class).setup().get();
        pickImage(activity, Uri.fromFile(new File(activity.getCacheDir(), "missing.png")));
        waitForToast("上传图片失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Clears the first failure toast so the next wait cannot be met by it.
        ShadowToast.reset();
        pickImage(activity, Uri.parse("content://media/external/images/media/7")); // no file path, no content
        waitForToast("上传图片失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        File png = new File(activity.getCacheDir(), "face.png");
        // A 40 × 30 picture, so the shorter side is 30.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        pickImage(activity, Uri.fromFile(png));
        waitForToast("头像修改成功");
        String avatar = SPUtils.getUserInfo().getAvatar();
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "/files/"));
        final ImageView face = (ImageView) activity.findViewById(R.id.iv_avatar);
        // Glide shows it (in a square wrapper), cut to a circle of the picture's shorter side.
        waitUntil(() -> face.getDrawable() != null && face.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        assertEquals(30, ((GlideBitmapDrawable) face.getDrawable().getCurrent()).getBitmap().getWidth());
    }

    // ---------------------------------------------------------------- J33

    @Test
    public void nicknameIsChangedAndShown() throws Exception {
        signIn("13800000008", "旧名");
        UserInfoActivirty info = Robolectric.buildActivity(UserInfoActivirty.class).setup().get();
        click(info.getWindow().getDecorView(), R.id.rl_nick);
        Intent intent = started(info, ModifyNickNameActivity.class);
        ModifyNickNameActivity activity = Robolectric.buildActivity(ModifyNickNameActivity.class, intent).setup().get();
        View form = activity.getWindow().getDecorView();
        View commit = form.findViewById(R.id.btn_commit);
        // An empty nickname leaves commit disabled, and so does a blank one.
        assertFalse(commit.isEnabled());
        type(form, R.id.edit_nickname, "  ");
        assertFalse(commit.isEnabled());
        type(form, R.id.edit_nickname, "新名字");
        assertTrue(commit.isEnabled());
        click(form, R.id.btn_commit);
        waitForToast("修改成功");
        assertTrue(activity.isFinishing());
        assertEquals("新名字", SPUtils.getUserInfo().getNickname());

        // A fresh main screen reads the nickname back from the saved account.
        View tab = userTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("新名字", text(tab, R.id.tv_nickname));
    }

    // ---------------------------------------------------------------- J34

    @Test
    public void logoutAfterConfirming() throws Exception {
        signIn("13800000009", "小李");
        UserInfoActivirty activity = Robolectric.buildActivity(UserInfoActivirty.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        click(screen, R.id.bt_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", text(dialog.getWindow().getDecorView(), R.id.tv_title2));
        // Cancelling closes the dialog and keeps the sign-in.
        click(dialog.getWindow().getDecorView(), R.id.tv_cancel);
        assertFalse(dialog.isShowing());
        assertTrue(SPUtils.isLogin());

        click(screen, R.id.bt_logout);
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), R.id.tv_ok);
        waitForToast("注销成功");
        assertNull(SPUtils.getUserInfo());
        // getToken gives "" once no account is saved.
        assertEquals("", SPUtils.getToken());
        assertSticky(EventConstant.LOGOUT);
        assertTrue(activity.isFinishing());
    }

    // ---------------------------------------------------------------- presenters' error paths

    @Test
    public void presentersReportFailedSmsNetworkErrorsAndBlankNickname() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View phonePage = page(login, LoginPhoneFragment.class);
        // This number gets past the form's own check, so the failure comes back as "短信发送失败" rather
        // than the invalid-number toast.
        type(phonePage, R.id.edit_phone, "138-0000-00");
        click(phonePage, R.id.btn_code);
        waitForToast("短信发送失败");

        signIn("13800000011", "小赵");
        // A one-element array lets the anonymous view store its result where the test can read it.
        String[] result = new String[1];
        ModifyNicknamePresenter presenter = new ModifyNicknamePresenter(login);
        presenter.attachView(new ModifyNicknameView() {
            @Override
            public void modifySuccess(String nickName) {
                result[0] = "ok";
            }

            @Override
            public void modifyFaild(String err) {
                result[0] = err;
            }
        });
        // A blank nickname is sent straight through the presenter, bypassing the screen's
        // enabled-button check.
        presenter.modifyNickname(" ");
        waitUntil(() -> result[0] != null);
        assertEquals("修改失败 -1", result[0]);

        // With no server answering at this host, each of the three requests below fails with
        // "网络异常".
        URLs.setHost("http://127.0.0.1:1");
        View accountPage = page(login, LoginAccountFragment.class);
        type(accountPage, R.id.edit_account, "13800000011");
        type(accountPage, R.id.edit_password, "secret");
        expectNetworkError(accountPage, R.id.btn_login);
        View bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get().getWindow().getDecorView();
        type(bind, R.id.edit_phone, "13800000012");
        type(bind, R.id.edit_code, "123456");
        expectNetworkError(bind, R.id.btn_login);
        View nick = Robolectric.buildActivity(ModifyNickNameActivity.class).setup().get().getWindow().getDecorView();
        type(nick, R.id.edit_nickname, "小钱");
        expectNetworkError(nick, R.id.btn_commit);
    }

    // ---------------------------------------------------------------- helpers

    private void expectNetworkError(View root, int button) throws Exception {
        // Clears toasts so an earlier "网络异常" cannot meet this wait.
        ShadowToast.reset();
        click(root, button);
        waitForToast("网络异常");
    }

    /** Sends an SMS code to phone from the form's btn_code and returns the code the server made. */
    private String sendCode(View form, String phone) throws Exception {
        type(form, R.id.edit_phone, phone);
        click(form, R.id.btn_code);
        // The server records each code it makes, so the test polls for it instead of reading an
        // SMS.
        waitUntil(() -> server.lastSmsCode(phone) != null);
        return server.lastSmsCode(phone);
    }

    private static String wrong(String code) {
        // Returns six digits that never equal code: "000000", or "111111" when code is itself
        // "000000".
        return code.equals("000000") ? "111111" : "000000";
    }

    /** A WeChat user without a phone, signed in on the device. */
    private Account wxSignIn(String code) {
        // Signs in through the server directly, bypassing the app's screens, and saves the account
        // as a real sign-in would.
        JSONObject answer = server.api("wxLogin", Collections.singletonMap("code", code));
        Account account = answer.getJSONObject("data").toJavaObject(Account.class);
        SPUtils.setUserInfo(account);
        return account;
    }

    private void pickImage(Activity activity, Uri image) {
        click(activity.getWindow().getDecorView(), R.id.rl_avatar);
        // The avatar tap must start an ACTION_PICK for result. receiveResult then hands the chosen
        // URI back to the screen.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(16, pick.requestCode);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
    }

    private static View userTab(MainActivity activity) {
        // Tab 4 is the user tab. Idling lets the tab switch attach its fragment before the view is
        // looked up.
        activity.mTabHost.setCurrentTab(4);
        idle();
        return page(activity, UserHomeFragment.class);
    }

    private static View page(FragmentActivity activity, Class<?> type) {
        // Returns the view of the first fragment of that type; the test fails if none is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // fail throws, so the return after it is never reached.
        fail("no " + type.getSimpleName());
        return null;
    }

    private static void assertOpens(Activity activity, GridView grid, int pos, Class<?> screen) {
        // Uses the laid-out child at pos, so that item must be visible in the grid.
        grid.performItemClick(grid.getChildAt(pos), pos, pos);
        idle();
        started(activity, screen);
    }

    private static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Compares class names, which checks the target screen whatever else the intent carries.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertSticky(int type) {
        // getStickyEvent gives the last sticky MessageEvent posted, so this checks the most recent
        // one only.
        assertEquals(type, EventBus.getDefault().getStickyEvent(MessageEvent.class).type);
    }

    /**
     * Types into an ExpandEdittext, with the focus in it as a user's typing gives (Robolectric's
     * Activity.getCurrentFocus answers what the test sets).
     */
    private static void type(View root, int id, String text) {
        EditText input = (EditText) root.findViewById(id).findViewById(R.id.et_expand_input);
        // Focus is set before typing because the screens act differently when no view has the
        // focus.
        input.requestFocus();
        Context context = input.getContext();
        // Unwraps ContextWrapper layers, such as a themed context, until it reaches the Activity.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        shadowOf((Activity) context).setCurrentFocus(input);
        // setText fires ExpandEdittext's watcher, so the owner rechecks its button before idle
        // returns.
        input.setText(text);
        idle();
    }

    /** Taps a view and lets the main looper run (ButterKnife takes one tap per frame). */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // idle runs only tasks that are due now; delayed work such as the countdown needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
