/*
 * Handler that scrolls one row's slide view horizontally toward a target offset, one step per
 * message. The first message carries the row view in obj and the target X in arg2. Each later
 * message advances the scroll by stepSize and posts an empty message 10 ms later, until the
 * position passes the target; then the state is reset.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ScrollAnimHandler extends Handler {

    final SwipeListView listView;
    View itemView, contentView;
    int currentX, targetX, stepSize = 0;
    private boolean scrolling = false;

    ScrollAnimHandler(SwipeListView view) {
        this.listView = view;
    }

    private void resetScroll() {
        scrolling = false;
        stepSize = 0;
        if (targetX != 0) {
            contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // A stepSize of 0 means no animation is running, so this message starts one, unless
        // scrolling is already set.
        if (stepSize == 0) {
            if (scrolling) {
                return;
            }

            scrolling = true;
            itemView = (View) msg.obj;
            contentView = itemView.findViewById(listView.slideViewId);
            currentX = contentView.getScrollX();
            targetX = (msg.arg2);
            // The step is a quarter of the distance. For example, 0 toward 200 gives a step of 50,
            // so the view moves to 50, 100, 150 and 200; a fifth tick overshoots to 250 and is
            // clamped back to 200.
            stepSize = (int) ((targetX - currentX) * 10 * 1.0 / 40.0);

            // if target is very close to current,forcing to scroll to target
            if (Math.abs(targetX - currentX) < 10) {
                contentView.scrollTo(targetX, 0);
                resetScroll();
                return;
            }
        }

        currentX += stepSize;
        // done once the position has passed the target in the direction of the step
        boolean completed = (stepSize > 0 && currentX > targetX) || (stepSize < 0 && currentX < targetX);

        if (completed) {
            currentX = targetX;
        }

        contentView.scrollTo(currentX, 0);

        if (!completed) {
            sendEmptyMessageDelayed(0, 10);
        } else {
            resetScroll();
        }
    }
}
