/*
 * Sizes the video grid cells once the grid has a real width, then stops listening for layout
 * passes.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.GridView;

final class ImageGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    final ImageGridFragment fragment;

    private final GridView gridView;

    ImageGridLayoutListener(final ImageGridFragment imageGridFragment, final GridView gridView)
    {
        this.fragment = imageGridFragment;
        this.gridView = gridView;
    }

    @Override
    public final void onGlobalLayout()
    {
        // Each column needs thumbSize plus thumbSpacing. For example, a 720-pixel grid with 100
        // and 10 gives 720 / 110 = 6 columns and a cell height of 720 / 6 - 10 = 110.
        final int numColumns = gridView.getWidth() / (fragment.thumbSize + fragment.thumbSpacing);

        // Before the first layout the width is 0, which gives 0 columns, so the listener stays
        // registered until a later pass.
        if(numColumns > 0)
        {
            fragment.gridAdapter.setItemHeight(gridView.getWidth() / numColumns - fragment.thumbSpacing);

            Log.d("ImageGridFragment", "onCreateView - numColumns set to " + numColumns);
            gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
