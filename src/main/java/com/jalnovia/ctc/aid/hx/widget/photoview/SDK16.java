/*
 * Runs a task on the view's UI-thread message queue through View.post.
 */
package com.jalnovia.ctc.aid.hx.widget.photoview;

import android.view.View;

public class SDK16
{

    public static void postOnAnimation(View view, Runnable runnable)
    {
        view.post(runnable);
    }
}
