/*
 * Keeps the two tab buttons of a ContactsTabView in step with the pager, and refreshes the
 * conversations on every page change.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import android.support.v4.view.ViewPager;

final class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
    final ContactsTabView owner;
    
    TabPageChangeListener(ContactsTabView contactstabview)
    {
        super();
        owner = contactstabview;
    }
    
    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }
    
    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels)
    {
    }
    
    @Override
    public final void onPageSelected(int position)
    {
        // A position other than 0 or 1 leaves the buttons unchanged, but the refresh below still
        // runs.
        switch (position)
        {
        case 0:
            owner.contactsTab.setSelected(true);
            owner.groupsTab.setSelected(false);
            break;
        case 1:
            owner.contactsTab.setSelected(false);
            owner.groupsTab.setSelected(true);
            break;
        default:
            break;
        }
        // The refresh runs on every selection, even when moving to the contacts page, so
        // conversations are reloaded from the chat manager each time.
        owner.refreshConversations();
    }
}
