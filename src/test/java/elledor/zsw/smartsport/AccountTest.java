/*
 * Drives the account screens under Robolectric, then checks each result twice. On the screen it
 * reads toasts, the latest SweetAlertDialog, started intents and SpUtil; on the server it calls
 * the HTTP API directly. open, type and click wrap each step with looper time, so replies are
 * handled before the next step, and submit chains them in the order the SMS-code forms need. Each
 * test takes a fresh phone number from ServerDriver or AppTestSupport.logIn, so tests do not
 * depend on one another's accounts.
 */
package elledor.zsw.smartsport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Base64;
import java.util.List;
import java.util.Map;

import apistub.ServerDriver;
import cn.jpush.im.android.api.JMessageClient;
import elledor.zsw.baselibrary.view.sweet.SweetAlertDialog;
import elledor.zsw.smartsport.base.MyApplication;
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo;
import elledor.zsw.smartsport.module.common.ui.SettingActivity;
import elledor.zsw.smartsport.module.main.ui.MainActivity;
import elledor.zsw.smartsport.module.personal.ui.AccountMangeActivity;
import elledor.zsw.smartsport.module.personal.ui.BindPhoneActivity;
import elledor.zsw.smartsport.module.personal.ui.DeleteAccountActivity;
import elledor.zsw.smartsport.module.personal.ui.ForgetActivity;
import elledor.zsw.smartsport.module.personal.ui.InitializeActivity;
import elledor.zsw.smartsport.module.personal.ui.LoginActivity;
import elledor.zsw.smartsport.module.personal.ui.RegisterActivity;
import elledor.zsw.smartsport.util.common.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 4, accounts: register, forgotten password, phone binding, first set-up, bindings, deleting, logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * startServer checks a system property first, so the server starts once per JVM however many
     * test classes call it.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * setup() takes the activity through create, start and resume; the 1.5 s settle lets the
     * requests it sends on opening be answered.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T screen = (intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent)).setup().get();
        AppTestSupport.settle(1500);
        return screen;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The 600 ms clock advance comes before the tap, so back-to-back calls such as mTvCode then
     * mTvConfirm in submit both reach their listeners.
     */
    private static void click(Activity screen, int id) throws Exception {
        AppTestSupport.advance(600);   // isFastClick drops taps closer than 500 ms
        screen.findViewById(id).performClick();
        AppTestSupport.settle(1000);
    }

    /** Fills phone, SMS code (asked for with mTvCode; null: the one sent) and password, then confirms. */
    private static void submit(Activity screen, String purpose, String phone, String code, String password) throws Exception {
        type(screen, R.id.mEtPhone, phone);
        click(screen, R.id.mTvCode);
        // smsCode reads the code that the mTvCode request just made the server store, so this line
        // must follow that click; a given code such as "x" types a wrong value instead.
        type(screen, R.id.mEtCode, code != null ? code : ServerDriver.smsCode(purpose, phone));
        type(screen, R.id.mEtPass, password);
        click(screen, R.id.mTvConfirm);
    }

    /**
     * Null unless the newest dialog is a showing SweetAlertDialog, so callers can read its content
     * text or its buttons.
     */
    private static SweetAlertDialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof SweetAlertDialog && d.isShowing() ? (SweetAlertDialog) d : null;
    }

    /**
     * Asks the server directly, bypassing the app: code 200 means the phone and password log in.
     */
    private static JsonObject serverLogin(String phone, String password) throws Exception {
        return ServerDriver.post("account/login", "phone", phone, "password", password);
    }

    private static String started(Activity screen) {
        Intent next = AppTestSupport.nextStarted(screen);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void registerWithTheSmsCodeAndAWrongCodeIsRefused() throws Exception {
        String phone = ServerDriver.newPhone();
        RegisterActivity register = open(RegisterActivity.class, null);
        submit(register, "register", phone, null, "abc123");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        assertEquals(200, serverLogin(phone, "abc123").get("code").getAsInt());

        // A second fresh number keeps the refused case apart: after code "x" the screen stays open
        // with an error dialog, and login for that phone returns 400.
        String other = ServerDriver.newPhone();
        RegisterActivity wrong = open(RegisterActivity.class, null);
        submit(wrong, "register", other, "x", "abc123");
        assertEquals("验证码错误", shownDialog().getContentText());
        assertFalse(wrong.isFinishing());
        assertEquals(400, serverLogin(other, "abc123").get("code").getAsInt());
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        // newAccount registers and logs in over HTTP, so the forget flow acts on an existing
        // account; afterwards only the new password is accepted.
        String[] acc = ServerDriver.newAccount("abc123");
        ForgetActivity forget = open(ForgetActivity.class, null);
        submit(forget, "forget", acc[2], null, "newpw99");
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forget.isFinishing());
        assertEquals(200, serverLogin(acc[2], "newpw99").get("code").getAsInt());
        assertEquals("手机号或密码错误", serverLogin(acc[2], "abc123").get("message").getAsString());
    }

    /** WeChat login (agreement box checked); returns the screen it goes on to. */
    private static Intent weChatLogin() throws Exception {
        // Consent is stored and the agreement box checked before the tap, as in
        // ApiLoginTest.loginScreen; the second settle covers the login_wx reply and the screen
        // started after it.
        SpUtil.saveString("privacy_flag", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.mCheckBox)).setChecked(true);
        AppTestSupport.settle(1500);
        click(login, R.id.mIvWX);
        AppTestSupport.settle(1500);
        return AppTestSupport.nextStarted(login);
    }

    @Test
    public void weChatLoginBindsAPhoneToTheSameAccount() throws Exception {
        // Recording starts before the login, so sent.get(0) is this test's first login_wx form.
        List<Map<String, String>> sent = ServerDriver.record("account/login_wx");
        Intent next = weChatLogin();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("ext_from", 0));
        assertTrue(next.getBooleanExtra("ext_first_login", false));
        String accountId = SpUtil.getAccountId();
        assertFalse(accountId.isEmpty());
        // 256 bytes is 2048 bits, one RSA-2048 block, so the openid goes out as Base64 ciphertext
        // rather than as the plain id.
        assertEquals("openid RSA-2048 encrypted", 256, Base64.getDecoder().decode(sent.get(0).get("openid")).length);

        // Opening the bind screen with the started intent passes its extras on; the phone bound
        // with a register code must then log in to the same accountId.
        BindPhoneActivity bind = open(BindPhoneActivity.class, next);
        String phone = ServerDriver.newPhone();
        submit(bind, "register", phone, null, "wxpw123");
        assertEquals(InitializeActivity.class.getName(), started(bind));
        assertEquals(accountId, serverLogin(phone, "wxpw123").getAsJsonObject("extraMessage").get("accountId").getAsString());

        // again: a new key, a new ciphertext, the same account, now with its phone (still to be set up)
        assertEquals(InitializeActivity.class.getName(), weChatLogin().getComponent().getClassName());
        // Exactly two forms are recorded, this test's two logins; their ciphertexts differ while
        // SpUtil keeps the same accountId.
        assertEquals(2, sent.size());
        assertFalse(sent.get(0).get("openid").equals(sent.get(1).get("openid")));
        assertEquals(accountId, SpUtil.getAccountId());
    }

    @Test
    public void firstLoginSetUpStoresThePickedHand() throws Exception {
        String[] acc = AppTestSupport.logIn("abc123");
        InitializeActivity init = open(InitializeActivity.class, new Intent().putExtra("back", true));
        click(init, R.id.mLLHand);
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.dRecyclerView);
        // findViewHolderForAdapterPosition only finds holders after a layout pass, so the dialog's
        // list is first measured and laid out into 1000x2000. The last option's title is read
        // before its click, so no option name is fixed here.
        options.measure(0, 0);
        options.layout(0, 0, 1000, 2000);
        int last = options.getAdapter().getItemCount() - 1;
        String picked = ((TextView) options.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.iTvTitle)).getText().toString();
        options.findViewHolderForAdapterPosition(last).itemView.performClick();
        AppTestSupport.settle(300);
        click(init, R.id.mTvConfirm);

        // Confirming must reach MainActivity, store the title under ppType1 both locally and on
        // the server, and turn firstLogin off there.
        assertEquals(MainActivity.class.getName(), started(init));
        assertEquals(picked, SpUtil.getString("ppType1"));
        JsonObject vo = serverLogin(acc[2], "abc123").getAsJsonObject("extraMessage");
        assertFalse("account initialized", vo.get("firstLogin").getAsBoolean());
        assertEquals(picked, vo.get("ppType1").getAsString());
    }

    @Test
    public void accountManagementBindsQqAndWeChat() throws Exception {
        String[] acc = AppTestSupport.logIn("abc123");
        SpUtil.saveString("wx_app_id", "standin-wx-app-id");   // the app config that logging in fetched
        SpUtil.saveString("wx_app_secret", "standin-wx-app-secret");
        ((MyApplication) RuntimeEnvironment.getApplication()).initShareSdk();   // as the app's start then does
        // The manage screen is opened with a PersonalInfoVo under "data" whose bindPhone is 1;
        // both taps must change the labels and the server's account/info flags.
        PersonalInfoVo info = new PersonalInfoVo();
        info.setBindPhone(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountMangeActivity.class).putExtra("data", info);
        AccountMangeActivity manage = open(AccountMangeActivity.class, intent);
        click(manage, R.id.mLLQQ);
        click(manage, R.id.mLLWX);
        assertEquals("已绑定", ((TextView) manage.findViewById(R.id.mTvQQ)).getText().toString());
        assertEquals("已绑定", ((TextView) manage.findViewById(R.id.mTvWX)).getText().toString());
        JsonObject onServer = ServerDriver.post("account/info", "accountId", acc[0], "token", acc[1]).getAsJsonObject("extraMessage");
        assertEquals(1, onServer.get("isBindQQ").getAsInt());
        assertEquals(1, onServer.get("isBindWechat").getAsInt());
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() throws Exception {
        String[] acc = AppTestSupport.logIn("abc123");
        DeleteAccountActivity delete = open(DeleteAccountActivity.class, null);
        click(delete, R.id.btn_delete);
        // The delete button brings up a SweetAlertDialog, and tapping its confirm_button sends the
        // deletion; after that the old phone and password are refused.
        shownDialog().findViewById(R.id.confirm_button).performClick();
        AppTestSupport.settle(1000);
        assertEquals("账号删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("手机号或密码错误", serverLogin(acc[2], "abc123").get("message").getAsString());
    }

    @Test
    public void logOutClearsTheSessionAndTheChatLogin() throws Exception {
        String[] acc = AppTestSupport.logIn("abc123");
        ((MyApplication) RuntimeEnvironment.getApplication()).login(acc[0], "用户" + acc[0]);   // the chat login that logging in makes
        AppTestSupport.settle(500);
        // Checking getMyInfo before logout shows that the later null comes from logging out, not
        // from a chat session that never started.
        assertNotNull(JMessageClient.getMyInfo());

        SettingActivity settings = open(SettingActivity.class, null);
        click(settings, R.id.mTvConfirm);
        assertEquals(LoginActivity.class.getName(), started(settings));
        assertTrue(settings.isFinishing());
        // SpUtil returns empty strings, not null, for the cleared accountId and token.
        assertEquals("", SpUtil.getAccountId());
        assertEquals("", SpUtil.getToken());
        assertNull(JMessageClient.getMyInfo());
    }
}
