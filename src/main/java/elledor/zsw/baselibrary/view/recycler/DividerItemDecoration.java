package elledor.zsw.baselibrary.view.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of a linear list: a band of dividerSize pixels after every row, below it for a
 * vertical list (orientation 1) or to its right for a horizontal one (0). Colour 0 leaves the
 * band transparent.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerSize;
    private final boolean drawLast;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    /**
     * A 1 pixel divider after every row.
     *
     * @param color a colour value (not a resource)
     */
    public DividerItemDecoration(int orientation, int color) {
        this(orientation, color, 1, true);
    }

    /**
     * @param colorRes    colour resource of the divider
     * @param dividerSize thickness in pixels
     * @param drawLast    whether the last row gets a divider too
     */
    public DividerItemDecoration(Context context, int orientation, int colorRes, int dividerSize, boolean drawLast) {
        this(orientation, colorRes == 0 ? 0 : ContextCompat.getColor(context, colorRes), dividerSize, drawLast);
    }

    private DividerItemDecoration(int orientation, int color, int dividerSize, boolean drawLast) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        this.drawLast = drawLast;
        paint.setColor(color);
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        if (drawLast) {
            return true;
        }
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter == null || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (paint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == RecyclerView.VERTICAL) {
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                canvas.drawRect(parent.getPaddingLeft(), bottom - dividerSize,
                        parent.getWidth() - parent.getPaddingRight(), bottom, paint);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                canvas.drawRect(right - dividerSize, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
