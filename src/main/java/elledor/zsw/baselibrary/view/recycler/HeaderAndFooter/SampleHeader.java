package elledor.zsw.baselibrary.view.recycler.HeaderAndFooter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import elledor.zsw.baselibrary.databinding.SampleHeaderBinding;

/**
 * Header row holding the sample_header layout: added as the only row of an empty list it shows
 * the empty state. With a size it takes that size, e.g. the list's own, to fill the list.
 */
public class SampleHeader extends RelativeLayout {

    public SampleHeader(Context context) {
        this(context, (AttributeSet) null);
    }

    public SampleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        SampleHeaderBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * @param width  width in pixels; 0 or less fills the parent's width
     * @param height height in pixels; 0 or less wraps the content
     */
    public SampleHeader(Context context, int width, int height) {
        this(context, (AttributeSet) null);
        setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
