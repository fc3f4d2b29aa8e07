package elledor.zsw.baselibrary.view.swipe.load;

/**
 * Called by SwipeToLoadLayout when loading more starts.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
