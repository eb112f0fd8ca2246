/*
 * Displays one image through two matrices. baseMatrix fits the drawable into the padded view
 * according to fitType, and suppMatrix carries the user's zoom and pan. Every change goes through
 * applyMatrix, which corrects suppMatrix with checkBounds and then shows baseMatrix followed by
 * suppMatrix. A change of size, drawable or scale type rebuilds the base and resets the zoom.
 * Touches feed a ScaleGestureDetector for pinches and a GestureDetector for drags and taps, and
 * the view posts itself as a Runnable to animate double-tap zoom.
 */
package com.jalnovia.ctc.aid.hx.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image by the requested scale type and then lets the user zoom it: pinch
 * to scale between 1x and MAX_SCALE, drag while zoomed, double tap to zoom in or back out. A single
 * tap is reported as a click.
 */
public class PhotoView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
        GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, Runnable
{
    /**
     * zoomBy clamps every zoom to this, measured relative to the fitted size.
     */
    private static final float MAX_SCALE = 3.0f;

    /**
     * A double tap zooms to this from any smaller scale, and back to 1x from this scale or above.
     */
    private static final float MID_SCALE = 2.0f;

    /** Zoom steps of the double-tap animation, one per animation frame. */
    private static final int ZOOM_STEPS = 8;

    /** Fits the drawable into the view; suppMatrix holds the user's zoom and drag on top of it. */
    private final Matrix baseMatrix = new Matrix();

    private final Matrix suppMatrix = new Matrix();

    /**
     * Scratch matrix holding base followed by supp; checkBounds and applyMatrix both fill it.
     */
    private final Matrix drawMatrix = new Matrix();

    /**
     * Scratch array that getScale reads suppMatrix's values into.
     */
    private final float[] matrixValues = new float[9];

    /**
     * Null until setScaleType is called; getScaleType reports null as FIT_CENTER.
     */
    private ScaleType fitType;

    private ScaleGestureDetector scaleDetector;

    private GestureDetector gestureDetector;

    /**
     * zoomTarget, zoomFocusX/Y and zoomStep carry the double-tap animation from one run() frame to
     * the next, with zoomStep counting 1..ZOOM_STEPS.
     */
    private float zoomTarget;

    private float zoomFocusX;

    private float zoomFocusY;

    private int zoomStep;

    public PhotoView(Context context)
    {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Calls super directly, so the view draws by matrix while this class's override never
        // records MATRIX as the fit type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setOnDoubleTapListener(this);
    }

    /**
     * The type only chooses how the image is fitted at 1x; the view itself always draws by matrix.
     */
    @Override
    public void setScaleType(ScaleType scaleType)
    {
        // Also drops any user zoom, because updateBaseMatrix resets suppMatrix.
        fitType = scaleType;
        updateBaseMatrix();
    }

    @Override
    public ScaleType getScaleType()
    {
        return fitType == null ? ScaleType.FIT_CENTER : fitType;
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId)
    {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /**
     * Current zoom over the fitted image, 1 when not zoomed.
     */
    public final float getScale()
    {
        // Reads only the X scale, because zoomBy always scales X and Y equally. baseMatrix is not
        // included, so 1 means the fitted size.
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix()
    {
        // Called from the super constructor before the matrices exist.
        if (baseMatrix == null)
        {
            return;
        }
        Drawable drawable = getDrawable();
        // The space inside the padding. It is zero or negative before layout, and then only
        // identity matrices are applied.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        // Resetting suppMatrix drops the zoom whenever the base is rebuilt, e.g. for each new
        // drawable or size.
        suppMatrix.reset();
        if (drawable != null && viewWidth > 0 && viewHeight > 0 && drawable.getIntrinsicWidth() > 0
                && drawable.getIntrinsicHeight() > 0)
        {
            float drawableWidth = drawable.getIntrinsicWidth();
            float drawableHeight = drawable.getIntrinsicHeight();
            // Example: a 2000×1000 image in a 1000×1000 view gives widthScale 0.5 and heightScale
            // 1.
            float widthScale = viewWidth / drawableWidth;
            float heightScale = viewHeight / drawableHeight;
            float scale;
            ScaleType type = getScaleType();
            if (type == ScaleType.CENTER)
            {
                scale = 1.0f;
            }
            else if (type == ScaleType.CENTER_CROP)
            {
                // Fills the view and crops the other side: 1 in the example, so the image stays
                // 2000×1000 and overflows horizontally.
                scale = Math.max(widthScale, heightScale);
            }
            else if (type == ScaleType.CENTER_INSIDE)
            {
                // Fits like the default case, but never enlarges an image smaller than the view.
                scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            }
            else
            {
                // FIT_CENTER and every other type show the whole image: 0.5 in the example, giving
                // 1000×500.
                scale = Math.min(widthScale, heightScale);
            }
            baseMatrix.postScale(scale, scale);
            // Centres the scaled image inside the padding; the fit example moves down by (1000 −
            // 500) / 2 = 250 plus the top padding.
            baseMatrix.postTranslate(getPaddingLeft() + (viewWidth - drawableWidth * scale) / 2.0f,
                    getPaddingTop() + (viewHeight - drawableHeight * scale) / 2.0f);
        }
        applyMatrix();
    }

    /**
     * Keeps the zoomed image on screen: centred along a side it does not fill, edge to edge along a
     * side it overflows.
     */
    private void checkBounds()
    {
        Drawable drawable = getDrawable();
        if (drawable == null)
        {
            return;
        }
        // Maps the drawable's bounds through base then supp to find where the image currently
        // lands on screen.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        // The correction goes into suppMatrix, so the fitted base stays untouched.
        suppMatrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
    }

    /**
     * Gives the shift along one axis for a view of the given size. With size 1000: an image
     * spanning 100..700 is centred by (400 / 2) − 100 = 100. One spanning 50..2050 leaves a gap at
     * the start and shifts −50. One spanning −1500..500 leaves a gap at the end and shifts 500.
     * One spanning −500..1500 covers the view and does not move.
     */
    private static float offset(float start, float end, int size)
    {
        float length = end - start;
        if (length <= size)
        {
            return (size - length) / 2.0f - start;
        }
        if (start > 0)
        {
            return -start;
        }
        if (end < size)
        {
            return size - end;
        }
        return 0;
    }

    private void applyMatrix()
    {
        // Bounds are corrected before the matrix is shown, so no frame draws the image out of
        // place.
        checkBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private void zoomBy(float factor, float focusX, float focusY)
    {
        float scale = getScale();
        // Example: at scale 2.5, a pinch factor of 1.6 would give 4, so the target is clamped to 3
        // and the step applied is 3 / 2.5 = 1.2.
        float target = Math.max(1.0f, Math.min(MAX_SCALE, scale * factor));
        // Scaling about the focus point keeps the content under it in place, unless checkBounds
        // then shifts it.
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Without a drawable the gestures are skipped and plain ImageView touch handling applies.
        if (getDrawable() == null)
        {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event: the scale detector handles pinches and the gesture
        // detector handles drags and taps.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consumes every event, so the later moves of a gesture come to this view.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        // Returning true accepts the pinch, so onScale calls follow.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // Dragging only moves a zoomed image; at 1x the parent pager gets to page instead.
        if (getScale() <= 1.0f || scaleDetector.isInProgress())
        {
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
        }
        // Stops the parent from taking over the drag while the zoomed image is being moved.
        getParent().requestDisallowInterceptTouchEvent(true);
        // The distances are the previous position minus the current one, so negating them moves
        // the image with the finger.
        suppMatrix.postTranslate(-distanceX, -distanceY);
        applyMatrix();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        // Fires only once no second tap has followed, so a double tap never also counts as a
        // click.
        return performClick();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        // Zooms in to MID_SCALE from 1x, otherwise back out to 1x, around the tapped point.
        zoomTarget = getScale() < MID_SCALE ? MID_SCALE : 1.0f;
        zoomFocusX = e.getX();
        zoomFocusY = e.getY();
        // The animation counts its steps from 0 and starts from the current scale.
        zoomStep = 0;
        SDK16.postOnAnimation(this, this);
        return true;
    }

    /**
     * One step of the double-tap zoom animation.
     */
    @Override
    public void run()
    {
        zoomStep++;
        // Each frame applies an equal share of the ratio still left: the factor is the
        // remaining-th root of target / current scale. Going from 1 to 2 in 8 steps, step 1
        // applies 2^(1/8) ≈ 1.09. Step 8 has remaining 1 and applies the exact ratio left, so the
        // scale ends on the target. Because each step starts again from getScale, earlier rounding
        // is absorbed.
        float remaining = ZOOM_STEPS - zoomStep + 1;
        zoomBy((float) Math.pow(zoomTarget / getScale(), 1.0f / remaining), zoomFocusX, zoomFocusY);
        // Stops after ZOOM_STEPS frames; otherwise the next step is queued.
        if (zoomStep < ZOOM_STEPS)
        {
            SDK16.postOnAnimation(this, this);
        }
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }
}
