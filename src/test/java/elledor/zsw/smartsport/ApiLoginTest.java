/*
 * Checks the welcome screen's update check and the phone-and-password login against the test API
 * server. Version tests change the server's version list only inside a try-with-resources block,
 * through withdrawn or newerVersion, so each test sees a known newest version and the next test
 * gets the list back. Screens are built after consent is stored. settle lets replies be handled,
 * and advance moves the looper clock past delayed steps before startedClass reads where the screen
 * went.
 */
package elledor.zsw.smartsport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dhs.tennis.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import apistub.ServerDriver;
import elledor.zsw.baselibrary.view.sweet.SweetAlertDialog;
import elledor.zsw.smartsport.module.common.ui.WelcomeActivity;
import elledor.zsw.smartsport.module.dhs.ui.DHSMainActivity;
import elledor.zsw.smartsport.module.personal.ui.InitializeActivity;
import elledor.zsw.smartsport.module.personal.ui.LoginActivity;
import elledor.zsw.smartsport.util.common.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 3, the app's API: the update check on the welcome screen, and logging in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class ApiLoginTest {
    /**
     * Shared with AccountTest: the property guard in startServer keeps to one server per JVM.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /** The welcome screen after consent (only then it asks for updates), with the server's answer handled. */
    private static WelcomeActivity welcome() throws Exception {
        SpUtil.saveString("privacy_flag", "1");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 1.5 s lets the update-check reply arrive and any offer dialog appear before the caller
        // looks.
        AppTestSupport.settle(1500);
        return welcome;
    }

    private static SweetAlertDialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof SweetAlertDialog && d.isShowing() ? (SweetAlertDialog) d : null;
    }

    private static String startedClass(Activity screen) {
        Intent next = AppTestSupport.nextStarted(screen);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void noNewerVersionGoesStraightOnToLogin() throws Exception {
        // withdrawn sets v2's status to 0 so nothing newer is offered, and closing the block sets
        // it back to 1.
        try (AutoCloseable newestIsThisOne = ServerDriver.withdrawn("v2")) {
            WelcomeActivity welcome = welcome();
            assertNull("no update offered", shownDialog());
            AppTestSupport.advance(1200);   // the fade-in ends; the 3 s fallback timeout is still pending
            AppTestSupport.settle(200);
            assertEquals(LoginActivity.class.getName(), startedClass(welcome));
        }
    }

    @Test
    public void aPatchReleaseIsOffered() throws Exception {
        // No change to the seed: a rise in the last version part alone is enough for an offer.
        welcome();
        assertNotNull("the server's 1.0.1 over this v1.0.0", shownDialog());
    }

    @Test
    public void optionalUpdateOffersTheFileAndLaterGoesOn() throws Exception {
        // With isForce 0, confirm opens the file with ACTION_VIEW at api.base plus the relative
        // path, e.g. base + "file/app-9.9.9.apk".
        try (AutoCloseable newer = ServerDriver.newerVersion(0)) {
            WelcomeActivity welcome = welcome();
            SweetAlertDialog offer = shownDialog();
            assertNotNull("update offered", offer);
            offer.findViewById(R.id.confirm_button).performClick();
            AppTestSupport.settle(100);
            Intent view = AppTestSupport.nextStarted(welcome);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(System.getProperty("api.base") + "file/app-9.9.9.apk", view.getData().toString());

            // A second welcome screen is built for the cancel path; after cancelling, the usual
            // timed move to LoginActivity must still happen.
            WelcomeActivity later = welcome();
            shownDialog().findViewById(R.id.cancel_button).performClick();
            AppTestSupport.advance(1200);
            AppTestSupport.settle(200);
            assertEquals(LoginActivity.class.getName(), startedClass(later));
        }
    }

    @Test
    public void declinedForcedUpdateQuitsTheApp() throws Exception {
        // With isForce 1, cancel quits instead of skipping: the screen finishes at once, and
        // nothing starts even after the clock moves 4 s on.
        try (AutoCloseable newer = ServerDriver.newerVersion(1)) {
            WelcomeActivity welcome = welcome();
            shownDialog().findViewById(R.id.cancel_button).performClick();
            AppTestSupport.settle(100);
            assertTrue(welcome.isFinishing());
            AppTestSupport.advance(4000);   // past the fallback timeout, which the forced offer cancelled
            AppTestSupport.settle(100);
            assertNull(startedClass(welcome));
        }
    }

    /** The login screen as a returning user sees it: consent given, the agreement box checked. */
    private static LoginActivity loginScreen() throws Exception {
        // The box is checked after setup, once mCheckBox is inflated, and before the settle that
        // lets opening requests finish.
        SpUtil.saveString("privacy_flag", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.mCheckBox)).setChecked(true);
        AppTestSupport.settle(1500);
        return login;
    }

    /**
     * Returns the started class or null, so a refused attempt (null) can be told from one that
     * moved on.
     */
    private static String logIn(LoginActivity login, String phone, String password) throws Exception {
        ((EditText) login.findViewById(R.id.mEtPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.mEtPass)).setText(password);
        AppTestSupport.advance(600);   // isFastClick drops taps closer than 500 ms
        login.findViewById(R.id.mTvConfirm).performClick();
        AppTestSupport.settle(1000);
        return startedClass(login);
    }

    @Test
    public void phoneLoginChecksInputShowsServerErrorAndGoesToSetUpThenMain() throws Exception {
        // The account is made before recording starts, so newAccount's own account/login call is
        // not in sent.
        String[] acc = ServerDriver.newAccount("abc123");
        List<Map<String, String>> sent = ServerDriver.record("account/login");
        LoginActivity login = loginScreen();

        // Input is checked before any request: "12345" has 5 digits where newPhone makes 11,
        // "abc12" has 5 characters and "abc123456789x" has 13, both outside 6 to 12.
        assertNull(logIn(login, "12345", "abc123"));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(logIn(login, acc[2], "abc12"));
        assertEquals("请输入6~12位的密码", ShadowToast.getTextOfLatestToast());
        assertNull(logIn(login, acc[2], "abc123456789x"));
        assertEquals("请输入6~12位的密码", ShadowToast.getTextOfLatestToast());
        assertTrue("nothing sent", sent.isEmpty());

        // A well-formed wrong password does reach the server, whose refusal shows in a dialog; it
        // is dismissed before the next attempt.
        assertNull(logIn(login, acc[2], "wrong12"));
        SweetAlertDialog error = shownDialog();
        assertEquals("手机号或密码错误", error.getContentText());
        error.dismiss();

        // A new account's first good login leads to InitializeActivity and stores an accountId and
        // token that account/info accepts.
        assertEquals(InitializeActivity.class.getName(), logIn(login, acc[2], "abc123"));
        assertEquals(acc[0], SpUtil.getAccountId());
        assertFalse(SpUtil.getToken().isEmpty());
        assertEquals("the stored token is the live one", 200, ServerDriver.post("account/info",
                "accountId", SpUtil.getAccountId(), "token", SpUtil.getToken()).get("code").getAsInt());

        // Completing set-up over HTTP changes where the next login leads: a new login screen then
        // goes to DHSMainActivity.
        ServerDriver.post("account/initialize", "accountId", acc[0], "token", SpUtil.getToken(),
                "roleId", "16", "ppType1", "101", "ppType2", "201");
        assertEquals(DHSMainActivity.class.getName(), logIn(loginScreen(), acc[2], "abc123"));
    }
}
