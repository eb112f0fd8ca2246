/*
 * Watches login screen layout passes. When the root view is more than 100 pixels taller than the
 * scroll view, it posts a ScrollToFocusRunnable.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

final class LoginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{

    final LoginActivity activity;

    private final ScrollView scrollView;

    LoginLayoutListener(final LoginActivity activity, final ScrollView scrollView)
    {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public final void onGlobalLayout()
    {
        if(scrollView.getRootView().getHeight() - scrollView.getHeight() > 100)
        {
            // Posting defers the scroll until the current layout pass has finished.
            scrollView.post(new ScrollToFocusRunnable(this, scrollView));
        }
    }
}
