/*
 * Reacts to the start and end of ResideMenuView's animations, reading its opened flag, which open
 * and close set before the animation starts.
 */
package com.special.ResideMenu;

import android.widget.ScrollView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

final class MenuAnimationListener implements AnimatorListener {
	final ResideMenuView menu;
    MenuAnimationListener(ResideMenuView menu)
    {
    	this.menu = menu;
    }

	@Override
	public final void onAnimationStart(Animator animator)
    {
		// As opening begins, the current menu is attached and the open listener, if any, is
		// notified.
		if (menu.isOpened())
		{
			menu.attachMenu(menu.currentMenu);
			if (menu.openListener != null) menu.openListener.onOpen();
		}
    }

	@Override
	public final void onAnimationEnd(Animator animator)
    {
		// While open, the content gets setTouchDisable(true) and a tap on it closes the menu
		// through contentClickListener.
		if (menu.isOpened())
		{
			menu.contentView.setTouchDisable(true);
			menu.contentView.setOnClickListener(menu.contentClickListener);
			return;
		}
		// After closing, both menus are detached; attachMenu re-adds them later.
		menu.contentView.setTouchDisable(false);
		menu.contentView.setOnClickListener(null);
		ScrollView scrollview = menu.leftMenu;
		if (scrollview != null && scrollview.getParent() != null) menu.removeView(scrollview);
		scrollview = menu.rightMenu;
		if (scrollview != null && scrollview.getParent() != null) menu.removeView(scrollview);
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
