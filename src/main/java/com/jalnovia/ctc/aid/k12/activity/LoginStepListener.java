/*
 * Action callback that, once finished, asks the activity held by its AttendanceLoadCallback owner
 * to load attendance.
 */
package com.jalnovia.ctc.aid.k12.activity;

import com.jalnovia.ctc.aid.k12.request.ActionCallback;

final class LoginStepListener implements ActionCallback
{

    final AttendanceLoadCallback owner;

    LoginStepListener(final AttendanceLoadCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onFinished()
    {
        owner.activity.loadAttendance();
    }
}
