/*
 * Switches three child views between states on each SwipeTriggerLayout step. onMove shows only the
 * text, picking one of two lines by reachedTrigger; onStart shows the progress bar; onComplete
 * swaps the bar for the tick; onReset restores the first text and hides both. The children are
 * looked up in onFinishInflate, so every step depends on the footer having been inflated from a
 * layout that holds those ids.
 */
package elledor.zsw.baselibrary.view.swipe.load.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import elledor.zsw.baselibrary.R;
import elledor.zsw.baselibrary.view.swipe.load.SwipeTriggerLayout;

/**
 * Load-more footer of layout_classic_footer: a line of text for each step, a progress bar while
 * loading and a tick when done.
 */
public class ClassicLoadMoreFooterView extends SwipeTriggerLayout {

    private ImageView ivSuccess;
    private ProgressBar progressBar;
    private TextView tvLoadMore;

    public ClassicLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivSuccess = findViewById(R.id.ivSuccess);
        progressBar = findViewById(R.id.progressbar);
        tvLoadMore = findViewById(R.id.tvLoadMore);
        // Applying onReset at inflation puts the footer in its resting state before any pull
        // happens.
        onReset();
    }

    @Override
    public void onMove(int distance, boolean reachedTrigger) {
        ivSuccess.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        // The text changes at the same moment that letting go would start loading.
        tvLoadMore.setText(reachedTrigger ? "释放加载更多" : "上拉加载更多");
    }

    @Override
    public void onStart() {
        ivSuccess.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        tvLoadMore.setText("正在加载");
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(GONE);
        ivSuccess.setVisibility(VISIBLE);
        tvLoadMore.setText("加载完成");
    }

    @Override
    public void onReset() {
        ivSuccess.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        tvLoadMore.setText("上拉加载更多");
    }
}
