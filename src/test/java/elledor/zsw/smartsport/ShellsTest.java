/*
 * Tests the two home shells under Robolectric with a local server. Each test logs in, builds a
 * screen through setup, and uses await to settle the main looper in 50 ms steps until server
 * replies appear on screen. A tap that opens another screen does not run it; started takes the
 * launched Intent and checks its class, and a test builds that screen itself when it needs it.
 * Results are checked on the views, on the server through ServerDriver calls and ServerPeek reads,
 * and, in the classic-shell upload test, in the local database tables.
 */
package elledor.zsw.smartsport;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dhs.tennis.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import apistub.ServerDriver;
import apistub.ServerPeek;
import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter;
import elledor.zsw.baselibrary.view.slider.SliderLayout;
import elledor.zsw.smartsport.database.dao.ActionUserDao;
import elledor.zsw.smartsport.database.dao.SaveActionDao;
import elledor.zsw.smartsport.database.dao.SportDao;
import elledor.zsw.smartsport.database.dao.TrainingDao;
import elledor.zsw.smartsport.database.vo.SaveActionDB;
import elledor.zsw.smartsport.database.vo.TrainingDB;
import elledor.zsw.smartsport.entitys.response.DHSCouponVo;
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo;
import elledor.zsw.smartsport.module.common.ui.FeedBackActivity;
import elledor.zsw.smartsport.module.common.ui.MatchDetailActivity;
import elledor.zsw.smartsport.module.common.ui.PermissionDescDialog;
import elledor.zsw.smartsport.module.common.ui.SettingActivity;
import elledor.zsw.smartsport.module.common.ui.WebActivity;
import elledor.zsw.smartsport.module.dhs.ui.DHSDeviceScanActivity;
import elledor.zsw.smartsport.module.dhs.ui.DHSHawEyeActivity;
import elledor.zsw.smartsport.module.dhs.ui.DHSMainActivity;
import elledor.zsw.smartsport.module.dhs.ui.DHSPersonalInfoActivity;
import elledor.zsw.smartsport.module.main.ui.MainActivity;
import elledor.zsw.smartsport.module.personal.ui.LoginActivity;
import elledor.zsw.smartsport.util.common.SpUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The two main screens (issue 5): the DHS shell (hawk-eye tab, "mine" page, profile editor, racket binding,
 * settings and feedback) and the classic shell (record upload, home page, personal tab, exit).
 */
@RunWith(RobolectricTestRunner.class)
public class ShellsTest {
    @BeforeClass
    public static void server() throws Exception {
        // Started once before the tests in this class.
        AppTestSupport.startServer();
    }

    /** The account's profile as PERSONAL_INFO returns it. */
    private static JsonObject info(String[] acc) throws Exception {
        // Passes the id and token as plain arguments and returns the extraMessage object.
        return ServerDriver.post("account/info", "accountId", acc[0], "token", acc[1]).getAsJsonObject("extraMessage");
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive on it), failing after 15 s. */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Each wait gets its own 15 s wall-clock budget.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            AppTestSupport.settle(50);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean dialogShows(String text) {
        // The latest dialog counts only while it is showing and when some text in its window
        // equals the given text exactly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && AppTestSupport.texts(dialog.getWindow().getDecorView()).contains(text);
    }

    private static View byText(View view, String text) {
        // Depth-first search for the first TextView whose text equals the string; contentEquals
        // works with any CharSequence, spanned text included. It returns null when nothing
        // matches, so a caller that clicks the result then fails with a NullPointerException.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void layout(View view) {
        // A fixed 1080x1920 exact measure and layout makes lists and pagers create their children
        // outside a real window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Taps the row at index in the profile editor's option dialog. */
    private static void pickOption(int index) {
        // Reads the list from the latest dialog, so it must run right after the option dialog
        // opens.
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.dRecyclerView);
        layout(rows);
        rows.getChildAt(index).performClick();
    }

