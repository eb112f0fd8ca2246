/*
 * Hosts a two-page pager, with a ConversationsView at page 0 and a ContactsView at page 1,
 * switched by the two buttons above it. A button click moves the pager, and TabPageChangeListener
 * then marks the matching button as selected and refreshes the conversations. The buttons are
 * package-private so that listener can reach them.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.adapter.ContactsTabAdapter;
import com.jalnovia.ctc.aid.k12.widget.NoScrollViewPager;

public final class ContactsTabView extends BaseFragmentView implements
        View.OnClickListener
{
    
    Button contactsTab;
    
    Button groupsTab;
    
    private NoScrollViewPager pager;
    
    private ContactsTabAdapter pagerAdapter;
    
    private ConversationsView conversationsView;
    
    private ContactsView contactsView;
    
    public ContactsTabView(Activity activity)
    {
        super(activity, R.layout.contacts_tab);
        pager = (NoScrollViewPager) findView(R.id.frag_tabs_pager);
        contactsTab = (Button) findView(R.id.contacts_tab);
        groupsTab = (Button) findView(R.id.groups_tab);
        contactsTab.setOnClickListener(this);
        groupsTab.setOnClickListener(this);
        
        pagerAdapter = new ContactsTabAdapter();
        conversationsView = new ConversationsView(activity);
        contactsView = new ContactsView(activity);
        pagerAdapter.addItem(conversationsView);
        pagerAdapter.addItem(contactsView);
        
        // The first page is set before the change listener is attached, so no page-selected
        // callback fires here. The constructor therefore marks the first button by hand.
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        // A limit of 1 keeps the page beside the current one alive, so with only two pages neither
        // is torn down when switching.
        pager.setOffscreenPageLimit(1);
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
        contactsTab.setSelected(true);
        
    }
    
    public ConversationsView getConversationsView()
    {
        return conversationsView;
    }
    
    public void refreshConversations()
    {
        conversationsView.refresh();
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.contacts_tab:
            pager.setCurrentItem(0);
            break;
        case R.id.groups_tab:
            pager.setCurrentItem(1);
            break;
        default:
            break;
        }
    }
    
}
