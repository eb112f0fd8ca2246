/*
 * Filters the contact adapter's rows by a typed prefix. Following the Filter contract,
 * performFiltering builds the matching list from the list passed in on a worker thread.
 * publishResults then copies that list into the adapter's live list on the UI thread and notifies
 * it.
 */
package com.jalnovia.ctc.aid.k12.adapter;

import android.widget.Filter;

import com.jalnovia.ctc.aid.k12.entity.Contacts;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

final class ContactFilter extends Filter {
	List<Contacts> contacts = null;
	final ContactAdapter adapter;

	public ContactFilter(ContactAdapter contactAdapter, List contacts) {
		super();
		this.adapter = contactAdapter;
		this.contacts = contacts;
	}

	@Override
	protected final synchronized FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		if (this.contacts == null) {
			this.contacts = new ArrayList();
		}
		// A null or empty query restores every contact from the adapter's full list.
		if ((constraint == null) || (constraint.length() == 0)) {
			results.values = this.adapter.allContacts;
			results.count = this.adapter.allContacts.size();
		} else {
			String strPattern = constraint.toString();
			// This is the adapter's full copy, allContacts, which publishResults never rewrites, so
			// each query searches all contacts.
			int count = this.contacts.size();
			List filterList = new ArrayList();
			for (int i = 0; i < count; i++) {
				Contacts contact = (Contacts) this.contacts.get(i);
				String name = contact.getName();
				// When the chat manager has a conversation keyed by the contact name, that
				// conversation's user name is matched instead.
				EMConversation conversation = EMChatManager.getInstance().getConversation(name);
				if (conversation != null) {
					name = conversation.getUserName();
				}
				// A contact matches if its name starts with the query case-sensitively, or if its
				// lowercased pinyin starts with the lowercased query. Failing both, it matches
				// when any space-separated word starts with the query, so query "Li" matches "Wang
				// Li" through its second word.
				if ((name.startsWith(strPattern)) || (ChatUtils.toPinyin(name).toLowerCase().startsWith(strPattern.toLowerCase()))) {
					filterList.add(contact);
				} else {
					String[] strs = name.split(" ");
					for (String tempstr : strs) {
						if (tempstr.startsWith(strPattern)) {
							filterList.add(contact);
							break;
						}
					}
				}
			}
			results.values = filterList;
			results.count = filterList.size();
		}
		return results;
	}

	@Override
	protected final synchronized void publishResults(CharSequence constraint, FilterResults results) {
		// Clearing and refilling in place keeps the adapter's backing list object. When results
		// hold allContacts, this copies from a separate list rather than from the one being
		// cleared.
		this.adapter.contacts.clear();
		this.adapter.contacts.addAll((List) results.values);
		// Zero matches invalidates the list instead of only refreshing it.
		if (results.count > 0)
			this.adapter.notifyDataSetChanged();
		else
			this.adapter.notifyDataSetInvalidated();
	}
}