    private static Intent started(Activity activity, Class<?> expected) {
        Intent next = AppTestSupport.nextStarted(activity);
        assertNotNull(expected.getSimpleName() + " started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Drains what the activity started (permission requests among them) and checks that none is the screen. */
    private static void notStarted(Activity activity, Class<?> screen) {
        // Loops until nextStarted returns null, which consumes every queued launch. Intents with
        // no component, such as permission requests, never fail the check.
        for (Intent next; (next = AppTestSupport.nextStarted(activity)) != null; ) {
            assertFalse(next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName()));
        }
    }

    private static void grantCameraAndStorage() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static DHSMainActivity dhsMain() throws Exception {
        // Returns only once the mine page shows an ID and the coupon heading, so later checks see
        // loaded data.
        DHSMainActivity main = Robolectric.buildActivity(DHSMainActivity.class).setup().get();
        await("mine page", () -> text(mine(main), R.id.tv_id).startsWith("ID:")
                && text(mine(main), R.id.tv_coupon_count).startsWith("我的优惠券"));
        return main;
    }

    private static View mine(DHSMainActivity main) {
        // The mine page is a fragment tagged mine_fragment; a missing fragment fails here, before
        // any of its ids are looked up.
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("mine_fragment");
        assertNotNull(mine);
        return mine.getView();
    }

    // ------------------------------------------------------------------ DHS shell

    @Test
    public void dhsMainShowsMinePageAndOpensHawkEyeOnlyWithPermissions() throws Exception {
        // acc[0] is the account id, acc[1] its token and acc[2] a contact value, which the
        // feedback test uses.
        String[] acc = AppTestSupport.logIn("secret12");
        DHSMainActivity main = dhsMain();
        // The mine tab is selected on start.
        assertTrue(main.findViewById(R.id.it_mine).isSelected());
        View mine = mine(main);
        assertEquals(info(acc).get("nickname").getAsString(), text(mine, R.id.tv_nickname));
        assertEquals("ID:" + acc[0], text(mine, R.id.tv_id));
        // This account shows 0点 and no visible VIP level.
        assertEquals("0点", text(mine, R.id.tv_rd_count));
        assertFalse(mine.findViewById(R.id.tv_vip_level).getVisibility() == View.VISIBLE);
        // Two coupons appear in both the heading and the list, and the first has id 1001.
        assertEquals("我的优惠券（2）", text(mine, R.id.tv_coupon_count));
        RecyclerView coupons = mine.findViewById(R.id.rv_coupons);
        assertEquals(2, coupons.getAdapter().getItemCount());
        assertEquals(Long.valueOf(1001), ((DHSCouponVo) ((BaseQuickAdapter<?, ?>) coupons.getAdapter()).getItem(0)).getCouponId());

        // without camera and storage the tab explains first; confirming asks for them
        main.findViewById(R.id.it_haw_eye).performClick();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The explanation is added as the decor view's last child, so it is found by position.
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof PermissionDescDialog);
        // No launch so far may be the hawk-eye screen; draining also clears the queue for later
        // checks.
        notStarted(main, DHSHawEyeActivity.class);
        decor.findViewById(R.id.btn_confirm).performClick();
        assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof PermissionDescDialog);
        // Confirming requests write-storage and then camera, in that order.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                Arrays.asList(Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions));

        // Once both are granted, a second tap starts the hawk-eye screen directly.
        grantCameraAndStorage();
        main.findViewById(R.id.it_haw_eye).performClick();
        started(main, DHSHawEyeActivity.class);

