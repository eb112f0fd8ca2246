/*
 * Drawable that paints a bitmap as a rounded rectangle whose corner radius is half the bitmap
 * width, so a square bitmap shows as a circle. The bitmap is a clamped shader filling a rect of
 * its own pixel size. onBoundsChange computes the scale factors that draw applies to the canvas,
 * so the shape stretches to the drawable's bounds.
 */
package com.jalnovia.ctc.aid.k12.widget.graphic;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class CircleBitmapDrawable extends Drawable {

    /**
     * The bounds of the bitmap.
     */
    private final RectF bounds = new RectF();
    /**
     * The paint used to draw.
     */
    private final Paint paint = new Paint();
    /**
     * The bitmap shader.
     */
    private final BitmapShader shader;

    /**
     * The radius of the image in pixels.
     */
    private final int radius;

    /**
     * These are set only in onBoundsChange and are 0 until it runs.
     */
    private float scaleX;
    private float scaleY;

    /**
     * Create a new {@link CircleBitmapDrawable} by the bitmap.
     *
     * @param bitmap The bitmap.
     */
    public CircleBitmapDrawable(Bitmap bitmap) {
        // bitmap setting
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bounds.right = bitmap.getWidth();
        bounds.bottom = bitmap.getHeight();

        paint.setShader(shader);

        radius = bitmap.getWidth() / 2;
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        canvas.scale(scaleX, scaleY);
        canvas.drawRoundRect(bounds, radius, radius, paint);
        canvas.restore();
    }

    @Override
    public final int getOpacity() {
        // Translucent because the area outside the rounded shape is left transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Example: a 100x100 bitmap given 50x50 bounds gets a scale of 0.5 on both axes. The
        // radius and shader stay in bitmap pixels because the whole canvas is scaled instead.
        scaleX = (bounds.right - bounds.left) / (this.bounds.right - this.bounds.left);
        scaleY = (bounds.bottom - bounds.top) / (this.bounds.bottom - this.bounds.top);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
