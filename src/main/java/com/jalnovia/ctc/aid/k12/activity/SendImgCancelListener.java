/*
 * Cancel listener for the upload-submit dialog of GrowUpSendImgActivity. It keeps the activity,
 * but cancelling the dialog does nothing further.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.DialogInterface;

/**
 * 提交上传取消监听器
 */
final class SendImgCancelListener implements DialogInterface.OnCancelListener
{

    final GrowUpSendImgActivity activity;

    SendImgCancelListener(final GrowUpSendImgActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialog)
    {

    }
}
