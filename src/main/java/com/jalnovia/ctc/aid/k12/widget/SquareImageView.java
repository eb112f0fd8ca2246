/*
 * ImageView that is always as tall as it is wide, using the width granted by the parent for both
 * sides.
 */
package com.jalnovia.ctc.aid.k12.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec size unless the mode is unspecified, which gives 0.
        // Example: a width of exactly 300 yields 300 by 300.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int size = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        super.onMeasure(size, size);// 测量正方形宽高等于上面得到的宽度值
    }
}
