/*
 * Opens a screen when a row in the contacts list is tapped. A row whose group type is "0" opens
 * ChatActivity with chat type 2 and its IM id as groupId. Any other row opens PersonalActivity
 * with the contact's details as extras.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalnovia.ctc.aid.k12.activity.ChatActivity;
import com.jalnovia.ctc.aid.k12.activity.PersonalActivity;
import com.jalnovia.ctc.aid.k12.entity.Contacts;

final class ContactItemClickListener implements AdapterView.OnItemClickListener
{

    final ContactsView owner;

    ContactItemClickListener(ContactsView contactsview)
    {
        super();
        owner = contactsview;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // The tapped position is used as it is, with no header offset, unlike the conversations
        // list.
        Contacts contact = owner.contactsAdapter.getContact(position);
        if ("0".equals(contact.getGroupType()))
        {
            owner.startActivity((new Intent(owner.getActivity(), ChatActivity.class))
                            .putExtra("chatType", 2).putExtra("groupId",
                                    owner.contactsAdapter.getContact(position)
                                            .getImId()));
            return;
        } else
        {
            Intent intent = new Intent(owner.getActivity(),
                    PersonalActivity.class);
            // The extras use the short keys ID, T, IM, F and HD, which the receiving activity must
            // read exactly. On this path F is always the string "1".
            intent.putExtra("ID", contact.getId());
            intent.putExtra("T", contact.getAccType());
            intent.putExtra("IM", contact.getImId());
            intent.putExtra("F", "1");
            intent.putExtra("HD", contact.getPortraitName());
            owner.startActivity(intent);
            return;
        }
    }
}
