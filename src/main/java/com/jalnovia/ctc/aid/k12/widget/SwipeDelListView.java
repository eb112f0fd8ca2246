/*
 * ListView that shows a delete button on a row after a mostly horizontal fling. Every touch goes
 * through onTouch into a GestureDetector: onDown remembers the touched row, and onFling inflates
 * swipe_to_delete and pins it to the right of that row. The next touch while a button is shown
 * removes the button before the event is processed. The gesture callbacks return false, so
 * ListView's own touch handling still runs.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalnovia.ctc.aid.k12.R;

public class SwipeDelListView extends ListView implements GestureDetector.OnGestureListener, View.OnTouchListener {

    private GestureDetector gestureDetector = new GestureDetector(this.getContext(), this);
    DismissCallback deleteListener;
    View deleteView;
    ViewGroup itemView;
    /**
     * Adapter position from the last touch down, or ListView's invalid position when the touch hit
     * no row.
     */
    int touchPosition;
    /**
     * True while a delete button is attached; this blocks both a new position capture and a second
     * button.
     */
    boolean swiping;

    public SwipeDelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public final void setOnDeleteListener(DismissCallback deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Puts the row that showed the delete button back to its normal look. The button itself is
     * removed by the caller.
     */
    final void contractToDefault() {
        if (itemView != null) {
            itemView.setPressed(false);
            itemView = null;
        }
    }

    /**
     * Forgets the delete button, so the next fling may show one again.
     */
    final void resetDeleteView() {
        deleteView = null;
        swiping = false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (!swiping) {
            touchPosition = pointToPosition((int) e.getX(), (int) e.getY());
        }

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!swiping && Math.abs(velocityX) > Math.abs(velocityY)) {
            // Inflated without a parent, so its root layout params are replaced by the explicit
            // ones below; clicks go to a DeleteClickListener holding this list.
            deleteView = LayoutInflater.from(getContext()).inflate(R.layout.swipe_to_delete, null);
            deleteView.setOnClickListener(new DeleteClickListener(this));
            // Rows must be ViewGroups whose layout takes RelativeLayout params; a row that is off
            // screen gives null and no button.
            itemView = (ViewGroup) this.getChildAt(touchPosition - this.getFirstVisiblePosition());
            if (itemView != null) {
                RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(getResources()
                        .getDimensionPixelSize(R.dimen.question_delete_item_width), getResources()
                        .getDimensionPixelSize(R.dimen.question_delete_item_height));
                deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                deleteParams.addRule(RelativeLayout.CENTER_VERTICAL);
                itemView.addView(deleteView, deleteParams);
                swiping = true;
            }
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Any touch reaching this listener while a button is shown removes the button and clears
        // the state before the event goes to the detector.
        if (swiping) {
            if (itemView != null) {
                itemView.removeView(deleteView);
            }

            deleteView = null;
            swiping = false;

            return gestureDetector.onTouchEvent(event);
        } else {
            return gestureDetector.onTouchEvent(event);
        }
    }
}
