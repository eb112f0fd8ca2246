/*
 * Shows every contact held by App, sorted by key, in a list with a sidebar and a search box that
 * filters the list as the user types. Taps open a chat or a profile through
 * ContactItemClickListener, and touching the list hides the keyboard. The helper listeners reach
 * the adapter, search box, clear button and keyboard service through package-private fields.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.jalnovia.ctc.aid.hx.widget.Sidebar;
import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.adapter.ContactAdapter;
import com.jalnovia.ctc.aid.k12.entity.Contacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ContactsView extends BaseFragmentView implements
        AdapterView.OnItemClickListener
{
    
    ContactAdapter contactsAdapter;
    
    /**
     * Field initializers run after the superclass constructor, so getActivity already returns the
     * activity that was passed to super.
     */
    InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
    
    private ListView listView;
    
    private Sidebar sidebar;
    
    EditText searchInput;
    
    ImageButton clearButton;
    
    private List<Contacts> contacts;
    
    public ContactsView(Activity activity)
    {
        
        super(activity, R.layout.frag_contacts);
        
        listView = (ListView) getRootView().findViewById(R.id.list);
        sidebar = (Sidebar) getRootView().findViewById(R.id.sidebar);
        sidebar.setListView(listView);
        
        // The list is filled before the adapter is built, and the adapter is given this same list
        // instance.
        contacts = new ArrayList<Contacts>();
        loadContacts();
        
        searchInput = (EditText) getRootView().findViewById(
                R.id.query);
        String strSearch = activity.getResources().getString(
                R.string.search);
        searchInput.setHint(strSearch);
        clearButton = (ImageButton) getRootView().findViewById(
                R.id.search_clear);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        
        clearButton.setOnClickListener(new ClearClickListener(this));
        
        contactsAdapter = new ContactAdapter(getActivity(), contacts);
        // 设置adapter
        listView.setAdapter(contactsAdapter);
        listView.setOnItemClickListener(new ContactItemClickListener(this));
        
        listView.setOnTouchListener(new KeyboardHideTouchListener(this));
        
    }
    
    private void loadContacts()
    {
        // The list is cleared first, so a second call rebuilds it from App's current map instead
        // of appending duplicates. The sort then replaces whatever order the map yields with key
        // order.
        contacts.clear();
        for (Map.Entry<String, Contacts> contact : App.getInstance()
                .getContacts().entrySet())
        {
            contacts.add(contact.getValue());
        }
        Collections.sort(contacts, new ContactComparator(this));
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
    }
    
}
