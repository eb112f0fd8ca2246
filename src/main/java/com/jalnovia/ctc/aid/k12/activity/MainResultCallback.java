/*
 * Result callback bound to MainActivity whose onResult ignores both code and data, so requests
 * using it have no visible effect.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.request.ResultCallback;

final class MainResultCallback extends ResultCallback
{

    final MainActivity activity;

    MainResultCallback(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final void onResult(final int resultCode, final Object data)
    {
    }
}
