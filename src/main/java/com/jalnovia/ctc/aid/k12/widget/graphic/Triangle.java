package com.jalnovia.ctc.aid.k12.widget.graphic;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.jalnovia.ctc.aid.k12.R;

public class Triangle extends View {

    private int strokeColor;
    private int fillColor;
    private float strokeWidth;

    private Path path;
    private Paint paint;

    public Triangle(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indices 0 to 5 are the three vertices' x and y in pixels, 6 and 7 the stroke and fill
        // colors (default 1), and 8 the stroke width.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Triangle);

        strokeColor = ta.getColor(6, 1);
        fillColor = ta.getColor(7, 1);

        float p1x = ta.getDimensionPixelSize(0, 0);
        float p1y = ta.getDimensionPixelSize(1, 0);

        float p2x = ta.getDimensionPixelSize(2, 0);
        float p2y = ta.getDimensionPixelSize(3, 0);

        float p3x = ta.getDimensionPixelSize(4, 0);
        float p3y = ta.getDimensionPixelSize(5, 0);

        strokeWidth = ta.getDimensionPixelSize(8, 0);

        path = new Path();
        path.moveTo(p1x, p1y);
        path.lineTo(p2x, p2y);
        path.lineTo(p3x, p3y);
        // Closing the path makes the stroke include the edge from the third vertex back to the
        // first.
        path.close();

        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }

        // Fill first, then stroke, so the outline is drawn over the fill. One lazily created paint
        // serves both passes.
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawPath(path, paint);
    }
}
