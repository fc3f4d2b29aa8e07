/*
 * Turns a list of items into square image cells. setImagesData rebuilds the children from the
 * adapter and picks the column count. onMeasure derives the cell size from the available width.
 * onLayout places children row by row from the columns and cellSize that those two steps stored.
 * The adapter must be set before setImagesData; otherwise the view hides itself.
 */
package elledor.zsw.baselibrary.view.nine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine images in a grid: one image alone in a large square, four in two columns, any other
 * count in three columns. Each cell is square, with a 4 dp gap.
 */
public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private final int gap;
    private NineGridImageViewAdapter<T> adapter;
    private final List<T> data = new ArrayList<>();
    /**
     * Cells in data order; the whole list is passed to the click callback together with the tapped
     * index.
     */
    private final List<ImageView> imageViews = new ArrayList<>();
    private int columns = 3;
    /**
     * Written by onMeasure and read by onLayout, so layout depends on a measure pass having run.
     */
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /** Shows the first nine items of list, replacing the cells shown before. */
    public void setImagesData(List<T> list) {
        removeAllViews();
        imageViews.clear();
        data.clear();
        // Old cells are cleared first, so a null or empty list, or no adapter, leaves no stale
        // cells and takes no space.
        if (list == null || list.isEmpty() || adapter == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // E.g. 12 items keep those at indices 0 to 8.
        data.addAll(list.subList(0, Math.min(list.size(), MAX_SIZE)));
        int count = data.size();
        // E.g. 1 item gives 1 column, 4 give 2 columns, and 5 give 3 columns in 2 rows.
        columns = count == 1 ? 1 : (count == 4 ? 2 : 3);
        for (int i = 0; i < count; i++) {
            // Captured per cell so each listener reports its own position.
            final int index = i;
            final ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onItemImageClick(getContext(), index, data, imageView, imageViews);
                }
            });
            imageViews.add(imageView);
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, data.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = data.size();
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        if (count == 0 || contentWidth <= 0) {
            setMeasuredDimension(width, getPaddingTop() + getPaddingBottom());
            return;
        }
        // One image takes two thirds of the width; otherwise the width holds three cells.
        cellSize = count == 1 ? contentWidth * 2 / 3 : (contentWidth - gap * 2) / 3;
        int rows = (count + columns - 1) / columns;
        int spec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // E.g. 5 items, cell 92, gap 12: 2 rows give 2 * 92 + 12 = 196, plus padding.
        setMeasuredDimension(width, cellSize * rows + gap * (rows - 1) + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cellSize + gap);
            int top = getPaddingTop() + row * (cellSize + gap);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }
}
