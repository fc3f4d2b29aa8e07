/*
 * Keeps a row of equal-width tabs in step with a ViewPager. setViewPager must be called first: it
 * stores the pager, forwards scroll progress to the inner strip, watches the adapter for changes
 * and builds the tabs. The strip holds the current position and scroll fraction and draws the
 * underline from them, so scroll events move the underline smoothly between tabs. Taps go the
 * other way, from a tab to the pager.
 */
package elledor.zsw.baselibrary.view.slide;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip for a ViewPager: one tab per page titled with the adapter's page title, an underline
 * under the selected tab; a tap on a tab shows its page. Titles are read again when the adapter
 * reports a change (notifyDataSetChanged).
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip tabStrip;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Makes the strip at least as wide as this view, so the weighted tabs share the full width
        // instead of shrinking to their text.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.onPageScrolled(position, positionOffset);
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            // The observer goes on the adapter present at this call; updateTitles then runs on
            // each notifyDataSetChanged.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    updateTitles();
                }
            });
        }
        populateTabs();
    }

    private void populateTabs() {
        // Old tabs are dropped first, so calling this again rebuilds the row rather than appending
        // to it.
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // 12 dp in pixels, e.g. 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied to a final local so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab the same share of the strip; e.g. four tabs on
            // a 1080 px strip get 270 px each.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Places the underline under the pager's current page before any scroll event arrives.
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0);
    }

    private void updateTitles() {
        PagerAdapter adapter = viewPager.getAdapter();
        // A changed page count, or no adapter, needs new tab views; an equal count only needs new
        // text, so the existing views and their click listeners are kept.
        if (adapter == null || adapter.getCount() != tabStrip.getChildCount()) {
            populateTabs();
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            ((TextView) tabStrip.getChildAt(i)).setText(adapter.getPageTitle(i));
        }
    }

    private static class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        private final int indicatorHeight;
        private int position;
        private float offset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this the underline would never be
            // drawn.
            setWillNotDraw(false);
            indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
            indicatorPaint.setColor(Color.parseColor("#33B5E5"));
        }

        /**
         * offset is the fraction, from 0 up to below 1, scrolled from position toward position +
         * 1.
         */
        void onPageScrolled(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Skips drawing when the stored position is left over from a larger tab set.
            if (getChildCount() == 0 || position >= getChildCount()) {
                return;
            }
            View tab = getChildAt(position);
            float left = tab.getLeft();
            float right = tab.getRight();
            // Blends the underline toward the next tab by the scroll fraction: with a tab at 0–200
            // px, the next at 200–400 px and offset 0.5, it spans 100–300 px.
            if (offset > 0 && position + 1 < getChildCount()) {
                View next = getChildAt(position + 1);
                left += (next.getLeft() - left) * offset;
                right += (next.getRight() - right) * offset;
            }
            // The bar sits along the strip's bottom edge, 3 dp tall.
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
        }
    }
}
