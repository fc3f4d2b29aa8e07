/*
 * Opens screens directly through Robolectric, each with a hand-built Intent carrying the extras it
 * reads, then checks what the screen shows, which Intents it starts and what the server stored.
 * One server is started for the class. Tests log in through AppTestSupport and read state back
 * with ServerDriver calls such as myPosts. Helpers find views by their exact text, tap after
 * moving the clock, collect every shown text, and force a RecyclerView through measure and layout
 * so its rows exist. JPEG and video files written to the cache dir feed the uploads, and a sensor
 * object advertises over the shadowed Bluetooth adapter for the device list.
 */
package elledor.zsw.smartsport;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import apistub.ServerDriver;
import elledor.zsw.smartsport.database.vo.TrainingDB;
import elledor.zsw.smartsport.entitys.other.RedPackVo;
import elledor.zsw.smartsport.module.common.ui.BlueVerifyActivity;
import elledor.zsw.smartsport.module.common.ui.PrivateDialog;
import elledor.zsw.smartsport.module.common.ui.WebActivity;
import elledor.zsw.smartsport.module.dhs.ui.DHSTutorialDialog;
import elledor.zsw.smartsport.module.dhs.ui.RDAndCouponDetailActivity;
import elledor.zsw.smartsport.module.personal.ui.ChoosePrivacyTipDialog;
import elledor.zsw.smartsport.module.personal.ui.UploadActivity;
import elledor.zsw.smartsport.module.training.ui.BluetoothActivity;
import elledor.zsw.smartsport.module.training.ui.RedEnvelopeRainFragment;
import elledor.zsw.smartsport.module.training.ui.TrainingInfoActivity;
import elledor.zsw.smartsport.module.training.ui.TrainingItemActivity;
import elledor.zsw.smartsport.module.video.ui.UploadVideoActivity;
import elledor.zsw.smartsport.module.video.ui.VideoPlayerActivity;
import elledor.zsw.smartsport.test.ActivityTest;
import elledor.zsw.smartsport.util.blue.TrainData;
import elledor.zsw.smartsport.util.common.SpUtil;
import standin.RacketSensorStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8, screens no route reaches: each started by an Intent with the extras its code reads. */
@RunWith(RobolectricTestRunner.class)
public class UnroutedTest {
    @BeforeClass
    public static void server() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Returns the data array inside extraMessage of the dynamic/mine response for the account.
     * Tests read size 0 as nothing published and element 0 as the post just published.
     */
    private static JsonArray myPosts(String[] acc) throws Exception {
        return ServerDriver.postAs(acc, "dynamic/mine").getAsJsonObject("extraMessage").getAsJsonArray("data");
    }

    /**
     * Depth-first search from v through all its descendants. It returns the first TextView whose
     * whole text equals text, or null when none matches. Buttons match too, since they are
     * TextViews.
     */
    private static TextView byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = byText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Throws NullPointerException when no view shows exactly that text, because byText's null
     * result is not checked here.
     */
    private static void tap(Activity screen, String text) throws Exception {
        AppTestSupport.advance(600);   // isFastClick drops taps closer than 500 ms
        byText(screen.getWindow().getDecorView(), text).performClick();
    }

    private static List<String> shown(Activity screen) {
        return AppTestSupport.texts(screen.getWindow().getDecorView());
    }

    /**
     * Without an explicit measure and layout at 1080 by 2000 pixels the RecyclerView has created
     * no child views, so getChildAt(0) or a byText search through it would find nothing.
     */
    private static RecyclerView laidOut(Activity screen, int id) {
        RecyclerView rv = screen.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        return rv;
    }

    /**
     * Writes a 40 by 30 bitmap, compressed as JPEG at quality 90, into the app's cache dir,
     * replacing any file of that name. It serves as a picked picture or as a video screenshot.
     */
    private static File jpeg(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }

