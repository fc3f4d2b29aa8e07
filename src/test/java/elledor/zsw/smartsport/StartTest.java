/*
 * Drives the app's launch under Robolectric against one server that AppTestSupport starts for the
 * whole class. welcome() builds the welcome screen, moves the clock until it finishes and returns
 * the Intent it started. Whether that Intent names the login screen or the main screen depends on
 * whether an account id is stored through SpUtil. The login tests then click the consent dialog's
 * buttons and check the stored privacy_flag and whether the screen finishes.
 */
package elledor.zsw.smartsport;

import android.content.Intent;
import android.view.View;

import com.dhs.tennis.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elledor.zsw.smartsport.module.common.ui.WelcomeActivity;
import elledor.zsw.smartsport.module.dhs.ui.DHSMainActivity;
import elledor.zsw.smartsport.module.personal.ui.LoginActivity;
import elledor.zsw.smartsport.util.common.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's start: welcome screen, then the login screen with the privacy consent, or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Shared first step of two tests: the returned Intent's component names the screen chosen
     * next, so any account id must be saved before this is called.
     */
    private static Intent welcome() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppTestSupport.advance(3500);
        AppTestSupport.settle(300);
        assertTrue(welcome.isFinishing());
        return AppTestSupport.nextStarted(welcome);
    }

    @Test
    public void freshInstallShowsLoginWithConsentAndAgreeStoresIt() throws Exception {
        Intent next = welcome();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        AppTestSupport.settle(300);
        View agree = login.getWindow().getDecorView().findViewById(R.id.btn_confirm);
        assertNotNull("privacy dialog shows", agree);
        agree.performClick();
        AppTestSupport.settle(300);
        assertEquals("1", SpUtil.getString("privacy_flag"));
        // The confirm button no longer being found in the window shows the consent dialog closed
        // after agreeing.
        assertNull(login.getWindow().getDecorView().findViewById(R.id.btn_confirm));
    }

    @Test
    public void refusingConsentLeavesTheApp() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.settle(300);
        login.getWindow().getDecorView().findViewById(R.id.btn_refuse).performClick();
        AppTestSupport.settle(300);
        assertTrue(login.isFinishing());
        // Passing null as the default makes a null result prove that refusing wrote no flag at
        // all.
        assertNull(SpUtil.getString("privacy_flag", null));
    }

    @Test
    public void storedAccountGoesToMainScreen() throws Exception {
        SpUtil.saveString("str_accountId", "42");
        assertEquals(DHSMainActivity.class.getName(), welcome().getComponent().getClassName());
    }
}
