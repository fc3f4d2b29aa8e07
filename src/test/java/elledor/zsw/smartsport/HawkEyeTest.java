/*
 * Drives the hawk-eye screens under Robolectric against a local test server. Each run writes 50
 * synthetic PNG frames to a temp folder and points the camera.frames system property at it. It
 * then opens a screen with permissions granted, places the overlay corners over the drawn table
 * and starts a session. Finally it polls the main looper until the grid, the speed labels or the
 * server show a landing. frames is always called before the screen is opened, and every screen is
 * torn down in a finally block through close, so the next session starts from a destroyed
 * activity.
 */
package elledor.zsw.smartsport;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dhs.tennis.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import apistub.ServerDriver;
import apistub.ServerPeek;
import elledor.zsw.smartsport.module.dhs.ui.DHSHawEyeActivity;
import elledor.zsw.smartsport.module.training.ui.HawkEyeActivity;
import elledor.zsw.smartsport.util.common.SpUtil;
import elledor.zsw.smartsport.widget.FullNineBoxGridView;
import elledor.zsw.smartsport.widget.TableAreaMode;
import elledor.zsw.smartsport.widget.TableFloatingLayerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Hawk-eye (issue 7): camera frames (PNGs fed by the camera stand-in) go through the real BallTracker;
 * the screens show where the ball landed on the grid and its speeds, and nothing for frames with no ball.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class HawkEyeTest {
    /** Table corners in the 480x270 frame: top-left, bottom-left, bottom-right, top-right. */
    private static final int[][] TABLE = {{160, 54}, {80, 216}, {360, 216}, {320, 54}};
    /**
     * Captures the number in labels such as 一跳速度：3.21 m/s. Exactly two decimals are required, so a
     * label in any other format fails the find in speed instead of parsing a wrong value.
     */
    private static final Pattern SPEED = Pattern.compile("(\\d+\\.\\d\\d) m/s");

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test in the class, so the server is up before the first screen
        // sends a request.
        AppTestSupport.startServer();
    }

    /**
     * 30 frames of the table only, then 20 frames of a ball from (startX, 60) moving (-15, +12) per frame,
     * bouncing up at (-8, -6) once y >= flipY (no ball drawn when ball is false). The camera stand-in loops them.
     */
    private static void frames(boolean ball, int startX, int flipY) throws Exception {
        // A fresh temp directory on each call, so a set with a ball and a set without one never
        // mix.
        File dir = Files.createTempDirectory("hawkeye").toFile();
        // Ball state carries across frames: x and y advance on each ball frame, and dx and dy keep
        // the bounce values once set. With startX 300 and flipY 160, y runs 60, 72, …, 156, 168.
        // The tenth ball frame draws at (165, 168), switches the velocity, and the ball then moves
        // up and left.
        int x = startX, y = 60, dx = -15, dy = 12;
        // Frames 0 to 29 show only the table; frames 30 to 49 add the ball when ball is true.
        for (int i = 0; i < 50; i++) {
            // 480x270 is the frame size that TABLE and corners scale from.
            BufferedImage img = new BufferedImage(480, 270, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(40, 40, 40));
            g.fillRect(0, 0, 480, 270);
            g.setColor(new Color(20, 60, 140));   // BGR (140, 60, 20)
            // Same polygon as TABLE, in the same corner order, so the overlay placed by corners
            // lines up with the drawn table.
            g.fillPolygon(new int[]{160, 80, 360, 320}, new int[]{54, 216, 216, 54}, 4);
            if (ball && i >= 30) {
                g.setColor(Color.WHITE);
                // A 10 px white disc centred on (x, y).
                g.fillOval(x - 5, y - 5, 10, 10);
                // Checked after drawing, so the lowest drawn point is the first y at or past
                // flipY. Nothing resets dx and dy, so every later frame keeps the bounce velocity.
                if (y >= flipY) {
                    dx = -8;
                    dy = -6;
                }
                x += dx;
                y += dy;
            }
            g.dispose();
            // Zero-padded names, f000 to f049, keep name order equal to frame order.
            ImageIO.write(img, "png", new File(dir, String.format("f%03d.png", i)));
        }
        // Overwritten on every call, so the latest call decides which folder the property names.
        System.setProperty("camera.frames", dir.getPath());
    }

    private static void grant() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Camera and storage permissions are granted on the application shadow before each screen
        // is built.
        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Places the overlay's corners on the table as the camera view shows it. */
    private static void corners(View root, int overlayId) {
        // Overlay points are in the camera view's pixels, so each frame-space corner is scaled by
        // the view size over 480x270. For example, a 960x540 view gives sx = sy = 2 and puts the
        // top-left corner at (320, 108).
        View camera = root.findViewById(R.id.jcv);
        float sx = camera.getWidth() / 480f, sy = camera.getHeight() / 270f;
        // A zero scale means the view has not been measured yet, and all four corners would
        // collapse onto the origin.
        assertTrue("camera view laid out", sx > 0 && sy > 0);
        PointF[] p = new PointF[4];
        for (int i = 0; i < 4; i++) {
            p[i] = new PointF(TABLE[i][0] * sx, TABLE[i][1] * sy);
        }
        ((TableFloatingLayerView) root.findViewById(overlayId)).presetCheckArea(p[0], p[1], p[2], p[3]);
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        grant();
        // setup runs the full lifecycle through resume; the clock then moves 500 ms before the
        // controller is handed back.
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        AppTestSupport.advance(500);
        return c;
    }

    /**
     * Polls the condition and settles the main looper 50 ms between checks. The deadline is
     * wall-clock time from System.currentTimeMillis, not the looper's clock.
     */
    private static void await(String what, long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            // The deadline is only checked after a false result, so a condition that is already
            // true returns at once, even with millis 0.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            AppTestSupport.settle(50);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static double speed(View root, int id) {
        // On a label with no SPEED match, the assertion fails with the full label text as its
        // message; otherwise the first match is parsed.
        Matcher m = SPEED.matcher(text(root, id));
        assertTrue(text(root, id), m.find());
        return Double.parseDouble(m.group(1));
    }

    /** Opens the classic hawk-eye screen, places the table and starts a session (5 s countdown). */
    private static ActivityController<HawkEyeActivity> classicSession() throws Exception {
        ActivityController<HawkEyeActivity> c = open(HawkEyeActivity.class);
        View root = c.get().getWindow().getDecorView();
        // Corners are placed before start is tapped, so the session starts with the table area
        // already set.
        corners(root, R.id.tflv_floating);
        root.findViewById(R.id.iv_start).performClick();
        // 6500 ms covers the 5 s countdown with 1.5 s to spare.
        AppTestSupport.advance(6500);
        // The start button's tag reads "1" while a session runs; the challenge test expects "0"
        // once its round is over.
        assertEquals("1", root.findViewById(R.id.iv_start).getTag());
        return c;
    }

    private static void close(ActivityController<?> c) throws InterruptedException {
        // The lifecycle is unwound in reverse order. The 200 ms settle lets queued work run before
        // the next session or test.
        c.pause().stop().destroy();
        AppTestSupport.settle(200);
    }

    @Test
    public void ballLandsInCellSixWithSpeedAndEmptyFramesShowNothing() throws Exception {
        // startX 300 and flipY 160 put the lowest drawn point at (165, 168), which the test
        // expects in cell 6 of the half-table grid.
        frames(true, 300, 160);
        ActivityController<HawkEyeActivity> c = classicSession();
        View root = c.get().getWindow().getDecorView();
        FullNineBoxGridView half = root.findViewById(R.id.fnb_half);
        try {
            // Up to 15 s for the half-table grid to count a hit in cell 6.
            await("a landing", 15_000, () -> half.getSubAreaHitCount().containsKey(6));
            // Only cell 6 may hold hits. The frames loop, but every loop bounces at the same
            // point, so no hit may spill into a neighbour.
            assertEquals(Collections.singleton(6), half.getSubAreaHitCount().keySet());
            // Before the bounce the ball moves |(-15, 12)| = 19.2 px a frame, after it |(-8, -6)| = 10.
            assertEquals(19.21 / 10, speed(root, R.id.tv_jump_one) / speed(root, R.id.tv_jump_two), 0.1);
            // The label keeps its 一跳速度 prefix; speed only reads the number after it.
            assertTrue(text(root, R.id.tv_jump_one).startsWith("一跳速度："));
            // The history label may not fall below the current first-bounce speed.
            assertTrue(speed(root, R.id.tv_jump_one_history) >= speed(root, R.id.tv_jump_one));
            // The performance label must read 上台： followed by a positive integer with no leading
            // zero.
            assertTrue(text(root, R.id.tv_performance), text(root, R.id.tv_performance).matches("上台：[1-9]\\d*"));
            assertEquals(View.VISIBLE, root.findViewById(R.id.tv_performance).getVisibility());
        } finally {
            close(c);
        }

        // Same path with no ball: all 50 frames show only the table.
        frames(false, 300, 160);
        c = classicSession();
        View empty = c.get().getWindow().getDecorView();
        try {
            AppTestSupport.settle(5000);   // about three loops of the frames
            assertTrue(((FullNineBoxGridView) empty.findViewById(R.id.fnb_half)).getSubAreaHitCount().isEmpty());
            // With nothing landed, both speed labels stay at 0.00 and the performance label is not
            // visible.
            assertEquals("一跳速度：0.00 m/s", text(empty, R.id.tv_jump_one));
            assertEquals("二跳速度：0.00 m/s", text(empty, R.id.tv_jump_two));
            assertNotEquals(View.VISIBLE, empty.findViewById(R.id.tv_performance).getVisibility());
        } finally {
            close(c);
        }
    }

    @Test
    public void challengeRoundOneHitsFiveInCellFiveAndEarnsTenCoins() throws Exception {
        // acc[0] is the account id and acc[1] its token, as the account/info call below uses them.
        // The round record and the coin balance are read back per account.
        String[] acc = AppTestSupport.logIn("secret12");
        // startX 260 and flipY 120 move the landing: the sixth ball frame draws at (185, 120) and
        // flips there, and the test expects cell 5.
        frames(true, 260, 120);
        ActivityController<HawkEyeActivity> c = open(HawkEyeActivity.class);
        HawkEyeActivity screen = c.get();
        ViewGroup root = (ViewGroup) screen.getWindow().getDecorView();
        try {
            corners(root, R.id.tflv_floating);
            // The challenge button leads to a popup of rounds, so the test waits until the
            // application shadow reports a popup window.
            root.findViewById(R.id.ll_challenge_mode).performClick();
            ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
            await("round list", 15_000, () -> app.getLatestPopupWindow() != null);
            PopupWindow popup = app.getLatestPopupWindow();
            RecyclerView rows = popup.getContentView().findViewById(R.id.rv_mode);
            // Six rounds are listed.
            assertEquals(6, rows.getAdapter().getItemCount());
            // Measuring and laying out the list by hand creates its row views; without this step
            // getChildAt(0) would return null.
            rows.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 400, 1000);
            rows.getChildAt(0).performClick();
            AppTestSupport.settle(300);

            // The rule view is taken as the decor view's last child, the one added most recently.
            View rule = root.getChildAt(root.getChildCount() - 1);
            String ruleText = String.join(" ", AppTestSupport.texts(rule));
            assertTrue(ruleText, ruleText.contains("第1关：发球落在5"));
            assertTrue(ruleText, ruleText.contains("需命中5次"));
            assertTrue(ruleText, ruleText.contains("奖励10金币"));
            // After the rule is closed, 6.5 s of clock passes and the start tag must read "1".
            // Closing the rule therefore leads into the countdown.
            rule.findViewById(R.id.iv_close).performClick();
            AppTestSupport.settle(300);
            AppTestSupport.advance(6500);
            assertEquals("1", root.findViewById(R.id.iv_start).getTag());

            // Each loop of the frames holds one bounce, so five hits need at least five loops;
            // hence the 20 s budget. The wait ends when the server holds a time for the account.
            await("round reported", 20_000, () -> !ServerPeek.roundTimes(acc[0]).isEmpty());
            assertEquals("命中：5/5", text(root, R.id.tv_performance));
            // Tag "0" means the session stopped by itself once the round was complete.
            assertEquals("0", root.findViewById(R.id.iv_start).getTag());
            // Round "1" is recorded exactly once.
            assertEquals(Collections.singletonMap("1", 1), ServerPeek.roundTimes(acc[0]));
            // The balance equals the 10-coin reward, so the account must start this test with no
            // coins.
            assertEquals("10", ServerDriver.post("account/info", "accountId", acc[0], "token", acc[1])
                    .getAsJsonObject("extraMessage").get("coin").getAsString());
        } finally {
            close(c);
        }
    }

    /** Runs the DHS hawk-eye page on ball frames with the given table-area mode; returns the landing-area text. */
    private static String dhsLandingArea(int areaMode) throws Exception {
        // The mode is saved before the page opens, so this run uses it.
        SpUtil.saveInt("table_area_mode", areaMode);
        frames(true, 300, 160);
        ActivityController<DHSHawEyeActivity> c = open(DHSHawEyeActivity.class);
        try {
            // The page is a fragment tagged dhs_haw_eye_fragment. Its view, not the activity's,
            // holds the ids used below.
            Fragment page = c.get().getSupportFragmentManager().findFragmentByTag("dhs_haw_eye_fragment");
            assertNotNull(page);
            View root = page.getView();
            corners(root, R.id.ftl_opera);
            root.findViewById(R.id.iv_start).performClick();
            // Tapping start first asks for screen capture through a started-for-result activity.
            // The shadow answers RESULT_OK so that the countdown can follow.
            ShadowActivity shadow = Shadows.shadowOf(c.get());
            ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
            assertNotNull("screen capture asked", capture);
            shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
            AppTestSupport.advance(6500);
            assertEquals("1", root.findViewById(R.id.iv_start).getTag());

            // The total label reads N/50 上台, where N is a positive integer with no leading zero.
            Pattern onTable = Pattern.compile("([1-9]\\d*)/50 上台");
            await("a landing", 15_000, () -> onTable.matcher(text(root, R.id.tv_total_v)).matches());
            Matcher m = onTable.matcher(text(root, R.id.tv_total_v));
            assertTrue(m.matches());
            // The current-session count must match N from the total label.
            assertEquals("本次上台：" + m.group(1), text(root, R.id.tv_current_hit_count));
            assertTrue(speed(root, R.id.tv_speed_01) > 0);
            // tv_height_speed01 may not be lower than tv_speed_01.
            assertTrue(speed(root, R.id.tv_height_speed01) >= speed(root, R.id.tv_speed_01));
            // The text is read before close runs in finally, while the fragment's view still
            // exists.
            return text(root, R.id.tv_current_hit_area);
        } finally {
            close(c);
        }
    }

    @Test
    public void dhsPageNamesTheLandingCellOfTheChosenTableGrid() throws Exception {
        // The same landing, lowest point (165, 168), is named under three grids: cell 6 of nine,
        // cell 4 of four and cell 12 of sixteen. Each call reopens the page with the new mode.
        assertEquals("当前落点区域：6", dhsLandingArea(TableAreaMode.NineCell.getValue()));
        assertEquals("当前落点区域：4", dhsLandingArea(TableAreaMode.FourCell.getValue()));
        assertEquals("当前落点区域：12", dhsLandingArea(TableAreaMode.SixteenCell.getValue()));
    }
}
