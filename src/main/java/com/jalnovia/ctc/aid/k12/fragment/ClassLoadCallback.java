/*
 * Shows the circleBadge of a FriendCircleView when the album query reports a result, and hides it
 * otherwise.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import android.view.View;

import com.jalnovia.ctc.aid.k12.request.ResultCallback;

final class ClassLoadCallback extends ResultCallback
{

    final FriendCircleView owner;

    ClassLoadCallback(FriendCircleView friendcircleview)
    {
        super();
        owner = friendcircleview;
    }

    @Override
    protected final void onResult(int code, Object result)
    {
        // Only code 1 with a non-null result shows the badge. INVISIBLE rather than GONE keeps the
        // badge's space in the layout.
        if (code == 1 && result != null)
        {
            owner.circleBadge.setVisibility(View.VISIBLE);
        }
        else
        {
            owner.circleBadge.setVisibility(View.INVISIBLE);
        }
    }
}
