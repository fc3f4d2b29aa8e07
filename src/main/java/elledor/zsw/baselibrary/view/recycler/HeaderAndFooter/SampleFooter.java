package elledor.zsw.baselibrary.view.recycler.HeaderAndFooter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import elledor.zsw.baselibrary.databinding.SampleFooterBinding;

/**
 * Footer row holding the sample_footer layout, added when a list has no more pages.
 */
public class SampleFooter extends RelativeLayout {

    public SampleFooter(Context context) {
        this(context, null);
    }

    public SampleFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        SampleFooterBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
