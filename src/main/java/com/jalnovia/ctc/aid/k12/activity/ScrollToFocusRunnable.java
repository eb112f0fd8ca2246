/*
 * Scrolls the login scroll view to its bottom while keeping keyboard focus on the field that had
 * it.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;
import android.widget.ScrollView;

final class ScrollToFocusRunnable implements Runnable
{

    final LoginLayoutListener layoutListener;

    private final ScrollView scrollView;

    ScrollToFocusRunnable(final LoginLayoutListener layoutListener, final ScrollView scrollView)
    {
        this.layoutListener = layoutListener;
        this.scrollView = scrollView;
    }

    @Override
    public final void run()
    {
        // The focused view is saved first because fullScroll with FOCUS_DOWN can move focus to
        // another view. Focus is handed back to it afterwards.
        final View focusedView = scrollView.findFocus();
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        if(focusedView != null)
        {
            focusedView.requestFocus();
        }
    }
}
