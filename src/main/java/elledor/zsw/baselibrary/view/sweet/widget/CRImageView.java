package elledor.zsw.baselibrary.view.sweet.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The slider icon of the sweet sheet layouts (sweetsheet_layout_*); a plain image view.
 */
public class CRImageView extends AppCompatImageView {

    public CRImageView(Context context) {
        super(context);
    }

    public CRImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
