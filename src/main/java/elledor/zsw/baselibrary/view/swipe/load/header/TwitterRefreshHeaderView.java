package elledor.zsw.baselibrary.view.swipe.load.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.swipe.load.SwipeTriggerLayout;

/**
 * Refresh header of layout_twitter_header: an arrow that turns over once letting go would
 * refresh, a progress bar while refreshing, a tick when done, and a line of text for each step.
 */
public class TwitterRefreshHeaderView extends SwipeTriggerLayout {

    private ImageView ivArrow;
    private ImageView ivSuccess;
    private ProgressBar progressBar;
    private TextView tvRefresh;
    private boolean arrowTurned;

    public TwitterRefreshHeaderView(Context context) {
        this(context, null);
    }

    public TwitterRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivArrow = findViewById(R.id.ivArrow);
        ivSuccess = findViewById(R.id.ivSuccess);
        progressBar = findViewById(R.id.progressbar);
        tvRefresh = findViewById(R.id.tvRefresh);
        onReset();
    }

    @Override
    public void onMove(int distance, boolean reachedTrigger) {
        ivArrow.setVisibility(VISIBLE);
        ivSuccess.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        if (reachedTrigger != arrowTurned) {
            arrowTurned = reachedTrigger;
            ivArrow.animate().rotation(reachedTrigger ? 180f : 0f).setDuration(150).start();
        }
        tvRefresh.setText(reachedTrigger ? "释放刷新" : "下拉刷新");
    }

    @Override
    public void onStart() {
        ivArrow.animate().cancel();
        ivArrow.setVisibility(GONE);
        ivSuccess.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        tvRefresh.setText("正在刷新");
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(GONE);
        ivSuccess.setVisibility(VISIBLE);
        tvRefresh.setText("刷新完成");
    }

    @Override
    public void onReset() {
        arrowTurned = false;
        ivArrow.animate().cancel();
        ivArrow.setRotation(0f);
        ivArrow.setVisibility(VISIBLE);
        ivSuccess.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        tvRefresh.setText("下拉刷新");
    }
}
