/*
 * Applies the result of the unsorted growth-photo request. On code 1 with data, the activity's
 * children list is replaced by the returned list and its adapter is told to redraw. Any other
 * result leaves both untouched.
 */
package com.jalnovia.ctc.aid.k12.activity;

import java.util.ArrayList;

import com.jalnovia.ctc.aid.k12.request.ResultCallback;

/**
 * 成长照片非排序图片
 */
final class GrowUpNoSortingCallback extends ResultCallback
{

    final GrowUpNoSortingActivity activity;

    GrowUpNoSortingCallback(final GrowUpNoSortingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final void onResult(final int code, final Object data)
    {
        if(code == 1 && data != null)
        {
            activity.children.clear();
            activity.children.addAll((ArrayList) data);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
