package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.App;

final class MenuCloseListener implements com.special.ResideMenu.d_2
{

    final MainActivity activity;

    MenuCloseListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void a()
    {
        // With no user, ensureLoggedIn runs on every call; with a user set, nothing happens.
        if(App.getInstance().getUser() == null)
        {
            // 用户账号未登录
            activity.ensureLoggedIn();
        }
    }
}
