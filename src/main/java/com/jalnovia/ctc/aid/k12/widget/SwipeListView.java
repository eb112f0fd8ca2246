/*
 * ListView whose rows each hold a slide view, picked by the right_id attribute. The slide view is
 * hidden at scrollX equal to minus its children's total width and fully shown at 0.
 * onInterceptTouchEvent records the touch down, picks the row, closes an open menu when the tap
 * misses it, and steals mostly horizontal moves. onTouchEvent then decides the drag direction,
 * scrolls the slide view within its range, and on release snaps it open or closed through a
 * ScrollAnimHandler message.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnovia.ctc.aid.k12.R;

public class SwipeListView extends ListView {
    /**
     * Set when a release snaps a menu open; cleared by animateScroll and closeMenu.
     */
    private boolean menuOpen;
    private final int minSwipeDistance = 40;
    private float downX;
    private float downY;
    private float lastX;
    private View currentView;
    private View previousView;

    private final int touchSlop = 10;
    /**
     * Null until a move decides the direction, true for horizontal and false for vertical; reset
     * on each touch down.
     */
    private Boolean horizontalScroll;
    /**
     * Resource id of the slide view inside each row, 0 when the attribute is absent.
     */
    int slideViewId = 0;

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeListView);
        slideViewId = a.getResourceId(R.styleable.SwipeListView_right_id, 0);
        a.recycle();
    }

    private void animateScroll(final View view) {
        if (null == view) {
            return;
        }
        // The handler gets the row in obj and the hidden offset, minus the menu width, in arg2;
        // menuOpen is cleared when the message is sent.
        Message msg = new ScrollAnimHandler(this).obtainMessage();
        msg.obj = view;
        msg.arg2 = -getMenuWidth(view);
        msg.sendToTarget();
        menuOpen = false;
    }

    /**
     * 判断是否在删除区域
     * 
     * @param x 点击的x坐标
     * @return 是否在删除区域
     */
    private boolean isInDeleteArea(final float x) {
        // True when x lies left of the strip the menu takes at the right edge. Example: width 1080
        // and menu 240 make any x below 840 count.
        return x < getWidth() - getMenuWidth(currentView);
    }

    /**
     * 获取设置的视图的宽度(即里面所有子视图的宽度总和)
     */
    private int getMenuWidth(final View view) {
        // findViewById also matches the view itself, so either the row or the slide view may be
        // passed in. The slide view must be a ViewGroup, and widths are 0 until it has been laid
        // out.
        ViewGroup targetView = (ViewGroup) view.findViewById(slideViewId);
        int count = targetView.getChildCount();
        int menuWidth = 0;
        for (int i = 0; i < count; i++) {
            menuWidth += targetView.getChildAt(i).getWidth();
        }
        return menuWidth;
    }

    public final void closeMenu() {
        if (currentView != null) {
            final View slideView = currentView.findViewById(slideViewId);
            // 直接隐藏滑出视图
            menuOpen = false;
            // Jumps straight to the hidden offset and hides the view, without a handler message.
            slideView.scrollTo(-getMenuWidth(currentView), 0);
            slideView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            horizontalScroll = null;
            downX = x;
            downY = y;
            lastX = x;
            int position = pointToPosition((int) downX, (int) downY);
            // With a menu open, a tap on the same row left of the menu closes it, and a tap on any
            // other row closes the previously open row.
            if (position >= 0) {
                View view = getChildAt(position - getFirstVisiblePosition());
                previousView = currentView;
                currentView = view;
                // 如果已经显示了“删除”选项
                if (menuOpen) {
                    // 如果当前项正好是打开一项
                    if (isInDeleteArea(x) && previousView == currentView) {
                        // 向右滑动
                        animateScroll(currentView);
                    } else if (previousView != currentView) {// 点击其他的item
                        animateScroll(previousView);
                    }
                }
            } else {
                // 如果不是在某个item上,则直接快速关闭当前显示“删除”选项的item
                previousView = currentView;
                // A touch on no row closes the open menu and leaves no current row.
                currentView = null;
                if (menuOpen) {
                    animateScroll(previousView);
                }
            }
            break;
        case MotionEvent.ACTION_MOVE:
            final float dx = Math.abs(x - downX);
            final float dy = Math.abs(y - downY);
            // At least 5 px sideways and no less than vertically: intercept so the rest of the
            // gesture comes to onTouchEvent. Example: dx 8 and dy 3 intercept.
            if (dx >= 5 && dx >= dy) {
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // A release left of the menu closes the current row's menu.
            if (menuOpen && isInDeleteArea(x)) {
                animateScroll(currentView);
            }
            break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (currentView != null) {
                currentView.setPressed(false);
                setPressed(false);
                refreshDrawableState();
            }
            if (horizontalScroll != null && horizontalScroll && currentView != null) {
                View view = currentView.findViewById(slideViewId);
                int scrollX = view.getScrollX();
                int hiddenWidth = -SwipeListView.this.getMenuWidth(currentView);
                // The snap threshold is halfway. Example: a menu of 240 gives hiddenWidth -240 and
                // a threshold of -120, so scrollX -100 opens and -150 closes.
                if (scrollX > (hiddenWidth / 2)) {
                    // 删除
                    Message msg = new ScrollAnimHandler(this).obtainMessage();
                    msg.obj = currentView;
                    msg.arg2 = 0;
                    msg.sendToTarget();
                    menuOpen = true;
                } else {
                    // 不删除
                    animateScroll(currentView);
                }
                // Consumed, so ListView does not treat this release as an item click.
                return true;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            final float deltaX = x - lastX;
            lastX = x;
            if (horizontalScroll == null) {
                final float tempDx = x - downX;
                final float tempDy = y - downY;
                // Direction is decided once per gesture, needing more than 30 px and twice the
                // other axis. Example: dx 40 with dy 15 is horizontal, while dx 10 with dy 10
                // stays undecided and the move goes to ListView.
                if (Math.abs(tempDx) > touchSlop * 3 && Math.abs(tempDx) > Math.abs(tempDy) * 2) {
                    horizontalScroll = true;
                } else if (Math.abs(tempDy) > touchSlop * 3 && Math.abs(tempDy) > Math.abs(tempDx) * 2) {
                    horizontalScroll = false;
                } else {
                    // 判断不出来
                    break;
                }
            }
            if (horizontalScroll && currentView != null) {
                View targetView = currentView.findViewById(slideViewId);
                int scrollX = targetView.getScrollX();
                int menuWidth = getMenuWidth(targetView);
                // A GONE slide view is shown first and treated as fully hidden, so the drag starts
                // from the closed offset.
                if (targetView.getVisibility() != VISIBLE) {
                    targetView.setVisibility(VISIBLE);
                    menuWidth = getMenuWidth(targetView);
                    scrollX = -menuWidth;
                }
                // 右滑为负,不能超出内容范围
                float newScrollX = scrollX - deltaX;
                // Dragging left makes deltaX negative and raises scrollX toward 0, revealing the
                // menu; the result is clamped to [-menuWidth, 0]. Example: menu 240, scrollX -240
                // and a 50 px left drag give -190.
                if (newScrollX <= -menuWidth) {
                    // 不超出右边范围
                    newScrollX = -menuWidth;
                } else if (newScrollX >= 0) {
                    // 不超出左边范围
                    newScrollX = 0;
                }
                targetView.scrollTo((int) newScrollX, 0);
                return true;
            }
            break;
        }
        return super.onTouchEvent(event);
    }

}
