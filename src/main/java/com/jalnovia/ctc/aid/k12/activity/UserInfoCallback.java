/*
 * Refreshes the side menu's user entry from the user-info request. On code 1 with data, the User's
 * nickname and phone become the menu item's title and subtitle. The portrait is loaded into the
 * item's icon, and the user is stored in App.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.entity.User;
import com.jalnovia.ctc.aid.k12.request.ResultCallback;
import com.jalnovia.ctc.aid.k12.util.ChatUtils;

/**
 * 加载最新用户信息
 */
final class UserInfoCallback extends ResultCallback
{

    final MainActivity activity;

    UserInfoCallback(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final void onResult(int flag, Object data)
    {
        if(flag == 1 && data != null)
        {
            User user = (User) data;
            activity.userMenuItem.setTitle(user.getNickName());
            activity.userMenuItem.setSubtitle(user.getPhone());
            ChatUtils.loadHeadImage(activity.userMenuItem.getIcon(), App
                    .getInstance().getPortraitName());
            App.getInstance().setUser(user);
        }
    }

}