    @Test
    public void uploadRefusesAnEmptyPostThenUploadsThePictureAndPublishes() throws Exception {
        String[] acc = AppTestSupport.logIn("secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        UploadActivity screen = Robolectric.buildActivity(UploadActivity.class).setup().get();
        // Publishing with empty text must only show the toast, which the zero-post check on the
        // server confirms.
        tap(screen, "发布");
        AppTestSupport.settle(500);
        assertEquals("请输入发布信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, myPosts(acc).size());

        ((EditText) screen.findViewById(R.id.mEditText)).setText("今天练了反手");
        // The first cell of the picture grid opens a GET_CONTENT picker. receiveResult then
        // returns the JPEG's file Uri as though the user had picked it.
        laidOut(screen, R.id.mRecyclerView).getChildAt(0).performClick();
        Intent pick = AppTestSupport.nextStarted(screen);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg("pick.jpg"))));
        tap(screen, "发布");
        AppTestSupport.settle(3000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        JsonObject post = myPosts(acc).get(0).getAsJsonObject();
        assertEquals("今天练了反手", post.get("info").getAsString());
        // ptype 1 marks a picture post, where the video test expects 2. The stored image path must
        // match image/ followed by a name ending in .jpg.
        assertEquals(1, post.get("ptype").getAsInt());
        assertTrue(post.get("image").getAsString(), post.get("image").getAsString().matches("image/.*\\.jpg"));
    }

