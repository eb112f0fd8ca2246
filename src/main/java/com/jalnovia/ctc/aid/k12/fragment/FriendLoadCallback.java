/*
 * Shows the parentBadge of a FriendCircleView when the circle query returns code 1 with a non-null
 * result, and hides it otherwise.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import android.view.View;

import com.jalnovia.ctc.aid.k12.request.ResultCallback;

final class FriendLoadCallback extends ResultCallback
{

    final FriendCircleView owner;

    FriendLoadCallback(FriendCircleView friendcircleview)
    {
        super();
        owner = friendcircleview;
    }

    @Override
    protected final void onResult(int code, Object result)
    {
        // INVISIBLE rather than GONE keeps the badge's space in the layout, so the entry does not
        // shift.
        if (code == 1 && result != null)
        {
            owner.parentBadge.setVisibility(View.VISIBLE);
        }
        else
        {
            owner.parentBadge.setVisibility(View.INVISIBLE);
        }
    }
}
