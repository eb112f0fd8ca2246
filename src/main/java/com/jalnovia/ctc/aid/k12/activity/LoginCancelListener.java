/*
 * Cancel listener for a LoginActivity dialog. It keeps a reference to the activity, but cancelling
 * the dialog triggers no action.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnCancelListener
{

    final LoginActivity activity;

    LoginCancelListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialog)
    {
    }
}
