package elledor.zsw.baselibrary.view.sweet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Background of the sweet sheet: a white sheet whose top edge bulges up in the middle.
 */
public class SweetView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SweetView(Context context) {
        this(context, null);
    }

    public SweetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The edges start a tenth of the height down; the curve's control point is at the top.
        float edge = h / 10f;
        path.reset();
        path.moveTo(0, edge);
        path.quadTo(w / 2f, -edge, w, edge);
        path.lineTo(w, h);
        path.lineTo(0, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
