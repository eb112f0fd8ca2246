/*
 * Reacts when the ResideMenu opens. If App has no logged-in user, it asks MainActivity to ensure a
 * login.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.App;

final class MenuCloseListener implements com.special.ResideMenu.MenuOpenListener
{

    final MainActivity activity;

    MenuCloseListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onOpen()
    {
        if(App.getInstance().getLoginUser() == null)
        {
            // 用户账号未登录
            activity.ensureLoggedIn();
        }
    }
}
