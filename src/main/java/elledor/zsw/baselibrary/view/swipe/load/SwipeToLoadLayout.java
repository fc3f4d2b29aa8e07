/*
 * Lays out a content child, with an optional header just above it and an optional footer just
 * below, and moves all three together by one vertical offset. The touch handlers turn a vertical
 * pull at the content's top or bottom edge into a swiping status. drag scales and clamps each
 * finger step, and release either starts refreshing or loading or slides back to rest. Every
 * offset change, whether from the finger or from animateTo's ValueAnimator, goes through moveTo,
 * which shifts the children in place; onLayout rebuilds their positions from that same offset. The
 * status field gates every step: pulls and setRefreshing(true) begin only from STATUS_DEFAULT, and
 * the false setters act only in the matching running status.
 */
package elledor.zsw.baselibrary.view.swipe.load;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import elledor.zsw.baselibrary.R;

/**
 * Pull-to-refresh / pull-to-load-more container. Its children are the refresh header (id
 * swipe_refresh_header), the content (swipe_target) and the load-more footer
 * (swipe_load_more_footer); header and footer are optional. Pulling the content down past the
 * header's height (or up past the footer's, once the content cannot scroll further) and letting
 * go starts a refresh (load), which lasts until setRefreshing(false) (setLoadingMore(false)).
 * Header and footer that extend SwipeTriggerLayout are told each step.
 */
public class SwipeToLoadLayout extends ViewGroup {

    /** Content moves half as far as the finger. */
    private static final float DRAG_RATIO = 0.5f;
    /**
     * Length in milliseconds of every offset animation: opening, settling after a short pull, and
     * sliding away after completion.
     */
    private static final int SCROLL_DURATION = 250;
    /** How long the "done" state stays in sight before header / footer slide away. */
    private static final int COMPLETE_DELAY = 300;
    private static final int INVALID_POINTER = -1;

    /**
     * A pull moves DEFAULT to a SWIPING status; release moves that to REFRESHING / LOADING_MORE or
     * to SETTLING. setRefreshing / setLoadingMore(true) go straight from DEFAULT to the running
     * status. A running status ends in SETTLING through finish, and SETTLING turns back into
     * DEFAULT only in its animation's end action.
     */
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 3;
    private static final int STATUS_LOADING_MORE = 4;
    /** Sliding back to rest. */
    private static final int STATUS_SETTLING = 5;

    private View headerView;
    private View targetView;
    private View footerView;
    /**
     * Set in onMeasure and left at 0 when the child is absent; each serves both as the pull
     * distance release needs and as the offset held while running.
     */
    private int headerHeight;
    private int footerHeight;

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private int status = STATUS_DEFAULT;

    /** Content offset: above 0 the header shows, below 0 the footer. */
    private float offset;
    /** The part of offset the children have been moved by. */
    private int appliedOffset;

