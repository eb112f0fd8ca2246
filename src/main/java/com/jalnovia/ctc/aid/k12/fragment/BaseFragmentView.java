/*
 * Wraps an activity and a layout inflated from it, so a screen section can be built as a plain
 * object. The constructor inflates the layout at once, so subclasses can call findView right after
 * super and can use the activity, inflater and resources fields.
 */
package com.jalnovia.ctc.aid.k12.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseFragmentView
{
    
    protected int layoutId;
    
    protected Activity activity;
    
    protected Context context;
    
    protected LayoutInflater inflater;
    
    protected View rootView;
    
    protected Resources resources;
    
    public BaseFragmentView(Activity activity, int layoutId)
    {
        super();
        this.activity = activity;
        this.context = activity;
        this.layoutId = layoutId;
        
        inflater = LayoutInflater.from(context);
        // The layout is inflated with no parent, so the view stays detached until a caller adds
        // the result of getRootView to some container.
        rootView = inflater.inflate(layoutId, null);
        resources = context.getResources();
    }
    
    public final View findView(int id)
    {
        return rootView.findViewById(id);
    }
    
    public final void startActivity(Intent   intent)
    {
        activity.startActivity(intent);
    }
    
    public final View getRootView()
    {
        return rootView;
    }
    
    public final Activity getActivity()
    {
        return activity;
    }
    
}
