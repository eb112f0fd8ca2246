/*
 * Vertical index strip that draws 28 labels ("+", A to Z, "#") in equal cells down its height and
 * tracks which cell a finger is on. Label positions are computed once per layout change into
 * letterPositions and reused by onDraw. dispatchTouchEvent maps the touch y to an index, keeps the
 * parent from stealing the gesture, and switches the paint and background between a pressed look
 * and an idle look. Touches change nothing unless a LetterListener is set.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;

public class MyLetterListView extends View {

    String[] letters = {"+","A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z","#"};
    /**
     * One [x, baseline y] pair per label, in pixels; null until the first layout or draw computes
     * it.
     */
    private short[][] letterPositions = null;

    LetterListener listener;

    /**
     * Index of the label under the finger, or -1 when the strip is not touched.
     */
    int selectedIndex = -1;
    Paint paint = new Paint();

    private int textSize;
    private static short paddingDp = 3;
    private int textColor = Color.parseColor("#666666");

    private void init() {
        paint.setColor(this.textColor);
        paint.setTypeface(Typeface.DEFAULT);
        textSize = getResources().getDimensionPixelSize(R.dimen.question_other_text_size);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    public MyLetterListView(Context context) {
        super(context);
        init();
    }

    /**
     * Splits the height minus top and bottom padding into one cell per label and centres each
     * label's font box in its cell. Subtracting fm.top, which is negative, turns the box top into
     * a baseline. Example: height 580, padding 10 and a font box 14 tall with top -11 give cells
     * of 20 and a first baseline of 10 + 3 + 11 = 24.
     */
    private void computeLetterPositions() {
        float paddingPx = ChatUtils.dpToPx(this.getContext(), MyLetterListView.paddingDp);
        float w = this.getWidth();
        float h = this.getHeight() - paddingPx * 2;
        float cellHeight = h / this.letters.length;
        this.letterPositions = new short[this.letters.length][2];
        this.paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = this.paint.getFontMetrics();
        for (int i = 0; i < this.letters.length; i++) {
            this.letterPositions[i][0] = (short) (w / 2);
            this.letterPositions[i][1] = (short) (paddingPx + i * cellHeight + (cellHeight - Math.ceil(fm.bottom - fm.top)) / 2
                    - fm.top);
        }
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldSelected = selectedIndex;
        LetterListener currentListener = listener;
        if (currentListener != null) {
            // Truncates the touch's fraction of the height times 28. Example: height 560 and y 100
            // give 100 / 560 * 28 = 5, the "E" label.
            int realEnd = (int) (y / this.getHeight() * this.letters.length);
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    //禁止事件序列中断
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    // The paint stays white over the pressed background until the finger lifts.
                    paint.setColor(0xffffffff);
                    this.setBackgroundResource(R.drawable.bg_letter_list);
                    if (oldSelected != realEnd
                            && currentListener != null
                            && realEnd >= 0 && realEnd < this.letters.length) {
                        selectedIndex = realEnd;
                    }
                    invalidate();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // MOVE updates selectedIndex without redrawing; only DOWN and UP/CANCEL
                    // invalidate.
                    if (oldSelected != realEnd
                            && currentListener != null
                            && realEnd >= 0 && realEnd < this.letters.length) {
                        selectedIndex = realEnd;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    //恢复序列中断
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    setBackgroundColor(Color.parseColor("#00454545"));
                    paint.setColor(this.textColor);
                    selectedIndex = -1;
                    invalidate();
                    break;
            }
        }
        // Returns true without calling super, so this view's own touch handling never runs and the
        // gesture stays here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.letterPositions == null) {
            this.computeLetterPositions();
        }
        int len = letters.length;
        for (int i = 0; i < len; i++) {
            canvas.drawText(letters[i], letterPositions[i][0], letterPositions[i][1], this.paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Positions depend on width and height, so they are rebuilt whenever the bounds change.
        if (changed) {
            this.computeLetterPositions();
        }
    }
}