    private final int touchSlop;
    private float downY;
    private float lastY;
    /**
     * Id of the pointer whose movement drives the pull; it survives finger changes, unlike a
     * pointer index.
     */
    private int activePointerId = INVALID_POINTER;
    /**
     * Becomes true once checkStartDrag has picked a direction; from then on onInterceptTouchEvent
     * takes the gesture away from the content.
     */
    private boolean dragging;
    /**
     * The one offset animation; animateTo replaces it rather than running two at once.
     */
    private ValueAnimator animator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findViewById(R.id.swipe_refresh_header);
        targetView = findViewById(R.id.swipe_target);
        footerView = findViewById(R.id.swipe_load_more_footer);
        // onMeasure, onLayout and moveTo use the content without a null check, so a missing
        // content child fails here, at inflation.
        if (targetView == null) {
            throw new IllegalStateException("SwipeToLoadLayout needs a child with id swipe_target");
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    /**
     * true starts a refresh as if pulled (when refresh is enabled and nothing else runs); false
     * ends a running refresh.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            // Ignored during a pull, a run or a settle, and when refresh is disabled or there is
            // no header.
            if (status == STATUS_DEFAULT && canRefresh()) {
                startRefresh();
            }
        } else if (status == STATUS_REFRESHING) {
            // finish lets the header show its done state, then starts sliding it away after
            // COMPLETE_DELAY.
            finish(headerView);
        }
    }

    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    /**
     * true starts loading more as if pulled (when load-more is enabled and nothing else runs);
     * false ends a running load.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            // Same rules as setRefreshing, with the footer and the load-more flag in place of the
            // header and the refresh flag.
            if (status == STATUS_DEFAULT && canLoadMore()) {
                startLoadMore();
            }
        } else if (status == STATUS_LOADING_MORE) {
            finish(footerView);
        }
    }

    private boolean canRefresh() {
        return refreshEnabled && headerView != null;
    }

    private boolean canLoadMore() {
        return loadMoreEnabled && footerView != null;
    }

    private void startRefresh() {
        // Status is set before the listener runs, so isRefreshing() is already true inside
        // onRefresh. A synchronous setRefreshing(false) made there reaches finish and replaces the
        // opening animation.
        status = STATUS_REFRESHING;
        if (trigger(headerView) != null) {
            trigger(headerView).onStart();
        }
        // Holds the header fully in view. After a release at 180 with a header height of 120, this
        // animates the offset from 180 back to 120; from rest it slides the header out from 0 to
        // 120.
        animateTo(headerHeight, 0, null);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        status = STATUS_LOADING_MORE;
        if (trigger(footerView) != null) {
            trigger(footerView).onStart();
        }
        // Negative offset, so the content moves up and the footer shows below it.
        animateTo(-footerHeight, 0, null);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    private void finish(View triggerView) {
        if (trigger(triggerView) != null) {
            trigger(triggerView).onComplete();
        }
        settle(COMPLETE_DELAY);
    }

    /** Slides back to rest, then tells header and footer. */
    private void settle(long delay) {
        // While settling, checkStartDrag and both true setters do nothing, until the end action
        // below restores DEFAULT.
        status = STATUS_SETTLING;
        // Both triggers are reset because the end action does not track which one was active;
        // onReset does nothing on a view that is not a SwipeTriggerLayout.
        animateTo(0, delay, () -> {
            status = STATUS_DEFAULT;
            if (trigger(headerView) != null) {
                trigger(headerView).onReset();
            }
            if (trigger(footerView) != null) {
                trigger(footerView).onReset();
            }
        });
    }

    /** The header / footer as a SwipeTriggerLayout, or null when it is none (or absent). */
    private static SwipeTriggerLayout trigger(View view) {
        return view instanceof SwipeTriggerLayout ? (SwipeTriggerLayout) view : null;
    }

    /**
     * Each animation starts from the current offset, so it picks up wherever a drag or a replaced
     * animation stopped.
     */
    private void animateTo(float to, long delay, Runnable endAction) {
        if (animator != null) {
            // A replaced animation must not run its end action.
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, to);
        animator.setDuration(SCROLL_DURATION);
        // During the delay the offset stays put, so the done state stays in sight before sliding
        // away.
        animator.setStartDelay(delay);
        animator.addUpdateListener(a -> moveTo((float) a.getAnimatedValue()));
        if (endAction != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endAction.run();
                }
            });
        }
        animator.start();
    }

    /**
     * Children move only by whole pixels, while offset keeps the fraction so that small drag steps
     * add up. For example, offset 10.4 is applied as 10; a step of 0.3 gives 10.7, a diff of 0 and
     * no move; another 0.4 gives 11.1, which moves the children by 1 to 11.
     */
    private void moveTo(float newOffset) {
        offset = newOffset;
        // The int cast truncates toward zero, so -10.7 is applied as -10, mirroring the positive
        // side.
        int diff = (int) newOffset - appliedOffset;
        if (diff == 0) {
            return;
        }
        appliedOffset += diff;
        targetView.offsetTopAndBottom(diff);
        if (headerView != null) {
            headerView.offsetTopAndBottom(diff);
        }
        if (footerView != null) {
            footerView.offsetTopAndBottom(diff);
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // If a settle is running, its end action still runs here and returns the status to
        // DEFAULT, because cancelling an Animator also reports its end.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content gets exactly the padded size. Math.max keeps the size spec from going
        // negative when the padding is larger than the view.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        targetView.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        if (headerView != null) {
            // Header and footer are measured from their own layout params against the parent
            // specs, so their heights, and with them the trigger distances, come from their
            // layouts.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerHeight = headerView.getMeasuredHeight();
        }
        if (footerView != null) {
            measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
            footerHeight = footerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // Positions are rebuilt from the current offset and appliedOffset is resynced. A relayout
        // during a pull or an animation therefore keeps everything in place, and later moveTo
        // diffs count from here.
        int top = getPaddingTop() + (int) offset;
        appliedOffset = (int) offset;
        int targetBottom = top + targetView.getMeasuredHeight();
        targetView.layout(left, top, left + targetView.getMeasuredWidth(), targetBottom);
        // The header sits right above the content and the footer right below it, out of sight
        // at rest.
        if (headerView != null) {
            headerView.layout(left, top - headerHeight, left + headerView.getMeasuredWidth(), top);
        }
        if (footerView != null) {
            footerView.layout(left, targetBottom, left + footerView.getMeasuredWidth(), targetBottom + footerHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The event is taken only once dragging is true, so taps and scrolls inside the content
        // pass through until a pull starts; after that, onTouchEvent receives the rest of the
        // gesture.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER;
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    /**
     * Starts a pull once the finger has moved past the touch slop towards an enabled edge that the
     * content has reached.
     */
    private void checkStartDrag(MotionEvent ev) {
        // A gesture that begins during a run or a settle never becomes a pull.
        if (dragging || status != STATUS_DEFAULT) {
            return;
        }
        int index = ev.findPointerIndex(activePointerId);
        if (index < 0) {
            return;
        }
        float y = ev.getY(index);
        float dy = y - downY;
        // Returning false for canScrollVertically(-1) means the content is at its top. With a
        // touch slop of 8, a down at y 100 and a move to y 110, dy is 10, so this becomes a
        // refresh pull; moving to y 105 does nothing yet.
        if (dy > touchSlop && canRefresh() && !targetView.canScrollVertically(-1)) {
            status = STATUS_SWIPING_TO_REFRESH;
        } else if (dy < -touchSlop && canLoadMore() && !targetView.canScrollVertically(1)) {
            status = STATUS_SWIPING_TO_LOAD_MORE;
        } else {
            return;
        }
        dragging = true;
        // The first drag step counts from here, so the distance used up by the slop does not move
        // the content.
        lastY = y;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // This runs when no child consumed the down. Returning true keeps the later events of
            // the gesture coming here.
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                downY = lastY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!dragging) {
                    // Also checked here, because once this view has taken the down itself,
                    // onInterceptTouchEvent is not called for the rest of the gesture.
                    checkStartDrag(ev);
                    return true;
                }
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return true;
                }
                float y = ev.getY(index);
                // The content follows the finger at half speed: a 40 px finger move shifts it by
                // 20 px.
                float delta = (y - lastY) * DRAG_RATIO;
                lastY = y;
                drag(delta);
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = ev.getActionIndex();
                // A new finger takes over. Re-reading lastY from that finger keeps the content
                // from jumping by the gap between the two fingers.
                activePointerId = ev.getPointerId(index);
                lastY = ev.getY(index);
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture that never turned into a pull leaves the offset untouched.
                if (dragging) {
                    release();
                }
                dragging = false;
                activePointerId = INVALID_POINTER;
                return true;
            default:
                return true;
        }
    }

    private void drag(float delta) {
        if (status == STATUS_SWIPING_TO_REFRESH) {
            // Kept between 0 and twice the header height, so pushing back up cannot reveal the
            // footer. With a header height of 100, offset 190 and a step of 30 give 200, not 220.
            float o = Math.max(0, Math.min(offset + delta, headerHeight * 2f));
            moveTo(o);
            SwipeTriggerLayout trigger = trigger(headerView);
            if (trigger != null) {
                // reachedTrigger uses the same test release applies, so the header's hint matches
                // what letting go will do.
                trigger.onMove((int) o, o >= headerHeight);
            }
        } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
            // Mirror of the refresh case, kept between minus twice the footer height and 0.
            float o = Math.min(0, Math.max(offset + delta, -footerHeight * 2f));
            moveTo(o);
            SwipeTriggerLayout trigger = trigger(footerView);
            if (trigger != null) {
                // The footer receives a positive distance, just as the header does.
                trigger.onMove((int) -o, -o >= footerHeight);
            }
        }
    }

    /** Letting go past the header's (footer's) height starts it; short of it slides back. */
    private void release() {
        // The offset > 0 test means that a header of height 0, whose offset is clamped to 0, can
        // never start a refresh by pulling.
        if (status == STATUS_SWIPING_TO_REFRESH && offset >= headerHeight && offset > 0) {
            startRefresh();
        } else if (status == STATUS_SWIPING_TO_LOAD_MORE && -offset >= footerHeight && offset < 0) {
            startLoadMore();
        } else {
            // Short pulls slide back at once, with no delay.
            settle(0);
        }
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int index = ev.getActionIndex();
        if (ev.getPointerId(index) == activePointerId) {
            // The other of the first two pointers takes over, and its own y becomes lastY, so the
            // remaining finger continues smoothly.
            int newIndex = index == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newIndex);
            lastY = ev.getY(newIndex);
        }
    }
}
