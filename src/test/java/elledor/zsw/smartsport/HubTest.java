/*
 * Runs the personal-hub screens end to end under Robolectric against a test server. Each test logs
 * in, seeds data through ServerDriver calls and opens screens with open. It then drives them by
 * taps on views found by id or by list position, and checks both what the screen shows and what
 * the server stores. The list screens share the RecyclerView id swipe_target, so list, rows and
 * tapRow work on any of them. tapRow only returns the Intent a tap launched, and the test opens
 * that screen itself. Taps go through click or save, which move the clock first.
 */
package elledor.zsw.smartsport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apistub.ServerDriver;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetBlacklistCallback;
import cn.jpush.im.android.api.model.UserInfo;
import elledor.zsw.baselibrary.util.common.JsonUtil;
import elledor.zsw.baselibrary.view.common.recycler.BaseQuickAdapter;
import elledor.zsw.baselibrary.view.swipe.load.OnLoadMoreListener;
import elledor.zsw.baselibrary.view.swipe.load.SwipeToLoadLayout;
import elledor.zsw.smartsport.base.MyApplication;
import elledor.zsw.smartsport.entitys.response.DynamicVo;
import elledor.zsw.smartsport.entitys.response.MessageVo;
import elledor.zsw.smartsport.entitys.response.PersonalInfoVo;
import elledor.zsw.smartsport.module.common.ui.DynamicDetailActivity;
import elledor.zsw.smartsport.module.common.ui.MessageActivity;
import elledor.zsw.smartsport.module.common.ui.MessageDetailActivity;
import elledor.zsw.smartsport.module.common.ui.VideoDetailActivity;
import elledor.zsw.smartsport.module.personal.ui.BlacklistActivity;
import elledor.zsw.smartsport.module.personal.ui.MyDynamicActivity;
import elledor.zsw.smartsport.module.personal.ui.PersonalInfoActivity;
import elledor.zsw.smartsport.module.personal.ui.SignActivity;
import elledor.zsw.smartsport.module.training.ui.MyTrainingActivity;
import elledor.zsw.smartsport.module.training.ui.TrainingDetailActivity;
import elledor.zsw.smartsport.util.common.SpUtil;
import event.BlackAddEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Issue 6, the personal hub: messages, check-in, my posts, my trainings, black list, personal info. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    @BeforeClass
    public static void server() throws Exception {
        // Started once before the tests in this class.
        AppTestSupport.startServer();
    }

    private static JsonArray page(String[] acc, String path, String... more) throws Exception {
        // Unwraps extraMessage.data from a list call made with the account's credentials. Extra
        // arguments pass through as name and value pairs, such as pageSize 100.
        return ServerDriver.postAs(acc, path, more).getAsJsonObject("extraMessage").getAsJsonArray("data");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // A null intent builds the screen with its default launch intent. The 1.5 s settle after
        // setup gives replies to the screen's startup requests time to arrive.
        T screen = (intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent)).setup().get();
        AppTestSupport.settle(1500);
        return screen;
    }

    private static void click(Activity screen, int id) throws Exception {
        AppTestSupport.advance(600);   // isFastClick drops taps closer than 500 ms
        screen.findViewById(id).performClick();
        // One second of settling after the tap lets the resulting reply reach the screen before
        // the test reads it.
        AppTestSupport.settle(1000);
    }

    private static RecyclerView list(Activity screen) {
        // Under Robolectric the list has no size of its own. Measuring it exactly at 1080x4000 and
        // laying it out creates holders for every row that fits.
        RecyclerView rv = screen.findViewById(R.id.swipe_target);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(Activity screen) {
        // Unchecked cast: the caller picks T to match the adapter's data type, and a wrong pick
        // only fails when an element is used.
        return ((BaseQuickAdapter<T, ?>) list(screen).getAdapter()).getData();
    }

    /** Taps the row of a data item as the user does; returns the screen it starts. */
    private static Intent tapRow(Activity screen, int dataIndex) {
        RecyclerView rv = list(screen);
        // Adapter positions count header views first, so data index 0 sits at the position equal
        // to the header count.
        int header = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount();
        // A row outside the 4000 px layout has no holder, and this call would then throw a
        // NullPointerException.
        rv.findViewHolderForAdapterPosition(dataIndex + header).itemView.performClick();
        return AppTestSupport.nextStarted(screen);
    }

    private static List<String> shown(Activity screen) {
        // The list is laid out first so its row texts are present in the tree that texts walks.
        list(screen);
        return AppTestSupport.texts(screen.getWindow().getDecorView());
    }

    private static List<String> chatBlacklist() throws Exception {
        List<String> names = new ArrayList<>();
        // Names are collected inside the callback. After the 200 ms settle, the list holds
        // whatever arrived by then, which may be nothing.
        JMessageClient.getBlacklist(new GetBlacklistCallback() {
            @Override
            public void gotResult(int code, String message, List<UserInfo> users) {
                for (UserInfo u : users) {
                    names.add(u.getUserName());
                }
            }
        });
        AppTestSupport.settle(200);
        return names;
    }

    @Test
    public void messagesPageOnLoadMoreAndOpeningOneMarksItRead() throws Exception {
        String[] acc = AppTestSupport.logIn("secret1");
        // Twenty notices make sure there is more than one 15-row page.
        for (int i = 0; i < 20; i++) {
            ServerDriver.message(acc[0], "通知" + i, "第" + i + "条通知的内容");
        }
        // Server total with a large page size; a total above 15 proves that a second page exists.
        int total = page(acc, "message/list", "pageSize", "100").size();
        assertTrue(total > 15);

        MessageActivity screen = open(MessageActivity.class, null);
        // The first page holds 15 rows.
        assertEquals(15, rows(screen).size());
        ((OnLoadMoreListener) screen).onLoadMore();
        // Load more is called directly through the activity's OnLoadMoreListener, and the reply is
        // then settled.
        AppTestSupport.settle(1500);
        // After one more page the list holds every message. With a total of 20, for example, the
        // second page brings 5 rows.
        assertEquals(total, rows(screen).size());
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list(screen).getParent();
        // The list's direct parent is the SwipeToLoadLayout; load more must be switched off once a
        // page comes back shorter than full.
        assertFalse("a short page ends paging", swipe.isLoadMoreEnabled());

        // The first row is kept so it can be compared with the detail screen and with the server.
        MessageVo first = (MessageVo) rows(screen).get(0);
        Intent next = tapRow(screen, 0);
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        MessageDetailActivity detail = open(MessageDetailActivity.class, next);
        List<String> texts = AppTestSupport.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(first.getTitle()) && texts.contains(first.getCreateTime())
                && texts.contains(first.getInfo()));
        // Finds the same message on the server by id; isRead 1 shows that opening the detail
        // marked it read. If the id is missing, onServer stays null and the next line throws.
        JsonObject onServer = null;
        for (Object o : page(acc, "message/list", "pageSize", "100")) {
            if (((JsonObject) o).get("id").getAsString().equals(first.getId())) onServer = (JsonObject) o;
        }
        assertEquals(1, onServer.get("isRead").getAsInt());
    }

    @Test
    public void checkInMarksTodayAndASecondOneIsRefused() throws Exception {
        String[] acc = AppTestSupport.logIn("secret1");
        SignActivity screen = open(SignActivity.class, null);
        TextView button = screen.findViewById(R.id.mTvConfirm);
        // The button starts enabled for an account that has not checked in today.
        assertTrue(button.isEnabled());

        click(screen, R.id.mTvConfirm);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("签到成功"));
        assertFalse(button.isEnabled());
        assertEquals("已签到", button.getText().toString());
        // One check-in gives 5 points and a count of 1. These exact values hold only for an
        // account with no earlier points or check-ins.
        assertEquals("我的总积分：5", ((TextView) screen.findViewById(R.id.mTvPoint)).getText().toString());
        assertEquals("已累计签到1天", ((TextView) screen.findViewById(R.id.mTvCount)).getText().toString());
        List<String> marked = new ArrayList<>();
        markedDays(screen.findViewById(R.id.mCalendarView), marked);
        // Day of month from the JVM's local date; the calendar must mark that day and no other.
        String today = String.valueOf(java.time.LocalDate.now().getDayOfMonth());
        assertEquals(List.of(today), marked);

        // the same day: the screen opens already signed, and the server refuses another one
        SignActivity again = open(SignActivity.class, null);
        assertFalse(((TextView) again.findViewById(R.id.mTvConfirm)).isEnabled());
        // A direct sign/do call on the same day gets a code other than 200, and the points stay at
        // 5.
        assertNotEquals(200, ServerDriver.postAs(acc, "sign/do").get("code").getAsInt());
        assertEquals(5, ServerDriver.postAs(acc, "account/info").getAsJsonObject("extraMessage").get("points").getAsInt());
    }

    private static void markedDays(View v, List<String> out) {
        // Depth-first walk of the calendar. Each visible finished icon adds the day number of its
        // sibling tv_day_of_month, found through the icon's parent.
        if (v.getId() == R.id.iv_action_finished && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) ((View) v.getParent()).findViewById(R.id.tv_day_of_month)).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) markedDays(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void myPostsOpenTheirDetailWhereLikeAndCommentWork() throws Exception {
        String[] acc = AppTestSupport.logIn("secret1");
        // Publish returns the new post's id in extraMessage; image takes a comma-separated list of
        // paths.
        String picId = ServerDriver.postAs(acc, "dynamic/publish", "info", "今天练了反手", "image", "seed/a.png,seed/b.png")
                .get("extraMessage").getAsString();
        String videoId = ServerDriver.postAs(acc, "dynamic/publish_video", "info", "发球视频", "image", "seed/c.png", "video", "seed/v.mp4")
                .get("extraMessage").getAsString();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MyDynamicActivity.class);
        // The screen takes the profile from the data extra, built from account/info.
        start.putExtra("data", info(acc));
        MyDynamicActivity mine = open(MyDynamicActivity.class, start);
        List<DynamicVo> posts = rows(mine);
        assertEquals(2, posts.size());
        // The two posts may come back in either order. The one with ptype 1 is taken as the
        // picture post, so 1 - pic is the video post's index.
        int pic = posts.get(0).getPtype() == 1 ? 0 : 1;

        Intent next = tapRow(mine, pic);
        assertEquals(DynamicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(picId, next.getStringExtra("id"));
        DynamicDetailActivity detail = open(DynamicDetailActivity.class, next);
        assertTrue(shown(detail).contains("今天练了反手"));
        TextView likes = detail.findViewById(R.id.mTvGood);
        TextView comments = detail.findViewById(R.id.mTvComment);
        assertEquals("0", likes.getText().toString());

        click(detail, R.id.mIvGood);
        assertEquals("1", likes.getText().toString());
        // mRvGood lists the users who liked the post: one entry after one like.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.mRvGood)).getAdapter().getItemCount());
        click(detail, R.id.mIvGood);   // a second like is refused: nothing counted twice
        assertEquals("1", likes.getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.mRvGood)).getAdapter().getItemCount());
        // The server counts one like.
        assertEquals(1, ServerDriver.postAs(acc, "dynamic/detail", "id", picId).getAsJsonObject("extraMessage").get("likeCount").getAsInt());

        ((EditText) detail.findViewById(R.id.mEditText)).setText("   ");
        // A whitespace-only comment is refused with the 请输入评论信息 toast, and the count stays at 0.
        click(detail, R.id.mTvConfirm);
        assertEquals("请输入评论信息", ShadowToast.getTextOfLatestToast());
        assertEquals("0", comments.getText().toString());
        ((EditText) detail.findViewById(R.id.mEditText)).setText("好球");
        click(detail, R.id.mTvConfirm);
        assertEquals("1", comments.getText().toString());
        assertTrue(shown(detail).contains("好球"));
        // The input box is emptied after a comment is sent.
        assertEquals("", ((EditText) detail.findViewById(R.id.mEditText)).getText().toString());
        // The comment is the only one on the post, so it is element 0.
        JsonArray onServer = page(acc, "dynamic/comments", "publishId", picId);
        assertEquals("好球", onServer.get(0).getAsJsonObject().get("comment").getAsString());

        next = tapRow(mine, 1 - pic);
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(videoId, next.getStringExtra("id"));
        // The video post opens VideoDetailActivity, which shows its text.
        assertTrue(shown(open(VideoDetailActivity.class, next)).contains("发球视频"));
    }

    @Test
    public void aPostWithoutPicturesShowsNone() throws Exception {
        String[] acc = AppTestSupport.logIn("secret1");
        // Published with no image argument.
        ServerDriver.postAs(acc, "dynamic/publish", "info", "只有文字");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MyDynamicActivity.class);
        start.putExtra("data", info(acc));
        MyDynamicActivity mine = open(MyDynamicActivity.class, start);
        // findViewById on the list returns the first row's iImageView, and this account's list has
        // only that post.
        assertEquals(View.GONE, list(mine).findViewById(R.id.iImageView).getVisibility());
        DynamicDetailActivity detail = open(DynamicDetailActivity.class, tapRow(mine, 0));
        assertEquals(View.GONE, detail.findViewById(R.id.mNineGridImageView).getVisibility());
    }

    private static PersonalInfoVo info(String[] acc) throws Exception {
        // The profile is parsed into PersonalInfoVo by the app's own JsonUtil from the
        // extraMessage JSON.
        return JsonUtil.getObject(ServerDriver.postAs(acc, "account/info").get("extraMessage").toString(), PersonalInfoVo.class);
    }

    @Test
    public void trainingDetailPagesThroughItsDataWithinItsEnds() throws Exception {
        String[] acc = AppTestSupport.logIn("secret1");
        // Builds three records with iScore 71, 72 and 73. Every other field is equal, so the score
        // on screen tells which record is shown.
        StringBuilder data = new StringBuilder("[");
        for (int i = 0; i < 3; i++) {
            data.append(i == 0 ? "" : ",").append("{\"iScore\":").append(71 + i).append(",\"iTrajectorySweet\":50,")
                    .append("\"iStrikeSweet\":60,\"uStrikePower\":7,\"fRangeMax\":1.5,\"fVelocityStrike\":3.2,")
                    .append("\"fVelocityMax\":4.1,\"uPlayLoad\":2,\"sActionType\":\"1\"}");
        }
        // The summary fields go alongside the records: score 72, hitCount 3 and frequency 30.
        ServerDriver.postAs(acc, "training/save", "trainingId", "1700000000000", "trainingData", data.append("]").toString(),
                "score", "72", "hitCount", "3", "frequency", "30");
        MyTrainingActivity mine = open(MyTrainingActivity.class, null);
        // One training row is expected for this account.
        assertEquals(1, rows(mine).size());
        Intent next = tapRow(mine, 0);
        assertEquals(TrainingDetailActivity.class.getName(), next.getComponent().getClassName());
        TrainingDetailActivity detail = open(TrainingDetailActivity.class, next);
        List<String> texts = AppTestSupport.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第1个数据,共3个数据") && texts.contains("71"));

        // Two steps forward from record 1 reach record 3, with score 73.
        click(detail, R.id.mIvNext);
        click(detail, R.id.mIvNext);
        texts = AppTestSupport.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第3个数据,共3个数据") && texts.contains("73"));
        // A third step is refused with 已经是最后一个数据, and record 3 stays shown.
        click(detail, R.id.mIvNext);
        assertEquals("已经是最后一个数据", ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.texts(detail.getWindow().getDecorView()).contains("第3个数据,共3个数据"));

        // Two steps back return to record 1 (score 71); one more is refused with 已经是第一个数据.
        click(detail, R.id.mIvPre);
        click(detail, R.id.mIvPre);
        texts = AppTestSupport.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("第1个数据,共3个数据") && texts.contains("71"));
        click(detail, R.id.mIvPre);
        assertEquals("已经是第一个数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTrainingWithoutDataStillOpens() throws Exception {
        String[] acc = AppTestSupport.logIn("secret1");
        // An empty trainingData array with zero score and hits.
        ServerDriver.postAs(acc, "training/save", "trainingId", "1700000000000", "trainingData", "[]",
                "score", "0", "hitCount", "0", "frequency", "30");
        MyTrainingActivity mine = open(MyTrainingActivity.class, null);
        // The detail screen must not finish itself when there is no record to show.
        assertFalse(open(TrainingDetailActivity.class, tapRow(mine, 0)).isFinishing());
    }

    @Test
    public void blackListShowsTheCardAndRemovesFromServerAndChat() throws Exception {
        // A second account to blacklist, given the nickname and signature that the card must later
        // show.
        String[] other = ServerDriver.newAccount("secret2");
        ServerDriver.postAs(other, "account/update", "nickname", "对手乙", "signature", "削球手");
        String[] acc = AppTestSupport.logIn("secret1");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // MyApplication.login is called with the account id and a display name before the event is
        // sent.
        app.login(acc[0], "甲");
        AppTestSupport.settle(300);
        // The event is fed straight to the application's handler. The 1.5 s settle gives it time
        // to reach both the server list and the chat client's blacklist.
        app.onEvent(new BlackAddEvent(other[0]));
        AppTestSupport.settle(1500);
        assertEquals(1, page(acc, "blacklist/list").size());
        assertEquals(List.of(other[0]), chatBlacklist());

        BlacklistActivity screen = open(BlacklistActivity.class, null);
        assertTrue(shown(screen).contains("对手乙"));
        // Tapping a row shows the user card on this same screen; the Intent returned by tapRow is
        // not used.
        tapRow(screen, 0);
        AppTestSupport.settle(1500);
        View card = screen.findViewById(R.id.mRLUserInfo);
        assertEquals(View.VISIBLE, card.getVisibility());
        List<String> texts = AppTestSupport.texts(card);
        assertTrue(texts.toString(), texts.contains("对手乙") && texts.contains("削球手"));
        // The close icon hides the card and leaves the blacklist unchanged.
        screen.findViewById(R.id.mIvClose).performClick();
        assertEquals(View.GONE, card.getVisibility());

        tapRow(screen, 0);
        AppTestSupport.settle(1500);
        // Remove hides the card and clears the entry from the server, the chat blacklist and the
        // list.
        screen.findViewById(R.id.mTvRemove).performClick();
        AppTestSupport.settle(1500);
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(0, page(acc, "blacklist/list").size());
        assertEquals(List.of(), chatBlacklist());
        assertEquals(0, rows(screen).size());
    }

    @Test
    public void personalInfoSavesFromTheTitleBar() throws Exception {
        String[] acc = AppTestSupport.logIn("secret1");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class);
        // Editing starts from the server's current profile.
        start.putExtra("data", info(acc));
        PersonalInfoActivity screen = open(PersonalInfoActivity.class, start);
        ((EditText) screen.findViewById(R.id.mEtName)).setText("新名字");
        ((EditText) screen.findViewById(R.id.mEtWeight)).setText("65");
        // A nickname and a weight of 65 are both accepted.
        save(screen);
        assertEquals("修改用户信息成功", ShadowToast.getTextOfLatestToast());
        JsonObject vo = ServerDriver.postAs(acc, "account/info").getAsJsonObject("extraMessage");
        assertEquals("新名字", vo.get("nickname").getAsString());
        assertEquals("65", vo.get("weight").getAsString());
        // A successful save finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void personalInfoKeepsTheScreenWhenNothingIsSaved() throws Exception {
        String[] acc = AppTestSupport.logIn("secret1");
        // The nickname is read first, to prove later that a refused save left it unchanged.
        String before = ServerDriver.postAs(acc, "account/info").getAsJsonObject("extraMessage").get("nickname").getAsString();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class);
        start.putExtra("data", info(acc));
        PersonalInfoActivity screen = open(PersonalInfoActivity.class, start);

        ((EditText) screen.findViewById(R.id.mEtName)).setText("  ");
        // A blank nickname is stopped with 请输入昵称, and the screen stays open.
        save(screen);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.mEtName)).setText("新名字");
        ((EditText) screen.findViewById(R.id.mEtWeight)).setText("500");
        // Weight 500 brings a dialog with 修改用户信息失败. The screen stays open and the server keeps the
        // old nickname, even though the name field was changed.
        save(screen);
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("修改用户信息失败"));
        assertFalse(screen.isFinishing());
        assertEquals(before, ServerDriver.postAs(acc, "account/info").getAsJsonObject("extraMessage").get("nickname").getAsString());
    }

    /** The title bar's 保存, its third child. */
    private static void save(Activity screen) throws Exception {
        // Moves past the fast-click window before the tap.
        AppTestSupport.advance(600);
        ((ViewGroup) screen.findViewById(R.id.mTitleBar)).getChildAt(2).performClick();
        // The save button is found by its position in the title bar, so a change in the order of
        // the bar's children would make this tap miss it.
        AppTestSupport.settle(1500);
    }
}
