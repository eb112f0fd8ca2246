/*
 * Builds the home menu grid. Each tapped entry opens its screen and clears that entry's new-item
 * badge. Badges are kept in viewsById under slots 0 to 4: hideItem clears them, and showNoticeDot
 * can set the notice badge again from outside. The web entries open WebViewActivity with a title
 * under T and a URL under U, taken from App's web URL settings.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.activity.AttendanceActivity;
import com.jalnovia.ctc.aid.k12.activity.CaldroidSampleActivity;
import com.jalnovia.ctc.aid.k12.activity.MainActivity;
import com.jalnovia.ctc.aid.k12.activity.MemorandumActivity;
import com.jalnovia.ctc.aid.k12.activity.NoticeActivity;
import com.jalnovia.ctc.aid.k12.activity.WebViewActivity;
import com.jalnovia.ctc.aid.k12.entity.UserEntity;

import java.util.HashMap;

public final class HomeMenuView extends BaseFragmentView implements View.OnClickListener
{
    
    /**
     * The slots are 0 attendance, 1 dietary, 2 calendar, 3 notice and 4 memorandum. Both hideItem
     * and showNoticeDot index by these numbers.
     */
    private HashMap<Integer,View> viewsById = new HashMap<Integer,View>();
    
    public HomeMenuView(Activity activity)
    {
        super(activity, R.layout.home_menu);
        
        findView(R.id.home_attendance_container).setOnClickListener(this);
        findView(R.id.home_course_container).setOnClickListener(this);
        findView(R.id.home_dietary_container).setOnClickListener(this);
        findView(R.id.home_calendar_container).setOnClickListener(this);
        findView(R.id.home_notice_container).setOnClickListener(this);
        findView(R.id.home_memorandum_container).setOnClickListener(this);
        
        View attendanceNew = findView(R.id.attendance_new_badge);
        View dietaryNew = findView(R.id.dietary_new_badge);
        View calendarNew = findView(R.id.calendar_new_badge);
        View noticeNew = findView(R.id.notice_new_badge);
        View memorandumNew = findView(R.id.memorandum_new_badge);
        
        viewsById.put(0, attendanceNew);
        viewsById.put(1, dietaryNew);
        viewsById.put(2, calendarNew);
        viewsById.put(3, noticeNew);
        viewsById.put(4, memorandumNew);
        
    }
    
    @Override
    public void onClick(View v)
    {
        Intent intent = null;
        switch (v.getId())
        {
        // This opens the reside menu of MainActivity, so the cast fails if the host activity is
        // anything else. No badge is cleared here.
        case R.id.home_attendance_container:
            ((MainActivity) activity).getResideMenu().open(0);
            break;
        case R.id.home_course_container:
            // The course entry clears slot 0, the attendance badge, then picks a screen by user
            // type.
            hideItem(0);
            UserEntity entity = App.getInstance().getUserEntity();
            // user type 3 is a teacher
            if (entity != null && entity.getUserType().equals(
                    String.valueOf(3)))
            {
                intent = new Intent(activity, AttendanceActivity.class);
                startActivity(intent);
            }
            else {
                // A null user entity also reaches this branch and opens the calendar sample
                // screen.
                intent = new Intent(activity, CaldroidSampleActivity.class);
                startActivity(intent);
            }
            break;
        case R.id.home_calendar_container:
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("T", resources.getString(R.string.growup_calendar));
            // When App has no web URL settings, the extra is the empty string rather than null.
            String url = App.getInstance().getWebUrl() == null ? "" : App
                    .getInstance().getWebUrl().getEventUrl();
            intent.putExtra("U", url);
            startActivity(intent);
            // The calendar badge is cleared after the activity starts, while the other entries
            // clear theirs first.
            hideItem(2);
            break;
        case R.id.home_dietary_container:
            hideItem(1);
            intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("T", resources.getString(R.string.growup_dietary));
            String dUrl = App.getInstance().getWebUrl() == null ? "" : App
                    .getInstance().getWebUrl().getDietaryUrl();
            intent.putExtra("U", dUrl);
            startActivity(intent);
            break;
        case R.id.home_notice_container:
            hideItem(3);
            intent = new Intent(activity, NoticeActivity.class);
            startActivity(intent);
            break;
        case R.id.home_memorandum_container:
            hideItem(4);
            intent = new Intent(activity, MemorandumActivity.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }
    
    private void hideItem (int id) {
        // Only slots 0 to 4 exist. Any other id returns null and throws NullPointerException.
        viewsById.get(id).setVisibility(View.INVISIBLE);
    }
    
    public void showNoticeDot () {
        // Lets code outside this view show the notice badge in slot 3 again after a tap has hidden
        // it.
        viewsById.get(3).setVisibility(View.VISIBLE);
    }
    
}