        mine.findViewById(R.id.iv_settings).performClick();
        Intent settings = started(main, SettingActivity.class);
        // Settings receives the profile as a serializable data extra carrying the account's id.
        assertEquals(acc[0], ((PersonalInfoVo) settings.getSerializableExtra("data")).getId());
    }

    @Test
    public void profileEditorSavesChoicesAndMinePageShowsThem() throws Exception {
        String[] acc = AppTestSupport.logIn("secret12");
        DHSMainActivity main = dhsMain();
        // Tapping the ID opens the profile editor, and the test builds it from the launched
        // Intent.
        mine(main).findViewById(R.id.tv_id).performClick();
        DHSPersonalInfoActivity editor = Robolectric.buildActivity(DHSPersonalInfoActivity.class,
                started(main, DHSPersonalInfoActivity.class)).setup().get();
        View root = editor.getWindow().getDecorView();
        // Waits for the loaded profile: this account starts at level 入门 and sex 男.
        await("profile", () -> "入门".equals(text(root, R.id.tv_level)));
        assertEquals("男", text(root, R.id.tv_sex));

        root.findViewById(R.id.tv_level).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        // The level dialog offers three rows. Row 2 sets 专业 and closes the dialog.
        assertEquals(3, ((RecyclerView) options.findViewById(R.id.dRecyclerView)).getAdapter().getItemCount());
        pickOption(2);
        assertEquals("专业", text(root, R.id.tv_level));
        assertFalse(options.isShowing());
        root.findViewById(R.id.tv_sex).performClick();
        // Row 1 of the sex dialog sets 女.
        pickOption(1);
        assertEquals("女", text(root, R.id.tv_sex));
        ((EditText) root.findViewById(R.id.tv_weight)).setText("66");
        // After input the field reads 66(kg), so the unit is appended to the entered value.
        assertEquals("66(kg)", text(root, R.id.tv_weight));
        ((TextView) root.findViewById(R.id.tv_nickname)).setText("新名字");

        // Save is found by its text rather than by id.
        byText(root, "保存").performClick();
        await("saved", editor::isFinishing);
        JsonObject saved = info(acc);
        assertEquals("新名字", saved.get("nickname").getAsString());
        // The choices are stored as codes: gender 0 and ppLevel 503.
        assertEquals("0", saved.get("gender").getAsString());
        assertEquals("66", saved.get("weight").getAsString());
        assertEquals("503", saved.get("ppLevel").getAsString());
        // The mine page reloads after the editor closes.
        await("mine page reloaded", () -> "新名字".equals(text(mine(main), R.id.tv_nickname)));
    }

    @Test
    public void scannedRacketCodeIsBoundToTheAccount() throws Exception {
        String[] acc = AppTestSupport.logIn("secret12");
        // Here the editor is opened directly, with the profile parsed by Gson from account/info as
        // its data extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DHSPersonalInfoActivity.class)
                .putExtra("data", new Gson().fromJson(info(acc), PersonalInfoVo.class));
        DHSPersonalInfoActivity editor = Robolectric.buildActivity(DHSPersonalInfoActivity.class, open).setup().get();
        await("profile", () -> "入门".equals(text(editor.getWindow().getDecorView(), R.id.tv_level)));
        grantCameraAndStorage();
        // The scan button launches the scanner screen; its results are fed back by hand below.
        editor.findViewById(R.id.iv_scan).performClick();
        Intent scan = started(editor, DHSDeviceScanActivity.class);

        // a code the server refuses keeps the screen open with the reason
        Shadows.shadowOf(editor).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "x"));
        // The server refuses code x: the failure dialog shows, no serial is stored and the editor
        // stays open.
        await("refusal", () -> dialogShows("绑定球拍失败"));
        assertNull(ServerPeek.racketSerial(acc[0]));
        assertFalse(editor.isFinishing());

        // A random 8-character suffix gives each run a fresh serial.
        String serial = "SN-" + UUID.randomUUID().toString().substring(0, 8);
        // The same scan Intent is reused as the request for the second result.
        Shadows.shadowOf(editor).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", serial));
        await("bound", editor::isFinishing);
        assertEquals(serial, ServerPeek.racketSerial(acc[0]));
    }

    private static SettingActivity settings(String[] acc) throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("data", new Gson().fromJson(info(acc), PersonalInfoVo.class));
        return Robolectric.buildActivity(SettingActivity.class, open).setup().get();
    }

    @Test
    public void feedbackNeedsTenCharactersThenReachesTheServer() throws Exception {
        String[] acc = AppTestSupport.logIn("secret12");
        SettingActivity settings = settings(acc);
        // Feedback is reached through the settings item.
        settings.findViewById(R.id.mTvFeedback).performClick();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
                started(settings, FeedBackActivity.class)).setup().get();
        EditText content = feedback.findViewById(R.id.mEtContent);
        ((EditText) feedback.findViewById(R.id.mEtContact)).setText(acc[2]);

        // Three characters is under the 10-character minimum: a toast shows, nothing is stored and
        // the screen stays open.
        content.setText("太短了");
        feedback.findViewById(R.id.mTvConfirm).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("请至少输入10个字"));
        assertTrue(ServerPeek.feedback(acc[0]).isEmpty());
        assertFalse(feedback.isFinishing());

        // 600 ms of clock puts the second tap more than 500 ms after the first.
        AppTestSupport.advance(600);
        content.setText("训练数据同步之后排行榜没有刷新");
        feedback.findViewById(R.id.mTvConfirm).performClick();
        await("sent", feedback::isFinishing);
        // The server keeps the content and the contact, and ServerPeek lists the pair as "content
        // / contact".
        assertEquals("[训练数据同步之后排行榜没有刷新 / " + acc[2] + "]", ServerPeek.feedback(acc[0]).toString());
        assertEquals("意见反馈成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void settingsCheckUpdateSetGridAndLogOut() throws Exception {
        String[] acc = AppTestSupport.logIn("secret12");
        SettingActivity settings = settings(acc);

        // the title bar's white title reads on the app's main colour
        assertEquals(settings.getColor(R.color.main_orange),
                ((ColorDrawable) settings.findViewById(R.id.mTitleBar).getBackground()).getColor());

        // the server's newest is 1.0.0, the app's own v1.0.0: nothing is offered
        try (AutoCloseable ignored = ServerDriver.withdrawn("v2")) {
            // While the block runs, the server withholds the release named v2; leaving the block
            // restores it for the next check.
            settings.findViewById(R.id.mTvUpdate).performClick();
            await("up to date", () -> "您的程序已是最新".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            // No update dialog appears.
            assertFalse(dialogShows("检查到程序有重要更新"));
        }

        // the server has 1.0.1, the app is v1.0.0
        settings.findViewById(R.id.mTvUpdate).performClick();
        await("update offer", () -> dialogShows("检查到程序有重要更新"));
        // Dismissed so that the grid dialog opened next becomes the latest dialog.
        ShadowDialog.getLatestDialog().dismiss();

        settings.findViewById(R.id.tv_haw_eye).performClick();
        AlertDialog grid = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing item 3 and confirming stores table_area_mode 4.
        Shadows.shadowOf(grid.getListView()).performItemClick(3);
        grid.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(100);
        // The -1 default would show that the key was never written.
        assertEquals(4, SpUtil.getInt("table_area_mode", -1));

        // Log-out starts the login screen, clears the stored account id to an empty string and
        // finishes settings.
        settings.findViewById(R.id.mTvConfirm).performClick();
        started(settings, LoginActivity.class);
        assertEquals("", SpUtil.getAccountId());
        assertTrue(settings.isFinishing());
    }

    // ------------------------------------------------------------------ classic shell

    @Test
    public void mainUploadsQueuedRecordsThenRefillsActionTables() throws Exception {
        String[] acc = AppTestSupport.logIn("secret12");
        // Queues one unsent training and one unsent action record in the local database before the
        // shell opens.
        TrainingDB training = new TrainingDB();
        training.setTrainingId("T-" + acc[0]);
        training.setAccountId(acc[0]);
        training.setToken(acc[1]);
        training.setTrainingData("[]");
        training.setScore("80");
        training.setHitCount("10");
        TrainingDao.getInstance().add(training);
        SaveActionDB action = new SaveActionDB();
        action.setDataVersion("V-" + acc[0]);
        action.setAccountId(acc[0]);
        action.setToken(acc[1]);
        action.setHoldType("1");
        action.setActionType("1");
        action.setTrainingData("[{\"iScore\":90}]");
        SaveActionDao.getInstance().add(action);

        // Opening the classic shell uploads both queues and refills the action table.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Done when both queues are empty and ActionUserDao holds at least one row.
        await("queues drained, actions refilled", () -> TrainingDao.getInstance().queryAll().isEmpty()
                && SaveActionDao.getInstance().queryAll().isEmpty() && !ActionUserDao.getInstance().queryAll().isEmpty());
        JsonObject trainings = ServerDriver.post("training/list", "accountId", acc[0], "token", acc[1])
                .getAsJsonObject("extraMessage");
        // The uploaded training's id comes first in the server's list.
        assertEquals("T-" + acc[0], trainings.getAsJsonArray("data").get(0).getAsJsonObject().get("trainingId").getAsString());
        assertEquals(1, ActionUserDao.getInstance().queryAll().size());
        // The refilled action carries score 90, taken from the uploaded record.
        assertEquals("90", ActionUserDao.getInstance().queryAll().get(0).getTrainingScore());
        // The sport table is filled as well.
        assertFalse(SportDao.getInstance().queryAll().isEmpty());
    }

    @Test
    public void homePageShowsBannersAndMatches() throws Exception {
        AppTestSupport.logIn("secret12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.swipe_target);
        // The wait needs more than one adapter item; position 1 is the match row clicked below.
        await("home page", () -> list.getAdapter().getItemCount() > 1);
        // The layout makes the slider's pager create its page views.
        layout(main.getWindow().getDecorView());
        AppTestSupport.settle(100);
        ViewPager banners = main.findViewById(R.id.daimajia_slider_viewpager);
        assertEquals(2, ((SliderLayout) main.findViewById(R.id.mSlider)).getSliderCount());
        // The current banner page is found by its tag, which is its page index.
        banners.findViewWithTag(banners.getCurrentItem()).performClick();
        Intent web = started(main, WebActivity.class);
        // The banner opens the web screen with a url ending in h5/page/welcome.
        assertTrue(web.getStringExtra("url").endsWith("h5/page/welcome"));

        // Moves past the fast-click window after the banner tap.
        AppTestSupport.advance(600);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent match = started(main, MatchDetailActivity.class);
        // The match row passes id m1.
        assertEquals("m1", match.getStringExtra("id"));
        View detail = Robolectric.buildActivity(MatchDetailActivity.class, match).setup().get().getWindow().getDecorView();
        // The match detail loads its rich text.
        await("match text", () -> text(detail, R.id.mRichText).contains("春季俱乐部联赛：单打与双打"));
    }

    @Test
    public void personalTabShowsProfileAndBackAsksBeforeLeaving() throws Exception {
        String[] acc = AppTestSupport.logIn("secret12");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // mIconText5 switches to the personal tab and hides the main fragment.
        main.findViewById(R.id.mIconText5).performClick();
        AppTestSupport.settle(100);
        Fragment personal = main.getSupportFragmentManager().findFragmentByTag("personal");
        assertTrue(personal.isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("main").isVisible());
        String nickname = info(acc).get("nickname").getAsString();
        await("profile", () -> nickname.equals(text(personal.getView(), R.id.mTvName)));
        // This account shows 0 points.
        assertEquals("0", text(personal.getView(), R.id.mTvPoint));

        // Back shows a confirmation dialog, 是否退出程序, and leaves the activity running.
        main.onBackPressed();
        assertTrue(dialogShows("是否退出程序"));
        assertFalse(main.isFinishing());
    }
}
