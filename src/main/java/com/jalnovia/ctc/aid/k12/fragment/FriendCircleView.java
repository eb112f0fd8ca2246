/*
 * Shows two entries with badges, and refresh runs two queries that decide whether each badge
 * shows. The circle query reports through FriendLoadCallback to parentBadge, and the album query
 * reports through ClassLoadCallback to circleBadge. Clicking an entry hides its badge and opens a
 * screen chosen from the logged-in user's role and classes.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnovia.ctc.aid.k12.App;
import com.jalnovia.ctc.aid.k12.R;
import com.jalnovia.ctc.aid.k12.activity.ChoseClassesForCircle;
import com.jalnovia.ctc.aid.k12.activity.FriendTribeHomeActivity;
import com.jalnovia.ctc.aid.k12.activity.FriendTribeHomeTeacherActivity;
import com.jalnovia.ctc.aid.k12.activity.GrowUpHomeActivity;
import com.jalnovia.ctc.aid.k12.request.NewAlbumQueryLogic;
import com.jalnovia.ctc.aid.k12.request.NewCircleQueryLogic;
import com.jalnovia.ctc.aid.k12.entity.Classes;
import com.jalnovia.ctc.aid.k12.entity.User;
import com.jalnovia.ctc.aid.k12.entity.UsrParent;

import java.util.ArrayList;

public final class FriendCircleView extends BaseFragmentView implements
        View.OnClickListener
{
    
    private NewCircleQueryLogic friendLoader;
    
    private NewAlbumQueryLogic classLoader;
    
    /**
     * This is also set in the constructor, but firstLoad lets the first refresh through regardless
     * of it.
     */
    private long lastRefreshTime = 0;
    
    private boolean firstLoad = true;
    
    View parentBadge;
    View circleBadge;
    
    public FriendCircleView(Activity activity)
    {
        super(activity, R.layout.frag_people_content_friend);
        findView(R.id.badge_container_parent).setOnClickListener(this);
        findView(R.id.badge_container_class).setOnClickListener(this);
        findView(R.id.daily_plan_container).setOnClickListener(this);
        parentBadge = findView(R.id.badge_if_parent);
        circleBadge = findView(R.id.badge_if_circle);
        lastRefreshTime = System.currentTimeMillis();
    }
    
    public void refresh () {
        
        // after the first load, query again at most every two minutes
        if (!firstLoad && System.currentTimeMillis() - lastRefreshTime < 120000) {
            // Example: after a refresh at time t, a call at t+60000 ms returns here. A call at
            // t+130000 ms goes on, because 130000 is not below 120000.
            return;
        }
        firstLoad = false;
        
        // Each loader is created once and reused. A query that is still running is not restarted,
        // so overlapping refreshes do not stack requests.
        if (friendLoader == null) {
            friendLoader = new NewCircleQueryLogic();
        }
        if (!friendLoader.isRunning()) {
            friendLoader.queryNewCircle(App.getInstance().getClassId(), App.getInstance().getLastCid(), new FriendLoadCallback(this));
        }
        
        if (classLoader == null) {
            classLoader = new NewAlbumQueryLogic();
        }
        if (!classLoader.isRunning()) {
            classLoader.queryNewAlbum(App.getInstance().getAccId(), App.getInstance().getLastAid(), new ClassLoadCallback(this));
        }
        
        
        // The timestamp moves even when both queries were skipped because they were still running,
        // so the next two-minute window counts from here.
        lastRefreshTime = System.currentTimeMillis();
        
        
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.badge_container_parent:
            // The badge is hidden before any navigation, even when the user turns out not to be a
            // parent and nothing opens.
            parentBadge.setVisibility(View.INVISIBLE);
            
            User user = App.getInstance().getLoginUser();
            if (user != null && user instanceof UsrParent) {
                UsrParent parent = (UsrParent) user;
                ArrayList<Classes> list = parent.getList();
                // With exactly one class, that class is made current and its home opens directly.
                // A null list, an empty list or several classes go to the chooser, with the list
                // passed under LIST.
                if (list != null && list.size() == 1) {
                    App.getInstance().setClassId(list.get(0).getClassId());
                    Intent intent = new Intent(activity, FriendTribeHomeActivity.class);
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(activity, ChoseClassesForCircle.class);
                    intent.putParcelableArrayListExtra("LIST", list);
                    startActivity(intent);
                }
            }
            break;
        case R.id.badge_container_class:
            circleBadge.setVisibility(View.INVISIBLE);
            
            // User type 1 opens the growth home with the child id under ci, and type 3 opens the
            // teacher view. Any other type only hides the badge.
            String userType = App.getInstance().getUserEntity().getUserType();
            if ("1".equals(userType)) {
                Intent intent = new Intent (activity, GrowUpHomeActivity.class);
                intent.putExtra("ci", App.getInstance().getChildId());
                startActivity(intent);
            } else if ("3".equals(userType)) {
                Intent intent = new Intent(activity, FriendTribeHomeTeacherActivity.class);
                startActivity(intent);
            }
            break;
        default:
            break;
        }
    }
    
}
