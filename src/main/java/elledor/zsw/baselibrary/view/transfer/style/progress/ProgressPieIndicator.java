package elledor.zsw.baselibrary.view.transfer.style.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import elledor.zsw.baselibrary.view.transfer.style.IProgressIndicator;

/**
 * Loading indicator of the image viewer: a white pie in the page centre that fills round and round
 * while the page's image loads.
 */
public class ProgressPieIndicator implements IProgressIndicator {

    private final SparseArray<PieView> pies = new SparseArray<>();

    @Override
    public void attach(int position, FrameLayout parent) {
        Context context = parent.getContext();
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        PieView pie = new PieView(context);
        pie.setVisibility(View.GONE);
        parent.addView(pie, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        pies.put(position, pie);
    }

    @Override
    public void onStart(int position) {
        PieView pie = pies.get(position);
        if (pie != null) {
            pie.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish(int position) {
        PieView pie = pies.get(position);
        if (pie != null) {
            pie.setVisibility(View.GONE);
        }
    }

    private static class PieView extends View {
        private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private float sweep = 0;

        PieView(Context context) {
            super(context);
            ringPaint.setColor(Color.WHITE);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
            piePaint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float inset = ringPaint.getStrokeWidth() * 2;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f - ringPaint.getStrokeWidth(), ringPaint);
            oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(oval, -90, sweep, true, piePaint);
            sweep = (sweep + 4) % 360;
            if (getVisibility() == VISIBLE) {
                postInvalidateOnAnimation();
            }
        }
    }
}
