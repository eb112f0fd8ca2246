package com.jalnovia.ctc.aid.hx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView that reports the full height of all its rows instead of scrolling, so it can sit inside
 * another scrolling container.
 */
public class ExpandGridView extends GridView
{

    public ExpandGridView(Context context)
    {
        super(context);
    }

    public ExpandGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The height cap fits the spec's size bits and leaves the two mode bits clear.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measure with a huge AT_MOST height so all rows are laid out (e.g. inside a ScrollView)
        int expandSpec = View.MeasureSpec.makeMeasureSpec(0x1fffffff, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
