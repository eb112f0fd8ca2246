/*
 * Custom view that draws a closed triangle from three vertices set as XML dimension attributes:
 * first it fills the triangle, then it outlines it. The constructor reads the colors, the six
 * coordinates and the stroke width from the Triangle styleable, builds the path once and recycles
 * the TypedArray. onDraw reuses one anti-aliased paint, created on the first draw, and switches
 * its color and style between the two passes.
 */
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

        // The three vertices' x and y are in pixels; both colors default to 1.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Triangle);

        strokeColor = ta.getColor(R.styleable.Triangle_stroke, 1);
        fillColor = ta.getColor(R.styleable.Triangle_solid, 1);

        // Coordinates are relative to the view's top-left corner, and any attribute that is
        // missing puts that coordinate at 0.
        float p1x = ta.getDimensionPixelSize(R.styleable.Triangle_point_a_x, 0);
        float p1y = ta.getDimensionPixelSize(R.styleable.Triangle_point_a_y, 0);

        float p2x = ta.getDimensionPixelSize(R.styleable.Triangle_point_b_x, 0);
        float p2y = ta.getDimensionPixelSize(R.styleable.Triangle_point_b_y, 0);

        float p3x = ta.getDimensionPixelSize(R.styleable.Triangle_point_c_x, 0);
        float p3y = ta.getDimensionPixelSize(R.styleable.Triangle_point_c_y, 0);

        // A missing stroke width gives 0, which Paint draws as a hairline outline.
        strokeWidth = ta.getDimensionPixelSize(R.styleable.Triangle_stroke_width, 0);

        path = new Path();
        path.moveTo(p1x, p1y);
        path.lineTo(p2x, p2y);
        path.lineTo(p3x, p3y);
        path.close();

        // The TypedArray must not be read after this recycle.
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }

        // The fill is drawn first so that the outline drawn after it stays on top.
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawPath(path, paint);
    }
}
