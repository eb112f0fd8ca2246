/*
 * Ends the growth-photo post submission, and any open dialog is dismissed first. Code 1 with data
 * shows a success toast and closes the activity. Every other result shows a failure toast and
 * leaves the activity open.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.util.ToastHelper;

/**
 * 成长照片说说请求返回回调函数
 */
final class SendImgResultCallback extends ResultCallback
{

    final GrowUpSendImgActivity activity;

    SendImgResultCallback(final GrowUpSendImgActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final void onResult(final int code, final Object data)
    {
        if(activity.dialog != null)
        {
            activity.dialog.dismiss();
        }
        if(1 == code && data != null)
        {
            // 提交成功
            ToastHelper.showShortResToast(R.string.submit_success);
            this.activity.finish();
        }
        else
        {
            // 提交失败
            ToastHelper.showShortResToast(R.string.submit_failed);
        }
    }
}
