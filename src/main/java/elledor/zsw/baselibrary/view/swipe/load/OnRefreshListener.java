package elledor.zsw.baselibrary.view.swipe.load;

/**
 * Called by SwipeToLoadLayout when a refresh starts.
 */
public interface OnRefreshListener {
    void onRefresh();
}
