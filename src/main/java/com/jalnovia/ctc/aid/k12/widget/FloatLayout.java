/*
 * RelativeLayout that centers its children and, while its animation field is set, starts that
 * animation on each view added through addView(View), remembering the last one.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

public class FloatLayout extends RelativeLayout {
    private Animation animation;
    private View lastView;
    private int layoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        if (animation != null) {
            child.startAnimation(animation);
            lastView = child;
        }
    }

    @Override
    public void removeAllViews() {
        // Only the last animated child is tracked, so only its animation is cleared before the
        // views are removed.
        if (lastView != null) {
            lastView.clearAnimation();
            lastView = null;
        }
        super.removeAllViews();
    }
}
