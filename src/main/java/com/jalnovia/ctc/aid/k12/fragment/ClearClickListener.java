/*
 * Empties the contacts search box when its clear button is tapped.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import android.view.View;

final class ClearClickListener implements View.OnClickListener
{
    final ContactsView owner;
    
    ClearClickListener(ContactsView contactsview)
    {
        super();
        owner = contactsview;
    }
    
    @Override
    public final void onClick(View v)
    {
        // The text is cleared in place, so SearchTextWatcher fires with empty text and hides this
        // button again.
        owner.searchInput.getText().clear();
    }
}
