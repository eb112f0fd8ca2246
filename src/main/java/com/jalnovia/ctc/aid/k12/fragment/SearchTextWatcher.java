/*
 * Filters the contacts adapter on each change in the search box, and shows the clear button only
 * while the box has text.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher
{
    final ContactsView owner;
    
    SearchTextWatcher(ContactsView contactsview)
    {
        super();
        owner = contactsview;
    }
    
    @Override
    public final void afterTextChanged(Editable s)
    {
        
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after)
    {
        
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count)
    {
        // The raw text is passed on every change, including the empty text after the box is
        // cleared.
        owner.contactsAdapter.getFilter().filter(s);
        
        if (s.length() > 0)
        {
            // The clear button appears as soon as at least one character is present.
            owner.clearButton.setVisibility(View.VISIBLE);
        }
        else
        {
            owner.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
