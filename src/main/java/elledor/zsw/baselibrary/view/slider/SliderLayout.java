/*
 * Builds a banner out of an InfiniteViewPager, a SliderAdapter and a PagerIndicator. addSlider
 * puts slides into the adapter's list, the adapter reports the change, and the pager is moved to
 * the middle of the repeated range; the indicator listens to the same pager and adapter.
 * Auto-cycling is a Runnable that reposts itself on a main-thread handler. The cycling flag
 * records whether the caller asked for it, so the loop stops on detach and starts again on attach.
 */
package elledor.zsw.baselibrary.view.slider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import elledor.zsw.baselibrary.databinding.SliderLayoutBinding;
import elledor.zsw.baselibrary.view.slider.Animations.BaseAnimationInterface;
import elledor.zsw.baselibrary.view.slider.Indicators.PagerIndicator;
import elledor.zsw.baselibrary.view.slider.SliderTypes.BaseSliderView;
import elledor.zsw.baselibrary.view.slider.Tricks.InfiniteViewPager;

/**
 * Banner: slides that can be swiped round without end and move on by themselves every 4 s
 * between startAutoCycle and stopAutoCycle, with a dot indicator.
 */
public class SliderLayout extends RelativeLayout {

    /** Page transitions. */
    public enum Transformer {
        /** The next slide comes in over the current one, which stays in place. */
        Stack
    }

    private static final long CYCLE_DELAY = 4000;

    private final InfiniteViewPager viewPager;
    private final SliderAdapter adapter = new SliderAdapter();
    /**
     * Main-looper handler, so cycleTask moves the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PagerIndicator indicator;
    private BaseAnimationInterface customAnimation;
    /**
     * True from startAutoCycle until stopAutoCycle, even while detached; onAttachedToWindow reads
     * it to resume.
     */
    private boolean cycling = false;

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // With one slide or none there is nowhere to move, but the task still reposts itself,
            // so slides added later start cycling.
            if (adapter.getRealCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // At the end of the repeated range the pager first jumps, without animation, to
                // the same slide in the middle block, then animates one step on: with 3 slides and
                // page 2999 it jumps to 1500 + 2 = 1502, then moves to 1503 (slide 0).
                if (next >= adapter.getCount()) {
                    viewPager.setCurrentItem(adapter.startPosition()
                            + viewPager.getCurrentItem() % adapter.getRealCount(), false);
                    next = viewPager.getCurrentItem() + 1;
                }
                viewPager.setCurrentItem(next, true);
            }
            handler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        SliderLayoutBinding binding = SliderLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        viewPager = binding.daimajiaSliderViewpager;
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (customAnimation != null) {
                    // Pages are found by the position tag set in instantiateItem; a position with
                    // no built page gives null and gets no animation.
                    View page = adapter.findPage(position);
                    if (page != null) {
                        customAnimation.onNextItemAppear(page);
                    }
                }
            }
        });
        // Only the bottom-centre indicator is used until a custom one is set.
        binding.defaultBottomLeftIndicator.setVisibility(GONE);
        binding.defaultBottomRightIndicator.setVisibility(GONE);
        binding.defaultCenterTopIndicator.setVisibility(GONE);
        binding.defaultCenterTopLeftIndicator.setVisibility(GONE);
        binding.defaultCenterTopRightIndicator.setVisibility(GONE);
        indicator = binding.defaultCenterBottomIndicator;
        indicator.setViewPager(viewPager);
    }

    /** Uses indicator (which may sit outside this layout) instead of the built-in one. */
    public void setCustomIndicator(PagerIndicator indicator) {
        // A null argument keeps the current indicator.
        if (indicator == null) {
            return;
        }
        if (this.indicator != null) {
            // The built-in indicator is hidden so only the new one shows.
            this.indicator.setVisibility(GONE);
        }
        this.indicator = indicator;
        indicator.setViewPager(viewPager);
    }

    public void setPresetTransformer(Transformer transformer) {
        if (transformer == Transformer.Stack) {
            viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(@NonNull View page, float position) {
                    // position is negative while a page moves off to the left; shifting it right
                    // by the same distance cancels the scroll, so it stays put while the next page
                    // slides over it. At -0.5 on a 1080 px page the shift is 540 px. Pages at or
                    // right of centre are left alone.
                    page.setTranslationX(position < 0 ? -position * page.getWidth() : 0);
                }
            });
        }
    }

    public void setCustomAnimation(BaseAnimationInterface animation) {
        customAnimation = animation;
    }

    public void addSlider(BaseSliderView slider) {
        adapter.sliders.add(slider);
        adapter.notifyDataSetChanged();
        // Every addition restarts at the middle of the repeated range, leaving about 500 rounds of
        // swiping either way.
        viewPager.setCurrentItem(adapter.startPosition(), false);
    }

    public void removeAllSliders() {
        adapter.sliders.clear();
        adapter.notifyDataSetChanged();
    }

    public int getSliderCount() {
        return adapter.getRealCount();
    }

    public void startAutoCycle() {
        // Removing pending runs first keeps a second call from posting the task twice.
        stopAutoCycle();
        cycling = true;
        handler.postDelayed(cycleTask, CYCLE_DELAY);
    }

    public void stopAutoCycle() {
        cycling = false;
        handler.removeCallbacks(cycleTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes pending runs without clearing cycling, so a later attach resumes the loop.
        handler.removeCallbacks(cycleTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            startAutoCycle();
        }
    }

    /**
     * Shows the slides repeated many times over, so the pager can be swiped either way for long.
     */
    public static class SliderAdapter extends PagerAdapter {
        private static final int REPEAT = 1000;
        private final List<BaseSliderView> sliders = new ArrayList<>();
        private final List<View> pages = new ArrayList<>();

        /** The number of slides, each counted once. */
        public int getRealCount() {
            return sliders.size();
        }

        /**
         * real * 500 is divisible by real, so the start page shows slide 0; e.g. 3 slides start at
         * 1500. One slide or none starts at 0.
         */
        int startPosition() {
            int real = sliders.size();
            return real > 1 ? real * (REPEAT / 2) : 0;
        }

        View findPage(int position) {
            for (View page : pages) {
                if (page.getTag() instanceof Integer && (Integer) page.getTag() == position) {
                    return page;
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            int real = sliders.size();
            // Only two or more slides are repeated; a single slide stays one page, so it cannot be
            // swiped.
            return real > 1 ? real * REPEAT : real;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The position is mapped back to a slide with a modulo: with 3 slides, page 1502 uses
            // slide 2. getView builds a new view on each call, so one slide can sit at several
            // positions at once.
            View page = sliders.get(position % sliders.size()).getView();
            // The tag lets findPage look the page up by pager position.
            page.setTag(position);
            pages.add(page);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Keeps pages limited to views the pager still holds.
            pages.remove(object);
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are made again after every change of the slides.
            return POSITION_NONE;
        }
    }
}
