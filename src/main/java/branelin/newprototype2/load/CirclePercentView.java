/*
 * Custom view that draws a grey full ring, a coloured arc starting at the top and running
 * clockwise for the stored percent, and the number with a percent sign centred inside. setPercent
 * stores the value and requests a redraw, and onDraw works out all of the geometry again from the
 * current size on every draw.
 */
package branelin.newprototype2.load;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载进度圆环：圆环按百分比填充，中间显示百分数
 */
public class CirclePercentView extends View {
    private int percent = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows 0..100 and redraws.
     */
    public void setPercent(int percent) {
        // The value is stored unchecked, so the caller must keep it within 0..100.
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both the stroke and the radius come from the shorter side. For a 120 x 120 view, the
        // stroke is 10 and the radius 50, so the oval spans 10..110 and the centred stroke covers
        // 5..115.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        // The one Paint is reused for everything, and the text step below leaves it in FILL, so
        // style and width must be set again at the start of every frame.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        //底环
        paint.setColor(Color.parseColor("#dddddd"));
        canvas.drawArc(oval, 0, 360, false, paint);
        //进度环，从顶部顺时针
        paint.setColor(Color.parseColor("#01c6b2"));
        canvas.drawArc(oval, -90, 360f * percent / 100, false, paint);
        //百分数
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of ascent plus descent moves the baseline so that the glyphs sit
        // centred. For example, an ascent of -20 and a descent of 5 put the baseline 7.5 below the
        // middle.
        canvas.drawText(percent + "%", getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
