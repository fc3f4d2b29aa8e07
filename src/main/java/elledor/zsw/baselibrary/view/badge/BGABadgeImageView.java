/*
 * Extends AppCompatImageView and, after the normal image drawing, paints a red dot in the
 * top-right corner while badgeShown is set. showCirclePointBadge and hiddenBadge flip that flag
 * and invalidate, so onDraw runs again.
 */
package elledor.zsw.baselibrary.view.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that can show a small red dot badge at its top-right corner.
 */
public class BGABadgeImageView extends AppCompatImageView {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean badgeShown = false;

    public BGABadgeImageView(Context context) {
        this(context, null);
    }

    public BGABadgeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        badgePaint.setColor(Color.RED);
    }

    public void showCirclePointBadge() {
        badgeShown = true;
        invalidate();
    }

    public void hiddenBadge() {
        badgeShown = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeShown) {
            // The radius is 4 dp. At density 3 it is 12 px, so the circle is centred at (width-12,
            // 12) and touches the top and right edges.
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - radius, radius, radius, badgePaint);
        }
    }
}
