package com.special.ResideMenu;

import android.widget.ScrollView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

final class MenuAnimationListener implements AnimatorListener {
	final ResideMenuView menu;
    MenuAnimationListener(ResideMenuView menu2)
    {
    	menu = menu2;
    }

	@Override
	public final void onAnimationStart(Animator animator)
    {
		// If open, re-attaches the current menu and notifies the open listener.
		if (menu.isOpened())
		{
			menu.attachMenu(menu.currentMenu);
			if (menu.openListener != null) menu.openListener.onOpen();
		}
    }

	@Override
	public final void onAnimationEnd(Animator animator)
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

	@Override
	public final void onAnimationCancel(Animator animator)
	{
	}

	@Override
	public final void onAnimationRepeat(Animator animator)
	{
	}
}
