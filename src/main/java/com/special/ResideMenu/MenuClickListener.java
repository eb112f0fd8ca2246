/*
 * Closes the ResideMenuView when the content is tapped; the view installs this listener on its
 * content only while open.
 */
package com.special.ResideMenu;

import android.view.View;

final class MenuClickListener implements android.view.View.OnClickListener
{
	final ResideMenuView menu;

	    MenuClickListener(ResideMenuView menu)
	    {
	      this.menu = menu;
	    }

	    @Override
		public final void onClick(View view)
	    {
	      if (menu.isOpened()) menu.close();
	    }
}
