/*
 * Hides the soft keyboard when the contacts list is touched while some view in the activity has
 * focus.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardHideTouchListener implements View.OnTouchListener
{
    final ContactsView owner;
    
    KeyboardHideTouchListener(ContactsView contactsview)
    {
        super();
        owner = contactsview;
    }
    
    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // The hide is skipped when the window's softInputMode is 2 or when nothing has focus,
        // because the window token comes from the focused view.
        if (owner.getActivity().getWindow().getAttributes().softInputMode != 2
                && owner.getActivity().getCurrentFocus() != null)
        {
            owner.inputMethodManager.hideSoftInputFromWindow(owner.getActivity()
                            .getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls and handles taps.
        return false;
    }
}
