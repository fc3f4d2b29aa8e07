/*
 * Draws one dot per real slide and keeps the highlighted dot matched to the pager. setViewPager
 * wires both triggers: page selection recolours the dots, and an adapter change rebuilds them. The
 * count is read through realCount, so a SliderLayout's repeated pages collapse to their slides.
 * select depends on the dotCount that rebuild sets.
 */
package elledor.zsw.baselibrary.view.slider.Indicators;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import elledor.zsw.baselibrary.view.slider.SliderLayout;

/**
 * A row of dots, one per slide, the current slide's dot white and the others translucent. No dot
 * is shown for a single slide.
 */
public class PagerIndicator extends LinearLayout {

    private ViewPager viewPager;
    private int dotCount;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Follows the pages of viewPager (a SliderLayout's pager counts each slide once). */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    rebuild();
                }
            });
        }
        rebuild();
    }

    /**
     * A SliderAdapter's getCount is the slide count times its repeat factor, so its real count is
     * used instead; e.g. 3 slides give 3 dots, not 3000.
     */
    private int realCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return 0;
        }
        if (adapter instanceof SliderLayout.SliderAdapter) {
            return ((SliderLayout.SliderAdapter) adapter).getRealCount();
        }
        return adapter.getCount();
    }

    private void rebuild() {
        removeAllViews();
        dotCount = realCount();
        // With 0 or 1 slide no dot views are added, though dotCount still holds the real count.
        int dots = dotCount > 1 ? dotCount : 0;
        // Dots are 6 dp square with 3 dp margin on each side, so their centres sit 12 dp apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < dots; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        // Colours the dots for the page already shown, since onPageSelected fires only on later
        // changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        // Avoids a division by zero in the modulo below when there are no slides.
        if (dotCount == 0) {
            return;
        }
        // Maps a repeated page back to its slide: with 3 slides, page 1502 lights dot 2.
        int current = position % dotCount;
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own drawable, so colouring one never alters another.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            getChildAt(i).setBackground(shape);
        }
    }
}
