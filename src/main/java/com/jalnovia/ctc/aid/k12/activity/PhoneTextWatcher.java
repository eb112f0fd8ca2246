/*
 * Shows the phone field's clear icon while the field has text, and hides it with GONE once the
 * field is empty. Only afterTextChanged acts, and it reads the activity's phoneEditText rather
 * than the Editable passed in.
 */
package com.jalnovia.ctc.aid.k12.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

final class PhoneTextWatcher implements TextWatcher
{

    final LoginActivity activity;

    private final ImageView clearIcon;

    PhoneTextWatcher(final LoginActivity activity, final ImageView clearIcon)
    {
        this.activity = activity;
        this.clearIcon = clearIcon;
    }

    @Override
    public final void afterTextChanged(final Editable editable)
    {
        if(activity.phoneEditText.getText().length() > 0)
        {
            if(!clearIcon.isShown())
            {
                clearIcon.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // GONE also removes the icon from layout, so an emptied field reserves no space for
            // it.
            clearIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
    {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count)
    {
    }
}
