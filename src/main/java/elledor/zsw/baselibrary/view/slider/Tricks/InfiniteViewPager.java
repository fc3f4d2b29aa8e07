package elledor.zsw.baselibrary.view.slider.Tricks;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of a SliderLayout. Its adapter repeats the slides many times over, and the pager is
 * started in the middle, so swiping seems to go round without end.
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
