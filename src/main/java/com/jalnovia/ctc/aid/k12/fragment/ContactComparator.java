/*
 * Orders contacts by the natural order of their keys, for the sort in ContactsView.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import com.jalnovia.ctc.aid.k12.entity.Contacts;

import java.util.Comparator;

final class ContactComparator implements Comparator
{
    final ContactsView owner;
    
    ContactComparator(ContactsView contactsview)
    {
        super();
        owner = contactsview;
    }
    
    @Override
    public final int compare(Object first, Object second)
    {
        // The comparator is raw, so any element that is not a Contacts throws ClassCastException.
        // A null key on the first contact throws NullPointerException.
        Contacts contact = (Contacts) first;
        Contacts contact2 = (Contacts) second;
        return contact.getKey().compareTo(contact2.getKey());
    }
}