    @Test
    public void uploadVideoSendsScreenshotThenVideoThenThePostAndItsPreviewOpensThePlayer() throws Exception {
        String[] acc = AppTestSupport.logIn("secret1");
        // The video file's content is a short fixed byte sequence. The test only checks that its
        // path reaches the player Intent and that a video path ending in .mp4 is saved with the
        // post.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream o = new FileOutputStream(video)) {
            o.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'});
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UploadVideoActivity.class)
                .putExtra("video_uri", video.getPath()).putExtra("video_screenshot", jpeg("shot.jpg").getPath());
        UploadVideoActivity screen = Robolectric.buildActivity(UploadVideoActivity.class, start).setup().get();
        // Tapping the preview must start VideoPlayerActivity with a path extra equal to the
        // video_uri extra.
        screen.findViewById(R.id.mIvVideo).performClick();
        Intent play = AppTestSupport.nextStarted(screen);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra("path"));

        ((EditText) screen.findViewById(R.id.mEditText)).setText("发球练习");
        tap(screen, "上传");
        // Four seconds of settling leave room for the screenshot upload, the video upload and the
        // post request before the toast is read.
        AppTestSupport.settle(4000);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        JsonObject post = myPosts(acc).get(0).getAsJsonObject();
        assertEquals("发球练习", post.get("info").getAsString());
        assertEquals(2, post.get("ptype").getAsInt());
        assertTrue(post.get("image").getAsString().matches("image/.*\\.jpg"));
        assertTrue(post.get("video").getAsString().matches("video/.*\\.mp4"));
    }

    @Test
    public void trainingItemShowsTheMetricTheHistoryFromTheServerAndItsHelpPage() throws Exception {
        String[] acc = AppTestSupport.logIn("secret1");
        // Two saved sessions give the server a history. 90% is the higher of their best values,
        // and the expected 70% equals the average of their mean values: (85 + 55) / 2 = 70.
        ServerDriver.postAs(acc, "training/save", "trainingId", "t1", "trainingData", "[]", "frequency", "40",
                "bestTrajectorySweet", "90", "meanTrajectorySweet", "85");
        ServerDriver.postAs(acc, "training/save", "trainingId", "t2", "trainingData", "[]", "frequency", "40",
                "bestTrajectorySweet", "70", "meanTrajectorySweet", "55");
        // type 0 selects the metric titled 轨迹甜区. The session's 85 is expected in mTv11, and the
        // stored record's best 78 and mean 64 in mTv12 and mTv13, each shown with a percent sign.
        TrainData session = new TrainData();
        session.setITrajectorySweet(85);
        TrainingDB stored = new TrainingDB();
        stored.setBestTrajectorySweet("78");
        stored.setMeanTrajectorySweet("64");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TrainingItemActivity.class)
                .putExtra("type", 0).putExtra("body", stored).putExtra("data", session)
                .putExtra("tempF", "42").putExtra("bestF", "55");
        TrainingItemActivity screen = Robolectric.buildActivity(TrainingItemActivity.class, start).setup().get();
        // Settling gives the history request to the server time to answer before the history rows
        // are read.
        AppTestSupport.settle(1500);

        assertEquals("轨迹甜区", ((TextView) screen.findViewById(R.id.mTvTitle)).getText().toString());
        assertEquals("85%", ((TextView) screen.findViewById(R.id.mTv11)).getText().toString());
        assertEquals("78%", ((TextView) screen.findViewById(R.id.mTv12)).getText().toString());
        assertEquals("64%", ((TextView) screen.findViewById(R.id.mTv13)).getText().toString());
        assertEquals("挥拍轨迹稳定，动作一致性好。", ((TextView) screen.findViewById(R.id.mTvThis)).getText().toString());
        assertTrue(shown(screen).containsAll(List.of("历史最佳", "历史平均")));
        assertEquals("90%", ((TextView) screen.findViewById(R.id.mTv21)).getText().toString());
        assertEquals("70%", ((TextView) screen.findViewById(R.id.mTv22)).getText().toString());
        assertEquals("挥拍轨迹基本稳定，个别动作有变形。", ((TextView) screen.findViewById(R.id.mTvHistory)).getText().toString());

        // Moving the clock 600 ms keeps the title click from being dropped as a fast click, as tap
        // does.
        AppTestSupport.advance(600);
        screen.findViewById(R.id.mTvTitle).performClick();
        Intent help = AppTestSupport.nextStarted(screen);
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("轨迹甜区", help.getStringExtra("title"));
        // The help page for this metric must be opened with a URL ending in h5/help/2 and the
        // metric's title as the title extra.
        assertTrue(help.getStringExtra("url"), help.getStringExtra("url").endsWith("h5/help/2"));
    }

    @Test
    public void bluetoothListsTheSensorAndVerifyShowsItsBattery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the permissions, reports the BLE feature and enables the shadow adapter so
        // BluetoothActivity can scan. The sensor is given an address, the name BLE#RACKET and 80,
        // which the verify screen later shows as 剩余电量80%.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        RacketSensorStandIn sensor = new RacketSensorStandIn(app, "00:11:22:33:44:55", "BLE#RACKET", 80);

        BluetoothActivity list = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        // The advertisement comes after setup, and the 200 ms settle lets the scan result reach
        // the list before it is laid out and searched.
        sensor.advertise(-50);
        AppTestSupport.settle(200);
        TextView row = byText(laidOut(list, R.id.mRecyclerView), "BLE#RACKET");
        assertNotNull("the sensor is listed", row);
        row.performClick();
        AppTestSupport.settle(500);
        Intent verify = AppTestSupport.nextStarted(list);
        assertEquals(BlueVerifyActivity.class.getName(), verify.getComponent().getClassName());
        // The verify screen is found through the address extra, so it must equal the advertised
        // address.
        assertEquals("00:11:22:33:44:55", verify.getStringExtra("address"));

        BlueVerifyActivity screen = Robolectric.buildActivity(BlueVerifyActivity.class, verify).setup().get();
        // The clock moves 1200 ms, settles, then moves 1500 ms more. By then the battery must be
        // shown and the sensor must have received exactly one query.
        AppTestSupport.advance(1200);
        AppTestSupport.settle(300);
        AppTestSupport.advance(1500);
        assertTrue(shown(screen).toString(), shown(screen).containsAll(List.of("剩余电量80%", "完成")));
        assertEquals("one query, answered", 1, sensor.queries);
        assertTrue(ShadowToast.showedToast("00:11:22:33:44:55已连接"));
        // Clicking 完成 must finish both the verify screen and the device list that started it.
        byText(screen.getWindow().getDecorView(), "完成").performClick();
        assertTrue(screen.isFinishing());
        assertTrue("完成 closes the device list", list.isFinishing());
    }

    @Test
    public void redEnvelopeRainCountsTappedPacketsAndRetrievesTheirCoins() throws Exception {
        String[] acc = AppTestSupport.logIn("secret1");
        RedEnvelopeRainFragment rain = null;
        // sum collects the coins of the tapped packets. The loop ends at the first attempt with a
        // positive sum, or after five attempts, in which case the assertion below fails.
        int sum = 0;
        // the rain's density is random and may put coins in no packet (about 1 in 17): then it opens again
        for (int attempt = 0; sum == 0 && attempt < 5; attempt++) {
            // Each attempt builds a fresh host and fragment, so after the loop rain refers to the
            // last attempt.
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            rain = new RedEnvelopeRainFragment();
            ShadowChoreographer.setPaused(true);   // frames come as the test moves the clock, not on their own
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rain).commitNow();
            // Polls up to 60 times, settling 50 ms and advancing 20 ms each time, until the
            // presenter's rain LiveData holds the config from the server.
            for (int i = 0; i < 60 && rain.getPresenter().getRainLive().getValue() == null; i++) {
                AppTestSupport.settle(50);
                AppTestSupport.advance(20);   // past the frame that holds the queue for a layout
            }
            assertNotNull("the signed config arrived", rain.getPresenter().getRainLive().getValue());
            ViewGroup falling = host.findViewById(R.id.falling_view);
            // For 31 seconds of clock time, in steps of 250 ms, clicks every child of the falling
            // view that is visible at that moment.
            for (long end = SystemClock.uptimeMillis() + 31000; SystemClock.uptimeMillis() < end; ) {
                for (int i = 0; i < falling.getChildCount(); i++) {
                    if (falling.getChildAt(i).getVisibility() == View.VISIBLE) falling.getChildAt(i).performClick();
                }
                AppTestSupport.advance(250);
            }
            // Frames are released again so the result dialog can run and show during the settle.
            ShadowChoreographer.setPaused(false);
            AppTestSupport.settle(1500);
            // Summing the coins of getRedPacks gives the total that the dialog must announce in
            // its text.
            for (RedPackVo p : rain.getPresenter().getRedPacks()) sum += p.getCoin();
        }
        assertTrue(sum > 0);
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("恭喜您获得了" + sum + "灿币"));
        // the server takes at most its limit of 50 a day
        assertEquals(Math.min(sum, 50), ServerDriver.postAs(acc, "account/info").getAsJsonObject("extraMessage").get("coin").getAsInt());
        rain.getPresenter().retrieveRedEnvelopes();   // a second retrieve today: the server refuses it
        AppTestSupport.settle(1500);
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("今天已经领取过红包雨"));
    }

    @Test
    public void dialogsAndPlainScreensOpen() throws Exception {
        // A plain activity hosts all three dialogs. The tip dialog's callback sets agreed[0] and
        // returns kotlin.Unit.INSTANCE, as a Java lambda must for a Kotlin function type returning
        // Unit.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DHSTutorialDialog tutorial = new DHSTutorialDialog(host);
        tutorial.show();
        assertTrue(tutorial.isShow() && shown(host).contains("鹰眼使用教程"));
        PrivateDialog privacy = new PrivateDialog(host);
        privacy.show();
        assertTrue(privacy.isShow() && shown(host).contains("使用教程"));
        boolean[] agreed = {false};
        ChoosePrivacyTipDialog tip = new ChoosePrivacyTipDialog(host, () -> {
            agreed[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        tip.show();
        // Clicking 同意并继续 must both run the callback and close the tip dialog.
        byText(host.getWindow().getDecorView(), "同意并继续").performClick();
        assertTrue(agreed[0]);
        assertFalse(tip.isShow());

        // The remaining screens are only built and then checked for a text they show.
        // RDAndCouponDetailActivity, started with no extras, is checked only for not finishing at
        // once.
        assertTrue(shown(Robolectric.buildActivity(ActivityTest.class).setup().get()).contains("测试 1"));
        Intent info = new Intent(RuntimeEnvironment.getApplication(), TrainingInfoActivity.class).putExtra("data", "正手攻球的要领");
        assertTrue(shown(Robolectric.buildActivity(TrainingInfoActivity.class, info).setup().get())
                .containsAll(List.of("详情", "正手攻球的要领")));
        assertFalse(Robolectric.buildActivity(RDAndCouponDetailActivity.class).setup().get().isFinishing());
    }
}
