package com.special.ResideMenu;

import android.widget.ScrollView;

import com.a.a.a_2;
import com.a.a.b_2;

final class MenuAnimationListener implements b_2 {
	final ResideMenuView menu;
    MenuAnimationListener(ResideMenuView menu2)
    {
    	menu = menu2;
    }

	@Override
	public final void a(a_2 animator)
    {
		// If open, re-attaches the current menu and notifies the open listener.
		if (menu.isOpened())
		{
			menu.attachMenu(menu.currentMenu);
			if (menu.openListener != null) menu.openListener.onOpen();
		}
    }

	@Override
	public final void b(a_2 animator)
    {
		// If open, taps on the content close it. Otherwise the content handler is cleared and both
		// menus are removed from the view.
		if (menu.isOpened())
		{
			menu.contentView.a(true);
			menu.contentView.setOnClickListener(menu.contentClickListener);
			return;
		}
		menu.contentView.a(false);
		menu.contentView.setOnClickListener(null);
		ScrollView scrollview = menu.leftMenu;
		if (scrollview != null && scrollview.getParent() != null) menu.removeView(scrollview);
		scrollview = menu.rightMenu;
		if (scrollview != null && scrollview.getParent() != null) menu.removeView(scrollview);
		if (menu.openListener != null)
		{
			MenuOpenListener menuOpenListener = menu.openListener;
		}
    }
}
