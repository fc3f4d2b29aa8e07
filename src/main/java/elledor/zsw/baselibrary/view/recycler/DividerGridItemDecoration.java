/*
 * Spaces the cells of a grid RecyclerView and paints the spaces. getItemOffsets splits each
 * horizontal gap between the two neighbouring columns so every cell loses the same width. onDraw
 * fills each child's decorated bounds around the child. The paint colour comes from the resource,
 * either in the Context constructor or on the first onDraw from the list's context.
 */
package elledor.zsw.baselibrary.view.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid (GridLayoutManager): horizontalSize pixels between
 * columns and verticalSize between rows, and around the outside too when includeEdge. The gaps
 * are filled with the colour resource; 0 leaves them transparent.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int colorRes;
    private final int horizontalSize;
    private final int verticalSize;
    private final boolean includeEdge;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();
    /**
     * False only after the one-argument constructor, which has no Context to look the resource up
     * with.
     */
    private boolean colorResolved;

    /**
     * 1 pixel gaps between cells in the colour colorRes.
     */
    public DividerGridItemDecoration(int colorRes) {
        this(colorRes, 1, 1, false);
    }

    public DividerGridItemDecoration(Context context, int colorRes, int horizontalSize, int verticalSize, boolean includeEdge) {
        this(colorRes, horizontalSize, verticalSize, includeEdge);
        resolveColor(context);
    }

    private DividerGridItemDecoration(int colorRes, int horizontalSize, int verticalSize, boolean includeEdge) {
        this.colorRes = colorRes;
        this.horizontalSize = horizontalSize;
        this.verticalSize = verticalSize;
        this.includeEdge = includeEdge;
    }

    private void resolveColor(Context context) {
        // Resource 0 gives colour 0, fully transparent, which onDraw treats as nothing to paint.
        paint.setColor(colorRes == 0 ? 0 : ContextCompat.getColor(context, colorRes));
        colorResolved = true;
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager counts as one column.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no space.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = spanCount(parent);
        // The column is taken as if each item took one span.
        int column = position % spanCount;
        // Each column gives up the same share of width, so all cells stay equally wide.
        if (includeEdge) {
            // E.g. 3 spans, size 12: left/right are 12/4, 8/8 and 4/12, so each column loses 16
            // and neighbours meet with 4 + 8 = 12.
            outRect.left = horizontalSize - column * horizontalSize / spanCount;
            outRect.right = (column + 1) * horizontalSize / spanCount;
            // Only the first row has top space and every row has bottom space, so the grid is
            // framed above and below too.
            outRect.top = position < spanCount ? verticalSize : 0;
            outRect.bottom = verticalSize;
        } else {
            // E.g. 3 spans, size 12: left/right are 0/8, 4/4 and 8/0, so each column loses 8 and
            // neighbours meet with 8 + 4 = 12.
            outRect.left = column * horizontalSize / spanCount;
            outRect.right = horizontalSize - (column + 1) * horizontalSize / spanCount;
            // Every row but the first has top space, so nothing is added above or below the grid.
            outRect.top = position >= spanCount ? verticalSize : 0;
            outRect.bottom = 0;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!colorResolved) {
            resolveColor(parent.getContext());
        }
        if (paint.getColor() == 0) {
            return;
        }
        // Fills the part of each cell's decorated bounds that lies outside the cell.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Top and bottom bands span the full bounds width and side bands only the child's
            // height, so no corner is painted twice.
            canvas.drawRect(bounds.left, bounds.top, bounds.right, child.getTop(), paint);
            canvas.drawRect(bounds.left, child.getBottom(), bounds.right, bounds.bottom, paint);
            canvas.drawRect(bounds.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            canvas.drawRect(child.getRight(), child.getTop(), bounds.right, child.getBottom(), paint);
        }
    }
}
