package com.jalnovia.ctc.aid.k12.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.entity.Contacts;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact list with a section index. The list passed in is the one filtering rewrites in place,
 * while allContacts keeps the full starting set.
 */
public final class ContactAdapter extends ArrayAdapter implements SectionIndexer{
	private int itemLayout = R.layout.item_user;
	List<Contacts> contacts;
	List<Contacts> allContacts;
	private LayoutInflater inflater;
	public ContactFilter filter;

	private SparseIntArray positionToSection;
	private SparseIntArray sectionToPosition;

	public ContactAdapter(Context context, List<Contacts> contacts) {
		super(context, R.layout.item_user, contacts);
		this.contacts = contacts;
		// This is a separate copy taken at construction, so clearing contacts during filtering
		// still leaves the full list for an empty query to restore.
		this.allContacts = new ArrayList<Contacts>();
		allContacts.addAll(contacts);
		inflater = LayoutInflater.from(context);
	}

	public final Contacts getContact(int position) {
		return (Contacts) super.getItem(position);
	}

	@Override
	public final int getCount() {
		return super.getCount();
	}

	@Override
	public final Filter getFilter() {
		if (this.filter == null) {
			// Created once on first request. It searches the full copy in allContacts, not the live
			// list that each result rewrites.
			filter = new ContactFilter(this, this.allContacts);
		}
		return filter;
	}

	@Override
	public final Object getItem(int position) {
		return this.getContact(position);
	}

	@Override
	public final int getPositionForSection(int section) {
		return this.sectionToPosition.get(section);
	}

	@Override
	public final int getSectionForPosition(int position) {
		return this.positionToSection.get(position);
	}

	List<String> sectionHeaders;
	@Override
	public final Object[] getSections() {
		// Both maps are rebuilt on every call, so they follow the current, possibly filtered,
		// list.
		this.sectionToPosition = new SparseIntArray();
		this.positionToSection = new SparseIntArray();

		int count = this.getCount();
		sectionHeaders=new ArrayList<String>();
		// Section 0 always starts at position 0 under the default header, whatever the first
		// contact's key is.
		sectionHeaders.add(getContext().getString(R.string.head_default));
		// first section
		sectionToPosition.put(0, 0);
		positionToSection.put(0, 0);

		// A new section opens whenever a key differs from the last header, so rows must be grouped
		// by key. Keys [x, A, A, B] give sections default, A, B and sectionToPosition {0:0, 1:1,
		// 2:3}. A null key stays in the current section, as getView shows it.
		for (int i = 1; i < count; i++) {
			String header = getContact(i).getKey();
			System.err.println("contactadapter getsection getHeader:"+header+" name:"+getContact(i).getName());
			int section=sectionHeaders.size()-1;
			if(null!=header&& !(header.equals(sectionHeaders.get(section)))){
				sectionHeaders.add(header);
				section++;
				sectionToPosition.put(section, i);
			}
			positionToSection.put(i, section);
		}

		return sectionHeaders.toArray(new String[sectionHeaders.size()]);
	}

	@Override
	public final View getView(int position, View convertView, final ViewGroup parent) {
		View view = null;
		if (convertView == null) {
			view = inflater.inflate(this.itemLayout, null);
		} else {
			view = convertView;
		}
		ImageView iconView = (ImageView) view.findViewById(R.id.item_iv_avatar);
		TextView badge = (TextView) view.findViewById(R.id.item_tv_badge);
		TextView nameText = (TextView) view.findViewById(R.id.item_tv_name);
		TextView headerTextView = (TextView) view.findViewById(R.id.item_tv_head);
		View headHorLine = view.findViewById(R.id.item_horizontal_line);

		Contacts contact = this.getContact(position);
		if(contact==null)
			Log.d("ContactAdapter", new StringBuilder(String.valueOf(position)).toString());

		String name = contact.getName();
		String header = contact.getKey();

		// A row whose key is null or matches the previous row's key hides the header and shows a
		// separator line instead.
		if (position != 0 && (header == null || header.equals(getContact(position - 1).getKey()))) {
			headerTextView.setVisibility(View.GONE);
			headHorLine.setVisibility(View.VISIBLE);
		} else {
			// An empty key on a section start shows neither the header nor the line.
			if("".equals(header)){
				headerTextView.setVisibility(View.GONE);
				headHorLine.setVisibility(View.GONE);
			}else{
				headerTextView.setVisibility(View.VISIBLE);
				headerTextView.setText(header);
				headHorLine.setVisibility(View.GONE);
			}
		}

		// The two placeholder rows skip setting the name, badge and avatar, and are cleared below
		// instead, so a recycled view keeps nothing of the contact it showed before.
		if(!name.equals("item_new_friends") && !name.equals("item_groups")) {

			nameText.setText(name);
			if (badge != null) {
				badge.setVisibility(View.INVISIBLE);

			}
			// Group type "0" uses a fixed drawable instead of loading a portrait.
			if("0".equals(contact.getGroupType()))
				iconView.setImageResource(R.drawable.smiley_emotion_4);
			else
				ChatUtils.loadHeadImage(iconView, contact.getPortraitName());

		} else {
			nameText.setText("");
			iconView.setImageDrawable(null);
		}
		return view;
	}

}
