/*
 * Click listener bound to LoginActivity whose onClick does nothing, so a view using it reacts to
 * no taps.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.view.View;

final class LoginClickListener implements View.OnClickListener
{

    final LoginActivity activity;

    LoginClickListener(final LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view)
    {
    }
}
